/*
 * Binds the alarm manager layout, a LinearLayout root, to thirteen typed child views: seven
 * ArrowNewViews, two CollapsibleSwitchLayouts, a SwitchNewView, an inner LinearLayout, the back
 * ImageView and a SmartRefreshLayout. Both inflate overloads feed the inflated tree into bind, and
 * bind is the only path into the private constructor. bind resolves the thirteen ids one after
 * another and builds the binding only once every lookup has returned a view, so a caller never
 * sees a partly filled instance. A missing view surfaces as a NullPointerException whose message
 * carries the resource name of the first id that failed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowNewView;
import com.velleno.hiai.view.component.CollapsibleSwitchLayout;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ActivityAlarmManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmManageRoot;

  @NonNull
  public final ArrowNewView alarmMsgInterval;

  /**
   * Typed ArrowNewView here, while the cry detection setting binding reads the same id as a
   * SwitchNewView; each binding resolves the id within its own layout tree, so the two types do
   * not conflict.
   */
  @NonNull
  public final ArrowNewView cryDetectionSwitch;

  @NonNull
  public final ArrowNewView detectAreaSetting;

  @NonNull
  public final ArrowNewView detectTimeSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ArrowNewView moveDetectSensitivity;

  /**
   * The two detection switches are CollapsibleSwitchLayouts, unlike the plain SwitchNewView used
   * for the border switch below.
   */
  @NonNull
  public final CollapsibleSwitchLayout moveDetectSwitch;

  @NonNull
  public final ArrowNewView peopleDetectSensitivity;

  @NonNull
  public final CollapsibleSwitchLayout peopleDetectSwitch;

  @NonNull
  public final SwitchNewView showPeopleBorderSwitch;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ArrowNewView voiceLightSettingLayout;

  /**
   * Fourteen positional arguments, root first; the call at the end of bind passes them in the same
   * order, so adding, removing or reordering a view means changing both places together.
   */
  private ActivityAlarmManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmManageRoot, @NonNull ArrowNewView alarmMsgInterval,
      @NonNull ArrowNewView cryDetectionSwitch, @NonNull ArrowNewView detectAreaSetting,
      @NonNull ArrowNewView detectTimeSetting, @NonNull ImageView ivBack,
      @NonNull ArrowNewView moveDetectSensitivity,
      @NonNull CollapsibleSwitchLayout moveDetectSwitch,
      @NonNull ArrowNewView peopleDetectSensitivity,
      @NonNull CollapsibleSwitchLayout peopleDetectSwitch,
      @NonNull SwitchNewView showPeopleBorderSwitch, @NonNull SmartRefreshLayout srl,
      @NonNull ArrowNewView voiceLightSettingLayout) {
    this.rootView = rootView;
    this.alarmManageRoot = alarmManageRoot;
    this.alarmMsgInterval = alarmMsgInterval;
    this.cryDetectionSwitch = cryDetectionSwitch;
    this.detectAreaSetting = detectAreaSetting;
    this.detectTimeSetting = detectTimeSetting;
    this.ivBack = ivBack;
    this.moveDetectSensitivity = moveDetectSensitivity;
    this.moveDetectSwitch = moveDetectSwitch;
    this.peopleDetectSensitivity = peopleDetectSensitivity;
    this.peopleDetectSwitch = peopleDetectSwitch;
    this.showPeopleBorderSwitch = showPeopleBorderSwitch;
    this.srl = srl;
    this.voiceLightSettingLayout = voiceLightSettingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root stays detached and gets no container layout parameters.
   */
  @NonNull
  public static ActivityAlarmManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added
   * afterwards, which needs a non-null parent or addView is called on null.
   */
  @NonNull
  public static ActivityAlarmManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order. Example: if move_detect_switch and srl are both absent,
   * the sixth check succeeds on iv_back, the eighth fails and the message names
   * move_detect_switch; srl is never looked up. Each result is cast to its declared type on
   * assignment, so a view of another class under one of these ids throws ClassCastException.
   */
  @NonNull
  public static ActivityAlarmManagerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.alarm_manage_root;
      LinearLayout alarmManageRoot = ViewBindings.findChildViewById(rootView, id);
      if (alarmManageRoot == null) {
        break missingId;
      }

      id = R.id.alarm_msg_interval;
      ArrowNewView alarmMsgInterval = ViewBindings.findChildViewById(rootView, id);
      if (alarmMsgInterval == null) {
        break missingId;
      }

      id = R.id.cry_detection_switch;
      ArrowNewView cryDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cryDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.detect_area_setting;
      ArrowNewView detectAreaSetting = ViewBindings.findChildViewById(rootView, id);
      if (detectAreaSetting == null) {
        break missingId;
      }

      id = R.id.detect_time_setting;
      ArrowNewView detectTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (detectTimeSetting == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.move_detect_sensitivity;
      ArrowNewView moveDetectSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (moveDetectSensitivity == null) {
        break missingId;
      }

      id = R.id.move_detect_switch;
      CollapsibleSwitchLayout moveDetectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moveDetectSwitch == null) {
        break missingId;
      }

      id = R.id.people_detect_sensitivity;
      ArrowNewView peopleDetectSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (peopleDetectSensitivity == null) {
        break missingId;
      }

      id = R.id.people_detect_switch;
      CollapsibleSwitchLayout peopleDetectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (peopleDetectSwitch == null) {
        break missingId;
      }

      id = R.id.show_people_border_switch;
      SwitchNewView showPeopleBorderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showPeopleBorderSwitch == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.voice_light_setting_layout;
      ArrowNewView voiceLightSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLightSettingLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups are non-null; the root cast requires the view given
      // to bind to be a LinearLayout.
      return new ActivityAlarmManagerBinding((LinearLayout) rootView, alarmManageRoot,
          alarmMsgInterval, cryDetectionSwitch, detectAreaSetting, detectTimeSetting, ivBack,
          moveDetectSensitivity, moveDetectSwitch, peopleDetectSensitivity, peopleDetectSwitch,
          showPeopleBorderSwitch, srl, voiceLightSettingLayout);
    }
    // id still holds the failed lookup because each check assigns it before searching and breaks
    // immediately on null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
