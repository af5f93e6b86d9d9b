/*
 * Holds typed references to the two child views of the activity_wifi_setting layout: an ImageView
 * for refreshing and the ListView of entries, under a RelativeLayout root. inflate builds the tree
 * and passes it to bind, which looks each view up and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityWifiSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiRefresh;

  @NonNull
  public final ListView lvWifiInfo;

  private ActivityWifiSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWifiRefresh, @NonNull ListView lvWifiInfo) {
    this.rootView = rootView;
    this.ivWifiRefresh = ivWifiRefresh;
    this.lvWifiInfo = lvWifiInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; the inflater itself never
      // attaches, so the root is added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a failed lookup leaves the message below naming that
    // view. With both views absent it names iv_wifiRefresh, the first one tried.
    int id;
    missingId: {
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

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException after
      // both lookups succeeded.
      return new ActivityWifiSettingBinding((RelativeLayout) rootView, ivWifiRefresh, lvWifiInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
