/*
 * Binds the AP-mode alarm device step. inflate creates the view tree and passes its root to bind,
 * which resolves nine required children in a fixed order: two ImageViews, four TextViews and three
 * LinearLayouts. Each view is stored in a final field alongside the LinearLayout root. A missing
 * id aborts the lookups and is reported by its resource name, so callers only ever receive a fully
 * populated binding.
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

public final class ActivityAddDeviceApAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actiAddApLamb;

  @NonNull
  public final LinearLayout actiAddApLambWifi;

  @NonNull
  public final TextView actiAddApLambWifiTv;

  @NonNull
  public final TextView actiApStatusTv;

  @NonNull
  public final TextView actiApTipTv;

  @NonNull
  public final TextView apStatusTv;

  @NonNull
  public final ImageView apWifiIv;

  @NonNull
  public final LinearLayout layoutLamb;

  @NonNull
  public final LinearLayout llPwd;

  /**
   * This constructor is private and only called from bind once all nine lookups have succeeded;
   * the parameter order matches that single call exactly.
   */
  private ActivityAddDeviceApAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actiAddApLamb, @NonNull LinearLayout actiAddApLambWifi,
      @NonNull TextView actiAddApLambWifiTv, @NonNull TextView actiApStatusTv,
      @NonNull TextView actiApTipTv, @NonNull TextView apStatusTv, @NonNull ImageView apWifiIv,
      @NonNull LinearLayout layoutLamb, @NonNull LinearLayout llPwd) {
    this.rootView = rootView;
    this.actiAddApLamb = actiAddApLamb;
    this.actiAddApLambWifi = actiAddApLambWifi;
    this.actiAddApLambWifiTv = actiAddApLambWifiTv;
    this.actiApStatusTv = actiApStatusTv;
    this.actiApTipTv = actiApTipTv;
    this.apStatusTv = apStatusTv;
    this.apWifiIv = apWifiIv;
    this.layoutLamb = layoutLamb;
    this.llPwd = llPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceApAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceApAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching it, so it picks up the parent's
    // layout params; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_add_device_ap_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceApAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // acti_add_ap_lamb is looked up first, so when it is absent the error names it even if later
      // views are also missing.
      id = R.id.acti_add_ap_lamb;
      ImageView actiAddApLamb = ViewBindings.findChildViewById(rootView, id);
      if (actiAddApLamb == null) {
        break missingId;
      }

      id = R.id.acti_add_ap_lamb_wifi;
      // The view under this id must be a LinearLayout; another widget type throws
      // ClassCastException at this assignment rather than reaching the null check.
      LinearLayout actiAddApLambWifi = ViewBindings.findChildViewById(rootView, id);
      if (actiAddApLambWifi == null) {
        break missingId;
      }

      id = R.id.acti_add_ap_lamb_wifi_tv;
      TextView actiAddApLambWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (actiAddApLambWifiTv == null) {
        break missingId;
      }

      id = R.id.acti_ap_status_tv;
      TextView actiApStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (actiApStatusTv == null) {
        break missingId;
      }

      id = R.id.acti_ap_tip_tv;
      TextView actiApTipTv = ViewBindings.findChildViewById(rootView, id);
      if (actiApTipTv == null) {
        break missingId;
      }

      id = R.id.ap_status_tv;
      TextView apStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (apStatusTv == null) {
        break missingId;
      }

      id = R.id.ap_wifi_iv;
      ImageView apWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (apWifiIv == null) {
        break missingId;
      }

      id = R.id.layout_lamb;
      LinearLayout layoutLamb = ViewBindings.findChildViewById(rootView, id);
      if (layoutLamb == null) {
        break missingId;
      }

      // ll_pwd is the last lookup, so it is reported missing only when all eight views before it
      // were found.
      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      // All arguments are non-null at this point; the root cast throws if the view passed to bind
      // is not a LinearLayout.
      return new ActivityAddDeviceApAlarmBinding((LinearLayout) rootView, actiAddApLamb,
          actiAddApLambWifi, actiAddApLambWifiTv, actiApStatusTv, actiApTipTv, apStatusTv, apWifiIv,
          layoutLamb, llPwd);
    }
    // The id left from the failed step is mapped to its resource name for the message;
    // Resources.getResourceName throws if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
