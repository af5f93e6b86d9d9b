/*
 * Inflates or wraps the view_device_connect layout and keeps typed references to its
 * RelativeLayout root and two ImageViews. Both inflate overloads hand the inflated root to bind,
 * which finds wifi_add_device_connected and then wifi_add_device_connecting. A missing child stops
 * bind with an exception that names that ID, so every field of a returned binding is non-null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ViewDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wifiAddDeviceConnected;

  @NonNull
  public final ImageView wifiAddDeviceConnecting;

  private ViewDeviceConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView wifiAddDeviceConnected, @NonNull ImageView wifiAddDeviceConnecting) {
    this.rootView = rootView;
    this.wifiAddDeviceConnected = wifiAddDeviceConnected;
    this.wifiAddDeviceConnecting = wifiAddDeviceConnecting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's own root as the return value, while parent still
    // supplies layout params; attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.view_device_connect, parent, false);
    // attachToParent true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If wifi_add_device_connected is missing, id still equals its ID at the break, and
    // wifi_add_device_connecting is never searched; the thrown message then names the first ID.
    missingId: {
      id = R.id.wifi_add_device_connected;
      ImageView wifiAddDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddDeviceConnected == null) {
        break missingId;
      }

      id = R.id.wifi_add_device_connecting;
      ImageView wifiAddDeviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddDeviceConnecting == null) {
        break missingId;
      }

      // Both children were found here, and rootView must be a RelativeLayout for the cast to
      // succeed.
      return new ViewDeviceConnectBinding((RelativeLayout) rootView, wifiAddDeviceConnected,
          wifiAddDeviceConnecting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
