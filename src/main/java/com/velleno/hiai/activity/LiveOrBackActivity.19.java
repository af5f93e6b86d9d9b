package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.controller.NVRSpeakController;
import com.velleno.hiai.kotlin.cmd.CmdIrCutFilter;
import com.velleno.hiai.model.BASIC;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import java.util.ArrayList;

/**
 * Live view screen. Talk and the mirror toggle act on curDeviceInfo; the streams come from
 * playDevices.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    public  DeviceInfo              curDeviceInfo;
    /**
     * Permission codes checked when attr3 is positive; "4" allows talk.
     */
    private ArrayList<String>       list                 = new ArrayList<>();
    private int                     channelCurSelected   = 0;     // current channel
    private ArrayList<MonitorInfo>  playDevices;      //設備列表信息
    private MonitorInfo            curSelectedMonitor;
    private MonitorView             monitorView;
    private ImageView               ivMirror;
    private ImageView               ivMirrorLand;
    private Handler                 handler;
    private Handler   mCmdHandler;
    private CmdManager mCmdManager;// cmd manager

    private String mMirrorMode;//鏡像模式

    private BASIC mBasic;//鏡像 相關信息
    private CmdIrCutFilter mCmdIrcut;//鏡像CGI封装类
    private Dialog                  exitDialog;
    private ChannelType            channelType;
    /**
     * Talk is only allowed while channelType is ONE.
     */
    private enum ChannelType {ONE, FOUR, NINE, HEX}

    private boolean isRecording = false;
    private boolean isSupportAudio    = false;


    private NVRSpeakController nvrSpeakController;
    private boolean           isSpeakLand      = false;
    private ImageView         mImgSpeakLand;      //橫屏第二對講按鈕

    private void initPopView2(View view) {
    }
    /*** 獲取鏡像模式 ***/
    private void getMirrorCgi() {
        if (mCmdIrcut == null) {
            mCmdIrcut = new CmdIrCutFilter(mCmdManager);
        }
        mCmdIrcut.getIrCutBasic(curDeviceInfo.getDid(), 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String responseVal, Intent intent) {
                mBasic = ModelConverter.convertXml(responseVal, BASIC.class);
                if (mBasic != null) {
                    mMirrorMode = mBasic.flipMode;
                    if ("center".equals(mMirrorMode)) {
                       ivMirror.setSelected(true);
                       ivMirrorLand.setSelected(true);
                    }
                }
                return true;
            }
        });
    }
    /**
     * This does nothing until getMirrorCgi has stored mBasic, so the put always reuses the last
     * read settings.
     */
    private void putMirrorCgi(String orientation) {
        if (mBasic == null){
            return;
        }
        // mBasic keeps the new flipMode whatever the device answers.
        mBasic.flipMode = orientation;
        String xml = PutXMLString.getAntiFlickerXml(mBasic);
        CmdIrCutFilter cmdAntiFlicker = new CmdIrCutFilter(mCmdManager);
        cmdAntiFlicker.putIrCutBasic(curDeviceInfo.getDid(), 1, xml, new ResponseStatusCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS responseStatus, Intent intent) {
                // exitDialog must already exist, because both the success and the timeout paths
                // dismiss it.
                exitDialog.dismiss();
                // On status "0" both mirror buttons are flipped together from their current state,
                // not from orientation, so portrait and landscape stay in step.
                if ("0".equals(responseStatus.statusCode)) {
                    if (!ivMirror.isSelected() && !ivMirrorLand.isSelected()) {
                        ivMirror.setSelected(true);
                        ivMirrorLand.setSelected(true);
                    } else {
                        ivMirror.setSelected(false);
                        ivMirrorLand.setSelected(false);
                    }
                } else {
                    ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getString(R.string.modify_fail));
                }
                return true;
            }
            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                exitDialog.dismiss();
                ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getString(R.string.request_timeout));
            }
        });
    }

    /**
     * Closes the video stream and unregisters the listener for every entry in playDevices. The
     * list must not be null.
     */
    private void closeSingle(){
        for(MonitorInfo monitorInfo : playDevices){
            String did = monitorInfo.getDid();
            int ch = monitorInfo.getChannel();
            LogUtils.e("live_", "closeSingle getQuality:" + monitorInfo.getQuality());
            DevicesManage.getInstance().closeVideoStream(did, Integer.toString(ch));
            DevicesManage.getInstance().unregAVListener(did, ch, monitorInfo.monitor);
        }
    }

    /**
     * The streams are reopened one second later on handler, in the order of playDevices, each with
     * its own quality value.
     */
    private void openSingle(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(MonitorInfo monitorInfo : playDevices){
                    String did = monitorInfo.getDid();
                    int ch = monitorInfo.getChannel();
                    LogUtils.e("live_", "openSingle getQuality:" + monitorInfo.getQuality());
                    DevicesManage.getInstance().openVideoStream(did, ch + "", monitorInfo.getQuality() + "", null);
                    DevicesManage.getInstance().regAVListener(did, ch, monitorInfo.monitor);
                    monitorView.setViewVisibility(16000, 0, monitorInfo.getPosition());
                }
            }
        }, 1000);
    }

    @Override
    public void updateAVInfo(String s, int i, int i1, int i2, String s1) {

    }

    @Override
    public void updateMoreDataAVInfo(String s, int i, byte[] bytes, int i1, int i2, int i3, int i4, int i5, int i6) {

    }

    @Override
    public void updateMoreVFrame(String s, int i, Bitmap bitmap) {

    }

    private void hideOrShowLandscape(){
    }

    class SpeakListener implements View.OnClickListener, View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event){
            // Permission checks come first, so a denied user gets the no-access toast even when
            // the channel has no stream or a recording is running.
            if (v.getId() == R.id.land_iv_speak) {//橫屏對講按鈕
                // On a shared device, unless the Wi-Fi name contains "ZWAP", attr3 must be
                // present, not the text "null", and not negative.
                if (curDeviceInfo.isDeviceShared && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                    if (TextUtils.isEmpty(curDeviceInfo.getAttr3()) || "null".equals(curDeviceInfo.getAttr3())) {
                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                        return true;
                    } else {
                        int attr2 = Integer.parseInt(curDeviceInfo.getAttr3());
                        if (attr2 < 0) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                            return true;
                        }
                    }
                }
                // The same attr3 is parsed again here; a positive value only allows talk when list
                // contains "4".
                if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")
                        && !"null".equals(curDeviceInfo.getAttr3())) {
                    int attr2 = Integer.parseInt(curDeviceInfo.getAttr3());
                    if (attr2 > 0 && !list.contains("4")) {//只讀用戶 && 無對講權限
                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                        return true;
                    }
                }
                // Returning true from here on consumes the touch, so nothing else handles it.
                if (!checkCurrentItemStatus(channelCurSelected)) {
                    return true;//無流狀態
                }
                //錄像情況下不操作
                if (isRecording) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_ing).toString());
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Multi-channel devices talk on channelCurSelected + 1, so index 0 becomes
                    // channel 1. Single-channel devices always use channel 0.
                    if(curDeviceInfo.getChannelSize() > 1) {
                        //只支持單路對講
                        if (nvrSpeakController != null) {
                            nvrSpeakController.showNVRLandSpeak();
                        }
                        // Talk on a multi-channel device only works in the ONE layout. Other
                        // layouts show the NVR speak UI and start nothing.
                        if (channelType != ChannelType.ONE){
                            return false;
                        }
                        LogUtils.e("TAG", "send start speak");
                        DevicesManage.getInstance().startTalkByChannel(curDeviceInfo.getDid(), channelCurSelected + 1);//开启对讲
                        DevicesManage.getInstance().speak(curDeviceInfo.getDid(), "start");//发送对讲数据
                        // AppNoAEC only chooses which openRemoteSpeakStream overload is called.
                        if (curDeviceInfo.AppNoAEC){
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(),curDeviceInfo.getChannelSize(),false,false);
                        }else {
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(),curDeviceInfo.getChannelSize(),false);
                        }
                    }else{
                        DevicesManage.getInstance().startTalkByChannel(curSelectedMonitor.getDid() , 0);//开启对讲
                        DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "start");//发送对讲数据
                    }
                    // isSpeakLand marks that talk was started, so the UP or CANCEL branch below
                    // only stops a session this listener began.
                    isSpeakLand = true;

                    if (mImgSpeakLand != null) {
                        mImgSpeakLand.setSelected(true);
                    }
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.start_talk).toString());
                    startSpeakImage();
                }
            }
            // UP and CANCEL are handled the same way, so an intercepted gesture still ends talk.
            if (isSpeakLand) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://手指 up
                    case MotionEvent.ACTION_CANCEL://事件被拦截
                        stopSpeakImage();
                        // The stop channel is taken from curSelectedMonitor, not
                        // channelCurSelected, with the same +1 as on start.
                        if (curDeviceInfo.getChannelSize() > 1) {
                            //只支持单路对讲
                            if (channelType != ChannelType.ONE) {
                                return false;
                            }
                            String did = curSelectedMonitor.getDid();
                            int channel = curSelectedMonitor.getChannel();
                            DevicesManage.getInstance().stopTalkByChannel(did, channel + 1);
                            DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "stop");
                        } else {
                            DevicesManage.getInstance().stopTalkByChannel(curSelectedMonitor.getDid(), 0);//关闭对讲引擎
                            DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "stop");//关闭对讲
                        }
                        isSpeakLand = false;
                        if (mImgSpeakLand != null) {
                            mImgSpeakLand.setSelected(false);
                        }
                        ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.stop_talk).toString());
                        // Audio playback is reopened once talk ends, and only when the device
                        // supports audio.
                        if(isSupportAudio) {
                            //打开音频的流
                            DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel() + "");
                        }
                        break;
                    default:
                        break;
                }
            }
            // Returning false lets the view's own touch handling run as well.
            return false;
        }
        @Override
        public void onClick(View v) {

        }
    }
}
