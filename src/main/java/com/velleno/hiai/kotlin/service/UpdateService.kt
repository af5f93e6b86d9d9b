/*
 * Runs a firmware download and upgrade for one device and reports each stage through
 * notifications, toasts and broadcasts. A START_DOWNLOAD_FIRMWARE broadcast stores the device id,
 * channel and passport and starts a 2-second poll for download status. Device replies come back as
 * GET_SET_CONFIG_BY_HTTP broadcasts and are routed by their XML title to the status, response and
 * result handlers. When the download reports done, the service sends the upgrade command. It then
 * polls the device state until the device is reachable again, asks for the upgrade result and
 * stops itself. Each path that ends the flow clears UpdateController.isDown and calls stopSelf.
 */
package com.velleno.hiai.kotlin.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.velleno.hiai.MainActivity
import com.velleno.hiai.R
import com.velleno.hiai.cmd.CmdSystem
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.controller.UpdateController
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS
import com.velleno.hiai.utils.BroadcastUtils
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.HttpUtils
import com.velleno.hiai.utils.ToastUtil
import com.velleno.hiai.utils.XmlUtils
import java.util.Timer
import java.util.TimerTask

class UpdateService : Service() {
    companion object {
        /**
         * Action of the outgoing broadcast; its "type" extra is one of the five codes below and
         * its "progress" extra is a percent, or -1 for events without progress.
         */
        const val DOWNLOAD_FIRMWARE_STATE = "com.velleno.hiai.DOWNLOAD_FIRMWARE_STATE"
        const val START_DOWNLOAD_FIRMWARE = "com.velleno.hiai.START_DOWNLOAD_FIRMWARE"
        const val START_DOWNLOAD_FIRMWARE_BACKGROUND = "com.velleno.hiai.START_DOWNLOAD_FIRMWARE_BACKGROUND"
        const val STOP_DOWNLOAD_FIRMWARE = "com.velleno.hiai.STOP_DOWNLOAD_FIRMWARE"
        const val DOWNLOADING = 1
        const val DOWNLOAD_COMPLETED = 2
        const val DOWNLOAD_FAILED = 3
        const val UPGRADE_SUCCESS = 4
        const val UPGRADE_FAILED = 5
        const val CHANNEL_ID_UPGRADE = "com.velleno.hiai.upgrade"
    }

    /**
     * Holds -1 when the start broadcast has no "channel" extra; a negative value leaves ChannelID
     * out of every request map.
     */
    private var mChannelId = 0
    /**
     * Id of the device being upgraded; incoming device broadcasts for any other id are ignored.
     */
    private var did: String? = null
    /**
     * Passport sent with each request; download status replies carrying a different passport are
     * ignored.
     */
    private var curPassport: String? = null
    private var statusTimer: Timer? = null
    private var deviceTimer: Timer? = null
    private lateinit var mContext: Context
    /**
     * Only ever set to true, so once the background broadcast arrives, state broadcasts stay
     * suppressed for the rest of this service's life.
     */
    private var isBackground = false
    /**
     * Set only after the upgrade command is accepted; it gates the device-state handler so upgrade
     * results are queried only during the reconnect phase.
     */
    private var isConnectDevice = false
    private val mHandler by lazy {  Handler(Looper.getMainLooper())}

    /**
     * The service is only started, never bound; binding throws.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        // Registering here means the receiver listens for the whole life of the service; onDestroy
        // unregisters it.
        regFilter()
        log("TAG","onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("TAG","onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }
    private fun regFilter() {
        val filter = IntentFilter()
        filter.addAction(START_DOWNLOAD_FIRMWARE)
        filter.addAction(START_DOWNLOAD_FIRMWARE_BACKGROUND)
        filter.addAction(STOP_DOWNLOAD_FIRMWARE)
        filter.addAction("com.welteren.gcd10000.GET_DEVICES_STATE")
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter)
    }



    /**
     * Nullable so onDestroy can unregister it once and then drop it.
     */
    private var receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            log("TAG","onReceive  "+intent.action)
            when (intent.action) {
                START_DOWNLOAD_FIRMWARE -> {
                    // The fields are stored before the timer starts, so the first poll, which runs
                    // after 2 seconds, already uses them.
                    did = intent.getStringExtra("did")
                    mChannelId = intent.getIntExtra("channel", -1)
                    curPassport = intent.getStringExtra("passport")
                    log("TAG", "START_DOWNLOAD_FIRMWARE = " + did + "   " + curPassport+"  "+mChannelId)
                    startDownloadStatusTimer()
                }
                START_DOWNLOAD_FIRMWARE_BACKGROUND -> isBackground = true
                STOP_DOWNLOAD_FIRMWARE -> {
                    stopDownloadFirmware()
                    cancelDownloadStatusTimer()
                    cancelConnectDeviceStatusTimer()
                }
                "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP" -> {
                    // A missing extra, an invalid HTTP payload or an absent title ends handling
                    // silently.
                    val httpXml = intent.getStringExtra("http") ?: return
                    val devID = intent.getStringExtra("deviceId") ?: return
                    // Replies from any device other than the one being upgraded are dropped.
                    if (devID != did) return
                    if (!HttpUtils.checkInvalid(httpXml)) return
                    val responseXml = HttpUtils.getResponseXML(httpXml)
                    val title = HttpUtils.getHttpXmlInfo(responseXml) ?: return
                    when {
                        TextUtils.equals(title, "UpgradeStatus") -> { // 获取固件更新结果
                            log("rzk", "ChannelUpgradeService --> responseXml: $responseXml")
                            handleFirmwareUpgradeResult(responseXml)
                        }
                        TextUtils.equals(title, "Status") -> { // 获取固件下载信息
                            log("rzk", "ChannelUpgradeService --> responseXml: $responseXml")
                            handleDownloadStatus(responseXml)
                        }
                        TextUtils.equals(title, "ResponseStatus") -> { // 升级、下载的ResponseStatus信息
                            log("rzk", "ChannelUpgradeService --> responseXml: $responseXml")
                            handleResponseStatus(responseXml)
                        }
                    }
                }
                "com.welteren.gcd10000.GET_DEVICES_STATE" -> {
                    // This local shadows the field, which is why the comparison below names the
                    // field through this@UpdateService.
                    val did = intent.getStringExtra("DID")
                    // A missing "status" extra defaults to 2, which the next check rejects.
                    val state = intent.getIntExtra("status", 2)
                    if (this@UpdateService.did != did) return
                    if (!(state == 1 && isConnectDevice)) {
                        return
                    }
                    val param = HashMap<String, String?>()
                    if (mChannelId >= 0) {
                        param.put("ChannelID", "" + mChannelId)
                    }
                    param.put("Passport", curPassport)
                    // The reply comes back titled "UpgradeStatus" and reaches
                    // handleFirmwareUpgradeResult.
                    CmdSystem.getFirmwareUpgradeResult(this@UpdateService.did, param, "UpgradeStatus")
                }
            }
        }
    }

    private fun stopDownloadFirmware() {
        // Asks the device to abort; the caller then cancels both timers.
        CmdSystem.terminateFirmwareDownload(did, mChannelId, curPassport, null)
    }

    /**
     * 开启下载进度状态定时器
     */
    protected fun startDownloadStatusTimer() {
        // An existing timer is reused, and the first poll runs 2000 ms after this call and then
        // repeats every 2000 ms.
        if (statusTimer == null) statusTimer = Timer()
        statusTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not on the main thread.
                getFirmwareDownloadStatus()
            }
        }, 2000, 2000)
    }

    /**
     * 取消下载进度状态定时器
     */
    protected fun cancelDownloadStatusTimer() {
        if (statusTimer != null) {
            statusTimer?.cancel()
            // Set to null because a cancelled Timer cannot be scheduled again; the next start
            // creates a new one.
            statusTimer = null
        }
    }

    /**
     * 发送获取固件下载信息指令
     */
    fun getFirmwareDownloadStatus() {
        val param = HashMap<String, String?>()
        if (mChannelId >= 0) {
            param.put("ChannelID", "" + mChannelId)
        }
        param.put("Passport", curPassport)
        log("TAG","getFirmwareDownloadStatus "+curPassport+"   "+ mChannelId)
        // The reply is routed by its "Status" title to handleDownloadStatus.
        CmdSystem.getFirmwareDownloadStatus(did, param, "Status")
    }

    /**
     * 获取固件更新结果
     */
    private fun handleFirmwareUpgradeResult(responseXml: String) {
        // Clearing isConnectDevice first stops later device-state broadcasts from asking for the
        // result again.
        UpdateController.isDown = false
        isConnectDevice = false
        val result = XmlUtils.parseUpdateResult(responseXml)
        // Only a Status of "0" counts as success; any other value, including null, takes the
        // failure branch.
        if ("0" == result.Status) {
            ToastUtil.showToast(mContext, getString(R.string.dev_cloud_upgrad_suc))
            val mUpdateMsg = getString(R.string.dev_cloud_upgrad_suc)
            sendNotification(mUpdateMsg, "")
            if (!isBackground) {
                sendDownloadBroadcast(UPGRADE_SUCCESS, -1)
            }
        } else {
            ToastUtil.showToast(mContext, getString(R.string.dev_cloud_upgrad_fail))
            val mUpdateMsg = getString(R.string.dev_cloud_upgrad_fail)
            sendNotification(mUpdateMsg, "  " + result.FirmwareName)
            if (!isBackground) {
                sendDownloadBroadcast(UPGRADE_FAILED, -1)
            }

        }
        // Stopping the service leads to onDestroy, which cancels both timers and unregisters the
        // receiver.
        stopSelf()

    }

    private fun sendNotification(title: String, messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_IMMUTABLE; tapping the notification brings MainActivity to the
        // front.
        val pendingIntent = PendingIntent.getActivity(
                this, 0 /*Request code*/, intent,
                PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID_UPGRADE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
        // Channels are required from API 26; the channel is created before each notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID_UPGRADE, getString(R.string.dev_cloud_upgrad),
                    NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // Every notification uses the same id, so each call replaces the previous one.
        notificationManager.notify(1111, notificationBuilder.build())
    }

    /**
     * 获取固件下载信息
     */
    private fun handleDownloadStatus(responseXML: String) {
        val status = XmlUtils.parseUpdateStatus(responseXML)
        // Replies carrying a passport other than the current one are ignored entirely.
        if (TextUtils.equals(status.Passport, curPassport)) {
            // "1" means the download is still in progress; any other status ends polling before
            // the branch below.
            if (!TextUtils.equals(status.Status, "1")) {
                cancelDownloadStatusTimer()
                if ("2" == status.Status) {
                    val mUpdateMsg = getString(R.string.firmware_upgrading)
                    sendNotification(mUpdateMsg, "")
                    if (!isBackground) {
                        ToastUtil.showToast(mContext, getString(R.string.firmware_upgrading))
                        sendDownloadBroadcast(DOWNLOAD_COMPLETED, -1)
                    }
                    // The upgrade command's reply arrives as ResponseStatus and is handled by
                    // handleFirmwareUpgrade.
                    startFirmwareUpgrade()
                } else { // 下载失败
                    UpdateController.isDown = false
                    ToastUtil.showToast(mContext, getString(R.string.dev_cloud_download_fail))
                    val mUpdateMsg = getString(R.string.dev_cloud_download_fail)
                    val info = getString(R.string.dev_cloud_tip_exception_2)
                    sendNotification(mUpdateMsg, info)
                    if (!isBackground) {
                        sendDownloadBroadcast(DOWNLOAD_FAILED, -1)
                    }
                    stopSelf()
                }
            } else { // 固件还在下载中
                // The multiply is done in Long to avoid Int overflow; for example, 512 sent of
                // 2048 total gives 51200 / 2048 = 25, and a total of 0 gives 0.
                val percent: Int = if (status.TotalSize > 0) (status.SentSize.toLong() * 100 / status.TotalSize).toInt() else 0
                val mUpdateMsg = getString(R.string.dev_cloud_downing)
                sendNotification(mUpdateMsg, "" + percent)
                if (!isBackground) {
                    sendDownloadBroadcast(DOWNLOADING, percent)
                }
            }
        }
    }

    private fun handleDownloadErrorStatus(response: RESPONSESTATUS) {
        UpdateController.isDown = false
        // Every code stops the service, but only "18015" posts a failure notification.
        if ("18015" == response.statusCode) {
            val mUpdateMsg = getString(R.string.dev_cloud_upgrad_fail)
            sendNotification(mUpdateMsg, "")
        }
        stopSelf()
    }

    protected fun startFirmwareUpgrade() {
        CmdSystem.startFirmwareUpgrade(did, mChannelId, curPassport, "/System/CloudUpgradeStartUpgrade")
    }

    /**
     * 处理response
     */
    private fun handleResponseStatus(responseXml: String) {
        val response = XmlUtils.parseResponse(responseXml)
        log("rzk", "response.requestURL : " + response.requestURL)
        // Dispatch matches by substring on the request URL that the reply echoes; a URL matching
        // none of the three is ignored.
        if (response.requestURL.contains("/System/CloudUpgradeStartUpgrade")) { // 发送固件升级指令的response
            handleFirmwareUpgrade(response)
        } else if (response.requestURL.contains("/System/CloudUpgradeResult")) { // 获取固件更新结果的response
            handleResponseFirmwareUpgradeResult(response)
        } else if (response.requestURL.contains("/System/CloudUpgradeDownloadStatus")) { // 获取固件下载信息response(仅处理失败状态)
            handleDownloadErrorStatus(response)
        }
    }

    private fun handleFirmwareUpgrade(response: RESPONSESTATUS) {
        // Codes "0" and "18032" both move on to waiting for the device to reconnect.
        if ("0" == response.statusCode) {
            isConnectDevice = true
            connectDevice()
        } else if (TextUtils.equals(response.statusCode, "18032")) {
            /* 设备正在更新中 */
            isConnectDevice = true
            connectDevice()
        } else { // 直接退出
            // Any other code ends the flow as a failure.
            UpdateController.isDown = false
            val mUpdateMsg = getString(R.string.link_update_firmware_fail_text)
            sendNotification(mUpdateMsg, "")
            if ("18034" == response.statusCode) {
                ToastUtil.showToast(mContext, getString(R.string.dev_cloud_version_error)) /* 升级固件发生错误 */
                val info = getString(R.string.dev_cloud_version_error)
                // This second notification replaces the generic failure notification, because both
                // use the same id.
                sendNotification(info, "")
            }
            if (!isBackground) {
                sendDownloadBroadcast(DOWNLOAD_FAILED, -1)
            }
            stopSelf()
        }
    }

    fun connectDevice() {
        if (deviceTimer == null) {
            deviceTimer = Timer()
        }
        // The first device-state check runs after 30000 ms, then every 3000 ms until the timer is
        // cancelled.
        deviceTimer?.schedule(object : TimerTask() {
            override fun run() {
                log("TAG","checkDeviceStatus")
                // The device's state comes back as a GET_DEVICES_STATE broadcast, handled in the
                // receiver.
                DeviceUtils.checkDeviceStatus(did)
            }

        }, 30000, 3000)
    }

    /**
     * 取消连接设备定时器
     */
    protected fun cancelConnectDeviceStatusTimer() {
        if (deviceTimer != null) {
            deviceTimer?.cancel()
            deviceTimer = null
        }
    }

    private fun handleResponseFirmwareUpgradeResult(response: RESPONSESTATUS) {
        UpdateController.isDown = false
        // Only "-1" posts a notification, but every code here still broadcasts DOWNLOAD_FAILED and
        // stops the service.
        if ("-1" == response.statusCode) { // 升级失败
            val mUpdateMsg = getString(R.string.dev_cloud_upgrad_fail)
            sendNotification(mUpdateMsg, "")
        }
        if (!isBackground) {
            sendDownloadBroadcast(DOWNLOAD_FAILED, -1)
        }
        stopSelf()
    }



    override fun onDestroy() {
        super.onDestroy()
        log("rzk","ChannelUpgradeService onDestroy...")
        // Reset here as well, so the flag is cleared however the service ends.
        UpdateController.isDown = false
        if (receiver != null) {
            unregisterReceiver(receiver)
            receiver = null
        }
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling both timers stops any polling still queued on their threads.
        cancelDownloadStatusTimer()
        cancelConnectDeviceStatusTimer()

    }
    /**
     * Not a local receiver; this goes out as an ordinary app-wide broadcast with the
     * DOWNLOAD_FIRMWARE_STATE action.
     */
    private fun sendDownloadBroadcast(type: Int,progress:Int){
        var intent = Intent()
        intent.action = DOWNLOAD_FIRMWARE_STATE
        intent.putExtra("type", type)
        intent.putExtra("progress", progress)
        sendBroadcast(intent)
    }
}
