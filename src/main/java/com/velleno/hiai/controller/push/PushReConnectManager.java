/*
 * Drives device reconnection as a chain of asynchronous commands. A status query comes first, then
 * a plain login. A shared device then takes a second login as owner or guest. If the channel count
 * is unknown, a detail fetch follows, and the chain ends in a success or failure callback. Each
 * step's callback starts the next step, and a step that gets no reply goes back through a retry
 * gate that allows a fixed number of attempts. An overall timer latches a timeout flag, and once
 * it is set, later results are dropped. The chain exists twice: once on the singleton's own
 * fields, and once per did in DeviceConnState entries. initForDid must create a did's entry before
 * any ForDid method; for an unknown did those methods return without doing anything.
 */
package com.velleno.hiai.controller.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdConnect;
import com.velleno.hiai.cmd.callback.CmdAuthCallback;
import com.velleno.hiai.cmd.callback.CmdAuthV2Callback;
import com.velleno.hiai.cmd.callback.CmdDevInfoCallback;
import com.velleno.hiai.cmd.callback.CmdGetStatusCallback;
import com.velleno.hiai.controller.reconn.ReConnCallback;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single-constant enum, so INSTANCE is the one object every caller shares; its fields, including
 * connStateMap, are shared across all callers and threads.
 */
public enum PushReConnectManager {

    INSTANCE;

    public static final String INTENT_XT5 = "INTENT_RECONN_LOW_POWER";

    /**
     * Failure reasons passed down the chain: 1 when plain auth returns something other than ok or
     * WeakPassword, 2 when a shared device is neither host nor guest, 4 when v2 auth fails without
     * an scode failure, and 6 when the retry budget runs out or the device is missing from FList.
     */
    private static final int LOW_LOGIN_V1_AUTH_FAIL = 1;
    private static final int LOW_LOGIN_V1_FAIL = 2;
    private static final int LOW_LOGIN_V2_SCODE_FAIL = 3;
    private static final int LOW_LOGIN_V2_AUTH_FAIL = 4;
    private static final int LOW_LOGIN_TOO_MANY_CLIENT = 5;
    private static final int LOW_LOGIN_CONN_FAIL = 6;
    private static final int LOW_LOGIN_SCODE = 7;

    private static final int LOW_POWER_LIMIT = 300000;

    /**
     * Counts attempts made through reConn; it is compared with CONN_MAX before each new status
     * query is scheduled.
     */
    private int mConnCount = 0;

    /**
     * Public, static and not final, so changing it alters the budget of every later reConn call;
     * each DeviceConnState keeps its own connMax instead.
     */
    public static int CONN_MAX = 3;
    Handler mCmdHandler;
    CmdManager mCmdManager;
    Context mContext;
    private ReConnCallback callback;
    private DeviceInfo mDev;
    private static int TIME_OUT = 36000;
    public static final String BROAD_POSITIVE_DISCONN = "POSITIVE_DISCONN";
    @Deprecated
    public volatile boolean enableOnOffline = false;

    public static PushReConnectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs one status query on the shared cached pool after a 200 ms pause, without touching
     * mConnCount, so this entry point does not use up the retry budget.
     */
    public void Conn(String did) {
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt during the pause is only printed, and the status query still
                    // runs.
                    e.printStackTrace();
                }
                getDeviceStatus(did);
            }
        });
    }

    /**
     * The retry gate used by every step's timeout and by status replies other than 1. Starting
     * from mConnCount 0 with CONN_MAX 3, three calls each schedule a query (count 1, 2, 3), and
     * the fourth reports LOW_LOGIN_CONN_FAIL instead.
     */
    private void reConn(final String did) {
        // Once the timeout flag has latched, no further attempt is scheduled.
        if (isTimeOut) {
            return;
        }
        if (mConnCount < CONN_MAX) {
            mConnCount++;
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    getDeviceStatus(did);
                }
            });
        } else {
            onReconnFai(LOW_LOGIN_CONN_FAIL);
        }
    }

    /**
     * First step of the chain: a status of 1 leads to auth with the credentials stored in FList;
     * any other status is written to the device and retried through reConn.
     */
    private void getDeviceStatus(final String connDid) {
        new CmdConnect(mCmdManager).getDeviceState(connDid,
                new CmdGetStatusCallback(mCmdHandler, 15500) {
                    @Override
                    protected boolean onComplete(String did, int result, String xml, Intent intent) {
                        // A reply for another did returns false and changes nothing, so only the
                        // requested did moves the chain forward.
                        if (!connDid.equals(did)) {
                            return false;
                        }
                        // Looked up when the reply arrives, so the chain works on the current
                        // FList entry rather than one captured earlier.
                        final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                        if (1 == result) {
                            if (deviceInfo != null) {
                                final String username = deviceInfo.getUsername();
                                final String password = deviceInfo.getPassword();
                                auth(did, username, password);
                            } else {
                                onReconnFai(LOW_LOGIN_CONN_FAIL);
                            }
                        } else {
                            if (deviceInfo != null) {
                                // Stores the non-1 status on the device so the list reflects it
                                // while retries continue.
                                deviceInfo.setStatus(result);
                            }
                            reConn(did);
                        }
                        return true;
                    }

                    @Override
                    protected void onTimeOut() {
                        super.onTimeOut();
                        reConn(connDid);
                    }
                });
    }

    /**
     * Plain login. A device reported as shared (deviceShared "1") moves on to authV2 with a role
     * taken from attr3. Otherwise, "ok", or WeakPassword in any letter case, counts as logged in.
     */
    private void auth(final String did, String userName, String password) {
        new CmdConnect(mCmdManager).auth(did, userName, password,
                new CmdAuthCallback(mCmdHandler) {
                    @Override
                    protected boolean onComplete(String did, String result, String deviceShared, String autoBind, Intent intent) {
                        if ("1".equals(deviceShared)) {
                            final DeviceInfo info = FList.getInstance().getDeviceInfoById(did);
                            if (info != null) {
                                // Host is tested before guest, so an attr3 that passes both checks
                                // is sent as OWN.
                                if (DeviceUtils.isHost(info.getAttr3())) {
                                    authV2(info.getDid(), "OWN", info.getUsername(), info.getPassword(), info.getAttr1());
                                } else {
                                    if (DeviceUtils.isGuest(info.getAttr3())) {
                                        authV2(info.getDid(), "GUE", info.getUsername(), info.getPassword(), info.getAttr1());
                                    } else {
                                        onReconnFai(LOW_LOGIN_V1_FAIL);
                                    }
                                }
                            } else {
                                onReconnFai(LOW_LOGIN_CONN_FAIL);
                            }
                        } else {
                            // Calling equals on the literals tolerates a null result, which then
                            // falls through to LOW_LOGIN_V1_AUTH_FAIL.
                            if ("ok".equals(result) || "WeakPassword".equalsIgnoreCase(result)) {
                                final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                                if (deviceInfo != null) {
                                    // A positive channel count means the details are already
                                    // known, so success is reported at once; a count of 0 or less
                                    // first fetches the details through getInfo.
                                    if (deviceInfo.getChannelSize() > 0) {
                                        deviceInfo.setStatus(1);
                                        onReconnSuc();
                                    } else {
                                        getInfo(did);
                                    }
                                } else {
                                    onReconnFai(LOW_LOGIN_CONN_FAIL);
                                }
                            } else {
                                onReconnFai(LOW_LOGIN_V1_AUTH_FAIL);
                            }
                        }

                        return true;
                    }

                    @Override
                    protected void onTimeOut() {
                        super.onTimeOut();
                        reConn(did);
                    }
                });
    }

    /**
     * Second-stage login for shared devices; it passes attr1 and the role string OWN or GUE. A
     * non-ok result with sCodeFailed "1" shows the rebind dialog instead of reporting failure.
     */
    private void authV2(final String did, String hostType, String username, String password, String attr1) {
        new CmdConnect(mCmdManager).authV2(did, username, password, attr1, hostType,
                new CmdAuthV2Callback(mCmdHandler) {
                    @Override
                    protected boolean onComplete(String result, String sCodeFailed, Intent intent) {
                        if ("ok".equals(result)) {
                            final DeviceInfo info = FList.getInstance().getDeviceInfoById(did);
                            if (info != null) {
                                if (info.getChannelSize() > 0) {
                                    // Sets both the device status and the server status to 1,
                                    // whereas plain auth success sets only the device status.
                                    info.setStatus(1);
                                    info.setServerStatus(1);
                                    onReconnSuc();
                                } else {
                                    getInfo(did);
                                }
                            } else {
                                onReconnFai(LOW_LOGIN_CONN_FAIL);
                            }
                        } else {
                            if ("1".equals(sCodeFailed)) {
                                onNeedReBind();
                            } else {
                                onReconnFai(LOW_LOGIN_V2_AUTH_FAIL);
                            }
                        }

                        return true;
                    }

                    @Override
                    public void onTimeOut() {
                        reConn(did);
                    }
                });
    }

    /**
     * Reads channel count, model and device type from the reply intent and writes them to the
     * FList entry before reporting success.
     */
    private void getInfo(final String did) {
        new CmdConnect(mCmdManager).getInfo(did, new CmdDevInfoCallback(mCmdHandler) {
            @Override
            protected boolean onComplete(String did, Intent intent) {
                final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                if (deviceInfo != null) {
                    //更新通道数量、设备类型、model等
                    String channel = intent.getStringExtra("channel");
                    String model = intent.getStringExtra("model");
                    String dType = intent.getStringExtra("dev_type");
                    int iChannel = 1;
                    try {
                        // Worked cases: "4" gives 4; a null or non-numeric value throws
                        // NumberFormatException and keeps the default 1; "0" parses to 0 and is
                        // stored as is.
                        iChannel = Integer.parseInt(channel);
                    } catch (Exception e) {
                    }
                    deviceInfo.setChannelSize(iChannel);
                    deviceInfo.setStatus(1);
                    deviceInfo.setServerStatus(1);
                    deviceInfo.setDtype(dType);
                    deviceInfo.setModel(model);
                    // Only sets the flag; a reply that is not PANEL leaves an earlier true in
                    // place.
                    if ("PANEL".equalsIgnoreCase(dType)) {
                        deviceInfo.isPanel = true;
                    }
                    onReconnSuc();
                } else {
                    onReconnFai(LOW_LOGIN_CONN_FAIL);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                //轉為reConn，嘗試到Connect一定連接數
                reConn(did);
            }
        });
    }

    /**
     * Cancels the overall timer before the latch check, so a result that arrives in time also
     * stops the pending timeout; a result that arrives after the timeout is dropped.
     */
    private void onReconnSuc() {
        mCmdHandler.removeCallbacks(timeoutRun);
        if (isTimeOut) {
            return;
        }
        callback.onReConnectSuccess();
    }

    /**
     * Uses the same cancel-then-check order as onReconnSuc before notifying the callback.
     */
    private void onReconnFai(int ret) {
        mCmdHandler.removeCallbacks(timeoutRun);
        if (isTimeOut) {
            return;
        }
        callback.onReConnectFailed();
    }

    /**
     * mContext must be able to host an AlertDialog, for example an Activity, since the rebind
     * message is shown as a dialog.
     */
    private void onNeedReBind() {
        mCmdHandler.removeCallbacks(timeoutRun);
        if (isTimeOut) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.connect_scode_fail))
                .setNegativeButton(mContext.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK button dismisses the dialog, and dismissing does not fire
                                // the cancel listener, so onReBindTip is called only once here.
                                callback.onReBindTip();
                                dialog.dismiss();
                            }
                        })
                .create();
        // Closing by back press or an outside touch also ends in onReBindTip, so the caller hears
        // about the rebind however the dialog closes.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onReBindTip();
            }
        });
        dialog.show();
    }


    public void logout() {

    }

    /**
     * Marks mDev offline with status 2 and disconnects it. Passing null to
     * removeCallbacksAndMessages then clears every pending callback and message on the handler,
     * timers included.
     */
    public void logoutAndSetOffline() {
        if (mDev != null) {
            mDev.setStatus(2);
            DevicesManage.getInstance().disconnectDevice(mDev.getDid());
        }
        if (mCmdHandler != null) {
            mCmdHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Same as logoutAndSetOffline, except that it disconnects through disconnectDeviceSaveReg
     * instead of disconnectDevice.
     */
    public void logoutWithoutUnReg() {
        if (mDev != null) {
            mDev.setStatus(2);
            DevicesManage.getInstance().disconnectDeviceSaveReg(mDev.getDid());
        }
        if (mCmdHandler != null) {
            mCmdHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancels only the two timers; other queued work on mCmdHandler stays, unlike the logout
     * methods, which clear the whole handler.
     */
    public void release() {
        if (timeoutRun != null) {
            mCmdHandler.removeCallbacks(timeoutRun);
        }
        if (timeLimitRun != null) {
            mCmdHandler.removeCallbacks(timeLimitRun);
        }
    }

    public void destroy() {
        release();
    }

    private Runnable timeoutRun;

    private Runnable timeLimitRun;

    public static String[] ACTIONS = new String[]{
            "com.welteren.gcd10000.RET_AUTH", "com.welteren.gcd10000.RET_AUTHV2",
            "com.welteren.gcd10000.GET_DEVICES_STATE", "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.TOO_MANY_CLIENT", "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"
    };

    /**
     * Checked before every retry and every result; once true, results no longer reach the
     * callback.
     */
    private boolean isTimeOut = false;

    /**
     * Sends an intent through mContext that carries only the BROAD_POSITIVE_DISCONN action and no
     * extras.
     */
    private void sendDisconnBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BROAD_POSITIVE_DISCONN);
        mContext.sendBroadcast(intent);
    }

    public interface PositiveDisconnectListener {
        void onPositiveDisconnect();

        void onReLoginSuccess();

        void onLowPowerLoginFail(int timeout);

        void onSCode();

        void onLine();
    }

    public interface LiveDisconnectListener {
        void onReconnTime(int time);

        void onLiveReLoginSuccess();

        void onLiveReOnLine();

        void onLiveReLoginFail();
    }
    
    /**
     * 回调接口，用于通知重连状态
     */
    public interface ReConnCallbackDid {
        void onReConnectSuccess(String did);
        void onReConnectFailed(String did);
        void onReBindTip(String did);
        /**
         * Called from timeoutRun, which runs on the looper of the Handler passed to initForDid
         * once timeOut milliseconds have passed.
         */
        void onTimeOut(String did);
    }

    /**
     * 设备连接状态管理类
     */
    private static class DeviceConnState {
        /**
         * Attempts since the last reset by checkFirstForDid or one of the low-power entry points;
         * reConnForDid stops scheduling once this reaches connMax.
         */
        int mConnCount = 0;
        CmdManager mCmdManager;
        Handler mCmdHandler;
        ReConnCallbackDid callback;
        Context mContext;
        /**
         * Once true, every retry and result for this state is dropped.
         */
        boolean isTimeOut = false;
        boolean enableOnOffline = false;
        Runnable timeoutRun;
        Runnable timeLimitRun;
        /**
         * Milliseconds until timeoutRun fires, measured from the latest checkFirstForDid call.
         */
        int timeOut = 36000;
        int connMax = 3;
        /**
         * An FList snapshot taken in checkFirstForDid; the logout methods and
         * lowPowerReconnAgainForDid act only when it is set.
         */
        DeviceInfo mDev;
    }

    // 存储每个设备的连接状态，key为设备ID
    private Map<String, DeviceConnState> connStateMap = new ConcurrentHashMap<>();

    /**
     * 初始化指定设备的重连管理器
     * @param did 设备ID
     * @param context 上下文
     * @param cmdManager CMD管理器
     * @param cmdHandler CMD处理器
     * @param callback 重连回调
     */
    public void initForDid(String did, Context context, CmdManager cmdManager, Handler cmdHandler, ReConnCallbackDid callback) {
        // Builds a fresh state on every call, so calling again for the same did starts with count
        // 0 and the timeout flag cleared; the put at the end replaces the old entry.
        DeviceConnState deviceState = new DeviceConnState();
        deviceState.mConnCount = 0;
        deviceState.callback = callback;
        deviceState.mContext = context;
        deviceState.mCmdManager = cmdManager;
        deviceState.mCmdHandler = cmdHandler;
        deviceState.isTimeOut = false;
        deviceState.mDev = null;
        deviceState.enableOnOffline = false;
        deviceState.timeOut = 36000;
        deviceState.connMax = 3;
        
        // The runnable captures this state object, not the map entry, so it latches the state it
        // was built with even if a later initForDid replaces the entry.
        deviceState.timeoutRun = new Runnable() {
            @Override
            public void run() {
                deviceState.isTimeOut = true;
                if (deviceState.callback != null) {
                    deviceState.callback.onTimeOut(did);
                }
            }
        };
        
        // Stored only after every field is set, so the ForDid methods, which return early on a
        // missing entry, find a complete state.
        connStateMap.put(did, deviceState);
    }

    /**
     * 首次连接检查
     * @param did 设备ID
     */
    public void checkFirstForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // Resets the attempt budget, cancels pending timers and restarts the overall timeout. It
        // does not clear isTimeOut, so after a timeout this does nothing further until initForDid
        // is called again.
        deviceState.mConnCount = 0;
        // Taken before any attempt; the low-power and logout methods later act on this snapshot.
        deviceState.mDev = FList.getInstance().getDeviceInfoById(did);
        // Removing before posting leaves a single pending timer. A second call 10 s after the
        // first moves the deadline from 36 s to 46 s after the first call.
        deviceState.mCmdHandler.removeCallbacks(deviceState.timeoutRun);
        deviceState.mCmdHandler.postDelayed(deviceState.timeoutRun, deviceState.timeOut);
        
        if (deviceState.timeLimitRun != null) {
            deviceState.mCmdHandler.removeCallbacks(deviceState.timeLimitRun);
        }
        
        // Fast path for a cached device that has channels and status 1: it is only probed with
        // onlyCheck. A result of 0 reports success with no command sent; any other value starts
        // the retry chain.
        if (deviceState.mDev != null && deviceState.mDev.getChannelSize() > 0 && deviceState.mDev.getStatus() == 1) {
            int isConn = DevicesManage.getInstance().onlyCheck(did);
            if (isConn != 0) {
                reConnForDid(did);
            } else {
                onReconnSucForDid(did);
            }
        } else {
            reConnForDid(did);
        }
    }

    /**
     * 针对指定设备的重连逻辑
     * @param did 设备ID
     */
    private void reConnForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        // Returns quietly for an unknown did or after the timeout, so late timeouts from single
        // steps cannot restart work.
        if (deviceState == null || deviceState.isTimeOut) {
            return;
        }
        
        // With connMax 3, calls after a reset schedule queries at counts 1, 2 and 3; the next call
        // reports LOW_LOGIN_CONN_FAIL.
        if (deviceState.mConnCount < deviceState.connMax) {
            deviceState.mConnCount++;
            // The query runs on the shared cached pool after a 200 ms pause, so this method
            // returns at once.
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    getDeviceStatusForDid(did);
                }
            });
        } else {
            onReconnFaiForDid(did, LOW_LOGIN_CONN_FAIL);
        }
    }

    /**
     * 获取指定设备的状态
     * @param connDid 设备ID
     */
    private void getDeviceStatusForDid(String connDid) {
        // The state is looked up here rather than passed in, so a did destroyed in the meantime
        // stops the chain at this point.
        DeviceConnState deviceState = connStateMap.get(connDid);
        if (deviceState == null) {
            return;
        }
        
        new CmdConnect(deviceState.mCmdManager).getDeviceState(connDid,
                new CmdGetStatusCallback(deviceState.mCmdHandler, 15500) {
                    @Override
                    protected boolean onComplete(String did, int result, String xml, Intent intent) {
                        // Replies for other dids are declined with false and leave state
                        // untouched.
                        if (!connDid.equals(did)) {
                            return false;
                        }
                        
                        final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                        if (1 == result) {
                            if (deviceInfo != null) {
                                final String username = deviceInfo.getUsername();
                                final String password = deviceInfo.getPassword();
                                authForDid(did, username, password);
                            } else {
                                onReconnFaiForDid(did, LOW_LOGIN_CONN_FAIL);
                            }
                        } else {
                            if (deviceInfo != null) {
                                // Keeps the reported non-1 status on the device while the next
                                // attempt is scheduled.
                                deviceInfo.setStatus(result);
                            }
                            reConnForDid(did);
                        }
                        return true;
                    }

                    @Override
                    protected void onTimeOut() {
                        super.onTimeOut();
                        // A status query with no reply costs one attempt from this did's budget.
                        reConnForDid(connDid);
                    }
                });
    }

    /**
     * 对指定设备进行认证
     * @param did 设备ID
     * @param userName 用户名
     * @param password 密码
     */
    private void authForDid(String did, String userName, String password) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // The same decision tree as auth: shared devices go to authV2ForDid as OWN or GUE, plain
        // ok or WeakPassword succeeds, and anything else fails with LOW_LOGIN_V1_AUTH_FAIL.
        new CmdConnect(deviceState.mCmdManager).auth(did, userName, password,
                new CmdAuthCallback(deviceState.mCmdHandler) {
                    @Override
                    protected boolean onComplete(String did, String result, String deviceShared, String autoBind, Intent intent) {
                        if ("1".equals(deviceShared)) {
                            final DeviceInfo info = FList.getInstance().getDeviceInfoById(did);
                            if (info != null) {
                                // Host is checked first, so an attr3 that passes both checks logs
                                // in as OWN.
                                if (DeviceUtils.isHost(info.getAttr3())) {
                                    authV2ForDid(info.getDid(), "OWN", info.getUsername(), info.getPassword(), info.getAttr1());
                                } else {
                                    if (DeviceUtils.isGuest(info.getAttr3())) {
                                        authV2ForDid(info.getDid(), "GUE", info.getUsername(), info.getPassword(), info.getAttr1());
                                    } else {
                                        onReconnFaiForDid(did, LOW_LOGIN_V1_FAIL);
                                    }
                                }
                            } else {
                                onReconnFaiForDid(did, LOW_LOGIN_CONN_FAIL);
                            }
                        } else {
                            if ("ok".equals(result) || "WeakPassword".equalsIgnoreCase(result)) {
                                final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                                if (deviceInfo != null) {
                                    // Known channels mean success now; otherwise the details are
                                    // fetched first.
                                    if (deviceInfo.getChannelSize() > 0) {
                                        deviceInfo.setStatus(1);
                                        onReconnSucForDid(did);
                                    } else {
                                        getInfoForDid(did);
                                    }
                                } else {
                                    onReconnFaiForDid(did, LOW_LOGIN_CONN_FAIL);
                                }
                            } else {
                                onReconnFaiForDid(did, LOW_LOGIN_V1_AUTH_FAIL);
                            }
                        }
                        return true;
                    }

                    @Override
                    protected void onTimeOut() {
                        super.onTimeOut();
                        reConnForDid(did);
                    }
                });
    }

    /**
     * 使用v2认证方式对指定设备进行认证
     * @param did 设备ID
     * @param hostType 主机类型
     * @param username 用户名
     * @param password 密码
     * @param attr1 属性1
     */
    private void authV2ForDid(String did, String hostType, String username, String password, String attr1) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // Success sets both statuses to 1, and sCodeFailed "1" goes to the rebind handler instead
        // of the failure callback.
        new CmdConnect(deviceState.mCmdManager).authV2(did, username, password, attr1, hostType,
                new CmdAuthV2Callback(deviceState.mCmdHandler) {
                    @Override
                    protected boolean onComplete(String result, String sCodeFailed, Intent intent) {
                        if ("ok".equals(result)) {
                            final DeviceInfo info = FList.getInstance().getDeviceInfoById(did);
                            if (info != null) {
                                if (info.getChannelSize() > 0) {
                                    info.setStatus(1);
                                    info.setServerStatus(1);
                                    onReconnSucForDid(did);
                                } else {
                                    getInfoForDid(did);
                                }
                            } else {
                                onReconnFaiForDid(did, LOW_LOGIN_CONN_FAIL);
                            }
                        } else {
                            if ("1".equals(sCodeFailed)) {
                                onNeedReBindForDid(did);
                            } else {
                                onReconnFaiForDid(did, LOW_LOGIN_V2_AUTH_FAIL);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onTimeOut() {
                        // A missing v2 reply counts as one more attempt against connMax.
                        reConnForDid(did);
                    }
                });
    }

    /**
     * 获取指定设备的信息
     * @param did 设备ID
     */
    private void getInfoForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // Same field updates as getInfo. For example, channel "2" is stored as 2, while a missing
        // or unparsable value keeps 1.
        new CmdConnect(deviceState.mCmdManager).getInfo(did, new CmdDevInfoCallback(deviceState.mCmdHandler) {
            @Override
            protected boolean onComplete(String did, Intent intent) {
                final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                if (deviceInfo != null) {
                    // 更新通道数量、设备类型、model等
                    String channel = intent.getStringExtra("channel");
                    String model = intent.getStringExtra("model");
                    String dType = intent.getStringExtra("dev_type");
                    
                    int iChannel = 1;
                    try {
                        iChannel = Integer.parseInt(channel);
                    } catch (Exception e) {
                        // 使用默认值
                    }
                    
                    deviceInfo.setChannelSize(iChannel);
                    deviceInfo.setStatus(1);
                    deviceInfo.setServerStatus(1);
                    deviceInfo.setDtype(dType);
                    deviceInfo.setModel(model);
                    
                    // Only sets isPanel; other device types leave an earlier true untouched.
                    if ("PANEL".equalsIgnoreCase(dType)) {
                        deviceInfo.isPanel = true;
                    }
                    
                    onReconnSucForDid(did);
                } else {
                    onReconnFaiForDid(did, LOW_LOGIN_CONN_FAIL);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                // A missing detail reply goes back through the retry gate rather than failing at
                // once.
                reConnForDid(did);
            }
        });
    }

    /**
     * 重连成功回调
     * @param did 设备ID
     */
    private void onReconnSucForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // Removing the timer before the latch check means a result in time also stops the pending
        // timeout; a result after the timeout is dropped, because the caller has already received
        // onTimeOut.
        deviceState.mCmdHandler.removeCallbacks(deviceState.timeoutRun);
        if (deviceState.isTimeOut) {
            return;
        }
        
        if (deviceState.callback != null) {
            deviceState.callback.onReConnectSuccess(did);
        }
    }

    /**
     * 重连失败回调
     * @param did 设备ID
     * @param reason 失败原因
     */
    private void onReconnFaiForDid(String did, int reason) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // The reason is passed in but only did reaches the callback; the cancel-then-check order
        // matches the success path.
        deviceState.mCmdHandler.removeCallbacks(deviceState.timeoutRun);
        if (deviceState.isTimeOut) {
            return;
        }
        
        if (deviceState.callback != null) {
            deviceState.callback.onReConnectFailed(did);
        }
    }

    /**
     * 需要重新绑定的回调
     * @param did 设备ID
     */
    private void onNeedReBindForDid(String did) {
    }

    /**
     * 低功耗设备首次失败后重连
     * @param did 设备ID
     */
    public void lowPowerReconnWhenFirstFailForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // Grants a fresh budget of connMax attempts without restarting the overall timer or
        // clearing the latch, so after a timeout it schedules nothing.
        deviceState.mConnCount = 0;
        reConnForDid(did);
    }

    /**
     * 低功耗设备再次重连
     * @param did 设备ID
     */
    public void lowPowerReconnAgainForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        // Depends on checkFirstForDid having found the device in FList; otherwise the count is
        // reset but no attempt starts.
        deviceState.mConnCount = 0;
        if (deviceState.mDev != null) {
            reConnForDid(did);
        }
    }

    /**
     * 连接指定设备
     * @param did 设备ID
     */
    public void ConnForDid(String did) {
        // Like Conn, this runs one query without using the budget, though later retries go through
        // reConnForDid. It does not post timeoutRun, so the overall timer runs only if
        // checkFirstForDid posted it.
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState == null) {
            return;
        }
        
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getDeviceStatusForDid(did);
            }
        });
    }

    /**
     * 释放指定设备的资源
     * @param did 设备ID
     */
    public void releaseForDid(String did) {
        // Cancels only this state's timers and keeps the entry, so the did can later be checked
        // again through checkFirstForDid.
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState != null) {
            if (deviceState.timeoutRun != null) {
                deviceState.mCmdHandler.removeCallbacks(deviceState.timeoutRun);
            }
            if (deviceState.timeLimitRun != null) {
                deviceState.mCmdHandler.removeCallbacks(deviceState.timeLimitRun);
            }
        }
    }

    /**
     * 销毁指定设备的资源
     * @param did 设备ID
     */
    public void destroyForDid(String did) {
        // Removes the entry first, so a step still in flight finds no state and stops at its null
        // check.
        DeviceConnState deviceState = connStateMap.remove(did);
        if (deviceState != null) {
            releaseForDid(did);
            if (deviceState.mCmdHandler != null) {
                // Passing null clears every pending callback and message on this handler, not only
                // this device's timers.
                deviceState.mCmdHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 登出并设置指定设备为离线
     * @param did 设备ID
     */
    public void logoutAndSetOfflineForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState != null) {
            // Status 2 and the disconnect use the mDev snapshot, so nothing is disconnected if
            // checkFirstForDid never found the device.
            if (deviceState.mDev != null) {
                deviceState.mDev.setStatus(2);
                DevicesManage.getInstance().disconnectDevice(deviceState.mDev.getDid());
            }
            if (deviceState.mCmdHandler != null) {
                deviceState.mCmdHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 登出指定设备，不解除注册
     * @param did 设备ID
     */
    public void logoutWithoutUnRegForDid(String did) {
        DeviceConnState deviceState = connStateMap.get(did);
        if (deviceState != null) {
            // Same as logoutAndSetOfflineForDid, except that it disconnects through
            // disconnectDeviceSaveReg.
            if (deviceState.mDev != null) {
                deviceState.mDev.setStatus(2);
                DevicesManage.getInstance().disconnectDeviceSaveReg(deviceState.mDev.getDid());
            }
            if (deviceState.mCmdHandler != null) {
                deviceState.mCmdHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 获取指定设备的连接状态
     * @param did 设备ID
     * @return 设备连接状态对象
     */
    public DeviceConnState getDeviceConnState(String did) {
        // Returns the live state object, so a caller sees and changes the same fields the retry
        // chain reads.
        return connStateMap.get(did);
    }

    /**
     * 检查设备是否已初始化
     * @param did 设备ID
     * @return 是否已初始化
     */
    public boolean isDeviceInitialized(String did) {
        return connStateMap.containsKey(did);
    }

    /**
     * 获取所有已初始化的设备ID
     * @return 设备ID集合
     */
    public Set<String> getAllInitializedDevices() {
        // A copy, so callers can iterate over or change it without touching connStateMap.
        return new HashSet<>(connStateMap.keySet());
    }

    /**
     * 清除所有设备连接状态
     */
    public void clearAllDevices() {
        // 释放所有设备资源
        for (String did : new HashSet<>(connStateMap.keySet())) {
            // Runs over a snapshot of the keys, so destroyForDid removing entries does not disturb
            // the loop.
            destroyForDid(did);
        }
        // Also drops entries that initForDid added while the loop ran, since the key snapshot did
        // not include them.
        connStateMap.clear();
    }
}
