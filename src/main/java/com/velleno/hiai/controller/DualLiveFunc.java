/*
 * Builds the function grid of the dual-stream live screen: a four-column RecyclerView whose items
 * are added one at a time and re-sorted on each add. Record and playback entries are added at
 * once. Night LED, people tracking and mirror entries wait for the asynchronous device capability
 * answer, which also creates the sub-controller each of those entries needs. Item taps arrive
 * through the adapter listener and are routed by tag string to the activity, a sub-controller or
 * the playback screen, so a tag here must match the one set in its show method.
 */
package com.velleno.hiai.controller;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.LiveFuncAdapter;
import com.velleno.hiai.cmd.LiveTrack;
import com.velleno.hiai.kotlin.activity.live.DualPlaybackActivity;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.kotlin.manager.bean.AiCap;
import com.velleno.hiai.model.LiveFuncInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.AccessUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 双向直播功能控制器。
 * 功能覆盖：录像、红外灯、人形移动追踪、镜像翻转、回放。
 */
public class DualLiveFunc extends BaseLiveController {

    /** 功能列表数据源。 */
    protected List<LiveFuncInfo> mFuncList = new ArrayList<>();
    /** 功能列表控件。 */
    protected RecyclerView rvFuncList;
    /** 功能列表适配器。 */
    protected LiveFuncAdapter mAdapter;

    /**
     * 设备能力配置。
     */
    protected DEV_CAP mCap;
    /**
     * 设备ai能力配置。
     */
    protected AiCap mAiCap;
    /**
     * 网格布局管理器。
     */
    protected GridLayoutManager mGridLayoutManager;
    /**
     * 直播追踪控制器。
     */
    protected LiveTrack mLiveTrack;
    /**
     * 红外灯控制器。
     */
    protected LiveNightLed mLiveNightLed;
    /**
     * 镜像控制器。
     */
    protected LiveMirror mLiveMirror;

    /**
     * 构造方法。
     */
    public DualLiveFunc(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {
        // Four columns, vertical, not reversed; the adapter is created and attached before any
        // show call because addFunc pushes the list to mAdapter.
        mGridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rvFuncList.setLayoutManager(mGridLayoutManager);

        mAdapter = new LiveFuncAdapter(mContext);
        mAdapter.setList(mFuncList);
        rvFuncList.setAdapter(mAdapter);

        // Record is added before the capability request and playback after it; capability entries
        // join later in the callback and are placed by the sort in addFunc, not by call order.
        showRecord();
        initCap();
        showPlayback();
        mAdapter.setListener((tag, iv_mark) -> clickItem(tag, iv_mark));
    }

    /**
     * 初始化能力配置。
     */
    protected void initCap() {
        // Only onSuccess is handled here; it hands the capability to initFuncList, which ignores a
        // null one.
        DeviceCapManager.INSTANCE.getDeviceCap(mDid, mCmdManager, mCmdHandler, new DeviceCapCallback() {
            @Override
            public void onSuccess(DEV_CAP cap) {
                initFuncList(cap);
            }
        });


    }

    /**
     * 获取ai能力配置。
     */
    protected void getAiCap() {
        // Reads the AI capability from the cache only, so a null result leaves tracking to be
        // decided from mCap.
        mAiCap = DeviceCapManager.INSTANCE.getAiCapFromCache(mDid);
        initPeopleTrack();
    }

    public boolean isAiCapSupportTrack(AiCap aiCap) {
        return aiCap != null && aiCap.smartDetect.objectTrack.support;
    }

    public boolean isDevCapSupportTrack(DEV_CAP cap) {
        return cap != null && (cap.PeopleTrack || cap.AdvancePeopleTrack);
    }

    /**
     * 初始化人形移动追踪。
     */
    private void initPeopleTrack() {
        // The AI capability is checked first, so at most one tracking entry and one LiveTrack are
        // created; the intelligent variant wins when both capabilities report tracking.
        if (isAiCapSupportTrack(mAiCap)) {
            showPeopleTrack();
            mLiveTrack = new LiveIntelligentTrack(mRootView, this);
            mLiveTrack.init();

        } else if (isDevCapSupportTrack(mCap)) {
            showPeopleTrack();
            mLiveTrack = new LiveTrack(mRootView, this);
            mLiveTrack.init();

        }
    }

    /**
     * 初始化功能列表。
     */
    private void initFuncList(DEV_CAP cap) {
        if (cap == null) {
            return;
        }
        // mCap must be stored before getAiCap, because initPeopleTrack falls back to it when the
        // AI capability does not report tracking.
        this.mCap = cap;
        getAiCap();

        if (cap.NightLed) {
            showNightLed();
            mLiveNightLed = new LiveNightLed(mRootView, this);
            mLiveNightLed.init();
        }

        // The mirror entry appears when the device reports a flip switch or the device info marks
        // it as shaking-head.
        if (cap.FlipSwitch || mDeviceInfo.isShakingHead) {
            showVideoMirror();
            mLiveMirror = new LiveMirror(mRootView, this);
            mLiveMirror.init();
        }
    }

    /**
     * 显示回放功能入口。
     */
    public void showPlayback() {
        LiveFuncInfo info = new LiveFuncInfo();
        info.imgId = R.mipmap.huifang;
        info.nameId = R.string.playback;
        info.tag = "tag_playback";
        info.order = 6;
        addFunc(info);
    }

    /**
     * 添加功能项并按权重排序。
     */
    public void addFunc(LiveFuncInfo info) {
        // Collections.sort uses LiveFuncInfo's natural ordering, so grid position follows that
        // ordering rather than insertion order; the same list object is handed to the adapter
        // again after each sort.
        mFuncList.add(info);
        Collections.sort(mFuncList);
        mAdapter.setList(mFuncList);
    }

    /**
     * 显示镜像翻转功能。
     */
    public void showVideoMirror() {
        LiveFuncInfo info = new LiveFuncInfo();
        info.imgId = R.drawable.live_video_mirror_selector;
        info.nameId = R.string.mirror_flip_title;
        info.tag = "tag_video_mirror";
        info.order = 5;
        addFunc(info);
    }

    /**
     * 显示移动追踪功能。
     */
    public void showPeopleTrack() {
        LiveFuncInfo info = new LiveFuncInfo();
        info.imgId = R.drawable.live_people_track_selector;
        info.nameId = R.string.people_track;
        info.tag = "tag_people_track";
        info.order = 4;
        addFunc(info);
    }

    /**
     * 显示红外灯功能。
     */
    public void showNightLed() {
        LiveFuncInfo info = new LiveFuncInfo();
        info.imgId = R.drawable.selector_live_night_led_aiot;
        info.nameId = R.string.night_led;
        info.tag = "tag_night_led";
        info.order = 3;
        addFunc(info);
    }

    /**
     * 显示录像功能。
     */
    public void showRecord() {
        LiveFuncInfo info = new LiveFuncInfo();
        info.imgId = R.drawable.selector_func_record;
        info.nameId = R.string.live_record;
        info.tag = "tag_record";
        info.order = 0;
        addFunc(info);
    }

    /**
     * 设置功能项选择状态。
     */
    public void setItemSel(String tag, boolean isSel) {
        mAdapter.setItemSel(tag, isSel);
    }

    /**
     * 功能项点击回调。
     */
    protected void clickItem(String tag, ImageView iv_mark) {
        // Tags without a case are ignored; the night LED, tracking and mirror cases rely on their
        // controllers having been created in the capability callback together with their entries.
        switch (tag) {
            case "tag_record":
                mLiveActivity.record();
                break;
            case "tag_night_led":
                mLiveNightLed.click(iv_mark);
                break;
            case "tag_people_track":
                mLiveTrack.click(iv_mark);
                break;
            case "tag_video_mirror":
                mLiveMirror.click(iv_mark);
                break;
            case "tag_playback":
                clickPlayback();
                break;
        }
    }

    private void clickPlayback() {
        // Without playback access only a toast is shown; otherwise the playback screen starts with
        // the device id under the key did.
        if (!AccessUtils.hasPlaybackAccess(mContext, mDeviceInfo)) {
            showToast(R.string.permission_no_access);
            return;
        }
        Intent intent = new Intent(mContext, DualPlaybackActivity.class);
        intent.putExtra("did", mDid);
        mContext.startActivity(intent);
    }
}
