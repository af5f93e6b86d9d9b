/*
 * Binds the portrait speak layout, a ConstraintLayout root that also serves as llSpeakNvr, to
 * typed fields. The fields cover a change-speak button with its icon and label, the close and talk
 * icons, the hold-to-talk and title labels, and a plain view_speak view. Both inflate overloads
 * route through bind, which looks up the eight child ids in field order and throws on the first
 * one absent. The holder is immutable once built and shares its views with the inflated hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutNvrSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnChangeSpeak;

  @NonNull
  public final ImageView imgChangeSpeak;

  @NonNull
  public final ImageView ivNvrSpeakClose;

  @NonNull
  public final ImageView ivPlayviewTalkBtn;

  @NonNull
  public final ImageView ivPlayviewTalking;

  @NonNull
  public final ConstraintLayout llSpeakNvr;

  @NonNull
  public final TextView tvChangeSpeak;

  @NonNull
  public final TextView tvIntercomHoldTalk;

  @NonNull
  public final TextView tvSpeakTitle;

  @NonNull
  public final View viewSpeak;

  /**
   * llSpeakNvr and rootView receive the same ConstraintLayout from bind.
   */
  private LayoutNvrSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnChangeSpeak, @NonNull ImageView imgChangeSpeak,
      @NonNull ImageView ivNvrSpeakClose, @NonNull ImageView ivPlayviewTalkBtn,
      @NonNull ImageView ivPlayviewTalking, @NonNull ConstraintLayout llSpeakNvr,
      @NonNull TextView tvChangeSpeak, @NonNull TextView tvIntercomHoldTalk,
      @NonNull TextView tvSpeakTitle, @NonNull View viewSpeak) {
    this.rootView = rootView;
    this.btnChangeSpeak = btnChangeSpeak;
    this.imgChangeSpeak = imgChangeSpeak;
    this.ivNvrSpeakClose = ivNvrSpeakClose;
    this.ivPlayviewTalkBtn = ivPlayviewTalkBtn;
    this.ivPlayviewTalking = ivPlayviewTalking;
    this.llSpeakNvr = llSpeakNvr;
    this.tvChangeSpeak = tvChangeSpeak;
    this.tvIntercomHoldTalk = tvIntercomHoldTalk;
    this.tvSpeakTitle = tvSpeakTitle;
    this.viewSpeak = viewSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNvrSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNvrSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView afterwards,
    // so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_nvr_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNvrSpeakBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so a break carries out the id that failed. The search
    // stops at the first miss: if tv_speak_title and view_speak are both absent, only
    // tv_speak_title is reported, because view_speak is never searched.
    missingId: {
      id = R.id.btn_change_speak;
      LinearLayout btnChangeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSpeak == null) {
        break missingId;
      }

      id = R.id.img_change_speak;
      ImageView imgChangeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeSpeak == null) {
        break missingId;
      }

      id = R.id.iv_nvr_speak_close;
      ImageView ivNvrSpeakClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNvrSpeakClose == null) {
        break missingId;
      }

      id = R.id.iv_playview_talk_btn;
      ImageView ivPlayviewTalkBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayviewTalkBtn == null) {
        break missingId;
      }

      id = R.id.iv_playview_talking;
      ImageView ivPlayviewTalking = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayviewTalking == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById only looks below rootView and the
      // root cannot find itself. A non-ConstraintLayout root throws ClassCastException here, after
      // five children were already found.
      ConstraintLayout llSpeakNvr = (ConstraintLayout) rootView;

      id = R.id.tv_change_speak;
      TextView tvChangeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeak == null) {
        break missingId;
      }

      id = R.id.tv_intercom_hold_talk;
      TextView tvIntercomHoldTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvIntercomHoldTalk == null) {
        break missingId;
      }

      id = R.id.tv_speak_title;
      TextView tvSpeakTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTitle == null) {
        break missingId;
      }

      id = R.id.view_speak;
      // viewSpeak is typed as plain View, so any class of view with this id is accepted without a
      // cast failure.
      View viewSpeak = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeak == null) {
        break missingId;
      }

      // Built only after all eight lookups returned non-null, so every public field is set.
      return new LayoutNvrSpeakBinding((ConstraintLayout) rootView, btnChangeSpeak, imgChangeSpeak,
          ivNvrSpeakClose, ivPlayviewTalkBtn, ivPlayviewTalking, llSpeakNvr, tvChangeSpeak,
          tvIntercomHoldTalk, tvSpeakTitle, viewSpeak);
    }
    // Resolves the int id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
