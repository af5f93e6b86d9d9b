/*
 * Binds the activity_add_device_connect layout: three DeviceConnectView children, a back
 * ImageView, a SmartRefreshLayout and a ProgressBar, all under a LinearLayout root. Inflation
 * through either overload ends in bind. bind resolves the six ids one after another and returns a
 * binding only when every one is present; otherwise it throws, naming the first id that failed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.DeviceConnectView;

public final class ActivityAddDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three DeviceConnectView fields share a type, so only their ids (device_binding,
   * device_connecting and device_connecting_wifi) decide which view goes into which field.
   * Swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final DeviceConnectView deviceBinding;

  @NonNull
  public final DeviceConnectView deviceConnecting;

  @NonNull
  public final DeviceConnectView deviceConnectingWifi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ProgressBar sysProgress;

  private ActivityAddDeviceConnectBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceConnectView deviceBinding, @NonNull DeviceConnectView deviceConnecting,
      @NonNull DeviceConnectView deviceConnectingWifi, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout srl, @NonNull ProgressBar sysProgress) {
    this.rootView = rootView;
    this.deviceBinding = deviceBinding;
    this.deviceConnecting = deviceConnecting;
    this.deviceConnectingWifi = deviceConnectingWifi;
    this.ivBack = ivBack;
    this.srl = srl;
    this.sysProgress = sysProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attach off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflate so that the value passed to bind is always the inflated
    // root. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: for a missing srl, the four earlier lookups pass, the break leaves id at R.id.srl,
    // sys_progress is never looked up, and the message names srl's resource.
    missingId: {
      id = R.id.device_binding;
      DeviceConnectView deviceBinding = ViewBindings.findChildViewById(rootView, id);
      if (deviceBinding == null) {
        break missingId;
      }

      id = R.id.device_connecting;
      DeviceConnectView deviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnecting == null) {
        break missingId;
      }

      id = R.id.device_connecting_wifi;
      DeviceConnectView deviceConnectingWifi = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectingWifi == null) {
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

      id = R.id.sys_progress;
      ProgressBar sysProgress = ViewBindings.findChildViewById(rootView, id);
      if (sysProgress == null) {
        break missingId;
      }

      // Runs only after all six views are found. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityAddDeviceConnectBinding((LinearLayout) rootView, deviceBinding,
          deviceConnecting, deviceConnectingWifi, ivBack, srl, sysProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
