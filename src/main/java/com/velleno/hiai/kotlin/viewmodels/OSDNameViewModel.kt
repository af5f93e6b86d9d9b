/*
 * Reads and saves a device's on-screen display text, in single-line and multi-line form, and runs
 * a once-per-second counter. It publishes every outcome through LiveData for a screen to observe.
 * Each get or put builds a CmdOSD over the inherited command manager and passes the device id with
 * a fixed 1. The callbacks write results into the matching state: a timeout gives null for reads
 * and false for writes. Both put methods write to putOsdState, so an observer cannot tell which
 * save finished.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.hiai.kotlin.cmd.CmdOSD
import com.velleno.hiai.model.xmlconfig.MultiLineOSD
import com.velleno.hiai.model.xmlconfig.OSD
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OSDNameViewModel : AddDeviceViewModel() {

    /**
     * Holds the parsed OSD, or null after a timeout or when onSuccess is reported instead of
     * onResult.
     */
    val osdState by lazy{ MutableLiveData<OSD>() }

    val multiOsdState by lazy{ MutableLiveData<MultiLineOSD>() }

    val timeState by lazy{ MutableLiveData<Int>() }

    val putOsdState by lazy{ MutableLiveData<Boolean>() }

    /**
     * Kept so startTime can cancel a running counter before starting another. Nothing else here
     * cancels it, so it runs until viewModelScope ends.
     */
    var timeJob: Job? = null

    fun getOSD(did: String) {
        viewModelScope.launch {
            val cmdOSD = CmdOSD(mCmdManager)
            cmdOSD.getOSD(did,1, object : CmdSerialCallback(mCmdHandler){
                override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                    log("responseXml:${responseXml}")
                    val osd = XmlUtils.parseOSD(responseXml)
                    // Setting value throws off the main thread, so this path depends on the
                    // callback arriving there. onTimeOut uses postValue, which works from any
                    // thread.
                    osdState.value = osd
                    return true
                }

                override fun onTimeOut() {
                    osdState.postValue(null)
                }

                override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                    osdState.value = null
                    return super.onSuccess(responseXml, intent)
                }
            })
        }
    }

    fun getMultiOSD(did: String) {
        viewModelScope.launch {
            val cmdOSD = CmdOSD(mCmdManager)
            cmdOSD.getMultiOSDV2(did,1, object : CmdSerialCallback(mCmdHandler){
                override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                    log("responseXml:${responseXml}")
                    // Same flow as getOSD, but it parses with getMultiLineOSD into multiOsdState.
                    val osd = XmlUtils.getMultiLineOSD(responseXml)
                    multiOsdState.value = osd
                    return true
                }

                override fun onTimeOut() {
                    multiOsdState.postValue(null)
                }

                override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                    multiOsdState.value = null
                    return super.onSuccess(responseXml, intent)
                }
            })
        }
    }

    fun startTime() {
        timeJob?.cancel()
        timeJob = viewModelScope.launch {
            var time = 0
            // posts an increasing counter once per second until the job is cancelled
            withContext(Dispatchers.IO){
                // The first post comes one second after start and carries 0. After three seconds
                // the observer has seen 0, 1 and 2.
                delay(1000)
                while (true) {
                    timeState.postValue(time++)
                    delay(1000)
                }
            }
        }
    }

    fun putOSD(did: String, params: String) {
        viewModelScope.launch {
            val cmdOSD = CmdOSD(mCmdManager)
            cmdOSD.putOSD(did,1, params, object : CmdSaveCallback(mCmdHandler){
                override fun onSaveSuccess(responseStatus: RESPONSESTATUS, intent: Intent?) {
                    // Only status code "0" counts as saved. Any other code, for example "1", posts
                    // false even though the save callback reported success.
                    putOsdState.value = "0" == responseStatus.statusCode
                }

                override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                    putOsdState.value = false
                }

                override fun onTimeOut() {
                    putOsdState.postValue(false)
                }
            })
        }
    }

    fun putMultiOSD(did: String, params: String) {
        viewModelScope.launch {
            val cmdOSD = CmdOSD(mCmdManager)
            cmdOSD.putMultiOSDV2(did,1, params, object : CmdSaveCallback(mCmdHandler){
                override fun onSaveSuccess(responseStatus: RESPONSESTATUS, intent: Intent?) {
                    // Same status rule as putOSD, and it writes to the same putOsdState.
                    putOsdState.value = "0" == responseStatus.statusCode
                }

                override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                    putOsdState.value = false
                }

                override fun onTimeOut() {
                    putOsdState.postValue(false)
                }
            })
        }
    }
}
