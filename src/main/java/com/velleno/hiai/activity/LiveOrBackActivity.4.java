package com.velleno.hiai.activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.view.PageIndicatorsView;
import com.velleno.hiai.view.RockerOldView;
import com.velleno.hiai.view.ZFTimeLine;

/**
 * The activity itself serves as the IAVListener and as the click listener, so callbacks and clicks
 * for these views arrive in this one object.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener,View.OnClickListener{
    private PageIndicatorsView indicatorsView;
    private PageIndicatorsView indicatorsViewLand;//横屏分页控制
    private LinearLayout layoutObsLayout;//OBS表示布局
    private RelativeLayout layoutSmallControl;//播放按钮显示布局
    private RelativeLayout mChooseBar;//上方选择栏（实时、回放）
    private RelativeLayout mHeaderBar;
    private RelativeLayout mPlaybackBar;//回放控制栏(竖屏)
    private RelativeLayout mPlaybackBarLand;//回放控制栏（横屏）
    private ImageView mImgPlayBackSound;
    private ImageView mImgPlayBackSoundLand;//回放声音
    private TextView mPlaybackTime;//回放时间竖屏
    private TextView mPlaybackTimeLand;//回放时间
    private ImageView mImgPlay;
    private ImageView mImgPlayLand;
    private TextView mDataContent;
    private ZFTimeLine mRuleView;
    private ImageView mLeftBtn;//左上角回退按钮
    private ImageView ivRightAlarm;//右上角告警图片按钮
    private ImageView iv_4g;//4g图标
    private ImageView ivObsError;//OBS异常显示图标
    private TextView ivPower;//电池电量显示
    private ImageView iv_no_data;//无数据  一张图片
    private LinearLayout linear_recording;//录制界面显示
    private TextView chooseLiveview;//实时模式
    private TextView choosePlayback;//回放模式
    private ImageView img_recording;//录制动画显示
    private FrameLayout mModeBar;//播放分屏选择框
    private ImageView mImgOne,mImgFour,mImgNine,mImgHex;
    private ImageView mImgOneLand,mImgFourLand,mImgNineLand,mImgHexLand;
    private LinearLayout ircutlayout,ircutLayoutLand;
    private TextView lowQuality, highQuality;
    private TextView lowQualityLand, highQualityLand;
    private TextView highPlaybackQuality;
    private ImageView ivPeople,ivMirror,ivPeopleLand,ivMirrorLand;
    private ImageView mImgIrcut;//白光灯
    private TextView ircutNormal,ircutColor,ircutIntelli;//白光灯模式选择
    private TextView ircutNormalLand,ircutColorLand,ircutIntelliLand;//白光灯模式选择  横屏
    private ImageView ivWatchStart;//监视开始
    private ImageView  ivWatchStop;//监视暂停
    private ImageView  ivCruiseStart;//巡航开始
    private ImageView  ivCruiseStop;//巡航暂停
    private ImageView  land_ivWatchStart;//监视开始
    private ImageView  land_ivWatchStop;//监视暂停
    private ImageView  land_ivCruiseStart;//巡航开始
    private ImageView  land_ivCruiseStop;//巡航暂停
    private ImageView btn_obs, btn_set;//OBS、APP设置
    private ImageView backScreenLand;
    private ImageView ivAlarmOutLand;//横屏告警
    private ImageView mImgSpeakLand,mImgSoundLand;
    private ImageView mImgCaptureLand,mImgRecordLand,mImgQualityLand,mImgPtzLand;
    private LinearLayout mLandControlBar;
    private RelativeLayout mImgPtzNorth,mImgPtzEast,mImgPtzSouth,mImgPtzWest;
    private CheckBox land_ptz_auto;
    private CheckBox land_ptz_zoom;
    private CheckBox land_ptz_focus;
    private LinearLayout layoutPtzZoom,land_layoutPtzZoom;
    private LinearLayout layoutPtzFocus;
    private LinearLayout layout_land_ptz_auto;
    private LinearLayout layout_land_ptz_zoom;
    private LinearLayout layout_land_ptz_focus;
    private LinearLayout layout_land_ptz_watch;
    private LinearLayout layout_land_ptz_cruise;
    private CheckBox land_ptz_watch,land_ptz_cruise;
    private LinearLayout layoutPtzCruise,layoutPtzWatch;
    private LinearLayout land_layoutPtzCruise,land_layoutPtzWatch;
    private LinearLayout land_layoutPtzFocus;
    private ImageView mImgSpeakAnim;
    private ImageView ivPtzZoomPlus,ivPtzZoomReduce;
    private ImageView ivPtzFocusPlus,ivPtzFocusReduce;
    private ImageView landIvPtzZoomPlus,landIvPtzZoomReduce;
    private ImageView landIvPtzFocusPlus,landIvPtzFocusReduce;
    private LinearLayout layoutPtzZoomBar;
    private LinearLayout layoutPtzFocusBar;
    private ImageView iv_capture;
    private ImageView iv_capture_click;
    private Button btnSdPlayback;
    private Button btnObsPlayback;
    private Button btnObsQuickOpen;
    private ImageView iv_ptz_up,iv_ptz_left,iv_ptz_down,iv_ptz_right;
    private RockerOldView iv_rocker;//摇杆界面
    private ImageView iv_nvr_ptz_close;//摇杆关闭
    private LinearLayout ll_ptz_nvr;//摇杆布局
    private RelativeLayout land_showPtz;//横屏云台布局
    /**
     * Declared as a plain View, so whatever view type the layout uses for ll_speak_nvr_land is
     * accepted without a cast failure.
     */
    private View ll_speak_nvr_land;//横屏NVR接口对讲

    /**
     * Binds every view field from the current content view, so it must run after setContentView,
     * or each lookup returns null. Both the portrait controls and their Land twins are bound here
     * from the same hierarchy, so each pair exists at the same time. Only rockerView is configured
     * during lookup. Each findViewById result is cast to the declared field type, so a layout view
     * of another type throws ClassCastException at that assignment.
     */
    private void initViews() {
        // This is the only field bound to a View rather than a concrete widget type.
        ll_speak_nvr_land = findViewById(R.id.ll_speak_nvr_land);
        iv_capture = findViewById(R.id.iv_capture);
        iv_capture_click = findViewById(R.id.iv_capture_click);
        mLeftBtn = findViewById(R.id.iv_left_back);
        iv_no_data = findViewById(R.id.iv_no_data);
        // The alarm button is bound to the id iv_right_back, not to an alarm-named id.
        ivRightAlarm = findViewById(R.id.iv_right_back);
        iv_4g = findViewById(R.id.iv_4g);
        // The OBS error icon is bound to right_iv_obs_status.
        ivObsError = findViewById(R.id.right_iv_obs_status);
        mTitle =  findViewById(R.id.tv_top_title);
        chooseLiveview = findViewById(R.id.tv_liveview);
        choosePlayback = findViewById(R.id.tv_playback);
        v_live_line =  findViewById(R.id.v_live_line);
        v_playback_line = findViewById(R.id.v_playback_line);
        // ivPower is a TextView despite its iv prefix, so the layout's iv_power must be a TextView
        // or a subclass of it.
        ivPower = findViewById(R.id.iv_power);
        linear_recording = findViewById(R.id.linear_recording);
        tv_recording = findViewById(R.id.tv_recording);
        img_recording = findViewById(R.id.img_recording);
        monitorContent = findViewById(R.id.ll_monitor_content);
        rlMonitorContent = findViewById(R.id.rl_monitor_content);
        layoutSmallControl = findViewById(R.id.small_control_layout);
        playbackContent = findViewById(R.id.playback_content);

        // The four split buttons follow the ids 1, 4, 9 and 16, so mImgHex stands for the 16-view
        // split.
        mImgOne = findViewById(R.id.liveview_page_one_img);
        mImgFour = findViewById(R.id.liveview_page_four_img);
        mImgNine = findViewById(R.id.liveview_page_nine_img);
        mImgHex = findViewById(R.id.liveview_page_hex_img);

        // Landscape split buttons use ids land_btn_split_1, _4, _9 and _16 and pair one-to-one
        // with mImgOne, mImgFour, mImgNine and mImgHex.
        mImgOneLand = findViewById(R.id.land_btn_split_1);
        mImgFourLand = findViewById(R.id.land_btn_split_4);
        mImgNineLand = findViewById(R.id.land_btn_split_9);
        mImgHexLand = findViewById(R.id.land_btn_split_16);

        indicatorsView = findViewById(R.id.liveview_pageindicator);
        indicatorsViewLand = findViewById(R.id.land_liveview_pageindicator);

        // Live view binds low, mid and high quality options.
        lowQuality = findViewById(R.id.tv_quality_low);
        midQuality = findViewById(R.id.tv_quality_mid);
        highQuality = findViewById(R.id.tv_quality_high);
        // Playback binds only mid and high quality options, with no low one.
        midPlaybackQuality = findViewById(R.id.tv_playback_quality_mid);
        highPlaybackQuality = findViewById(R.id.tv_playback_quality_high);

        //实时界面码流切换
        qualityLLayout = findViewById(R.id.ll_quality_change);
        //回放界面码流切换布局
        playbackQualityLLayout = findViewById(R.id.ll_playback_quality_change);

        modeLLayout = findViewById(R.id.ll_mode_change);
        ircutlayout = findViewById(R.id.ll_ircut_change);
        // ptzLayout is the portrait PTZ bar; ptzLayoutLand and shakeHeadLayout are the landscape
        // counterparts bound further down.
        ptzLayout = findViewById(R.id.ptz_control_bar);
        mllSpeakAnim = findViewById(R.id.ll_speak_anim);
        mImgSpeakAnim = findViewById(R.id.iv_speak_anim);
        showFullScreen = findViewById(R.id.iv_show_fullScreen);
        ivPeople = findViewById(R.id.liveview_people_iv);
        ivMirror = findViewById(R.id.liveview_mirror_iv);
        ivPeopleLand = findViewById(R.id.liveview_people_iv_land);
        ivMirrorLand = findViewById(R.id.liveview_mirror_iv_land);
        mHeaderBar = findViewById(R.id.layout_header);
        mModeBar = findViewById(R.id.fl_mode_change);
        mChooseBar = findViewById(R.id.rl_liveview_choose);
        //横屏区域
        backScreenLand = findViewById(R.id.land_iv_back_screen);
        ivAlarmOutLand = findViewById(R.id.land_iv_alarm);
        mImgSoundLand = findViewById(R.id.land_iv_sound);
        mImgSpeakLand = findViewById(R.id.land_iv_speak);
        mSingleMonitor = findViewById(R.id.single_monitor);
        mPlaybackBar = findViewById(R.id.rl_playback_control);
        mImgPlayBackSound = findViewById(R.id.iv_playback_sound);
        mTvchannel = findViewById(R.id.tv_channel);
        mTvSpeed = findViewById(R.id.playback_speed);
        playback_speed_land = findViewById(R.id.playback_speed_land);
        playback_quality = findViewById(R.id.playback_quality);

        mDataContent = findViewById(R.id.tv_data_content);
        mRuleView = findViewById(R.id.remote_ruleview);
        mImgPlay = findViewById(R.id.remote_playback_controlbar_play);
        mPlaybackTime = findViewById(R.id.tv_play_back_time);
        mllPlay = findViewById(R.id.ll_control_play);

        // Landscape playback bar with its own rule view, sound, play button and time label,
        // mirroring mPlaybackBar and its children.
        mPlaybackBarLand = findViewById(R.id.rl_playback_control_land);
        mlandRuleview = findViewById(R.id.remote_ruleview_land);
        mImgPlayBackSoundLand = findViewById(R.id.iv_playback_sound_land);
        mImgPlayLand = findViewById(R.id.remote_playback_controlbar_play_land);
        mPlaybackTimeLand = findViewById(R.id.tv_play_back_time_land);
        mllPlayLand = findViewById(R.id.ll_contro_play_land);

        mImgCaptureLand = findViewById(R.id.land_iv_capture);
        mImgRecordLand = findViewById(R.id.land_iv_record);
        mImgPtzLand = findViewById(R.id.land_iv_ptz);
        mImgQualityLand = findViewById(R.id.land_iv_quality);
        mLandControlBar = findViewById(R.id.ll_landspace_b_control_bar);
        qualityLLayoutLand = findViewById(R.id.land_ll_quality_change);
        modeLLayoutLand = findViewById(R.id.land_ll_mode_change);
        ircutLayoutLand = findViewById(R.id.land_ll_ircut_change);
        ptzLayoutLand = findViewById(R.id.land_ptz_control_bar);
        shakeHeadLayout = findViewById(R.id.land_shakehead_control_bar);
        lowQualityLand = findViewById(R.id.land_tv_quality_low);
        midQualityLand = findViewById(R.id.land_tv_quality_mid);
        highQualityLand = findViewById(R.id.land_tv_quality_high);

        // The direction containers bind to rl_ptz_* and the arrow images inside them to iv_ptz_*.
        // East maps to right, West to left, South to down and North to up.
        mImgPtzEast = findViewById(R.id.rl_ptz_right);
        mImgPtzWest = findViewById(R.id.rl_ptz_left);
        mImgPtzSouth = findViewById(R.id.rl_ptz_down);
        mImgPtzNorth = findViewById(R.id.rl_ptz_up);
        iv_ptz_up = findViewById(R.id.iv_ptz_up);
        iv_ptz_left = findViewById(R.id.iv_ptz_left);
        iv_ptz_down = findViewById(R.id.iv_ptz_down);
        iv_ptz_right = findViewById(R.id.iv_ptz_right);
        rockerView = findViewById(R.id.rockerView);
        // rockerView is used straight after lookup, so the layout must contain R.id.rockerView or
        // this line throws NullPointerException. Every other field here is only stored, so a
        // missing id there stays null until first use.
        rockerView.setMove(true);
        iv_rocker = findViewById(R.id.iv_rocker);

        // NVR rocker layout and its close button.
        ll_ptz_nvr = findViewById(R.id.ll_ptz_nvr);
        iv_nvr_ptz_close = findViewById(R.id.iv_nvr_ptz_close);

        // The white light control and its three mode options, normal, color and intelligent, are
        // bound for portrait first and then for landscape.
        mImgIrcut = findViewById(R.id.iv_ircut);
        ircutNormal = findViewById(R.id.tv_ircut_normal);
        ircutColor = findViewById(R.id.tv_ircut_color);
        ircutIntelli = findViewById(R.id.tv_ircut_intelli);
        ircutNormalLand = findViewById(R.id.land_tv_ircut_normal);
        ircutColorLand = findViewById(R.id.land_tv_ircut_color);
        ircutIntelliLand = findViewById(R.id.land_tv_ircut_intelli);

        // Portrait PTZ toggles, each with its label where one exists. Watch and cruise each have a
        // start and a stop image bound further down.
        ptz_auto = findViewById(R.id.ptz_auto);
        tv_ptz_auto = findViewById(R.id.tv_ptz_auto);
        ptz_zoom = findViewById(R.id.ptz_zoom);
        ptz_focus = findViewById(R.id.ptz_focus);
        //监视
        ptz_watch = findViewById(R.id.ptz_watch);
        tv_ptz_watch = findViewById(R.id.tv_ptz_watch);

        //巡航
        ptz_cruise = findViewById(R.id.ptz_cruise);
        tv_ptz_cruise = findViewById(R.id.tv_ptz_cruise);
        //横屏
        land_ptz_auto = findViewById(R.id.land_ptz_auto);
        layout_land_ptz_auto = findViewById(R.id.layout_land_ptz_auto);
        land_ptz_zoom = findViewById(R.id.land_ptz_zoom);
        layout_land_ptz_zoom = findViewById(R.id.layout_land_ptz_zoom);
        land_ptz_focus = findViewById(R.id.land_ptz_focus);
        layout_land_ptz_focus = findViewById(R.id.layout_land_ptz_focus);
        //监视
        land_ptz_watch = findViewById(R.id.land_ptz_watch);
        layout_land_ptz_watch = findViewById(R.id.layout_land_ptz_watch);

        //巡航
        land_ptz_cruise = findViewById(R.id.land_ptz_cruise);
        layout_land_ptz_cruise = findViewById(R.id.layout_land_ptz_cruise);

        showPtz = findViewById(R.id.showPtz);
        land_showPtz = findViewById(R.id.land_showPtz);
        layoutPtzZoom = findViewById(R.id.id_layout_ptz_operate);
        layoutPtzFocus = findViewById(R.id.id_layout_ptz_operate_focus);
        //横屏
        land_layoutPtzZoom = findViewById(R.id.land_ptz_zoom_layout);
        land_layoutPtzFocus = findViewById(R.id.land_ptz_focus_layout);

        ivPtzZoomPlus = findViewById(R.id.iv_plus);
        ivPtzZoomReduce = findViewById(R.id.iv_reduce);
        ivPtzFocusPlus = findViewById(R.id.iv_plus_foucus);
        ivPtzFocusReduce = findViewById(R.id.iv_reduce_focus);

        landIvPtzZoomPlus = findViewById(R.id.land_iv_plus);
        landIvPtzZoomReduce = findViewById(R.id.land_iv_reduce);
        landIvPtzFocusPlus = findViewById(R.id.land_iv_plus_foucus);
        landIvPtzFocusReduce = findViewById(R.id.land_iv_reduce_focus);

        // The auto, watch and cruise bars are separate from the operate layouts bound below.
        // Showing a mode may need both.
        ptzAutoBar = findViewById(R.id.live_ptz_auto_layout);
        ptzWatchBar = findViewById(R.id.live_ptz_watch_layout);
        ptzCruiseBar = findViewById(R.id.live_ptz_cruise_layout);


        layoutPtzWatch = findViewById(R.id.id_layout_ptz_operate_watch);
        layoutPtzCruise = findViewById(R.id.id_layout_ptz_operate_cruise);

        land_layoutPtzWatch = findViewById(R.id.land_ptz_watch_layout);
        land_layoutPtzCruise = findViewById(R.id.land_ptz_cruise_layout);

        nvrSmoothLayout = findViewById(R.id.nvr_smooth_layout);
        nvrSmoothLayoutLand = findViewById(R.id.land_nvr_smooth_layout);

        ivWatchStart = findViewById(R.id.iv_watch_start);
        ivWatchStop = findViewById(R.id.iv_watch_stop);
        ivCruiseStart = findViewById(R.id.iv_cruise_start);
        ivCruiseStop = findViewById(R.id.iv_cruise_stop);
        land_ivWatchStart = findViewById(R.id.land_iv_watch_start);
        land_ivWatchStop = findViewById(R.id.land_iv_watch_stop);
        land_ivCruiseStart = findViewById(R.id.land_iv_cruise_start);
        land_ivCruiseStop = findViewById(R.id.land_iv_cruise_stop);

        // The zoom and focus bars wrap the plus and reduce buttons bound above.
        layoutPtzZoomBar = findViewById(R.id.live_ptz_zoom_layout);
        layoutPtzFocusBar = findViewById(R.id.live_ptz_foucus_layout);

        // OBS playback area with buttons that choose SD card or OBS as the playback source, plus a
        // quick-open button.
        layoutObsLayout = findViewById(R.id.playback_obs_control);
        btnSdPlayback = findViewById(R.id.playback_select_sd);
        btnObsPlayback = findViewById(R.id.playback_select_obs);
        btnObsQuickOpen = findViewById(R.id.btn_obs_quick_open);
        // OBS and app settings buttons, bound last.
        btn_set = findViewById(R.id.btn_set);
        btn_obs = findViewById(R.id.btn_obs);
    }
}
