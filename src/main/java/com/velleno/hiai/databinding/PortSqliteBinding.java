/*
 * Binds the port_sqlite layout to typed fields: four ImageViews, a PageIndicatorsView, and the
 * root LinearLayout, which is also exposed as llModeChange. inflate builds the layout and passes
 * the root to bind. bind looks up the five child ids in order and throws a NullPointerException
 * naming the first one that is absent; otherwise it returns a binding whose final fields are all
 * non-null.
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

public final class PortSqliteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveviewPageFourImg;

  @NonNull
  public final ImageView liveviewPageHexImg;

  @NonNull
  public final ImageView liveviewPageNineImg;

  @NonNull
  public final ImageView liveviewPageOneImg;

  /**
   * The lookup is generic, so the view carrying this id must really be a PageIndicatorsView, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PageIndicatorsView liveviewPageindicator;

  /**
   * Same object as the root. bind assigns it without a lookup, so it can never be the missing
   * view.
   */
  @NonNull
  public final LinearLayout llModeChange;

  private PortSqliteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView liveviewPageFourImg, @NonNull ImageView liveviewPageHexImg,
      @NonNull ImageView liveviewPageNineImg, @NonNull ImageView liveviewPageOneImg,
      @NonNull PageIndicatorsView liveviewPageindicator, @NonNull LinearLayout llModeChange) {
    this.rootView = rootView;
    this.liveviewPageFourImg = liveviewPageFourImg;
    this.liveviewPageHexImg = liveviewPageHexImg;
    this.liveviewPageNineImg = liveviewPageNineImg;
    this.liveviewPageOneImg = liveviewPageOneImg;
    this.liveviewPageindicator = liveviewPageindicator;
    this.llModeChange = llModeChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortSqliteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortSqliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the branch
    // below, so the view returned is the layout root and not the parent.
    View root = inflater.inflate(R.layout.port_sqlite, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortSqliteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.liveview_page_four_img;
      ImageView liveviewPageFourImg = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPageFourImg == null) {
        break missingId;
      }

      id = R.id.liveview_page_hex_img;
      ImageView liveviewPageHexImg = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPageHexImg == null) {
        break missingId;
      }

      id = R.id.liveview_page_nine_img;
      ImageView liveviewPageNineImg = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPageNineImg == null) {
        break missingId;
      }

      id = R.id.liveview_page_one_img;
      ImageView liveviewPageOneImg = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPageOneImg == null) {
        break missingId;
      }

      id = R.id.liveview_pageindicator;
      PageIndicatorsView liveviewPageindicator = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPageindicator == null) {
        break missingId;
      }

      // This cast runs only after all five lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout llModeChange = (LinearLayout) rootView;

      return new PortSqliteBinding((LinearLayout) rootView, liveviewPageFourImg,
          liveviewPageHexImg, liveviewPageNineImg, liveviewPageOneImg, liveviewPageindicator,
          llModeChange);
    }
    // Reached only through a break, so id is the lookup that failed. For example, if only the
    // indicator is absent, the message names liveview_pageindicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
