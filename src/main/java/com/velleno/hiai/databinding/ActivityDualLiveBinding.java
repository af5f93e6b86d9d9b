/*
 * Binds the views of the activity_dual_live layout resource to typed final fields, so screen code
 * can reach each widget without doing its own lookups. Either inflate overload inflates that
 * layout and passes the root to bind. A caller can also call bind directly with a root it inflated
 * itself. bind looks up every required id under the root in a fixed order and stops at the first
 * id it cannot find, throwing a NullPointerException that names that id, so an instance exists
 * only when every lookup succeeded. The finished object holds nothing but view references, and
 * getRoot returns the root that the caller must place on screen.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.R;
import com.velleno.hiai.view.EasyMonitorView;
import com.velleno.hiai.view.MuzzleView;
import com.velleno.hiai.view.RockerView;

/**
 * Instances come only from bind, through the private constructor, so each one reflects a single
 * view tree. Binding the same root twice gives two objects that point at the same view instances.
 */
public final class ActivityDualLiveBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the very view passed to bind, cast to
   * LinearLayout, so the top element of the tree must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind looks up. If it is missing, the error names btn_live_landscape even
   * when later ids are missing as well.
   */
  @NonNull
  public final ImageView btnLiveLandscape;

  @NonNull
  public final TextView btnLiveSceneMemory;

  /**
   * Each commonTitle field comes from its own id with the common_title prefix, and each is looked
   * up separately, so every one of these ids must exist somewhere below the root.
   */
  @NonNull
  public final TextView commonTitleContent;

  @NonNull
  public final RelativeLayout commonTitleLayout;

  @NonNull
  public final ImageView commonTitleLeftImage;

  @NonNull
  public final LinearLayout commonTitleLeftLayout;

  @NonNull
  public final ImageView commonTitleRightImage;

  /**
   * A separate ImageView from common_title_right_image2. It has the same type as
   * commonTitleRightImage, so swapping the two in the constructor call would still compile but
   * would bind them the wrong way round.
   */
  @NonNull
  public final ImageView commonTitleRightImage2;

  @NonNull
  public final RelativeLayout commonTitleRightLayout;

  @NonNull
  public final TextView commonTitleRightText;

  /**
   * Typed LinearLayout even though its id ends in btn. bind requires only that the view under
   * dual_live_ptz_back_btn is a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout dualLivePtzBackBtn;

  @NonNull
  public final LinearLayout dualPtzRelocationBtn;

  /**
   * Declared as RelativeLayout, so the view with the id include_mobile_data_tips must be that
   * class or a subclass. Any other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout includeMobileDataTips;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivLiveMonitorChange;

  @NonNull
  public final ImageView ivLiveMonitorClose;

  @NonNull
  public final ImageView ivLivePtzFocusPlus;

  @NonNull
  public final ImageView ivLivePtzFocusReduce;

  @NonNull
  public final ImageView ivLivePtzZoomPlus;

  @NonNull
  public final ImageView ivLivePtzZoomReduce;

  /**
   * ivLiveSpeak and landIvSpeak come from different ids, iv_live_speak and land_iv_speak. They are
   * distinct view objects, so changing one leaves the other as it was.
   */
  @NonNull
  public final ImageView ivLiveSpeak;

  @NonNull
  public final ImageView ivPlaybackSoundLand;

  @NonNull
  public final ImageView ivPlaybackSpeedLand;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView landIvCapture;

  @NonNull
  public final ImageView landIvPlus;

  @NonNull
  public final ImageView landIvPlusBtn;

  /**
   * The field name follows the id land_iv_plus_foucus exactly as written. The R.id constant used
   * in bind must match that spelling or the code will not compile.
   */
  @NonNull
  public final ImageView landIvPlusFoucus;

  @NonNull
  public final ImageView landIvPtz;

  @NonNull
  public final ImageView landIvRecord;

  @NonNull
  public final ImageView landIvReduce;

  @NonNull
  public final ImageView landIvReduceBtn;

  @NonNull
  public final ImageView landIvReduceFocus;

  @NonNull
  public final ImageView landIvSound;

  @NonNull
  public final ImageView landIvSpeak;

  @NonNull
  public final ImageView landLiveBackBtn;

  @NonNull
  public final ImageView landLiveviewMotionIv;

  @NonNull
  public final ImageView landLiveviewPeopleIv;

  @NonNull
  public final LinearLayout landLlQualityChange;

  @NonNull
  public final ImageView landNightLedIv;

  @NonNull
  public final LinearLayout landPtzControlBar;

  @NonNull
  public final LinearLayout landPtzElectronicZoom;

  @NonNull
  public final LinearLayout landPtzFocus;

  @NonNull
  public final LinearLayout landPtzZoom;

  /**
   * RockerView is a project class. bind only checks that the found view can be assigned to this
   * type and does nothing else with it; the same holds for livePtzRocker.
   */
  @NonNull
  public final RockerView landRockerView;

  /**
   * The four quality TextViews are bound from four ids in the order land_tv_quality,
   * land_tv_quality_high, land_tv_quality_low, land_tv_quality_mid, which is also their order in
   * the constructor.
   */
  @NonNull
  public final TextView landTvQuality;

  @NonNull
  public final TextView landTvQualityHigh;

  @NonNull
  public final TextView landTvQualityLow;

  @NonNull
  public final TextView landTvQualityMid;

  @NonNull
  public final TextView landTvZoom;

  /**
   * Each layout-prefixed container is looked up by its own id, whatever its nesting. If one sits
   * inside another, both fields still refer into the same tree.
   */
  @NonNull
  public final LinearLayout layoutDualLivePtzBottom;

  @NonNull
  public final RelativeLayout layoutDualLivePtzTitle;

  @NonNull
  public final LinearLayout layoutLandspaceControlBar;

  @NonNull
  public final RelativeLayout layoutLiveLandscape;

  @NonNull
  public final RelativeLayout layoutLiveMonitor;

  @NonNull
  public final LinearLayout layoutLivePtzElectronicZoom;

  @NonNull
  public final LinearLayout layoutLivePtzMore;

  @NonNull
  public final LinearLayout layoutLivePtzOperateFocus;

  @NonNull
  public final LinearLayout layoutLivePtzSceneMemory;

  @NonNull
  public final LinearLayout layoutLivePtzZoom;

  @NonNull
  public final LinearLayout liveBottomLayout;

  /**
   * The only field typed as plain View, so any view class at live_monitor_border satisfies bind.
   * Only an absent id makes this lookup fail.
   */
  @NonNull
  public final View liveMonitorBorder;

  /**
   * liveMonitorView and liveMonitorViewDown share the EasyMonitorView type and come from
   * live_monitor_view and live_monitor_view_down. Their two name TextViews are bound from two more
   * ids right after them.
   */
  @NonNull
  public final EasyMonitorView liveMonitorView;

  @NonNull
  public final EasyMonitorView liveMonitorViewDown;

  @NonNull
  public final TextView liveMonitorViewDownName;

  @NonNull
  public final TextView liveMonitorViewName;

  @NonNull
  public final RockerView livePtzRocker;

  /**
   * The one ConstraintLayout field, so this class needs the androidx constraintlayout library on
   * the classpath in order to load.
   */
  @NonNull
  public final ConstraintLayout liveShowBtnLayout;

  @NonNull
  public final LinearLayout llControPlayLand;

  @NonNull
  public final LinearLayout llDualLivePagePoints;

  @NonNull
  public final LinearLayout llDualLivePtz;

  @NonNull
  public final LinearLayout llLandspaceBControlBar;

  /**
   * muzzle1 and muzzle2 are both MuzzleView and sit next to each other in the constructor. Their
   * argument order must match the ids muzzle1 and muzzle2, because a swap would still compile.
   */
  @NonNull
  public final MuzzleView muzzle1;

  @NonNull
  public final MuzzleView muzzle2;

  /**
   * Found by the id nsv anywhere below the root. bind does not require it to be a direct child.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ImageView remotePlaybackControlbarPlayLand;

  @NonNull
  public final RelativeLayout rlCameraControl;

  @NonNull
  public final TextView tvQuality;

  /**
   * The last id bind looks up. Reaching it means every earlier lookup has succeeded.
   */
  @NonNull
  public final ViewPager vpDualLiveControl;

  /**
   * Only bind calls this constructor. Its parameters, the field list and the argument list at the
   * end of bind all follow the same alphabetical order by field name. Adding a view means adding
   * it at the same position in all three. Many parameters share a type such as ImageView, so a
   * misplaced argument compiles and silently binds the wrong view to a field.
   */
  private ActivityDualLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLiveLandscape,
                                  @NonNull TextView btnLiveSceneMemory,
                                  @NonNull TextView commonTitleContent,
                                  @NonNull RelativeLayout commonTitleLayout,
                                  @NonNull ImageView commonTitleLeftImage,
                                  @NonNull LinearLayout commonTitleLeftLayout,
                                  @NonNull ImageView commonTitleRightImage,
                                  @NonNull ImageView commonTitleRightImage2,
                                  @NonNull RelativeLayout commonTitleRightLayout,
                                  @NonNull TextView commonTitleRightText,
                                  @NonNull LinearLayout dualLivePtzBackBtn,
                                  @NonNull LinearLayout dualPtzRelocationBtn,
                                  @NonNull RelativeLayout includeMobileDataTips,
                                  @NonNull ImageView ivCapture, @NonNull ImageView ivLiveMonitorChange,
                                  @NonNull ImageView ivLiveMonitorClose,
                                  @NonNull ImageView ivLivePtzFocusPlus,
                                  @NonNull ImageView ivLivePtzFocusReduce,
                                  @NonNull ImageView ivLivePtzZoomPlus,
                                  @NonNull ImageView ivLivePtzZoomReduce, @NonNull ImageView ivLiveSpeak,
                                  @NonNull ImageView ivPlaybackSoundLand,
                                  @NonNull ImageView ivPlaybackSpeedLand, @NonNull ImageView ivSound,
                                  @NonNull ImageView landIvCapture, @NonNull ImageView landIvPlus,
                                  @NonNull ImageView landIvPlusBtn, @NonNull ImageView landIvPlusFoucus,
                                  @NonNull ImageView landIvPtz, @NonNull ImageView landIvRecord,
                                  @NonNull ImageView landIvReduce, @NonNull ImageView landIvReduceBtn,
                                  @NonNull ImageView landIvReduceFocus, @NonNull ImageView landIvSound,
                                  @NonNull ImageView landIvSpeak, @NonNull ImageView landLiveBackBtn,
                                  @NonNull ImageView landLiveviewMotionIv,
                                  @NonNull ImageView landLiveviewPeopleIv,
                                  @NonNull LinearLayout landLlQualityChange,
                                  @NonNull ImageView landNightLedIv,
                                  @NonNull LinearLayout landPtzControlBar,
                                  @NonNull LinearLayout landPtzElectronicZoom,
                                  @NonNull LinearLayout landPtzFocus, @NonNull LinearLayout landPtzZoom,
                                  @NonNull RockerView landRockerView, @NonNull TextView landTvQuality,
                                  @NonNull TextView landTvQualityHigh,
                                  @NonNull TextView landTvQualityLow, @NonNull TextView landTvQualityMid,
                                  @NonNull TextView landTvZoom,
                                  @NonNull LinearLayout layoutDualLivePtzBottom,
                                  @NonNull RelativeLayout layoutDualLivePtzTitle,
                                  @NonNull LinearLayout layoutLandspaceControlBar,
                                  @NonNull RelativeLayout layoutLiveLandscape,
                                  @NonNull RelativeLayout layoutLiveMonitor,
                                  @NonNull LinearLayout layoutLivePtzElectronicZoom,
                                  @NonNull LinearLayout layoutLivePtzMore,
                                  @NonNull LinearLayout layoutLivePtzOperateFocus,
                                  @NonNull LinearLayout layoutLivePtzSceneMemory,
                                  @NonNull LinearLayout layoutLivePtzZoom,
                                  @NonNull LinearLayout liveBottomLayout, @NonNull View liveMonitorBorder,
                                  @NonNull EasyMonitorView liveMonitorView,
                                  @NonNull EasyMonitorView liveMonitorViewDown,
                                  @NonNull TextView liveMonitorViewDownName,
                                  @NonNull TextView liveMonitorViewName,
                                  @NonNull RockerView livePtzRocker,
                                  @NonNull ConstraintLayout liveShowBtnLayout,
                                  @NonNull LinearLayout llControPlayLand,
                                  @NonNull LinearLayout llDualLivePagePoints,
                                  @NonNull LinearLayout llDualLivePtz,
                                  @NonNull LinearLayout llLandspaceBControlBar,
                                  @NonNull MuzzleView muzzle1, @NonNull MuzzleView muzzle2,
                                  @NonNull NestedScrollView nsv,
                                  @NonNull ImageView remotePlaybackControlbarPlayLand,
                                  @NonNull RelativeLayout rlCameraControl, @NonNull TextView tvQuality,
                                  @NonNull ViewPager vpDualLiveControl) {
    // Only copies references and checks nothing. The non-null promise on each field therefore
    // rests on bind having rejected every missing view before this runs.
    this.rootView = rootView;
    this.btnLiveLandscape = btnLiveLandscape;
    this.btnLiveSceneMemory = btnLiveSceneMemory;
    this.commonTitleContent = commonTitleContent;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitleLeftImage = commonTitleLeftImage;
    this.commonTitleLeftLayout = commonTitleLeftLayout;
    this.commonTitleRightImage = commonTitleRightImage;
    this.commonTitleRightImage2 = commonTitleRightImage2;
    this.commonTitleRightLayout = commonTitleRightLayout;
    this.commonTitleRightText = commonTitleRightText;
    this.dualLivePtzBackBtn = dualLivePtzBackBtn;
    this.dualPtzRelocationBtn = dualPtzRelocationBtn;
    this.includeMobileDataTips = includeMobileDataTips;
    this.ivCapture = ivCapture;
    this.ivLiveMonitorChange = ivLiveMonitorChange;
    this.ivLiveMonitorClose = ivLiveMonitorClose;
    this.ivLivePtzFocusPlus = ivLivePtzFocusPlus;
    this.ivLivePtzFocusReduce = ivLivePtzFocusReduce;
    this.ivLivePtzZoomPlus = ivLivePtzZoomPlus;
    this.ivLivePtzZoomReduce = ivLivePtzZoomReduce;
    this.ivLiveSpeak = ivLiveSpeak;
    this.ivPlaybackSoundLand = ivPlaybackSoundLand;
    this.ivPlaybackSpeedLand = ivPlaybackSpeedLand;
    this.ivSound = ivSound;
    this.landIvCapture = landIvCapture;
    this.landIvPlus = landIvPlus;
    this.landIvPlusBtn = landIvPlusBtn;
    this.landIvPlusFoucus = landIvPlusFoucus;
    this.landIvPtz = landIvPtz;
    this.landIvRecord = landIvRecord;
    this.landIvReduce = landIvReduce;
    this.landIvReduceBtn = landIvReduceBtn;
    this.landIvReduceFocus = landIvReduceFocus;
    this.landIvSound = landIvSound;
    this.landIvSpeak = landIvSpeak;
    this.landLiveBackBtn = landLiveBackBtn;
    this.landLiveviewMotionIv = landLiveviewMotionIv;
    this.landLiveviewPeopleIv = landLiveviewPeopleIv;
    this.landLlQualityChange = landLlQualityChange;
    this.landNightLedIv = landNightLedIv;
    this.landPtzControlBar = landPtzControlBar;
    this.landPtzElectronicZoom = landPtzElectronicZoom;
    this.landPtzFocus = landPtzFocus;
    this.landPtzZoom = landPtzZoom;
    this.landRockerView = landRockerView;
    this.landTvQuality = landTvQuality;
    this.landTvQualityHigh = landTvQualityHigh;
    this.landTvQualityLow = landTvQualityLow;
    this.landTvQualityMid = landTvQualityMid;
    this.landTvZoom = landTvZoom;
    this.layoutDualLivePtzBottom = layoutDualLivePtzBottom;
    this.layoutDualLivePtzTitle = layoutDualLivePtzTitle;
    this.layoutLandspaceControlBar = layoutLandspaceControlBar;
    this.layoutLiveLandscape = layoutLiveLandscape;
    this.layoutLiveMonitor = layoutLiveMonitor;
    this.layoutLivePtzElectronicZoom = layoutLivePtzElectronicZoom;
    this.layoutLivePtzMore = layoutLivePtzMore;
    this.layoutLivePtzOperateFocus = layoutLivePtzOperateFocus;
    this.layoutLivePtzSceneMemory = layoutLivePtzSceneMemory;
    this.layoutLivePtzZoom = layoutLivePtzZoom;
    this.liveBottomLayout = liveBottomLayout;
    this.liveMonitorBorder = liveMonitorBorder;
    this.liveMonitorView = liveMonitorView;
    this.liveMonitorViewDown = liveMonitorViewDown;
    this.liveMonitorViewDownName = liveMonitorViewDownName;
    this.liveMonitorViewName = liveMonitorViewName;
    this.livePtzRocker = livePtzRocker;
    this.liveShowBtnLayout = liveShowBtnLayout;
    this.llControPlayLand = llControPlayLand;
    this.llDualLivePagePoints = llDualLivePagePoints;
    this.llDualLivePtz = llDualLivePtz;
    this.llLandspaceBControlBar = llLandspaceBControlBar;
    this.muzzle1 = muzzle1;
    this.muzzle2 = muzzle2;
    this.nsv = nsv;
    this.remotePlaybackControlbarPlayLand = remotePlaybackControlbarPlayLand;
    this.rlCameraControl = rlCameraControl;
    this.tvQuality = tvQuality;
    this.vpDualLiveControl = vpDualLiveControl;
  }

  /**
   * Returns the same LinearLayout on every call. This is the view a caller must place on screen
   * when inflate did not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root neither gets layout parameters from a container nor is
   * attached to one. The caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityDualLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityDualLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off here. A non-null parent still lets the inflater build layout
    // parameters for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_dual_live, parent, false);
    if (attachToParent) {
      // The root is added with the layout parameters it got during inflation, at the end of the
      // parent's children.
      parent.addView(root);
    }
    // bind runs after any attaching. If a view is missing, bind throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts a root the caller inflated from activity_dual_live or from an equivalent tree. The
   * root must be a LinearLayout and must hold every id below, each as a compatible view type.
   */
  @NonNull
  public static ActivityDualLiveBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup is still in scope
    // after the break.
    int id;
    // Lookups run in field order. The first null result breaks out of this block, skips the return
    // and leaves the remaining ids unsearched. Example: if btn_live_landscape is found but
    // btn_live_scene_memory is not, id holds R.id.btn_live_scene_memory at the break, and the
    // thrown message names that id.
    missingId: {
      // id is set before each lookup rather than after, so at a break it always holds the id that
      // was being searched.
      id = R.id.btn_live_landscape;
      // findChildViewById searches only the views below rootView, so the root's own id never
      // counts. If rootView is not a ViewGroup, every lookup returns null and the first id is the
      // one reported. The result is cast to the variable's type when assigned.
      ImageView btnLiveLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveLandscape == null) {
        break missingId;
      }

      id = R.id.btn_live_scene_memory;
      TextView btnLiveSceneMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveSceneMemory == null) {
        break missingId;
      }

      id = R.id.common_title_content;
      TextView commonTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleContent == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      RelativeLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_title_left_image;
      ImageView commonTitleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLeftImage == null) {
        break missingId;
      }

      id = R.id.common_title_left_layout;
      LinearLayout commonTitleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLeftLayout == null) {
        break missingId;
      }

      id = R.id.common_title_right_image;
      ImageView commonTitleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightImage == null) {
        break missingId;
      }

      id = R.id.common_title_right_image2;
      ImageView commonTitleRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightImage2 == null) {
        break missingId;
      }

      id = R.id.common_title_right_layout;
      RelativeLayout commonTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.common_title_right_text;
      TextView commonTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightText == null) {
        break missingId;
      }

      id = R.id.dual_live_ptz_back_btn;
      LinearLayout dualLivePtzBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (dualLivePtzBackBtn == null) {
        break missingId;
      }

      id = R.id.dual_ptz_relocation_btn;
      LinearLayout dualPtzRelocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (dualPtzRelocationBtn == null) {
        break missingId;
      }

      id = R.id.include_mobile_data_tips;
      RelativeLayout includeMobileDataTips = ViewBindings.findChildViewById(rootView, id);
      if (includeMobileDataTips == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_live_monitor_change;
      ImageView ivLiveMonitorChange = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveMonitorChange == null) {
        break missingId;
      }

      id = R.id.iv_live_monitor_close;
      ImageView ivLiveMonitorClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveMonitorClose == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_focus_plus;
      ImageView ivLivePtzFocusPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzFocusPlus == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_focus_reduce;
      ImageView ivLivePtzFocusReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzFocusReduce == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_zoom_plus;
      ImageView ivLivePtzZoomPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzZoomPlus == null) {
        break missingId;
      }

      id = R.id.iv_live_ptz_zoom_reduce;
      ImageView ivLivePtzZoomReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePtzZoomReduce == null) {
        break missingId;
      }

      id = R.id.iv_live_speak;
      ImageView ivLiveSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSpeak == null) {
        break missingId;
      }

      id = R.id.iv_playback_sound_land;
      ImageView ivPlaybackSoundLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackSoundLand == null) {
        break missingId;
      }

      id = R.id.iv_playback_speed_land;
      ImageView ivPlaybackSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackSpeedLand == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // The land-prefixed lookups run after all the iv ones. Like the rest, they are plain id
      // lookups, with no check of visibility.
      id = R.id.land_iv_capture;
      ImageView landIvCapture = ViewBindings.findChildViewById(rootView, id);
      if (landIvCapture == null) {
        break missingId;
      }

      id = R.id.land_iv_plus;
      ImageView landIvPlus = ViewBindings.findChildViewById(rootView, id);
      if (landIvPlus == null) {
        break missingId;
      }

      id = R.id.land_iv_plus_btn;
      ImageView landIvPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (landIvPlusBtn == null) {
        break missingId;
      }

      id = R.id.land_iv_plus_foucus;
      ImageView landIvPlusFoucus = ViewBindings.findChildViewById(rootView, id);
      if (landIvPlusFoucus == null) {
        break missingId;
      }

      id = R.id.land_iv_ptz;
      ImageView landIvPtz = ViewBindings.findChildViewById(rootView, id);
      if (landIvPtz == null) {
        break missingId;
      }

      id = R.id.land_iv_record;
      ImageView landIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (landIvRecord == null) {
        break missingId;
      }

      id = R.id.land_iv_reduce;
      ImageView landIvReduce = ViewBindings.findChildViewById(rootView, id);
      if (landIvReduce == null) {
        break missingId;
      }

      id = R.id.land_iv_reduce_btn;
      ImageView landIvReduceBtn = ViewBindings.findChildViewById(rootView, id);
      if (landIvReduceBtn == null) {
        break missingId;
      }

      id = R.id.land_iv_reduce_focus;
      ImageView landIvReduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (landIvReduceFocus == null) {
        break missingId;
      }

      id = R.id.land_iv_sound;
      ImageView landIvSound = ViewBindings.findChildViewById(rootView, id);
      if (landIvSound == null) {
        break missingId;
      }

      id = R.id.land_iv_speak;
      ImageView landIvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (landIvSpeak == null) {
        break missingId;
      }

      id = R.id.land_live_back_btn;
      ImageView landLiveBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (landLiveBackBtn == null) {
        break missingId;
      }

      id = R.id.land_liveview_motion_iv;
      ImageView landLiveviewMotionIv = ViewBindings.findChildViewById(rootView, id);
      if (landLiveviewMotionIv == null) {
        break missingId;
      }

      id = R.id.land_liveview_people_iv;
      ImageView landLiveviewPeopleIv = ViewBindings.findChildViewById(rootView, id);
      if (landLiveviewPeopleIv == null) {
        break missingId;
      }

      id = R.id.land_ll_quality_change;
      LinearLayout landLlQualityChange = ViewBindings.findChildViewById(rootView, id);
      if (landLlQualityChange == null) {
        break missingId;
      }

      id = R.id.land_night_led_iv;
      ImageView landNightLedIv = ViewBindings.findChildViewById(rootView, id);
      if (landNightLedIv == null) {
        break missingId;
      }

      id = R.id.land_ptz_control_bar;
      LinearLayout landPtzControlBar = ViewBindings.findChildViewById(rootView, id);
      if (landPtzControlBar == null) {
        break missingId;
      }

      id = R.id.land_ptz_electronic_zoom;
      LinearLayout landPtzElectronicZoom = ViewBindings.findChildViewById(rootView, id);
      if (landPtzElectronicZoom == null) {
        break missingId;
      }

      id = R.id.land_ptz_focus;
      LinearLayout landPtzFocus = ViewBindings.findChildViewById(rootView, id);
      if (landPtzFocus == null) {
        break missingId;
      }

      id = R.id.land_ptz_zoom;
      LinearLayout landPtzZoom = ViewBindings.findChildViewById(rootView, id);
      if (landPtzZoom == null) {
        break missingId;
      }

      id = R.id.land_rocker_view;
      RockerView landRockerView = ViewBindings.findChildViewById(rootView, id);
      if (landRockerView == null) {
        break missingId;
      }

      id = R.id.land_tv_quality;
      TextView landTvQuality = ViewBindings.findChildViewById(rootView, id);
      if (landTvQuality == null) {
        break missingId;
      }

      id = R.id.land_tv_quality_high;
      TextView landTvQualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (landTvQualityHigh == null) {
        break missingId;
      }

      id = R.id.land_tv_quality_low;
      TextView landTvQualityLow = ViewBindings.findChildViewById(rootView, id);
      if (landTvQualityLow == null) {
        break missingId;
      }

      id = R.id.land_tv_quality_mid;
      TextView landTvQualityMid = ViewBindings.findChildViewById(rootView, id);
      if (landTvQualityMid == null) {
        break missingId;
      }

      id = R.id.land_tv_zoom;
      TextView landTvZoom = ViewBindings.findChildViewById(rootView, id);
      if (landTvZoom == null) {
        break missingId;
      }

      id = R.id.layout_dual_live_ptz_bottom;
      LinearLayout layoutDualLivePtzBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutDualLivePtzBottom == null) {
        break missingId;
      }

      id = R.id.layout_dual_live_ptz_title;
      RelativeLayout layoutDualLivePtzTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDualLivePtzTitle == null) {
        break missingId;
      }

      id = R.id.layout_landspace_control_bar;
      LinearLayout layoutLandspaceControlBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutLandspaceControlBar == null) {
        break missingId;
      }

      id = R.id.layout_live_landscape;
      RelativeLayout layoutLiveLandscape = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveLandscape == null) {
        break missingId;
      }

      id = R.id.layout_live_monitor;
      RelativeLayout layoutLiveMonitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveMonitor == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_electronic_zoom;
      LinearLayout layoutLivePtzElectronicZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzElectronicZoom == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_more;
      LinearLayout layoutLivePtzMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzMore == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_operate_focus;
      LinearLayout layoutLivePtzOperateFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzOperateFocus == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_scene_memory;
      LinearLayout layoutLivePtzSceneMemory = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzSceneMemory == null) {
        break missingId;
      }

      id = R.id.layout_live_ptz_zoom;
      LinearLayout layoutLivePtzZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePtzZoom == null) {
        break missingId;
      }

      id = R.id.live_bottom_layout;
      LinearLayout liveBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBottomLayout == null) {
        break missingId;
      }

      id = R.id.live_monitor_border;
      View liveMonitorBorder = ViewBindings.findChildViewById(rootView, id);
      if (liveMonitorBorder == null) {
        break missingId;
      }

      id = R.id.live_monitor_view;
      EasyMonitorView liveMonitorView = ViewBindings.findChildViewById(rootView, id);
      if (liveMonitorView == null) {
        break missingId;
      }

      id = R.id.live_monitor_view_down;
      EasyMonitorView liveMonitorViewDown = ViewBindings.findChildViewById(rootView, id);
      if (liveMonitorViewDown == null) {
        break missingId;
      }

      id = R.id.live_monitor_view_down_name;
      TextView liveMonitorViewDownName = ViewBindings.findChildViewById(rootView, id);
      if (liveMonitorViewDownName == null) {
        break missingId;
      }

      id = R.id.live_monitor_view_name;
      TextView liveMonitorViewName = ViewBindings.findChildViewById(rootView, id);
      if (liveMonitorViewName == null) {
        break missingId;
      }

      id = R.id.live_ptz_rocker;
      RockerView livePtzRocker = ViewBindings.findChildViewById(rootView, id);
      if (livePtzRocker == null) {
        break missingId;
      }

      id = R.id.live_show_btn_layout;
      ConstraintLayout liveShowBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveShowBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_contro_play_land;
      LinearLayout llControPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (llControPlayLand == null) {
        break missingId;
      }

      id = R.id.ll_dual_live_page_points;
      LinearLayout llDualLivePagePoints = ViewBindings.findChildViewById(rootView, id);
      if (llDualLivePagePoints == null) {
        break missingId;
      }

      id = R.id.ll_dual_live_ptz;
      LinearLayout llDualLivePtz = ViewBindings.findChildViewById(rootView, id);
      if (llDualLivePtz == null) {
        break missingId;
      }

      id = R.id.ll_landspace_b_control_bar;
      LinearLayout llLandspaceBControlBar = ViewBindings.findChildViewById(rootView, id);
      if (llLandspaceBControlBar == null) {
        break missingId;
      }

      id = R.id.muzzle1;
      MuzzleView muzzle1 = ViewBindings.findChildViewById(rootView, id);
      if (muzzle1 == null) {
        break missingId;
      }

      id = R.id.muzzle2;
      MuzzleView muzzle2 = ViewBindings.findChildViewById(rootView, id);
      if (muzzle2 == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.remote_playback_controlbar_play_land;
      ImageView remotePlaybackControlbarPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (remotePlaybackControlbarPlayLand == null) {
        break missingId;
      }

      id = R.id.rl_camera_control;
      RelativeLayout rlCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraControl == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      // Last lookup. If it passes, every local variable holds a non-null view and control falls
      // through to the return.
      id = R.id.vp_dual_live_control;
      ViewPager vpDualLiveControl = ViewBindings.findChildViewById(rootView, id);
      if (vpDualLiveControl == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a LinearLayout therefore
      // fails with ClassCastException only after all lookups have succeeded.
      return new ActivityDualLiveBinding((LinearLayout) rootView, btnLiveLandscape,
          btnLiveSceneMemory, commonTitleContent, commonTitleLayout, commonTitleLeftImage,
          commonTitleLeftLayout, commonTitleRightImage, commonTitleRightImage2,
          commonTitleRightLayout, commonTitleRightText, dualLivePtzBackBtn, dualPtzRelocationBtn,
          includeMobileDataTips, ivCapture, ivLiveMonitorChange, ivLiveMonitorClose,
          ivLivePtzFocusPlus, ivLivePtzFocusReduce, ivLivePtzZoomPlus, ivLivePtzZoomReduce,
          ivLiveSpeak, ivPlaybackSoundLand, ivPlaybackSpeedLand, ivSound, landIvCapture, landIvPlus,
          landIvPlusBtn, landIvPlusFoucus, landIvPtz, landIvRecord, landIvReduce, landIvReduceBtn,
          landIvReduceFocus, landIvSound, landIvSpeak, landLiveBackBtn, landLiveviewMotionIv,
          landLiveviewPeopleIv, landLlQualityChange, landNightLedIv, landPtzControlBar,
          landPtzElectronicZoom, landPtzFocus, landPtzZoom, landRockerView, landTvQuality,
          landTvQualityHigh, landTvQualityLow, landTvQualityMid, landTvZoom,
          layoutDualLivePtzBottom, layoutDualLivePtzTitle, layoutLandspaceControlBar,
          layoutLiveLandscape, layoutLiveMonitor, layoutLivePtzElectronicZoom, layoutLivePtzMore,
          layoutLivePtzOperateFocus, layoutLivePtzSceneMemory, layoutLivePtzZoom, liveBottomLayout,
          liveMonitorBorder, liveMonitorView, liveMonitorViewDown, liveMonitorViewDownName,
          liveMonitorViewName, livePtzRocker, liveShowBtnLayout, llControPlayLand,
          llDualLivePagePoints, llDualLivePtz, llLandspaceBControlBar, muzzle1, muzzle2, nsv,
          remotePlaybackControlbarPlayLand, rlCameraControl, tvQuality, vpDualLiveControl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, so the message shows which entry is missing. If the id is not a
    // resource of this context, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise. A caller that wants to
    // tolerate a missing view has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
