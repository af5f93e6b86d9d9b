/*
 * Inflates or wraps the port_image_quality layout and exposes its LinearLayout root twice, as
 * getRoot and as llQualityChange. It also exposes one nested LinearLayout and three TextViews.
 * bind casts the root, then searches for the other four views in a fixed order, throwing a
 * NullPointerException that names the first missing ID. The private constructor runs only after
 * every lookup succeeds.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PortImageQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final LinearLayout llQualityChange;

  @NonNull
  public final LinearLayout nvrSmoothLayout;

  @NonNull
  public final TextView tvQualityHigh;

  @NonNull
  public final TextView tvQualityLow;

  @NonNull
  public final TextView tvQualityMid;

  private PortImageQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQualityChange, @NonNull LinearLayout nvrSmoothLayout,
      @NonNull TextView tvQualityHigh, @NonNull TextView tvQualityLow, @NonNull TextView tvQualityMid) {
    this.rootView = rootView;
    this.llQualityChange = llQualityChange;
    this.nvrSmoothLayout = nvrSmoothLayout;
    this.tvQualityHigh = tvQualityHigh;
    this.tvQualityLow = tvQualityLow;
    this.tvQualityMid = tvQualityMid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortImageQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortImageQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.port_image_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortImageQualityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first because findChildViewById never matches the root itself. A root of another type
      // throws ClassCastException before any lookup.
      LinearLayout llQualityChange = (LinearLayout) rootView;

      // Each id assignment comes before its search, so a break leaves id on the missing view. For
      // instance, a missing tv_quality_low means the tv_quality_mid search is skipped.
      id = R.id.nvr_smooth_layout;
      LinearLayout nvrSmoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (nvrSmoothLayout == null) {
        break missingId;
      }

      id = R.id.tv_quality_high;
      TextView tvQualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityHigh == null) {
        break missingId;
      }

      id = R.id.tv_quality_low;
      TextView tvQualityLow = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityLow == null) {
        break missingId;
      }

      id = R.id.tv_quality_mid;
      TextView tvQualityMid = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityMid == null) {
        break missingId;
      }

      return new PortImageQualityBinding((LinearLayout) rootView, llQualityChange, nvrSmoothLayout,
          tvQualityHigh, tvQualityLow, tvQualityMid);
    }
    // Builds the message from the full resource name of the saved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
