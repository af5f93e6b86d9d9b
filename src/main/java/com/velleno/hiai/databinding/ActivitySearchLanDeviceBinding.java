/*
 * Binds the activity_search_lan_device layout, a LinearLayout root with a back ImageView, a search
 * TextView, a RecyclerView and a tips TextView. inflate creates the tree, and bind resolves the
 * four views. It returns a binding, or throws a NullPointerException that names the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivitySearchLanDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView lanSearchBtn;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvTips;

  private ActivitySearchLanDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView lanSearchBtn, @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lanSearchBtn = lanSearchBtn;
    this.rvDeviceList = rvDeviceList;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so bind receives the layout root rather than the parent; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_lan_device, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLanDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lan_search_btn;
      TextView lanSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (lanSearchBtn == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      // If this lookup fails, id already holds R.id.rv_device_list, so the error names the list
      // even though the earlier views were found.
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivitySearchLanDeviceBinding((LinearLayout) rootView, ivBack, lanSearchBtn,
          rvDeviceList, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
