/*
 * Gathers the twenty-one required child views of the activity_device_info layout, including a
 * SmartRefreshLayout and an ArrowView, into final fields on one holder. Either inflate overload
 * inflates the layout and forwards the root to bind, and bind may also be called directly on an
 * already inflated view. bind searches for each child in the same order as the fields and builds
 * the instance only once all are found. Otherwise it throws, naming the first id it could not
 * find. getRoot returns the LinearLayout root that was handed to bind.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowView;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Root view handed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragInfoIpMacLayout;

  @NonNull
  public final LinearLayout infoWifiLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDevInfo;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Declared as the project's ArrowView type rather than a platform widget.
   */
  @NonNull
  public final ArrowView layoutOsdSetting;

  @NonNull
  public final LinearLayout linearSet;

  /**
   * SmartRefreshLayout from the com.scwang library. Like every field here, it is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvDid;

  @NonNull
  public final TextView tvDns;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragInfoIpMacLayout, @NonNull LinearLayout infoWifiLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivDevInfo, @NonNull ImageView ivEditName,
      @NonNull ImageView ivQrCode, @NonNull ArrowView layoutOsdSetting,
      @NonNull LinearLayout linearSet, @NonNull SmartRefreshLayout srl, @NonNull TextView tvDid,
      @NonNull TextView tvDns, @NonNull TextView tvGateway, @NonNull TextView tvIp,
      @NonNull TextView tvMac, @NonNull TextView tvMask, @NonNull TextView tvModel,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUsername, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.fragInfoIpMacLayout = fragInfoIpMacLayout;
    this.infoWifiLayout = infoWifiLayout;
    this.ivBack = ivBack;
    this.ivDevInfo = ivDevInfo;
    this.ivEditName = ivEditName;
    this.ivQrCode = ivQrCode;
    this.layoutOsdSetting = layoutOsdSetting;
    this.linearSet = linearSet;
    this.srl = srl;
    this.tvDid = tvDid;
    this.tvDns = tvDns;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvMask = tvMask;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater derive layout params from
    // parent but leaves adding the view to the check below. So attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that, on a break, it still holds the id that failed.
    // The message after this block depends on that.
    missingId: {
      id = R.id.frag_info_ip_mac_layout;
      LinearLayout fragInfoIpMacLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragInfoIpMacLayout == null) {
        break missingId;
      }

      id = R.id.info_wifi_layout;
      LinearLayout infoWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoWifiLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dev_info;
      ImageView ivDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDevInfo == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If iv_qr_code and tv_version are both absent,
      // the break happens at this step and tv_version is never searched.
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_osd_setting;
      ArrowView layoutOsdSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdSetting == null) {
        break missingId;
      }

      id = R.id.linear_set;
      LinearLayout linearSet = ViewBindings.findChildViewById(rootView, id);
      if (linearSet == null) {
        break missingId;
      }

      id = R.id.srl;
      // The assignment casts the found view to SmartRefreshLayout, so a view of another class
      // under id srl raises ClassCastException instead of the missing-view error.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_did;
      TextView tvDid = ViewBindings.findChildViewById(rootView, id);
      if (tvDid == null) {
        break missingId;
      }

      id = R.id.tv_dns;
      TextView tvDns = ViewBindings.findChildViewById(rootView, id);
      if (tvDns == null) {
        break missingId;
      }

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind was given any other
      // root type, even with all children present.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, fragInfoIpMacLayout,
          infoWifiLayout, ivBack, ivDevInfo, ivEditName, ivQrCode, layoutOsdSetting, linearSet, srl,
          tvDid, tvDns, tvGateway, tvIp, tvMac, tvMask, tvModel, tvName, tvTime, tvType, tvUsername,
          tvVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // name for the message, so each exception names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
