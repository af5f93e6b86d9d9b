/*
 * Binds the activity_reset_wait_wifi layout. inflate builds the tree, and bind resolves six
 * required child views in a fixed order and stores them, with the LinearLayout root, through the
 * private constructor. The fields are public, final and non-null, so holders of a binding can use
 * them directly. A missing view stops bind with a NullPointerException that names the first
 * missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityResetWaitWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout devAddTipsLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNotTips;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityResetWaitWifiBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout devAddTipsLayout, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvNext, @NonNull TextView tvNotTips) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.devAddTipsLayout = devAddTipsLayout;
    this.ivBack = ivBack;
    this.srl = srl;
    this.tvNext = tvNext;
    this.tvNotTips = tvNotTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetWaitWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the tree is created detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetWaitWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // and its LinearLayout cast depend on; the optional addView below does the attaching
    // separately.
    View root = inflater.inflate(R.layout.activity_reset_wait_wifi, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetWaitWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block by break skips the constructor and falls into the error code after it.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.dev_add_tips_layout;
      LinearLayout devAddTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (devAddTipsLayout == null) {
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

      // This is the last lookup, so reaching the return means all six views were found.
      id = R.id.tv_not_tips;
      TextView tvNotTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTips == null) {
        break missingId;
      }

      return new ActivityResetWaitWifiBinding((LinearLayout) rootView, checkbox, devAddTipsLayout,
          ivBack, srl, tvNext, tvNotTips);
    }
    // If checkbox and dev_add_tips_layout exist but iv_back does not, id still holds R.id.iv_back
    // here, and the message names it as package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
