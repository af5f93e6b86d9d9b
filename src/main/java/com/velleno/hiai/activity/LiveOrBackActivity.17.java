package com.velleno.hiai.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsRetListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.OBS_FILE;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.LiveChooseFragment;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ObsJsonParser;
import com.velleno.hiai.utils.ObsTimeParser;
import com.velleno.hiai.view.RockerOldView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    public DeviceInfo curDeviceInfo;
    private Monitor mSingleMonitor;//回放
    private Handler handler;
    private LinearLayout monitorContent;
    private LinearLayout layoutPtzWatch,layoutPtzCruise;
    private ImageView ivPeople;//人体
    private ImageView ivMirror;//镜像
    private ImageView btn_obs;//obsplayback
    private ImageView ivObsError;//obsplayback错误
    private LinearLayout layoutObsLayout;
    private ImageView mImgIrcut;
    private CheckBox ptz_watch, ptz_cruise;
    private TextView mTitle, tv_ptz_watch, tv_ptz_cruise;
    private RelativeLayout showPtz;
    // 全屏
    private LinearLayout land_layoutPtzWatch,land_layoutPtzCruise;
    private CheckBox land_ptz_watch, land_ptz_cruise;
    private LinearLayout land_layoutPtzZoom, land_layoutPtzFocus;
    private CheckBox land_ptz_zoom, land_ptz_focus;
    private RelativeLayout land_showPtz;
    private ImageView btn_set;
    private LiveChooseFragment liveChooseFragment;
    private PlayBackChooseFragment playBackChooseFragment;//选择日期回放
    private TextView mDataContent;
    private Fragment mLastFragment;//当前切换的Fragment
    private int mLastPosition;//当前切换的po
    //基本信息
    private long startTimeByMills = 0, endTimeByMills = 0;
    private ArrayList<MonitorInfo> devices = new ArrayList<>();
    private ArrayList<MonitorInfo> playDevices;//预览可以用
    private int channelCurSelected = 0;//选择的画面标号
    private int hiddenSelected = 0;//隐藏之前选择标识
    private DEV_CAP cap;
    private ArrayList<String> list = new ArrayList<>();
    private SharedPreferences session;
    //控制按钮显示
    private int controlBarView = 20;
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private int mediaCurState;//回放是否播放
    private TextView mTvchannel,mTvSpeed;
    private int iPlayBackChannel;
    private TextView playback_quality, playback_speed_land;
    private int playbackSpeed;//回放的速度

    private long userId;
    public boolean isObsPlayback;//是否是obs回放

    private List<RemoteFile> remoteFileList = new ArrayList<>();
    private String notiDid;
    private ChannelType isInitMode;
    private String myHour = "00", myMinute = "00", myYear, myMonth, myDay;
    private String obsDevID, obsDevChannel;//obs回放的did,chanel
    private String currentDate;
    private String playBackChannel;
    private List<RecordListVO> obsList;
    //让中间时间自动变化到time轴上
    private long middleTimeLong;
    private LinearLayout mllPlay;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1002, the jump flag is cleared before finishing so the next return does not jump
        // again. commit() writes synchronously.
        if (requestCode == 1002) {
            if (!isObsPlayback) {
                if (session.getBoolean("jump_to_file_management", false))
                {
                    session.edit().putBoolean("jump_to_file_management", false).commit();
                    this.finish();
                    Intent mIntent = new Intent();
                    mIntent.setAction("GET_FILE_FRAGMENT");
                    MyApplication.app.sendBroadcast(mIntent);
                } else {
                    session.edit().putBoolean("remote_jump_playback", false).commit();
                    btn_set.setVisibility(View.GONE);
                    btn_obs.setVisibility(View.GONE);
                    showPlayBackFragment();
                }
            }
        } else if (requestCode == 1004) {
            // 1004 reopens the single view, whether or not cloud playback is active.
            openSingle();
        }
    }

    /**
     * Tells other screens by broadcast that this DID's status changed.
     */
    private static final void refreshDeviceStatus(String devID) {
        Intent mIntent = new Intent();
        mIntent.putExtra("DID", devID);
        mIntent.setAction("DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(mIntent);
    }

    /**
     * True only if the activity resolves and is the base activity of one of the 10 most recent
     * running tasks. Any exception gives false.
     */
    private boolean isExsitMianActivity(Class<?> activity) {
        boolean flag = false;
        try {
            Intent intent = new Intent(LiveOrBackActivity.this, activity);
            ComponentName cmpName = intent.resolveActivity(getPackageManager());
            if (cmpName != null) { // 说明系统中存在这个activity
                ActivityManager am = (ActivityManager) getSystemService("activity");
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近开启的10个activity的信息
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) {
                        flag = true;
                        break; // 跳出循环，优化效率
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return flag;
    }

    /**
     * Expects "year-month-day hour:minute" separated by a space. If any part fails to parse, the
     * date falls back to today and myHour/myMinute keep their previous values.
     */
    private void parsePlaybackTimeByPush(String time) {
        try {
            currentYear = Integer.parseInt(time.split(" ")[0].split("-")[0]);
            currentMonth = Integer.parseInt(time.split(" ")[0].split("-")[1]);
            currentDay = Integer.parseInt(time.split(" ")[0].split("-")[2]);
            int myHumi24 = Integer.parseInt(time.split(" ")[1].split(":")[0]);
            int myMinuteInt = Integer.parseInt(time.split(" ")[1].split(":")[1]);
            myHour = String.format(Locale.ENGLISH, "%02d", myHumi24);
            myMinute = String.format(Locale.ENGLISH, "%02d", myMinuteInt);
        } catch (Exception e) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            currentYear = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to match the parsed month.
            currentMonth = mCalendar.get(Calendar.MONTH) + 1;
            currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // Zero-pads the date parts, so month 5 and day 7 become "05" and "07".
        currentDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", currentYear, currentMonth, currentDay);
    }

    private void obsGetRecordInfoByDay(final String startTime, final String endTime, final String deviceId, final String channel, String eventCode, final long userId, final long playTime) {
        ObsRetListener obsRetListener = new ObsRetListener() {

            @Override
            public void retObsRecordList(List<RecordListVO> obsRecordList) {
                // A null or empty result only sends message 401. The time window, obsList and the
                // monitor binding stay as they were.
                if (obsRecordList == null || obsRecordList.isEmpty()) {
                    handler.sendEmptyMessage(401);
                    return;
                }
                obsList = obsRecordList;
                startTimeByMills = ObsJsonParser.time2Mills(startTime);//开始时间
                endTimeByMills = ObsJsonParser.time2Mills(endTime);//结束
                // Takes the first entry as the earliest record and the last entry as the latest,
                // so the list must arrive sorted by time.
                long datePlayTime = Long.parseLong(obsRecordList.get(0).getStart_time()); //录像开始的时间
                long recordEndTime = Long.parseLong(obsRecordList.get(obsRecordList.size() - 1).getEnd_time());//最后一段录像结束时间
                LogUtils.e("liev_", "startTime:" + datePlayTime + " getEnd_time:"
                        + Long.parseLong(obsRecordList.get(0).getEnd_time()));
                // Narrows the requested window to the recorded span. Example: a request from 0 to
                // 86400000 whose first record starts at 3600000 begins at 3600000.
                if (datePlayTime > startTimeByMills) {
                    startTimeByMills = datePlayTime;
                }
                if (recordEndTime < endTimeByMills) {
                    endTimeByMills = recordEndTime;
                }
                // A result of 0 means no file covers playTime, so the search starts from the
                // narrowed window start instead.
                long fileStart = getObsFileByTime(playTime);
                String searchStartTime = fileStart != 0 ? ObsTimeParser.timeMill2Date(fileStart) : ObsTimeParser.timeMill2Date(startTimeByMills);
                LogUtils.e("liveview_", "searchStartTime" + searchStartTime);
                middleTimeLong = startTimeByMills;//横屏中间进度条时间
                remoteFileList = ObsJsonParser.obsFile2RemoteFile(obsRecordList);
                handler.sendEmptyMessage(250);
                mSingleMonitor.setDID(deviceId);
                mSingleMonitor.setMchannel(Integer.parseInt(channel));
                DevicesManage.getInstance().obsRegAVListener(deviceId, Integer.parseInt(channel), mSingleMonitor);
                // Registers this activity as well as mSingleMonitor, using channel 10000 as given.
                DevicesManage.getInstance().obsRegAVListener(deviceId, 10000, LiveOrBackActivity.this);
                obsGetIFrameByTime(deviceId, channel, "0", searchStartTime, startTime, endTime, userId);
            }

            @Override
            public void retObsFile(OBS_FILE obsFile) {

            }

            @Override
            public void getInfoByMonth(String info) {

            }
        };
        DevicesManage.getInstance().obsGetRecordInfoByDay(startTime, endTime, deviceId, channel, eventCode, userId, obsRetListener);
        // Hides the download control as soon as the request is sent, not when records come back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playBackChooseFragment.showOrHideDownload(false);
            }
        });
    }

    private enum ChannelType {
        ONE,
        FOUR,
        NINE,
        HEX
    }

    private void closeOperateFocus() {
        showPtz.setVisibility(View.INVISIBLE);
        showPtz(false);
        layoutPtzWatch.setVisibility(View.GONE);
        ptz_watch.setSelected(false);
        tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
        layoutPtzCruise.setVisibility(View.GONE);
        ptz_cruise.setSelected(false);
        tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));
    }

    /**
     * Resets every landscape PTZ panel, including zoom and focus, which portrait does not have.
     */
    private void closeOperateFocusLand() {
        land_layoutPtzZoom.setVisibility(View.GONE);
        land_ptz_zoom.setSelected(false);
        land_layoutPtzFocus.setVisibility(View.GONE);
        land_ptz_focus.setSelected(false);
        land_showPtz.setVisibility(View.GONE);
        showPtz(false);
        land_layoutPtzWatch.setVisibility(View.GONE);
        land_ptz_watch.setSelected(false);
        land_layoutPtzCruise.setVisibility(View.GONE);
        land_ptz_cruise.setSelected(false);
    }

    //ptz 控制
    private long time;

    private void getDirection(RockerOldView.Direction direction) {
        Log.e("tag", "dirction :" + direction.name());
        long nowTime = System.currentTimeMillis();
        // Sends at most one PTZ command per 500 ms. The timestamp is updated before the switch, so
        // a direction with no case still uses up the window.
        if (nowTime - time > 500) {
            time = nowTime;
            switch (direction) {
                case DIRECTION_UP:
                // Diagonals are reduced to one axis: up-left goes up, down-right goes down,
                // down-left goes left, up-right goes right.
                case DIRECTION_UP_LEFT://左上角
                    ptzAuto("up");
                    break;

                case DIRECTION_DOWN:
                case DIRECTION_DOWN_RIGHT://右下角
                    ptzAuto("down");
                    break;
                case DIRECTION_LEFT:
                case DIRECTION_DOWN_LEFT://左下角
                    ptzAuto("left");

                    break;

                case DIRECTION_RIGHT:
                case DIRECTION_UP_RIGHT://右上角
                    ptzAuto("right");

                    break;
            }
        }
    }

    /**
     * Sends the capability query only while cap is null. Calls made before a reply arrives send it
     * again.
     */
    private void getDevCap(final String str) {
        if (this.cap == null) {
            DevicesManage.getInstance().cmd902(str, "GET /System/DeviceCap", "");
        }
    }

    /**
     * 显示预览Fragment
     */
    private void showLiveviewFragment() {
        //停止回放
        if (mediaCurState != 0) {
            stopPlayBack();
        } else {
            if (mDataContent.getVisibility() == View.VISIBLE) {
                mDataContent.setVisibility(View.GONE);
            }
        }

        if (isObsPlayback) {
            // The flag is cleared before changeObsSelectStatus so that it sees the new state.
            isObsPlayback = !isObsPlayback;
            changeObsSelectStatus();
            obsStopPlayback();
        }
        restoreSmallLayoutParams();
        showLive();
        layoutObsLayout.setVisibility(View.GONE);
        ivObsError.setVisibility(View.GONE);
        mSingleMonitor.setVisibility(View.GONE);
        mTitle.setVisibility(View.VISIBLE);
        monitorContent.setVisibility(View.VISIBLE);

        initDeviceCaps();
        showNightLed(true);
        showPeopleTrack();
        showMirror();
        // controlBarView is 20 for preview and 30 for playback. The bar is rebuilt only when the
        // mode actually changes.
        if (controlBarView != 20) {
            controlBarView = 20;
            resetControlBarStatus();
        }
        mTvchannel.setVisibility(View.GONE);
        mTvSpeed.setVisibility(View.GONE);
        playback_speed_land.setVisibility(View.GONE);
        playback_quality.setVisibility(View.GONE);
        mllPlay.setVisibility(View.GONE);
        mTitle.setText(curDeviceInfo.getNickName());
        //登录预览后，自动播放
        checkIsAutoPlay();
    }

    /**
     * 显示回放Fragment
     */
    private void showPlayBackFragment() {
        restoreSmallLayoutParams();
        showplayBack();
        if (!playDevices.isEmpty()) {
            FList list = FList.getInstance();
            for (MonitorInfo monitor : devices) {
                if (monitor.isPlaying()) {
                    list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), true));
                } else {
                    if (!TextUtils.isEmpty(monitor.getDid())) {
                        list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), false));
                    }
                }
            }
            hiddenSelected = channelCurSelected;//当前选择标识
            if (ChannelType.FOUR == isInitMode) {
                // FOUR layouts are closed by closeAllVideo. Every other mode goes through
                // closeAllVideoByInitMode.
                closeAllVideo(true, false);
            } else {
                closeAllVideoByInitMode(true, isInitMode, false);
            }
        }
        showNightLed(false);
        mTitle.setVisibility(View.GONE);
        monitorContent.setVisibility(View.GONE);
        ivPeople.setVisibility(View.GONE);
        ivMirror.setVisibility(View.GONE);
        if (curDeviceInfo.isDoubleIrcut) {
            mImgIrcut.setVisibility(View.GONE);
        }
        mSingleMonitor.setVisibility(View.VISIBLE);
        mDataContent.setText(getString(R.string.no_playback_data));
        if (controlBarView != 30) {
            controlBarView = 30;
            resetControlBarStatus();
        }
        mllPlay.setVisibility(View.VISIBLE);
        String playbackTime = getIntent().getStringExtra("playback_data");
        String channelString = getIntent().getStringExtra("channel");
        if (playbackTime != null && playbackTime.length() > 0)//说明参数里面带了time
        {
            parsePlaybackTimeByPush(playbackTime);
        } else//没带time
        {
            initCurrentTime();
        }

        // A missing channel extra means channel 0. The label is 1-based, so channel 0 shows as
        // "D1".
        if (channelString == null || channelString.length() == 0)
            iPlayBackChannel = 0;
        else
            iPlayBackChannel = Integer.parseInt(channelString);
        playBackChannel = makeNeedQueryChannel(iPlayBackChannel, curDeviceInfo.getChannelSize());
        // Speed is reset to 1x only for multi-channel devices. Single-channel devices keep the
        // previous playbackSpeed.
        if (curDeviceInfo.getChannelSize() > 1) {
            mTvchannel.setVisibility(View.VISIBLE);
            mTvchannel.setText("D" + (iPlayBackChannel + 1));
            if (DIDUtils.isDid(curDeviceInfo.getDid())) {
                mTvSpeed.setVisibility(View.VISIBLE);
            }
            mTvSpeed.setText("1x");
            playback_speed_land.setText("1x");
            playbackSpeed = 1;
        }
        // Not zero-padded, so month 5 is passed as "5".
        myYear = Integer.toString(currentYear);
        myMonth = Integer.toString(currentMonth);
        myDay = Integer.toString(currentDay);
        getRecordData(myYear, myMonth, myDay);
    }

    /**
     * Returns true when no user id is stored under "<username>_userId" (default -1), meaning cloud
     * playback is not started. When an id is found, obsDevChannel must hold a number, or parseInt
     * throws.
     */
    private boolean getObsStatus() {
        boolean notPlayObs = true;
        String username = session.getString("username", "");
        userId = session.getLong(username + "_userId", -1);
        if (userId > -1) {
            notPlayObs = false;
            obsDevID = curDeviceInfo.deviceId;
            obsGetStoreChannel(userId, curDeviceInfo.deviceId, Integer.parseInt(obsDevChannel));
        }
        return notPlayObs;
    }

    /**
     * 切换界面
     */
    private void switchItem(int position) {

        mLastPosition = position;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAGS[position]);
        if (null == fragment) {
            switch (position) {
                case 0:
                    fragment = liveChooseFragment;
                    break;
                case 1:
                    fragment = playBackChooseFragment;
                    break;
            }
            if (!fragment.isAdded()) {
                transaction.hide(mLastFragment).add(R.id.content_frame_layout, fragment, TAGS[position]).commit();
            }
        } else {
            if (fragment.isAdded()) {
                transaction.hide(mLastFragment).show(fragment).commit();
            }
        }
        // Updated even when nothing was committed, so the next call hides this fragment.
        mLastFragment = fragment;
    }

    /**
     * The order must match the switchItem positions: 0 preview, 1 playback.
     */
    private static final String[] TAGS = {"LIVEVIEW", "PLAYBACK"};

    /**
     * True only when an active network exists and reports CONNECTED. Any exception gives false.
     */
    public static boolean checkNet(Context mContext) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Always queries channel 0. The date comes from currentYear/Month/Day as last set, since this
     * method does not update them.
     */
    private void showPlayBackFragmentByRemoteRecord(RemoteRecordBean remoteRecordBean) {
        if (curDeviceInfo != null) {
            // && binds tighter than ||, so the cloud layout shows either when all four cloud
            // conditions hold or when deviceId alone is non-empty.
            if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && "0".equals(curDeviceInfo.getAttr3()) && curDeviceInfo.isObsVersion && curDeviceInfo.cloudStorageSupport || curDeviceInfo.deviceId.length() > 0) {
                layoutObsLayout.setVisibility(View.VISIBLE);
            }
        }
        showplayBack();
        if (!playDevices.isEmpty()) {
            FList list = FList.getInstance();
            for (MonitorInfo monitor : devices) {
                if (monitor.isPlaying()) {
                    list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), true));
                } else {
                    if (!TextUtils.isEmpty(monitor.getDid())) {
                        list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), false));
                    }
                }
            }
            hiddenSelected = channelCurSelected;//当前选择标识
            if (ChannelType.FOUR == isInitMode) {
                closeAllVideo(true, false);
            } else {
                closeAllVideoByInitMode(true, isInitMode, false);
            }
        }
        monitorContent.setVisibility(View.GONE);
        if (curDeviceInfo.isDoubleIrcut) {
            mImgIrcut.setVisibility(View.GONE);
        }
        mSingleMonitor.setVisibility(View.VISIBLE);
        if (controlBarView != 30) {
            controlBarView = 30;
            resetControlBarStatus();
        }
        mllPlay.setVisibility(View.VISIBLE);

        iPlayBackChannel = 0;
        playBackChannel = makeNeedQueryChannel(0, curDeviceInfo.getChannelSize());
        if (curDeviceInfo.getChannelSize() > 1) {
            mTvchannel.setVisibility(View.VISIBLE);
            mTvchannel.setText("D" + (iPlayBackChannel + 1));
            if (DIDUtils.isDid(curDeviceInfo.getDid())) {
                mTvSpeed.setVisibility(View.VISIBLE);
            }
            mTvSpeed.setText("1x");
            playback_speed_land.setText("1x");
            playbackSpeed = 1;
        }
        myYear = Integer.toString(currentYear);
        myMonth = Integer.toString(currentMonth);
        myDay = Integer.toString(currentDay);
        //默认时是currentDay
        getRecordData(myYear, myMonth, myDay);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        Log.e("dev_", "onNewIntent..");
        if (bundle != null) {
            notiDid = bundle.getString("noti_did");
            if (notiDid != null && notiDid.length() > 0) {
                LogUtils.e("dev_", "onNewIntent" + notiDid);
            }
        }
    }
}
