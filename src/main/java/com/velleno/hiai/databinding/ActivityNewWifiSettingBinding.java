/*
 * Holds typed references into the activity_new_wifi_setting layout, whose root is a
 * RelativeLayout. inflate builds the tree and delegates to bind, which locates a TextView, a
 * refresh ImageView and a ListView among the root's descendants. The binding is constructed only
 * after all three are found; otherwise bind throws, naming the first absent id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityNewWifiSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView devApNext;

  @NonNull
  public final ImageView ivWifiRefresh;

  @NonNull
  public final ListView lvWifiInfo;

  private ActivityNewWifiSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView devApNext, @NonNull ImageView ivWifiRefresh,
      @NonNull ListView lvWifiInfo) {
    this.rootView = rootView;
    this.devApNext = devApNext;
    this.ivWifiRefresh = ivWifiRefresh;
    this.lvWifiInfo = lvWifiInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWifiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
    // itself, so a root that carries one of these ids does not satisfy the lookup.
    missingId: {
      id = R.id.dev_ap_next;
      TextView devApNext = ViewBindings.findChildViewById(rootView, id);
      if (devApNext == null) {
        break missingId;
      }

      id = R.id.iv_wifiRefresh;
      ImageView ivWifiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiRefresh == null) {
        break missingId;
      }

      id = R.id.lv_wifi_info;
      ListView lvWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvWifiInfo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. Any other root type
      // makes bind throw ClassCastException, and only after every lookup has succeeded.
      return new ActivityNewWifiSettingBinding((RelativeLayout) rootView, devApNext, ivWifiRefresh,
          lvWifiInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
