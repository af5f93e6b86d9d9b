/*
 * Binds the activity_aiot_setting layout to a holder of eighteen required child views plus the
 * LinearLayout root. inflate builds the tree from the layout resource and hands it to bind. bind
 * looks up each id in a fixed sequence inside a labeled block, and the first miss breaks out to
 * the throw. The constructor is reached only when every lookup succeeds. The resulting instance is
 * immutable, so callers read its public fields directly after a single bind.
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

public final class ActivityAiotSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the SmartRefreshLayout library class. The view found under R.id.srl must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFirmwareUpdate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMobileTracking;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final TextView tvNightModel;

  @NonNull
  public final TextView tvPeopleTrack;

  @NonNull
  public final TextView tvPowerManagement;

  @NonNull
  public final TextView tvRecordAndSdcard;

  @NonNull
  public final TextView tvResetDev;

  @NonNull
  public final TextView tvRestartDev;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpgradeVersion;

  /**
   * Declared as plain View, so bind accepts any view type found under R.id.upgrade_red_dot.
   */
  @NonNull
  public final View upgradeRedDot;

  /**
   * The nineteen parameters are positional and mostly TextView. Swapping two of them in the call
   * from bind still compiles but binds the wrong views, so the argument order must stay matched to
   * this signature.
   */
  private ActivityAiotSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvAlarm, @NonNull TextView tvCall,
      @NonNull TextView tvDelete, @NonNull TextView tvFirmwareUpdate, @NonNull TextView tvInfo,
      @NonNull TextView tvMobileTracking, @NonNull TextView tvModifyPwd,
      @NonNull TextView tvNightModel, @NonNull TextView tvPeopleTrack,
      @NonNull TextView tvPowerManagement, @NonNull TextView tvRecordAndSdcard,
      @NonNull TextView tvResetDev, @NonNull TextView tvRestartDev, @NonNull TextView tvTime,
      @NonNull TextView tvUpgradeVersion, @NonNull View upgradeRedDot) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.srl = srl;
    this.tvAlarm = tvAlarm;
    this.tvCall = tvCall;
    this.tvDelete = tvDelete;
    this.tvFirmwareUpdate = tvFirmwareUpdate;
    this.tvInfo = tvInfo;
    this.tvMobileTracking = tvMobileTracking;
    this.tvModifyPwd = tvModifyPwd;
    this.tvNightModel = tvNightModel;
    this.tvPeopleTrack = tvPeopleTrack;
    this.tvPowerManagement = tvPowerManagement;
    this.tvRecordAndSdcard = tvRecordAndSdcard;
    this.tvResetDev = tvResetDev;
    this.tvRestartDev = tvRestartDev;
    this.tvTime = tvTime;
    this.tvUpgradeVersion = tvUpgradeVersion;
    this.upgradeRedDot = upgradeRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and passed to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityAiotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must place getRoot() in a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater derive layout params from
    // it without adding the root. The addView below then does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_aiot_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiotSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each of the eighteen steps overwrites id before its lookup. If tv_alarm and tv_time were
    // both absent, the break happens at tv_alarm and tv_time is never searched.
    missingId: {
      id = R.id.iv_back;
      // The generic lookup returns whichever view carries the id, cast to the declared local type
      // at this assignment.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update;
      TextView tvFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_mobile_tracking;
      TextView tvMobileTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTracking == null) {
        break missingId;
      }

      id = R.id.tv_modify_pwd;
      TextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tv_night_model;
      TextView tvNightModel = ViewBindings.findChildViewById(rootView, id);
      if (tvNightModel == null) {
        break missingId;
      }

      id = R.id.tv_people_track;
      TextView tvPeopleTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleTrack == null) {
        break missingId;
      }

      id = R.id.tv_power_management;
      TextView tvPowerManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerManagement == null) {
        break missingId;
      }

      id = R.id.tv_record_and_sdcard;
      TextView tvRecordAndSdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAndSdcard == null) {
        break missingId;
      }

      id = R.id.tv_reset_dev;
      TextView tvResetDev = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDev == null) {
        break missingId;
      }

      id = R.id.tv_restart_dev;
      TextView tvRestartDev = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartDev == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_version;
      TextView tvUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVersion == null) {
        break missingId;
      }

      id = R.id.upgrade_red_dot;
      View upgradeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRedDot == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the root
      // passed to bind to be a LinearLayout.
      return new ActivityAiotSettingBinding((LinearLayout) rootView, ivBack, srl, tvAlarm, tvCall,
          tvDelete, tvFirmwareUpdate, tvInfo, tvMobileTracking, tvModifyPwd, tvNightModel,
          tvPeopleTrack, tvPowerManagement, tvRecordAndSdcard, tvResetDev, tvRestartDev, tvTime,
          tvUpgradeVersion, upgradeRedDot);
    }
    // The resource name has the form package:type/entry, for example "com.velleno.hiai:id/tv_time"
    // when tv_time is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps bind's @NonNull contract, so no caller ever receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
