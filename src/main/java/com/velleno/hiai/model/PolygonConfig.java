/*
 * Gson model of one polygon region on a channel and the actions tied to it. The outline is a list
 * of integer points, and PolygonUseful says which detections use the region. Trigger groups one
 * sub-object per linked action, most holding only an Enable flag. Every nested class implements
 * Serializable, because Java serialization of the outer object fails on any field value that is
 * not serializable.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.velleno.hiai.utils.ListJsonDeserializer;

import java.io.Serializable;
import java.util.List;

public class PolygonConfig implements Serializable {

    @SerializedName("ChannelID")
    public int ChannelID;
    @SerializedName("Direction")
    public String Direction;

    /**
     * Point is read through ListJsonDeserializer rather than Gson's built-in list handling.
     */
    @JsonAdapter(ListJsonDeserializer.class)
    @SerializedName("Point")
    public List<PointBean> Point;

    /**
     * Nothing here ties PolygonLineNum to the size of Point; the two are read independently.
     */
    @SerializedName("PolygonLineNum")
    public int PolygonLineNum;
    @SerializedName("PolygonUseful")
    public PolygonUsefulBean PolygonUseful;
    @SerializedName("Trigger")
    public TriggerBean Trigger;

    /**
     * Integer coordinates of one vertex; no range is checked here.
     */
    public static class PointBean implements Serializable {
        @SerializedName("PosX")
        public int PosX;
        @SerializedName("PosY")
        public int PosY;
    }

    public static class PolygonUsefulBean implements Serializable {
        @SerializedName("UseForFaceDetect")
        public boolean UseForFaceDetect;
        @SerializedName("UseForMotionDetect")
        public boolean UseForMotionDetect;
        @SerializedName("UseForPeopleDetect")
        public boolean UseForPeopleDetect;
    }

    /**
     * A key missing from the JSON leaves its field null, so each action must be null-checked
     * before its Enable is read.
     */
    public static class TriggerBean implements Serializable {
        @SerializedName("AlarmOut")
        public AlarmOutBean AlarmOut;
        @SerializedName("BeepAlert")
        public BeepAlertBean BeepAlert;
        @SerializedName("Ftp")
        public FtpBean Ftp;
        @SerializedName("FullScreen")
        public FullScreenBean FullScreen;

        @SerializedName("LightAlarm")
        public LightAlarmBean LightAlarm;
        @SerializedName("Mail")
        public MailBean Mail;
        @SerializedName("NotifyAMS")
        public NotifyAMSBean NotifyAMS;
        @SerializedName("PTZ")
        public PTZBean PTZ;
        @SerializedName("Push")
        public PushBean Push;
        @SerializedName("Record")
        public RecordBean Record;
        @SerializedName("Snapshot")
        public SnapshotBean Snapshot;

        /**
         * Unlike its sibling beans, Enable here is a String, not a boolean, so it has to be
         * compared as text.
         */
        public static class LightAlarmBean implements Serializable{
            @SerializedName("Enable")
            public String Enable;
        }

        public static class RecordBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
            @SerializedName("RecordMask")
            public String RecordMask;
        }

        public static class SnapshotBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
            @SerializedName("SnapshotMask")
            public String SnapshotMask;
        }

        /**
         * PTZ actions sit two levels down, under PTZActionList and then PTZAction, matching that
         * JSON nesting.
         */
        public static class PTZBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
            @SerializedName("PTZActionList")
            public PTZActionListBean PTZActionList;

            public static class PTZActionListBean implements Serializable {
                /**
                 * Read through ListJsonDeserializer, the same way as Point.
                 */
                @JsonAdapter(ListJsonDeserializer.class)
                @SerializedName("PTZAction")
                public List<PTZActionBean> ptzActionList;
            }
        }

        public static class AlarmOutBean implements Serializable {
            @SerializedName("AlarmOutMask")
            public String AlarmOutMask;
            @SerializedName("Enable")
            public boolean Enable;
        }

        /**
         * In each single-flag bean, a missing Enable key leaves the primitive at its default,
         * false.
         */
        public static class PushBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
        }

        public static class MailBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
        }

        public static class FullScreenBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
        }

        public static class FtpBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
        }

        public static class BeepAlertBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
        }

        public static class NotifyAMSBean implements Serializable {
            @SerializedName("Enable")
            public boolean Enable;
        }

    }
}
