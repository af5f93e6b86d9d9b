/*
 * Collects typed references to the image_detail_pager layout: a RelativeLayout root holding a
 * HackyViewPager, an indicator text, several text views and two sets of delete and share controls,
 * one plain and one with land-prefixed ids. inflate builds the tree and hands its root to bind.
 * bind looks up all nineteen child views by id in field order and constructs the binding only if
 * each one is found. Whatever layout resource is inflated for R.layout.image_detail_pager must
 * therefore contain all nineteen ids, the land-prefixed ones included, or bind throws.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.HackyViewPager;

public final class ImageDetailPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only ConstraintLayout here; the view with id cl_bottom_btn must have that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clBottomBtn;

  /**
   * Typed LinearLayout, as are landFlModeChange and the four ll-prefixed fields; each of those ids
   * must resolve to a LinearLayout.
   */
  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ImageView ivDelPhoto;

  @NonNull
  public final ImageView ivSharePhoto;

  /**
   * First of five land-prefixed fields; bind requires all five in the inflated layout, as well as
   * the plain iv_ and ll_ delete and share views.
   */
  @NonNull
  public final LinearLayout landFlModeChange;

  @NonNull
  public final ImageView landIvDelPhoto;

  @NonNull
  public final ImageView landIvSharePhoto;

  @NonNull
  public final LinearLayout landLlDelPhoto;

  @NonNull
  public final LinearLayout landLlSharePhoto;

  @NonNull
  public final LinearLayout llDelPhoto;

  @NonNull
  public final LinearLayout llSharePhoto;

  /**
   * Only the presence and type of the pager view are checked; this binding does nothing with its
   * contents.
   */
  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  /**
   * Twenty arguments in field order, passed by position from bind; swapping two of one type, such
   * as ivDelPhoto and ivSharePhoto, would still compile but would bind the wrong views.
   */
  private ImageDetailPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottomBtn, @NonNull LinearLayout flBottom,
      @NonNull TextView indicator, @NonNull ImageView ivDelPhoto, @NonNull ImageView ivSharePhoto,
      @NonNull LinearLayout landFlModeChange, @NonNull ImageView landIvDelPhoto,
      @NonNull ImageView landIvSharePhoto, @NonNull LinearLayout landLlDelPhoto,
      @NonNull LinearLayout landLlSharePhoto, @NonNull LinearLayout llDelPhoto,
      @NonNull LinearLayout llSharePhoto, @NonNull HackyViewPager pager, @NonNull TextView tvDes,
      @NonNull TextView tvEvent, @NonNull TextView tvExport, @NonNull TextView tvName,
      @NonNull TextView tvShare, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clBottomBtn = clBottomBtn;
    this.flBottom = flBottom;
    this.indicator = indicator;
    this.ivDelPhoto = ivDelPhoto;
    this.ivSharePhoto = ivSharePhoto;
    this.landFlModeChange = landFlModeChange;
    this.landIvDelPhoto = landIvDelPhoto;
    this.landIvSharePhoto = landIvSharePhoto;
    this.landLlDelPhoto = landLlDelPhoto;
    this.landLlSharePhoto = landLlSharePhoto;
    this.llDelPhoto = llDelPhoto;
    this.llSharePhoto = llSharePhoto;
    this.pager = pager;
    this.tvDes = tvDes;
    this.tvEvent = tvEvent;
    this.tvExport = tvExport;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false the inflater returns the new RelativeLayout, not the parent, so bind
   * receives the tree it expects; attaching afterwards needs a non-null parent.
   */
  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPagerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Nineteen lookups run from cl_bottom_btn to tv_time; because id is reassigned before each
    // one, at any break it names the view just found missing.
    missingId: {
      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_del_photo;
      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhoto == null) {
        break missingId;
      }

      id = R.id.iv_share_photo;
      ImageView ivSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePhoto == null) {
        break missingId;
      }

      // From here the five land-prefixed views are checked; a layout lacking them stops at
      // land_fl_mode_change before any later view is searched.
      id = R.id.land_fl_mode_change;
      LinearLayout landFlModeChange = ViewBindings.findChildViewById(rootView, id);
      if (landFlModeChange == null) {
        break missingId;
      }

      id = R.id.land_iv_del_photo;
      ImageView landIvDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (landIvDelPhoto == null) {
        break missingId;
      }

      id = R.id.land_iv_share_photo;
      ImageView landIvSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (landIvSharePhoto == null) {
        break missingId;
      }

      id = R.id.land_ll_del_photo;
      LinearLayout landLlDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (landLlDelPhoto == null) {
        break missingId;
      }

      id = R.id.land_ll_share_photo;
      LinearLayout landLlSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (landLlSharePhoto == null) {
        break missingId;
      }

      id = R.id.ll_del_photo;
      LinearLayout llDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llDelPhoto == null) {
        break missingId;
      }

      id = R.id.ll_share_photo;
      LinearLayout llSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSharePhoto == null) {
        break missingId;
      }

      // pager is searched after all the photo controls, so a layout missing both pager and a photo
      // control reports the control.
      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the remaining check is the cast,
      // which requires the root to be a RelativeLayout.
      return new ImageDetailPagerBinding((RelativeLayout) rootView, clBottomBtn, flBottom,
          indicator, ivDelPhoto, ivSharePhoto, landFlModeChange, landIvDelPhoto, landIvSharePhoto,
          landLlDelPhoto, landLlSharePhoto, llDelPhoto, llSharePhoto, pager, tvDes, tvEvent,
          tvExport, tvName, tvShare, tvTime);
    }
    // For example, with only tv_time absent, the last assignment was id = R.id.tv_time, and
    // getResourceName yields its package:id/tv_time name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
