/*
 * Binds the wifi-info row layout: two image views, two text views and the RelativeLayout root.
 * Inflation and view lookup both funnel into bind, which checks iv_wifiSelect, iv_wifiSignal,
 * tv_ap_wif and tv_wifiName in that order and constructs the binding only if none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemWifiInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiSelect;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvApWif;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Called only from bind, once all four lookups have returned non-null views.
   */
  private ItemWifiInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifiSelect,
      @NonNull ImageView ivWifiSignal, @NonNull TextView tvApWif, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiSelect = ivWifiSelect;
    this.ivWifiSignal = ivWifiSignal;
    this.tvApWif = tvApWif;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the guarded addView call
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each null result exits this labeled block early, skipping the return and leaving id at the
    // failing lookup.
    missingId: {
      id = R.id.iv_wifiSelect;
      ImageView ivWifiSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSelect == null) {
        break missingId;
      }

      id = R.id.iv_wifiSignal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_ap_wif;
      TextView tvApWif = ViewBindings.findChildViewById(rootView, id);
      if (tvApWif == null) {
        break missingId;
      }

      id = R.id.tv_wifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemWifiInfoBinding((RelativeLayout) rootView, ivWifiSelect, ivWifiSignal,
          tvApWif, tvWifiName);
    }
    // Example: with only iv_wifiSelect found, id is R.id.iv_wifiSignal, and the message is the
    // fixed prefix plus that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
