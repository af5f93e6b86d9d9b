/*
 * Two-channel form of RecordController. Recording runs through a DualSdCardRecordController, and
 * each monitor in playbackParam.monitorList is bound to its own channel. Monitors are registered
 * with DevicesManage when the day's record info arrives, before the base class handles it, and
 * unRegisterMonitor removes those listeners. A snapshot saves one image for each monitor that has
 * frame data.
 */
package com.velleno.hiai.controller;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.controller.callback.RecordCallback;
import com.velleno.hiai.utils.PermissionUtils;

public class DualRecordController extends RecordController {

    @Override
    protected void initController() {
        // isInit is set first; takePicture does nothing until this has run.
        isInit = true;
        sdCardRecordController = new DualSdCardRecordController();
        sdCardRecordController.setPlaybackParam(playbackParam);
        // The controller gets playbackParam before build, and the callback is then told that SD
        // card recording started with false.
        sdCardRecordController.build();
        if (recordCallback != null) {
            recordCallback.startRecord(RecordCallback.TYPE_SDCARD, false);
        }
    }

    private void initMonitor() {
        // The channel equals the list position, so the first monitor gets channel 0 and the second
        // gets channel 1, both under the device's DID.
        int size = playbackParam.monitorList.size();
        for (int i = 0; i < size; i++) {
            Monitor m = playbackParam.monitorList.get(i);
            m.setDID(playbackParam.deviceInfo.getDid());
            m.setMchannel(i);
            DevicesManage.getInstance().regAVListener(m.getDID(), m.getMchannel(), m);
            DevicesManage.getInstance().regAVListener(playbackParam.did, 10000, playbackParam.iavListener);
        }
    }

    @Override
    public void takePicture() {
        if (isInit) {
            // playbackParam.monitor's frame data gates the capture. Every monitor in the list that
            // has frame data is then captured.
            if (playbackParam.monitor != null && playbackParam.monitor.m_yuvDatas != null) {
                PermissionUtils.checkStoragePermission(playbackParam.mContext, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            for (Monitor monitor : playbackParam.monitorList) {
                                if (monitor.m_yuvDatas == null) {
                                    continue;
                                }
                                // Each monitor's YUV frame is converted to a bitmap and saved
                                // under its own channel and the device's nickname.
                                screenShots(playbackParam.mContext, playbackParam.did, monitor.getMchannel(), Monitor.convertBitmap(monitor.m_yuvDatas, monitor.m_width, monitor.m_height), playbackParam.deviceInfo.getNickName());
                            }
                        }
                    }
                });

            }
        }
    }

    public void unRegisterMonitor() {
        // Removes each channel's listener and clears that monitor's drawing.
        for (Monitor m : playbackParam.monitorList) {
            DevicesManage.getInstance().unregAVListener(playbackParam.did, m.getMchannel(), m);
            DevicesManage.getInstance().unregAVListener(playbackParam.did, 10000, playbackParam.iavListener);
            m.clearDraw(true);
        }
    }

    @Override
    public void getRecordInfoByDay(int errorCode) {
        // Monitors are registered before the base class processes the day's records.
        initMonitor();
        super.getRecordInfoByDay(errorCode);
    }
}
