/*
 * Drives the steps of adding a device, each of which launches a coroutine in viewModelScope and
 * hands DeviceCgiManager a callback object built with this view model. deviceConnect starts the
 * chain with a connection check that retries up to 3 times. It takes one of two paths depending on
 * whether the did is a P6S id. The step methods (v1 and v2 auth, add to server, query host, bind
 * config, unbind, bind, dbId lookup) each take the manager and request body as arguments. This
 * lets the manager created in deviceConnect be passed from step to step instead of being kept in a
 * field. Results reach the UI through the LiveData fields.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.kotlin.base.BaseViewModel
import com.velleno.hiai.kotlin.base.CmdContext
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.bean.BindBean
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.kotlin.manager.body.AuthV1Body
import com.velleno.hiai.kotlin.manager.body.AuthV2Body
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.model.BindConfig
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.utils.DIDUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Open so subclasses can override index, authV2 and both checkTask overloads.
 */
open class AddDeviceViewModel : BaseViewModel() {

    /**
     * Each LiveData is created lazily on first access, so observers and callbacks share one
     * instance per field.
     */
    val connectError by lazy { MutableLiveData<Int>() }
    val connectErrorData by lazy { MutableLiveData<String>() }
    val connectProgress by lazy { MutableLiveData<Int>() }
    val connectSuccess by lazy { MutableLiveData<String>() }
    val localSuccess by lazy { MutableLiveData<AddDeviceServerBody>() }
    val delState by lazy { MutableLiveData<Int>() }
    val interfaceFinishState by lazy { MutableLiveData<Int>() }
    val deviceCapState by lazy { MutableLiveData<DEV_CAP>() }
    override fun getTag() = "addDevice"
    /**
     * Each checkTask call overwrites this, so only the most recently launched check job stays
     * reachable here.
     */
    var checkTaskJob: Job? = null

    /**
     * Counts completed calls for queryIndexAdd and is reset only by clearIndex.
     */
    private var interfaceIndex = 0
    var isLogin = false


    fun deviceConnect(context: Context, ctx: CmdContext,body: AddDeviceServerBody) {
        val deviceCgiManager = DeviceCgiManager(ctx.cmdManager, ctx.cmdHandler)

        // Reset before each new connection attempt, so a flag left from an earlier attempt does
        // not carry over.
        isLogin = false
        // A coroutine is needed because both checkTask overloads are suspend functions.
        viewModelScope.launch {
            log("开始连接 deviceConnect()")
            //P6S的设备连接
            if (DIDUtils.isP6SDid(body.did)){
                log("开始P6S连接 deviceConnect()")
                checkTask(deviceCgiManager, body, 3, DeviceConnectP6SCallback(this@AddDeviceViewModel, context, body, deviceCgiManager))
            }else{
                //普通设备连接
                checkTask(deviceCgiManager, body.did, 3, DeviceConnectDidCallback(this@AddDeviceViewModel, context, body, deviceCgiManager))
            }
        }
    }

    internal fun authV1(context: Context,body: AddDeviceServerBody, manager: DeviceCgiManager) {
        viewModelScope.launch {
            log("v1授权 authV1()")
            // The stored value must equal "localLogin" exactly; a missing or different value makes
            // isLocalLogin false.
            val local = SPUtil().getString("cloud_local")
            val isLocalLogin = "localLogin" == local

            val authV1Body = AuthV1Body(body.did,body.username,body.pwd)
            manager.verification(authV1Body, AuthV1Callback(this@AddDeviceViewModel,isLocalLogin,context,body,manager))
        }
    }

    open fun authV2(body: AddDeviceServerBody,manager: DeviceCgiManager,info: DeviceInfo) {

        viewModelScope.launch {
            log("v2授权 authV2()")
            // The stored info.attr1 goes into the request together with the fixed "OWN" value.
            val authV2Body = AuthV2Body(body.did, body.username, body.pwd, info.attr1,"OWN")
            manager.verificationV2(authV2Body, AuthV2Callback(info, this@AddDeviceViewModel))
        }
    }

    internal fun addToServer(context: Context,isShare: Boolean,body: AddDeviceServerBody,deviceCgiManager: DeviceCgiManager) {
        viewModelScope.launch {
            log("添加服务器 addToServer()")
            deviceCgiManager.addDeviceToServer(context,body, AddToServerCallback(isShare,this@AddDeviceViewModel,context,body,deviceCgiManager))
        }
    }

    internal fun addHost(context: Context,body: AddDeviceServerBody,deviceCgiManager: DeviceCgiManager, info: DeviceInfo) {
        viewModelScope.launch {
            log("成为主人 addHost()")
            deviceCgiManager.addHost(context,body, AddHostAuthCallback(info,this@AddDeviceViewModel,body,deviceCgiManager,context))
        }
    }

    /**
     * Does not take a DeviceCgiManager, unlike the add steps; the delete coroutine gets the
     * CmdContext directly.
     */
    fun deleteDevice(context: Context,ctx: CmdContext,dbid: Long) {
        viewModelScope.launch {
            DeleteDeviceCoroutine(ctx,context,dbid,this@AddDeviceViewModel).run()
        }
    }

    internal fun queryHostAndAdd(context: Context,body: AddDeviceServerBody,deviceCgiManager: DeviceCgiManager) {
        viewModelScope.launch {
            log("查询主人在添加 queryHostAndAdd()")
            deviceCgiManager.queryHost(context,body.did, AddDeviceQueryHostAndAddCallback(this@AddDeviceViewModel,context,body,deviceCgiManager))
        }
    }

    internal fun queryHostAndBind(context: Context,body: AddDeviceServerBody,deviceCgiManager: DeviceCgiManager) {
        viewModelScope.launch {
            log("查询主人在绑定 queryHostAndBind()")
            deviceCgiManager.queryHost(context,body.did, AddDeviceQueryHostAndBindCallback(this@AddDeviceViewModel,context,deviceCgiManager, body))
        }
    }

    internal fun getBindConfig(context: Context, body: AddDeviceServerBody, deviceCgiManager: DeviceCgiManager) {
        viewModelScope.launch {
            log("获取绑定信息 getBindConfig()")
            deviceCgiManager.getBindConfig(body.did,BindConfigCallback(this@AddDeviceViewModel,context,deviceCgiManager,body))
        }
    }

    internal fun unBindDevice(context: Context,deviceCgiManager: DeviceCgiManager,body: AddDeviceServerBody, bindConfig: BindConfig) {
        viewModelScope.launch {
            log("解绑 unBindDevice()")
            deviceCgiManager.unbindDevice(context,body.did,bindConfig.SCode, AddDeviceUnBindDeviceCallback(this@AddDeviceViewModel,context,deviceCgiManager,body))
        }
    }

    internal fun bindDevice(context: Context,deviceCgiManager: DeviceCgiManager,body: AddDeviceServerBody) {
        viewModelScope.launch {
            log("绑定设备  bindDevice()")
            deviceCgiManager.bindDevice(context,body, BindDeviceCallback(this@AddDeviceViewModel,body,deviceCgiManager,context))
        }
    }

    internal fun getDBId(context: Context,deviceCgiManager: DeviceCgiManager,body: AddDeviceServerBody,info: DeviceInfo) {
        viewModelScope.launch {
            log("获取列表在获取dbId  getDBId()")
            deviceCgiManager.getDBId(context,body, DbIdCallback(info,this@AddDeviceViewModel,body,deviceCgiManager))
        }
    }

    internal fun saveDeviceInfo(body: AddDeviceServerBody,bindBean: BindBean): DeviceInfo {
        // When the did is not in FList yet, a new entry with id -1 is built from the body and
        // added. The fields below are then set on whichever object is used, so an existing entry
        // has its encrypt value, sCode and flags replaced.
        var info : DeviceInfo? = FList.getInstance().getDeviceInfoById(body.did)
        if(info == null){
            info = DeviceInfo(-1,body.did,body.username,body.pwd,body.alias)
            FList.getInstance().addNormal(info)
        }

        info.apply {
            attr1 = bindBean.encrypt
            // attr3 is always reset to "0" here, whatever it held before.
            attr3 = "0"
            setsCode(bindBean.sCode)
            isDeviceShared 	= true
            isAutoBind = true
        }

        log("生成info $info")
        return info
    }

    protected fun queryIndexAdd() {
        // Pre-increment and then compare, so the state is posted only at the call that reaches
        // index exactly. For example, with index 3, the third call posts 3, and a fourth call
        // makes 4, which no longer matches. With the default index 0 the count starts at 1 and
        // never matches. Uses setValue, so it must run on the main thread.
        if(++interfaceIndex == index) {
            interfaceFinishState.value = interfaceIndex
        }
    }

    protected fun clearIndex() {
        // Must be called before a new round of counted calls; otherwise the count carries over
        // from the last round and can pass index without matching.
        interfaceIndex = 0
    }


    /**
     * Target count for queryIndexAdd; a subclass supplies a positive value to make
     * interfaceFinishState fire.
     */
    open val index : Int get() = 0

    fun getDeviceCap(did : String) {
        //获取设备能力集请求
        viewModelScope.launch {
            DeviceCapCoroutine(did,this@AddDeviceViewModel).run()
        }
    }

    /**
     * Though suspend, this only launches a new job and returns without waiting for it. A fresh
     * IntRef starting at 0 is passed, so every call begins counting from zero.
     */
    open suspend fun checkTask(deviceCgiManager: DeviceCgiManager, body: AddDeviceServerBody, max: Int, callBackConnect: (responseCode: Int) -> Unit){
        checkTaskJob = viewModelScope.launch {
            CheckTaskIoBlock(Ref.IntRef(), max, this@AddDeviceViewModel, deviceCgiManager, body, callBackConnect).run()
        }
    }

    /**
     * Same pattern as the body overload, but only the did is passed on with a new zeroed counter.
     */
    open suspend fun checkTask(deviceCgiManager: DeviceCgiManager, did: String, max: Int, callBackConnect: (responseCode: Int) -> Unit){
        checkTaskJob = viewModelScope.launch {
            checkTask(Ref.IntRef(), max, deviceCgiManager, did, callBackConnect)
        }
    }

    companion object {
        val ACTIONS = arrayOf(
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            "com.welteren.gcd10000.TOO_MANY_CLIENT",
            "com.welteren.gcd10000.RET_AUTH",
            "com.welteren.gcd10000.RET_AUTHV2"
        )

        /**
         * Status codes for the connection flow; errors use 1 to 9 and the 1xx values, and 999
         * marks a LAN sharing error.
         */
        const val CONN_START:Int = 0
        const val CONN_ERROR_NO_ONLINE:Int = 1     //设备未上线
        const val CONN_ERROR_V1:Int = 2            //v1授权失败
        const val CONN_ERROR_PWD:Int = 3           //密码错误
        const val CONN_ERROR_HOST:Int = 4
        const val CONN_ERROR_ADD_SERVER:Int = 5    //添加至服务器失败
        const val CONN_ERROR_BIND:Int = 6          //设备被绑定
        const val CONN_ERROR_UNBIND:Int = 7        //解绑失败
        const val CONN_ERROR_V2:Int = 8            //v2授权失败

        const val CONN_ERROR_NET:Int = 9
        const val CONN_ERROR_HAV_HOST:Int = 101    //设备被添加-拥有主人
        const val CONN_ERROR_HAV_DEVICE:Int = 102  //设备被添加-已拥有设备
        const val CONN_LOCAL_SHARE_ERROR:Int = 999 //局域网共享错误

        const val CONN_TIME_OUT:Int = -1
        const val PROGRESS_SEARCH	= 8193
        const val PROGRESS_BOUND	= 8194
        const val PROGRESS_SUCCESS	= 8195

        /**
         * Has the same value as the literal retry limit 3 that deviceConnect passes to checkTask.
         */
        const val QR_CHECK_MAX_COUNT = 3
    }
}
