/*
 * Inflates the activity_call_setting layout with a ConstraintLayout root and keeps typed
 * references to twenty-one views beneath it, among them two SeekBars, two plain View fields and a
 * SmartRefreshLayout. Both inflate overloads lead to bind. bind looks each id up in the order the
 * fields are declared and calls the private constructor only after all of them resolved. A missing
 * id stops the search and is reported by resource name through a NullPointerException, so a
 * returned binding never has an empty field.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;

public final class ActivityCallSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot; holds the same object bind received, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFullDuplex;

  @NonNull
  public final ConstraintLayout clHalfDuplex;

  /**
   * Typed LinearLayout, unlike the two fields above; bind's implicit cast throws
   * ClassCastException if the view under cl_mode_call is not one.
   */
  @NonNull
  public final LinearLayout clModeCall;

  @NonNull
  public final LinearLayout clModeIntercom;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so any view class under line1 passes the cast and only its absence makes
   * bind fail.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SeekBar seekMicProgress;

  @NonNull
  public final SeekBar seekVolProgress;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMicProgress;

  @NonNull
  public final TextView tvVolProgress;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private ActivityCallSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFullDuplex, @NonNull ConstraintLayout clHalfDuplex,
      @NonNull LinearLayout clModeCall, @NonNull LinearLayout clModeIntercom,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivBack,
      @NonNull View line1, @NonNull View line2, @NonNull RelativeLayout rlTitle,
      @NonNull SeekBar seekMicProgress, @NonNull SeekBar seekVolProgress,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvDefault, @NonNull TextView tvMicProgress, @NonNull TextView tvVolProgress) {
    this.rootView = rootView;
    this.clFullDuplex = clFullDuplex;
    this.clHalfDuplex = clHalfDuplex;
    this.clModeCall = clModeCall;
    this.clModeIntercom = clModeIntercom;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.rlTitle = rlTitle;
    this.seekMicProgress = seekMicProgress;
    this.seekVolProgress = seekVolProgress;
    this.srl = srl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDefault = tvDefault;
    this.tvMicProgress = tvMicProgress;
    this.tvVolProgress = tvVolProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is left without a parent and without
   * layout params from one.
   */
  @NonNull
  public static ActivityCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never handed to the inflater, because with true it would return the parent, not
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_call_setting, parent, false);
    // Callers must pass a parent whenever attachToParent is true, since addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout or an equivalent one; the root must be a
   * ConstraintLayout and all twenty-one ids must exist beneath it.
   */
  @NonNull
  public static ActivityCallSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, searches, and breaks out of this block on null; leaving the block any
    // other way means the return below ran.
    missingId: {
      id = R.id.cl_full_duplex;
      ConstraintLayout clFullDuplex = ViewBindings.findChildViewById(rootView, id);
      if (clFullDuplex == null) {
        break missingId;
      }

      id = R.id.cl_half_duplex;
      ConstraintLayout clHalfDuplex = ViewBindings.findChildViewById(rootView, id);
      if (clHalfDuplex == null) {
        break missingId;
      }

      id = R.id.cl_mode_call;
      LinearLayout clModeCall = ViewBindings.findChildViewById(rootView, id);
      if (clModeCall == null) {
        break missingId;
      }

      id = R.id.cl_mode_intercom;
      LinearLayout clModeIntercom = ViewBindings.findChildViewById(rootView, id);
      if (clModeIntercom == null) {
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.seek_mic_progress;
      // Type mismatches are not treated as missing: a non-SeekBar under seek_mic_progress throws
      // ClassCastException on assignment rather than breaking out.
      SeekBar seekMicProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekMicProgress == null) {
        break missingId;
      }

      id = R.id.seek_vol_progress;
      SeekBar seekVolProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekVolProgress == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_mic_progress;
      TextView tvMicProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMicProgress == null) {
        break missingId;
      }

      id = R.id.tv_vol_progress;
      TextView tvVolProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVolProgress == null) {
        break missingId;
      }

      // The root cast is checked last, after every child lookup, so a tree with the right children
      // but a different root class fails here with ClassCastException.
      return new ActivityCallSettingBinding((ConstraintLayout) rootView, clFullDuplex,
          clHalfDuplex, clModeCall, clModeIntercom, iv1, iv2, ivBack, line1, line2, rlTitle,
          seekMicProgress, seekVolProgress, srl, tv1, tv2, tv3, tv4, tv5, tvDefault, tvMicProgress,
          tvVolProgress);
    }
    // Turns the numeric id into its resource name, such as "com.velleno.hiai:id/seek_mic_progress",
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv4 and tv_default are both missing, tv4 is searched first and the block
    // exits there, so the message names tv4 alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
