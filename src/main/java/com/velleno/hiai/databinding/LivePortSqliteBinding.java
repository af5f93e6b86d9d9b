/*
 * Binds the live_port_sqlite layout, which holds four image views and a PageIndicatorsView, all
 * found by ID. The root LinearLayout is exposed twice, as rootView and as llModeChange. The
 * inflate overloads inflate that layout and pass its root to bind, and bind can also wrap a tree
 * the caller already has. bind checks the five IDs in order and throws NullPointerException with
 * the resource name of the first one not found, so a returned binding never has a null field.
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

public final class LivePortSqliteBinding implements ViewBinding {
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
   * A view class from this app's own view package. bind requires the view under
   * liveview_pageindicator to be this type, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PageIndicatorsView liveviewPageindicator;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final LinearLayout llModeChange;

  private LivePortSqliteBinding(@NonNull LinearLayout rootView,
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
  public static LivePortSqliteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePortSqliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the inflater returns the layout root, which bind
    // needs. The parent is used only for layout parameters and is attached to below when asked.
    View root = inflater.inflate(R.layout.live_port_sqlite, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePortSqliteBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than searched for, so it needs no null check.
      LinearLayout llModeChange = (LinearLayout) rootView;

      return new LivePortSqliteBinding((LinearLayout) rootView, liveviewPageFourImg,
          liveviewPageHexImg, liveviewPageNineImg, liveviewPageOneImg, liveviewPageindicator,
          llModeChange);
    }
    // id still holds the last ID set before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
