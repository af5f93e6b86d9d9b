/*
 * Binds the audio record popup: an image view, a RecordAudioViewNVR, a relative layout, a test
 * layout, two text views, and the root exposed as ll1. bind looks up six children by id in field
 * order, takes ll1 directly from the root, and builds the object only if all six lookups succeed.
 * getRoot and ll1 return the same LinearLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.RecordAudioViewNVR;

public final class PopupCustomAudioRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView alarmAudioIv;

  public final RecordAudioViewNVR alarmAudioRecordView;

  public final RelativeLayout alarmAudioRl;

  public final LinearLayout listenTestLayout;

  /**
   * Same object as the one getRoot returns, so changes through either reference affect the whole
   * popup.
   */
  public final LinearLayout ll1;

  public final TextView tvRecordTips;

  public final TextView tvTime;

  private PopupCustomAudioRecordBinding(LinearLayout rootView, ImageView alarmAudioIv,
      RecordAudioViewNVR alarmAudioRecordView, RelativeLayout alarmAudioRl,
      LinearLayout listenTestLayout, LinearLayout ll1, TextView tvRecordTips, TextView tvTime) {
    this.rootView = rootView;
    this.alarmAudioIv = alarmAudioIv;
    this.alarmAudioRecordView = alarmAudioRecordView;
    this.alarmAudioRl = alarmAudioRl;
    this.listenTestLayout = listenTestLayout;
    this.ll1 = ll1;
    this.tvRecordTips = tvRecordTips;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupCustomAudioRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupCustomAudioRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the parent's layout params. If attachToParent is true, the root is
    // then added to the end of the parent's children.
    View root = inflater.inflate(R.layout.popup_custom_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupCustomAudioRecordBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // The lookup order decides which id is reported. If both alarm_audio_rl and tv_time are
    // missing, the message names alarm_audio_rl.
    missingId: {
      id = R.id.alarm_audio_iv;
      ImageView alarmAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioIv == null) {
        break missingId;
      }

      id = R.id.alarm_audio_record_view;
      RecordAudioViewNVR alarmAudioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioRecordView == null) {
        break missingId;
      }

      id = R.id.alarm_audio_rl;
      RelativeLayout alarmAudioRl = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioRl == null) {
        break missingId;
      }

      id = R.id.listen_test_layout;
      LinearLayout listenTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (listenTestLayout == null) {
        break missingId;
      }

      // ll1 is the root layout itself.
      LinearLayout ll1 = (LinearLayout) rootView;

      id = R.id.tv_record_tips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The same root is cast twice, once for the root field and once as ll1 above; both casts
      // fail together if it is not a LinearLayout.
      return new PopupCustomAudioRecordBinding((LinearLayout) rootView, alarmAudioIv,
          alarmAudioRecordView, alarmAudioRl, listenTestLayout, ll1, tvRecordTips, tvTime);
    }
    // id is the first missing view from the block above; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
