/*
 * Wraps a layout that is one ImageView. inflate builds R.layout.layout_live_capture_image and
 * hands it to bind, which skips child lookups and stores the same view as both root and
 * liveCaptureImage.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleno.hiai.R;

public final class LayoutLiveCaptureImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView liveCaptureImage;

  private LayoutLiveCaptureImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView liveCaptureImage) {
    this.rootView = rootView;
    this.liveCaptureImage = liveCaptureImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the view itself; when attachToParent is true, the view is added
    // to parent by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_live_capture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCaptureImageBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ImageView liveCaptureImage = (ImageView) rootView;

    return new LayoutLiveCaptureImageBinding((ImageView) rootView, liveCaptureImage);
  }
}
