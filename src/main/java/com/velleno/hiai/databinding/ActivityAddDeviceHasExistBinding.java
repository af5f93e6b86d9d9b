/*
 * Binds the activity_add_device_has_exist layout, exposing a back ImageView, a LinearLayout and
 * two TextViews under a LinearLayout root. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves the four ids in a fixed order and throws on the first missing
 * one, so a returned binding always holds all four views.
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

public final class ActivityAddDeviceHasExistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lineAddError;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFormatBindTips;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private ActivityAddDeviceHasExistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout lineAddError, @NonNull TextView tvFinish,
      @NonNull TextView tvFormatBindTips) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lineAddError = lineAddError;
    this.tvFinish = tvFinish;
    this.tvFormatBindTips = tvFormatBindTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceHasExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceHasExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflate so the returned view is the layout root. addView then
    // attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_has_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceHasExistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if tv_finish is absent, iv_back and line_add_error pass, id stays at
    // R.id.tv_finish, and tv_format_bind_tips is never looked up. Ids such as iv_back and
    // line_add_error are searched only under this rootView.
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

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_format_bind_tips;
      TextView tvFormatBindTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatBindTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the four lookups succeed. Any other root type
      // throws ClassCastException here.
      return new ActivityAddDeviceHasExistBinding((LinearLayout) rootView, ivBack, lineAddError,
          tvFinish, tvFormatBindTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
