/*
 * Binds the activity_add_device_failed layout, exposing a back ImageView, two LinearLayout
 * sections and a reset TextView under a LinearLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the four ids in order and returns a binding only
 * if all of them exist; otherwise it throws with the name of the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityAddDeviceFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lineAddError;

  @NonNull
  public final LinearLayout lineAddErrorTips;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddDeviceFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout lineAddError,
      @NonNull LinearLayout lineAddErrorTips, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lineAddError = lineAddError;
    this.lineAddErrorTips = lineAddErrorTips;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so inflate returns the layout root. The caller's attachToParent flag is
    // applied by hand below and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_device_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: with line_add_error_tips missing, iv_back and line_add_error pass, the third lookup
    // returns null, and the exception names line_add_error_tips. tv_reset is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_add_error;
      LinearLayout lineAddError = ViewBindings.findChildViewById(rootView, id);
      if (lineAddError == null) {
        break missingId;
      }

      id = R.id.line_add_error_tips;
      LinearLayout lineAddErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (lineAddErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the four lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ActivityAddDeviceFailedBinding((LinearLayout) rootView, ivBack, lineAddError,
          lineAddErrorTips, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
