package com.velleno.hiai.activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsRetListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.OBS_FILE;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;
import com.hh.timeselector.timeutil.datedialog.PowerDateUtils;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.PlaybackChannelListAdapter;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NVRNameListUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.WheelView;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.hiai.view.calendar.CalendarView;
import com.velleno.hiai.view.calendar.UpdateReturnCalendarInterface;
import com.velleno.hiai.view.viewinterface.OnWheelChangedListener;
import com.velleno.p6slite.lib.cmd.CmdManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {

    public DeviceInfo curDeviceInfo;

    private Monitor mSingleMonitor;
    private Context mContext;
    private TextView choosePlayback, mPlaybackTime, mTvchannel, mTvSpeed, playback_speed_land;
    private View v_playback_line;
    private PopupWindow chooseChannelWindow, window;
    private ZFTimeLine mRuleView, mlandRuleview;
    private CalendarView calendarView;
    private TextView currentTimeText;
    private PlaybackChannelListAdapter playbackChannelListAdapter;
    private String playBackChannel;
    private PlayBackChooseFragment playBackChooseFragment;
    private String myYear, myMonth, myDay;
    private ArrayList<String> list = new ArrayList<>();

    private boolean isRecording;
    private List<String> mNameList = new ArrayList<>();

    private int currentYear, currentMonth, currentDay;
    private int iPlayBackChannel;
    private CmdManager mCmdManager;
    private int mediaCurState;
    private boolean isFirst;

    public boolean isObsPlayback;
    private String obsDevID, obsDevChannel;
    private boolean obsIsRecording;
    private TextView time_select_date;
    private int hour;
    private int minute;
    private UpdateReturnCalendarInterface updateCalendarInterface;
    private long middleTimeLong;
    private String selectTime;
    private int playbackSpeed, prePlaybackSpeed;

    /**
     * obsIsRecording is expected to already hold the new state: true starts a recording and false
     * stops it. The icon and both timelines below are then synced to it either way.
     */
    private void obsRecordControl() {
        if (obsIsRecording) {
            // The same path names the recording and its thumbnail. The thumbnail takes the part
            // after the last "/".
            String videoPath = MediaManager.recordPrepareProtocol(this, curDeviceInfo.getDid(), 1, curDeviceInfo.getNickName());
            DevicesManage.getInstance().obsStartRecord(videoPath, new OnMp4ConvertOver() {
                @Override
                public void onSuccess(String path) {  //  mp4合成成功
                    //  将mp4文件分享到相册中
                    MediaManager.shareMp4ToSystem(LiveOrBackActivity.this, path, Environment.DIRECTORY_MOVIES + "/HiAi/videos");
                }

                @Override
                public void onFail() { //  mp4合成失败
                }

                @Override
                public void onProgress(int position) {  //  正在合成
                }
            });

            // The thumbnail is the monitor's current YUV frame. If no frame can be converted, the
            // bitmap is null and the recording starts without one.
            Bitmap bitmap = Monitor.convertBitmap(mSingleMonitor.m_yuvDatas, mSingleMonitor.m_width, mSingleMonitor.m_height);
            if (bitmap != null) {
                screenShotsByVideo(this, mSingleMonitor.getDID(), mSingleMonitor.getMchannel(), bitmap,
                        videoPath.substring(videoPath.lastIndexOf("/") + 1));
            }
        } else {
            //  停止录像
            DevicesManage.getInstance().obsStopRecord();
        }
        showOrHideRecording(obsIsRecording);

        //  设置控制栏的录像图标
        playBackChooseFragment.recordImgChange(obsIsRecording);

        //  设置时间轴的录像状态
        mRuleView.isRecording = obsIsRecording;
        // Portrait and landscape timelines both carry the flag, so they stay in step whichever one
        // is visible.
        mlandRuleview.isRecording = obsIsRecording;
    }

    private void showPopPlaybackSpeed(TextView view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.pop_playback_speed, null);

        initPlaybackSpeedView(layout);

        // The speed popup and the calendar popup share the window field. The dismiss listener
        // clears it so a stale reference is not reused.
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);

        if (view == playback_speed_land) {
            // The landscape speed label gets a fixed upward offset of 320 px so the menu opens
            // above it.
            window.showAsDropDown(view, 0, -320, Gravity.TOP);
        } else {
            window.showAsDropDown(view);
        }

        window.setOnDismissListener(() -> {
            window = null;
        });
    }

    private void initPlaybackSpeedView(View view) {
        view.findViewById(R.id.playback_speed_x1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the speed already in effect returns early. Nothing is re-sent and
                // prePlaybackSpeed keeps the speed from before the last real change.
                if (1 == playbackSpeed) {
                    return;
                }

                mTvSpeed.setText("1x");
                playback_speed_land.setText("1x");
                LogUtils.e("live_", "PLAYBACK_SPEED_ONE");
                // The timeline's current middle time is sent with the new speed, so the device
                // gets the position along with the rate.
                DevicesManage.getInstance().playbackSpeed(curDeviceInfo.getDid(), 1, TimeUtils.formatP6SToString(middleTimeLong));
                prePlaybackSpeed = playbackSpeed;
                playbackSpeed = 1;
                window.dismiss();
            }
        });

        view.findViewById(R.id.playback_speed_x4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (4 == playbackSpeed) {
                    return;
                }

                mTvSpeed.setText("4x");
                playback_speed_land.setText("4x");
                LogUtils.e("live_", "PLAYBACK_SPEED_FOUR");
                DevicesManage.getInstance().playbackSpeed(curDeviceInfo.getDid(), 4, TimeUtils.formatP6SToString(middleTimeLong));
                prePlaybackSpeed = playbackSpeed;
                playbackSpeed = 4;
                window.dismiss();
            }
        });

        view.findViewById(R.id.playback_speed_x8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (8 == playbackSpeed) {
                    return;
                }

                mTvSpeed.setText("8x");
                playback_speed_land.setText("8x");
                LogUtils.e("live_", "PLAYBACK_SPEED_EIGHT");
                DevicesManage.getInstance().playbackSpeed(curDeviceInfo.getDid(), 8, TimeUtils.formatP6SToString(middleTimeLong));
                prePlaybackSpeed = playbackSpeed;
                playbackSpeed = 8;
                window.dismiss();
            }
        });
    }

    private void showPopCalendar() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.layout_remote_playback, null);
        initCalendarView(layout);
        window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // -0x000001 is -1, which is 0xFFFFFFFF as an ARGB int: opaque white.
        ColorDrawable dw = new ColorDrawable(-0x000001);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(mPlaybackTime, Gravity.BOTTOM, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window = null;
            }
        });
        // The first month result after opening the calendar presets the selected day, then clears
        // this flag.
        isFirst = true;
    }

    private void initCalendarView(View view) {
        currentTimeText = view.findViewById(R.id.tv_current_time);
        calendarView = view.findViewById(R.id.calendarview);

        setCalendarUpListeners(view);

        // Preset the picker to ten minutes before now
        Calendar calendar = Calendar.getInstance();
        // Preset ten minutes before now, for example 14:05 gives 13:55 and 14:30 gives 14:20. Near
        // midnight it never wraps to the previous day: 00:15 gives 00:05, while 00:05 stays 00:05.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        if (hour == 0) {
            if (minute >= 10) {
                minute -= 10;
            }
        } else if (minute < 10) {
            hour--;
            minute += 50;
        } else {
            minute -= 10;
        }

        initTimePickerData(view);
    }

    private void initTimePickerData(View view) {
        time_select_date = view.findViewById(R.id.time_select_date);
        selectTime = PowerDateUtils.getDateStr(hour, minute);
        time_select_date.setText(selectTime);

        WheelView hour_w = view.findViewById(R.id.hour);
        hour_w.setAdapter(new NumericWheelAdapter(0, 23));
        hour_w.setCyclic(true);
        // This local shadows the hour field. That is why the field is set through this.hour here
        // and LiveOrBackActivity.this.hour in the listener.
        String hour = getText(R.string.dev_timing_hour).toString();
        hour_w.setLabel(hour);
        // The adapter starts at 0, so the item index equals the hour value. The same holds for
        // minutes below.
        hour_w.setCurrentItem(this.hour);
        hour_w.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LiveOrBackActivity.this.hour = newValue;
                selectTime = PowerDateUtils.getDateStr(LiveOrBackActivity.this.hour, LiveOrBackActivity.this.minute);
                time_select_date.setText(selectTime);
            }
        });

        WheelView minute_w = view.findViewById(R.id.minute);
        minute_w.setAdapter(new NumericWheelAdapter(0, 59));
        minute_w.setCyclic(true);
        // This local shadows the minute field, as with hour above.
        String minute = getText(R.string.dev_timing_minute).toString();
        minute_w.setLabel(minute);
        minute_w.setCurrentItem(this.minute);
        minute_w.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LiveOrBackActivity.this.minute = newValue;
                selectTime = PowerDateUtils.getDateStr(LiveOrBackActivity.this.hour, LiveOrBackActivity.this.minute);
                time_select_date.setText(selectTime);
            }
        });

        // Both wheels share one text size taken from the dimension resource.
        hour_w.TEXT_SIZE = minute_w.TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.font_size_4);
    }

    private void setCalendarUpListeners(View view) {
        // These buttons route to this activity's onClick, so each id must be handled there.
        view.findViewById(R.id.iv_previous_year).setOnClickListener(this);
        view.findViewById(R.id.iv_previous_month).setOnClickListener(this);
        view.findViewById(R.id.iv_next_month).setOnClickListener(this);
        view.findViewById(R.id.iv_next_year).setOnClickListener(this);

        view.findViewById(R.id.bt_next_play).setOnClickListener(this);
        view.findViewById(R.id.bt_next_play_cancel).setOnClickListener(this);

        calendarView.setUpdateCalendarInterface(updateCalendarInterface);
    }

    private void obsGetRecordInfoByMonth(String year_month, String timezoneID, String deviceId, String obsChannel, String type, String stream) {
        DevicesManage.getInstance().obsGetRecordInfoByMonth(year_month, timezoneID, deviceId, obsChannel, type, stream,
                new ObsRetListener() {
                    @Override
                    public void retObsFile(OBS_FILE file) {

                    }

                    @Override
                    public void getInfoByMonth(String info) {
                        // A null month result is ignored and leaves the calendar as it was.
                        if (info == null) {
                            return;
                        }
                        // One character per day of the month, "1" marks a day with recordings
                        int len = info.length();
                        // Character i stands for day i + 1, so "0010" marks only the 3rd. Bits are
                        // added to the existing set, which repeatLoadData clears when the month
                        // changes.
                        for (int i = 0; i < len; i++) {
                            if ("1".equals(info.substring(i, i + 1))) {
                                calendarView.mRecordTimeInfo.nDayBits.add(i + 1);
                            }
                        }

                        // The year and month are stamped after the bits are filled, from the
                        // fields current when the result arrives.
                        calendarView.mRecordTimeInfo.nYear = currentYear;
                        calendarView.mRecordTimeInfo.nMonth = currentMonth;

                        // The listener may run off the UI thread, so view updates are posted to
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //第一次进入calendarView的时候触发
                                if (isFirst) {
                                    isFirst = false;
                                    // currentMonth is 1-based, while the calendar's initial
                                    // selection takes a 0-based month. myDay must be a numeric
                                    // string or parseInt throws.
                                    calendarView.setInitSelectedCalender(currentYear, currentMonth - 1, Integer.parseInt(myDay));
                                }
                                calendarView.updateCalendar();
                            }
                        });
                    }

                    @Override
                    public void retObsRecordList(List<RecordListVO> list) {

                    }
                });
    }

    private void initCurrentTitle() {
        // Produces an unpadded title such as "2024/3". Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale.
        String mTitle = String.format(Locale.ENGLISH, "%d/%d", currentYear, currentMonth);
        currentTimeText.setText(mTitle);
    }

    private void repeatLoadData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The calendar resets to the current month if it holds any day bits or shows a different
        // month. Otherwise the existing state is already the initial one.
        if (calendarView.mRecordTimeInfo.nDayBits.size() > 0 ||
                calendarView.getCurrentYear() != year || calendarView.getCurrentMonth() != month ||
                currentMonth != month || currentYear != year) { //如果不等于初始值
            currentMonth = month;
            currentYear = year;
            currentDay = 0;
            calendarView.mRecordTimeInfo.nDayBits.clear();
            calendarView.updateCalendar();
        }
        // The day is cleared on every path, so no day stays selected after a reload.
        currentDay = 0;
        initCurrentTitle();
        if (isObsPlayback) {  //  OBS设备
            // OBS expects "yyyy-MM" with a padded month, for example "2024-03", plus the device's
            // time zone ID.
            String obsMonth = String.format("%02d", month);
            TimeZone timeZone = calendar.getTimeZone();
            obsGetRecordInfoByMonth(year + "-" + obsMonth, timeZone.getID(), obsDevID, obsDevChannel, null, "0");
        } else {
            searchRecordMonth(currentYear, currentMonth);
        }
    }

    private void getNameList() {
        // Channel names are needed only for devices with more than one channel.
        if (curDeviceInfo != null && curDeviceInfo.getChannelSize() > 1) {
            // Placeholders are built only while the list is empty, so later calls neither reset
            // names nor request them again.
            if (null == mNameList || mNameList.size() < 1) {
                if (mNameList == null) {
                    mNameList = new ArrayList<>();
                } else {
                    mNameList.clear();
                }
                for (int i = 0; i < curDeviceInfo.getChannelSize(); i++) {
                    // Channel i is labelled "[D" + (i + 1) + "]", so channel 0 shows "[D1]".
                    mNameList.add("[D" + (i + 1) + "]");
                }

                // Names are requested only for devices with fewer than 32 channels. Larger devices
                // keep the placeholders.
                if (curDeviceInfo.getChannelSize() < 32) {
                    NVRNameListUtils.getInstance().getNvrNameList(curDeviceInfo, mCmdManager, new NVRNameListUtils.OnNVRNameListListener() {
                        @Override
                        public void onResult(String name, int channelIndex) {
                            // Each result appends two spaces and the name to that channel's
                            // placeholder. channelIndex must be within 0..channelSize - 1.
                            mNameList.set(channelIndex, mNameList.get(channelIndex) + "  " + name);
                            if (playbackChannelListAdapter != null) {
                                playbackChannelListAdapter.notifyItemChanged(channelIndex);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {

                        }
                    });
                }
            }
        }
    }

    private void showChooseChannel() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.popwindow_choose_channel, null);
        initPopView(layout);
        chooseChannelWindow = new PopupWindow(layout);
        chooseChannelWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        // The popup covers three quarters of the screen height, for example 1920 px gives 1440 px.
        chooseChannelWindow.setHeight(heightPixels * 3 / 4);
        chooseChannelWindow.setAnimationStyle(R.style.choose_area_anim_style);
        chooseChannelWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(-0x000001);
        chooseChannelWindow.setBackgroundDrawable(dw);
        chooseChannelWindow.showAtLocation(mTvchannel, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity is dimmed while the popup is open, and the dismiss listener restores full
        // opacity.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        chooseChannelWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                chooseChannelWindow = null;
            }
        });
    }

    private void initPopView(View view) {
        int channelSize = curDeviceInfo.getChannelSize();
        // Single-channel devices skip getNameList, so the placeholders may first be built here.
        if (null == mNameList || mNameList.size() < 1) {
            for (int i = 0; i < channelSize; i++) {
                mNameList.add("[D" + (i + 1) + "]");
            }
        }

        RecyclerView rcv_listview_channels = view.findViewById(R.id.rcv_listview_channels);
        rcv_listview_channels.setLayoutManager(new LinearLayoutManager(mContext));
        playbackChannelListAdapter = new PlaybackChannelListAdapter(mContext, mNameList);
        playbackChannelListAdapter.setSelectItem(iPlayBackChannel);
        playbackChannelListAdapter.setOnChannelClickListener(new PlaybackChannelListAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position, String name) {
                // Reselecting the current channel only shows a toast. It does not restart
                // playback.
                if (iPlayBackChannel == position) {
                    ToastUtil.showToast(mContext, getString(R.string.choose_channel_info));
                    return;
                }
                if (mediaCurState != 0) {
                    stopPlayBack();
                }

                // The current date is refreshed before it is copied into the query strings below.
                initCurrentTime();

                iPlayBackChannel = position;
                playBackChannel = makeNeedQueryChannel(iPlayBackChannel, curDeviceInfo.getChannelSize());
                myYear = Integer.toString(currentYear);
                myMonth = Integer.toString(currentMonth);
                myDay = Integer.toString(currentDay);
                getRecordData(myYear, myMonth, myDay);
                mTvchannel.setText(name);

                chooseChannelWindow.dismiss();
                mTvSpeed.setText("1x");
                playback_speed_land.setText("1x");
                // A channel change always resets the speed to 1x, both the labels and the field.
                playbackSpeed = 1;
            }
        });

        rcv_listview_channels.setAdapter(playbackChannelListAdapter);

        view.findViewById(R.id.btn_pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseChannelWindow.dismiss();
            }
        });
    }

    private void showLive() {
        LiveChangeRed();
        playBackChangeGray();
    }

    private void showplayBack() {
        LiveChangeGray();
        plakbackChangeRed();
        getNameList();
    }

    private void plakbackChangeRed() {
        int color = ContextCompat.getColor(this, R.color.theme_color);
        choosePlayback.setTextColor(color);
        choosePlayback.setSelected(true);
        v_playback_line.setBackgroundColor(color);
    }

    private void playBackChangeGray() {
        choosePlayback.setTextColor(ContextCompat.getColor(this, R.color.custom));
        choosePlayback.setSelected(false);
        v_playback_line.setBackgroundColor(Color.WHITE);
    }
}
