/*
 * Binds the activity_alarm_audio_set layout, rooted at a RelativeLayout, to twenty-one required
 * child views held in public final fields. inflate builds the tree and passes its root to bind.
 * bind checks every id in a fixed sequence and constructs the instance only after the last lookup
 * succeeds. Any miss jumps out of a labeled block to a NullPointerException naming that id.
 * Several fields use specific widget types, including RecordAudioView, so each found view must
 * match its declared type for the assignment to succeed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.RecordAudioView;

public final class ActivityAlarmAudioSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmAudioIv;

  @NonNull
  public final LinearLayout alarmAudioLayout;

  /**
   * Declared with the RecordAudioView class. A view of another class under
   * R.id.alarm_audio_record_view makes bind fail with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final RecordAudioView alarmAudioRecordView;

  @NonNull
  public final LinearLayout alarmAudioSetDelay;

  @NonNull
  public final LinearLayout alarmAudioSetType;

  @NonNull
  public final Spinner alarmAudioTypeSp;

  @NonNull
  public final LinearLayout alarmCustomControl;

  @NonNull
  public final Button alarmCustomListen;

  @NonNull
  public final Button alarmCustomSend;

  /**
   * Each delay row is a LinearLayout paired with an ImageView field carrying the Iv suffix. Both
   * are required separately, so a layout missing only the icon still fails binding.
   */
  @NonNull
  public final LinearLayout alarmDelay10;

  @NonNull
  public final ImageView alarmDelay10Iv;

  @NonNull
  public final LinearLayout alarmDelay20;

  @NonNull
  public final ImageView alarmDelay20Iv;

  @NonNull
  public final LinearLayout alarmDelay30;

  @NonNull
  public final ImageView alarmDelay30Iv;

  @NonNull
  public final LinearLayout alarmDelay5;

  @NonNull
  public final ImageView alarmDelay5Iv;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRightBack;

  /**
   * The header is itself a required child, looked up by id like the others and separate from the
   * RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Twenty-two positional parameters contain long runs of LinearLayout and ImageView, so a swapped
   * pair in the call from bind compiles silently. The argument order there must mirror this
   * signature.
   */
  private ActivityAlarmAudioSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alarmAudioIv, @NonNull LinearLayout alarmAudioLayout,
      @NonNull RecordAudioView alarmAudioRecordView, @NonNull LinearLayout alarmAudioSetDelay,
      @NonNull LinearLayout alarmAudioSetType, @NonNull Spinner alarmAudioTypeSp,
      @NonNull LinearLayout alarmCustomControl, @NonNull Button alarmCustomListen,
      @NonNull Button alarmCustomSend, @NonNull LinearLayout alarmDelay10,
      @NonNull ImageView alarmDelay10Iv, @NonNull LinearLayout alarmDelay20,
      @NonNull ImageView alarmDelay20Iv, @NonNull LinearLayout alarmDelay30,
      @NonNull ImageView alarmDelay30Iv, @NonNull LinearLayout alarmDelay5,
      @NonNull ImageView alarmDelay5Iv, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRightBack, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.alarmAudioIv = alarmAudioIv;
    this.alarmAudioLayout = alarmAudioLayout;
    this.alarmAudioRecordView = alarmAudioRecordView;
    this.alarmAudioSetDelay = alarmAudioSetDelay;
    this.alarmAudioSetType = alarmAudioSetType;
    this.alarmAudioTypeSp = alarmAudioTypeSp;
    this.alarmCustomControl = alarmCustomControl;
    this.alarmCustomListen = alarmCustomListen;
    this.alarmCustomSend = alarmCustomSend;
    this.alarmDelay10 = alarmDelay10;
    this.alarmDelay10Iv = alarmDelay10Iv;
    this.alarmDelay20 = alarmDelay20;
    this.alarmDelay20Iv = alarmDelay20Iv;
    this.alarmDelay30 = alarmDelay30;
    this.alarmDelay30Iv = alarmDelay30Iv;
    this.alarmDelay5 = alarmDelay5;
    this.alarmDelay5Iv = alarmDelay5Iv;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.layoutHeader = layoutHeader;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAlarmAudioSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root without container layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmAudioSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, because attachToRoot is false. Attachment happens in
    // the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alarm_audio_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmAudioSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break from anywhere inside this block lands at the getResourceName call with id set to the
    // failed lookup. The block cannot fall through, because it ends in a return.
    missingId: {
      id = R.id.alarm_audio_iv;
      ImageView alarmAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioIv == null) {
        break missingId;
      }

      id = R.id.alarm_audio_layout;
      LinearLayout alarmAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioLayout == null) {
        break missingId;
      }

      id = R.id.alarm_audio_record_view;
      // The generic lookup infers RecordAudioView from the local's type, and the type check
      // happens at this assignment.
      RecordAudioView alarmAudioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioRecordView == null) {
        break missingId;
      }

      id = R.id.alarm_audio_set_delay;
      LinearLayout alarmAudioSetDelay = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioSetDelay == null) {
        break missingId;
      }

      id = R.id.alarm_audio_set_type;
      LinearLayout alarmAudioSetType = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioSetType == null) {
        break missingId;
      }

      id = R.id.alarm_audio_type_sp;
      Spinner alarmAudioTypeSp = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioTypeSp == null) {
        break missingId;
      }

      id = R.id.alarm_custom_control;
      LinearLayout alarmCustomControl = ViewBindings.findChildViewById(rootView, id);
      if (alarmCustomControl == null) {
        break missingId;
      }

      id = R.id.alarm_custom_listen;
      Button alarmCustomListen = ViewBindings.findChildViewById(rootView, id);
      if (alarmCustomListen == null) {
        break missingId;
      }

      id = R.id.alarm_custom_send;
      Button alarmCustomSend = ViewBindings.findChildViewById(rootView, id);
      if (alarmCustomSend == null) {
        break missingId;
      }

      // The delay ids are checked as 10, 20, 30 and then 5. With alarm_delay_20 and alarm_delay_5
      // both absent, the error names alarm_delay_20.
      id = R.id.alarm_delay_10;
      LinearLayout alarmDelay10 = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay10 == null) {
        break missingId;
      }

      id = R.id.alarm_delay_10_iv;
      ImageView alarmDelay10Iv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay10Iv == null) {
        break missingId;
      }

      id = R.id.alarm_delay_20;
      LinearLayout alarmDelay20 = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay20 == null) {
        break missingId;
      }

      id = R.id.alarm_delay_20_iv;
      ImageView alarmDelay20Iv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay20Iv == null) {
        break missingId;
      }

      id = R.id.alarm_delay_30;
      LinearLayout alarmDelay30 = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay30 == null) {
        break missingId;
      }

      id = R.id.alarm_delay_30_iv;
      ImageView alarmDelay30Iv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay30Iv == null) {
        break missingId;
      }

      id = R.id.alarm_delay_5;
      LinearLayout alarmDelay5 = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay5 == null) {
        break missingId;
      }

      id = R.id.alarm_delay_5_iv;
      ImageView alarmDelay5Iv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelay5Iv == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // tv_top_title is the last lookup, so it is searched only after the other twenty have been
      // found.
      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null. The root cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAlarmAudioSetBinding((RelativeLayout) rootView, alarmAudioIv,
          alarmAudioLayout, alarmAudioRecordView, alarmAudioSetDelay, alarmAudioSetType,
          alarmAudioTypeSp, alarmCustomControl, alarmCustomListen, alarmCustomSend, alarmDelay10,
          alarmDelay10Iv, alarmDelay20, alarmDelay20Iv, alarmDelay30, alarmDelay30Iv, alarmDelay5,
          alarmDelay5Iv, ivLeftBack, ivRightBack, layoutHeader, tvTopTitle);
    }
    // The resource name has the form package:type/entry, for example
    // "com.velleno.hiai:id/alarm_delay_5_iv" when that icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps bind's @NonNull result, so no caller receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
