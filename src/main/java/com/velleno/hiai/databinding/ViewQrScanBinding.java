/*
 * Inflates or wraps the view_qr_scan layout and keeps typed references to eight children under a
 * RelativeLayout root. The children are LinearLayouts, TextViews, a nested RelativeLayout and the
 * FinderView and RayView types from the view.scan package. Both inflate overloads feed bind, which
 * looks the children up one by one and throws at the first one not found. A returned binding
 * therefore holds all eight views.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.scan.FinderView;
import com.velleno.hiai.view.scan.RayView;

public final class ViewQrScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final FinderView finderView;

  @NonNull
  public final LinearLayout flashLightLayout;

  @NonNull
  public final RayView rayView;

  /**
   * rl is a separate RelativeLayout found by ID below the root, not the root itself, which stays
   * private and is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LinearLayout torch;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvTitle;

  private ViewQrScanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull FinderView finderView, @NonNull LinearLayout flashLightLayout,
      @NonNull RayView rayView, @NonNull RelativeLayout rl, @NonNull LinearLayout torch,
      @NonNull TextView tvAlbum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.finderView = finderView;
    this.flashLightLayout = flashLightLayout;
    this.rayView = rayView;
    this.rl = rl;
    this.torch = torch;
    this.tvAlbum = tvAlbum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return this layout's root instead of parent, which bind
    // needs. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order back, finder_view, flash_light_layout, ray_view, rl, torch,
    // tv_album, tv_title, and only the first missing one is reported. For example, if ray_view is
    // absent the message names ray_view and rl through tv_title are never searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.finder_view;
      // The lookup result is used as a FinderView, so the view under finder_view must be that
      // type.
      FinderView finderView = ViewBindings.findChildViewById(rootView, id);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.flash_light_layout;
      LinearLayout flashLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLayout == null) {
        break missingId;
      }

      id = R.id.ray_view;
      RayView rayView = ViewBindings.findChildViewById(rootView, id);
      if (rayView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.torch;
      LinearLayout torch = ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null; the root must be a RelativeLayout for
      // the cast.
      return new ViewQrScanBinding((RelativeLayout) rootView, back, finderView, flashLightLayout,
          rayView, rl, torch, tvAlbum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
