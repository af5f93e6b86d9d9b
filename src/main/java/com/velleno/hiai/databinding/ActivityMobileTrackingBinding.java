/*
 * Gives typed access to the views of the activity_mobile_tracking layout. Both inflate overloads
 * create the view tree and hand it to bind, which finds the back image, the SwitchNewView and the
 * SmartRefreshLayout under the LinearLayout root and keeps them in final fields. bind can also be
 * called directly on a tree inflated elsewhere, and an instance exists only when all three lookups
 * succeed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ActivityMobileTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchNewView motionTrack;

  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityMobileTrackingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwitchNewView motionTrack, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.motionTrack = motionTrack;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and the
    // explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mobile_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.motion_track;
      SwitchNewView motionTrack = ViewBindings.findChildViewById(rootView, id);
      if (motionTrack == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new ActivityMobileTrackingBinding((LinearLayout) rootView, ivBack, motionTrack, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
