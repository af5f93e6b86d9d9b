/*
 * Holds per-event-type integer intervals for push alerts, read and written by Gson under the keys
 * given in each @SerializedName. Every interval starts at 0 until parsed data sets it.
 */
package com.velleno.hiai.kotlin.manager.bean

import com.google.gson.annotations.SerializedName

/**
 * 报警推送不打扰间隔
 */
class PushEventInterval {
    @SerializedName("AlarmIn")
    var AlarmIn = 0

    @SerializedName("People")
    var People = 0

    @SerializedName("Car")
    var Car = 0

    @SerializedName("CryScream")
    var CryScream = 0

    @SerializedName("Motion")
    var Motion = 0

    @SerializedName("AreaDetect")
    var AreaDetect = 0

    @SerializedName("CrossBorderDetect")
    var CrossBorderDetect = 0

    @SerializedName("FireDetect")
    var FireDetect = 0

    @SerializedName("OffDutyDetect")
    var OffDutyDetect = 0

    @SerializedName("AssistLine")
    //辅助线
    var AssistLine = 0

    @SerializedName("PassgerStatics")
    //过线数量统计
    var PassgerStatics = 0
    var isIntervalOff = false
}
