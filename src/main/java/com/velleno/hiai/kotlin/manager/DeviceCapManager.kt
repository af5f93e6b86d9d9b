/*
 * Caches device capability (DEV_CAP) and AI capability (AiCap) results fetched over CmdManager
 * commands, so repeated lookups are answered from memory instead of a new request. Each lookup
 * family has three entry points: a cache-first getter, a cache-and-refresh getter, and a network
 * fetch that overwrites the cache on success and leaves it untouched on error status or timeout.
 * Channel-aware variants either send a direct per-channel command or wrap a "Get" request in a
 * transfer XML, and the key format (did, did_channel or did_channel_transfer) keeps the variants
 * apart in the shared maps. refreshAiCap and resetRefreshList must be used together, because the
 * refresh list stops repeat requests until it is cleared.
 */
package com.velleno.hiai.kotlin.manager

import android.content.Intent
import android.os.Handler

import com.velleno.hiai.gson.EasyGson
import com.velleno.hiai.kotlin.cmd.CmdAiCap
import com.velleno.hiai.kotlin.cmd.CmdDeviceCap
import com.velleno.hiai.kotlin.cmd.CmdTransferRequest
import com.velleno.hiai.kotlin.listeners.AiCapCallback
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.manager.bean.AiCap
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.DEV_CAP_AboutChannel
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

import org.json.JSONException
import org.json.JSONObject

object DeviceCapManager {

    /**
     * Holds DEV_CAP entries under three key shapes: the bare did, getKey output and getTransferKey
     * output. A single device can therefore have several independent entries here. This map is
     * never cleared by resetRefreshList.
     */
    private val mCapMap = mutableMapOf<String, DEV_CAP>()
    /**
     * Holds AiCap entries under either the bare did or a getTransferKey key. resetRefreshList
     * empties it, which forces the next AI lookup to go to the network.
     */
    private val mAiMap = mutableMapOf<String, AiCap>()

    /**
     * Records keys that refreshAiCap has already requested, so each key is fetched at most once
     * until resetRefreshList clears the list.
     */
    private val mAlreadyRefreshList = mutableListOf<String>()

    /**
     * 一个通道就是用纯did，否则就是did_channel
     */
    fun getKey(did:String, channel:Int):String{
        // The code always appends the channel, so did "abc" with channel 2 gives "abc_2", and
        // channel 1 gives "abc_1" rather than the bare did.
        return "${did}_$channel"
    }
    fun getTransferKey(did:String, channel:Int):String{
        // For example, did "abc" with channel 2 gives "abc_2_transfer". The suffix keeps these
        // entries apart from the getKey entries in the same maps.
        return "${did}_${channel}_transfer"
    }

    private fun getChannel(devInfo:String):Int{
        var channel = 1
        try{
            // optInt returns 0 when "channel" is missing, so {} and {"channel":0} both end up as
            // 1, while {"channel":3} stays 3.
            channel = JSONObject(devInfo).optInt("channel")
            if(channel < 1){
                channel = 1
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return channel
    }

    fun getDeviceCap(did: String, cmdManager: CmdManager, handler: Handler, capCallback: DeviceCapCallback? = null){
        val capBean = mCapMap[did]
        // On a cache hit the callback is called straight away on the caller's thread, and no
        // request is sent.
        if(capBean != null){
            capCallback?.onSuccess(capBean)
        }else{
            getDeviceCapFromNetwork(did, cmdManager, handler, capCallback)
        }
    }

    fun getDeviceCapFromCache(did: String):DEV_CAP?{
        return mCapMap[did]
    }

    fun getDeviceCapAndUpdate(did: String, cmdManager: CmdManager?, handler: Handler?, capCallback: DeviceCapCallback? = null){
        val capBean = mCapMap[did]
        if(capBean != null){
            capCallback?.onSuccess(capBean)
            // The cached value has already been delivered, so the refresh passes a null callback.
            // The caller is notified only once, and the fresh result reaches the cache for later
            // calls.
            getDeviceCapFromNetwork(did, cmdManager, handler, null)
        }else{
            getDeviceCapFromNetwork(did, cmdManager, handler, capCallback)
        }

    }

    fun getDeviceCapFromNetwork(did: String, cmdManager: CmdManager?, cmdHandler: Handler?, capCallback: DeviceCapCallback? = null){
        CmdDeviceCap(cmdManager).getDeviceCapByCmdId(did, object : CmdSerialCallback(cmdHandler) {
            override fun onResult(responseXml: String, intent: Intent): Boolean {
                val capBean = XmlUtils.parseCAP(responseXml)
                // The cache entry is replaced only on a parsed result. The error-status and
                // timeout paths below keep any previous entry.
                mCapMap[did] = capBean
                capCallback?.onSuccess(capBean)
                return true
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS, intent: Intent): Boolean {
                capCallback?.onFailed()
                return true
            }

            override fun onTimeOut() {
                // super.onTimeOut runs before the failure is reported, so any cleanup the base
                // class does happens first.
                super.onTimeOut()
                capCallback?.onFailed()
            }

        })
    }

    fun getDeviceCap(did: String, channel: Int, cmdManager: CmdManager?, handler: Handler?, capCallback: DeviceCapCallback? = null){
        val key = getKey(did, channel)
        val capBean = mCapMap[key]
        if(capBean != null){
            capCallback?.onSuccess(capBean)
        }else{
            // The channel overloads read and write only the getKey(did, channel) entry, never the
            // bare-did entry filled by the overloads above.
            getDeviceCapFromNetwork(did, channel, cmdManager, handler, capCallback)
        }
    }

    fun getDeviceCapAndUpdate(did: String, channel: Int,  cmdManager: CmdManager?, handler: Handler?, capCallback: DeviceCapCallback? = null){
        val key = getKey(did, channel)
        val capBean = mCapMap[key]
        if(capBean != null){
            capCallback?.onSuccess(capBean)
            // This follows the same deliver-then-refresh pattern as the bare-did version, using
            // the per-channel key.
            getDeviceCapFromNetwork(did, channel, cmdManager, handler, null)
        }else{
            getDeviceCapFromNetwork(did, channel, cmdManager, handler, capCallback)
        }
    }

    fun getDeviceCapFromNetwork(did: String, channel: Int, cmdManager: CmdManager?, cmdHandler: Handler?, capCallback: DeviceCapCallback? = null){
        CmdDeviceCap(cmdManager).getDeviceCapByCmdId(did, channel, object : CmdSerialCallback(cmdHandler) {
            override fun onResult(responseXml: String, intent: Intent): Boolean {
                val capBean = XmlUtils.parseCAP(responseXml)
                val key = getKey(did, channel)
                mCapMap[key] = capBean
                capCallback?.onSuccess(capBean)
                return true
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS, intent: Intent): Boolean {
                capCallback?.onFailed()
                return true
            }

            override fun onTimeOut() {
                super.onTimeOut()
                capCallback?.onFailed()
            }

        })
    }

    //////////////////////
    //transfer
    fun getDeviceCapByTransfer(did: String,
                               channel: Int, cmdManager: CmdManager?,
                               handler: Handler?,
                               capCallback: DeviceCapCallback? = null){
        val key = getTransferKey(did, channel)
        val capBean = mCapMap[key]
        if(capBean != null){
            capCallback?.onSuccess(capBean)
        }else{
            // A transfer result is cached under the transfer key, so it never satisfies a
            // getDeviceCap(did, channel) lookup for the same channel.
            getDeviceCapFromNetworkByTransfer(did, channel, cmdManager, handler, capCallback)
        }
    }

    //从缓存获取
    fun getDeviceCapCacheByTransfer(did: String,
                                    channel: Int): DEV_CAP? {
        val key = getTransferKey(did, channel)
        return mCapMap[key]
    }

    fun getDeviceCapByTransferAndUpdate(did: String,
                                        channel: Int, cmdManager: CmdManager?,
                                        handler: Handler?,
                                        capCallback: DeviceCapCallback? = null) {
        val key = getTransferKey(did, channel)
        val capBean = mCapMap[key]
        if (capBean != null) {
            capCallback?.onSuccess(capBean)
            // The caller gets the cached value once, and the silent refresh then overwrites the
            // transfer entry.
            getDeviceCapFromNetworkByTransfer(did, channel, cmdManager, handler, null)
        } else {
            getDeviceCapFromNetworkByTransfer(did, channel, cmdManager, handler, capCallback)
        }
    }

    fun getDeviceCapFromNetworkByTransfer(did: String,
                                          channel: Int, cmdManager: CmdManager?,
                                          cmdHandler: Handler?,
                                          capCallback: DeviceCapCallback? = null){
        // Channels are 1-based here and are passed to the transfer XML as channel - 1, so channel
        // 1 is sent as 0.
        val transferXML = PutXMLString.getTransferXML(channel - 1, "Get", "/System/DeviceCap", "")
        CmdTransferRequest(cmdManager).putTransferRequestInfoByCmdId(did, transferXML, object : CmdSerialCallback(cmdHandler) {
            override fun onResult(responseXml: String, intent: Intent): Boolean {
                // The reply wraps the device's own XML, so it is unwrapped first, and both
                // parseCAP and the JSON conversion work on that inner XML.
                val cxml = XmlUtils.parseTransfer(responseXml)
                val capBean = XmlUtils.parseCAP(cxml)
                try {
                    val json = ModelConverter.xmlToJson(cxml)
                    val mDEV_CAP_AboutChannel = EasyGson.fromJson(json, DEV_CAP_AboutChannel::class.java)
                    capBean.aboutChannel = mDEV_CAP_AboutChannel
                } catch (e: Exception) {
                }
                val key = getTransferKey(did, channel)
                mCapMap[key] = capBean
                capCallback?.onSuccess(capBean)
                return true
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS, intent: Intent): Boolean {
                capCallback?.onFailed()
                return true
            }

            override fun onTimeOut() {
                super.onTimeOut()
                capCallback?.onFailed()
            }

        })
    }

        ///////////////////////////////////////////////////
/////////////////////AiCap
/////////////////////////////////////////////////////

        //从缓存获取
        fun getAiCapFromCache(did: String): AiCap? {
            return mAiMap[did]
        }

        //优先从缓存取
        fun getAiCap(did: String,
                     cmdManager: CmdManager?,
                     handler: Handler?,
                     callback: AiCapCallback? = null) {
            val capBean = mAiMap[did]
            if (capBean != null) {
                callback?.onSuccess(capBean)
            } else {
                getAiCapFromNetwork(did, cmdManager, handler, callback)
            }
        }

        //从网络获取必会更新缓存
        fun getAiCapFromNetwork(did: String, cmdManager: CmdManager?, handler: Handler?, callback: AiCapCallback? = null) {
            // The whole response XML is converted to JSON and mapped onto AiCap, then stored under
            // the bare did.
            CmdAiCap(cmdManager).getAiCap(did, object : CmdSerialCallback(handler) {
                override fun onResult(responseXml: String, intent: Intent): Boolean {
                    val aiCap = EasyGson.fromJson(ModelConverter.xmlToJson(responseXml), AiCap::class.java)
                    mAiMap[did] = aiCap
                    callback?.onSuccess(aiCap)
                    return true
                }

                override fun onResponseStatus(responsestatus: RESPONSESTATUS, intent: Intent): Boolean {
                    callback?.onFailed()
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    callback?.onFailed()
                }

            })
        }

        //从缓存获取
        fun getAiCapByTransferFromCache(did: String,
                                        channel: Int): AiCap? {
            val key = getTransferKey(did, channel)
            // This reads only entries written by getAiCapFromNetworkByTransfer. Bare-did entries
            // from getAiCapFromNetwork are a separate key.
            return mAiMap[key]
        }

        //优先从缓存取
        fun getAiCapByTransfer(did: String,
                               channel: Int,
                               cmdManager: CmdManager?,
                               handler: Handler?,
                               callback: AiCapCallback? = null) {
            val key = getTransferKey(did, channel)
            val capBean = mAiMap[key]
            // A cache hit skips the request, so refreshAiCap only triggers network traffic for
            // channels that are not yet cached.
            if (capBean != null) {
                callback?.onSuccess(capBean)
            } else {
                getAiCapFromNetworkByTransfer(did, channel, cmdManager, handler, callback)
            }
        }

        fun getAiCapFromNetworkByTransfer(did: String,
                                          channel: Int,
                                          cmdManager: CmdManager?,
                                          cmdHandler: Handler?,
                                          callback: AiCapCallback? = null) {
            // This uses the same channel - 1 conversion and request shape as the DeviceCap
            // transfer, but targets the AICap path.
            val transferXML = PutXMLString.getTransferXML(channel - 1, "Get", "/System/AICap", "")
            CmdTransferRequest(cmdManager).putTransferRequestInfoByCmdId(did, transferXML, object : CmdSerialCallback(cmdHandler) {
                override fun onResult(responseXml: String, intent: Intent): Boolean {
                    // Unlike the DeviceCap transfer path, any exception from parsing here is not
                    // caught inside this method.
                    val cxml = XmlUtils.parseTransfer(responseXml)
                    val json = ModelConverter.xmlToJson(cxml)
                    val capBean = EasyGson.fromJson(json, AiCap::class.java)
                    val key = getTransferKey(did, channel)
                    mAiMap[key] = capBean
                    callback?.onSuccess(capBean)
                    return true
                }

                override fun onResponseStatus(responsestatus: RESPONSESTATUS, intent: Intent): Boolean {
                    callback?.onFailed()
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    callback?.onFailed()
                }

            })
        }

        //对于一机多屏，需要刷新所有的通道的ai功能
        fun refreshAiCap(did: String, channelSize: Int, cmdManager: CmdManager?, cmdHandler: Handler?) {
            // When channelSize > 1, each channel is fetched through a transfer. For example, did
            // "abc" with channelSize 3 requests abc_1_transfer through abc_3_transfer.
            if (channelSize > 1) {
                for (i in 1..channelSize) {
                    val key = getTransferKey(did, i)
                    if (!mAlreadyRefreshList.contains(key)) {
                        // The key is marked before the request completes, so a failed request is
                        // not retried by later calls until resetRefreshList runs.
                        mAlreadyRefreshList.add(key)
                        getAiCapByTransfer(did, i, cmdManager, cmdHandler, null)
                    }
                }
            } else if (channelSize == 1) {
                if (!mAlreadyRefreshList.contains(did)) {
                    mAlreadyRefreshList.add(did)
                    getAiCap(did, cmdManager, cmdHandler, null)
                }
            }
        }

        fun resetRefreshList() {
            // Clearing the list alone would still let getAiCap answer from cache, so mAiMap is
            // cleared too. Together these force fresh AI requests on the next refresh.
            mAlreadyRefreshList.clear()
            mAiMap.clear()
        }
    }
