/*
 * Wraps the dual_live_popup_capture layout, a ConstraintLayout root holding a RoundedImageView and
 * a TextView, in typed references. inflate builds the tree and bind resolves both children by id.
 * The holder is constructed only if both are found; otherwise bind throws a NullPointerException
 * with the missing id's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.RoundedImageView;

public final class DualLivePopupCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivImg;

  @NonNull
  public final TextView tvView;

  private DualLivePopupCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivImg, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.rivImg = rivImg;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualLivePopupCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualLivePopupCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added separately, so bind receives the layout's root while
    // a non-null parent still provides LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dual_live_popup_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualLivePopupCaptureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // riv_img is checked first, so when both views are absent the message names riv_img. tv_view
    // is searched only once riv_img has been found.
    missingId: {
      id = R.id.riv_img;
      RoundedImageView rivImg = ViewBindings.findChildViewById(rootView, id);
      if (rivImg == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new DualLivePopupCaptureBinding((ConstraintLayout) rootView, rivImg, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
