/*
 * Gives typed access to every view in the activity_time_setting layout so callers use fields
 * instead of ID lookups. Both inflate overloads inflate that layout and hand the new tree to bind.
 * bind looks up all twenty-nine required child views in a fixed order and builds an instance
 * through the private constructor only if every one is found. The first missing ID aborts binding
 * with a NullPointerException carrying that ID's resource name. The instance holds no other state:
 * its final fields all point into the one tree whose root getRoot returns.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowNewView;
import com.velleno.hiai.view.component.SwitchNewView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, called directly or through inflate.
 */
public final class ActivityTimeSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a view that bind found, so none is null
   * after construction. Field names follow the resource IDs, e.g. arrow_dst_end_time becomes
   * arrowDstEndTime.
   */
  @NonNull
  public final ArrowNewView arrowDstEndTime;

  @NonNull
  public final ArrowNewView arrowDstStartTime;

  @NonNull
  public final ArrowNewView arrowManualDateFormat;

  @NonNull
  public final ArrowNewView arrowManualTimeSetting;

  @NonNull
  public final ArrowNewView arrowManualTimeZoneFormat;

  @NonNull
  public final ArrowNewView arrowNtpLocal;

  @NonNull
  public final ArrowNewView arrowNtpServer;

  @NonNull
  public final ArrowNewView arrowTimeMode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDst;

  @NonNull
  public final LinearLayout llDstContent;

  @NonNull
  public final LinearLayout llManualTime;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llNtp;

  @NonNull
  public final LinearLayout llNtpContent;

  @NonNull
  public final LinearLayout llSyncTime;

  @NonNull
  public final RadioButton rbDstDate;

  @NonNull
  public final RadioButton rbDstWeek;

  @NonNull
  public final RadioButton rbOneHour;

  @NonNull
  public final RadioButton rbTwoHour;

  @NonNull
  public final RadioGroup rgDst;

  @NonNull
  public final RadioGroup rgHour;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SwitchNewView switchDst;

  @NonNull
  public final SwitchNewView switchNtpSync;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvSyncTimeZone;

  /**
   * Private so that every argument has already passed bind's null checks; it only stores them.
   */
  private ActivityTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArrowNewView arrowDstEndTime, @NonNull ArrowNewView arrowDstStartTime,
      @NonNull ArrowNewView arrowManualDateFormat, @NonNull ArrowNewView arrowManualTimeSetting,
      @NonNull ArrowNewView arrowManualTimeZoneFormat, @NonNull ArrowNewView arrowNtpLocal,
      @NonNull ArrowNewView arrowNtpServer, @NonNull ArrowNewView arrowTimeMode,
      @NonNull ImageView ivBack, @NonNull LinearLayout llDst, @NonNull LinearLayout llDstContent,
      @NonNull LinearLayout llManualTime, @NonNull LinearLayout llMode, @NonNull LinearLayout llNtp,
      @NonNull LinearLayout llNtpContent, @NonNull LinearLayout llSyncTime,
      @NonNull RadioButton rbDstDate, @NonNull RadioButton rbDstWeek,
      @NonNull RadioButton rbOneHour, @NonNull RadioButton rbTwoHour, @NonNull RadioGroup rgDst,
      @NonNull RadioGroup rgHour, @NonNull RelativeLayout rlTitle,
      @NonNull SmartRefreshLayout srl, @NonNull SwitchNewView switchDst,
      @NonNull SwitchNewView switchNtpSync, @NonNull TextView tvSave,
      @NonNull TextView tvSyncTime, @NonNull TextView tvSyncTimeZone) {
    this.rootView = rootView;
    this.arrowDstEndTime = arrowDstEndTime;
    this.arrowDstStartTime = arrowDstStartTime;
    this.arrowManualDateFormat = arrowManualDateFormat;
    this.arrowManualTimeSetting = arrowManualTimeSetting;
    this.arrowManualTimeZoneFormat = arrowManualTimeZoneFormat;
    this.arrowNtpLocal = arrowNtpLocal;
    this.arrowNtpServer = arrowNtpServer;
    this.arrowTimeMode = arrowTimeMode;
    this.ivBack = ivBack;
    this.llDst = llDst;
    this.llDstContent = llDstContent;
    this.llManualTime = llManualTime;
    this.llMode = llMode;
    this.llNtp = llNtp;
    this.llNtpContent = llNtpContent;
    this.llSyncTime = llSyncTime;
    this.rbDstDate = rbDstDate;
    this.rbDstWeek = rbDstWeek;
    this.rbOneHour = rbOneHour;
    this.rbTwoHour = rbTwoHour;
    this.rgDst = rgDst;
    this.rgHour = rgHour;
    this.rlTitle = rlTitle;
    this.srl = srl;
    this.switchDst = switchDst;
    this.switchNtpSync = switchNtpSync;
    this.tvSave = tvSave;
    this.tvSyncTime = tvSyncTime;
    this.tvSyncTimeZone = tvSyncTimeZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the layout's own root
   * rather than parent, while parent still shapes the root's layout params. A true attachToParent
   * with a null parent throws from addView.
   */
  @NonNull
  public static ActivityTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, including one inflated elsewhere. The final cast
   * requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ActivityTimeSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the error path, skipping the return.
    // Because lookups run in this order, only the first missing ID is reported: if ll_dst and
    // rb_dst_date were both absent, id would still be R.id.ll_dst at the break.
    missingId: {
      id = R.id.arrow_dst_end_time;
      // Returns null rather than throwing when the ID is absent. The generic result is cast to the
      // declared type on assignment, so a view of another class under this ID fails here with
      // ClassCastException.
      ArrowNewView arrowDstEndTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowDstEndTime == null) {
        break missingId;
      }

      id = R.id.arrow_dst_start_time;
      ArrowNewView arrowDstStartTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowDstStartTime == null) {
        break missingId;
      }

      id = R.id.arrow_manual_date_format;
      ArrowNewView arrowManualDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (arrowManualDateFormat == null) {
        break missingId;
      }

      id = R.id.arrow_manual_time_setting;
      ArrowNewView arrowManualTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (arrowManualTimeSetting == null) {
        break missingId;
      }

      id = R.id.arrow_manual_time_zone_format;
      ArrowNewView arrowManualTimeZoneFormat = ViewBindings.findChildViewById(rootView, id);
      if (arrowManualTimeZoneFormat == null) {
        break missingId;
      }

      id = R.id.arrow_ntp_local;
      ArrowNewView arrowNtpLocal = ViewBindings.findChildViewById(rootView, id);
      if (arrowNtpLocal == null) {
        break missingId;
      }

      id = R.id.arrow_ntp_server;
      ArrowNewView arrowNtpServer = ViewBindings.findChildViewById(rootView, id);
      if (arrowNtpServer == null) {
        break missingId;
      }

      id = R.id.arrow_time_mode;
      ArrowNewView arrowTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (arrowTimeMode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_dst;
      LinearLayout llDst = ViewBindings.findChildViewById(rootView, id);
      if (llDst == null) {
        break missingId;
      }

      id = R.id.ll_dst_content;
      LinearLayout llDstContent = ViewBindings.findChildViewById(rootView, id);
      if (llDstContent == null) {
        break missingId;
      }

      id = R.id.ll_manual_time;
      LinearLayout llManualTime = ViewBindings.findChildViewById(rootView, id);
      if (llManualTime == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_ntp;
      LinearLayout llNtp = ViewBindings.findChildViewById(rootView, id);
      if (llNtp == null) {
        break missingId;
      }

      id = R.id.ll_ntp_content;
      LinearLayout llNtpContent = ViewBindings.findChildViewById(rootView, id);
      if (llNtpContent == null) {
        break missingId;
      }

      id = R.id.ll_sync_time;
      LinearLayout llSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (llSyncTime == null) {
        break missingId;
      }

      id = R.id.rb_dst_date;
      RadioButton rbDstDate = ViewBindings.findChildViewById(rootView, id);
      if (rbDstDate == null) {
        break missingId;
      }

      id = R.id.rb_dst_week;
      RadioButton rbDstWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbDstWeek == null) {
        break missingId;
      }

      id = R.id.rb_one_hour;
      RadioButton rbOneHour = ViewBindings.findChildViewById(rootView, id);
      if (rbOneHour == null) {
        break missingId;
      }

      id = R.id.rb_two_hour;
      RadioButton rbTwoHour = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoHour == null) {
        break missingId;
      }

      id = R.id.rg_dst;
      RadioGroup rgDst = ViewBindings.findChildViewById(rootView, id);
      if (rgDst == null) {
        break missingId;
      }

      id = R.id.rg_hour;
      RadioGroup rgHour = ViewBindings.findChildViewById(rootView, id);
      if (rgHour == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.switch_dst;
      SwitchNewView switchDst = ViewBindings.findChildViewById(rootView, id);
      if (switchDst == null) {
        break missingId;
      }

      id = R.id.switch_ntp_sync;
      SwitchNewView switchNtpSync = ViewBindings.findChildViewById(rootView, id);
      if (switchNtpSync == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_sync_time_zone;
      TextView tvSyncTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTimeZone == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded.
      return new ActivityTimeSettingBinding((ConstraintLayout) rootView, arrowDstEndTime,
          arrowDstStartTime, arrowManualDateFormat, arrowManualTimeSetting,
          arrowManualTimeZoneFormat, arrowNtpLocal, arrowNtpServer, arrowTimeMode, ivBack, llDst,
          llDstContent, llManualTime, llMode, llNtp, llNtpContent, llSyncTime, rbDstDate,
          rbDstWeek, rbOneHour, rbTwoHour, rgDst, rgHour, rlTitle, srl, switchDst, switchNtpSync,
          tvSave, tvSyncTime, tvSyncTimeZone);
    }
    // Turns the numeric ID into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: callers get every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
