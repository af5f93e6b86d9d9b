/*
 * Gson and Serializable model of a voice alarm setting. It holds an enable flag, a broadcast
 * count, a voice type and a volume. It also holds a day schedule with seven fixed time blocks, and
 * an event time slot list kept in a SchedTimeSlotList. The static inner bean classes mirror the
 * JSON nesting, so the time blocks sit two levels down, under VoiceAlarmSchedule and then
 * TimeBlockList.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AIVoiceAlarm implements Serializable {


    /**
     * Enable : true
     * BroadcastCount : 1
     * VoiceType : 001
     * BroadcastVolume : 3
     * VoiceAlarmSchedule : {"DayMode":"Custom","AllDay":false,"TimeBlockList":{"TimeBlock_0":"07:19:00;09:19:00","TimeBlock_1":"11:08:00;17:19:00","TimeBlock_2":"09:20:00;11:19:00","TimeBlock_3":"00:00:00;00:00:00","TimeBlock_4":"00:00:00;00:00:00","TimeBlock_5":"00:00:00;00:00:00","TimeBlock_6":"00:00:00;00:00:00"}}
     * EventVoiceAlarmTimeSlotList : {"SchedTimeSlot_0":{"Sched":"00:00:00 - 00:00:00","Enable":true},"SchedTimeSlot_2":{"Sched":"00:00:00 - 00:00:00","Enable":true},"SchedTimeSlot_3":{"Sched":"00:00:00 - 00:00:00","Enable":true},"SchedTimeSlot_1":{"Sched":"11:19:00 - 14:19:00","Enable":true}}
     */

    @SerializedName("Enable")
    public boolean Enable;
    @SerializedName("BroadcastCount")
    public int BroadcastCount;
    /**
     * VoiceType is a String, so a value such as 001 keeps its leading zeros.
     */
    @SerializedName("VoiceType")
    public String VoiceType;
    @SerializedName("BroadcastVolume")
    public int BroadcastVolume;
    @SerializedName("VoiceAlarmSchedule")
    public VoiceAlarmScheduleBean VoiceAlarmSchedule;
    /**
     * Gson binds by the annotation, so the JSON key EventVoiceAlarmTimeSlotList fills this field
     * whatever its Java name.
     */
    @SerializedName("EventVoiceAlarmTimeSlotList")
    public SchedTimeSlotList voiceAlarmScheduleBean;

    /**
     * Implements Serializable so an AIVoiceAlarm that holds it can go through Java serialization.
     */
    public static class VoiceAlarmScheduleBean implements Serializable {
        /**
         * DayMode : Custom
         * AllDay : false
         * TimeBlockList : {"TimeBlock_0":"07:19:00;09:19:00","TimeBlock_1":"11:08:00;17:19:00","TimeBlock_2":"09:20:00;11:19:00","TimeBlock_3":"00:00:00;00:00:00","TimeBlock_4":"00:00:00;00:00:00","TimeBlock_5":"00:00:00;00:00:00","TimeBlock_6":"00:00:00;00:00:00"}
         */

        @SerializedName("DayMode")
        public String DayMode;
        @SerializedName("AllDay")
        public boolean AllDay;
        @SerializedName("TimeBlockList")
        public TimeBlockListBean TimeBlockList;


        /**
         * Holds one String per JSON key, TimeBlock_0 to TimeBlock_6. A missing key leaves its
         * field null, and Gson skips any key beyond these seven.
         */
        public static class TimeBlockListBean implements Serializable {
            /**
             * TimeBlock_0 : 07:19:00;09:19:00
             * TimeBlock_1 : 11:08:00;17:19:00
             * TimeBlock_2 : 09:20:00;11:19:00
             * TimeBlock_3 : 00:00:00;00:00:00
             * TimeBlock_4 : 00:00:00;00:00:00
             * TimeBlock_5 : 00:00:00;00:00:00
             * TimeBlock_6 : 00:00:00;00:00:00
             */

            @SerializedName("TimeBlock_0")
            public String TimeBlock0;
            @SerializedName("TimeBlock_1")
            public String TimeBlock1;
            @SerializedName("TimeBlock_2")
            public String TimeBlock2;
            @SerializedName("TimeBlock_3")
            public String TimeBlock3;
            @SerializedName("TimeBlock_4")
            public String TimeBlock4;
            @SerializedName("TimeBlock_5")
            public String TimeBlock5;
            @SerializedName("TimeBlock_6")
            public String TimeBlock6;
        }


    }

}
