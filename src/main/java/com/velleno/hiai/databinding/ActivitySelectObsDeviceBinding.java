/*
 * Binds the activity_select_obs_device layout, whose root is a RelativeLayout holding a title bar,
 * a RecyclerView, a device-count TextView and an apply TextView. inflate builds the tree and
 * passes the root to bind, which resolves six required views in a fixed order and hands them to
 * the private constructor. A missing view stops binding with a NullPointerException naming the
 * first id that failed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivitySelectObsDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * A RelativeLayout nested inside the root. topIvLeft and topTv are still looked up from the
   * root, not from this view.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvDeviceCount;

  private ActivitySelectObsDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnApply, @NonNull RecyclerView deviceRecyclerView,
      @NonNull RelativeLayout layoutTitle, @NonNull ImageView topIvLeft, @NonNull TextView topTv,
      @NonNull TextView tvDeviceCount) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.deviceRecyclerView = deviceRecyclerView;
    this.layoutTitle = layoutTitle;
    this.topIvLeft = topIvLeft;
    this.topTv = topTv;
    this.tvDeviceCount = tvDeviceCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectObsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree that no parent holds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectObsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the layout root that bind needs; addView below
    // attaches it separately.
    View root = inflater.inflate(R.layout.activity_select_obs_device, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectObsDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break anywhere in this block skips the constructor and goes to the error code.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivitySelectObsDeviceBinding((RelativeLayout) rootView, btnApply,
          deviceRecyclerView, layoutTitle, topIvLeft, topTv, tvDeviceCount);
    }
    // If layout_title exists but top_iv_left does not, the lookups for btn_apply,
    // device_recycler_view and layout_title pass, id is R.id.top_iv_left, and the message names
    // package:id/top_iv_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
