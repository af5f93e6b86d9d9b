/*
 * Binds the activity_hvr_channel layout: inflate builds the view tree and hands its root to bind,
 * which finds six required children by ID and stores them in final fields next to the root. bind
 * can also be called on a view inflated elsewhere, provided its root is a LinearLayout and every
 * listed ID is present.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityHvrChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView hvrLv;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout llRightBack;

  @NonNull
  public final TextView tvTopTitle;

  private ActivityHvrChannelBinding(@NonNull LinearLayout rootView, @NonNull ListView hvrLv,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivRightBack,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout llRightBack,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.hvrLv = hvrLv;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.layoutHeader = layoutHeader;
    this.llRightBack = llRightBack;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHvrChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHvrChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent while forcing attach to false gives the root layout params
    // from that parent without adding it; adding happens below. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_hvr_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHvrChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of ID name, so the reported ID is the alphabetically first
    // missing one. For example, if only tv_top_title is absent, five finds succeed and id is left
    // as R.id.tv_top_title.
    missingId: {
      id = R.id.hvr_lv;
      ListView hvrLv = ViewBindings.findChildViewById(rootView, id);
      if (hvrLv == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_right_back;
      LinearLayout llRightBack = ViewBindings.findChildViewById(rootView, id);
      if (llRightBack == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all six finds succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityHvrChannelBinding((LinearLayout) rootView, hvrLv, ivLeftBack,
          ivRightBack, layoutHeader, llRightBack, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails the whole bind with the child's resource name, instead of returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
