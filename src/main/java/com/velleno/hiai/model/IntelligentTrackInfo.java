package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;
import com.velleno.hiai.kotlin.manager.bean.CryDetectBean;

import java.io.Serializable;

/**
 * Intelligent tracking setting (AIIntelligentTrack), read through ModelConverter and written back
 * by PutXMLString.putIntelligentTrackXML. Trigger and the schedules have the same shape as those
 * of the polygon and cry detection settings.
 */
public class IntelligentTrackInfo implements Serializable {
    @SerializedName("Enable")
    public boolean enable;
    @SerializedName("DetectTarget")
    public String detectTarget;
    @SerializedName("Sensitivity")
    public String sensitivity;
    @SerializedName("VoiceAlarm")
    public VoiceAlarmBean voiceAlarm;
    @SerializedName("Trigger")
    public PolygonConfig.TriggerBean Trigger;
    @SerializedName("Schedule")
    public CryDetectBean.ScheduleBean schedule;
    @SerializedName("EventTimeSlotList")
    public SchedTimeSlotList schedTimeSlotBean;

    public static class VoiceAlarmBean implements Serializable {
        @SerializedName("VoiceType")
        public String voiceType;
        @SerializedName("BroadcastCount")
        public String broadcastCount;
        @SerializedName("BroadcastVolume")
        public String broadcastVolume;
        @SerializedName("VoiceAlarmSchedule")
        public CryDetectBean.ScheduleBean voiceAlarmSchedule;
        @SerializedName("EventVoiceAlarmTimeSlotList")
        public SchedTimeSlotList voiceAlarmScheduleBean;
    }
}
