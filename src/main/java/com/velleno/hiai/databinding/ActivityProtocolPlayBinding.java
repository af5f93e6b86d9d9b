/*
 * Binds the views of the activity_protocol_play layout to typed fields, so callers can reach each
 * one without repeated lookups. Both inflate overloads build R.layout.activity_protocol_play and
 * hand its root to bind. bind resolves every required child id in a fixed order and only then
 * calls the private constructor. Callers can inflate afresh or call bind on a view tree they
 * already hold; either way the result keeps one final reference per bound id plus the root. A
 * missing child stops binding with an exception that names the first absent id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;

/**
 * All references are final, so an instance stays tied to the tree it was bound from; a different
 * tree needs a fresh inflate or bind call.
 */
public final class ActivityProtocolPlayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton audioBtn;

  @NonNull
  public final TextView countTime;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final ImageView idImagePlay;

  @NonNull
  public final ImageView idVideoImage;

  @NonNull
  public final RelativeLayout idVideoLayout;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView landCountTime;

  @NonNull
  public final TextView landCurrTime;

  @NonNull
  public final RelativeLayout landFlModeChange;

  @NonNull
  public final ImageView landIvLeftBack;

  @NonNull
  public final LinearLayout landLlDelPhoto;

  @NonNull
  public final LinearLayout landLlSeekbar;

  @NonNull
  public final LinearLayout landLlSharePhoto;

  /**
   * landSeekBar and seekBar come from different ids, so they are two separate SeekBar instances;
   * this class does nothing to keep their progress in step.
   */
  @NonNull
  public final SeekBar landSeekBar;

  @NonNull
  public final TextView landTvTopDate;

  @NonNull
  public final LinearLayout llDelPhoto;

  @NonNull
  public final LinearLayout llSeekbar;

  @NonNull
  public final LinearLayout llSharePhoto;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final ImageButton screenShotBtn;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as Monitor, so the view carrying single_monitor must be a Monitor; the generic lookup in
   * bind casts on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final Monitor singleMonitor;

  @NonNull
  public final TextView tvTopDate;

  @NonNull
  public final TextView tvTopTime;

  @NonNull
  public final RelativeLayout videoHeader;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null;
   * arguments are positional and must stay in the same order as the call at the end of bind.
   */
  private ActivityProtocolPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton audioBtn, @NonNull TextView countTime, @NonNull TextView currTime,
      @NonNull LinearLayout flBottom, @NonNull ImageView idImagePlay,
      @NonNull ImageView idVideoImage, @NonNull RelativeLayout idVideoLayout,
      @NonNull ImageView ivLeftBack, @NonNull TextView landCountTime,
      @NonNull TextView landCurrTime, @NonNull RelativeLayout landFlModeChange,
      @NonNull ImageView landIvLeftBack, @NonNull LinearLayout landLlDelPhoto,
      @NonNull LinearLayout landLlSeekbar, @NonNull LinearLayout landLlSharePhoto,
      @NonNull SeekBar landSeekBar, @NonNull TextView landTvTopDate,
      @NonNull LinearLayout llDelPhoto, @NonNull LinearLayout llSeekbar,
      @NonNull LinearLayout llSharePhoto, @NonNull ImageButton playBtn,
      @NonNull ImageButton screenShotBtn, @NonNull SeekBar seekBar, @NonNull Monitor singleMonitor,
      @NonNull TextView tvTopDate, @NonNull TextView tvTopTime, @NonNull RelativeLayout videoHeader) {
    this.rootView = rootView;
    this.audioBtn = audioBtn;
    this.countTime = countTime;
    this.currTime = currTime;
    this.flBottom = flBottom;
    this.idImagePlay = idImagePlay;
    this.idVideoImage = idVideoImage;
    this.idVideoLayout = idVideoLayout;
    this.ivLeftBack = ivLeftBack;
    this.landCountTime = landCountTime;
    this.landCurrTime = landCurrTime;
    this.landFlModeChange = landFlModeChange;
    this.landIvLeftBack = landIvLeftBack;
    this.landLlDelPhoto = landLlDelPhoto;
    this.landLlSeekbar = landLlSeekbar;
    this.landLlSharePhoto = landLlSharePhoto;
    this.landSeekBar = landSeekBar;
    this.landTvTopDate = landTvTopDate;
    this.llDelPhoto = llDelPhoto;
    this.llSeekbar = llSeekbar;
    this.llSharePhoto = llSharePhoto;
    this.playBtn = playBtn;
    this.screenShotBtn = screenShotBtn;
    this.seekBar = seekBar;
    this.singleMonitor = singleMonitor;
    this.tvTopDate = tvTopDate;
    this.tvTopTime = tvTopTime;
    this.videoHeader = videoHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityProtocolPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested; parent is still passed
    // so the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_protocol_play, parent, false);
    // Attaching is done by hand after inflation, which needs a non-null parent whenever
    // attachToParent is true; with a null parent this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether inflated here or supplied by the caller, the views are resolved the same way through
    // bind.
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every successful path returns from inside this block; control leaves it only through a
    // break, with id holding the lookup that failed.
    missingId: {
      // Lookups run in the listed order and the first null stops the scan, so only the earliest
      // missing id is reported: with audioBtn found but count_time absent, the exception names
      // count_time and nothing after it is checked.
      id = R.id.audioBtn;
      ImageButton audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

      id = R.id.count_time;
      TextView countTime = ViewBindings.findChildViewById(rootView, id);
      if (countTime == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.id_image_Play;
      ImageView idImagePlay = ViewBindings.findChildViewById(rootView, id);
      if (idImagePlay == null) {
        break missingId;
      }

      id = R.id.id_video_image;
      ImageView idVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (idVideoImage == null) {
        break missingId;
      }

      id = R.id.id_videoLayout;
      RelativeLayout idVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idVideoLayout == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.land_count_time;
      TextView landCountTime = ViewBindings.findChildViewById(rootView, id);
      if (landCountTime == null) {
        break missingId;
      }

      id = R.id.land_curr_time;
      TextView landCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (landCurrTime == null) {
        break missingId;
      }

      id = R.id.land_fl_mode_change;
      RelativeLayout landFlModeChange = ViewBindings.findChildViewById(rootView, id);
      if (landFlModeChange == null) {
        break missingId;
      }

      id = R.id.land_iv_left_back;
      ImageView landIvLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (landIvLeftBack == null) {
        break missingId;
      }

      id = R.id.land_ll_del_photo;
      LinearLayout landLlDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (landLlDelPhoto == null) {
        break missingId;
      }

      id = R.id.land_ll_seekbar;
      LinearLayout landLlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (landLlSeekbar == null) {
        break missingId;
      }

      id = R.id.land_ll_share_photo;
      LinearLayout landLlSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (landLlSharePhoto == null) {
        break missingId;
      }

      id = R.id.land_seekBar;
      SeekBar landSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (landSeekBar == null) {
        break missingId;
      }

      id = R.id.land_tv_top_date;
      TextView landTvTopDate = ViewBindings.findChildViewById(rootView, id);
      if (landTvTopDate == null) {
        break missingId;
      }

      id = R.id.ll_del_photo;
      LinearLayout llDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llDelPhoto == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      LinearLayout llSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_share_photo;
      LinearLayout llSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSharePhoto == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.screenShotBtn;
      ImageButton screenShotBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenShotBtn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.single_monitor;
      Monitor singleMonitor = ViewBindings.findChildViewById(rootView, id);
      if (singleMonitor == null) {
        break missingId;
      }

      id = R.id.tv_top_date;
      TextView tvTopDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDate == null) {
        break missingId;
      }

      id = R.id.tv_top_time;
      TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.video_header;
      RelativeLayout videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; the root has no id check, so a
      // different root type fails here with ClassCastException rather than with the named
      // exception below.
      return new ActivityProtocolPlayBinding((RelativeLayout) rootView, audioBtn, countTime,
          currTime, flBottom, idImagePlay, idVideoImage, idVideoLayout, ivLeftBack, landCountTime,
          landCurrTime, landFlModeChange, landIvLeftBack, landLlDelPhoto, landLlSeekbar,
          landLlSharePhoto, landSeekBar, landTvTopDate, llDelPhoto, llSeekbar, llSharePhoto, playBtn,
          screenShotBtn, seekBar, singleMonitor, tvTopDate, tvTopTime, videoHeader);
    }
    // getResourceName turns the integer id into its package:type/entry form for a readable
    // message; if only the last lookup failed, it ends in id/video_header.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException, so code that handles a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
