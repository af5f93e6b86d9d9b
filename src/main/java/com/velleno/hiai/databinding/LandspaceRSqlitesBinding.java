/*
 * Binds the landspace_r_sqlites layout to typed fields. inflate builds the view tree from that
 * layout resource and hands its root to bind, which looks up four ImageViews and a
 * PageIndicatorsView by ID below the root and stores them with the root in one immutable instance.
 * Calling bind on an existing tree takes the same path, so a layout missing any of the five IDs
 * fails the same way, with a NullPointerException naming the first absent ID.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.PageIndicatorsView;

public final class LandspaceRSqlitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landBtnSplit1;

  @NonNull
  public final ImageView landBtnSplit16;

  @NonNull
  public final ImageView landBtnSplit4;

  @NonNull
  public final ImageView landBtnSplit9;

  @NonNull
  public final PageIndicatorsView landLiveviewPageindicator;

  /**
   * Not looked up by ID: bind stores the root LinearLayout here, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final LinearLayout landLlModeChange;

  private LandspaceRSqlitesBinding(@NonNull LinearLayout rootView, @NonNull ImageView landBtnSplit1,
      @NonNull ImageView landBtnSplit16, @NonNull ImageView landBtnSplit4,
      @NonNull ImageView landBtnSplit9, @NonNull PageIndicatorsView landLiveviewPageindicator,
      @NonNull LinearLayout landLlModeChange) {
    this.rootView = rootView;
    this.landBtnSplit1 = landBtnSplit1;
    this.landBtnSplit16 = landBtnSplit16;
    this.landBtnSplit4 = landBtnSplit4;
    this.landBtnSplit9 = landBtnSplit9;
    this.landLiveviewPageindicator = landLiveviewPageindicator;
    this.landLlModeChange = landLlModeChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandspaceRSqlitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandspaceRSqlitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters for the root.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.landspace_r_sqlites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandspaceRSqlitesBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup returns null and breaks
    // out of the labeled block, the code after it can name exactly that view. Lookups run in a
    // fixed order: if both land_btn_split_4 and land_btn_split_9 are absent, only land_btn_split_4
    // is reported.
    int id;
    missingId: {
      id = R.id.land_btn_split_1;
      ImageView landBtnSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (landBtnSplit1 == null) {
        break missingId;
      }

      id = R.id.land_btn_split_16;
      ImageView landBtnSplit16 = ViewBindings.findChildViewById(rootView, id);
      if (landBtnSplit16 == null) {
        break missingId;
      }

      id = R.id.land_btn_split_4;
      ImageView landBtnSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (landBtnSplit4 == null) {
        break missingId;
      }

      id = R.id.land_btn_split_9;
      ImageView landBtnSplit9 = ViewBindings.findChildViewById(rootView, id);
      if (landBtnSplit9 == null) {
        break missingId;
      }

      id = R.id.land_liveview_pageindicator;
      PageIndicatorsView landLiveviewPageindicator = ViewBindings.findChildViewById(rootView, id);
      if (landLiveviewPageindicator == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed, so a missing child is reported before
      // a root that is not a LinearLayout would throw ClassCastException.
      LinearLayout landLlModeChange = (LinearLayout) rootView;

      return new LandspaceRSqlitesBinding((LinearLayout) rootView, landBtnSplit1, landBtnSplit16,
          landBtnSplit4, landBtnSplit9, landLiveviewPageindicator, landLlModeChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
