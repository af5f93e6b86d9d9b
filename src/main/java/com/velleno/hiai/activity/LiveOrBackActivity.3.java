package com.velleno.hiai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.network.Cmd4GCardInfo;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.live.NightLed;
import com.velleno.hiai.model.Card4GInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.CFG_4GCARD;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.calendar.CalendarView;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

public class LiveOrBackActivity extends FragmentActivity
        implements IAVListener, View.OnClickListener {

    private CalendarView calendarView;
    private DEV_CAP cap;
    public DeviceInfo curDeviceInfo;
    private ImageView ivMirror;
    private ImageView ivMirrorLand;
    private CapCacheForLive mCapCache;
    private Handler mCmdHandler;
    private CmdManager mCmdManager;
    private Context mContext;
    private ViewGroup mRootView;
    private Monitor mSingleMonitor;
    private String myDay;
    private int channelCurSelected = 0;
    private boolean fullScreen = false;
    private long lastClickTime = 0L;
    private int currentYear = 0;
    private int currentMonth = 0;
    private boolean obsIsRecording;
    private int playbackSpeed;

    private boolean isFirst;
    public boolean isObsPlayback = false;


    private void handlePlaybackMonth(Intent intent) {
        String playBackQueryResult = intent.getStringExtra("queryResult");
        // An empty or missing result leaves the calendar untouched.
        if (TextUtils.isEmpty(playBackQueryResult)) {
            Log.e("LiveOrBackActivity", "queryResult = null");
            return;
        }

        for (int i = 0, length = playBackQueryResult.length(); i < length; i++) {
            // Each character is one day's flag, so index i maps to day i + 1; "0110" adds days 2
            // and 3, and any character other than "1" adds nothing.
            String aimStr = playBackQueryResult.substring(i, i + 1);
            if ("1".equals(aimStr)) {
                calendarView.mRecordTimeInfo.nDayBits.add(i + 1);
            }
        }
        calendarView.mRecordTimeInfo.nYear = currentYear;
        calendarView.mRecordTimeInfo.nMonth = currentMonth;
        calendarView.updateCalendar();
        if (isFirst) {
            isFirst = false;
            // The calendar takes a zero-based month, so currentMonth is passed minus one. This
            // runs only for the first result, and myDay must then hold a numeric day or parseInt
            // throws.
            calendarView.setInitSelectedCalender(currentYear, currentMonth - 1, Integer.parseInt(myDay));
        }

    }

    /**
     * 人体跟踪
     */
    private void showPeopleTrack() {
        if (!isIPC() || isHidePeopleTrack()) {
            return;
        }
        isDevCapSupportTrack();
    }

    private boolean isDevCapSupportTrack() {
        return cap != null && (cap.PeopleTrack || cap.AdvancePeopleTrack);
    }

    private boolean isHidePeopleTrack() {
        return cap != null && cap.HidePreviewPeopleTrack;
    }

    private String mMirrorMode;

    // 镜像按钮
    private void showMirror() {
        if (isIPC()) {
            if (curDeviceInfo.isShakingHead || (cap != null && cap.FlipSwitch)) {
                if (fullScreen) {
                    ivMirrorLand.setVisibility(View.VISIBLE);
                } else {
                    ivMirror.setVisibility(View.VISIBLE);
                }

                // The mirror mode is requested only while it is still unknown, so showing the
                // button again does not resend the request.
                if (mMirrorMode == null) {
                    getMirrorCgi();
                }
            }
        }
    }

    private NightLed mNightLed;

    private void initNightLed() {
        // NightLed is built once; later calls only show it again.
        if (mNightLed == null) {
            mNightLed = new NightLed(mRootView, curDeviceInfo.getDid());
            mNightLed.init();
        } else {
            showNightLed(true);
        }
    }

    private void showNightLed(boolean show) {
        if (mNightLed != null) {
            mNightLed.showNightLed(show);
        }
    }

    private ImageView iv_4g;
    private int mSignalVal = -1;

    private void show4GSignalInfo(DEV_CAP cap) {
        if (cap == null || curDeviceInfo == null)
            return;

        // UI version 1 reads a 0–3 level, while other versions read a 0–100 value and need a known
        // ICCID.
        if (cap._4GConfigUIVersion == 1) {
            new Cmd4GCardInfo(mCmdManager).get4GCardInfo(curDeviceInfo.getDid(), new CmdSerialCallback() {
                @Override
                protected boolean onResult(String serial, Intent intent) {
                    Card4GInfo mCard4GInfo = EasyGson.fromXml(serial, Card4GInfo.class);
                    if (mCard4GInfo != null && !TextUtils.isEmpty(mCard4GInfo.signalstrength)) {
                        String iccid = mCard4GInfo.iccid;
                        // With no ICCID or the literal "No Sim Card", no signal is shown and
                        // mSignalVal keeps its previous value.
                        if (!TextUtils.isEmpty(iccid) && !iccid.equalsIgnoreCase("No Sim Card")) {
                            mSignalVal = Integer.parseInt(mCard4GInfo.signalstrength);
                            int resId = R.mipmap.ico_4g5;
                            // Only levels 0 to 3 change the icon; any other level keeps ico_4g5.
                            switch (mSignalVal) {
                                case 0:
                                    resId = R.mipmap.ico_4g1;
                                    break;
                                case 1:
                                    resId = R.mipmap.ico_4g2;
                                    break;
                                case 2:
                                    resId = R.mipmap.ico_4g3;
                                    break;
                                case 3:
                                    resId = R.mipmap.ico_4g4;
                                    break;
                            }

                            iv_4g.setVisibility(View.VISIBLE);
                            iv_4g.setBackground(getResources().getDrawable(resId));
                        }
                    }
                    return true;
                }
            });
        } else {
            if (!TextUtils.isEmpty(curDeviceInfo.iccid)) {
                new Cmd4GCardInfo(mCmdManager).get4GCardCfg(curDeviceInfo.getDid(), new CmdSerialCallback() {
                    @Override
                    protected boolean onResult(String serial, Intent intent) {
                        CFG_4GCARD card4GInfo = XmlUtils.parse4GCARDCFG(serial);
                        if (card4GInfo != null && !TextUtils.isEmpty(card4GInfo.SignalVal) && Integer.parseInt(card4GInfo.SignalVal) >= 0) {
                            mSignalVal = Integer.parseInt(card4GInfo.SignalVal);
                            int resId = R.mipmap.ico_4g5;
                            // Signal buckets: 81 and up keeps ico_4g5, 61–80 gives ico_4g4, 41–60
                            // ico_4g3, 21–40 ico_4g2, and 0–20 ico_4g1; 55, for example, shows
                            // ico_4g3. Negative values never get here because of the check above.
                            if (mSignalVal < 81) {
                                if (mSignalVal >= 61 && mSignalVal <= 80) {
                                    resId = R.mipmap.ico_4g4;
                                } else if (mSignalVal >= 41 && mSignalVal <= 60) {
                                    resId = R.mipmap.ico_4g3;
                                } else if (mSignalVal >= 21 && mSignalVal <= 40) {
                                    resId = R.mipmap.ico_4g2;
                                } else if (mSignalVal <= 20) {
                                    resId = R.mipmap.ico_4g1;
                                }
                            }
                            iv_4g.setVisibility(View.VISIBLE);
                            iv_4g.setBackground(getResources().getDrawable(resId));
                        }
                        return true;
                    }
                });
            }

        }
    }

    //判断是不是IPC
    private boolean isIPC() {
        // A device counts as an IPC only when it has exactly one channel.
        return curDeviceInfo != null && curDeviceInfo.getChannelSize() == 1;
    }

    private boolean isCanRecord = false;

    //isCanRecord是否有录像权限
    private void handleRecordByPermission() {
        if (checkCurrentItemStatus(channelCurSelected)
                && isCanRecord) {
            long time = System.currentTimeMillis();
            // Clicks less than 3000 ms apart are ignored: after a click at 10000 ms, one at 12500
            // is dropped and one at 13000 runs. lastClickTime is shared with playback recording.
            if (time - lastClickTime >= 3000) {
                lastClickTime = time;
                singleRecording();
            }
        }
    }

    private void handlePlaybackRecordByPermission() {

        if (isObsPlayback) {
            if (mSingleMonitor != null && mSingleMonitor.m_yuvDatas != null) {
                // The flag is flipped before obsRecordControl runs, so that call sees the
                // requested new state.
                obsIsRecording = obsIsRecording ? false : true;
                obsRecordControl();
            }
        } else {
            // Recording needs decoded frames and a playback speed of at most 1, and it shares the
            // 3000 ms debounce with live recording.
            if (mSingleMonitor.m_yuvDatas != null && playbackSpeed <= 1) {
                long time = System.currentTimeMillis();
                if (time - lastClickTime >= 3000) {
                    lastClickTime = time;
                    recordControl();
                }
            }
        }
    }

    private void getCapForNextChannel(int position) {
        boolean isChannelLight = checkLightCap(position);
        if (isChannelLight && mCapCache.isGotForChannel(position)) {
            // The double IR-cut view is refreshed only when the loaded channel is the one right
            // after the selected channel.
            if (position == (channelCurSelected + 1)) {
                showDoubleIrcutForChannel();
            }
        }
    }

    private boolean checkLightCap(int position) {
        DEV_CAP cap = mCapCache.get(position);
        // This is true when the channel's capability is cached and either it has no light
        // capability or the light capability is cached as well.
        return cap != null && (!cap.LightCapability || mCapCache.getLightCap(position) != null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setTitleColor();
        setContentView(R.layout.activity_live_or_back);
        mRootView = findViewById(R.id.rl_live_or_back);

        mContext = this;
        //注册广播
        mCmdManager = new CmdManager();
        mCmdManager.regReceiver(mContext, getActions());
        mCmdHandler = new Handler();
        initViews();
        initDatas();
    }


    /**
     * 指令ACTIONS.
     *
     * @return the string [ ]
     */
    public String[] getActions() {
        return new String[]{
                "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
        };
    }
}
