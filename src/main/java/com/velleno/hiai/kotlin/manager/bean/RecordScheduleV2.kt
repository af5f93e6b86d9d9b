/*
 * Holds one recording-schedule entry: an enabled flag, a record type, a stream type and a time
 * block such as "08:00-20:00". getType sorts the time block into a preset or a custom range.
 * startTime and endTime stay null until parseTime splits the time block, and only this class can
 * set them. parseMMdd turns a month:day string into epoch milliseconds and returns 0 on failure.
 */
package com.velleno.hiai.kotlin.manager.bean

import android.text.TextUtils
import com.velleno.hiai.kotlin.constants.CmdConstant
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class RecordScheduleV2 {

    var isEnable: Boolean = false// 录像是否打开
    var recordType //记录录像的类型
            : String? = null
    /***
     * 时间段
     */
    var timeBlock: String? = null
    var streamType: String? = null
    /***
     * 格式化开始及结束时间
     */
    var startTime: String? = null
        private set
    var endTime: String? = null
        private set

    constructor() {}

    constructor(enable: Boolean, recordType: String?, timeBlock: String?) : super() {
        this.isEnable = enable
        this.recordType = recordType
        this.timeBlock = timeBlock
    }

    /**
     * Matching uses exact strings, so "08:00-20:00" yields TYPE_DAY while "08:00-20:30" or
     * "8:00-20:00" yields TYPE_CUSTOM. A null or empty block yields -1.
     */
    fun getType(): Int {
        if (TextUtils.isEmpty(timeBlock))
            return -1
        if ("00:00-24:00" == timeBlock)
            return CmdConstant.TYPE_ALL_DAY
        if ("08:00-20:00" == timeBlock)
            return CmdConstant.TYPE_DAY
        if ("20:00-08:00" == timeBlock)
            return CmdConstant.TYPE_NIGHT
        return CmdConstant.TYPE_CUSTOM
    }

    /**
     * "20:00-08:00" gives start "20:00" and end "08:00". Any other piece count leaves the earlier
     * values unchanged.
     */
    fun parseTime() {
        if (!TextUtils.isEmpty(timeBlock)) {
            val time: Array<String>? = timeBlock?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (time?.size == 2) {
                startTime = time[0]
                endTime = time[1]
            }
        }
    }

    /**
     * Only checks that both strings are non-empty. It does not check isEnable or the time format.
     */
    fun isLegal(): Boolean {
        return !TextUtils.isEmpty(timeBlock) && !TextUtils.isEmpty(recordType)
    }

    private val MMddFormatter = SimpleDateFormat("MM:dd")

    /**
     * 格式化时间，不抛出异常，出错时返回0。
     *
     * @param date         日期字符串
     * @param simpleFormat 格式
     */
    private fun parse(date: String, simpleFormat: SimpleDateFormat): Long {
        // Empty input returns the same 0 as a parse failure, so callers cannot tell the two apart.
        if (TextUtils.isEmpty(date)) {
            return 0
        }

        var dt: Date = Date()
        try {
            dt = simpleFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }

        // The pattern has no year, so the result falls in 1970 in the default time zone. For
        // example, "03:15" parses to local midnight on March 15.
        return dt.time
    }

    fun parseMMdd(date: String): Long {
        return parse(date, MMddFormatter)
    }

    /**
     * isEnable and streamType are left out of this text.
     */
    override fun toString(): String {
        return "RecordScheduleV2{" +
                "recordType='" + recordType + '\''.toString() +
                ", timeBlock='" + timeBlock + '\''.toString() +
                ", startTime='" + startTime + '\''.toString() +
                ", endTime='" + endTime + '\''.toString() +
                '}'.toString()
    }
}
