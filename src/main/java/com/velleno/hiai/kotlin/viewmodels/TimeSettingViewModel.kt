/*
 * Reads and writes a device's clock, NTP and daylight-saving settings through a lazily built
 * CmdTime, with each result pushed into its own LiveData for the screen to observe. getTime
 * launches the system-time, NTP and DST queries together, and each of their callbacks calls
 * queryIndexAdd once its data arrives. A separate coroutine ticks a local time value forward once
 * per second, and its Job is kept so callers can stop it.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.kotlin.cmd.CmdTime
import com.velleno.hiai.model.xmlconfig.DST
import com.velleno.hiai.model.xmlconfig.TIME
import com.velleno.hiai.model.xmlconfig.TIME_NTP
import com.velleno.hiai.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeSettingViewModel : AddDeviceViewModel() {
    private var timeJob: Job? = null
    /**
     * Lazy, so CmdTime is created with the inherited mCmdManager only on first use rather than
     * during construction.
     */
    private val timeCmd: CmdTime by lazy {
        CmdTime(mCmdManager)
    }
    val timeZoneState: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val timeState: MutableLiveData<TIME> by lazy {
        MutableLiveData()
    }
    val ntpState: MutableLiveData<TIME_NTP> by lazy {
        MutableLiveData()
    }
    val dstState: MutableLiveData<DST> by lazy {
        MutableLiveData()
    }

    //实时更新时间
    val startTimeState: MutableLiveData<Long> by lazy {
        MutableLiveData()
    }

    //设置系统时间
    val setTimeState: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    //设置ntp
    val setTimeNtpState: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    //设置dst
    val setTimeDstState: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }



    private fun getTimeZone(did: String) {
        viewModelScope.launch {
            timeCmd.getDeviceSysTime(did, mCmdHandler) { tz ->
                log("time:$tz")
                timeZoneState.value = tz
            }
        }
    }

    //获取当前时间
    private fun getSystemTime(did: String) {
        viewModelScope.launch {
            timeCmd.getTime(did, mCmdHandler) { tz ->
                log("time:" + tz?.SystemTime + " " + tz?.TimeFormat + " " + tz?.DateTimeFormat)
                // LiveData.value must be set on the main thread, so this callback relies on
                // CmdTime invoking it there.
                timeState.value = tz
                queryIndexAdd()
            }
        }
    }

    //获取ntp设置
    private fun getTimeNtp(did: String) {
        viewModelScope.launch {
            timeCmd.getNTP(did, mCmdHandler) { tz ->
                Log.i(
                    "DeviceInfoActivity", "time:" + tz?.TimeZone + " " + tz?.TimeSyncInterval + " " + tz?.ServerName + " " + tz?.Enable
                )
                ntpState.value = tz
                // timeZoneState is also filled from the NTP reply, with the raw TimeZone field
                // turned into a GMT label by TimeUtils.
                timeZoneState.value = TimeUtils.getGMTZone(tz?.TimeZone)
                queryIndexAdd()
            }
        }
    }
    //获取DST设置
    fun getTimeDST(did: String) {
        viewModelScope.launch {
            timeCmd.getDST(did, mCmdHandler) { tz ->
                Log.i(
                    "DeviceInfoActivity",
                    "time:" + tz?.TimeDifference + " " + tz?.WeekModeStart + " " + tz?.WeekModeStop + " " + tz?.DateModeStart + " " + tz?.DateModeStop + " " + tz?.Enable
                )
                dstState.value = tz
                queryIndexAdd()
            }
        }
    }


    /*
   时间流逝
    */
    fun startTime(value: Long) {
        var index = value
        // The reference is kept so getTimeJob callers can cancel the loop, which otherwise never
        // ends on its own.
        timeJob = viewModelScope.launch {
            // The loop runs on the IO dispatcher, so it must use postValue, since setting value
            // off the main thread throws.
            withContext(Dispatchers.IO) {
                while (true) {
                    // The first value is posted before the first delay, so a start of 5000 emits
                    // 5000, then 6000 about a second later, then 7000.
                    startTimeState.postValue(index)
                    delay(1000)
                    index += 1000
                }
            }
        }
    }

    fun getTimeJob(): Job? {
        return timeJob
    }

    fun setTimeJob(timeJob: Job?) {
        this.timeJob = timeJob
    }

    //设置设备时间
    fun setTime(did :String ,time:TIME) {
        viewModelScope.launch {
            timeCmd.setTime(did,time,mCmdHandler){
                // The Int status from CmdTime is forwarded unchanged, and the same pattern is used
                // by setNTP and setDst.
                setTimeState.value=it
            }
        }
    }

    fun setNTP (did :String ,ntp:TIME_NTP){
        viewModelScope.launch {
            timeCmd.setNTP(did,ntp,mCmdHandler){
                Log.i("DeviceInfoActivity","setNTP:" + it)
                setTimeNtpState.value=it
            }
        }
    }

    fun setDst (did :String ,dst: DST){
        viewModelScope.launch {
            timeCmd.putDST(did,dst,mCmdHandler){
                Log.i("DeviceInfoActivity","setDst:" + it)
                setTimeDstState.value=it
            }
        }
    }

    /**
     * Each call only launches a coroutine and returns, so the three requests are in flight
     * together and their callbacks may finish in any order.
     */
    fun getTime(did: String) {
        getSystemTime(did)
        getTimeNtp(did)
        getTimeDST(did)
    }

    companion object {
        // Broadcast actions this screen listens to
        val actions = arrayOf(
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.RET_GET_DEVICETIME"
        )
    }

}
