/*
 * Loads a device's details, edits or deletes it, looks up its host account, and subscribes the app
 * to push notifications, publishing each result to a LiveData field the UI observes. getDevInfo
 * starts four independent coroutines whose command callbacks write into these fields and call the
 * inherited queryIndexAdd, after clearIndex is called once at the start. Delete, edit and the lazy
 * command objects use the inherited mCmdManager and mCmdHandler, so those must be set before these
 * calls. Subscription reads FCM and DPS tokens from SPUtil, fetches a DPS token on the IO
 * dispatcher only when none is stored, then copies the chosen token into static fields of WiPNSDK
 * and AiPNSDK.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welteren.gcd10000.core.entity.NetworkVO
import com.google.gson.Gson
import com.velleno.hiai.http.EasyCallBack
import com.velleno.hiai.kotlin.base.CmdContext
import com.velleno.hiai.kotlin.cmd.CmdDeviceInfo
import com.velleno.hiai.kotlin.cmd.CmdNet
import com.velleno.hiai.kotlin.cmd.CmdTime
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.DeviceHttp
import com.velleno.hiai.kotlin.manager.bean.HostBean
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.xmlconfig.TIME_NTP
import com.velleno.hiai.utils.LoginDataUtils
import com.velleno.pushcore.WiPNSDK
import com.velleno.pushcore.aipn.AiPNSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class DeviceInfoViewModel : AddDeviceViewModel() {

    val deviceInfoState: MutableLiveData<DeviceInfo> by lazy {
        MutableLiveData<DeviceInfo>();
    }
    val delDeviceState: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>();
    }
    val editDeviceState: MutableLiveData<String> by lazy {
        MutableLiveData<String>();
    }

    /**
     * Builds its manager from the passed CmdContext instead of the inherited fields, and uses
     * postValue so the result can arrive on any thread.
     */
    fun getDeviceInfo(ctx: CmdContext, did: String) {
        var deviceCgiManager = DeviceCgiManager(ctx.cmdManager, ctx.cmdHandler)

        viewModelScope.launch {
            deviceCgiManager.getDeviceInfo(did) {
                log("getDeviceInfo:$it");
                deviceInfoState.postValue(it)
            }
        }
    }

    fun delDevice(context: Context, dbId: Long) {
        // The !! operators throw NullPointerException if the inherited manager or handler is still
        // null.
        val mDeviceCgiManager = DeviceCgiManager(mCmdManager!!, mCmdHandler!!)
        viewModelScope.launch {
            mDeviceCgiManager.deleteDevice(context, dbId) {
                delDeviceState.postValue(it)
            }
        }
    }

    fun editDevice(
        context: Context,
        dbId: Long,
        did: String,
        nickName: String,
        uname: String,
        pwd: String
    ) {
        val mDeviceCgiManager = DeviceCgiManager(mCmdManager!!, mCmdHandler!!)
        viewModelScope.launch {
            mDeviceCgiManager.editDevice(context, dbId, did, nickName, uname, pwd) {
                log("editDevice:$it")
                // The manager reports 1 for success, and the new nickname is posted so the UI can
                // show it. Any other result, such as 0, posts an empty string, which observers
                // must treat as failure.
                if (1 == it) {
                    editDeviceState.postValue(nickName)
                } else {
                    editDeviceState.postValue("")
                }
            }
        }
    }

    //获取设备信息
    private val netCmd: CmdNet by lazy {
        // Each lazy command object is built on first use and keeps the mCmdManager it saw then, so
        // a later reassignment of that field does not reach it.
        CmdNet(mCmdManager)
    }
    private val infoCmd: CmdDeviceInfo by lazy {
        CmdDeviceInfo(
            mCmdManager
        )
    }
    private val timeCmd: CmdTime by lazy {
        CmdTime(
            mCmdManager
        )
    }
    val devHostState: MutableLiveData<String> by lazy { MutableLiveData<String>() }//设备常用互访账号

    val netCardTypeDataState: MutableLiveData<NetworkVO> by lazy { MutableLiveData<NetworkVO>() }
    val netCardTypeState: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val versionState: MutableLiveData<String> by lazy { MutableLiveData<String>() }//设备版本
    val modelState: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val sysTimeState: MutableLiveData<String> by lazy { MutableLiveData<String>() }//设备系统时间
    val ntpState: MutableLiveData<TIME_NTP> by lazy { MutableLiveData<TIME_NTP>() }

    /**
     * The four requests run concurrently and may finish in any order. The net card request chains
     * a fifth one, so the counter can be bumped more times than there are calls here.
     */
    fun getDevInfo(context: Context, did: String, ) {
        clearIndex()
        getTimeNtp(did)
        getDeviceInfo(did)
        getNetCardInfo(did)
        queryHost(context,did)
    }

    private fun queryHost(context: Context, did: String) {
        viewModelScope.launch {
            DeviceHttp.queryHost(context, did, object : EasyCallBack() {
                override fun onSuccess(result: String?) {
                    val data = LoginDataUtils.getData(result)
                    // A body that is empty or is the literal text "null" in any letter case counts
                    // as having no host, and null is posted.
                    if (!TextUtils.isEmpty(data) && "null".equals(data, ignoreCase = true).not()) {
                        try {
                            var hostBean = Gson().fromJson(data, HostBean::class.java)
                            log(hostBean)
                            val account = hostBean?.account
                            // An empty account posts nothing, so observers keep whatever value
                            // they held before.
                            if (!TextUtils.isEmpty(account)) {
                                devHostState.postValue(account)
                            }
                        } catch (e: Exception) {
                            log("parse host json error:" + e.message)
                            // Malformed JSON is handled like a missing host: null is posted.
                            devHostState.postValue(null)
                        }
                    } else {
                        devHostState.postValue(null)
                    }
                }
                override fun onFail(status: Int, msg: String?): Boolean {
                    return true
                }
            })
        }
    }

    private fun getNetCfg(did: String, netName: String) {
        viewModelScope.launch {
            netCmd.getNetCfg(did, mCmdHandler, netName) { data, netMode ->
                queryIndexAdd()
                if (netMode != null) {
                    // Uses the value setter, which LiveData allows only on the main thread, so
                    // this callback must be delivered there. A null mode leaves the previous type
                    // in place, but the data is always set, even when null.
                    netCardTypeState.value = netMode
                }
                netCardTypeDataState.setValue(data)
            }
        }
    }

    //获取配置类型
    private fun getNetCardInfo(did: String) {
        viewModelScope.launch {
            // The mode returned here is the net name the config request needs. When it is null the
            // chain stops after a single queryIndexAdd, and netCardTypeDataState is never updated.
            netCmd.getNetCardInfo(did, mCmdHandler) { netMode ->
                queryIndexAdd()
                if (netMode != null) {
                    getNetCfg(did, netMode)
                }
            }
        }
    }
    private fun getDeviceInfo(did: String) {
        viewModelScope.launch {
            infoCmd.getDeviceInfo(did, mCmdHandler) { version, model ->
                queryIndexAdd()
                versionState.value = version
                modelState.value = model
            }
        }
    }
    private fun getDeviceSysTime(did: String) {
        viewModelScope.launch {
            timeCmd.getDeviceSysTime(did, mCmdHandler) { time ->
                queryIndexAdd()
                sysTimeState.value = time
            }
        }
    }
    private fun getTimeNtp(did: String) {
        viewModelScope.launch {
            timeCmd.getNTP(did, mCmdHandler) { ntp: TIME_NTP? ->
                log(
                    "time:" + ntp?.TimeZone + " " + ntp?.TimeSyncInterval
                            + " " + ntp?.ServerName + " " + ntp?.Enable
                )
                // A null result is published as is, so observers of ntpState must handle null.
                ntpState.value = ntp
                queryIndexAdd()
            }
        }
    }

    fun sub(context: Activity, handler: Handler, did: String) {
        viewModelScope.launch {
            val spUtil = SPUtil(null)
            val bFcmEnable = spUtil.getBoolean("FCM_ENABLE")
            val fcmToken = spUtil.getString("FCM_TOKEN","")
            // Message -1 is queued 15000 ms ahead whatever path follows.
            handler.sendEmptyMessageDelayed(-1, 15000)
            // FCM disabled always takes the DPS path. FCM enabled with a stored token subscribes
            // at once. FCM enabled with an empty token falls back to DPS.
            if (!bFcmEnable) {
                getDPSToken(context, handler, did)
            } else {
                if (!TextUtils.isEmpty(fcmToken)) {
                    startSub(handler, did)
                } else {
                    getDPSToken(context, handler, did)
                }
            }
        }
    }
    /**
     * The DPS token is cached under DPS_TOKEN and fetched from WiPNSDK only when the stored one is
     * empty. A successful fetch stores it and starts the DPS service through an intent limited to
     * this app's package. startSub runs on every path, and here it runs on the IO dispatcher.
     */
    private suspend fun getDPSToken(context: Activity, handler: Handler, did: String?) {
        withContext(Dispatchers.IO) {
            val spUtil = SPUtil(null)
            val strDPSToken = spUtil.getString("DPS_TOKEN", "")
            if (strDPSToken.isEmpty()) {
                var strToken = WiPNSDK.getDPSToken()
                if (strToken != null && strToken.isNotEmpty()) {
                    spUtil.putString("DPS_TOKEN", strToken)
                    val intent = Intent()
                    intent.action = "com.torbemex.ppcs_api.DPS_Service.START_SERVICE"
                    intent.setPackage(context.packageName)
                    context.startService(intent)
                }
                startSub(handler, did)
            } else {
                startSub(handler, did)
            }
        }
    }
    private fun startSub(handler: Handler, did: String?) {
        val spUtil = SPUtil(null)
        val fcmToken = spUtil.getString("FCM_TOKEN", "")
        val dpsToken = spUtil.getString("DPS_TOKEN", "")
        // A stored FCM token wins over DPS even when FCM_ENABLE is false. For example, FCM_ENABLE
        // false with FCM_TOKEN "abc" goes through getDPSToken but still subscribes as FCM. Both
        // SDKs get the same token, gateway name and app name.
        if (fcmToken.isNotEmpty()) {
            WiPNSDK.sub_token = fcmToken
            AiPNSDK.sub_token = fcmToken
            WiPNSDK.getInstance().AG_Name = "FCM"
            AiPNSDK.AG_Name = "FCM"
            WiPNSDK.gAPP_Name = "HiAi"
            AiPNSDK.g_APPName = "HiAi"
        } else if (dpsToken.isNotEmpty()) {
            WiPNSDK.sub_token = dpsToken
            AiPNSDK.sub_token = dpsToken
            WiPNSDK.getInstance().AG_Name = "DPS"
            AiPNSDK.AG_Name = "DPS"
            WiPNSDK.gAPP_Name = "HiAi"
            AiPNSDK.g_APPName = "HiAi"
        } else {
            // With neither token stored, message 0 is sent immediately, ahead of the delayed -1.
            handler.sendEmptyMessage(0)
        }
    }

    /**
     * Overrides the inherited index with a constant 3.
     */
    override val index: Int
        get() = 3

    companion object {
        val ACTIONS = arrayOf<String>("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")
    }

}
