/*
 * Wraps a layout whose whole content is one ImageView. inflate builds it from
 * R.layout.layout_dual_live_capture_image and passes it to bind, which does no child lookups and
 * stores that same view as both the root and liveCaptureImage.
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

public final class LayoutDualLiveCaptureImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView liveCaptureImage;

  private LayoutDualLiveCaptureImageBinding(@NonNull ImageView rootView,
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
  public static LayoutDualLiveCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDualLiveCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still takes layout params from parent but returns the new
    // view itself. Attaching is then done by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_dual_live_capture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDualLiveCaptureImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that isn't an ImageView fails here with ClassCastException.
    ImageView liveCaptureImage = (ImageView) rootView;

    return new LayoutDualLiveCaptureImageBinding((ImageView) rootView, liveCaptureImage);
  }
}
