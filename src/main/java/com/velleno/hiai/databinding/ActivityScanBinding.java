/*
 * Binds the activity_scan layout, whose root is a RelativeLayout holding a ZXingView and title-bar
 * views. inflate creates the tree and hands it to bind, which looks up four required views and
 * builds the binding. If any view is missing, bind throws a NullPointerException naming the first
 * missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velleno.hiai.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftBack;

  /**
   * Bound as a TextView despite its name; both the lookup and the constructor use TextView.
   */
  @NonNull
  public final TextView ivRightBack;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final ZXingView zxingview;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftBack,
      @NonNull TextView ivRightBack, @NonNull TextView tvTopTitle, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.tvTopTitle = tvTopTitle;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the layout root that bind expects; the manual
    // addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      TextView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // This lookup comes last, so a layout that lacks both tv_top_title and zxingview reports
      // tv_top_title.
      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // Requires the top-level view to be a RelativeLayout; otherwise the cast throws a
      // ClassCastException.
      return new ActivityScanBinding((RelativeLayout) rootView, ivLeftBack, ivRightBack, tvTopTitle,
          zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
