/*
 * Reads and writes a device's audio alarm settings through CmdAudioAlarmConfig, choosing between a
 * v1 and a v2 command set. getAudioAlarmInfo picks the version from cached AI capabilities or from
 * a fresh device capability query, then runs one read. Both reads hand an ALARM_AUDIO to the
 * callback; the v1 read first copies fields over from AudioAlarmConfig. saveAudioAlarm picks its
 * write from isV1, which only the v1 read sets, so on a given instance a read must come first for
 * a save to take the v1 path.
 */
package com.velleno.hiai.kotlin.controller;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velleno.hiai.kotlin.cmd.CmdAudioAlarmConfig;
import com.velleno.hiai.kotlin.listeners.AudioAlarmCallback;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.kotlin.manager.bean.AiCap;
import com.velleno.hiai.kotlin.manager.bean.AudioAlarmConfig;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;


public class AudioAlarmHelper {
    private final CmdManager mCmdManager;
    private final Handler mCmdHandler;
    /**
     * Only initAudioV1 sets this, and nothing here clears it, so once a v1 read has run, every
     * later saveAudioAlarm on this instance uses the v1 write.
     */
    private boolean isV1;

    public AudioAlarmHelper(CmdManager cmdManager,Handler cmdHandler){
        this.mCmdManager = cmdManager;
        this.mCmdHandler = cmdHandler;
    }

    public void getAudioAlarmInfo(String did, AudioAlarmCallback callback){
        getCap(did,callback);
    }
    /**
     * 获取能力集，根据fireDetect或CarDetect选择v1或者v2版本的接口
     */
    private void getCap(String did,AudioAlarmCallback callback){
        // A cached capability with a present and supported fireDetect selects v1 at once, with no
        // device round trip. A missing cache entry, a missing fireDetect or an unsupported one
        // starts a capability query instead.
        AiCap aiCap = DeviceCapManager.INSTANCE.getAiCapFromCache(did);
        if(aiCap == null || aiCap.fireDetect == null || !aiCap.fireDetect.support){
            DeviceCapManager.INSTANCE.getDeviceCap(did, mCmdManager, mCmdHandler, new DeviceCapCallback() {
                @Override
                public void onSuccess(DEV_CAP dev_cap) {
                    // A null capability result, or CarDetect false, falls through to the v2 read.
                    if(dev_cap != null && dev_cap.CarDetect){//CarDetect支持的是v1接口
                        initAudioV1(did,callback);
                    }else {
                        initAudio(did,callback);
                    }
                }
                @Override
                public void onFailed() {
                    // A failed capability query falls back to the v2 read.
                    super.onFailed();
                    initAudio(did,callback);
                }
            });
        }else {
            initAudioV1(did,callback);
        }
    }
    /**
     * v2版本接口
     */
    private void initAudio(String did,AudioAlarmCallback callback){
        // The v2 reply XML parses straight into ALARM_AUDIO. An error status and a timeout both
        // end in callback.onFailed with no detail, and a null callback drops every outcome.
        new CmdAudioAlarmConfig(mCmdManager).getAudioAlarmConfig(did, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                ALARM_AUDIO alarmAudio = XmlUtils.parseAlarmAudio(xml);
                if(callback!=null){
                    callback.onSuccess(alarmAudio);
                }
                return true;
            }

            @Override
            protected boolean onResponseStatus(RESPONSESTATUS responsestatus, Intent intent) {
                if(callback!=null){
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                if(callback!=null){
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * v1版本音频接口
     */
    private void initAudioV1(String did,AudioAlarmCallback callback){
        // This is set before the request is sent, so it stays true even if the v1 read then fails
        // or times out.
        isV1 = true;
        new CmdAudioAlarmConfig(mCmdManager).getAudioAlarmConfigV1(did, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String result, Intent intent) {
                // The v1 reply uses a different model, so its fields are copied across.
                // AudioVolume and AudioOutputDelay are numbers turned into strings by
                // concatenation, so a volume of 5 becomes "5". PeopleAudioType becomes Type.
                AudioAlarmConfig alarmConfig = ModelConverter.convertXml(result, AudioAlarmConfig.class);
                ALARM_AUDIO alarmAudio = new ALARM_AUDIO();
                alarmAudio.Enable = alarmConfig.Enable;
                alarmAudio.Volume = alarmConfig.AudioVolume + "";
                alarmAudio.Type = alarmConfig.PeopleAudioType;
                alarmAudio.Delay = alarmConfig.AudioOutputDelay + "";
                if(callback!=null){
                    callback.onSuccess(alarmAudio);
                }
                return true;
            }

            @Override
            protected boolean onResponseStatus(RESPONSESTATUS responsestatus, Intent intent) {
                if(callback!=null){
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                if(callback!=null){
                    callback.onFailed();
                }
            }
        });
    }

    //--------------------------保存-------------------------------
    public void saveAudioAlarm(ALARM_AUDIO alarm_audio, String did,CmdCallback cmdCallback){
        //v1版本和v2版本选择
        if(isV1){
            saveAudioAlarmV1(alarm_audio,did,cmdCallback);
        }else {
            // The v2 write serializes ALARM_AUDIO unchanged. In both branches cmdCallback receives
            // the command result.
            String audioXML = PutXMLString.getAudioXML(alarm_audio);
            new CmdAudioAlarmConfig(mCmdManager).putAudioAlarmConfig(did, audioXML, cmdCallback);
        }
    }

    /**
     * Reverses the mapping in initAudioV1, turning the v2-shaped model back into AudioAlarmConfig
     * for the v1 write. It is public, so callers can reach it directly without consulting isV1.
     */
    public void saveAudioAlarmV1(ALARM_AUDIO alarm_audio,String did,CmdCallback cmdCallback){
        AudioAlarmConfig alarmConfig = new AudioAlarmConfig();
        alarmConfig.Enable = alarm_audio.Enable;
        // A null or empty Volume or Delay becomes 0. Any other text must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException before any command is sent. For example,
        // Volume "7" and Delay "" give AudioVolume 7 and AudioOutputDelay 0.
        alarmConfig.AudioVolume = TextUtils.isEmpty(alarm_audio.Volume) ? 0 : Integer.parseInt(alarm_audio.Volume);
        alarmConfig.PeopleAudioType = alarm_audio.Type;
        alarmConfig.AudioOutputDelay = TextUtils.isEmpty(alarm_audio.Delay) ? 0 : Integer.parseInt(alarm_audio.Delay);
        String audioConfigXML = PutXMLString.getAudioConfigXML(alarmConfig);
        new CmdAudioAlarmConfig(mCmdManager).putAudioAlarmConfigV1(did, audioConfigXML, cmdCallback);
    }
}
