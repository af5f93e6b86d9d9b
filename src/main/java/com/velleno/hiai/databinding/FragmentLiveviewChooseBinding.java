/*
 * Maps the fragment_liveview_choose layout to typed fields: six ImageViews and six LinearLayouts
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing root straight to bind. bind resolves every child by id in a fixed
 * order and stops at the first one it cannot find. A successful call yields a holder whose twelve
 * child fields are all non-null, and an unsuccessful one throws without creating a holder.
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

import com.velleno.hiai.R;

public final class FragmentLiveviewChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivPtz;

  @NonNull
  public final ImageView ivQuality;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout rlCapture;

  @NonNull
  public final LinearLayout rlPtz;

  @NonNull
  public final LinearLayout rlQuality;

  @NonNull
  public final LinearLayout rlRecord;

  @NonNull
  public final LinearLayout rlSound;

  @NonNull
  public final LinearLayout rlSpeak;

  /**
   * Only bind calls this, and only after all twelve children were found; the argument order must
   * match the order bind passes them.
   */
  private FragmentLiveviewChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCapture, @NonNull ImageView ivPtz, @NonNull ImageView ivQuality,
      @NonNull ImageView ivRecord, @NonNull ImageView ivSound, @NonNull ImageView ivSpeak,
      @NonNull LinearLayout rlCapture, @NonNull LinearLayout rlPtz, @NonNull LinearLayout rlQuality,
      @NonNull LinearLayout rlRecord, @NonNull LinearLayout rlSound, @NonNull LinearLayout rlSpeak) {
    this.rootView = rootView;
    this.ivCapture = ivCapture;
    this.ivPtz = ivPtz;
    this.ivQuality = ivQuality;
    this.ivRecord = ivRecord;
    this.ivSound = ivSound;
    this.ivSpeak = ivSpeak;
    this.rlCapture = rlCapture;
    this.rlPtz = rlPtz;
    this.rlQuality = rlQuality;
    this.rlRecord = rlRecord;
    this.rlSound = rlSound;
    this.rlSpeak = rlSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the same view given to bind, so it can be returned from a
    // fragment's view creation.
    return rootView;
  }

  @NonNull
  public static FragmentLiveviewChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the returned
    // root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveviewChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the lines below, because inflating with attach set to true would
    // return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_liveview_choose, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveviewChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the return and falls through to the exception, with id
    // still holding the lookup that failed. If rl_quality were missing, the six ImageView lookups
    // and two LinearLayout lookups pass, id stays R.id.rl_quality, and that name appears in the
    // message.
    missingId: {
      id = R.id.iv_capture;
      // The lookup covers rootView's descendants only; a view with this id but a different class
      // raises ClassCastException here instead of returning null.
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_ptz;
      ImageView ivPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivPtz == null) {
        break missingId;
      }

      id = R.id.iv_quality;
      ImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // The rl_ ids resolve to LinearLayout, so a layout change to another container class would
      // break these assignments.
      id = R.id.rl_capture;
      LinearLayout rlCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlCapture == null) {
        break missingId;
      }

      id = R.id.rl_ptz;
      LinearLayout rlPtz = ViewBindings.findChildViewById(rootView, id);
      if (rlPtz == null) {
        break missingId;
      }

      id = R.id.rl_quality;
      LinearLayout rlQuality = ViewBindings.findChildViewById(rootView, id);
      if (rlQuality == null) {
        break missingId;
      }

      id = R.id.rl_record;
      LinearLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_sound;
      LinearLayout rlSound = ViewBindings.findChildViewById(rootView, id);
      if (rlSound == null) {
        break missingId;
      }

      id = R.id.rl_speak;
      LinearLayout rlSpeak = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeak == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentLiveviewChooseBinding((LinearLayout) rootView, ivCapture, ivPtz, ivQuality,
          ivRecord, ivSound, ivSpeak, rlCapture, rlPtz, rlQuality, rlRecord, rlSound, rlSpeak);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // which replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
