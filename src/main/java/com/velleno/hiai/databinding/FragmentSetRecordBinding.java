/*
 * Holds typed references to the views of the fragment_set_record layout so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up sixteen child views by ID in a fixed order and passes them, with the
 * root, to the private constructor; it can also be called directly on a tree inflated elsewhere.
 * Binding is all-or-nothing: the first absent view aborts it with a NullPointerException naming
 * its ID, so a returned binding never holds a null field.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Implementing ViewBinding lets code that handles bindings generically get the root through
 * getRoot.
 */
public final class FragmentSetRecordBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding refers to the
   * same views for its whole life; inflating again gives a new binding rather than updating this
   * one.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnFragRecordQualityHD;

  @NonNull
  public final Button btnFragRecordQualitySD;

  @NonNull
  public final GridView fragRecordGv;

  @NonNull
  public final GridView fragRecordGvWeek;

  @NonNull
  public final ImageView ivFragRecordActive;

  @NonNull
  public final ImageView ivFragRecordAlarm;

  @NonNull
  public final ImageView ivFragRecordPeople;

  @NonNull
  public final ImageView ivFragRecordTimer;

  @NonNull
  public final LinearLayout layoutIpcSmooth;

  @NonNull
  public final LinearLayout llPepole;

  @NonNull
  public final RelativeLayout noSdcardPromptLayout;

  @NonNull
  public final LinearLayout recordContentLayout;

  @NonNull
  public final LinearLayout recordEnableLayout;

  @NonNull
  public final Switch recordEnableSwitch;

  @NonNull
  public final TextView recordRestoreBtn;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Several parameters share a type (three Buttons, two GridViews, four ImageViews), so a swapped
   * argument in bind's return statement would still compile and would tie a field to the wrong
   * view.
   */
  private FragmentSetRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnFragRecordQualityHD, @NonNull Button btnFragRecordQualitySD,
      @NonNull GridView fragRecordGv, @NonNull GridView fragRecordGvWeek,
      @NonNull ImageView ivFragRecordActive, @NonNull ImageView ivFragRecordAlarm,
      @NonNull ImageView ivFragRecordPeople, @NonNull ImageView ivFragRecordTimer,
      @NonNull LinearLayout layoutIpcSmooth, @NonNull LinearLayout llPepole,
      @NonNull RelativeLayout noSdcardPromptLayout, @NonNull LinearLayout recordContentLayout,
      @NonNull LinearLayout recordEnableLayout, @NonNull Switch recordEnableSwitch,
      @NonNull TextView recordRestoreBtn) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFragRecordQualityHD = btnFragRecordQualityHD;
    this.btnFragRecordQualitySD = btnFragRecordQualitySD;
    this.fragRecordGv = fragRecordGv;
    this.fragRecordGvWeek = fragRecordGvWeek;
    this.ivFragRecordActive = ivFragRecordActive;
    this.ivFragRecordAlarm = ivFragRecordAlarm;
    this.ivFragRecordPeople = ivFragRecordPeople;
    this.ivFragRecordTimer = ivFragRecordTimer;
    this.layoutIpcSmooth = layoutIpcSmooth;
    this.llPepole = llPepole;
    this.noSdcardPromptLayout = noSdcardPromptLayout;
    this.recordContentLayout = recordContentLayout;
    this.recordEnableLayout = recordEnableLayout;
    this.recordEnableSwitch = recordEnableSwitch;
    this.recordRestoreBtn = recordRestoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that fit parent's type
    // without attaching. The addView below attaches only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing all sixteen IDs. The cast at the end
   * throws ClassCastException for another root type, but only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentSetRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup, so on a break it names the view that was not found, and later
    // views are never looked up. For example, with both iv_frag_record_alarm and
    // record_restore_btn absent, only the alarm ID is reported.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_frag_record_quality_HD;
      Button btnFragRecordQualityHD = ViewBindings.findChildViewById(rootView, id);
      if (btnFragRecordQualityHD == null) {
        break missingId;
      }

      id = R.id.btn_frag_record_quality_SD;
      Button btnFragRecordQualitySD = ViewBindings.findChildViewById(rootView, id);
      if (btnFragRecordQualitySD == null) {
        break missingId;
      }

      id = R.id.frag_record_gv;
      GridView fragRecordGv = ViewBindings.findChildViewById(rootView, id);
      if (fragRecordGv == null) {
        break missingId;
      }

      id = R.id.frag_record_gv_week;
      GridView fragRecordGvWeek = ViewBindings.findChildViewById(rootView, id);
      if (fragRecordGvWeek == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_active;
      ImageView ivFragRecordActive = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordActive == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_alarm;
      ImageView ivFragRecordAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordAlarm == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_people;
      ImageView ivFragRecordPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordPeople == null) {
        break missingId;
      }

      id = R.id.iv_frag_record_timer;
      ImageView ivFragRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivFragRecordTimer == null) {
        break missingId;
      }

      id = R.id.layoutIpcSmooth;
      LinearLayout layoutIpcSmooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpcSmooth == null) {
        break missingId;
      }

      id = R.id.ll_pepole;
      LinearLayout llPepole = ViewBindings.findChildViewById(rootView, id);
      if (llPepole == null) {
        break missingId;
      }

      id = R.id.no_sdcard_prompt_layout;
      RelativeLayout noSdcardPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSdcardPromptLayout == null) {
        break missingId;
      }

      id = R.id.record_content_layout;
      LinearLayout recordContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordContentLayout == null) {
        break missingId;
      }

      id = R.id.record_enable_layout;
      LinearLayout recordEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordEnableLayout == null) {
        break missingId;
      }

      id = R.id.record_enable_switch;
      Switch recordEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordEnableSwitch == null) {
        break missingId;
      }

      id = R.id.record_restore_btn;
      TextView recordRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordRestoreBtn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; returning here skips the throw
      // after the block.
      return new FragmentSetRecordBinding((LinearLayout) rootView, btnApply,
          btnFragRecordQualityHD, btnFragRecordQualitySD, fragRecordGv, fragRecordGvWeek,
          ivFragRecordActive, ivFragRecordAlarm, ivFragRecordPeople, ivFragRecordTimer,
          layoutIpcSmooth, llPepole, noSdcardPromptLayout, recordContentLayout, recordEnableLayout,
          recordEnableSwitch, recordRestoreBtn);
    }
    // getResourceName returns the full name, e.g. "com.velleno.hiai:id/btn_apply" when btn_apply is
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from an incomplete layout must catch NullPointerException; the
    // message is the fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
