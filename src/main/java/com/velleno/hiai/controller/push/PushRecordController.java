/*
 * Coordinates SD-card playback for one or more devices by keeping one PushSdCardRecordController
 * per device id in sdRecordControllerMap. Playback commands go to the controller for the bean's
 * did, or to every listed device when the bean carries no did. Each method derives its device list
 * the same way: playbackParam.didList if it is non-null, otherwise a fresh list; playbackParam.did
 * is added when that list is empty. The expected order is setPlaybackParam, then build, then
 * start. start runs initController, which creates the per-device controllers and the
 * PushObsManagerNew whose init callback begins playback.
 */
package com.velleno.hiai.controller.push;

import com.welteren.gcd10000.core.entity.RecordListVO;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PushRecordController extends PushBasePlayback {
    public static final String[] ACTIONS = {
            "com.welteren.gcd10000.RET_GET_RECORDINFO_BY_MONTH",
            "com.welteren.gcd10000.RET_PLAYBACK_START",
            "com.welteren.gcd10000.RET_PLAYBACK_CLOSE",
            "com.welteren.gcd10000.RET_PLAYBACK_SEEK",
            "com.welteren.gcd10000.RET_PLAYBACK_SPEED",
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.START_DOWNLOAD",
            "com.welteren.gcd10000.DOWNLOAD",
            "com.welteren.gcd10000.RET_GET_RECORD_SCHEDULE",
            "com.welteren.gcd10000.RET_GET_MIRROR_MODE",
            "com.welteren.gcd10000.RET_SET_MIRROR_MODE",
            "com.welteren.gcd10000.CLIENT_STREAM_LIST",
            "com.welteren.gcd10000.RET_EVENT_SUB",
            "com.welteren.gcd10000.RET_EVENT_UNSUB",
            "com.welteren.gcd10000.RET_OPENSTREAM",
            "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            "com.welteren.gcd10000.RET_AUTH",
            "com.welteren.gcd10000.RET_AUTHV2",
            "com.welteren.gcd10000.RET_PLAYBACK_INSERT",
            "com.welteren.gcd10000.RET_PLAYBACK_REMOVE",
    };
    /**
     * Null until initController runs, so a reconnect success for a non-NVR device in build() needs
     * start() to have been called already.
     */
    public PushObsManagerNew obsManager;

    /**
     * The final state constants can only be assigned here; the map must also exist before
     * initController and the routing methods use it.
     */
    public PushRecordController() {
        MEDIA_STATE_STOPPED = 0x00000000;
        MEDIA_STATE_PLAYING = 0x00000001;
        MEDIA_STATE_PAUSED = 0x00000002;
        mediaCurState = MEDIA_STATE_STOPPED;
        sdRecordControllerMap = new HashMap<>();
    }

    @Override
    public void build() {
        // Without parameters nothing is registered, and the method returns quietly.
        if (playbackParam == null) return;
        // Despite the name, the flag is true when didList is present; when that list is the
        // caller's own and is empty, did is appended to it, so later calls see it there.
        boolean isDidListNull = playbackParam.didList != null;
        List<String> didList = isDidListNull ? playbackParam.didList : new ArrayList<>();
        if (didList.isEmpty() && playbackParam.did != null) {
            didList.add(playbackParam.did);
        }
        for (String did : didList) {
            // Registers one reconnect handler per device; every branch casts the activity to
            // PushImgActivityNew, so any other activity type fails with ClassCastException.
            PushReConnectManager.getInstance().initForDid(did, playbackParam.mContext, playbackParam.cmdManager, playbackParam.cmdHandler, new PushReConnectManager.ReConnCallbackDid() {
                @Override
                public void onReConnectSuccess(String did) {
                    ((PushImgActivityNew) playbackParam.activity).dismissCommonDialog();
                    // NVR devices refresh their on-screen data through the activity, while other
                    // devices reload SD-card info for this did.
                    if (((PushImgActivityNew) playbackParam.activity).isNVR()) {
                        ((PushImgActivityNew) playbackParam.activity).getOSD();
                    } else {
                        obsManager.initSdcardInfo(did);
                    }
                    // After a reconnect, the device capabilities are fetched again; on success the
                    // support message built from them is stored on the activity as attr5.
                    DeviceCapManager.INSTANCE.getDeviceCap(did, playbackParam.cmdManager, playbackParam.cmdHandler,
                            new DeviceCapCallback() {
                                @Override
                                public void onSuccess(DEV_CAP cap) {
                                    String attr5 = CommonUtils.getSupportMessage(cap);
                                    ((PushImgActivityNew) playbackParam.activity).setAttr5(attr5);
                                }

                                @Override
                                public void onFailed() {
                                    // A failure only runs the callback's default handling; the
                                    // activity is left unchanged.
                                    super.onFailed();

                                }
                            });
                }

                // The failure, rebind and timeout outcomes only close the waiting dialog.
                @Override
                public void onReConnectFailed(String did) {
                    ((PushImgActivityNew) playbackParam.activity).dismissCommonDialog();
                }

                @Override
                public void onReBindTip(String did) {
                    ((PushImgActivityNew) playbackParam.activity).dismissCommonDialog();
                }

                @Override
                public void onTimeOut(String did) {
                    ((PushImgActivityNew) playbackParam.activity).dismissCommonDialog();
                }
            });
        }
    }

    /**
     * Must be called before any other method here; apart from build, none of them checks
     * playbackParam for null.
     */
    @Override
    public void setPlaybackParam(PushPlaybackParam playbackParam) {
        this.playbackParam = playbackParam;
    }

    /**
     * Builds one sub-controller per device, all sharing this playbackParam, and stores each under
     * its did. A duplicate did replaces the earlier entry, and a second call replaces both the
     * controllers and obsManager.
     */
    public void initController() {
        boolean isDidListNull = playbackParam.didList != null;
        List<String> didList = isDidListNull ? playbackParam.didList : new ArrayList<>();
        if (didList.isEmpty() && playbackParam.did != null) {
            didList.add(playbackParam.did);
        }
        for (String did : didList) {
            PushSdCardRecordController recordController = new PushSdCardRecordController();
            recordController.setPlaybackParam(playbackParam);
            recordController.build();
            sdRecordControllerMap.put(did, recordController);
        }
        obsManager = new PushObsManagerNew((PushImgActivityNew) playbackParam.activity, playbackParam.userId, didList, 1, playbackParam.cmdManager, playbackParam.cmdHandler);
        obsManager.init(new ObsInitCallbackNew() {
            @Override
            public void sdcardPlayback(List<RecordListVO> list, PushBean curRecordBean) {
                String did = curRecordBean.did;
                if (sdRecordControllerMap.containsKey(did)) {
                    sdRecordControllerMap.get(did).playbackStart(recordCallback, curRecordBean, list);
                }
            }

            @Override
            public void showNoDataView(String tips) {
                // No null check, so setRecordCallback must have been called before the manager
                // reports missing data.
                recordCallback.showNoDataView(tips);
            }
        });
    }

    /**
     * Initialises the controllers, then asks the reconnect manager to check each device. Devices
     * absent from mDeviceInfoMap, or whose server status is -6, are skipped.
     */
    public void start() {
        initController();
        boolean isDidListNull = playbackParam.didList != null;
        List<String> didList = isDidListNull ? playbackParam.didList : new ArrayList<>();
        if (didList.isEmpty() && playbackParam.did != null) {
            didList.add(playbackParam.did);
        }
        for (String did : didList) {
            if (obsManager.mDeviceInfoMap.get(did) != null && obsManager.mDeviceInfoMap.get(did).getServerStatus() != -6) {
                PushReConnectManager.getInstance().checkFirstForDid(did);
            }
        }
    }

    /**
     * Receives the playback start and no-data notifications forwarded from the sub-controllers and
     * obsManager.
     */
    private PushRecordCallback recordCallback;
    public void setRecordCallback(PushRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }


    /**
     * Forwards destruction to each listed device's controller; devices without one are skipped.
     */
    public void onDestroy() {
        boolean isDidListNull = playbackParam.didList != null;
        List<String> didList = isDidListNull ? playbackParam.didList : new ArrayList<>();
        if (didList.isEmpty() && playbackParam.did != null) {
            didList.add(playbackParam.did);
        }
        for (String did : didList) {
            if (sdRecordControllerMap.containsKey(did)) {
                sdRecordControllerMap.get(did).onDestroy();
            }
        }
    }

    /**
     * Keyed by did and filled only by initController; every routing method looks up controllers
     * here.
     */
    private HashMap<String, PushSdCardRecordController> sdRecordControllerMap;

    /**
     * When the bean has a did, only that device is stopped. Otherwise every listed device is sent
     * the same bean, and a sub-controller returns without acting when that bean is null.
     */
    public void playbackStop(PushBean curRecordBean) {
        boolean isDidListNull = playbackParam.didList != null;
        List<String> didList = isDidListNull ? playbackParam.didList : new ArrayList<>();
        if (didList.isEmpty() && playbackParam.did != null) {
            didList.add(playbackParam.did);
        }
        String did = null;
        if (curRecordBean != null && curRecordBean.did != null) {
            did = curRecordBean.did;
        }
        // The early return keeps a bean-specific stop from touching other devices.
        if (did != null) {
            if (sdRecordControllerMap.containsKey(did)) {
                sdRecordControllerMap.get(did).playbackStop(curRecordBean);
            }
            return;
        }

        for (String mDid : didList) {
            if (sdRecordControllerMap.containsKey(mDid)) {
                sdRecordControllerMap.get(mDid).playbackStop(curRecordBean);
            }
        }
    }

    /**
     * isPause true pauses the device and mutes its audio; false resumes it and reopens the audio,
     * with the same did routing as playbackStop.
     */
    public void controlPlayPause(boolean isPause, PushBean curRecordBean) {
        boolean isDidListNull = playbackParam.didList != null;
        List<String> didList = isDidListNull ? playbackParam.didList : new ArrayList<>();
        if (didList.isEmpty() && playbackParam.did != null) {
            didList.add(playbackParam.did);
        }

        String did = null;
        if (curRecordBean != null && curRecordBean.did != null) {
            did = curRecordBean.did;
        }
        if (did != null) {
            if (sdRecordControllerMap.containsKey(did)) {
                if (isPause) {
                    sdRecordControllerMap.get(did).controlPlayPause();
                } else {
                    sdRecordControllerMap.get(did).controlPlayReplay();
                }
            }
            return;
        }

        for (String mDid : didList) {
            if (sdRecordControllerMap.containsKey(mDid)) {
                if (isPause) {
                    sdRecordControllerMap.get(mDid).controlPlayPause();
                } else {
                    sdRecordControllerMap.get(mDid).controlPlayReplay();
                }
            }
        }
    }

    /**
     * Set to stopped in the constructor; no other code in this class writes it.
     */
    public int mediaCurState;
    /**
     * Assigned 0, 1 and 2 in the constructor.
     */
    protected final int MEDIA_STATE_STOPPED;
    protected final int MEDIA_STATE_PLAYING;
    protected final int MEDIA_STATE_PAUSED;
}
