/*
 * Drives the cloud firmware update for one device. initController starts UpdateService and
 * registers a receiver for download state, then starts a worker thread that fetches the upgrade
 * host over HTTP and forwards it to the device. The device's confirmation triggers a request for
 * the firmware list. Calling update() then leads through a confirm dialog and a download dialog to
 * a download-start command, and finally a broadcast that hands the passport and channel to the
 * service. The receiver updates or closes the download dialog and reopens MainActivity after a
 * successful upgrade. The static isDown flag is shared by every controller in the process.
 */
package com.velleno.hiai.kotlin.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.MainActivity
import com.velleno.hiai.R
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.cmd.CmdUpdate
import com.velleno.hiai.kotlin.controller.callback.OnUpdateCallback
import com.velleno.hiai.kotlin.dialog.UpdateDialog
import com.velleno.hiai.kotlin.dialog.UpdateDownloadDialog
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.kotlin.service.UpdateService
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE
import com.velleno.hiai.utils.BroadcastUtils
import com.velleno.hiai.utils.ToastUtil
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

class UpdateController : BaseController {
    private var callback: OnUpdateCallback? = null
    private val cmdUpdate: CmdUpdate
    private val did: String
    private val updateFirmwareList = ArrayList<UPDATE_FIRMWARE>()
    private var curPassport = ""
    private var channle = -1
    /**
     * Listens only for the download-state action registered in initController and reads the dialog
     * field that showDownloadDialog creates, so it only has an effect while a download dialog is
     * open.
     */
    var receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.velleno.hiai.DOWNLOAD_FIRMWARE_STATE") {
                val type = intent.getIntExtra("type", 0)
                val progress = intent.getIntExtra("progress", 0)
                // type 1 updates the progress, 2, 3 and 5 close the dialog, 4 closes it and returns to the home page
                when (type) {
                    UpdateService.DOWNLOADING -> {
                        if (dialog != null) {
                            dialog!!.setProgress(progress)
                        }
                    }
                    // Setting the field to null after dismissing makes later progress events skip
                    // the dialog instead of touching a closed one.
                    UpdateService.DOWNLOAD_COMPLETED, UpdateService.DOWNLOAD_FAILED, UpdateService.UPGRADE_FAILED -> if (dialog != null) {
                        dialog!!.dismiss()
                        dialog = null
                    }
                    UpdateService.UPGRADE_SUCCESS -> {
                        if (dialog != null) {
                            dialog!!.dismiss()
                            dialog = null
                        }
                        toHomePage()
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /**
     * Holds the open download dialog, which the receiver, startDownload and showDownloadDialog all
     * share; it is null whenever no download dialog is showing.
     */
    private var dialog: UpdateDownloadDialog? = null

    constructor(mContext: Context, mCmdManager: CmdManager, mCmdHandler: Handler, did: String) : super(mContext, mCmdManager, mCmdHandler) {
        cmdUpdate = CmdUpdate(mCmdManager)
        this.did = did
    }

    /**
     * The other constructor leaves channle at -1, and that value is passed as the "channel" extra
     * in startServiceToDownload.
     */
    constructor(mContext: Context, mCmdManager: CmdManager, mCmdHandler: Handler, did: String, channle: Int) : super(mContext, mCmdManager, mCmdHandler) {
        cmdUpdate = CmdUpdate(mCmdManager)
        this.did = did
        this@UpdateController.channle = channle
    }

    fun setCallback(callback: OnUpdateCallback?) {
        this.callback = callback
    }

    /**
     * Call this first: it registers the receiver that onDestroy later unregisters, and it starts
     * the chain that fills updateFirmwareList for update().
     */
    fun initController() {
        val intent = Intent(mContext, UpdateService::class.java)
        mContext!!.startService(intent)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.velleno.hiai.DOWNLOAD_FIRMWARE_STATE")
        BroadcastUtils.regBroadcastReceiver(mContext, receiver, intentFilter)
        val callback = object : DeviceCapCallback() {
            override fun onSuccess(cap: DEV_CAP) {
                // The comparison ignores case, so "TRUE" or "true" continues to the host lookup;
                // any other value, or null, ends the flow with no callback.
                if ("true".equals(cap.cloud_upgrade, ignoreCase = true)) {
                    if (this@UpdateController.callback != null) {
                        this@UpdateController.callback!!.onStartGetUpdateList()
                    }
                    if (!isDown) {
                        val thread: UpdateServerThread = UpdateServerThread()
                        thread.start()
                    }
                }
            }
        }
        // When the device reports more than one channel, the capability query is skipped and the
        // host lookup starts at once.
        if (FList.getInstance().getDeviceInfoById(did).channelSize > 1) {
            if (this@UpdateController.callback != null) {
                this@UpdateController.callback!!.onStartGetUpdateList()
            }
            if (!isDown) {
                val thread: UpdateServerThread = UpdateServerThread()
                thread.start()
            }
        } else {
            DeviceCapManager.getDeviceCap(did, mCmdManager, mCmdHandler, callback)
        }
    }

    /**
     * Sends the raw text fetched by UpdateServerThread to the device. The firmware list is only
     * requested once the device acknowledges this exact command.
     */
    fun updateServer(cmd: String) {
        cmdUpdate.putUpdateServer(did, cmd, object : ResponseStatusCallback() {
            override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent): Boolean {
                val requestURL = responseStatus.requestURL
                // The callback can see other responses, so both the CloudUpgradeServerInfo URL and
                // status "0" are needed before the list is requested.
                if (requestURL.contains("/System/CloudUpgradeServerInfo") && "0" == responseStatus.statusCode) {
                    log("updateServer : 0")
                    getUpdateList()
                }
                return true
            }
        })
    }

    fun getUpdateList() {
        cmdUpdate.getUpdateList(did, object : CmdSerialCallback() {
            override fun onResult(responseXml: String, intent: Intent): Boolean {
                // The list is cleared before it is refilled, so each response replaces the
                // previous entries rather than adding to them.
                updateFirmwareList.clear()
                updateFirmwareList.addAll(XmlUtils.parseFirmwares(responseXml)!!)
                log("updateFirmwareList.size : " + updateFirmwareList.size)
                if (updateFirmwareList.size > 0) {
                    // This flag is only ever set to true here. An empty result leaves it at
                    // whatever value it had before.
                    FList.getInstance().getDeviceInfoById(did).isCanUpdate = true
                }
                if (callback != null) {
                    callback!!.onGetUpdateList(updateFirmwareList)
                }
                return true
            }
        })
    }

    /**
     * Only the first firmware in the list is offered. The dialog is shown only when the list is
     * non-empty and isDown is false; otherwise a toast explains why nothing happens.
     */
    fun update() {
        if (updateFirmwareList.size > 0) {
            if (isDown) {
                ToastUtil.showToast(mContext, mContext!!.getString(R.string.dev_cloud_conflict))
            } else {
                showUpdateDialog(updateFirmwareList[0])
            }
        } else {
            ToastUtil.showToast(mContext, mContext!!.getString(R.string.firmware_no_update))
        }
    }

    private fun showUpdateDialog(firmware: UPDATE_FIRMWARE) {
        val dialog = UpdateDialog(mContext!!, firmware)
        dialog.setCallback(object : UpdateDialog.OnUpdateDialogCallback {
            override fun onConfirm() {
                showDownloadDialog(firmware)
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    /**
     * The passport is the first 10 characters of a random UUID string, which are 8 hex digits, a
     * hyphen and one more hex digit. The same value is later sent to the service, which ties the
     * device command to that download.
     */
    private fun startDownload(firmware: UPDATE_FIRMWARE) {
        val name = firmware.Name
        curPassport = UUID.randomUUID().toString().substring(0, 10)
        cmdUpdate.putDownStart(did, PutXMLString.getDownloadStartXml(name, curPassport), object : ResponseStatusCallback(mCmdHandler!!) {
            override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent): Boolean {
                // Only status "0" continues to the service broadcast. Any other code clears isDown
                // and closes the dialog, and just the two codes below produce a toast.
                if ("0" == responseStatus.statusCode) {
                    startServiceToDownload()
                } else {
                    isDown = false
                    dialog!!.dismiss()
                    if ("18028" == responseStatus.statusCode) {
                        ToastUtil.showToast(mContext, mContext!!.getString(R.string.dev_cloud_big))
                    } else if ("18013" == responseStatus.statusCode) {
                        ToastUtil.showToast(mContext, mContext!!.getString(R.string.dev_cloud_conflict))
                        if (callback != null) callback!!.onError()
                    } else if (responseStatus.statusCode.startsWith("180")) {
                        log("responseStatus.statusCode.startsWith(\"180\")")
                    }
                }
                return true
            }

            // On timeout the dialog is closed and cleared, but isDown is left unchanged, unlike
            // the failure branch above.
            override fun onTimeOut() {
                super.onTimeOut()
                dialog?.dismiss()
                dialog = null
                ToastUtil.showToast(mContext, mContext!!.getString(R.string.cloud_request_timeout))
            }
        })
    }

    /**
     * The dialog is shown at zero progress before the download request is sent, so a failure or
     * timeout in startDownload has an open dialog to dismiss.
     */
    private fun showDownloadDialog(firmware: UPDATE_FIRMWARE) {
        dialog = UpdateDownloadDialog(mContext!!, firmware)
        dialog!!.setCallback(object : UpdateDialog.OnUpdateDialogCallback {
            // Confirm keeps the download running in the background, and cancel asks the service to
            // stop it; both talk to the service only through broadcasts.
            override fun onConfirm() {
                downloadBackground()
            }

            override fun onCancel() {
                stopDownload()
            }
        })
        dialog?.show()
        dialog?.setProgress(0)
        startDownload(firmware)
    }

    /**
     * The service receives did, passport and channel through extras. With the four-argument
     * constructor, channel is -1.
     */
    private fun startServiceToDownload() {
        val intent = Intent()
        intent.action = "com.velleno.hiai.START_DOWNLOAD_FIRMWARE"
        intent.putExtra("did", did)
        intent.putExtra("passport", curPassport)
        intent.putExtra("channel", channle)
        mContext!!.sendBroadcast(intent)
    }

    private fun downloadBackground() {
        val intent = Intent()
        intent.action = "com.velleno.hiai.START_DOWNLOAD_FIRMWARE_BACKGROUND"
        mContext!!.sendBroadcast(intent)
    }

    private fun stopDownload() {
        val intent = Intent()
        intent.action = "com.velleno.hiai.STOP_DOWNLOAD_FIRMWARE"
        mContext!!.sendBroadcast(intent)
    }

    /**
     * Pairs with the receiver registration done in initController.
     */
    fun onDestroy() {
        if (receiver != null) {
            mContext!!.unregisterReceiver(receiver)
        }
    }

    private fun toHomePage() {
        val intent = Intent(mContext, MainActivity::class.java)
        mContext!!.startActivity(intent)
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and decodes each chunk as UTF-8. The use block
     * closes the stream even if reading throws.
     */
    @Throws(IOException::class)
    fun readStream(inputStream: InputStream): String {
        val result = StringBuffer()
        inputStream.use {
            val buffer = ByteArray(1024)
            var len = 0
            while (inputStream.read(buffer).also { len = it } != -1) {
                result.append(String(buffer, 0, len, Charsets.UTF_8))
            }
        }
        log("result :　$result")
        return result.toString()
    }

    /**
     * Runs the HTTP request off the calling thread, so updateServer and any onError callback from
     * here run on this worker thread.
     */
    private inner class UpdateServerThread : Thread() {
        override fun run() {
            try {
                // Connect and read timeouts are 5000 ms each. A non-200 response and any exception
                // both end in callback.onError when a callback is set.
                val url = URL(mUpdateUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                if (connection.responseCode == 200) {
                    val inputStream = connection.inputStream
                    val result = readStream(inputStream)
                    updateServer(result)
                } else if (callback != null) {
                    callback!!.onError()
                }
            } catch (e: Exception) {
                log("edit_", "update server get error")
                e.printStackTrace()
                if (callback != null) {
                    callback!!.onError()
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so every UpdateController instance reads the same value.
         * initController and update check it before starting a lookup or a download.
         */
        var isDown = false
        /**
         * Built once when the companion is first used, by putting the ServerUtils prefix in front
         * of the fixed host path.
         */
        private val mUpdateUrl = com.velleno.hiai.utils.server.ServerUtils.getStr() + "upgrade-host.example:8090/UtilERP/device/GetCloudUpgradeHost"
    }
}
