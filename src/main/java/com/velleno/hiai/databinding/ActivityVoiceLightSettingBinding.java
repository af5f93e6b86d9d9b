/*
 * Connects the voice-light settings layout to typed fields. Both inflate overloads end in bind.
 * bind looks up the five child views in a fixed order and stops at the first one that is missing,
 * throwing a NullPointerException that names that view's resource. When every view is found, the
 * root is cast to LinearLayout and stored with the children.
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

import com.velleno.hiai.R;
import com.velleno.hiai.view.component.ArrowNewView;
import com.velleno.hiai.view.component.SwitchNewView;

/**
 * Binding for activity_voice_light_setting: the audio alarm and voice-light alarm switches, the
 * alarm voice row, back and apply.
 */
public final class ActivityVoiceLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchNewView audioAlarmSwitch;

  @NonNull
  public final ArrowNewView audioAlarmVoiceSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final SwitchNewView voiceLightAlarmSwitch;

  private ActivityVoiceLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchNewView audioAlarmSwitch, @NonNull ArrowNewView audioAlarmVoiceSetting,
      @NonNull ImageView ivBack, @NonNull TextView tvApply,
      @NonNull SwitchNewView voiceLightAlarmSwitch) {
    this.rootView = rootView;
    this.audioAlarmSwitch = audioAlarmSwitch;
    this.audioAlarmVoiceSetting = audioAlarmVoiceSetting;
    this.ivBack = ivBack;
    this.tvApply = tvApply;
    this.voiceLightAlarmSwitch = voiceLightAlarmSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. This means parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_voice_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceLightSettingBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.audio_alarm_switch;
      SwitchNewView audioAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.audio_alarm_voice_setting;
      ArrowNewView audioAlarmVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (audioAlarmVoiceSetting == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.voice_light_alarm_switch;
      SwitchNewView voiceLightAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceLightAlarmSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a LinearLayout.
      return new ActivityVoiceLightSettingBinding((LinearLayout) rootView, audioAlarmSwitch,
          audioAlarmVoiceSetting, ivBack, tvApply, voiceLightAlarmSwitch);
    }
    // getResourceName returns the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
