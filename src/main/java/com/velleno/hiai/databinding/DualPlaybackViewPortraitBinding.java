/*
 * Inflates or wraps the dual_playback_view_portrait layout and holds typed references to its
 * LinearLayout root and nineteen of its descendant views. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order. It then either builds the binding through the
 * private constructor or throws a NullPointerException naming the first id it could not find.
 * Every field is final and set once, so the views a binding points to never change after it is
 * created.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.ZFTimeLineView;

public final class DualPlaybackViewPortraitBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it so the caller can set it as
   * content or add it to a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1x;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgRecording;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final ImageView ivCaptureClick;

  @NonNull
  public final LinearLayout linearRecording;

  @NonNull
  public final LinearLayout noPlaybackControl;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Comes from the app's own view package. bind only checks that a view exists under
   * time_line_view and has this type, and configures nothing on it.
   */
  @NonNull
  public final ZFTimeLineView timeLineView;

  @NonNull
  public final TextView tvDataContent;

  @NonNull
  public final TextView tvDataHelp;

  @NonNull
  public final TextView tvDay;

  /**
   * Typed Chronometer rather than TextView. findChildViewById returns a generic type, so a layout
   * with a plain TextView under tv_recording would throw ClassCastException at its assignment in
   * bind.
   */
  @NonNull
  public final Chronometer tvRecording;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only path to an instance and every argument has already been checked
   * non-null. The parameter order must match the argument order of the new call in bind.
   */
  private DualPlaybackViewPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img1x, @NonNull ImageView imgFullScreen, @NonNull ImageView imgNext,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgPlay, @NonNull ImageView imgPre,
      @NonNull ImageView imgRecord, @NonNull ImageView imgRecording, @NonNull ImageView imgSound,
      @NonNull ImageView ivCaptureClick, @NonNull LinearLayout linearRecording,
      @NonNull LinearLayout noPlaybackControl, @NonNull RelativeLayout rlLayout,
      @NonNull ZFTimeLineView timeLineView, @NonNull TextView tvDataContent,
      @NonNull TextView tvDataHelp, @NonNull TextView tvDay, @NonNull Chronometer tvRecording,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.img1x = img1x;
    this.imgFullScreen = imgFullScreen;
    this.imgNext = imgNext;
    this.imgPhoto = imgPhoto;
    this.imgPlay = imgPlay;
    this.imgPre = imgPre;
    this.imgRecord = imgRecord;
    this.imgRecording = imgRecording;
    this.imgSound = imgSound;
    this.ivCaptureClick = ivCaptureClick;
    this.linearRecording = linearRecording;
    this.noPlaybackControl = noPlaybackControl;
    this.rlLayout = rlLayout;
    this.timeLineView = timeLineView;
    this.tvDataContent = tvDataContent;
    this.tvDataHelp = tvDataHelp;
    this.tvDay = tvDay;
    this.tvRecording = tvRecording;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and nothing is
   * attached. The caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static DualPlaybackViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static DualPlaybackViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // for the root. The view is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.dual_playback_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose descendants carry all nineteen ids.
   * Otherwise this throws a NullPointerException for a missing id, or a ClassCastException at a
   * typed assignment or at the root cast.
   */
  @NonNull
  public static DualPlaybackViewPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in constructor-parameter order and stop at the first null, so ids after a
    // missing one are never searched.
    missingId: {
      id = R.id.img_1x;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. If two descendants share an id,
      // the first one found in child order is bound.
      ImageView img1x = ViewBindings.findChildViewById(rootView, id);
      if (img1x == null) {
        break missingId;
      }

      id = R.id.img_full_screen;
      ImageView imgFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.img_recording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      id = R.id.img_sound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.iv_capture_click;
      ImageView ivCaptureClick = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureClick == null) {
        break missingId;
      }

      id = R.id.linear_recording;
      LinearLayout linearRecording = ViewBindings.findChildViewById(rootView, id);
      if (linearRecording == null) {
        break missingId;
      }

      id = R.id.no_playback_control;
      LinearLayout noPlaybackControl = ViewBindings.findChildViewById(rootView, id);
      if (noPlaybackControl == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      ZFTimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.tv_data_content;
      TextView tvDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDataContent == null) {
        break missingId;
      }

      id = R.id.tv_data_help;
      TextView tvDataHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHelp == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      Chronometer tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast still requires the root itself
      // to be a LinearLayout, which no lookup checks.
      return new DualPlaybackViewPortraitBinding((LinearLayout) rootView, img1x, imgFullScreen,
          imgNext, imgPhoto, imgPlay, imgPre, imgRecord, imgRecording, imgSound, ivCaptureClick,
          linearRecording, noPlaybackControl, rlLayout, timeLineView, tvDataContent, tvDataHelp,
          tvDay, tvRecording, tvTime);
    }
    // Example: if img_1x and img_full_screen are found but img_next is not, id still equals
    // R.id.img_next here. getResourceName expands it to a full name of the form
    // package:id/img_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported even when several are absent, because the search ended
    // at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
