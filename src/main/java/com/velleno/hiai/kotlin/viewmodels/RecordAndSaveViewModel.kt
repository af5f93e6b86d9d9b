/*
 * Runs recording-schedule and disk queries for a device id and reports each outcome through
 * LiveData pairs, one holding parsed data and one holding a SUCCESS, FAILED or TIMEOUT state. Each
 * request launches in viewModelScope and is sent through CmdSdcardRecord or CmdDisk, both built
 * lazily from the inherited mCmdManager. Callbacks parse the response XML with XmlUtils before
 * publishing it. A separate cancellable job posts to formatTimeState after a fixed delay.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.kotlin.cmd.CmdDisk
import com.velleno.hiai.kotlin.cmd.CmdSdcardRecord
import com.velleno.hiai.kotlin.manager.bean.RecordScheduleV2
import com.velleno.hiai.model.xmlconfig.DISK
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordAndSaveViewModel : AddDeviceViewModel() {

    /**
     * Built on first access, so mCmdManager must be non-null by the first request or the !!
     * throws.
     */
    internal val cmdSdcardRecord by lazy { CmdSdcardRecord(mCmdManager!!) }
    private val cmdDisk by lazy { CmdDisk(mCmdManager!!) }
    val getRecordScheduleData: MutableLiveData<RecordScheduleV2> by lazy { MutableLiveData() }
    val getRecordScheduleState: MutableLiveData<Int> by lazy { MutableLiveData() }
    val getDiskState: MutableLiveData<Int> by lazy { MutableLiveData() }
    val getDiskValue: MutableLiveData<List<DISK>> by lazy { MutableLiveData() }
    val setRecordScheduleV2State: MutableLiveData<Int> by lazy { MutableLiveData() }
    val setRecordScheduleV2Data: MutableLiveData<RecordScheduleV2> by lazy { MutableLiveData() }
    val formatTimeState: MutableLiveData<Int> by lazy { MutableLiveData() }

    fun getRecordSchedule(did: String) {
        viewModelScope.launch {
            cmdSdcardRecord.getRecordScheduleV2(did, 1, object : CmdSerialCallback(mCmdHandler) {
                // Sets the data before the state, so an observer reacting to SUCCESS can already
                // read the parsed schedule. Plain value assignment is only allowed on the main
                // thread under LiveData's rules.
                override fun onResult(responseXml: String, intent: Intent): Boolean {
                    Log.i(TAG, "responseXml =  $responseXml")
                    val parseRecordScheduleV2 = XmlUtils.parseRecordScheduleV2(responseXml)
                    getRecordScheduleData.value = parseRecordScheduleV2
                    getRecordScheduleState.value = SUCCESS
                    return true
                }

                // Any status response reaching this override is treated as failure, while the
                // return value is still left to the base callback.
                override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                    Log.i(TAG, "getRecordSchedule onResponseStatus")
                    getRecordScheduleState.value = FAILED
                    return super.onResponseStatus(responsestatus, intent)
                }

                override fun onTimeOut() {
                    Log.i(TAG, "getRecordSchedule onTimeOut")
                    // Uses postValue, unlike the other branches, so the timeout state can be
                    // published from any thread.
                    getRecordScheduleState.postValue(TIMEOUT)
                }
            })
        }
    }

    fun getDisk(did: String) {
        viewModelScope.launch {
            // Only onResult and onTimeOut are overridden, so getDiskState is set to SUCCESS or
            // TIMEOUT here but never FAILED.
            cmdDisk.getDisk(did,object : CmdSerialCallback(mCmdHandler){
                override fun onResult(responseXml: String, intent: Intent): Boolean {
                    getDiskValue.value = XmlUtils.parseDiskList(responseXml)
                    getDiskState.value = SUCCESS
                    return true
                }
                override fun onTimeOut() {
                    getDiskState.postValue(TIMEOUT)
                }
            })
        }
    }

    fun parseList2RecordScheduleV2(type:Int,timeList: List<String>){
    }

    fun setRecordScheduleV2(did: String,recordScheduleV2: RecordScheduleV2){
        viewModelScope.launch {
            val putRecordScheduleV2 = XmlUtils.putRecordScheduleV2(recordScheduleV2)
            // The schedule is serialized to XML before sending, and the same object is kept for
            // echoing back on success.
            cmdSdcardRecord.setRecordScheduleV2(did,1,putRecordScheduleV2,object : ResponseStatusCallback(mCmdHandler){
                override fun onSuccess(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                    // Success needs all three checks. For example, a status with requestURL ending
                    // in "/RecordScheduleV2" and statusCode "0" passes, but statusCode "4" or a
                    // null status falls through to FAILED.
                    if (responsestatus!=null&&responsestatus.requestURL.contains("RecordScheduleV2")&&responsestatus.statusCode == "0"){
                        //成功
                        setRecordScheduleV2Data.value = recordScheduleV2
                        setRecordScheduleV2State.value = SUCCESS
                        return true
                    }
                    //失败
                    setRecordScheduleV2State.value = FAILED
                    // Both outcomes return true, so the response is reported as handled either
                    // way.
                    return true
                }
                override fun onTimeOut() {
                    setRecordScheduleV2State.postValue(TIMEOUT)
                }
            })

        }
    }

    var formatTimeJob : Job? = null
    fun startFormatTime(){
        // Cancelling the previous job restarts the countdown, so only the latest call posts, and a
        // job cancelled during its delay posts nothing.
        formatTimeJob?.cancel()
        formatTimeJob = viewModelScope.launch {
            withContext(Dispatchers.IO){
                // Waits 10 seconds before publishing.
                delay(10000)
                // runs on an IO thread, so the value must be posted
                formatTimeState.postValue(1)
            }
        }
    }

    companion object {
        const val TAG = "RecordAndSaveViewModel"
    }
}
