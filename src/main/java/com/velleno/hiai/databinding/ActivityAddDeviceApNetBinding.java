/*
 * Gives typed access to the five named child views of the activity_add_device_ap_net layout, whose
 * root is a LinearLayout, so callers need no findViewById calls. Both inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be called on a root the caller already
 * has. bind resolves the ids in a fixed order and either returns a binding holding all five views
 * or throws, naming the first id it could not find. Each call builds a new, independent binding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.CircleProgressView;

public final class ActivityAddDeviceApNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apScanProgressText;

  @NonNull
  public final CircleProgressView apScanProgressView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAp;

  private ActivityAddDeviceApNetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apScanProgressText, @NonNull CircleProgressView apScanProgressView,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout srl, @NonNull TextView tvAp) {
    this.rootView = rootView;
    this.apScanProgressText = apScanProgressText;
    this.apScanProgressView = apScanProgressView;
    this.ivBack = ivBack;
    this.srl = srl;
    this.tvAp = tvAp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceApNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the root's layout_* attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceApNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs, while a non-null parent still supplies LayoutParams. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_device_ap_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceApNetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The break leaves id at the lookup that just failed. For example, with iv_back absent, the
    // first two lookups pass, id holds R.id.iv_back, and the message names iv_back's resource.
    missingId: {
      id = R.id.ap_scan_progress_text;
      TextView apScanProgressText = ViewBindings.findChildViewById(rootView, id);
      if (apScanProgressText == null) {
        break missingId;
      }

      id = R.id.ap_scan_progress_view;
      CircleProgressView apScanProgressView = ViewBindings.findChildViewById(rootView, id);
      if (apScanProgressView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_ap;
      TextView tvAp = ViewBindings.findChildViewById(rootView, id);
      if (tvAp == null) {
        break missingId;
      }

      return new ActivityAddDeviceApNetBinding((LinearLayout) rootView, apScanProgressText,
          apScanProgressView, ivBack, srl, tvAp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
