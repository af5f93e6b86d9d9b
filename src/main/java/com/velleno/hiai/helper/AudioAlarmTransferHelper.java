/*
 * Reads and saves one channel's audio alarm configuration on a device by sending XML transfer
 * requests through CmdManager. A read first checks cached AI capabilities. If fire detection is
 * reported it uses the V1 endpoint; otherwise it fetches DEV_CAP and picks V1 when CarDetect is
 * set, using the older endpoint if that query fails. The V1 read sets isV1, and
 * saveAudioAlarmTransfer reads that flag to pick the matching save format, so a read should come
 * before a save on the same instance. Both read paths hand an ALARM_AUDIO to the callback.
 */
package com.velleno.hiai.helper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.kotlin.cmd.CmdTransferRequest;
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

public class AudioAlarmTransferHelper {
    private Handler mCmdHandler;
    private CmdManager mCmdManager;
    /**
     * Set only by initAudioByTransferV1 and never reset, so once a V1 read has run, every later
     * save on this instance uses the V1 format.
     */
    private boolean isV1;

    public AudioAlarmTransferHelper(CmdManager cmdManager, Handler cmdHandler) {
        mCmdManager = cmdManager;
        mCmdHandler = cmdHandler;
    }

    public void getAudioAlarmInfoByTransfer(String did, int channel, AudioAlarmCallback callback) {
        getTransferCap(did, channel, callback);
    }

    private void getTransferCap(final String did, final int channel, final AudioAlarmCallback callback) {
        AiCap aiCap = DeviceCapManager.INSTANCE.getAiCapByTransferFromCache(did, channel);
        // The cache is used only when it explicitly reports fire detection support; a missing
        // entry or an unsupported flag triggers a fresh capability query.
        if (aiCap == null || aiCap.fireDetect == null || !aiCap.fireDetect.support) {
            DeviceCapManager.INSTANCE.getDeviceCapByTransfer(did, channel, mCmdManager, mCmdHandler, new DeviceCapCallback() {
                @Override
                public void onSuccess(DEV_CAP dev_cap) {
                    if (dev_cap != null && dev_cap.CarDetect) {
                        initAudioByTransferV1(did, channel, callback);
                    } else {
                        initAudioByTransfer(did, channel, callback);
                    }
                }

                @Override
                public void onFailed() {
                    // A failed capability query still reads the configuration, through the non-V1
                    // endpoint.
                    super.onFailed();
                    initAudioByTransfer(did, channel, callback);
                }
            });
        } else {
            initAudioByTransferV1(did, channel, callback);
        }
    }

    /**
     * 初始化AudioAlarm配置数据
     */
    private void initAudioByTransfer(final String did, int channel, final AudioAlarmCallback callback) {
        String url = "/System/AudioAlarmConfig";
        // Channels are one-based here and are passed as channel - 1, so channel 1 becomes 0 in the
        // transfer XML.
        String xml = PutXMLString.getTransferXML(channel - 1, "Get", url, "");
        CmdTransferRequest request = new CmdTransferRequest(mCmdManager);
        request.putTransferRequestInfoByCmdId(did, xml, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                String resStr = XmlUtils.parseTransfer(xml);
                // If the transfer body cannot be parsed, onFailed is called.
                if (resStr != null) {
                    ALARM_AUDIO audio = XmlUtils.parseAlarmAudio(resStr);
                    if (callback != null) {
                        callback.onSuccess(audio);
                    }
                } else if (callback != null) {
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected boolean onResponseStatus(RESPONSESTATUS responsestatus, Intent intent) {
                if (callback != null) {
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * 通过V1接口初始化AudioAlarm配置数据
     */
    private void initAudioByTransferV1(final String did, final int channel, final AudioAlarmCallback callback) {
        isV1 = true;
        String url = "/System/1/AudioAlarmConfigV1";
        String xml = PutXMLString.getTransferXML(channel - 1, "Get", url, "");
        CmdTransferRequest request = new CmdTransferRequest(mCmdManager);
        request.putTransferRequestInfoByCmdId(did, xml, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                String resStr = XmlUtils.parseTransfer(xml);
                if (resStr != null) {
                    // If conversion returns null, an empty ALARM_AUDIO is still passed to
                    // onSuccess rather than reporting failure.
                    AudioAlarmConfig audioAlarmConfig = ModelConverter.convertXml(resStr, AudioAlarmConfig.class);
                    ALARM_AUDIO audio = new ALARM_AUDIO();
                    if (audioAlarmConfig != null) {
                        audio.Enable = audioAlarmConfig.Enable;
                        // Numeric V1 values become strings in ALARM_AUDIO, for example AudioVolume
                        // 5 becomes "5", and PeopleAudioType is carried as Type.
                        audio.Volume = audioAlarmConfig.AudioVolume + "";
                        audio.Type = audioAlarmConfig.PeopleAudioType;
                        audio.Delay = audioAlarmConfig.AudioOutputDelay + "";
                    }
                    if (callback != null) {
                        callback.onSuccess(audio);
                    }
                } else if (callback != null) {
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected boolean onResponseStatus(RESPONSESTATUS responsestatus, Intent intent) {
                if (callback != null) {
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * 保存音效告警配置数据
     */
    public void saveAudioAlarmTransfer(ALARM_AUDIO audioAlarm, String did, int channel, CmdCallback callback) {
        // The save format follows whichever endpoint the last read used, through isV1.
        if (isV1) {
            saveAudioAlarmTransferV1(audioAlarm, did, channel, callback);
        } else {
            String xmlResult = PutXMLString.getAudioXML(audioAlarm);
            String transferParams = CmdTransferRequest.Companion.getParamsBody(xmlResult);
            // The inner URL is built with channel 1 by Cmd, while the target channel goes
            // separately into getTransferXML as channel - 1.
            String url = new Cmd("/System/AudioAlarmConfig").channel(1).build();
            String transferXML = PutXMLString.getTransferXML(channel - 1, "Put", url, transferParams);
            CmdTransferRequest request = new CmdTransferRequest(mCmdManager);
            request.putTransferRequestInfoByCmdId(did, transferXML, callback);
        }
    }

    private void saveAudioAlarmTransferV1(ALARM_AUDIO audioAlarm, String did, int channel, CmdCallback callback) {
        AudioAlarmConfig audioAlarmConfig = new AudioAlarmConfig();
        audioAlarmConfig.Enable = audioAlarm.Enable;
        // An empty volume or delay string is sent as 0; non-numeric text makes Integer.parseInt
        // throw NumberFormatException, which this method does not catch.
        audioAlarmConfig.AudioVolume = TextUtils.isEmpty(audioAlarm.Volume) ? 0 : Integer.parseInt(audioAlarm.Volume);
        audioAlarmConfig.PeopleAudioType = audioAlarm.Type;
        audioAlarmConfig.AudioOutputDelay = !TextUtils.isEmpty(audioAlarm.Delay) ? Integer.parseInt(audioAlarm.Delay) : 0;
        String xmlResult = PutXMLString.getAudioConfigXML(audioAlarmConfig);
        String transferParams = CmdTransferRequest.Companion.getParamsBody(xmlResult);
        // The V1 URL carries no channel segment; the channel is given only through the transfer
        // XML.
        String url = new Cmd("/System/1/AudioAlarmConfigV1").build();
        String transferXML = PutXMLString.getTransferXML(channel - 1, "Put", url, transferParams);
        CmdTransferRequest request = new CmdTransferRequest(mCmdManager);
        request.putTransferRequestInfoByCmdId(did, transferXML, callback);
    }

}
