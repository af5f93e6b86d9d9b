/*
 * Inflates the activity_audio_custom layout and keeps typed references to twenty-one of its views
 * plus the root LinearLayout, so callers reach views through fields instead of repeated id
 * lookups. Both inflate overloads end in bind. bind looks each id up under the root in a fixed
 * order. It then either builds the instance through the private constructor or throws, naming the
 * first id it could not find. Instances hold only these final references and change nothing in the
 * views they point to.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.RecordAudioViewNVR;

public final class ActivityAudioCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and is never null,
   * because bind reaches the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final ImageView alarmAudioIv;

  @NonNull
  public final RecordAudioViewNVR alarmAudioRecordView;

  @NonNull
  public final RelativeLayout alarmAudioRl;

  @NonNull
  public final LinearLayout alarmCustomControl;

  @NonNull
  public final Button alarmCustomListen;

  @NonNull
  public final Button alarmCustomSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llIv1;

  @NonNull
  public final LinearLayout llIv2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWoman;

  /**
   * Private, so bind is the only way to get an instance, which keeps the non-null promise on every
   * field; it only stores the references it is given.
   */
  private ActivityAudioCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmAudioIv, @NonNull RecordAudioViewNVR alarmAudioRecordView,
      @NonNull RelativeLayout alarmAudioRl, @NonNull LinearLayout alarmCustomControl,
      @NonNull Button alarmCustomListen, @NonNull Button alarmCustomSend,
      @NonNull EditText etContent, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivBack, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llIv1, @NonNull LinearLayout llIv2, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvLength, @NonNull TextView tvMan,
      @NonNull TextView tvRecord, @NonNull TextView tvTip, @NonNull TextView tvWoman) {
    this.rootView = rootView;
    this.alarmAudioIv = alarmAudioIv;
    this.alarmAudioRecordView = alarmAudioRecordView;
    this.alarmAudioRl = alarmAudioRl;
    this.alarmCustomControl = alarmCustomControl;
    this.alarmCustomListen = alarmCustomListen;
    this.alarmCustomSend = alarmCustomSend;
    this.etContent = etContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llIv1 = llIv1;
    this.llIv2 = llIv2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvLength = tvLength;
    this.tvMan = tvMan;
    this.tvRecord = tvRecord;
    this.tvTip = tvTip;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so the root's
   * own layout_ attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static ActivityAudioCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so bind receives the inflated layout root.
    // The inflater would return the parent instead if it attached itself. The parent is still
    // passed so its layout params are generated for the root.
    View root = inflater.inflate(R.layout.activity_audio_custom, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout whose subtree holds every listed id; lookups run in
   * declaration order and stop at the first id that finds nothing.
   */
  @NonNull
  public static ActivityAudioCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, which
    // reports whatever id was being searched at the break.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.alarm_audio_iv;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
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

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_iv1;
      LinearLayout llIv1 = ViewBindings.findChildViewById(rootView, id);
      if (llIv1 == null) {
        break missingId;
      }

      id = R.id.ll_iv2;
      LinearLayout llIv2 = ViewBindings.findChildViewById(rootView, id);
      if (llIv2 == null) {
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

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityAudioCustomBinding((LinearLayout) rootView, alarmAudioIv,
          alarmAudioRecordView, alarmAudioRl, alarmCustomControl, alarmCustomListen,
          alarmCustomSend, etContent, iv1, iv2, ivBack, ll1, ll2, llIv1, llIv2, tv1, tv2, tvLength,
          tvMan, tvRecord, tvTip, tvWoman);
    }
    // Turns the numeric id into its resource name, such as "com.velleno.hiai:id/tv_tip", so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller gets a half-built binding. For example, if
    // tv_man and tv_tip were both absent, the search stops at tv_man, which alone appears in the
    // message, and tv_tip is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
