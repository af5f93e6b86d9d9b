/*
 * Binds the activity_people_track_setting layout, rooted at a ConstraintLayout, to typed fields
 * for a back image, three ArrowNewView rows, a CollapsibleSwitchLayout, a title RelativeLayout, a
 * SmartRefreshLayout and an apply TextView. Both inflate overloads create the tree and pass it to
 * bind. bind resolves the eight children in declaration order and throws on the first absent id,
 * so callers either get every field filled or no binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowNewView;
import com.velleno.hiai.view.component.CollapsibleSwitchLayout;

public final class ActivityPeopleTrackSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Three fields share the ArrowNewView type and are told apart only by their ids in bind.
   * Swapping ids in the layout would swap which field receives which row without any error.
   */
  @NonNull
  public final ArrowNewView llNursingPosition;

  @NonNull
  public final ArrowNewView llPositionCorrection;

  @NonNull
  public final ArrowNewView llRetentionPeriod;

  @NonNull
  public final CollapsibleSwitchLayout peopleDetectSwitch;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvApply;

  private ActivityPeopleTrackSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ArrowNewView llNursingPosition,
      @NonNull ArrowNewView llPositionCorrection, @NonNull ArrowNewView llRetentionPeriod,
      @NonNull CollapsibleSwitchLayout peopleDetectSwitch, @NonNull RelativeLayout rlTitle,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llNursingPosition = llNursingPosition;
    this.llPositionCorrection = llPositionCorrection;
    this.llRetentionPeriod = llRetentionPeriod;
    this.peopleDetectSwitch = peopleDetectSwitch;
    this.rlTitle = rlTitle;
    this.srl = srl;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeopleTrackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleTrackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_people_track_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeopleTrackSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in declaration order. For example, a layout lacking both rl_title and tv_apply
    // produces a message naming rl_title, since the break happens at the first null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_nursing_position;
      ArrowNewView llNursingPosition = ViewBindings.findChildViewById(rootView, id);
      if (llNursingPosition == null) {
        break missingId;
      }

      id = R.id.ll_position_correction;
      ArrowNewView llPositionCorrection = ViewBindings.findChildViewById(rootView, id);
      if (llPositionCorrection == null) {
        break missingId;
      }

      id = R.id.ll_retention_period;
      ArrowNewView llRetentionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llRetentionPeriod == null) {
        break missingId;
      }

      id = R.id.people_detect_switch;
      CollapsibleSwitchLayout peopleDetectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (peopleDetectSwitch == null) {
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

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, and it is evaluated only
      // after all eight children have been found.
      return new ActivityPeopleTrackSettingBinding((ConstraintLayout) rootView, ivBack,
          llNursingPosition, llPositionCorrection, llRetentionPeriod, peopleDetectSwitch, rlTitle,
          srl, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
