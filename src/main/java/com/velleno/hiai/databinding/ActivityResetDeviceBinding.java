/*
 * Binds the activity_reset_device layout to typed view references. inflate creates the view tree
 * from the layout resource, and bind looks up eight required child views by id and passes them
 * with the root to the private constructor. Callers reach the top-level LinearLayout through
 * getRoot and the child views through the public final fields, which never change after
 * construction. A missing view stops bind with a NullPointerException naming the first id that
 * failed, so a binding object exists only when every view was found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityResetDeviceBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the view it is given to
   * LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout devAddTipsLayout;

  @NonNull
  public final ImageView devChargeIv;

  @NonNull
  public final RelativeLayout devChargeLayout;

  @NonNull
  public final ImageView devResetIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNext;

  private ActivityResetDeviceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout devAddTipsLayout, @NonNull ImageView devChargeIv,
      @NonNull RelativeLayout devChargeLayout, @NonNull ImageView devResetIv,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout srl, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.devAddTipsLayout = devAddTipsLayout;
    this.devChargeIv = devChargeIv;
    this.devChargeLayout = devChargeLayout;
    this.devResetIv = devResetIv;
    this.ivBack = ivBack;
    this.srl = srl;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root stays
    // detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching stays
    // false so the call returns the layout's own root rather than the parent, because bind needs
    // that root to find the child ids and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_reset_device, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error code below;
    // a successful run leaves only through the return.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root, and the id stays in id
      // for the error message.
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.dev_add_tips_layout;
      LinearLayout devAddTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (devAddTipsLayout == null) {
        break missingId;
      }

      id = R.id.dev_charge_iv;
      ImageView devChargeIv = ViewBindings.findChildViewById(rootView, id);
      if (devChargeIv == null) {
        break missingId;
      }

      id = R.id.dev_charge_layout;
      RelativeLayout devChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (devChargeLayout == null) {
        break missingId;
      }

      id = R.id.dev_reset_iv;
      ImageView devResetIv = ViewBindings.findChildViewById(rootView, id);
      if (devResetIv == null) {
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast assumes the top-level view is a LinearLayout; passing a view of another type to
      // bind throws a ClassCastException here.
      return new ActivityResetDeviceBinding((LinearLayout) rootView, checkbox, devAddTipsLayout,
          devChargeIv, devChargeLayout, devResetIv, ivBack, srl, tvNext);
    }
    // Reached only after a break, when id holds the first id that failed in lookup order. If
    // checkbox and dev_add_tips_layout exist but dev_charge_iv does not, the message ends with a
    // name of the form package:id/dev_charge_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
