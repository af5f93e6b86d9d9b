package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.push.PushAdapter;
import com.velleno.hiai.adapter.push.PushObsAdapter;
import com.velleno.hiai.controller.push.PushDataController;
import com.velleno.hiai.controller.push.PushPlaybackParam;
import com.velleno.hiai.controller.push.PushRecordCallback;
import com.velleno.hiai.controller.push.PushRecordController;
import com.velleno.hiai.model.BaseControllerModel;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.NVRNameListUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.global.FList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Alarm messages of one device (extra did), newest first, filtered by type, channel and day. A tap
 * on a message plays the device's SD-card recording of that moment above the list; the played row
 * shows how far the clip has gone (progress of max seconds).
 */
public class PushImgActivityNew extends BaseActivity implements PushDataController.PushDataControllerCallback,
        PushRecordCallback, IAVListener {

    public SharedPreferences session;
    public DeviceInfo curDeviceInfo;
    /** "All" and then one name per NVR channel; the channel filter shows it. */
    public final List<String> channelList = new ArrayList<>();
    public RecyclerView.Adapter<?> pushAdapter;
    public Dialog exitDialog;
    public TextView tv_time;
    /** A clip was asked for and has not been stopped. */
    public boolean isSet;
    /** List position whose clip plays, -1 for none. */
    public int gifPosition = -1;
    public int progress;
    public int max;
    /** Set when a row opens the picture viewer, so the clip is left alone while it shows. */
    public boolean isFinishing;
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                refreshLayout.finishRefresh();
            }
        }
    };

    private final CmdManager mCmdManager = new CmdManager();
    private final Handler mCmdHandler = new Handler(Looper.getMainLooper());
    private String did;
    private PushDataController dataController;
    private PushRecordController recordController;
    private PushBean curBean;
    private SmartRefreshLayout refreshLayout;
    private View rlPlayBack;
    private ImageView ivPlayBack;
    private TextView tvDataContent;
    private int clipStartSeconds = -1;
    private boolean isPause;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_img_new);
    }

    @Override
    public void setUpView() {
        mCmdManager.regReceiver(this, PushRecordController.ACTIONS);
        did = getIntent().getStringExtra("did");
        session = PreferenceManager.getDefaultSharedPreferences(this);
        curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
        exitDialog = new Dialog(this, R.style.CommonDialogStyle);
        exitDialog.setContentView(R.layout.dialog_layout);
        exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
        tv_time = findViewById(R.id.tv_time);
        Calendar today = Calendar.getInstance();
        tv_time.setText(String.format(Locale.ENGLISH, "%02d-%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        rlPlayBack = findViewById(R.id.rl_play_back);
        ivPlayBack = findViewById(R.id.iv_play_back);
        tvDataContent = findViewById(R.id.tv_data_content);
        channelList.add(getString(R.string.record_all));
        if (isNVR()) {
            for (int i = 1; i <= curDeviceInfo.getChannelSize(); i++) {
                channelList.add(getString(R.string.channel_CH) + i);
            }
        }
        View root = findViewById(android.R.id.content);

        BaseControllerModel model = new BaseControllerModel();
        model.mContext = this;
        model.mDid = did;
        model.mCmdManager = mCmdManager;
        model.mCmdHandler = mCmdHandler;
        dataController = new PushDataController(model, root);
        dataController.setCallback(this);
        dataController.init();
        dataController.initTypeList(curDeviceInfo == null ? null : curDeviceInfo.supportMessage);
        pushAdapter = DeviceUtils.isP6SMessage(curDeviceInfo)
                ? new PushObsAdapter(this, dataController) : new PushAdapter(this, dataController);
        RecyclerView list = findViewById(R.id.push_img_lv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(pushAdapter);

        PushPlaybackParam param = new PushPlaybackParam();
        param.did = did;
        param.activity = this;
        param.mContext = this;
        param.mRootView = root;
        param.monitor = findViewById(R.id.single_monitor);
        param.monitorList.add(param.monitor);
        param.iavListener = this;
        param.cmdManager = mCmdManager;
        param.cmdHandler = mCmdHandler;
        param.deviceInfo = curDeviceInfo;
        param.userId = session.getLong(session.getString("username", "") + "_userId", -1);
        recordController = new PushRecordController();
        recordController.setPlaybackParam(param);
        recordController.setRecordCallback(this);
        recordController.build();
        recordController.start();

        showCommonDialog();
        dataController.refresh("-1");
    }

    @Override
    public void setUpListeners() {
        refreshLayout.setOnRefreshListener(layout -> dataController.onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> dataController.onLoadMore());
        findViewById(R.id.iv_type).setOnClickListener(v -> dataController.showDialogType());
        findViewById(R.id.iv_read).setOnClickListener(v -> dataController.readAll());
        tv_time.setOnClickListener(v -> dataController.showPopCalendar());
        findViewById(R.id.iv_back_time).setOnClickListener(v -> changeDay(-1));
        findViewById(R.id.iv_next_time).setOnClickListener(v -> changeDay(1));
        ivPlayBack.setOnClickListener(v -> {
            if (curBean == null) return;
            isPause = !isPause;
            recordController.controlPlayPause(isPause, curBean);
            ivPlayBack.setSelected(isPause);
        });
        findViewById(R.id.iv_show_fullScreen).setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        findViewById(R.id.land_iv_back_screen).setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinishing = false;
        mCmdManager.regReceiver(this, PushRecordController.ACTIONS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing) {
            stopPlay();
        }
        mCmdManager.unRegReceiver();
    }

    @Override
    protected void onDestroy() {
        stopPlay();
        recordController.onDestroy();
        dataController.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean isNVR() {
        return DeviceUtils.isNVR(curDeviceInfo);
    }

    public boolean isMultiSubSupport() {
        return DeviceUtils.isMultiSubSupport(curDeviceInfo);
    }

    /** The day before (-1) or after (1) the one shown. */
    private void changeDay(int days) {
        Calendar day = Calendar.getInstance();
        if (dataController.searchYear > 0) {
            day.set(dataController.searchYear, dataController.searchMonth - 1, dataController.searchDay);
        }
        day.add(Calendar.DAY_OF_MONTH, days);
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
        dataController.searchYear = y;
        dataController.searchMonth = m;
        dataController.searchDay = d;
        dataController.searchStartTime = TimeUtils.getRecordTime(y, m, d, 0, 0, 0);
        dataController.searchEndTime = TimeUtils.getRecordTime(y, m, d, 23, 59, 59);
        tv_time.setText(String.format(Locale.ENGLISH, "%02d-%02d", m, d));
        isSet = false;
        stopPlay();
        showCommonDialog();
        dataController.refresh("-1");
    }

    /** Plays the recording of the message at position; the same row again is left playing. */
    public void playBack(PushBean bean, int position) {
        dataController.readEvent(bean, position);
        if (isSet && gifPosition == position) return;
        stopPlay();
        isSet = true;
        curBean = bean;
        gifPosition = position;
        rlPlayBack.setVisibility(View.VISIBLE);
        tvDataContent.setVisibility(View.GONE);
        showCommonDialog();
        recordController.obsManager.playRecord(bean);
        pushAdapter.notifyDataSetChanged();
    }

    /** True while the row at position plays, so it may not be deleted. */
    public boolean checkPlay(int position) {
        return isSet && gifPosition == position;
    }

    public void stopPlay() {
        if (curBean != null) {
            recordController.playbackStop(curBean);
        }
        curBean = null;
        isSet = false;
        gifPosition = -1;
        progress = 0;
        max = 0;
        clipStartSeconds = -1;
        isPause = false;
        ivPlayBack.setSelected(false);
        if (pushAdapter != null) {
            pushAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the message's picture behind the player until the recording's frames come. */
    public void setPlayBackground(String path, PushBean bean) {
        if (bean == curBean) {
            Glide.with(this).load(path).into((ImageView) findViewById(R.id.iv_background));
        }
    }

    public void setPlayBackground(PushBean bean, Bitmap bitmap) {
        if (bean == curBean) {
            ((ImageView) findViewById(R.id.iv_background)).setImageBitmap(bitmap);
        }
    }

    /** Keeps a downloaded message picture where the list looks for it first next time. */
    public void saveBitmap(Bitmap bitmap, PushBean bean, String name) {
        File dir = new File(getExternalFilesDir(null), "hiai/alarm/" + bean.did);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException ignored) {
            // Not kept: the list loads the picture from the server again.
        }
    }

    public void setTitleName(int position) {
        if (position >= 0 && position < channelList.size()) {
            setTitle(channelList.get(position));
        }
    }

    /** The message types the device reports, once it is connected. */
    public void setAttr5(String supportMessage) {
        if (!TextUtils.isEmpty(supportMessage) && curDeviceInfo != null) {
            curDeviceInfo.supportMessage = supportMessage;
            dataController.initTypeList(supportMessage);
        }
    }

    /** NVR channel names replace the numbered ones once the NVR answers. */
    public void getOSD() {
        NVRNameListUtils.getInstance().getNvrNameList(curDeviceInfo, mCmdManager, new NVRNameListUtils.OnNVRNameListListener() {
            @Override
            public void onResult(String result, int curChannel) {
                if (curChannel + 1 < channelList.size()) {
                    channelList.set(curChannel + 1, result);
                    pushAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** Length of the played clip in seconds. */
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public void getEventRefreshSuccess(ArrayList<PushBean> list) {
        dismissCommonDialog();
        refreshLayout.finishRefresh();
        showList(list, false);
    }

    @Override
    public void getEventPullSuccess(String json) {
        refreshLayout.finishLoadMore();
        showList(dataController.showList, true);
    }

    @Override
    public void getEventRefreshFailed() {
        dismissCommonDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getEventPullFailed() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void readEventSuccess(int position) {
        pushAdapter.notifyDataSetChanged();
    }

    @Override
    public void delEventSuccess(int position) {
        if (checkPlay(position)) stopPlay();
        else if (position >= 0 && position < gifPosition) gifPosition--;
        showList(dataController.showList, false);
    }

    private void showList(ArrayList<PushBean> list, boolean isLoadMore) {
        if (pushAdapter instanceof PushObsAdapter) {
            ((PushObsAdapter) pushAdapter).updateList(list, isLoadMore);
        } else {
            ((PushAdapter) pushAdapter).updateList(list);
        }
        findViewById(R.id.rl_push_no_notification).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlaybackStart(int type, boolean isMall) {
        dismissCommonDialog();
        findViewById(R.id.no_playback_control).setVisibility(View.GONE);
    }

    @Override
    public void showNoDataView(String s) {
        dismissCommonDialog();
        isSet = false;
        tvDataContent.setVisibility(View.VISIBLE);
        tvDataContent.setText(s);
    }

    // The playback clock arrives on the pseudo-channel 10000: the row's overlay follows it.
    @Override
    public void updateMoreDataAVInfoDate(String did, int channel, int timeSeconds, byte positionId) {
        mHandler.post(() -> {
            if (!isSet) return;
            if (clipStartSeconds < 0) clipStartSeconds = timeSeconds;
            progress = timeSeconds - clipStartSeconds;
            pushAdapter.notifyItemChanged(gifPosition);
        });
    }

    @Override
    public void updateAVInfo(String did, int channel, int type, int value, String info) {
    }

    @Override
    public void updateMoreDataAVInfo(String did, int channel, byte[] data, int sub, int head, int attr, int width, int height, int timestamp) {
    }

    @Override
    public void updateMoreYUVFrame(String did, int channel, byte[] yuv, int width, int height, int frameRate, String info) {
    }

    @Override
    public void updateMoreVFrame(String did, int channel, Bitmap bitmap) {
    }
}
