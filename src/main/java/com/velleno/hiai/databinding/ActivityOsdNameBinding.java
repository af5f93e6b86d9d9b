/*
 * Collects fifteen views from the activity_osd_name layout into one binding whose root is a
 * LinearLayout. bind looks them up one by one in the constructor's argument order, from the two
 * ConstraintLayouts through the Monitor, the refresh layout, two SwitchNewViews and two
 * MoveTextViews to the save TextView. It builds the instance only when every lookup returns a
 * view. Because the lookups run in sequence, the error for a layout missing several ids always
 * names the earliest one in that sequence. inflate does nothing beyond creating the tree before
 * handing it to bind.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.MoveTextView;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ActivityOsdNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final EditText etOsd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final View line;

  /**
   * The Monitor type comes from a separate package; the binding only locates it by id and does no
   * setup on it.
   */
  @NonNull
  public final Monitor osdMonitor;

  @NonNull
  public final RelativeLayout rlMonitorContent;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SwitchNewView switchOsdNameEnable;

  @NonNull
  public final SwitchNewView switchOsdTimeEnable;

  @NonNull
  public final TextView tv1;

  /**
   * tvOsdName and tvOsdTime are typed as MoveTextView, so the layout elements with these ids must
   * be that class or a subclass for the lookups in bind to cast.
   */
  @NonNull
  public final MoveTextView tvOsdName;

  @NonNull
  public final MoveTextView tvOsdTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * argument order must stay aligned with the new call at the end of bind.
   */
  private ActivityOsdNameBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout cl2, @NonNull EditText etOsd, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull View line, @NonNull Monitor osdMonitor,
      @NonNull RelativeLayout rlMonitorContent, @NonNull SmartRefreshLayout srl,
      @NonNull SwitchNewView switchOsdNameEnable, @NonNull SwitchNewView switchOsdTimeEnable,
      @NonNull TextView tv1, @NonNull MoveTextView tvOsdName, @NonNull MoveTextView tvOsdTime,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cl = cl;
    this.cl2 = cl2;
    this.etOsd = etOsd;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.line = line;
    this.osdMonitor = osdMonitor;
    this.rlMonitorContent = rlMonitorContent;
    this.srl = srl;
    this.switchOsdNameEnable = switchOsdNameEnable;
    this.switchOsdTimeEnable = switchOsdTimeEnable;
    this.tv1 = tv1;
    this.tvOsdName = tvOsdName;
    this.tvOsdTime = tvOsdTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOsdNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOsdNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the layout params the
    // parent generates while attaching at most once. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_osd_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOsdNameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.et_osd;
      EditText etOsd = ViewBindings.findChildViewById(rootView, id);
      if (etOsd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The line element is bound as a plain View, so a widget of any type with this id is
      // accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The Monitor lookup sits in the middle of the sequence. If it is missing, the message names
      // osd_monitor even when later ids such as tv_save are also absent.
      id = R.id.osd_monitor;
      Monitor osdMonitor = ViewBindings.findChildViewById(rootView, id);
      if (osdMonitor == null) {
        break missingId;
      }

      id = R.id.rl_monitor_content;
      RelativeLayout rlMonitorContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMonitorContent == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.switch_osd_name_enable;
      SwitchNewView switchOsdNameEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchOsdNameEnable == null) {
        break missingId;
      }

      id = R.id.switch_osd_time_enable;
      SwitchNewView switchOsdTimeEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchOsdTimeEnable == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_osd_name;
      MoveTextView tvOsdName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdName == null) {
        break missingId;
      }

      id = R.id.tv_osd_time;
      MoveTextView tvOsdTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityOsdNameBinding((LinearLayout) rootView, cl, cl2, etOsd, ivBack, ivClear,
          line, osdMonitor, rlMonitorContent, srl, switchOsdNameEnable, switchOsdTimeEnable, tv1,
          tvOsdName, tvOsdTime, tvSave);
    }
    // getResourceName maps the stored id back to its full resource name. Across all fifteen
    // lookups, this is the only place a failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
