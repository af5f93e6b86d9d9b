/*
 * Adds a device to the account over one of two paths, and searches the local network for devices.
 * Both paths first poll the device's online status in checkTask. The Wi-Fi path then calls authV1.
 * The AP path chains apAuthV1, getNetConfig, getWifiInfo and setWifiInfo, each started from the
 * previous step's success callback. Results and failures are posted to LiveData, not returned.
 * isLogin and apMode are shared across these steps. The search path runs its own one-second timer
 * through statusTimer, searchTime and isSearch.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welteren.gcd10000.core.shake.ShakeManager
import com.velleno.hiai.MyApplication
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.DeviceHttp
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.kotlin.manager.body.ApBody
import com.velleno.hiai.kotlin.manager.body.AuthV1Body
import com.velleno.hiai.kotlin.manager.body.AuthV2Body
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.utils.Base64Util
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.UDPReceiverUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiDeviceViewModel :AddDeviceViewModel(){

    companion object{

        const val REQUEST_WIFI_SEARCH = 65539
        const val SEARCH_FAIL = 11
        /**
         * Each attempt is followed by a 7000 ms delay, so 15 attempts poll for roughly 105
         * seconds.
         */
        const val AP_MAX_COUNT = 15
        const val WIFI_MAX_COUNT = 15
        /**
         * Counted in ticks of the one-second search timer, so a search gives up after about 180
         * seconds.
         */
        const val MAX_TIMEOUT = 180

        val ACTIONS = arrayOf(
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            "com.welteren.gcd10000.RET_AUTH",
            "com.welteren.gcd10000.RET_AUTHV2",
            "com.welteren.gcd10000.RET_SET_WIFI_INFO",
            "com.welteren.gcd10000.RET_SET_WIFI_INFO_V2",
            "com.welteren.gcd10000.RET_GET_WIFI_INFO",
            "com.welteren.gcd10000.RET_GET_NETCFG")

    }

   /**
    * Receives failure codes from the AP steps, including -1 when the device reports a different
    * SSID than the one configured.
    */
   val apConnectError:MutableLiveData<Int> by lazy {MutableLiveData()}

    /** ap连接成功 */
    val apConnectSuccess: MutableLiveData<String> by lazy { MutableLiveData() }

    /** 远程添加 */
    val apConnectV2: MutableLiveData<DeviceCgiManager> by lazy { MutableLiveData() }

    /**
     * Set by wifiConnect and read by authV2 and getWifiInfo to choose which LiveData gets the
     * result.
     */
    var apMode: Boolean = false

    /**
     * AP连接入口
     * */
    fun apConnect( body:ApBody,manager:DeviceCgiManager){
        // If isLogin stayed true from an earlier attempt, checkTask's loop would not run and
        // neither callback branch would fire.
        isLogin = false
        viewModelScope.launch {
            log("开始连接 apConnect()")
            val did = body.did
            // The callback gets 1 once the device is seen online, or 0 after all attempts run out.
            checkTask(manager,did,AP_MAX_COUNT){ code->
                if (code ==1){
                    apAuthV1(manager, body)
                }else{
                    apConnectError.postValue(CONN_ERROR_NO_ONLINE)
                }
            }
        }
    }


    /**
     * Polls on the IO dispatcher, waiting 7 seconds between status requests. On success it sets
     * isLogin, invokes the callback with 1 and cancels its own scope, so the pending delay ends
     * the loop. The job is kept in checkTaskJob, replacing any earlier reference.
     */
    override suspend fun checkTask(
        manager: DeviceCgiManager,
        did: String,
        max: Int,
        callback: (Int) -> Unit
    ) {
        var connDevCount = 0
        val job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The counter is compared before it is incremented, so max 15 allows exactly 15
                // attempts.
                while (connDevCount++ < max && !isLogin) {
                    log("检测在线状态 checkTask():$connDevCount")
                    manager.checkDeviceStatus(did, true) { bit: Int, state: Int ->
                        log("检测在线状态 checkTask():status:$state")
                        if (bit == DeviceCgiManager.RESULT_SUCCESS && state == 1) {
                            isLogin = true
                            callback.invoke(1)
                            this@withContext.cancel()
                        }
                    }
                    delay(7000)
                }
                // Reached only when the loop ended without a successful status, so the callback
                // fires with 0 once.
                if (!isLogin) {
                    callback.invoke(0)
                    // 超时
                }
            }
        }
        checkTaskJob = job
    }

    /**
     *   设备添加
     *   context 上下文
     *   did 解析ID
     *   isApMode 是否ap模式
     * */
    fun wifiConnect(context: Context,manager: DeviceCgiManager,did:String,isApMode:Boolean=false){
        isLogin = false
        this.apMode = isApMode
        log("addDevice $manager ")
        viewModelScope.launch {
            log("开始连接 wifiConnect()")
            checkTask(manager,did,WIFI_MAX_COUNT){ code->
                if (code ==1){
                    val number = DIDUtils.getDidMiddleNumber(did)
                    // A missing account becomes an empty string, and the username is always
                    // "admin".
                    val body = AddDeviceServerBody(DeviceHttp.getAccount() ?: "", did, "admin", "", number, null)
                    authV1(context,body,manager)
                }else{
                    connectError.postValue(CONN_ERROR_NO_ONLINE)
                }
            }
        }
    }


    /**
     * AP连接成功后的设备添加
     * */
    override fun authV2(body: AddDeviceServerBody,manager:DeviceCgiManager,info:DeviceInfo){

        viewModelScope.launch {
            val did = body.did
            val username = body.username
            val pwd = body.pwd
            val attr1 = info.attr1
            val bodyV2 = AuthV2Body(did, username, pwd, attr1, "OWN")
            manager.verificationV2(bodyV2) { code, token ->
                when (code) {
                    DeviceCgiManager.RESULT_SUCCESS -> {
                        info.token = token
                        if (apMode) {
                            apConnectV2.postValue(manager)
                        } else {
                            connectSuccess.postValue(info.did)
                        }

                    }

                    DeviceCgiManager.RESULT_FAILED -> {
                        connectError.postValue(CONN_ERROR_V2)
                        // token验证失败
                    }

                    DeviceCgiManager.RESULT_TIMEOUT -> {
                        connectError.postValue(CONN_TIME_OUT)
                        // token超时
                    }
                }

            }
        }
    }


    /**
     * First AP step. It verifies with the fixed "admin" user, reports PROGRESS_SEARCH and moves on
     * to getNetConfig. Any non-success code is reported as CONN_ERROR_V1.
     */
    internal fun apAuthV1(manager:DeviceCgiManager,body:ApBody){
        log("apAuthV1")
        viewModelScope.launch {
            val verifyBody = AuthV1Body(body.did, "admin", "")
            manager.verification(verifyBody){code, info->
                log("code:$code")
                if (code == DeviceCgiManager.RESULT_SUCCESS) {
                    connectProgress.postValue(PROGRESS_SEARCH)
                    getNetConfig(manager,body)
                } else {
                    apConnectError.postValue(CONN_ERROR_V1)
                }
            }
        }
    }


    /**
     * The mac returned on success is needed by both later steps, so it is passed down the chain.
     */
    fun getNetConfig(manager:DeviceCgiManager,body:ApBody){
        viewModelScope.launch {
            manager.getNetConfig(body.did){ code,mac->
                when(code){
                    DeviceCgiManager.RESULT_TIMEOUT->{
                        apConnectError.postValue(CONN_TIME_OUT)
                        // 超时
                    }
                    DeviceCgiManager.RESULT_FAILED->{
                        apConnectError.postValue(CONN_ERROR_NET)
                    }
                    DeviceCgiManager.RESULT_SUCCESS->{
                        getWifiInfo(manager,body,mac)
                    }
                }
            }
        }
    }


    /**
     * Reads the random value and the SSID the device currently reports.
     */
    internal fun getWifiInfo(manager:DeviceCgiManager,body:ApBody,mac:String){
        viewModelScope.launch {
            manager.getWifiInfo(body.did, mac){code,random,ssid->
                when (code) {
                    DeviceCgiManager.RESULT_TIMEOUT -> {
                        // 超时
                        apConnectError.postValue(CONN_TIME_OUT)
                    }

                    DeviceCgiManager.RESULT_FAILED -> {
                        // 连接失败
                        apConnectError.postValue(CONN_ERROR_NET)
                    }

                    DeviceCgiManager.RESULT_SUCCESS -> {
                        log("addDevice $manager ")
                        log("addDevice:$apMode ssid:$ssid  body:${body.wifiName}")
                        // In AP mode nothing is written; success only means the device already
                        // reports the SSID named in body.wifiName.
                        if (apMode) {
                            if (body.wifiName == ssid) {
                                connectSuccess.postValue(body.did)
                            } else {
                                apConnectError.postValue(-1)
                            }
                        } else {
                            // For example, random "r1" and password "pw" give "r1:pw", which is
                            // then Base64-encoded from its UTF-8 bytes.
                            val passData = "$random:${body.wifiPassword}"
                            val pwd = Base64Util.encode(passData.toByteArray())
                            setWifiInfo(manager,body,mac,random,pwd)
                        }
                    }
                }
            }
        }
    }


    /**
     * Last AP step. It writes the SSID and encoded password to the device; only success posts
     * apConnectSuccess with the did.
     */
    internal fun setWifiInfo(manager:DeviceCgiManager,body:ApBody,mac:String,random:String,password:String){
        viewModelScope.launch {
            manager.setWifiInfo(body.did, mac, body.wifiName, random, password){code->
                when(code){
                    DeviceCgiManager.RESULT_TIMEOUT->{
                        apConnectError.postValue(CONN_TIME_OUT)
                        // 超时
                    }
                    DeviceCgiManager.RESULT_FAILED->{
                        // 连接失败
                        apConnectError.postValue(CONN_ERROR_NET)
                    }
                    DeviceCgiManager.RESULT_SUCCESS->{
                        apConnectSuccess.postValue(body.did)
                    }
                }
            }
        }
    }


    // LAN 搜索设备
    // 局域网搜索
    fun  searchDevice(ipPort: Int, searchAPHandler: Handler){
        log("start search device : " + ipPort)
        isSearch = true
        val wifiManager: WifiManager =  MyApplication.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val lock = wifiManager.createMulticastLock("localWifi")
        ShakeManager.getInstance().setHandler(searchAPHandler)
        ShakeManager.getInstance().searchTime = 15000
        lock?.let {
            ShakeManager.getInstance().setLock(it)
        }
        searchAPHandler.sendEmptyMessageDelayed(REQUEST_WIFI_SEARCH, 10000)
        val udp = UDPReceiverUtil.getInstance()
        udp.searching(searchAPHandler, ipPort)
        // A timer is created only when none exists, so repeated calls do not stack timers.
        // searchTime is reset only here.
        if (statusTimer == null) {
            // each new search gets the full timeout
            searchTime = 0
            statusTimer = Timer()
            // Runs on the timer's own thread, first after one second and then every second.
            statusTimer?.schedule(object : TimerTask() {
                override fun run() {
                    searchTime++
                    log("searchTime:$searchTime")
                    // Stops the search before reporting SEARCH_FAIL, so the handler sees the
                    // failure after the timer is gone.
                    if (MAX_TIMEOUT <= searchTime) {
                        stopSearch()
                        searchAPHandler.sendEmptyMessage(SEARCH_FAIL)
                    }
                }
            }, 1000, 1000)
        }
    }

    // lan 停止搜索
    fun stopSearch() {
        // Guarded by isSearch, so a second call does nothing. Nulling statusTimer lets the next
        // searchDevice create a fresh timer.
        if (isSearch) {
            isSearch = false
            ShakeManager.getInstance().stopShaking()
            UDPReceiverUtil.getInstance().stopSearching()
            statusTimer?.cancel()
            statusTimer = null
        }
    }

    /**
     * Non-null only while a search timer is scheduled.
     */
    private var statusTimer: Timer?= null
    /**
     * Counts elapsed seconds of the current search.
     */
    private var searchTime = 0
    /**
     * True from searchDevice until stopSearch runs.
     */
    private var isSearch = false

}
