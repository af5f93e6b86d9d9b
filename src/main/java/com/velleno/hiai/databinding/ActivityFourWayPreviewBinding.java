/*
 * Holds typed references to every view in the activity_four_way_preview layout, so callers use
 * fields instead of looking views up by id. inflate builds the view tree from that layout and
 * hands the root to bind. bind looks up each required id under the root in a fixed order, then
 * either builds the holder or throws an exception naming the first id it could not find. Eight of
 * the entries are included sub-layouts, which bind wraps in their own binding classes before
 * storing them. All fields are final and set once by the private constructor, so an instance
 * always reflects one view tree.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityFourWayPreviewBinding implements ViewBinding {
    /**
     * The top view of the tree, returned by getRoot; bind casts whatever root view it is given to
     * this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is required: bind builds an instance only after each lookup returned a
     * view, so none of them is ever null.
     */
    @NonNull
    public final FrameLayout contentFrameLayout;

    @NonNull
    public final FrameLayout flModeChange;

    /**
     * An included sub-layout held as its binding rather than as a raw view. bind finds the view
     * under id_layout_ptz_operate and passes it to LayoutPtzZoomBinding.bind, so that include's
     * inner views are reached through this object.
     */
    @NonNull
    public final LayoutPtzZoomBinding idLayoutPtzOperate;

    @NonNull
    public final LayoutPtzCruiseBinding idLayoutPtzOperateCruise;

    @NonNull
    public final LayoutPtzFocusBinding idLayoutPtzOperateFocus;

    @NonNull
    public final LayoutPtzWatchBinding idLayoutPtzOperateWatch;

    @NonNull
    public final ImageView ivIrcut;

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final ImageView ivPlaybackSound;

    @NonNull
    public final ImageView ivPlaybackSoundLand;

    @NonNull
    public final ImageView ivPtzDown;

    @NonNull
    public final ImageView ivPtzLeft;

    @NonNull
    public final ImageView ivPtzRight;

    @NonNull
    public final ImageView ivPtzUp;

    @NonNull
    public final ImageView ivShowFullScreen;

    @NonNull
    public final ImageView ivSpeakAnim;

    @NonNull
    public final ImageView landIvBackScreen;

    /**
     * Like the id_layout_ptz_operate group, the four land_ptz_* includes are bindings built from
     * the view found under their id, not the views themselves.
     */
    @NonNull
    public final LandLayoutPtzCruiseBinding landPtzCruiseLayout;

    @NonNull
    public final LandLayoutPtzOperateFocusBinding landPtzFocusLayout;

    @NonNull
    public final LandLayoutPtzWatchBinding landPtzWatchLayout;

    @NonNull
    public final LandLayoutPtzOperateBinding landPtzZoomLayout;

    @NonNull
    public final RelativeLayout landShowPtz;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final LinearLayout liveviewChooseTitle;

    @NonNull
    public final LinearLayout llControPlayLand;

    @NonNull
    public final LinearLayout llControlPlay;

    @NonNull
    public final LinearLayout llMonitorContent;

    @NonNull
    public final LinearLayout llSpeakAnim;

    @NonNull
    public final ImageView remotePlaybackControlbarPlay;

    @NonNull
    public final ImageView remotePlaybackControlbarPlayLand;

    @NonNull
    public final RelativeLayout rlLiveviewChoose;

    @NonNull
    public final RelativeLayout rlMonitorContent;

    @NonNull
    public final RelativeLayout showPtz;

    @NonNull
    public final Monitor singleMonitor;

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

    @NonNull
    public final TextView tvTopTitle;

    /**
     * Typed as plain View, so any view class under v_live_line is accepted without a cast failure.
     */
    @NonNull
    public final View vLiveLine;

    @NonNull
    public final View vPlaybackLine;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup succeeded. The argument order must match the call in bind exactly, because many
     * parameters share a type and a swapped pair would still compile.
     */
    private ActivityFourWayPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout contentFrameLayout, @NonNull FrameLayout flModeChange,
            @NonNull LayoutPtzZoomBinding idLayoutPtzOperate,
            @NonNull LayoutPtzCruiseBinding idLayoutPtzOperateCruise,
            @NonNull LayoutPtzFocusBinding idLayoutPtzOperateFocus,
            @NonNull LayoutPtzWatchBinding idLayoutPtzOperateWatch, @NonNull ImageView ivIrcut,
            @NonNull ImageView ivLeftBack, @NonNull ImageView ivPlaybackSound,
            @NonNull ImageView ivPlaybackSoundLand, @NonNull ImageView ivPtzDown,
            @NonNull ImageView ivPtzLeft, @NonNull ImageView ivPtzRight,
            @NonNull ImageView ivPtzUp, @NonNull ImageView ivShowFullScreen,
            @NonNull ImageView ivSpeakAnim, @NonNull ImageView landIvBackScreen,
            @NonNull LandLayoutPtzCruiseBinding landPtzCruiseLayout,
            @NonNull LandLayoutPtzOperateFocusBinding landPtzFocusLayout,
            @NonNull LandLayoutPtzWatchBinding landPtzWatchLayout,
            @NonNull LandLayoutPtzOperateBinding landPtzZoomLayout,
            @NonNull RelativeLayout landShowPtz, @NonNull RelativeLayout layoutHeader,
            @NonNull LinearLayout liveviewChooseTitle, @NonNull LinearLayout llControPlayLand,
            @NonNull LinearLayout llControlPlay, @NonNull LinearLayout llMonitorContent,
            @NonNull LinearLayout llSpeakAnim, @NonNull ImageView remotePlaybackControlbarPlay,
            @NonNull ImageView remotePlaybackControlbarPlayLand,
            @NonNull RelativeLayout rlLiveviewChoose, @NonNull RelativeLayout rlMonitorContent,
            @NonNull RelativeLayout showPtz, @NonNull Monitor singleMonitor,
            @NonNull TextView tvChannel, @NonNull TextView tvDataContent,
            @NonNull TextView tvLiveview, @NonNull TextView tvPlayBackTime,
            @NonNull TextView tvPlayBackTimeLand, @NonNull TextView tvPlayback,
            @NonNull TextView tvTopTitle, @NonNull View vLiveLine, @NonNull View vPlaybackLine) {
        this.rootView = rootView;
        this.contentFrameLayout = contentFrameLayout;
        this.flModeChange = flModeChange;
        this.idLayoutPtzOperate = idLayoutPtzOperate;
        this.idLayoutPtzOperateCruise = idLayoutPtzOperateCruise;
        this.idLayoutPtzOperateFocus = idLayoutPtzOperateFocus;
        this.idLayoutPtzOperateWatch = idLayoutPtzOperateWatch;
        this.ivIrcut = ivIrcut;
        this.ivLeftBack = ivLeftBack;
        this.ivPlaybackSound = ivPlaybackSound;
        this.ivPlaybackSoundLand = ivPlaybackSoundLand;
        this.ivPtzDown = ivPtzDown;
        this.ivPtzLeft = ivPtzLeft;
        this.ivPtzRight = ivPtzRight;
        this.ivPtzUp = ivPtzUp;
        this.ivShowFullScreen = ivShowFullScreen;
        this.ivSpeakAnim = ivSpeakAnim;
        this.landIvBackScreen = landIvBackScreen;
        this.landPtzCruiseLayout = landPtzCruiseLayout;
        this.landPtzFocusLayout = landPtzFocusLayout;
        this.landPtzWatchLayout = landPtzWatchLayout;
        this.landPtzZoomLayout = landPtzZoomLayout;
        this.landShowPtz = landShowPtz;
        this.layoutHeader = layoutHeader;
        this.liveviewChooseTitle = liveviewChooseTitle;
        this.llControPlayLand = llControPlayLand;
        this.llControlPlay = llControlPlay;
        this.llMonitorContent = llMonitorContent;
        this.llSpeakAnim = llSpeakAnim;
        this.remotePlaybackControlbarPlay = remotePlaybackControlbarPlay;
        this.remotePlaybackControlbarPlayLand = remotePlaybackControlbarPlayLand;
        this.rlLiveviewChoose = rlLiveviewChoose;
        this.rlMonitorContent = rlMonitorContent;
        this.showPtz = showPtz;
        this.singleMonitor = singleMonitor;
        this.tvChannel = tvChannel;
        this.tvDataContent = tvDataContent;
        this.tvLiveview = tvLiveview;
        this.tvPlayBackTime = tvPlayBackTime;
        this.tvPlayBackTimeLand = tvPlayBackTimeLand;
        this.tvPlayback = tvPlayback;
        this.tvTopTitle = tvTopTitle;
        this.vLiveLine = vLiveLine;
        this.vPlaybackLine = vPlaybackLine;
    }

    /**
     * Returns the same RelativeLayout that bind received, ready to pass to setContentView or to
     * add to a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the tree is inflated detached and is not added anywhere; the caller
     * must attach getRoot itself.
     */
    @NonNull
    public static ActivityFourWayPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lets the inflater build layout params for the root that suit that parent, even though
     * attaching is handled separately below.
     */
    @NonNull
    public static ActivityFourWayPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent. If the inflater attached it, the returned view would be parent, and bind
        // would search and cast the wrong tree.
        View root = inflater.inflate(R.layout.activity_four_way_preview, parent, false);
        // The root is added with addView only after inflation finishes, so parent receives it
        // once, and only when the caller asked for it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup is delegated to bind, so inflate and bind fail in the same way when a view
        // is missing.
        return bind(root);
    }

    /**
     * Wires every field from a tree that is already inflated, for example one set with
     * setContentView. rootView must be a RelativeLayout and must contain all 43 ids looked up
     * below, or the call throws.
     */
    @NonNull
    public static ActivityFourWayPreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block replaces nested ifs: any break skips the return and falls through to
        // the throw, with id still holding the id that failed. Lookups stop at the first miss, so
        // if both tv_channel and tv_top_title are absent, only tv_channel is reported.
        missingId: {
            id = R.id.content_frame_layout;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // the id; the id of rootView itself is not matched.
            FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentFrameLayout == null) {
                break missingId;
            }

            id = R.id.fl_mode_change;
            FrameLayout flModeChange = ViewBindings.findChildViewById(rootView, id);
            if (flModeChange == null) {
                break missingId;
            }

            // Included layouts are fetched as plain View, because only their own binding class
            // knows the views inside them.
            id = R.id.id_layout_ptz_operate;
            View idLayoutPtzOperate = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutPtzOperate == null) {
                break missingId;
            }
            // Any exception thrown by the child bind propagates out of this method uncaught, so a
            // failure inside an include surfaces from there rather than through the missingId
            // path.
            LayoutPtzZoomBinding binding_idLayoutPtzOperate = LayoutPtzZoomBinding.bind(idLayoutPtzOperate);

            id = R.id.id_layout_ptz_operate_cruise;
            View idLayoutPtzOperateCruise = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutPtzOperateCruise == null) {
                break missingId;
            }
            LayoutPtzCruiseBinding binding_idLayoutPtzOperateCruise = LayoutPtzCruiseBinding.bind(idLayoutPtzOperateCruise);

            id = R.id.id_layout_ptz_operate_focus;
            View idLayoutPtzOperateFocus = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutPtzOperateFocus == null) {
                break missingId;
            }
            LayoutPtzFocusBinding binding_idLayoutPtzOperateFocus = LayoutPtzFocusBinding.bind(idLayoutPtzOperateFocus);

            id = R.id.id_layout_ptz_operate_watch;
            View idLayoutPtzOperateWatch = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutPtzOperateWatch == null) {
                break missingId;
            }
            LayoutPtzWatchBinding binding_idLayoutPtzOperateWatch = LayoutPtzWatchBinding.bind(idLayoutPtzOperateWatch);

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

            id = R.id.land_iv_back_screen;
            ImageView landIvBackScreen = ViewBindings.findChildViewById(rootView, id);
            if (landIvBackScreen == null) {
                break missingId;
            }

            // The land_ptz_* includes are required alongside the id_layout_ptz_operate group, so
            // the layout must contain both groups at the same time.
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

            id = R.id.liveview_choose_title;
            LinearLayout liveviewChooseTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveviewChooseTitle == null) {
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

            id = R.id.ll_monitor_content;
            LinearLayout llMonitorContent = ViewBindings.findChildViewById(rootView, id);
            if (llMonitorContent == null) {
                break missingId;
            }

            id = R.id.ll_speak_anim;
            LinearLayout llSpeakAnim = ViewBindings.findChildViewById(rootView, id);
            if (llSpeakAnim == null) {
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

            id = R.id.showPtz;
            RelativeLayout showPtz = ViewBindings.findChildViewById(rootView, id);
            if (showPtz == null) {
                break missingId;
            }

            id = R.id.single_monitor;
            // The generic result is checked against Monitor on assignment. A view of another class
            // under single_monitor therefore fails with ClassCastException here, not with the
            // missing-view message.
            Monitor singleMonitor = ViewBindings.findChildViewById(rootView, id);
            if (singleMonitor == null) {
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

            // This is the last lookup. Getting past it means every local is non-null, which keeps
            // the constructor's @NonNull contract true.
            id = R.id.v_playback_line;
            View vPlaybackLine = ViewBindings.findChildViewById(rootView, id);
            if (vPlaybackLine == null) {
                break missingId;
            }

            // The cast runs only after all lookups pass. A root that is not a RelativeLayout still
            // throws ClassCastException here, even when every id was found.
            return new ActivityFourWayPreviewBinding((RelativeLayout) rootView, contentFrameLayout,
                    flModeChange, binding_idLayoutPtzOperate, binding_idLayoutPtzOperateCruise,
                    binding_idLayoutPtzOperateFocus, binding_idLayoutPtzOperateWatch, ivIrcut,
                    ivLeftBack, ivPlaybackSound, ivPlaybackSoundLand, ivPtzDown, ivPtzLeft,
                    ivPtzRight, ivPtzUp, ivShowFullScreen, ivSpeakAnim, landIvBackScreen,
                    binding_landPtzCruiseLayout, binding_landPtzFocusLayout,
                    binding_landPtzWatchLayout, binding_landPtzZoomLayout, landShowPtz,
                    layoutHeader, liveviewChooseTitle, llControPlayLand, llControlPlay,
                    llMonitorContent, llSpeakAnim, remotePlaybackControlbarPlay,
                    remotePlaybackControlbarPlayLand, rlLiveviewChoose, rlMonitorContent, showPtz,
                    singleMonitor, tvChannel, tvDataContent, tvLiveview, tvPlayBackTime,
                    tvPlayBackTimeLand, tvPlayback, tvTopTitle, vLiveLine, vPlaybackLine);
        }
        // Turns the numeric id into its full resource name. For example, a missing tv_channel
        // gives a message ending in id/tv_channel, after the package prefix. getResourceName
        // throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised at bind time with a named id, instead of as a bare null
        // dereference when a field is first used later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
