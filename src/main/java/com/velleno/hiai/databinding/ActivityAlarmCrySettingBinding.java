/*
 * Binds the cry detection setting layout, a LinearLayout root, to five typed child views: a
 * SegmentLayout, a SwitchNewView, the back ImageView, an inner LinearLayout and a
 * SmartRefreshLayout. inflate builds the tree and hands it to bind, which resolves each id in turn
 * and either returns a fully populated binding or throws naming the first absent view. The fields
 * are final and set once, so a binding reflects the tree it was bound to; inflating the layout
 * again needs a new binding.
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
import com.velleno.hiai.view.component.SegmentLayout;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ActivityAlarmCrySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentLayout cryDetectionSensitive;

  @NonNull
  public final SwitchNewView cryDetectionSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Argument order must match the call at the end of bind, because the five child views are passed
   * by position.
   */
  private ActivityAlarmCrySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentLayout cryDetectionSensitive, @NonNull SwitchNewView cryDetectionSwitch,
      @NonNull ImageView ivBack, @NonNull LinearLayout llLayout, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.cryDetectionSensitive = cryDetectionSensitive;
    this.cryDetectionSwitch = cryDetectionSwitch;
    this.ivBack = ivBack;
    this.llLayout = llLayout;
    this.srl = srl;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmCrySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ActivityAlarmCrySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_cry_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run as cry_detection_sensitive, cry_detection_switch, iv_back, ll_layout, srl, and the
   * first null ends the block. The lookup's result is cast to the declared type on assignment, so
   * a view under cry_detection_switch that is not a SwitchNewView raises ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivityAlarmCrySettingBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cry_detection_sensitive;
      SegmentLayout cryDetectionSensitive = ViewBindings.findChildViewById(rootView, id);
      if (cryDetectionSensitive == null) {
        break missingId;
      }

      id = R.id.cry_detection_switch;
      SwitchNewView cryDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cryDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new ActivityAlarmCrySettingBinding((LinearLayout) rootView, cryDetectionSensitive,
          cryDetectionSwitch, ivBack, llLayout, srl);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
