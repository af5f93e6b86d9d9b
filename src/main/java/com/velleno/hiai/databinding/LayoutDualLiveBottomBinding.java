/*
 * Binds the layout_dual_live_bottom layout: three ImageViews, a quality TextView, a
 * ConstraintLayout button area, a ViewPager with a LinearLayout of page points, and a
 * NestedScrollView. inflate builds the tree and always hands its root to bind, which finds all
 * eight views by ID below the root and returns them with the root in one immutable instance. No
 * field other than rootView refers to the root itself, so every other exposed view comes from a
 * lookup.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.R;

public final class LayoutDualLiveBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivLiveSpeak;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ConstraintLayout liveShowBtnLayout;

  @NonNull
  public final LinearLayout llDualLivePagePoints;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final ViewPager vpDualLiveControl;

  private LayoutDualLiveBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCapture,
      @NonNull ImageView ivLiveSpeak, @NonNull ImageView ivSound,
      @NonNull ConstraintLayout liveShowBtnLayout, @NonNull LinearLayout llDualLivePagePoints,
      @NonNull NestedScrollView nsv, @NonNull TextView tvQuality,
      @NonNull ViewPager vpDualLiveControl) {
    this.rootView = rootView;
    this.ivCapture = ivCapture;
    this.ivLiveSpeak = ivLiveSpeak;
    this.ivSound = ivSound;
    this.liveShowBtnLayout = liveShowBtnLayout;
    this.llDualLivePagePoints = llDualLivePagePoints;
    this.nsv = nsv;
    this.tvQuality = tvQuality;
    this.vpDualLiveControl = vpDualLiveControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDualLiveBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDualLiveBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. When
    // attachToParent is true the root is added by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dual_live_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDualLiveBottomBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a null result breaks out of the labeled block with it
    // unchanged. Lookups go iv_capture, iv_live_speak, iv_sound, live_show_btn_layout,
    // ll_dual_live_page_points, nsv, tv_quality, vp_dual_live_control, so if nsv and tv_quality
    // are both missing, only nsv is named.
    int id;
    missingId: {
      id = R.id.iv_capture;
      // findChildViewById searches only below rootView, so a root that is not a ViewGroup yields
      // null here and is reported as a missing iv_capture.
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_live_speak;
      ImageView ivLiveSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSpeak == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.live_show_btn_layout;
      ConstraintLayout liveShowBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveShowBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_dual_live_page_points;
      LinearLayout llDualLivePagePoints = ViewBindings.findChildViewById(rootView, id);
      if (llDualLivePagePoints == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.vp_dual_live_control;
      ViewPager vpDualLiveControl = ViewBindings.findChildViewById(rootView, id);
      if (vpDualLiveControl == null) {
        break missingId;
      }

      return new LayoutDualLiveBottomBinding((LinearLayout) rootView, ivCapture, ivLiveSpeak,
          ivSound, liveShowBtnLayout, llDualLivePagePoints, nsv, tvQuality, vpDualLiveControl);
    }
    // getResourceName gives the package:id/name form of the failing ID for the message. The
    // failure surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
