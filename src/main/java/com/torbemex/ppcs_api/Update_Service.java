/*
 * Drives a device's cloud firmware upgrade through a command channel. It polls the download
 * status, sends the start-upgrade request once the device reports status 2, and then polls for the
 * result, reporting each stage through toasts and a notification. onStart reads did, passport and
 * step from the intent. Step "one" begins status polling every 2 s, and step "two" goes straight
 * to result polling. Requests leave through DevicesManage.cmd902 as HTTP-style text, and replies
 * arrive as broadcasts that receiver filters by deviceId and dispatches by XML root name, starting
 * or cancelling the two timers.
 */
package com.torbemex.ppcs_api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.model.xmlconfig.UPDATE_RESULT;
import com.velleno.hiai.model.xmlconfig.UPDATE_STATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Update_Service extends Service {

    private static final String TAG = "Update_Service";

    /**
     * The device id addresses every command and also filters incoming reply broadcasts.
     */
    private String did;
    /**
     * The passport is appended to each query and embedded in the start-upgrade XML body.
     */
    private String passport;

    /**
     * This timer polls the download status. It is cancelled on status 2 or 3, on any 180xx error
     * reply, and in onDestroy.
     */
    private Timer statusTimer;
    /**
     * This timer polls for the upgrade result and is cancelled as soon as any reply with the
     * result root arrives.
     */
    private Timer resultTimer;

    /**
     * 判断设备当前云端状态
     */
    private static final String GET_DOWNSTATE = "GET /System/CloudUpgradeDownloadStatus?Passport=";
    /**
     * 开始升级put /system /CloudUpgradeStartUpgrade
     */
    private static final String PUT_UPGRADE = "PUT /System/CloudUpgradeStartUpgrade";
    /**
     * 获取升级结果
     */
    private static final String GET_RESULT = "GET /System/CloudUpgradeResult?Passport=";

    /**
     * These are root-name fragments matched with contains(). "ResponseStatus" and "UpgradeStatus"
     * both contain "Status", so the receiver must test them before this one.
     */
    private static final String GET_DOWNSTATE_XML = "Status";
    /**
     * This is matched against the requestURL of a ResponseStatus reply to tell the start-upgrade
     * acknowledgement apart from error replies to the status query.
     */
    private static final String PUT_UPGRADE_XML = "/System/CloudUpgradeStartUpgrade";
    private static final String GET_RESULT_XML = "UpgradeStatus";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * If onStart gets a null intent, did, passport and step keep their previous values and the
     * same polling branch starts again.
     */
    private String step;

    @Override
    public void onCreate() {
        super.onCreate();
        regFilter();
    }

    /**
     * The default implementation calls onStart, where the actual work is done.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            did = intent.getStringExtra("did");
            passport = intent.getStringExtra("passport");
            step = intent.getStringExtra("step");
        }
        if ("one".equals(step)) {
            // Cancelling the old timer first stops a repeated start from running two pollers at
            // once.
            if (statusTimer != null) statusTimer.cancel();
            statusTimer = new Timer();
            statusTimer.schedule(new StatusTimerTask(), 2000, 2000);
        } else if ("two".equals(step)) {
            if (resultTimer != null) resultTimer.cancel();
            resultTimer = new Timer();
            // The first result query goes out after 15 s, then one every 3 s.
            resultTimer.schedule(new ResultTask(), 15000, 3000);
            sendNotification(getString(R.string.dev_cloud_upgrade_set), "");
        }
    }

    private void regFilter() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(Update_Service.this, receiver, intentfilter);
    }

    class StatusTimerTask extends TimerTask {

        @Override
        public void run() {
            // For passport p1 the request is "GET /System/CloudUpgradeDownloadStatus?Passport=p1
            // HTTP/1.1".
            String content = GET_DOWNSTATE + passport;
            String cmd = content + " HTTP/1.1";
            DevicesManage.getInstance().cmd902(did, cmd, GET_DOWNSTATE + "Update_Service");

        }

    }

    class ResultTask extends TimerTask {

        @Override
        public void run() {
            String content = GET_RESULT + passport;
            String cmd = content + " HTTP/1.1";
            DevicesManage.getInstance().cmd902(did, cmd, GET_RESULT + "Update_Service");
        }

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String content = intent.getStringExtra("http");
                    String tag = intent.getStringExtra("tag");
                    String id = intent.getStringExtra("deviceId");
                    // Replies for other devices, or with no deviceId, are ignored.
                    if (id == null || !id.equals(did)) return;
                    if (HttpUtils.checkInvalid(content)) {
                        String xml = HttpUtils.getResponseXML(content);
                        String rootName = HttpUtils.getHttpXmlInfo(xml);
                        if (rootName != null) {
                            // The ResponseStatus root is tested first, because the later
                            // contains("Status") check would also match it.
                            if (rootName.contains("ResponseStatus")) {
                                RESPONSESTATUS status = XmlUtils.parseResponse(xml);
                                // Code 0 means the start-upgrade request was accepted, so result
                                // polling begins: first after 30 s, then every 3 s.
                                if (status.requestURL.contains(PUT_UPGRADE_XML)) {
                                    if ("0".equals(status.statusCode)) {
                                        ToastUtil.showToast(Update_Service.this, getString(R.string.dev_cloud_upgrade_set));
                                        resultTimer = new Timer();
                                        resultTimer.schedule(new ResultTask(), 30000, 3000);
                                        sendNotification(getString(R.string.dev_cloud_upgrade_set), "");
                                    } else {
                                        sendNotification(getString(R.string.modify_fail), "");
                                        // Since every notification shares one id, this
                                        // version-error message replaces the generic failure
                                        // notification posted just before it.
                                        if (status.statusCode.equals("18034")) {
                                            ToastUtil.showToast(Update_Service.this, getString(R.string.dev_cloud_version_error));
                                            sendNotification(getString(R.string.dev_cloud_version_error), "");
                                        }
                                    }
                                } else {
                                    // Any other ResponseStatus is treated as a reply to the status
                                    // query. Codes 18015, 18013 and any other code starting with
                                    // 180 show a message and stop status polling, while codes
                                    // outside 180xx leave polling running.
                                    if (status.statusCode.equals("18015")) {
                                        ToastUtil.showToast(Update_Service.this, getString(R.string.dev_cloud_net_error));
                                        sendNotification(getString(R.string.dev_cloud_net_error), "");
                                        if (statusTimer != null) statusTimer.cancel();
                                    } else if (status.statusCode.equals("18013")) {
                                        ToastUtil.showToast(Update_Service.this, getString(R.string.dev_cloud_conflict));
                                        sendNotification(getString(R.string.dev_cloud_conflict), "");
                                        if (statusTimer != null) statusTimer.cancel();
                                    } else if (status.statusCode.startsWith("180")) {
                                        Toast.makeText(Update_Service.this, String.format(getString(R.string.dev_cloud_tip_exception), status.statusCode), Toast.LENGTH_LONG).show();
                                        sendNotification(String.format(getString(R.string.dev_cloud_tip_exception), status.statusCode), "");
                                        if (statusTimer != null) statusTimer.cancel();
                                    }
                                }
                            } else if (rootName.contains(GET_RESULT_XML)) {
                                // Any result reply stops polling, including a non-200 reply or a
                                // non-zero Status, and those cases show no message.
                                resultTimer.cancel();
                                UPDATE_RESULT result = XmlUtils.parseUpdateResult(xml);
                                int code = HttpUtils.getResponseCode(content);
                                if (200 == code && result != null) {
                                    if ("0".equals(result.Status)) {
                                        ToastUtil.showToast(Update_Service.this,
                                                getString(R.string.dev_cloud_upgrad_suc));
                                        sendNotification(getString(R.string.dev_cloud_upgrad_suc), "  " + result.FirmwareName);
                                    }
                                }
                            } else if (rootName.contains(GET_DOWNSTATE_XML)) {
                                UPDATE_STATUS down = XmlUtils.parseUpdateStatus(xml);
                                if (down.Status.equals("1")) {
                                    // This gives a percentage to one decimal place. For example,
                                    // SentSize 1234 and TotalSize 5000 give 0.2468 × 100 × 10 =
                                    // 246.8, which rounds to 247 and becomes 24.7 after dividing
                                    // by 10.
                                    float sentSize = Math.round(down.SentSize * 1.0f / down.TotalSize * 100 * 10) / 10f;
                                    sendNotification(getString(R.string.dev_cloud_downing), sentSize + "");
                                } else if (down.Status.equals("0")) {
                                } else if (down.Status.equals("2")) {
                                    // Status 2 stops polling and sends the start-upgrade request,
                                    // and that request's ResponseStatus reply is handled in the
                                    // branch above.
                                    sendNotification(getString(R.string.dev_cloud_download), "");
                                    statusTimer.cancel();
                                    // For passport p1 the message is "PUT
                                    // /System/CloudUpgradeStartUpgrade\r\n\r\n<Action>\n<Passport>p1</Passport>\n</Action>\n".
                                    // The id it is sent to already equals did because of the
                                    // earlier filter.
                                    String con = PUT_UPGRADE + "\r\n\r\n";
                                    con = con + getUpdateStartXml(passport);
                                    DevicesManage.getInstance().cmd902(id, con, PUT_UPGRADE + "Update_Service");
                                } else if (down.Status.equals("3")) {
                                    ToastUtil.showToast(Update_Service.this, getString(R.string.dev_cloud_download_fail));
                                    sendNotification(getString(R.string.dev_cloud_download_fail), getString(R.string.dev_cloud_tip_exception_2));
                                    statusTimer.cancel();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };


    private String getUpdateStartXml(String strPass) {

        // %1$s inserts the passport as is, with no XML escaping.
        String str = "<Action>\n<Passport>%1$s</Passport>\n</Action>\n";
        str = String.format(str, strPass);
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timer threads keep running on their own, so without these cancels polling commands would
        // keep being sent after the service is destroyed.
        if (statusTimer != null) statusTimer.cancel();
        if (resultTimer != null) resultTimer.cancel();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Every message posts under the same id 1111, so each call replaces the previous notification
     * instead of adding another. Tapping it brings MainActivity to the front.
     */
    private void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder;
        //兼容 Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //添加属于自己应用的channel
            // Android O and later require a channel. Creating one again with the same id does not
            // make a duplicate.
            notificationManager.createNotificationChannel(new NotificationChannel("test", "HiAi", NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setChannelId("test")
                    .setSound(null)
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setContentIntent(pendingIntent);
        }
        notificationManager.notify(1111, notificationBuilder.build());
    }
}
