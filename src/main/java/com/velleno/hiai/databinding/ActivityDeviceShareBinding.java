/*
 * Holds the eight required child views of the activity_device_share layout, among them an EditText
 * and two LinearLayouts, as final typed fields. Either inflate overload inflates the layout and
 * forwards the root to bind. bind searches each id in field order and builds the instance only
 * when all are found; otherwise it throws, naming the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityDeviceShareBinding implements ViewBinding {
  /**
   * Root passed to bind, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVisitor;

  @NonNull
  public final LinearLayout llSharing;

  @NonNull
  public final LinearLayout llSocialToolSharing;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeviceShareBinding(@NonNull LinearLayout rootView, @NonNull EditText etVisitor,
      @NonNull LinearLayout llSharing, @NonNull LinearLayout llSocialToolSharing,
      @NonNull RelativeLayout rlBottom, @NonNull ImageView topIvLeft, @NonNull TextView topTv,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etVisitor = etVisitor;
    this.llSharing = llSharing;
    this.llSocialToolSharing = llSocialToolSharing;
    this.rlBottom = rlBottom;
    this.topIvLeft = topIvLeft;
    this.topTv = topTv;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The view is added only below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, breaking out leaves it at the first missing id. With
    // both ll_sharing and tv_title absent, the message names ll_sharing.
    missingId: {
      id = R.id.et_visitor;
      EditText etVisitor = ViewBindings.findChildViewById(rootView, id);
      if (etVisitor == null) {
        break missingId;
      }

      id = R.id.ll_sharing;
      LinearLayout llSharing = ViewBindings.findChildViewById(rootView, id);
      if (llSharing == null) {
        break missingId;
      }

      id = R.id.ll_social_tool_sharing;
      LinearLayout llSocialToolSharing = ViewBindings.findChildViewById(rootView, id);
      if (llSocialToolSharing == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // top_iv_left and top_tv are looked up beneath this root only, so views with the same ids in
      // other layouts do not satisfy them.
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

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new ActivityDeviceShareBinding((LinearLayout) rootView, etVisitor, llSharing,
          llSocialToolSharing, rlBottom, topIvLeft, topTv, tvShare, tvTitle);
    }
    // getResourceName produces a package:id/entry name, so the message reads as "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
