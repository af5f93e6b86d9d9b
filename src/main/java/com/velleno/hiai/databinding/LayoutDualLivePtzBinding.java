/*
 * Binds the dual live PTZ control layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the view and always routes it through bind, which looks up each required child by id in a
 * fixed order and builds the instance only if every one is found. The first missing id ends the
 * lookup and becomes a NullPointerException naming that resource. A layout edit that drops or
 * renames one of these ids therefore fails at bind time, not later at a field access.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.RockerView;

public final class LayoutDualLivePtzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLiveSceneMemory;

  @NonNull
  public final LinearLayout dualLivePtzBackBtn;

  @NonNull
  public final LinearLayout dualPtzRelocationBtn;

  @NonNull
  public final ImageView ivLivePtzFocusPlus;

  @NonNull
  public final ImageView ivLivePtzFocusReduce;

  @NonNull
  public final ImageView ivLivePtzZoomPlus;

  @NonNull
  public final ImageView ivLivePtzZoomReduce;

  @NonNull
  public final LinearLayout layoutDualLivePtzBottom;

  @NonNull
  public final RelativeLayout layoutDualLivePtzTitle;

  @NonNull
  public final LinearLayout layoutLivePtzElectronicZoom;

  @NonNull
  public final LinearLayout layoutLivePtzMore;

  @NonNull
  public final LinearLayout layoutLivePtzOperateFocus;

  @NonNull
  public final LinearLayout layoutLivePtzSceneMemory;

  @NonNull
  public final LinearLayout layoutLivePtzZoom;

  @NonNull
  public final RockerView livePtzRocker;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it aliases getRoot().
   */
  @NonNull
  public final LinearLayout llDualLivePtz;

  /**
   * Only bind calls this, after every view has been found, so each field is non-null for the life
   * of the binding.
   */
  private LayoutDualLivePtzBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLiveSceneMemory, @NonNull LinearLayout dualLivePtzBackBtn,
      @NonNull LinearLayout dualPtzRelocationBtn, @NonNull ImageView ivLivePtzFocusPlus,
      @NonNull ImageView ivLivePtzFocusReduce, @NonNull ImageView ivLivePtzZoomPlus,
      @NonNull ImageView ivLivePtzZoomReduce, @NonNull LinearLayout layoutDualLivePtzBottom,
      @NonNull RelativeLayout layoutDualLivePtzTitle,
      @NonNull LinearLayout layoutLivePtzElectronicZoom, @NonNull LinearLayout layoutLivePtzMore,
      @NonNull LinearLayout layoutLivePtzOperateFocus,
      @NonNull LinearLayout layoutLivePtzSceneMemory, @NonNull LinearLayout layoutLivePtzZoom,
      @NonNull RockerView livePtzRocker, @NonNull LinearLayout llDualLivePtz) {
    this.rootView = rootView;
    this.btnLiveSceneMemory = btnLiveSceneMemory;
    this.dualLivePtzBackBtn = dualLivePtzBackBtn;
    this.dualPtzRelocationBtn = dualPtzRelocationBtn;
    this.ivLivePtzFocusPlus = ivLivePtzFocusPlus;
    this.ivLivePtzFocusReduce = ivLivePtzFocusReduce;
    this.ivLivePtzZoomPlus = ivLivePtzZoomPlus;
    this.ivLivePtzZoomReduce = ivLivePtzZoomReduce;
    this.layoutDualLivePtzBottom = layoutDualLivePtzBottom;
    this.layoutDualLivePtzTitle = layoutDualLivePtzTitle;
    this.layoutLivePtzElectronicZoom = layoutLivePtzElectronicZoom;
    this.layoutLivePtzMore = layoutLivePtzMore;
    this.layoutLivePtzOperateFocus = layoutLivePtzOperateFocus;
    this.layoutLivePtzSceneMemory = layoutLivePtzSceneMemory;
    this.layoutLivePtzZoom = layoutLivePtzZoom;
    this.livePtzRocker = livePtzRocker;
    this.llDualLivePtz = llDualLivePtz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDualLivePtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDualLivePtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root instead of parent while still taking layout
    // params from parent. The root is then added by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dual_live_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDualLivePtzBinding bind(@NonNull View rootView) {
    // id always holds the resource being searched for, so when a lookup fails and breaks out of
    // missingId it still names the failed view for the error message below.
    int id;
    // The labeled block gives every missing view a single exit: each failed lookup breaks out
    // here, and only the path where all views are found returns from inside.
    missingId: {
      id = R.id.btn_live_scene_memory;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when no child has this id. A child with this id but another view type fails with
      // ClassCastException at this assignment.
      TextView btnLiveSceneMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveSceneMemory == null) {
        break missingId;
      }

      id = R.id.dual_live_ptz_back_btn;
      LinearLayout dualLivePtzBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (dualLivePtzBackBtn == null) {
        break missingId;
      }

      id = R.id.dual_ptz_relocation_btn;
      LinearLayout dualPtzRelocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (dualPtzRelocationBtn == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_focus_plus;
      ImageView ivLivePtzFocusPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzFocusPlus == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_focus_reduce;
      ImageView ivLivePtzFocusReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzFocusReduce == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_zoom_plus;
      ImageView ivLivePtzZoomPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzZoomPlus == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_zoom_reduce;
      ImageView ivLivePtzZoomReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzZoomReduce == null) {
        break missingId;
      }

      id = R.id.layout_dual_live_ptz_bottom;
      LinearLayout layoutDualLivePtzBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutDualLivePtzBottom == null) {
        break missingId;
      }

      id = R.id.layout_dual_live_ptz_title;
      RelativeLayout layoutDualLivePtzTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDualLivePtzTitle == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_electronic_zoom;
      LinearLayout layoutLivePtzElectronicZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzElectronicZoom == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_more;
      LinearLayout layoutLivePtzMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzMore == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_operate_focus;
      LinearLayout layoutLivePtzOperateFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzOperateFocus == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_scene_memory;
      LinearLayout layoutLivePtzSceneMemory = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzSceneMemory == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_zoom;
      LinearLayout layoutLivePtzZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzZoom == null) {
        break missingId;
      }

      id = R.id.live_ptz_rocker;
      // This is the last lookup; checks run in this order, so with several ids missing only the
      // earliest one is reported.
      RockerView livePtzRocker = ViewBindings.findChildViewById(rootView, id);
      if (livePtzRocker == null) {
        break missingId;
      }

      // The root doubles as llDualLivePtz; a root that is not a LinearLayout throws
      // ClassCastException here, outside the missing-id path.
      LinearLayout llDualLivePtz = (LinearLayout) rootView;

      return new LayoutDualLivePtzBinding((LinearLayout) rootView, btnLiveSceneMemory,
          dualLivePtzBackBtn, dualPtzRelocationBtn, ivLivePtzFocusPlus, ivLivePtzFocusReduce,
          ivLivePtzZoomPlus, ivLivePtzZoomReduce, layoutDualLivePtzBottom, layoutDualLivePtzTitle,
          layoutLivePtzElectronicZoom, layoutLivePtzMore, layoutLivePtzOperateFocus,
          layoutLivePtzSceneMemory, layoutLivePtzZoom, livePtzRocker, llDualLivePtz);
    }
    // getResourceName gives the full package:type/entry form. For example, if only live_ptz_rocker
    // is absent, all earlier lookups pass, id stays R.id.live_ptz_rocker, and the message ends in
    // <package>:id/live_ptz_rocker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
