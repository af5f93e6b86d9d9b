/*
 * Gson maps a cry-detection configuration onto this tree: an enable flag and sensitivity, a region
 * given as a list of points, a schedule of seven time blocks with an all-day value, and a Trigger
 * object listing actions. The Point and PTZAction lists go through ListJsonDeserializer instead of
 * Gson's default list handling. Values that look numeric, such as coordinates, masks and channel
 * IDs, are held as Strings, so callers parse them themselves.
 */
package com.velleno.hiai.kotlin.manager.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.velleno.hiai.utils.ListJsonDeserializer;

import java.io.Serializable;
import java.util.List;

/**
 * A separate type from AiCap.SmartDetectBean.CryDetectBean: this one carries the configuration,
 * that one only a support flag. Code outside AiCap gets this class by the simple name.
 */
public class CryDetectBean implements Serializable {

    @SerializedName("Enable")
    public boolean enable;
    /**
     * Sensitivity is read from the key Senstive exactly as spelled and kept as text.
     */
    @SerializedName("Senstive")
    public String senstive;
    @SerializedName("CryDetectRegion")
    public CryDetectRegionBean cryDetectRegion;
    @SerializedName("Schedule")
    public ScheduleBean schedule;
    @SerializedName("Trigger")
    public TriggerBean trigger;

    public static class CryDetectRegionBean implements Serializable{
        /**
         * Coordinates are Strings. Gson's String handling also accepts a JSON number and keeps its
         * text, so PosX given as 12 or as "12" both yield "12".
         */
        @SerializedName("Point")
        @JsonAdapter(ListJsonDeserializer.class)
        public List<PointBean> point;

        public static class PointBean implements Serializable{
            @SerializedName("PosX")
            public String posX;
            @SerializedName("PosY")
            public String posY;
        }
    }

    public static class ScheduleBean implements Serializable{
        /**
         * AllDay is text rather than a boolean, so callers compare its string value instead of
         * testing a flag.
         */
        @SerializedName("AllDay")
        public String allDay;
        @SerializedName("TimeBlockList")
        public TimeBlockListBean timeBlockList;
    }

    /**
     * These are seven fixed fields rather than a list. A block whose key is absent stays null, and
     * no more than seven blocks can be read.
     */
    public static class TimeBlockListBean implements Serializable {
        @SerializedName("TimeBlock_0")
        public String timeblock0;
        @SerializedName("TimeBlock_1")
        public String timeblock1;
        @SerializedName("TimeBlock_2")
        public String timeblock2;
        @SerializedName("TimeBlock_3")
        public String timeblock3;
        @SerializedName("TimeBlock_4")
        public String timeblock4;
        @SerializedName("TimeBlock_5")
        public String timeblock5;
        @SerializedName("TimeBlock_6")
        public String timeblock6;
    }

    /**
     * Several keys reuse the same small types. Ftp, Mail, Push, FullScreen and BeepAlert read only
     * Enable through NotifyAMSBean, while LightAlarm uses SnapshotBean and so also picks up a
     * SnapshotMask key.
     */
    public static class TriggerBean implements Serializable{
        @SerializedName("NotifyAMS")
        public NotifyAMSBean notifyAMS;
        @SerializedName("Snapshot")
        public SnapshotBean snapshot;
        @SerializedName("Record")
        public RecordBean record;
        @SerializedName("AlarmOut")
        public AlarmOutBean alarmOut;
        @SerializedName("PTZ")
        public PTZBean ptz;
        @SerializedName("Ftp")
        public NotifyAMSBean ftp;
        @SerializedName("Mail")
        public NotifyAMSBean mail;
        @SerializedName("Push")
        public NotifyAMSBean push;
        @SerializedName("FullScreen")
        public NotifyAMSBean fullScreen;
        @SerializedName("BeepAlert")
        public NotifyAMSBean beepAlert;
        @SerializedName("LightAlarm")
        public SnapshotBean lightAlarm;

        public static class NotifyAMSBean implements Serializable{
            @SerializedName("Enable")
            public boolean enable;
        }

        public static class SnapshotBean implements Serializable{
            @SerializedName("Enable")
            public boolean enable;
            @SerializedName("SnapshotMask")
            public String snapshotMask;
        }

        public static class RecordBean implements Serializable{
            @SerializedName("Enable")
            public boolean enable;
            @SerializedName("RecordMask")
            public String recordMask;
        }

        public static class AlarmOutBean implements Serializable{
            @SerializedName("Enable")
            public boolean enable;
            @SerializedName("AlarmOutMask")
            public String alarmOutMask;
        }

        public static class PTZBean implements Serializable{
            @SerializedName("Enable")
            public boolean enable;
            @SerializedName("PTZActionList")
            public PTZActionListBean pTZActionList;

            public static class PTZActionListBean implements Serializable {
                @SerializedName("PTZAction")
                @JsonAdapter(ListJsonDeserializer.class)
                public List<PTZActionBean> pTZAction;

                public static class PTZActionBean implements Serializable{
                    @SerializedName("ActionNum")
                    public String actionNum;
                    @SerializedName("ActionName")
                    public String actionName;
                    /**
                     * The channel ID is text here, while AudioAlarmConfig holds ChannelID as an
                     * int.
                     */
                    @SerializedName("ChannelID")
                    public String channelID;
                }
            }
        }
    }
}
