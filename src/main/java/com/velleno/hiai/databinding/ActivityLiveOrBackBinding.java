/*
 * Holds typed references to the views of the activity_live_or_back layout so callers can reach
 * them without their own id lookups. The inflate methods turn the layout resource into a view tree
 * and pass its root to bind. bind looks up each required id beneath that root, wraps the included
 * sub-layouts in their own binding objects, and only then calls the private constructor. Because
 * construction happens only after every lookup succeeds, each view field of a returned instance
 * refers to a live view in that one tree. A single missing id instead aborts bind with a
 * NullPointerException naming that id, and getRoot returns the tree's top RelativeLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.view.RockerOldView;

/**
 * Each instance is tied to one view tree, and its public fields are final, so it cannot be
 * repointed; after re-inflating, a new instance has to come from bind. The static methods keep no
 * state, so nothing is cached or shared between instances.
 */
public final class ActivityLiveOrBackBinding implements ViewBinding {
  /**
   * The top RelativeLayout of the bound tree, returned by getRoot. It is the same object the
   * constructor stores in rlLiveOrBack, so either reference can be used to add or remove the whole
   * screen from a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnObs;

  @NonNull
  public final Button btnObsQuickOpen;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final FrameLayout flModeChange;

  @NonNull
  public final LinearLayout idLayoutPtzOperate;

  /**
   * A binding object for an included sub-layout rather than a raw view. bind finds the include's
   * root by id and passes it to LayoutPtzCruiseBinding.bind, so that sub-layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutPtzCruiseBinding idLayoutPtzOperateCruise;

  @NonNull
  public final LinearLayout idLayoutPtzOperateFocus;

  /**
   * Wraps the view found under id_layout_ptz_operate_watch through LayoutPtzWatchBinding.bind, the
   * same pattern as idLayoutPtzOperateCruise.
   */
  @NonNull
  public final LayoutPtzWatchBinding idLayoutPtzOperateWatch;

  @NonNull
  public final ImageView imgRecording;

  @NonNull
  public final ImageView iv4g;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivCaptureClick;

  @NonNull
  public final ImageView ivIrcut;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivNvrPtzClose;

  @NonNull
  public final ImageView ivPlaybackSound;

  /**
   * Several controls come in pairs with a Land-suffixed twin: playback sound, speed, play and
   * play-back time. Each twin has its own id, and the binding treats the two as unrelated views,
   * keeping nothing in sync between them.
   */
  @NonNull
  public final ImageView ivPlaybackSoundLand;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPlusFoucus;

  /**
   * Typed as TextView, because bind assigns the iv_power lookup to a TextView. If the view under
   * that id were of an unrelated class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final TextView ivPower;

  @NonNull
  public final ImageView ivPtzDown;

  @NonNull
  public final ImageView ivPtzLeft;

  @NonNull
  public final ImageView ivPtzRight;

  @NonNull
  public final ImageView ivPtzUp;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivReduceFocus;

  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final RockerOldView ivRocker;

  @NonNull
  public final ImageView ivShowFullScreen;

  @NonNull
  public final ImageView ivSpeakAnim;

  @NonNull
  public final ImageView landIvAlarm;

  @NonNull
  public final ImageView landIvBackScreen;

  /**
   * Each of the four land* binding fields wraps an included sub-layout. Each is built by its own
   * class's bind from the view found under the matching land_ptz_* id.
   */
  @NonNull
  public final LandLayoutPtzCruiseBinding landPtzCruiseLayout;

  @NonNull
  public final LandLayoutPtzOperateFocusBinding landPtzFocusLayout;

  @NonNull
  public final LandLayoutPtzWatchBinding landPtzWatchLayout;

  /**
   * Bound with LandLayoutPtzOperateBinding although its id is land_ptz_zoom_layout. The pairing of
   * id and binding class is made only in bind, at that lookup.
   */
  @NonNull
  public final LandLayoutPtzOperateBinding landPtzZoomLayout;

  /**
   * landShowPtz and showPtz are separate RelativeLayouts under their own ids. Both are held at
   * once whatever the screen's state, and the binding changes none of their properties.
   */
  @NonNull
  public final RelativeLayout landShowPtz;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout linearRecording;

  @NonNull
  public final LinearLayout liveviewChooseTitle;

  @NonNull
  public final ImageView liveviewMirrorIv;

  @NonNull
  public final ImageView liveviewPeopleIv;

  @NonNull
  public final LinearLayout llControPlayLand;

  @NonNull
  public final LinearLayout llControlPlay;

  @NonNull
  public final LinearLayout llFun;

  @NonNull
  public final LinearLayout llMonitorContent;

  @NonNull
  public final LinearLayout llPtzNvr;

  @NonNull
  public final LinearLayout llSpeakAnim;

  @NonNull
  public final ImageView nightLedIv;

  @NonNull
  public final LinearLayout playbackContent;

  @NonNull
  public final LinearLayout playbackObsControl;

  @NonNull
  public final TextView playbackQuality;

  @NonNull
  public final Button playbackSelectObs;

  @NonNull
  public final Button playbackSelectSd;

  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final TextView playbackSpeedLand;

  @NonNull
  public final ImageView remotePlaybackControlbarPlay;

  @NonNull
  public final ImageView remotePlaybackControlbarPlayLand;

  @NonNull
  public final ImageView rightIvObsStatus;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same object as
   * rootView and the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlLiveOrBack;

  @NonNull
  public final RelativeLayout rlLiveviewChoose;

  @NonNull
  public final RelativeLayout rlMonitorContent;

  @NonNull
  public final RelativeLayout rlPtzDown;

  @NonNull
  public final RelativeLayout rlPtzLeft;

  @NonNull
  public final RelativeLayout rlPtzRight;

  @NonNull
  public final RelativeLayout rlPtzUp;

  /**
   * A second RockerOldView beside ivRocker, found under the rockerView id rather than iv_rocker.
   * Both must exist for bind to succeed.
   */
  @NonNull
  public final RockerOldView rockerView;

  @NonNull
  public final RelativeLayout showPtz;

  /**
   * Monitor comes from the com.welteren device package and is found under single_monitor like any
   * other child. Only the reference is stored; this class calls nothing on it.
   */
  @NonNull
  public final Monitor singleMonitor;

  @NonNull
  public final RelativeLayout smallControlLayout;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDataContent;

  @NonNull
  public final TextView tvLiveview;

  @NonNull
  public final TextView tvPlayBackTime;

  @NonNull
  public final TextView tvPlayBackTimeLand;

  @NonNull
  public final TextView tvPlayback;

  /**
   * Held as a Chronometer, not a plain TextView, so Chronometer's base, start and stop are
   * available on it through this field.
   */
  @NonNull
  public final Chronometer tvRecording;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Typed only as View, so callers get the base View API, such as visibility and background, and
   * nothing text- or image-specific.
   */
  @NonNull
  public final View vLiveLine;

  @NonNull
  public final View vPlaybackLine;

  /**
   * Private, so instances come only from bind, which passes each argument after its null check.
   * The constructor copies the arguments and checks nothing itself. Argument order must match the
   * call in bind exactly: many neighbouring parameters share a type, so a swap would still compile
   * but would store the wrong view.
   */
  private ActivityLiveOrBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnObs,
      @NonNull Button btnObsQuickOpen, @NonNull ImageView btnSet,
      @NonNull FrameLayout contentFrameLayout, @NonNull FrameLayout flModeChange,
      @NonNull LinearLayout idLayoutPtzOperate,
      @NonNull LayoutPtzCruiseBinding idLayoutPtzOperateCruise,
      @NonNull LinearLayout idLayoutPtzOperateFocus,
      @NonNull LayoutPtzWatchBinding idLayoutPtzOperateWatch, @NonNull ImageView imgRecording,
      @NonNull ImageView iv4g, @NonNull ImageView ivCapture, @NonNull ImageView ivCaptureClick,
      @NonNull ImageView ivIrcut, @NonNull ImageView ivLeftBack, @NonNull ImageView ivNoData,
      @NonNull ImageView ivNvrPtzClose, @NonNull ImageView ivPlaybackSound,
      @NonNull ImageView ivPlaybackSoundLand, @NonNull ImageView ivPlus,
      @NonNull ImageView ivPlusFoucus, @NonNull TextView ivPower, @NonNull ImageView ivPtzDown,
      @NonNull ImageView ivPtzLeft, @NonNull ImageView ivPtzRight, @NonNull ImageView ivPtzUp,
      @NonNull ImageView ivReduce, @NonNull ImageView ivReduceFocus,
      @NonNull ImageView ivRightBack, @NonNull RockerOldView ivRocker,
      @NonNull ImageView ivShowFullScreen, @NonNull ImageView ivSpeakAnim,
      @NonNull ImageView landIvAlarm, @NonNull ImageView landIvBackScreen,
      @NonNull LandLayoutPtzCruiseBinding landPtzCruiseLayout,
      @NonNull LandLayoutPtzOperateFocusBinding landPtzFocusLayout,
      @NonNull LandLayoutPtzWatchBinding landPtzWatchLayout,
      @NonNull LandLayoutPtzOperateBinding landPtzZoomLayout,
      @NonNull RelativeLayout landShowPtz, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout linearRecording, @NonNull LinearLayout liveviewChooseTitle,
      @NonNull ImageView liveviewMirrorIv, @NonNull ImageView liveviewPeopleIv,
      @NonNull LinearLayout llControPlayLand, @NonNull LinearLayout llControlPlay,
      @NonNull LinearLayout llFun, @NonNull LinearLayout llMonitorContent,
      @NonNull LinearLayout llPtzNvr, @NonNull LinearLayout llSpeakAnim,
      @NonNull ImageView nightLedIv, @NonNull LinearLayout playbackContent,
      @NonNull LinearLayout playbackObsControl, @NonNull TextView playbackQuality,
      @NonNull Button playbackSelectObs, @NonNull Button playbackSelectSd,
      @NonNull TextView playbackSpeed, @NonNull TextView playbackSpeedLand,
      @NonNull ImageView remotePlaybackControlbarPlay,
      @NonNull ImageView remotePlaybackControlbarPlayLand, @NonNull ImageView rightIvObsStatus,
      @NonNull RelativeLayout rlLiveOrBack, @NonNull RelativeLayout rlLiveviewChoose,
      @NonNull RelativeLayout rlMonitorContent, @NonNull RelativeLayout rlPtzDown,
      @NonNull RelativeLayout rlPtzLeft, @NonNull RelativeLayout rlPtzRight,
      @NonNull RelativeLayout rlPtzUp, @NonNull RockerOldView rockerView,
      @NonNull RelativeLayout showPtz, @NonNull Monitor singleMonitor,
      @NonNull RelativeLayout smallControlLayout, @NonNull TextView tvChannel,
      @NonNull TextView tvDataContent, @NonNull TextView tvLiveview,
      @NonNull TextView tvPlayBackTime, @NonNull TextView tvPlayBackTimeLand,
      @NonNull TextView tvPlayback, @NonNull Chronometer tvRecording,
      @NonNull TextView tvTopTitle, @NonNull View vLiveLine, @NonNull View vPlaybackLine) {
    // rootView and rlLiveOrBack receive the same object from bind: once as the cast root argument
    // and once as the rlLiveOrBack argument.
    this.rootView = rootView;
    this.btnObs = btnObs;
    this.btnObsQuickOpen = btnObsQuickOpen;
    this.btnSet = btnSet;
    this.contentFrameLayout = contentFrameLayout;
    this.flModeChange = flModeChange;
    this.idLayoutPtzOperate = idLayoutPtzOperate;
    this.idLayoutPtzOperateCruise = idLayoutPtzOperateCruise;
    this.idLayoutPtzOperateFocus = idLayoutPtzOperateFocus;
    this.idLayoutPtzOperateWatch = idLayoutPtzOperateWatch;
    this.imgRecording = imgRecording;
    this.iv4g = iv4g;
    this.ivCapture = ivCapture;
    this.ivCaptureClick = ivCaptureClick;
    this.ivIrcut = ivIrcut;
    this.ivLeftBack = ivLeftBack;
    this.ivNoData = ivNoData;
    this.ivNvrPtzClose = ivNvrPtzClose;
    this.ivPlaybackSound = ivPlaybackSound;
    this.ivPlaybackSoundLand = ivPlaybackSoundLand;
    this.ivPlus = ivPlus;
    this.ivPlusFoucus = ivPlusFoucus;
    this.ivPower = ivPower;
    this.ivPtzDown = ivPtzDown;
    this.ivPtzLeft = ivPtzLeft;
    this.ivPtzRight = ivPtzRight;
    this.ivPtzUp = ivPtzUp;
    this.ivReduce = ivReduce;
    this.ivReduceFocus = ivReduceFocus;
    this.ivRightBack = ivRightBack;
    this.ivRocker = ivRocker;
    this.ivShowFullScreen = ivShowFullScreen;
    this.ivSpeakAnim = ivSpeakAnim;
    this.landIvAlarm = landIvAlarm;
    this.landIvBackScreen = landIvBackScreen;
    this.landPtzCruiseLayout = landPtzCruiseLayout;
    this.landPtzFocusLayout = landPtzFocusLayout;
    this.landPtzWatchLayout = landPtzWatchLayout;
    this.landPtzZoomLayout = landPtzZoomLayout;
    this.landShowPtz = landShowPtz;
    this.layoutHeader = layoutHeader;
    this.linearRecording = linearRecording;
    this.liveviewChooseTitle = liveviewChooseTitle;
    this.liveviewMirrorIv = liveviewMirrorIv;
    this.liveviewPeopleIv = liveviewPeopleIv;
    this.llControPlayLand = llControPlayLand;
    this.llControlPlay = llControlPlay;
    this.llFun = llFun;
    this.llMonitorContent = llMonitorContent;
    this.llPtzNvr = llPtzNvr;
    this.llSpeakAnim = llSpeakAnim;
    this.nightLedIv = nightLedIv;
    this.playbackContent = playbackContent;
    this.playbackObsControl = playbackObsControl;
    this.playbackQuality = playbackQuality;
    this.playbackSelectObs = playbackSelectObs;
    this.playbackSelectSd = playbackSelectSd;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeedLand = playbackSpeedLand;
    this.remotePlaybackControlbarPlay = remotePlaybackControlbarPlay;
    this.remotePlaybackControlbarPlayLand = remotePlaybackControlbarPlayLand;
    this.rightIvObsStatus = rightIvObsStatus;
    this.rlLiveOrBack = rlLiveOrBack;
    this.rlLiveviewChoose = rlLiveviewChoose;
    this.rlMonitorContent = rlMonitorContent;
    this.rlPtzDown = rlPtzDown;
    this.rlPtzLeft = rlPtzLeft;
    this.rlPtzRight = rlPtzRight;
    this.rlPtzUp = rlPtzUp;
    this.rockerView = rockerView;
    this.showPtz = showPtz;
    this.singleMonitor = singleMonitor;
    this.smallControlLayout = smallControlLayout;
    this.tvChannel = tvChannel;
    this.tvDataContent = tvDataContent;
    this.tvLiveview = tvLiveview;
    this.tvPlayBackTime = tvPlayBackTime;
    this.tvPlayBackTimeLand = tvPlayBackTimeLand;
    this.tvPlayback = tvPlayback;
    this.tvRecording = tvRecording;
    this.tvTopTitle = tvTopTitle;
    this.vLiveLine = vLiveLine;
    this.vPlaybackLine = vPlaybackLine;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type. A caller can
   * therefore pass it to setContentView or addView, or use RelativeLayout methods, without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. It passes null and false, so the root is inflated detached
   * and without layout params from a parent, and attaching it is left to the caller.
   */
  @NonNull
  public static ActivityLiveOrBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When it is false, parent may be null; a non-null parent is then used by the inflater
   * only to build layout params for the root.
   */
  @NonNull
  public static ActivityLiveOrBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
    // parent. Passing true here would make root refer to parent, and bind would then search and
    // cast the wrong tree.
    View root = inflater.inflate(R.layout.activity_live_or_back, parent, false);
    // Attachment is done by hand after inflating, which keeps root pointing at the layout's top
    // view whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required id is missing, the exception is thrown with root
    // already added to parent, so a caller that catches it is left with that tree attached.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout with every required id beneath it, not only
   * one built by inflate. Each lookup uses ViewBindings.findChildViewById. That call searches the
   * root's children and their descendants but not the root itself, and returns the first match in
   * child order. A duplicated id therefore resolves to whichever copy lies under the earlier
   * child.
   */
  @NonNull
  public static ActivityLiveOrBackBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is declared outside the labeled block so that it still
    // carries the failing id when a break leaves the block.
    int id;
    // A labeled block used as a forward jump: any failed lookup runs break missingId, which skips
    // everything down to the return and lands on the exception code below. Lookups run in a fixed
    // order and only the first missing id is reported. For example, if both iv_4g and tv_channel
    // were absent, the message would name iv_4g, because it is checked earlier.
    missingId: {
      id = R.id.btn_obs;
      // If rootView is not a ViewGroup, findChildViewById returns null here. Such a root fails on
      // this first lookup and is reported as a missing btn_obs.
      ImageView btnObs = ViewBindings.findChildViewById(rootView, id);
      if (btnObs == null) {
        break missingId;
      }

      id = R.id.btn_obs_quick_open;
      // The generic result of findChildViewById is cast to the declared type on assignment. A view
      // of an unrelated class under this id would throw ClassCastException here instead of being
      // reported as missing, and the same holds for every typed lookup below.
      Button btnObsQuickOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnObsQuickOpen == null) {
        break missingId;
      }

      id = R.id.btn_set;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.fl_mode_change;
      FrameLayout flModeChange = ViewBindings.findChildViewById(rootView, id);
      if (flModeChange == null) {
        break missingId;
      }

      id = R.id.id_layout_ptz_operate;
      LinearLayout idLayoutPtzOperate = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutPtzOperate == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View, because the id marks the include's root;
      // that view is then wrapped by the layout's own binding class.
      id = R.id.id_layout_ptz_operate_cruise;
      View idLayoutPtzOperateCruise = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutPtzOperateCruise == null) {
        break missingId;
      }
      // The nested bind is called without any catch. Any exception it throws for its own children
      // leaves this method directly rather than through the missingId path, so the message then
      // comes from the nested class.
      LayoutPtzCruiseBinding binding_idLayoutPtzOperateCruise = LayoutPtzCruiseBinding.bind(idLayoutPtzOperateCruise);

      id = R.id.id_layout_ptz_operate_focus;
      LinearLayout idLayoutPtzOperateFocus = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutPtzOperateFocus == null) {
        break missingId;
      }

      id = R.id.id_layout_ptz_operate_watch;
      View idLayoutPtzOperateWatch = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutPtzOperateWatch == null) {
        break missingId;
      }
      LayoutPtzWatchBinding binding_idLayoutPtzOperateWatch = LayoutPtzWatchBinding.bind(idLayoutPtzOperateWatch);

      id = R.id.img_recording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      id = R.id.iv_4g;
      ImageView iv4g = ViewBindings.findChildViewById(rootView, id);
      if (iv4g == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_capture_click;
      ImageView ivCaptureClick = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureClick == null) {
        break missingId;
      }

      id = R.id.iv_ircut;
      ImageView ivIrcut = ViewBindings.findChildViewById(rootView, id);
      if (ivIrcut == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_nvr_ptz_close;
      ImageView ivNvrPtzClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNvrPtzClose == null) {
        break missingId;
      }

      id = R.id.iv_playback_sound;
      ImageView ivPlaybackSound = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackSound == null) {
        break missingId;
      }

      id = R.id.iv_playback_sound_land;
      ImageView ivPlaybackSoundLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackSoundLand == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_plus_foucus;
      ImageView ivPlusFoucus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusFoucus == null) {
        break missingId;
      }

      id = R.id.iv_power;
      TextView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_ptz_down;
      ImageView ivPtzDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzDown == null) {
        break missingId;
      }

      id = R.id.iv_ptz_left;
      ImageView ivPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzLeft == null) {
        break missingId;
      }

      id = R.id.iv_ptz_right;
      ImageView ivPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzRight == null) {
        break missingId;
      }

      id = R.id.iv_ptz_up;
      ImageView ivPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzUp == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_reduce_focus;
      ImageView ivReduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceFocus == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.iv_rocker;
      RockerOldView ivRocker = ViewBindings.findChildViewById(rootView, id);
      if (ivRocker == null) {
        break missingId;
      }

      id = R.id.iv_show_fullScreen;
      ImageView ivShowFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivShowFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_speak_anim;
      ImageView ivSpeakAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakAnim == null) {
        break missingId;
      }

      id = R.id.land_iv_alarm;
      ImageView landIvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (landIvAlarm == null) {
        break missingId;
      }

      id = R.id.land_iv_back_screen;
      ImageView landIvBackScreen = ViewBindings.findChildViewById(rootView, id);
      if (landIvBackScreen == null) {
        break missingId;
      }

      // The four land_ptz_* includes are found and each is bound right after its own null check.
      // An earlier include is therefore already bound when a later one turns out missing, and that
      // work is discarded because no instance is returned.
      id = R.id.land_ptz_cruise_layout;
      View landPtzCruiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (landPtzCruiseLayout == null) {
        break missingId;
      }
      LandLayoutPtzCruiseBinding binding_landPtzCruiseLayout = LandLayoutPtzCruiseBinding.bind(landPtzCruiseLayout);

      id = R.id.land_ptz_focus_layout;
      View landPtzFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (landPtzFocusLayout == null) {
        break missingId;
      }
      LandLayoutPtzOperateFocusBinding binding_landPtzFocusLayout = LandLayoutPtzOperateFocusBinding.bind(landPtzFocusLayout);

      id = R.id.land_ptz_watch_layout;
      View landPtzWatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (landPtzWatchLayout == null) {
        break missingId;
      }
      LandLayoutPtzWatchBinding binding_landPtzWatchLayout = LandLayoutPtzWatchBinding.bind(landPtzWatchLayout);

      id = R.id.land_ptz_zoom_layout;
      View landPtzZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (landPtzZoomLayout == null) {
        break missingId;
      }
      LandLayoutPtzOperateBinding binding_landPtzZoomLayout = LandLayoutPtzOperateBinding.bind(landPtzZoomLayout);

      id = R.id.land_showPtz;
      RelativeLayout landShowPtz = ViewBindings.findChildViewById(rootView, id);
      if (landShowPtz == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.linear_recording;
      LinearLayout linearRecording = ViewBindings.findChildViewById(rootView, id);
      if (linearRecording == null) {
        break missingId;
      }

      id = R.id.liveview_choose_title;
      LinearLayout liveviewChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveviewChooseTitle == null) {
        break missingId;
      }

      id = R.id.liveview_mirror_iv;
      ImageView liveviewMirrorIv = ViewBindings.findChildViewById(rootView, id);
      if (liveviewMirrorIv == null) {
        break missingId;
      }

      id = R.id.liveview_people_iv;
      ImageView liveviewPeopleIv = ViewBindings.findChildViewById(rootView, id);
      if (liveviewPeopleIv == null) {
        break missingId;
      }

      id = R.id.ll_contro_play_land;
      LinearLayout llControPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (llControPlayLand == null) {
        break missingId;
      }

      id = R.id.ll_control_play;
      LinearLayout llControlPlay = ViewBindings.findChildViewById(rootView, id);
      if (llControlPlay == null) {
        break missingId;
      }

      id = R.id.ll_fun;
      LinearLayout llFun = ViewBindings.findChildViewById(rootView, id);
      if (llFun == null) {
        break missingId;
      }

      id = R.id.ll_monitor_content;
      LinearLayout llMonitorContent = ViewBindings.findChildViewById(rootView, id);
      if (llMonitorContent == null) {
        break missingId;
      }

      id = R.id.ll_ptz_nvr;
      LinearLayout llPtzNvr = ViewBindings.findChildViewById(rootView, id);
      if (llPtzNvr == null) {
        break missingId;
      }

      id = R.id.ll_speak_anim;
      LinearLayout llSpeakAnim = ViewBindings.findChildViewById(rootView, id);
      if (llSpeakAnim == null) {
        break missingId;
      }

      id = R.id.night_led_iv;
      ImageView nightLedIv = ViewBindings.findChildViewById(rootView, id);
      if (nightLedIv == null) {
        break missingId;
      }

      id = R.id.playback_content;
      LinearLayout playbackContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackContent == null) {
        break missingId;
      }

      id = R.id.playback_obs_control;
      LinearLayout playbackObsControl = ViewBindings.findChildViewById(rootView, id);
      if (playbackObsControl == null) {
        break missingId;
      }

      id = R.id.playback_quality;
      TextView playbackQuality = ViewBindings.findChildViewById(rootView, id);
      if (playbackQuality == null) {
        break missingId;
      }

      id = R.id.playback_select_obs;
      Button playbackSelectObs = ViewBindings.findChildViewById(rootView, id);
      if (playbackSelectObs == null) {
        break missingId;
      }

      id = R.id.playback_select_sd;
      Button playbackSelectSd = ViewBindings.findChildViewById(rootView, id);
      if (playbackSelectSd == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playback_speed_land;
      TextView playbackSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedLand == null) {
        break missingId;
      }

      id = R.id.remote_playback_controlbar_play;
      ImageView remotePlaybackControlbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (remotePlaybackControlbarPlay == null) {
        break missingId;
      }

      id = R.id.remote_playback_controlbar_play_land;
      ImageView remotePlaybackControlbarPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (remotePlaybackControlbarPlayLand == null) {
        break missingId;
      }

      id = R.id.right_iv_obs_status;
      ImageView rightIvObsStatus = ViewBindings.findChildViewById(rootView, id);
      if (rightIvObsStatus == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById never returns the root
      // itself. A root that is not a RelativeLayout throws ClassCastException here, after all
      // earlier lookups have succeeded. This step leaves id unchanged, so the root never appears
      // in a missing-id message.
      RelativeLayout rlLiveOrBack = (RelativeLayout) rootView;

      id = R.id.rl_liveview_choose;
      RelativeLayout rlLiveviewChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveviewChoose == null) {
        break missingId;
      }

      id = R.id.rl_monitor_content;
      RelativeLayout rlMonitorContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMonitorContent == null) {
        break missingId;
      }

      id = R.id.rl_ptz_down;
      RelativeLayout rlPtzDown = ViewBindings.findChildViewById(rootView, id);
      if (rlPtzDown == null) {
        break missingId;
      }

      id = R.id.rl_ptz_left;
      RelativeLayout rlPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlPtzLeft == null) {
        break missingId;
      }

      id = R.id.rl_ptz_right;
      RelativeLayout rlPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (rlPtzRight == null) {
        break missingId;
      }

      id = R.id.rl_ptz_up;
      RelativeLayout rlPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (rlPtzUp == null) {
        break missingId;
      }

      id = R.id.rockerView;
      RockerOldView rockerView = ViewBindings.findChildViewById(rootView, id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.showPtz;
      RelativeLayout showPtz = ViewBindings.findChildViewById(rootView, id);
      if (showPtz == null) {
        break missingId;
      }

      id = R.id.single_monitor;
      Monitor singleMonitor = ViewBindings.findChildViewById(rootView, id);
      if (singleMonitor == null) {
        break missingId;
      }

      id = R.id.small_control_layout;
      RelativeLayout smallControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallControlLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_data_content;
      TextView tvDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDataContent == null) {
        break missingId;
      }

      id = R.id.tv_liveview;
      TextView tvLiveview = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveview == null) {
        break missingId;
      }

      id = R.id.tv_play_back_time;
      TextView tvPlayBackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayBackTime == null) {
        break missingId;
      }

      id = R.id.tv_play_back_time_land;
      TextView tvPlayBackTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayBackTimeLand == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      Chronometer tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.v_live_line;
      View vLiveLine = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLine == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every required id has been found and the constructor call
      // below has all its arguments.
      id = R.id.v_playback_line;
      View vPlaybackLine = ViewBindings.findChildViewById(rootView, id);
      if (vPlaybackLine == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast again for the rootView argument; it is
      // the same object passed later in the list as rlLiveOrBack.
      return new ActivityLiveOrBackBinding((RelativeLayout) rootView, btnObs, btnObsQuickOpen,
          btnSet, contentFrameLayout, flModeChange, idLayoutPtzOperate,
          binding_idLayoutPtzOperateCruise, idLayoutPtzOperateFocus,
          binding_idLayoutPtzOperateWatch, imgRecording, iv4g, ivCapture, ivCaptureClick, ivIrcut,
          ivLeftBack, ivNoData, ivNvrPtzClose, ivPlaybackSound, ivPlaybackSoundLand, ivPlus,
          ivPlusFoucus, ivPower, ivPtzDown, ivPtzLeft, ivPtzRight, ivPtzUp, ivReduce, ivReduceFocus,
          ivRightBack, ivRocker, ivShowFullScreen, ivSpeakAnim, landIvAlarm, landIvBackScreen,
          binding_landPtzCruiseLayout, binding_landPtzFocusLayout, binding_landPtzWatchLayout,
          binding_landPtzZoomLayout, landShowPtz, layoutHeader, linearRecording,
          liveviewChooseTitle, liveviewMirrorIv, liveviewPeopleIv, llControPlayLand, llControlPlay,
          llFun, llMonitorContent, llPtzNvr, llSpeakAnim, nightLedIv, playbackContent,
          playbackObsControl, playbackQuality, playbackSelectObs, playbackSelectSd, playbackSpeed,
          playbackSpeedLand, remotePlaybackControlbarPlay, remotePlaybackControlbarPlayLand,
          rightIvObsStatus, rlLiveOrBack, rlLiveviewChoose, rlMonitorContent, rlPtzDown, rlPtzLeft,
          rlPtzRight, rlPtzUp, rockerView, showPtz, singleMonitor, smallControlLayout, tvChannel,
          tvDataContent, tvLiveview, tvPlayBackTime, tvPlayBackTimeLand, tvPlayback, tvRecording,
          tvTopTitle, vLiveLine, vPlaybackLine);
    }
    // This runs only after a break, with id holding the resource that could not be found.
    // getResourceName turns it into a readable name such as "com.velleno.hiai:id/btn_obs" for the
    // exception text. It throws Resources.NotFoundException instead if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a fully populated binding or ends here. A caller
    // that wants to survive a layout mismatch must catch NullPointerException for a missing view,
    // and ClassCastException for a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
