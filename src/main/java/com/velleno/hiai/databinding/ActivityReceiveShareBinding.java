/*
 * Binds the activity_receive_share layout: a LinearLayout root holding one Button, one ImageView
 * and three TextViews, each exposed as a final field. Either inflate overload builds the tree, and
 * bind then resolves the five children in a fixed order and hands them to the private constructor.
 * An instance therefore exists only when all five were found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityReceiveShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConnect;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDid;

  private ActivityReceiveShareBinding(@NonNull LinearLayout rootView, @NonNull Button btConnect,
      @NonNull ImageView topIvLeft, @NonNull TextView topTv, @NonNull TextView tvContent,
      @NonNull TextView tvDid) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.topIvLeft = topIvLeft;
    this.topTv = topTv;
    this.tvContent = tvContent;
    this.tvDid = tvDid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own XML layout attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receive_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // shared throw below, with id still holding the lookup that failed. Example: if tv_content and
    // tv_did are both absent, the checks stop at tv_content, so only tv_content is named.
    missingId: {
      id = R.id.bt_connect;
      Button btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_did;
      TextView tvDid = ViewBindings.findChildViewById(rootView, id);
      if (tvDid == null) {
        break missingId;
      }

      return new ActivityReceiveShareBinding((LinearLayout) rootView, btConnect, topIvLeft, topTv,
          tvContent, tvDid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
