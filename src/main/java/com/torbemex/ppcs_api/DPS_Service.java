/*
 * Keeps a push-notification link open through DPS_API from a background Android service and turns
 * each received message into a stored alarm record and a system notification. onCreate and
 * onStartCommand start a receive thread that initializes the library, starts a watchdog thread,
 * then blocks in DPS_RecvNotify with a repeating wake-up alarm armed around each wait. getInfo and
 * getEventString parse each message into an info array whose last entry joins header, time, device
 * id, channel and optional user data with "&". The record is stored directly, or by getbitmap or
 * sendNotifi when a snapshot URL can be built, and sendNotifi then posts a notification that opens
 * a live view or the splash screen. RUN_THREAD, RUN_DOG and DPS_token are shared by the receive
 * thread, the watchdog and the lifecycle methods, and both threads reinitialize the library
 * through the synchronized syncDeinitAndInitDPS; errors go to a main-thread handler that shows a
 * toast only for parse errors.
 */
package com.torbemex.ppcs_api;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.SplashActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.FileOperation;
import com.velleno.hiai.utils.IOUtils;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.server.ServerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DPS_Service extends Service {
    /**
     * Channel id for the high-importance "hiai" channel that sendNotifi registers on Android 8.0
     * and later before posting an alarm notification.
     */
    private static final String CHANNEL_ID_NORMAL = "com.velleno.hiai.noti";
    private static final String CHANNEL_ID_FORGROUND = "com.velleno.hiai.noti.forground";

    /**
     * Codes posted to msgHandler from the receive thread: RECV_ERROR after a failed receive and
     * PARSE_ERROR after a message or its follow-up step throws; OTHER_ERROR is handled together
     * with RECV_ERROR.
     */
    private static final int PARSE_ERROR = 0x65;
    private static final int RECV_ERROR = 0x66;
    private static final int OTHER_ERROR = 0x68;
    /**
     * Thread running DPS_RecvNotify; replaced whenever a lifecycle method starts a new one, and
     * interrupted and cleared in onDestroy.
     */
    Thread readthread;
    /**
     * Loop flag of the receive thread, read by onStartCommand so a second receiver is not started;
     * cleared by onDestroy, by a -12 receive result and when the loop ends.
     */
    Boolean RUN_THREAD = false;
    /**
     * Keeps MyWatchDogThread looping; the receive thread sets it just before starting the
     * watchdog, so only one watchdog is started while it stays true.
     */
    Boolean RUN_DOG = false;
    /**
     * Push token from the default preferences key DPS_TOKEN; while it is empty the receive thread
     * and the watchdog keep polling preferences instead of talking to the library.
     */
    String DPS_token;
    private SharedPreferences session;

    private PowerManager.WakeLock wakeLock = null;

    /**
     * Incremented once per message handled in the JSON-object format branch.
     */
    int maxAlarmCount = 0;

    /**
     * When false the receive thread calls DPS_Init before entering its loop; onDestroy sets it
     * back to false.
     */
    boolean isInit = false;

    /**
     * Incremented per JSON-object format message and reset to 1 on reaching 6, so it cycles 1, 2,
     * 3, 4, 5, 1.
     */
    private int imgIndex = 0;

    /**
     * Blocks until NetworkUtils reports a connection for which isAPWifiName is false, checking
     * every 15 s, then returns DPS_Initialize's result. It runs on the calling thread: the receive
     * thread at start-up, or the receive thread or watchdog through syncDeinitAndInitDPS, so while
     * offline the caller can stay here indefinitely.
     */
    public int DPS_Init() {
        while (true) {
            if (NetworkUtils.isNetConn(DPS_Service.this) && !NetworkUtils.isAPWifiName(DPS_Service.this)) {
                // The host depends only on whether ServerUtils.getServer() returns non-null; the
                // port, the key and the final 0 are handed to the library as they stand.
                return DPS_API.DPS_Initialize(ServerUtils.getServer() != null ? "127.0.0.1" : "203.0.113.10", 32750, "YOUR_DPS_INIT_KEY", 0);
            } else {
                LogUtils.e("dev_", "dps net_error");
            }
            try {
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restoring the interrupt flag makes the caller's next sleep throw at once; -1 is
                // the value the receive loop tests for before waking the screen.
                Thread.currentThread().interrupt();
                return -1;
            }
        }
    }

    /**
     * Builds a PendingIntent that matches the one SetAlarmTimer schedules (same receiver class and
     * request code 0, and extras are ignored when matching), so cancel removes that repeating
     * alarm.
     */
    private void CancelAlarmTimer() {
        Intent intent = new Intent(this, Alarm_Receiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * Arms a repeating wake-up broadcast to Alarm_Receiver carrying msg "timer"; the receive loop
     * calls it right before each blocking DPS_RecvNotify and cancels it right after, so the alarm
     * fires only while a receive is pending. The leading cancel drops an alarm left over from an
     * earlier call.
     */
    public void SetAlarmTimer() {
        Intent intent = new Intent(this, Alarm_Receiver.class);
        String msg = "timer";
        intent.putExtra("msg", msg);

        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);

        // ELAPSED_REALTIME_WAKEUP counts time spent in deep sleep and wakes the device; with an
        // elapsed time of 1,000,000 ms the first broadcast is due at 1,060,000 ms and then every
        // 300,000 ms.
        long firstime = SystemClock.elapsedRealtime();
        // 1分钟后首次唤醒，之后每5分钟唤醒一次
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime + 60 * 1000, 5 * 60 * 1000, pi);

    }

    /**
     * Takes the partial wake lock before anything else and starts the receiver straight away when
     * a token is already stored; with no token, starting the thread is left to onStartCommand.
     */
    @Override
    public void onCreate() {
        acquireWakeLock();
        session = PreferenceManager.getDefaultSharedPreferences(DPS_Service.this);
        DPS_token = session.getString("DPS_TOKEN", "");
        if (DPS_token.length() > 0) {
            RUN_THREAD = true;
            readthread = new Thread(DPS_RecvNotify);
            LogUtils.v("DPS_Service", "onCreate - readthread.start");
            readthread.start();
        }
        super.onCreate();
    }

    /**
     * Runs on every start request: it rereads the token and starts the receive thread only when
     * RUN_THREAD is false, so repeated starts leave a running receiver alone. The thread starts
     * even with an empty token because the loop itself waits for one; START_STICKY asks the system
     * to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("DPS_Service", " is onStartCommand   intent = " + intent + "   RUN_THREAD=" + RUN_THREAD);
        DPS_token = PreferenceManager.getDefaultSharedPreferences(DPS_Service.this).getString("DPS_TOKEN", "");
        if (DPS_token.length() < 0) {
            return START_STICKY;
        }
        if (RUN_THREAD == false) {
            RUN_THREAD = true;
            readthread = new Thread(DPS_RecvNotify);
            LogUtils.e("DPS_Service", "readthread  is start ");
            readthread.start();
        }
        return START_STICKY;
    }

    /**
     * Clearing both flags ends the receive loop and the watchdog at their next check; the
     * interrupt breaks the receive thread out of a sleep, while the watchdog runs on until its
     * current sleep of up to 30 s ends. isInit is reset so a recreated service initializes again.
     */
    @Override
    public void onDestroy() {
        RUN_THREAD = false;
        RUN_DOG = false;

        if (readthread != null) {
            readthread.interrupt();
            readthread = null;
        }

        releaseWakeLock();
        isInit = false;
        super.onDestroy();
    }

    /**
     * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
     */

    private void acquireWakeLock() {
        // The lock is acquired without a timeout and released only in onDestroy; the null check
        // stops a second call from creating another lock, and the tag is the class's canonical
        // name.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                LogUtils.i("PM", "call acquireWakeLock");
                wakeLock.acquire();
            }

        }

    }

    // 释放设备电源锁

    private void releaseWakeLock() {
        // Releases only a lock that is still held, then drops the reference so acquireWakeLock can
        // create a fresh one later.
        if (null != wakeLock && wakeLock.isHeld()) {
            LogUtils.i("PM", "call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that clients cannot bind to.
        return null;
    }

    private void writeToFile(String str) {
        // Hands str to FileOperation.writeToFile with the file name Alarm.txt.
        FileOperation.writeToFile(this, "Alarm.txt", str);
    }

    /**
     * Receiving thread: initializes the library if needed, starts the watchdog, then loops waiting
     * on DPS_RecvNotify and handles each message in one of two formats. An exception escaping the
     * loop ends the thread, and the library is deinitialized on the way out in both cases.
     */
    private Runnable DPS_RecvNotify = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("recv", "thread.start");
            try {
                // Receive buffer of 1408 bytes, reused for every message; its length is passed to
                // the library as the receive capacity.
                byte[] buf = new byte[1408];
                int ret = 0;
                // ret holds the init result only for the log line below and stays 0 when init was
                // skipped.
                if (!isInit) {
                    ret = DPS_Init();
                }

                // The RUN_DOG test means a restarted receive thread does not start a second
                // watchdog while the first one is still meant to run.
                if (RUN_DOG == false && RUN_THREAD) {
                    RUN_DOG = true;
                    new MyWatchDogThread().start();
                }

                LogUtils.e("recv", "Thread - Init: " + ret);

                while (RUN_THREAD) {
                    // With no token yet, preferences are reread every 30 s and nothing is received
                    // until a token is stored.
                    if (DPS_token.length() == 0) {
                        SharedPreferences session_Service = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        DPS_token = session_Service.getString("DPS_TOKEN", "");
                        if (DPS_token.length() == 0) {
                            Thread.sleep(30000);
                            continue;
                        }
                    }

                    LogUtils.e("recv", "Thread is in a while ");
                    // The buffer is zeroed and recvlen reset to full capacity before every call,
                    // because the call writes the received length back into recvlen[0].
                    Arrays.fill(buf, (byte) 0);
                    int[] recvlen = new int[]{buf.length};
                    /*****************wakeup*******************/
                    SetAlarmTimer();
                    // The timeout 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; a negative result
                    // is an error code handled below.
                    int recvRet = DPS_API.DPS_RecvNotify(DPS_token, buf, recvlen, 24 * 60 * 60 * 1000);
                    CancelAlarmTimer();
                    /*****************wakeup*******************/
                    LogUtils.e("dev_", "DPS_RecvNotify ret:" + recvRet);
                    // -12 ends the loop after the sleep; -1, -8 and -7 deinitialize and
                    // reinitialize the library, waking the screen when reinit returns -1; every
                    // negative result other than -12 posts RECV_ERROR, and all of them wait 10 s
                    // before the next pass.
                    if (recvRet < 0) {
                        if (recvRet == -12) {
                            RUN_THREAD = false;
                        } else if ((recvRet == -1) || (recvRet == -8) || (recvRet == -7)) {
                            if (syncDeinitAndInitDPS() == -1) {
                                wakeUpAndUnlock();
                            }
                            msgHandler.sendEmptyMessage(RECV_ERROR);
                        } else {
                            msgHandler.sendEmptyMessage(RECV_ERROR);
                        }
                        Thread.sleep(10000);
                        continue;
                    }

                    // Only the first recvlen[0] bytes become text, decoded with the platform
                    // default charset.
                    String recvStr = new String(Arrays.copyOf(buf, recvlen[0]));
                    LogUtils.e("dev_", "recvStr:" + recvStr);

                    String strNoti = "";
                    String strAlarmImgUrl = "";

                    // custom_content 为字符串的推送格式
                    if (recvStr.contains("\"custom_content\":\"")) {
                        JSONObject res = null;
                        JSONObject spsResult = null;
                        String value = "";
                        String payload = "";
                        // isOld records where the payload and SPS come from: true for the top
                        // level, false for a custom_content object.
                        boolean isOld = true;
                        String did = "";

                        try {
                            res = new JSONObject(recvStr);

                            value = res.optString("content");
                            String value_title = res.optString("title");

                            String customPayload;
                            JSONObject custom_content = null;
                            // If custom_content is a JSON object, its payload field is used and
                            // isOld is false; if it is a string, getJSONObject throws and the
                            // whole string becomes the payload instead.
                            try {
                                custom_content = res.getJSONObject("custom_content");
                                if (custom_content != null) {
                                    customPayload = custom_content.optString("payload");
                                    isOld = false;
                                } else {
                                    customPayload = res.optString("custom_content");
                                    isOld = true;
                                }
                            } catch (Exception e) {
                                customPayload = res.optString("custom_content");
                                isOld = true;
                            }

                            // The payload is Base64 and is decoded with the default charset into
                            // the "#"-separated key=value text that getInfo and getEventString
                            // read.
                            String base64decodestring = new String(Base64Util.decode(customPayload.getBytes()));
                            payload = base64decodestring;

                            // SPS is optional; when it is missing or not an object, spsResult
                            // stays null and the message is stored without a snapshot URL.
                            try {
                                if (isOld) {
                                    spsResult = res.getJSONObject("SPS");
                                } else {
                                    spsResult = custom_content.getJSONObject("SPS");
                                }
                            } catch (Exception e) {
                            }
                            // Splitting info[3] on "&" gives header, time, device id, channel and,
                            // for events with user data, a fifth part; for "H&T&D&2&U" index 1 is
                            // T, 2 is D and 3 is 2. String.split drops trailing empty parts, so an
                            // empty channel with no fifth part makes index 3 throw and the message
                            // is reported as a parse error.
                            String[] info = getInfo(value, base64decodestring);
                            String alarmTime = info[3].split("&")[1];
                            did = info[3].split("&")[2];


                            String[] as = info[3].split("&");
                            String ud = "";
                            if (as.length >= 5) {
                                ud = as[4];
                            }

                            String strEvent = getEventString(payload);
                            String channel = info[3].split("&")[3];
                            String title = "hiai";

                            long dbID = 0;

                            // The title uses the FList nickname when the device is known and the
                            // raw device id otherwise, e.g. "[Door]" followed by info[0].
                            DeviceInfo deviceInfo = FList.getInstance().getDevice(did);
                            if (null == deviceInfo) {
                                title = "[" + info[3].split("&")[2] + "]" + info[0];
                            } else {
                                title = "[" + deviceInfo.getNickName() + "]" + info[0];
                            }

                            // Default body is tail, time and event text run together; for
                            // temperature events the user data, stored by getInfo as "user;value",
                            // turns "Ann;37.5" into " Ann" + label + "(37.5)", and black-list
                            // events append "[user][label]".
                            String content = info[1] + info[3].split("&")[1] + info[2];
                            // These comparisons are against localized labels, so they hold only
                            // while getEventName maps 205 and 206 to these same string resources.
                            if (getString(R.string.Abnormal_temperature).equals(strEvent)) {
                                content = info[1] + info[3].split("&")[1] + " " + ud.split(";")[0] + strEvent + "(" + ud.split(";")[1] + ")";
                            } else if (getString(R.string.black_list).equals(strEvent)) {
                                content = info[1] + info[3].split("&")[1] + "[" + ud + "][" + strEvent + "]";
                            }

                            String fileName = "";
                            // With SPS, the snapshot URL is ServerUtils.getStr() plus the part of
                            // DLInfo between its first and second "P", a slash and FileName;
                            // DLInfo "AP12P3" splits into A, 12 and 3 and contributes "12".
                            // Without a FileName or a "P", the record is stored here and the
                            // notification has no image.
                            if (null != spsResult) {
                                // 通过 SPS 信息拼出报警截图地址
                                String dlInfo = spsResult.optString("DLInfo");
                                fileName = spsResult.optString("FileName");
                                int fileSize = spsResult.optInt("FileSize");

                                String[] dlDetail = dlInfo.split("P");

                                if (null != fileName && fileName.length() > 0 && null != dlDetail && dlDetail.length > 1) {
                                    strAlarmImgUrl = String.format(ServerUtils.getStr() + dlDetail[1] + "/" + fileName);
                                } else {
                                    DatabaseManager databaseManager = new DatabaseManager(DPS_Service.this);
                                    dbID = databaseManager.addPushData(did, channel, alarmTime, "1", strEvent, "", info[0] + "&" + info[1] + "&" + ud);
                                }
                            } else {
                                DatabaseManager databaseManager = new DatabaseManager(DPS_Service.this);
                                dbID = databaseManager.addPushData(did, channel, alarmTime, "1", strEvent, "", info[0] + "&" + info[1] + "&" + ud);
                            }

                            // FileName travels on as strNoti, so a downloaded snapshot is saved as
                            // FileName followed by the record id and ".jpg"; when no URL was
                            // built, sendNotifi posts a plain notification and stores nothing
                            // more.
                            sendNotifi(strAlarmImgUrl, title, content, info, strEvent, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            msgHandler.sendEmptyMessage(PARSE_ERROR);
                            continue;
                        }

                        try {
                            // Once the notification is posted, the screen is turned on and, when a
                            // device id was found, UPDATE_ALARM_MSG is broadcast with that id; an
                            // exception here also posts PARSE_ERROR, though the notification is
                            // already out.
                            wakeUpAndUnlock();
                            if (did.length() > 0) {
                                Intent intent = new Intent();
                                intent.setAction("UPDATE_ALARM_MSG");//action与接收器相同
                                intent.putExtra("alarm_did", did);
                                MyApplication.app.sendBroadcast(intent);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            msgHandler.sendEmptyMessage(PARSE_ERROR);
                        }
                        continue;
                    }
                    // custom_content 为 JSON 对象字符串的推送格式
                    String did = "";
                    // Here custom_content is read with getString and parsed again, so it may be a
                    // JSON object or a string holding JSON, and payload is required;
                    // strAlarmImgUrl is still empty, so this format always gives a plain
                    // notification and the record is stored once below.
                    try {
                        JSONObject res = new JSONObject(recvStr);
                        String value = res.getString("content");
                        JSONObject custom = new JSONObject(res.getString("custom_content"));
                        String payload = custom.getString("payload");
                        String base64decodestring = new String(Base64Util.decode(payload.getBytes()));
                        String[] info = getInfo(value, base64decodestring);
                        String alarmTime = info[3].split("&")[1];
                        did = info[3].split("&")[2];
                        String strEvent = getEventString(base64decodestring);
                        String channel = info[3].split("&")[3];

                        String title = "hiai";
                        DeviceInfo deviceInfo = FList.getInstance().getDevice(did);
                        if (deviceInfo == null) {
                            title = "[" + info[3].split("&")[2] + "]" + info[0];
                        } else {
                            title = "[" + deviceInfo.getNickName() + "]" + info[0];
                        }
                        String content = info[1] + info[3].split("&")[1] + info[2];
                        maxAlarmCount++;
                        imgIndex++;
                        if (imgIndex == 6) {
                            imgIndex = 1;
                        }

                        DatabaseManager databaseManager = new DatabaseManager(DPS_Service.this);
                        databaseManager.addPushData(did, channel, alarmTime, "1", strEvent, "", info[0] + "&" + info[1]);
                        sendNotifi(strAlarmImgUrl, title, content, info, strEvent, strNoti);
                    } catch (Exception e) {
                        e.printStackTrace();
                        msgHandler.sendEmptyMessage(PARSE_ERROR);
                        continue;
                    }

                    try {
                        wakeUpAndUnlock();
                        if (did.length() > 0) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_ALARM_MSG");//action与接收器相同
                            intent.putExtra("alarm_did", did);
                            MyApplication.app.sendBroadcast(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        msgHandler.sendEmptyMessage(PARSE_ERROR);
                    }
                } // while
                // Reached when RUN_THREAD turns false; the library is then deinitialized, and an
                // exception from anywhere in the loop reaches the same point after being printed.
                RUN_THREAD = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            DPS_API.DPS_DeInitialize();
        }
    };

    /***
     * 解析推送传回的数据
     **/

    private String[] getInfo(String Info, String payload) {
        // Returns {nickName, tail, eventText, "head&time&did&channel"}, with "&ud" appended when
        // user data was found; Info is the message's content text and payload the decoded custom
        // payload, and every field starts as "", so a missing key leaves an empty part.
        String nickName = "", head = "", tail = "", eventText = "";
        String time = "", did = "", channel = "", eventType = "";
        String ud = "";

        if (Info != null && Info.length() > 0) {
            // The nickname is the text after the first "]" up to the next "]", minus its first
            // character: "[A][Cam][x]rest" gives "Cam" and head "[Cam] ". Without any "]", indexOf
            // returns -1, so the search starts at position 0.
            nickName = Info.substring(Info.indexOf("]") + 1, Info.length())
                    .split("]")[0];
            if (nickName != null) {
                nickName = nickName.substring(1, nickName.length());
                head = "[" + nickName;
                head = head + "] ";
            }
            // Splitting "[A][Cam][x]rest" on "]" gives four parts, so tail is "[x]" and head
            // becomes "[Cam] [x]".
            String[] headl = Info.split("]");

            if (headl.length >= 3) {
                tail = headl[2] + "]";
                head = head + tail;
            }

        }

        if (payload != null && payload.length() > 0) {
            // With any payload, head and eventText gain the push_have_a text, even when no ET key
            // follows.
            head += " " + getString(R.string.push_have_a) + " ";
            eventText += getString(R.string.push_have_a);
            // The channel runs from after "CH=" to the next "#", so "ET=100#CH=2#TM=…" yields "2";
            // a CH value with no "#" after it makes substring throw.
            if (payload.contains("CH=")) {
                int index = payload.indexOf("CH=") + 3;
                String indexStr = payload.substring(index);
                int secondIndex = indexStr.indexOf('#');
                channel = payload.substring(index, index + secondIndex);
            }

            // The event code is the text between "ET=" and "#CH=", so ET must come before CH; in
            // the example above it is "100".
            if (payload.contains("ET=")) {
                eventType = payload.substring(payload.indexOf("ET=") + 3,
                        payload.indexOf("#CH="));
                head += getEventName(eventType) + " "
                        + getString(R.string.txtSearchEventType);
                eventText += "[" + getEventName(eventType) + "]"
                        + getString(R.string.txtSearchEventType);
            }

            // TM needs more than 18 characters from its key, of which the 15 after "TM=" are read;
            // in the form yyyyMMddXHHmmss, character 8 is skipped and the result is "yyyy-MM-dd
            // HH:mm:ss".
            if (payload.contains("TM=")) {
                int startIndex = payload.indexOf("TM=");
                if (payload.length() > startIndex + 18) {
                    String tString = payload.substring(startIndex + 3, startIndex + 18);

                    tString = tString.substring(0, 4) + "-"
                            + tString.substring(4, 6) + "-"
                            + tString.substring(6, 8) + " "
                            + tString.substring(9, 11) + ":"
                            + tString.substring(11, 13) + ":"
                            + tString.substring(13, 15);

                    time = tString;
                }
            }

            // The device id is exactly the 19 characters after "DID="; a shorter remainder makes
            // substring throw.
            if (payload.contains("DID=")) {
                int didStartIndex = payload.indexOf("DID=") + 4;
                did = payload.substring(didStartIndex,
                        didStartIndex + 19);
            }

        }

        // Only events 205 and 206 carry user data, read from Info after "param=": the text in the
        // first brackets and, for 205, also the text in parentheses after "TemperatureAbnormal";
        // "param=[Ann] TemperatureAbnormal(37.5)" with event 205 gives ud "Ann;37.5".
        if (Info != null && Info.length() > 0) {
            if ("205".equals(eventType)) {
                int startIndex = Info.indexOf("param=");
                int tStartIndex = Info.indexOf("[", startIndex);
                int tEndIndex = Info.indexOf("]", startIndex);
                int tStartIndexEvent = Info.indexOf("TemperatureAbnormal");
                int eStartIndexEvent = Info.indexOf("(", tStartIndexEvent);
                int eEndIndexEvent = Info.indexOf(")", tStartIndexEvent);
                String userId = Info.substring(tStartIndex + 1, tEndIndex);
                String event = Info.substring(eStartIndexEvent + 1, eEndIndexEvent);
                // An empty id falls back to a localized label, so these two events end up with a
                // non-empty ud and a fifth part in info[3].
                if (userId.length() == 0)
                    userId = getString(R.string.Unknown_person);
                ud = userId + ";" + event;
            } else if ("206".equals(eventType)) {
                int startIndex = Info.indexOf("param=");
                int tStartIndex = Info.indexOf("[", startIndex);
                int tEndIndex = Info.indexOf("]", startIndex);
                String userId = Info.substring(tStartIndex + 1, tEndIndex);
                if (userId.length() == 0)
                    userId = getString(R.string.no_register);
                ud = userId;
            }
        }

        if (ud != null && ud.length() > 0) {
            String[] ret = {
                    nickName,
                    tail,
                    eventText,
                    head + "&" + time + "&" + did + "&" + channel + "&" + ud};
            return ret;
        } else {
            String[] ret = {
                    nickName,
                    tail,
                    eventText,
                    head + "&" + time + "&" + did + "&" + channel};
            return ret;
        }
    }

    /**
     * Reads the same ET value as getInfo and maps it to its label; without a payload or an ET key
     * it returns "", which matches no label the receive loop compares against.
     */
    private String getEventString(String payload) {
        String event = "";
        if (payload != null && payload.length() > 0 && payload.contains("ET=")) {
            event = payload.substring(payload.indexOf("ET=") + 3,
                    payload.indexOf("#CH="));
        } else {
            return "";
        }

        return getEventName(event);
    }

    /**
     * Maps an event code to a localized label, defaulting to the unknown label for codes not
     * listed; some codes share a label, such as 100 and 203, or 202 and 10136. The receive loop
     * compares these labels with string resources, so changing a mapping changes which events get
     * the temperature or black-list body text.
     */
    private String getEventName(String event) {
        String eventName = getString(R.string.unknown);
        switch (event) {
            case "0":
                eventName = getString(R.string.device_offline);
                break;
            case "1":
                eventName = getString(R.string.connstus_connected);
                break;
            case "2":
                eventName = getString(R.string.push_Device_Disk_Error);
                break;
            case "3":
                eventName = getString(R.string.push_Device_Disk_Full);
                break;
            case "4":
                eventName = getString(R.string.push_Device_Illeagal_Access);
                break;
            case "5":
                eventName = getString(R.string.push_Device_Restore_to_default);
                break;
            case "6":
                eventName = getString(R.string.push_Encode_Error);
                break;
            case "7":
                eventName = getString(R.string.push_IP_Conflict);
                break;
            case "100":
                eventName = getString(R.string.dev_alarm_move);
                break;
            case "101":
                eventName = getString(R.string.push_Video_Lost);
                break;
            case "102":
                eventName = getString(R.string.push_Line_cross);
                break;
            case "103":
                eventName = getString(R.string.push_Video_Exception);
                break;
            case "104":
                eventName = getString(R.string.push_Alarm_In);
                break;
            case "200":
                eventName = getString(R.string.push_face);
                break;
            case "201":
                eventName = getString(R.string.push_traverse_plane);
                break;
            case "202":
                eventName = getString(R.string.push_field_invade);
                break;
            case "203":
                eventName = getString(R.string.dev_alarm_move);
                break;
            case "204":
                eventName = getString(R.string.dev_motion_people);
                break;
            case "205":
                eventName = getString(R.string.Abnormal_temperature);
                break;
            case "206":
                eventName = getString(R.string.black_list);
                break;
            case "207":
                eventName = getString(R.string.push_tripwire);
                break;
            case "208":
                eventName = getString(R.string.link_door_ring);
                break;
            case "209":
                eventName = getString(R.string.link_low_power);
                break;
            case "210":
                eventName = getString(R.string.link_dev_setting_remove_alarm_setting);
                break;
            case "211":
                eventName = getString(R.string.power_lower_than_10);
                break;
            case "212":
                eventName = getString(R.string.power_lower_than_20);
                break;
            case "213":
                eventName = getString(R.string.active_detect);
                break;
            case "500":
                eventName = getString(R.string.push_System_message);
                break;
            case "600":
                eventName = getString(R.string.push_car_detect);
                break;
            case "601":
                eventName = getString(R.string.push_flame_detect);
                break;
            case "602":
                eventName = getString(R.string.push_quit_post_detect);
                break;
            case "603":
                eventName = getString(R.string.traffic_statistics);
                break;
            case "700":
                eventName = getString(R.string.push_low_voltage_alarm);
                break;
            case "701":
                eventName = getString(R.string.push_Poison_Air_AI);
                break;
            case "702":
                eventName = getString(R.string.push_Key_2_Call);
                break;
            case "703":
                eventName = getString(R.string.push_Wake_Up);
                break;
            case "704":
                eventName = getString(R.string.push_total_passenger_flow_exceeds_the_upper_limit);
                break;
            case "705":
                eventName = getString(R.string.push_total_passenger_flow_returns_to_normal);
                break;
            case "706":
                eventName = getString(R.string.push_video_occlusion_event);
                break;
            case "707":
                eventName = getString(R.string.push_cry);
                break;
            case "708":
                eventName = getString(R.string.push_passenger_flow_statistics_summary_event);
                break;
            case "709":
                eventName = getString(R.string.push_departure_summary_event);
                break;
            case "710":
                eventName = getString(R.string.ai_area_detection_alarm);
                break;
            case "711":
                eventName = getString(R.string.smart_tracking);
                break;
            case "714":
                eventName = getString(R.string.human_face_sanpshot);
                break;
            case "10101":
                eventName = getString(R.string.has_people_fall_detection);
                break;
            case "10102":
                eventName = getString(R.string.pet_identification);
                break;
            case "10103":
                eventName = getString(R.string.car_sanpshot);
                break;
            case "10106":
                eventName = getString(R.string.device_shut_down);
                break;
            case "10110":
                eventName = getString(R.string.stranger);
                break;
            case "10111":
                eventName = getString(R.string.follow_people);
                break;
            case "10112":
                eventName = getString(R.string.push_device_offline);
                break;
            case "10115":
                eventName = getString(R.string.face_identification);
                break;
            case "10117":
                eventName = getString(R.string.al_fire_discover);
                break;
            case "10123":
                eventName = getString(R.string.device_open);
                break;
            case "10127":
                eventName = getString(R.string.car_identification);
                break;
            case "10132":
                eventName = getString(R.string.license_plate_surveillance);
                break;
            case "10133":
                eventName = getString(R.string.electric_bike);
                break;
            case "10134":
                eventName = getString(R.string.gas_container);
                break;
            case "10135":
                eventName = getString(R.string.StopKey2Call);
                break;
            case "10136":
                eventName = getString(R.string.push_field_invade);
                break;
            case "20001":
                eventName = getString(R.string.video_cover);
                break;
        }
        return eventName;
    }

    public void sendNotifi(String strAlarmImgUrl, String title, String content, String[] info, String
            strEvent, String strNoti) {
        // The current time truncated to int is both the notification id and the PendingIntent
        // request code, so two notifications get separate ids and tap intents unless their
        // truncated times coincide.
        int m = (int) System.currentTimeMillis();
        NotificationCompat.Builder builder;
        // 1.得到通知管理者
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        DatabaseManager databaseManager = new DatabaseManager(DPS_Service.this);
        long dbID = 0;
        // 2.创建自定义通知视图
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.layout_notify_btn);
        rv.setTextViewText(R.id.tv_title, title);
        rv.setTextViewText(R.id.tv_content, content);
        // 3.有图片地址时获取图片并显示大图
        if (strAlarmImgUrl.length() > 0) {
            Bitmap image = getbitmap(strAlarmImgUrl, info, strEvent, strNoti);
            if (image == null) {
                image = BitmapFactory.decodeResource(getResources(), R.drawable.pictures_no);
                String[] as = info[3].split("&");
                if (as.length >= 5) {
                    String ud = as[4];
                    dbID = databaseManager.addPushData(as[2], as[3], as[1], "1", strEvent, strNoti, info[0] + "&" + info[1] + "&" + ud);
                } else {
                    dbID = databaseManager.addPushData(as[2], as[3], as[1], "1", strEvent, strNoti, info[0] + "&" + info[1]);
                }

                // 将位图转为字节数组
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                String alarmDir = MediaManager.getRootPath(this) + "/hiai/alarm/" + as[2];
                String alarmName = strNoti + dbID + ".jpg";
                // The file is written only when isInAlarmDir finds the resolved path under the
                // alarm root.
                if (isInAlarmDir(alarmDir, alarmName)) {
                    try {
                        IOUtils.byte2File(FileOperation.createFileByDir(alarmDir, alarmName), bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                rv.setImageViewBitmap(R.id.img, image);
                NotificationCompat.Builder builderNoti = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_NORMAL)
                        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
                        .setContentText(content).setAutoCancel(true).setCustomBigContentView(rv);
            }
            // On Android 8.0 and later the channel is registered before every post; registering an
            // existing id again does not add a second channel. The big-picture style shows the
            // snapshot or the fallback image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_NORMAL, "hiai", NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(getApplicationContext())
                        .setChannelId(CHANNEL_ID_NORMAL)
                        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
                        .setContentText(content).setAutoCancel(true).setLargeIcon(image)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
            } else {
                builder = new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
                        .setContentText(content).setAutoCancel(true).setLargeIcon(image)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
            }
        } else {// 没有图片地址，显示基本通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android8.0 以上
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_NORMAL, "hiai", NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(notificationChannel);

                builder = new NotificationCompat.Builder(getApplicationContext())
                        .setChannelId(CHANNEL_ID_NORMAL)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(content);
            } else {
                builder = new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(content);
            }
        }
        Intent intent = new Intent();
        // When MainActivity is the base of a running task, a tap opens the dual live screen for
        // dual devices and LiveOrBackActivity otherwise; if not, the tap goes through
        // SplashActivity.
        if (isExsitMianActivity(MainActivity.class)) {
            String did = info[3].split("&")[2];
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            if (Boolean.TRUE == DeviceUtils.isDualDevice(deviceInfo))
                intent.setClass(this, DualLiveActivity.class);
            else
                intent.setClass(this, LiveOrBackActivity.class);
        } else {
            // 主界面未运行时从启动页打开
            intent.setClass(this, SplashActivity.class);
        }
        // 目标界面已在栈顶时不重复创建
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Notification build = builder.build();
        // 设置跳转

        intent.putExtra("noti_did", info[3].split("&")[2]);
        intent.putExtra("noti_channel", info[3].split("&")[3]);
        intent.putExtra("isNotify", true);

        // A distinct request code per notification keeps each PendingIntent, with its own extras,
        // apart from earlier ones.
        build.contentIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_IMMUTABLE);

        // Assigning flags replaces whatever flags the builder set with FLAG_AUTO_CANCEL alone.
        build.flags = Notification.FLAG_AUTO_CANCEL;

        // 4.通知管理者发通知
        nm.notify(m, build);
    }

    /**
     * Downloads the image synchronously on the calling thread, here the receive thread, reads the
     * whole body and decodes it. Once bytes arrive it stores the push record and writes the raw
     * bytes to hiai/alarm/<device id>/<strNoti><record id>.jpg. It returns null on an empty body,
     * an I/O error before decoding or running out of memory, and a null result makes sendNotifi
     * fall back to the placeholder and store the record itself.
     */
    public Bitmap getbitmap(String imageUri, String[] info, String strEvent, String
            strNoti) {
        // 显示网络上的图片
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(imageUri);
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            byte[] bytes = IOUtils.is2byte(is);
            if (bytes != null && bytes.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                DatabaseManager databaseManager = new DatabaseManager(DPS_Service.this);

                String[] as = info[3].split("&");
                long dbID = 0;
                if (as.length >= 5) {
                    String ud = as[4];
                    dbID = databaseManager.addPushData(as[2], as[3], as[1], "1", strEvent, strNoti, info[0] + "&" + info[1] + "&" + ud);
                } else {
                    dbID = databaseManager.addPushData(as[2], as[3], as[1], "1", strEvent, strNoti, info[0] + "&" + info[1]);
                }
                String alarmDir = MediaManager.getRootPath(this) + "/hiai/alarm/" + as[2];
                String alarmName = strNoti + dbID + ".jpg";
                if (isInAlarmDir(alarmDir, alarmName)) {
                    IOUtils.byte2File(FileOperation.createFileByDir(alarmDir, alarmName), bytes);
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed and the connection dropped on every path, including after an
            // error.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links, and the target must start with the
     * alarm root plus a separator: with root /r/hiai/alarm, /r/hiai/alarm/D/x.jpg passes, while
     * /r/hiai/alarm2/x.jpg and the root itself do not. An I/O error while resolving counts as
     * outside.
     */
    private boolean isInAlarmDir(String dir, String name) {
        try {
            String base = new File(MediaManager.getRootPath(this) + "/hiai/alarm").getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Synchronized on the service, so the receive thread and the watchdog never interleave a
     * deinit with another init; returns DPS_Init's result and can block until the network is
     * usable.
     */
    private synchronized int syncDeinitAndInitDPS() {
        DPS_API.DPS_DeInitialize();
        return DPS_Init();
    }

    /**
     * Turns the screen on for 10 s when isScreenOn reports it off; the timed acquire releases
     * itself, so no release call follows. Nothing happens when the screen is already on.
     */
    public void wakeUpAndUnlock() {
        PowerManager pm = (PowerManager) getSystemService(this
                .POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();

        if (!screenOn) {
            // 获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl =
                    pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire(10000); // 点亮屏幕10秒
        }
    }

    // 检查主Activity是否在运行中的任务里
    private boolean isExsitMianActivity(Class<?> cls) {
        // Resolves cls to a component and looks for it as the base activity of up to 10 running
        // tasks; an exception or an unresolvable class gives false, which sends notification taps
        // to the splash screen. Since API 21, getRunningTasks returns only the caller's own tasks.
        try {
            Intent intent = new Intent(this, cls);
            ComponentName cmpName = intent.resolveActivity(getPackageManager());
            boolean flag = false;
            if (cmpName != null) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                    if (taskInfo.baseActivity.equals(cmpName)) {
                        flag = true;
                        break;
                    }
                }
            }
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocalManageUtil.setLocal, so the getString calls in this
        // service, including the event labels, resolve through the context it returns.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    /**
     * 检查app是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        // True only when a running process of foreground importance has a process name equal to
        // the package name; a null manager or process list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (info.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 看门狗
     */
    private class MyWatchDogThread extends Thread {
        /**
         * Every 30 s, once a token is known, asks the library for its last alive time and
         * reinitializes through syncDeinitAndInitDPS when the reported value exceeds 40 or the
         * call fails, so 41 triggers it and 40 does not. Without a token it rechecks the session
         * every 20 s. Interrupts are printed and ignored, so only clearing RUN_DOG ends the loop.
         */
        @Override
        public void run() {
            int notifyTimeRet;
            while (RUN_DOG) {
                if (DPS_token.length() == 0) {
                    DPS_token = session.getString("DPS_TOKEN", "");
                    if (DPS_token.length() == 0) {
                        try {
                            Thread.sleep(20000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }

                int[] iDogTimeout = new int[]{0};
                notifyTimeRet = DPS_API.DPS_GetLastAliveTime(iDogTimeout);
                LogUtils.e("dev_", "dog:" + iDogTimeout[0] + " notifyTimeRet:" + notifyTimeRet);
                if (iDogTimeout[0] > 40 || notifyTimeRet < 0) {
                    syncDeinitAndInitDPS();
                }

                try {
                    sleep(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取推送图片
     */
    private class GetPushImgThread extends Thread {
        private long dbid;
        private String uri;

        public GetPushImgThread(long dbid, String uri) {
            this.dbid = dbid;
            this.uri = uri;
        }

        /**
         * Fetches uri with openStream and writes every byte as <dbid>.jpg directly in the
         * hiai/alarm folder, not in a per-device subfolder; URL and I/O errors are printed and the
         * thread ends.
         */
        @Override
        public void run() {
            try {
                URL url = new URL(this.uri);
                InputStream is = url.openStream();
                byte[] bytes = IOUtils.is2byte(is);
                IOUtils.byte2File(FileOperation.createFileByDir(MediaManager.getRootPath(DPS_Service.this) + "/hiai/alarm/", dbid + ".jpg"), bytes);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to the main looper so the PARSE_ERROR toast appears on the UI thread although messages
     * come from the receive thread; RECV_ERROR and OTHER_ERROR reach a branch with an empty body.
     */
    private Handler msgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECV_ERROR:
                case OTHER_ERROR:
                    if (DPS_token.length() < 1) {

                    }
                    break;
                case PARSE_ERROR:
                    ToastUtil.showToast(DPS_Service.this, DPS_Service.this.getString(R.string.push_msg_parse_error));
                    break;

            }
        }

        ;
    };
}
