/*
 * Exposes the seventeen child views of the activity_recrod_and_save layout, under a LinearLayout
 * root, as public final fields. The child types include the app's ArrowNewView and SwitchNewView,
 * the androidx ConstraintLayout and the SmartRefreshLayout library class. Those classes must be
 * available for the layout to inflate and bind. inflate builds the tree, and bind resolves every
 * id in one pass before the private constructor assigns the fields. Nothing is reassigned
 * afterwards, so a binding stays tied to the tree it was created from.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ActivityRecrodAndSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowNewView arrowRecordTime;

  @NonNull
  public final ConstraintLayout clSdcard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutSdcard;

  /**
   * line and line2 are held as plain View, so any view class under those ids binds.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final ProgressBar pbSdSize;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final SwitchNewView switchAlarm;

  @NonNull
  public final SwitchNewView switchRecord;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvSdcardUnused;

  @NonNull
  public final TextView tvSdcardUsed;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters arrive in the same order bind resolves them. Several share a type: two Views, two
   * SwitchNewViews and six TextViews. Swapping two of these in the call would still compile and
   * would bind the wrong views.
   */
  private ActivityRecrodAndSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowNewView arrowRecordTime, @NonNull ConstraintLayout clSdcard,
      @NonNull ImageView ivBack, @NonNull FrameLayout layoutSdcard, @NonNull View line,
      @NonNull View line2, @NonNull LinearLayout llSchedule, @NonNull ProgressBar pbSdSize,
      @NonNull SmartRefreshLayout srl, @NonNull SwitchNewView switchAlarm,
      @NonNull SwitchNewView switchRecord, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvFormat, @NonNull TextView tvSdcardUnused, @NonNull TextView tvSdcardUsed,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.arrowRecordTime = arrowRecordTime;
    this.clSdcard = clSdcard;
    this.ivBack = ivBack;
    this.layoutSdcard = layoutSdcard;
    this.line = line;
    this.line2 = line2;
    this.llSchedule = llSchedule;
    this.pbSdSize = pbSdSize;
    this.srl = srl;
    this.switchAlarm = switchAlarm;
    this.switchRecord = switchRecord;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvFormat = tvFormat;
    this.tvSdcardUnused = tvSdcardUnused;
    this.tvSdcardUsed = tvSdcardUsed;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecrodAndSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The returned tree has no parent,
    // so it can later be added to exactly one container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecrodAndSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recrod_and_save, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here. The
    // inflater call above never attaches, so this addView is the only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecrodAndSaveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow_record_time;
      // findChildViewById is generic, so the declared variable type drives an unchecked cast. A
      // view of another class under arrow_record_time throws ClassCastException on this assignment
      // instead of breaking to the missing-view path.
      ArrowNewView arrowRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowRecordTime == null) {
        break missingId;
      }

      id = R.id.cl_sdcard;
      ConstraintLayout clSdcard = ViewBindings.findChildViewById(rootView, id);
      if (clSdcard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_sdcard;
      FrameLayout layoutSdcard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSdcard == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.pb_sd_size;
      ProgressBar pbSdSize = ViewBindings.findChildViewById(rootView, id);
      if (pbSdSize == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // switch_alarm and switch_record are looked up separately even though both are
      // SwitchNewView. The order decides which one is reported when both are missing:
      // switch_alarm.
      id = R.id.switch_alarm;
      SwitchNewView switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.switch_record;
      SwitchNewView switchRecord = ViewBindings.findChildViewById(rootView, id);
      if (switchRecord == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_unused;
      TextView tvSdcardUnused = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardUnused == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_used;
      TextView tvSdcardUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardUsed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, which is what lets every field
      // carry @NonNull. The LinearLayout cast still assumes rootView is the layout's root.
      return new ActivityRecrodAndSaveBinding((LinearLayout) rootView, arrowRecordTime, clSdcard,
          ivBack, layoutSdcard, line, line2, llSchedule, pbSdSize, srl, switchAlarm, switchRecord,
          tv1, tv2, tvFormat, tvSdcardUnused, tvSdcardUsed, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by a NullPointerException, not an InflateException, so code
    // that catches only InflateException will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
