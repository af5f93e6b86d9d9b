/*
 * Holds typed references to the alarm audio settings views under a LinearLayout root: content and
 * row containers, delay and type rows each with an icon and a text, a save button, an enable
 * switch and a seek bar. inflate leads to bind, which looks up all thirteen children in a fixed
 * order. The binding is built only when every lookup succeeds; otherwise a NullPointerException
 * names the first id that was missing.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Instances exist only through bind, so each public field is non-null for the life of the binding.
 */
public final class FragmentSetAlarmAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmAudioContent;

  @NonNull
  public final LinearLayout alarmAudioDelay;

  @NonNull
  public final ImageView alarmAudioDelayIv;

  @NonNull
  public final TextView alarmAudioDelayTv;

  @NonNull
  public final Button alarmAudioSave;

  @NonNull
  public final LinearLayout alarmAudioType;

  @NonNull
  public final ImageView alarmAudioTypeIv;

  @NonNull
  public final TextView alarmAudioTypeTv;

  @NonNull
  public final Switch alarmEnable;

  @NonNull
  public final SeekBar devAlarmAudioSb;

  @NonNull
  public final LinearLayout llAlarmAudioType;

  @NonNull
  public final LinearLayout llAlarmAudioVolume;

  @NonNull
  public final LinearLayout llVerifyInfo;

  /**
   * Private and unchecked: it relies on bind having rejected every null before it is called.
   */
  private FragmentSetAlarmAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmAudioContent, @NonNull LinearLayout alarmAudioDelay,
      @NonNull ImageView alarmAudioDelayIv, @NonNull TextView alarmAudioDelayTv,
      @NonNull Button alarmAudioSave, @NonNull LinearLayout alarmAudioType,
      @NonNull ImageView alarmAudioTypeIv, @NonNull TextView alarmAudioTypeTv,
      @NonNull Switch alarmEnable, @NonNull SeekBar devAlarmAudioSb,
      @NonNull LinearLayout llAlarmAudioType, @NonNull LinearLayout llAlarmAudioVolume,
      @NonNull LinearLayout llVerifyInfo) {
    this.rootView = rootView;
    this.alarmAudioContent = alarmAudioContent;
    this.alarmAudioDelay = alarmAudioDelay;
    this.alarmAudioDelayIv = alarmAudioDelayIv;
    this.alarmAudioDelayTv = alarmAudioDelayTv;
    this.alarmAudioSave = alarmAudioSave;
    this.alarmAudioType = alarmAudioType;
    this.alarmAudioTypeIv = alarmAudioTypeIv;
    this.alarmAudioTypeTv = alarmAudioTypeTv;
    this.alarmEnable = alarmEnable;
    this.devAlarmAudioSb = devAlarmAudioSb;
    this.llAlarmAudioType = llAlarmAudioType;
    this.llAlarmAudioVolume = llAlarmAudioVolume;
    this.llVerifyInfo = llVerifyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes from the XML have no LayoutParams to go
   * into until the view is attached elsewhere.
   */
  @NonNull
  public static FragmentSetAlarmAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAlarmAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false yields LayoutParams from the parent,
    // while still returning the layout root that bind expects; attaching directly would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_set_alarm_audio, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAlarmAudioBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before every lookup. For example, if the first four views are found and
      // alarm_audio_save is not, the break leaves id equal to R.id.alarm_audio_save for the error
      // message.
      id = R.id.alarm_audio_content;
      LinearLayout alarmAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioContent == null) {
        break missingId;
      }

      id = R.id.alarm_audio_delay;
      LinearLayout alarmAudioDelay = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioDelay == null) {
        break missingId;
      }

      id = R.id.alarm_audio_delay_iv;
      ImageView alarmAudioDelayIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioDelayIv == null) {
        break missingId;
      }

      id = R.id.alarm_audio_delay_tv;
      TextView alarmAudioDelayTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioDelayTv == null) {
        break missingId;
      }

      id = R.id.alarm_audio_save;
      Button alarmAudioSave = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioSave == null) {
        break missingId;
      }

      id = R.id.alarm_audio_type;
      LinearLayout alarmAudioType = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioType == null) {
        break missingId;
      }

      id = R.id.alarm_audio_type_iv;
      ImageView alarmAudioTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioTypeIv == null) {
        break missingId;
      }

      id = R.id.alarm_audio_type_tv;
      TextView alarmAudioTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioTypeTv == null) {
        break missingId;
      }

      id = R.id.alarm_enable;
      // Typed as the platform android.widget.Switch, so the view under this id must be that widget
      // or a subclass of it, or this assignment throws ClassCastException.
      Switch alarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (alarmEnable == null) {
        break missingId;
      }

      id = R.id.dev_alarm_audio_sb;
      SeekBar devAlarmAudioSb = ViewBindings.findChildViewById(rootView, id);
      if (devAlarmAudioSb == null) {
        break missingId;
      }

      id = R.id.ll_alarm_audio_type;
      LinearLayout llAlarmAudioType = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmAudioType == null) {
        break missingId;
      }

      id = R.id.ll_alarm_audio_volume;
      LinearLayout llAlarmAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmAudioVolume == null) {
        break missingId;
      }

      id = R.id.ll_verify_info;
      LinearLayout llVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyInfo == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups have succeeded; the cast requires the root itself to
      // be a LinearLayout.
      return new FragmentSetAlarmAudioBinding((LinearLayout) rootView, alarmAudioContent,
          alarmAudioDelay, alarmAudioDelayIv, alarmAudioDelayTv, alarmAudioSave, alarmAudioType,
          alarmAudioTypeIv, alarmAudioTypeTv, alarmEnable, devAlarmAudioSb, llAlarmAudioType,
          llAlarmAudioVolume, llVerifyInfo);
    }
    // Converts the failing id to a name of the form package:id/entry, so the exception text
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
