package com.velleno.hiai.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsPlayListener;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsRetListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.OBS_FILE;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPowerConfig;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.kotlin.manager.bean.POWER_MANAGEMENT;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.obsreturn.OBS_DEVICEID;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ObsJsonParser;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ObsTimeParser;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LiveOrBackActivity extends FragmentActivity
        implements IAVListener, View.OnClickListener {

    private Dialog exitDialog;
    private CapCacheForLive mCapCache;

    private TextView mDataContent;
    private boolean obsEnableSeek = false;
    private TextView ivPower;
    private boolean isPsmState;
    public boolean isObsPlayback = false;

    //控制栏的状态
    private int controlBarView = 20;

    //数据
    private List<RemoteFile> remoteFileList = new ArrayList<>();

    private TextView chooseLiveview;

    private ImageView ivObsError;
    private Button btnObsQuickOpen;
    private boolean obsNotBuy;

    private boolean obsAudioPlayEnable;
    private Handler handler;
    //数据
    private List<RecordListVO> obsList;

    public DeviceInfo curDeviceInfo;
    private boolean obsIsRecording;
    /* 录像和抓拍相关逻辑 */
    private PlayBackChooseFragment playBackChooseFragment;
    private CmdManager mCmdManager;
    private Handler mCmdHandler;
    private String myDay;
    private String myYear;
    private String myMonth;
    /**
     * Hour and minute default to midnight when only a day has been chosen.
     */
    private String myHour = "00";
    private String myMinute = "00";

    private ImageView mImgPlay;
    private ImageView mImgPlayLand;
    private ZFTimeLine mRuleView;
    private ZFTimeLine mlandRuleview;
    private Monitor mSingleMonitor;
    private ArrayList<MonitorInfo> totalDevices;
    /**
     * A zero-based channel index.
     */
    private int channelCurSelected = 0;
    private ArrayList<String> list = new ArrayList<>();
    private String obsDevID;
    private String obsDevChannel;
    private boolean obsPlaybackIsPause;
    private boolean isObsEnable;

    /**
     * Returns the second dash-separated part only when the id has at least three parts. For
     * example, "AAA-123456-BCD" gives "123456", while "AAA-123456" gives "".
     */
    public static final String getDidNumber(String did) {
        String[] tmp = did.split("-");
        if(tmp != null && tmp.length > 2) {
            return tmp[1];
        }
        return "";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocalManageUtil.setLocal before the framework attaches
        // it, so resources are resolved through the returned context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    //按时间获取obs的I帧文件并开始回放
    private void obsGetIFrameByTime(final String deviceId, final String channel, String type, String startTime,
                                    String mimTime, String maxTime, long userId) {
        DevicesManage.getInstance().obsGetIFrameByTime(deviceId, channel, "0", startTime, mimTime, maxTime, userId, new ObsRetListener() {
            @Override
            public void retObsFile(OBS_FILE obsFile) {
                //数据为空
                if (obsFile == null) {

                    handler.sendEmptyMessage(401);
                } else {
                    handler.sendEmptyMessage(402);
                    // The prepare key is the numeric part of the device id, but start is called
                    // with the full deviceId. Playback starts only when prepare returns 0.
                    String devId = getDidNumber(curDeviceInfo.getDid());
                    LogUtils.e("liveview_", "key:" + devId);
                    int result = DevicesManage.getInstance().obsPlaybackPrepare(channel, devId);
                    if (result == 0) {
                        DevicesManage.getInstance().obsPlaybackStart(deviceId, channel, new ObsPlayListener() {
                            @Override
                            public void onPlay() {
                                // Drops any queued 230 message so it is not delivered after frames
                                // have begun.
                                handler.removeMessages(230);
                                handler.sendEmptyMessage(402);
                            }
                        });
                    }
                    // Seeking is allowed as soon as a file comes back, whatever prepare returned.
                    obsEnableSeek = true;

                    LogUtils.e("live_", "start....");
                }
            }

            @Override
            public void retObsRecordList(List<RecordListVO> obsList) {

            }

            @Override
            public void getInfoByMonth(String str) {

            }
        });
    }


    //obs停止回放
    private void obsStopPlayback() {
        // Teardown turns audio off and clears the pause flag first. It then stops any running
        // recording, and only then unregisters the listener and stops playback.
        obsAudioPlayEnable = false;
        DevicesManage.getInstance().obsIsAudioPlayEnable(obsAudioPlayEnable);
        changePlaybackAudioStatus(obsAudioPlayEnable);
        obsPlaybackIsPause = false;
        DevicesManage.getInstance().obsPlaybackPause(obsDevID, obsDevChannel, obsPlaybackIsPause);
        mImgPlay.setImageResource(R.drawable.ty_playback_pause);
        mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
        if (isObsPlayback) {
            isObsPlayback = false;

        }
        if (obsIsRecording) {
            DevicesManage.getInstance().obsStopRecord();

            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_cancel).toString());
            obsIsRecording = false;
            showOrHideRecording(obsIsRecording);
            playBackChooseFragment.recordImgChange(obsIsRecording);
            mRuleView.isRecording = obsIsRecording;
            mlandRuleview.isRecording = obsIsRecording;

        }
        obsEnableSeek = false;
        DevicesManage.getInstance().obsUnregAVListener();
        DevicesManage.getInstance().obsPlaybackStop(obsDevID,obsDevChannel);
        remoteFileList.clear();
        mSingleMonitor.clearDraw();
        // Both timelines are reset to the current time with no files, so they keep the same range.
        mRuleView.setCalstuff(System.currentTimeMillis(), null, 0L, 0L);
        mlandRuleview.setCalstuff(System.currentTimeMillis(), null, 0L, 0L);
        mDataContent.setVisibility(View.GONE);
        ivObsError.setVisibility(View.GONE);
        btnObsQuickOpen.setVisibility(View.GONE);
    }

    private void obsGetStoreChannel(final long userId, String deviceId, int channel) {
        // With no server address no request is made, and the loading dialog is dismissed so it
        // does not stay up.
        if (ObsServerApi.OBS_SERVER_IP.length() <= 0) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            return;
        }
        String url = ObsServerApi.OBS_SERVER_IP + "/sale-server/api/v1/order/app/query-device-channel?userId="
                + userId + "&deviceId=" + deviceId + "&channel=" + channel;

        Request request_register = new Request.Builder()
                .url(url)
                .get().build();
        ObsOkhttpManager.okHttpClient.newCall(request_register).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        // The error toast appears only when attr3 is "0". Otherwise the failure is
                        // silent apart from closing the dialog.
                        if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3())) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.server_data_exception));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp callbacks run on a worker thread. UI work in the other branches is posted
                // through runOnUiThread.
                final String responseStr = response.body().string();
                LogUtils.e("liveview_", "obsGetStoreChannel:" + responseStr);
                // Code 1008 means storage was bought. Any other code is treated as not bought.
                if (1008 == ObsJsonParser.parseOBSORDER(responseStr).code) { //表示购买了存储
                    if (!isObsEnable) {
                        isObsEnable = true;
                    }
                    obsNotBuy = false;

                    if (chooseLiveview.isSelected()) {
                        showObsDialog();
                    } else {
                        Calendar now = Calendar.getInstance();
                        int year = now.get(Calendar.YEAR);
                        int month = now.get(Calendar.MONTH) + 1;
                        int day = now.get(Calendar.DAY_OF_MONTH);

                        // The query window always covers today's calendar date, "yyyyMMdd 000000"
                        // to "yyyyMMdd 240000". The selected day fields are used only for
                        // totalTime.
                        final String startTimeStr = String.format(Locale.ENGLISH, "%04d%02d%02d 000000",
                                year, month, day);
                        final String endTimeStr = String.format(Locale.ENGLISH, "%04d%02d%02d 240000",
                                year, month, day);

                        // Pads single-digit month and day so the string parses as "yyyyMMdd
                        // HHmmss". For example, month "3" and day "7" become "03" and "07".
                        // myMonth and myDay must already be set.
                        if (myMonth.length() == 1) {
                            myMonth = "0" + myMonth;
                        }
                        if (myDay.length() == 1) {
                            myDay = "0" + myDay;
                        }
                        final long totalTime = ObsTimeParser.time2Mills(myYear + myMonth + myDay + " " + myHour + myMinute + "00");
                        obsGetRecordInfoByDay(startTimeStr, endTimeStr, obsDevID, obsDevChannel, "0", userId, totalTime);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            // The not-bought state and the quick-open button appear only when
                            // attr3 is "0" and a token is present.
                            if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3()) && ObsOkhttpManager.token.length() > 0) {
                                obsNotBuy = true;
                                if (chooseLiveview.isSelected()) {
                                    showObsDialog();
                                } else {
                                    btnObsQuickOpen.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Picks a playback start from obsList, whose start and end times are millisecond strings; a
     * non-numeric value throws NumberFormatException. A time inside the first record is returned
     * unchanged, while a time inside a later record snaps to that record's start. For example,
     * with records 1000–2000 and 3000–4000, 1500 gives 1500 and 3500 gives 3000. A null or empty
     * list gives 0.
     */
    private long getObsFileByTime(long showTimeByMills) {
        if (obsList != null && obsList.size() > 0) {
            List<Long> deltaList = new ArrayList<Long>();
            for (int i = 0; i < obsList.size(); i++) {
                RecordListVO vo = obsList.get(i);
                long startTimeByMills = (Long.parseLong(vo.getStart_time()));
                long endTimeByMills = (Long.parseLong(vo.getEnd_time()));
                deltaList.add(startTimeByMills - showTimeByMills);
                if (startTimeByMills <= showTimeByMills && showTimeByMills <= endTimeByMills) {
                    if (i == 0) {
                        return showTimeByMills;
                    } else {
                        return (startTimeByMills);
                    }
                }
            }

            // Reached only when no record contains the time. The result is the start time of the
            // record chosen by this delta scan.
            int index = deltaList.size() - 1;
            long deltaTime = deltaList.get(index);
            for (int i = 0; i < deltaList.size(); i++) {
                long curDelta = deltaList.get(i);
                if (curDelta < 0) {
                    curDelta = -curDelta;
                }
                if (curDelta < deltaTime) {
                    index = i;
                }
            }
            return Long.parseLong(obsList.get(index).getStart_time());
        }
        return 0;
    }

    //根据时间获取文件url地址
    private String getIndexByIFrameFile(long obsTime) {
        if (obsList == null) {
            return null;
        }
        // Returns the URL of the first record whose inclusive range holds obsTime. A time on a
        // shared boundary goes to the earlier record, and null means no match.
        for (int i = 0; i < obsList.size(); i++) {
            long startTimeByMills = (Long.parseLong(obsList.get(i).getStart_time()));
            long endTimeByMills = (Long.parseLong(obsList.get(i).getEnd_time()));
            if (startTimeByMills <= obsTime && obsTime <= endTimeByMills) {
                return obsList.get(i).fileUrl;
            }
        }
        return null;
    }

    private long startTimeByMills = 0;
    private long endTimeByMills = 0;

    private long middleTimeLong;

    //根据设备数据库id获取userid
    private void getUserIdByDevDBID(long devDBid) {
        String url = Api.ERP_ROOT + "/p6s/api/mgr/new/queryByOwnTerminalUser?id=" + devDBid;
        Request request_register = new Request.Builder()
                .url(url)
                .get().build();
        ObsOkhttpManager.okHttpClient.newCall(request_register).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.e("live_", "userid:" + response.body().toString());
            }
        });
    }

    //获取设备的DeviceId
    private void obsGetDeviceId(final long userId, String did, String serialNumber) {
        // With no store server address the device is not registered and the dialog is dismissed.
        if (ObsServerApi.OBS_SERVER_IP_STORE.length() <= 0) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            return;
        }
        String url = ObsServerApi.OBS_SERVER_IP + "/sale-server/api/v1/storages/register?userId="
                + userId + "&did=" + did + "&mac=" + serialNumber;

        Request request_register = new Request.Builder()
                .url(url)
                .get().build();
        ObsOkhttpManager.okHttpClient.newCall(request_register).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //主线程显示异常信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3())) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.server_data_exception));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.i("dev_", "obsGetDeviceId:" + string);
                OBS_DEVICEID obsdevid = ObsJsonParser.parseOBSDEVICEIDByGet(string);
                // Success requires both code 200 and a non-empty deviceId. obsDevChannel must hold
                // a decimal number, or parseInt throws.
                if (200 == obsdevid.code && obsdevid.deviceId.length() > 0) {
                    //保存Device
                    obsDevID = obsdevid.deviceId;
                    //获取channel
                    obsGetStoreChannel(userId, obsDevID, Integer.parseInt(obsDevChannel));
                    if (1 == curDeviceInfo.getStatus()) { //设备在线,发送cmd
                        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /Network/CloudStorage/BaseStatus", "");
                    }
                } else { //注册失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3()) && ObsOkhttpManager.token.length() > 0) {
                                btnObsQuickOpen.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Needs a non-empty record list, because get(0) throws otherwise. The end bound is the last
     * record's start time, not its end time, and the middle of the timeline begins at the first
     * start.
     */
    private void showRect() {
        List<RecordListVO> list = ObsServerApi.getRecordList();
        startTimeByMills = (Long.parseLong(list.get(0).getStart_time()));
        endTimeByMills = (Long.parseLong(list.get(list.size() - 1).getStart_time()));
        middleTimeLong = startTimeByMills;
        remoteFileList = ObsJsonParser.obsFile2RemoteFile(list);
        // Sent only after remoteFileList has been replaced, so the handler sees the new files.
        handler.sendEmptyMessage(250);
    }

    private ImageView mImgIrcut;

    private void showDoubleIrcut(boolean support) {
        // Has effect only for IPC devices. The button stays hidden on local login even when the
        // device supports it.
        if (isIPC()) {
            //判断是否是局域网登陆
            if (support && !UserUtil.isLocalLogin(getApplicationContext())) {
                mImgIrcut.setVisibility(View.VISIBLE);
                mImgIrcut.setSelected(false);
            } else {
                mImgIrcut.setVisibility(View.GONE);
            }
            // A control bar in state 40 is put back to 20 and redrawn whenever the button
            // visibility changes.
            if (controlBarView == 40) {
                controlBarView = 20;
                resetControlBarStatus();
            }
        }
    }

    private void showDoubleIrcutForChannel() {
        if (mCapCache != null) {
            // Capabilities are indexed from 1, while channelCurSelected starts at 0. For example,
            // selected channel 0 queries channel 1.
            showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
        }
    }


    //加载框显示
    private void showLoadingDialog() {
        // The dialog is built once and reused. Because it is cancelable, the user can close it
        // before a request finishes.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        exitDialog.show();
    }

    //加载框取消
    private void dismissLoadingDialog() {
        // Dismisses only a showing dialog, so repeated calls are harmless.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    private void showPower(DEV_CAP devCap) {
        // The power query is sent only when the capability reports power support.
        if (devCap != null && devCap.PowerSupport) {
            CmdPowerConfig  mCmdPowerConfig = new CmdPowerConfig(mCmdManager);
            mCmdPowerConfig.getPowerConfig(curDeviceInfo.getDid(), new CmdSerialCallback(mCmdHandler) {

                @Override
                protected boolean onResult(String response, Intent intent) {
                    POWER_MANAGEMENT powerManagement = XmlUtils.parsePowerManagement(response);
                    if (powerManagement != null) {
                        if (!TextUtils.isEmpty(powerManagement.CurrentPowerPercentage)) {
                            ivPower.setVisibility(View.VISIBLE);
                            int power = powerManagement.getPowerPercentage();

                            // Charging means PowerStatus is exactly "2".
                            boolean charge = !TextUtils.isEmpty(powerManagement.PowerStatus) && "2".equals(powerManagement.PowerStatus);

                            // Battery icons step at 0, up to 20, 40, 60 and 80, below 100, and at
                            // 100. For example, 85 shows the 90 icon, or the 80 charging icon
                            // while charging. A negative value falls into the up-to-20 step, and a
                            // value above 100 leaves the icon unchanged.
                            if (power == 0) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_20_charge : R.mipmap.ic_power_0);
                            } else if (power <= 20) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_20_charge : R.mipmap.ic_power_20);
                            } else if (power <= 40) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_40_charge : R.mipmap.ic_power_40);
                            } else if (power <= 60) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_60_charge : R.mipmap.ic_power_60);
                            } else if (power <= 80) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_80_charge : R.mipmap.ic_power_80);
                            } else if (power < 100) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_80_charge : R.mipmap.ic_power_90);
                            } else if (power == 100) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_100_charge : R.mipmap.ic_power_100);
                            }
                        }

                        // Power saving state "1" turns off temperature zoom on the first device's
                        // monitor. Nothing here sets isPsmState back to false.
                        if (!TextUtils.isEmpty(powerManagement.IsPsmState) && "1".equals(powerManagement.IsPsmState)) {
                            isPsmState = true;
                            if (totalDevices != null && totalDevices.size() > 0) {
                                Monitor monitor = totalDevices.get(0).monitor;
                                if (monitor != null) {
                                    monitor.support_zoom_temp = false;
                                }
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    private void setPowerInfo(int present, int res) {
        Drawable drawable= getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ivPower.setCompoundDrawables(null, null, drawable, null);
        // %% prints a literal percent sign, so 45 becomes "45%".
        ivPower.setText(String.format("%s%%", present));
    }
}
