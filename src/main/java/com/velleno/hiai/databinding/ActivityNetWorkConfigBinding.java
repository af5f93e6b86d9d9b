/*
 * Binds the activity_net_work_config layout. The inflate overloads build the tree and pass it to
 * bind, which resolves a refresh image, a ListView, two TextViews and a plain View under the
 * LinearLayout root and stores them in final fields. Lookup stops at the first id that is absent,
 * so a layout that matches only in part never yields an instance.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityNetWorkConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWifiRefresh;

  @NonNull
  public final ListView lvWifiInfo;

  @NonNull
  public final TextView tvNetworkMode;

  @NonNull
  public final TextView tvNetworkType;

  /**
   * Typed only as View, so a widget of any kind with the id view1 satisfies the lookup; a caller
   * needing a specific widget type must cast.
   */
  @NonNull
  public final View view1;

  private ActivityNetWorkConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWifiRefresh, @NonNull ListView lvWifiInfo,
      @NonNull TextView tvNetworkMode, @NonNull TextView tvNetworkType, @NonNull View view1) {
    this.rootView = rootView;
    this.ivWifiRefresh = ivWifiRefresh;
    this.lvWifiInfo = lvWifiInfo;
    this.tvNetworkMode = tvNetworkMode;
    this.tvNetworkType = tvNetworkType;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetWorkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetWorkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params for the root. Inflation never attaches the root, which
    // leaves that to the addView step, so attaching happens at most once.
    View root = inflater.inflate(R.layout.activity_net_work_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetWorkConfigBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each step stores the id it is about to search for before searching, so after a break, id
    // still names the view that was not found. With tv_network_mode and view1 both absent, the
    // message reports tv_network_mode, because the lookups run in the order written.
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

      id = R.id.tv_network_mode;
      TextView tvNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkMode == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      TextView tvNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityNetWorkConfigBinding((LinearLayout) rootView, ivWifiRefresh, lvWifiInfo,
          tvNetworkMode, tvNetworkType, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
