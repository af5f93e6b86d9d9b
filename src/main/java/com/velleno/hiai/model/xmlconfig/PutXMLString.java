/*
 * Builds XML strings for device settings. Each public static method turns a model bean or a few
 * plain values into one String, and nothing is kept between calls. Composite builders work bottom
 * up: list elements and optional sections are rendered into strings first, then handed to tag() in
 * the order the elements must appear, so argument order is document order. An optional part whose
 * source is null is rendered as "", and tag() then drops it without leaving an empty element. Many
 * builders read nested bean fields without checks, so those objects must be filled before a call
 * or a NullPointerException is thrown.
 */
package com.velleno.hiai.model.xmlconfig;

import android.text.TextUtils;

import com.velleno.hiai.kotlin.manager.bean.AlarmOverlayInfo;
import com.velleno.hiai.kotlin.manager.bean.AudioAlarmConfig;
import com.velleno.hiai.kotlin.manager.bean.CryDetectBean;
import com.velleno.hiai.kotlin.manager.bean.IntercomMode;
import com.velleno.hiai.kotlin.manager.bean.LightWarning;
import com.velleno.hiai.kotlin.manager.bean.POWER_MANAGEMENT;
import com.velleno.hiai.kotlin.manager.bean.PushEventInterval;
import com.velleno.hiai.model.AIVoiceAlarm;
import com.velleno.hiai.model.AutoMaintenance;
import com.velleno.hiai.model.BASIC;
import com.velleno.hiai.model.IntelligentTrackInfo;
import com.velleno.hiai.model.NightLedInfo;
import com.velleno.hiai.model.PTZActionBean;
import com.velleno.hiai.model.PolygonConfig;
import com.velleno.hiai.model.PolygonDetectPlan;
import com.velleno.hiai.model.SchedTimeSlotList;
import com.velleno.hiai.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static builders for device configuration XML in two styles. The tag()/leaf() helpers give every
 * wrapper Version="1.0" and leaves no attribute. Hand-written String.format templates follow their
 * own layout. leaf() escapes &, < and > in its text, the templates insert values as given, and only
 * some documents start with an XML declaration.
 */
public class PutXMLString {

    /**
     * Emits a fixed document with an XML declaration, an Enable that is always true and a root
     * with no Version attribute. x and y are ints appended as decimal text, e.g. (120, 45) gives
     * <x>120</x> and <y>45</y>.
     */
    public static String putLinkageGotoLocal(int x, int y) {

        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<PTZLinkageGoto>\n" +
                "<Enable>true</Enable>\n" +
                "<x>" + x + "</x>\n" +
                "<y>" + y + "</y>\n" +
                "</PTZLinkageGoto>";
    }
    //告警时间段
    public static String formatSchedTimeSlotList(String label, List<SchedTimeSlotList.SchedTimeSlot> slotList) {
        // A null or empty list returns "" rather than an empty wrapper, so a caller that passes
        // the result to tag() leaves the whole label element out. Otherwise each slot becomes one
        // SchedTimeSlot block in list order, and all of them are wrapped in the label element; two
        // slots give the label element holding two SchedTimeSlot children.
        if (slotList == null || slotList.isEmpty()) {
            return "";
        }

        StringBuilder list = new StringBuilder();
        for (SchedTimeSlotList.SchedTimeSlot slot : slotList) {
            // Each slot's five fields become leaves in the fixed order ID, Enable, StartTime,
            // EndTime, Weekday, under a SchedTimeSlot wrapper that carries the Version attribute.
            list.append(tag("SchedTimeSlot", leaf("ID", slot.ID), leaf("Enable", slot.Enable), leaf("StartTime", slot.StartTime),
                    leaf("EndTime", slot.EndTime), leaf("Weekday", slot.Weekday)));
        }
        // label is the caller's choice of wrapper, such as EventTimeSlotList or
        // EventVoiceAlarmTimeSlotList in the builders below.
        return tag(label, list.toString());
    }

    /**
     * 构建 AIIntelligentTrack XML 字符串
     *
     * @param aiIntelligentTrack 配置数据 Java 对象
     * @return 构建好的 XML 字符串
     */
    public static String putIntelligentTrackXML(IntelligentTrackInfo aiIntelligentTrack) {
        // ---------- PTZAction ----------
        StringBuilder ptzActionListStr = new StringBuilder();
        // Trigger, Trigger.PTZ and its PTZActionList holder are read without checks and must be
        // non-null. Only the inner list may be null, and then the PTZActionList element is written
        // with no children. Each action keeps its own ChannelID and the list order.
        if (aiIntelligentTrack.Trigger.PTZ.PTZActionList.ptzActionList != null) {
            for (PTZActionBean action : aiIntelligentTrack.Trigger.PTZ.PTZActionList.ptzActionList) {
                ptzActionListStr.append(tag("PTZAction",
                        leaf("ChannelID", action.ChannelID),
                        leaf("ActionName", action.ActionName),
                        leaf("ActionNum", action.ActionNum)));
            }
        }

        //VoiceAlarm
        String eventVoiceAlarmTimeSlotListStr = aiIntelligentTrack.voiceAlarm != null
                && aiIntelligentTrack.voiceAlarm.voiceAlarmScheduleBean != null
                && aiIntelligentTrack.voiceAlarm.voiceAlarmScheduleBean.schedTimeSlotList != null
                ? formatSchedTimeSlotList("EventVoiceAlarmTimeSlotList", aiIntelligentTrack.voiceAlarm.voiceAlarmScheduleBean.schedTimeSlotList)
                : "";
        // The schedule block is built only when voiceAlarmSchedule exists, but its timeBlockList
        // is then read unguarded and must be non-null. This block and the slot list above are
        // rendered first because tag() takes finished strings, and they reach the output only
        // through the VoiceAlarm wrapper below.
        String voiceAlarmSchedStr = aiIntelligentTrack.voiceAlarm != null && aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule != null
                ? tag("VoiceAlarmSchedule",
                leaf("AllDay", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.allDay),
                tag("TimeBlockList",
                        leaf("TimeBlock_0", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock0),
                        leaf("TimeBlock_1", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock1),
                        leaf("TimeBlock_2", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock2),
                        leaf("TimeBlock_3", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock3),
                        leaf("TimeBlock_4", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock4),
                        leaf("TimeBlock_5", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock5),
                        leaf("TimeBlock_6", aiIntelligentTrack.voiceAlarm.voiceAlarmSchedule.timeBlockList.timeblock6))
        )
                : "";
        // A null voiceAlarm omits the whole VoiceAlarm element. If it exists but has no schedule
        // or slot list, those children are "", and VoiceAlarm holds only the VoiceType,
        // BroadcastCount and BroadcastVolume leaves.
        String VoiceAlarmStr = aiIntelligentTrack.voiceAlarm != null
                ? tag("VoiceAlarm",
                leaf("VoiceType", aiIntelligentTrack.voiceAlarm.voiceType),
                leaf("BroadcastCount", aiIntelligentTrack.voiceAlarm.broadcastCount),
                leaf("BroadcastVolume", aiIntelligentTrack.voiceAlarm.broadcastVolume),
                voiceAlarmSchedStr,
                eventVoiceAlarmTimeSlotListStr
        )
                : "";

        //schedule
        String scheduleStr = aiIntelligentTrack.schedule != null && aiIntelligentTrack.schedule.timeBlockList != null
                ? tag("Schedule",
                leaf("AllDay", aiIntelligentTrack.schedule.allDay),
                tag("TimeBlockList",
                        leaf("TimeBlock_0", aiIntelligentTrack.schedule.timeBlockList.timeblock0),
                        leaf("TimeBlock_1", aiIntelligentTrack.schedule.timeBlockList.timeblock1),
                        leaf("TimeBlock_2", aiIntelligentTrack.schedule.timeBlockList.timeblock2),
                        leaf("TimeBlock_3", aiIntelligentTrack.schedule.timeBlockList.timeblock3),
                        leaf("TimeBlock_4", aiIntelligentTrack.schedule.timeBlockList.timeblock4),
                        leaf("TimeBlock_5", aiIntelligentTrack.schedule.timeBlockList.timeblock5),
                        leaf("TimeBlock_6", aiIntelligentTrack.schedule.timeBlockList.timeblock6)))
                : "";

        // Unlike the Schedule block above, the event slot list needs only schedTimeSlotBean and
        // its list. An empty list still yields "" through formatSchedTimeSlotList, so
        // EventTimeSlotList never appears without slots.
        String eventTimeSlotListStr = aiIntelligentTrack.schedTimeSlotBean != null
                && aiIntelligentTrack.schedTimeSlotBean.schedTimeSlotList != null
                ? formatSchedTimeSlotList("EventTimeSlotList", aiIntelligentTrack.schedTimeSlotBean.schedTimeSlotList)
                : "";


        // ---------- 主结构 ----------
        return tag("AIIntelligentTrack",
                leaf("Enable", aiIntelligentTrack.enable),
                leaf("DetectTarget", aiIntelligentTrack.detectTarget),
                leaf("Sensitivity", aiIntelligentTrack.sensitivity),
                VoiceAlarmStr,
                tag("Trigger",
                        tag("NotifyAMS", leaf("Enable", aiIntelligentTrack.Trigger.NotifyAMS.Enable)),
                        tag("BeepAlert", leaf("Enable", aiIntelligentTrack.Trigger.BeepAlert.Enable)),
                        tag("FullScreen", leaf("Enable", aiIntelligentTrack.Trigger.FullScreen.Enable)),
                        tag("Mail", leaf("Enable", aiIntelligentTrack.Trigger.Mail.Enable)),
                        tag("Ftp", leaf("Enable", aiIntelligentTrack.Trigger.Ftp.Enable)),
                        tag("Push", leaf("Enable", aiIntelligentTrack.Trigger.Push.Enable)),
                        tag("AlarmOut",
                                leaf("Enable", aiIntelligentTrack.Trigger.AlarmOut.Enable),
                                leaf("AlarmOutMask", aiIntelligentTrack.Trigger.AlarmOut.AlarmOutMask)),
                        tag("Snapshot",
                                leaf("Enable", aiIntelligentTrack.Trigger.Snapshot.Enable),
                                leaf("SnapshotMask", aiIntelligentTrack.Trigger.Snapshot.SnapshotMask)),
                        tag("Record",
                                leaf("Enable", aiIntelligentTrack.Trigger.Record.Enable),
                                leaf("RecordMask", aiIntelligentTrack.Trigger.Record.RecordMask)),
                        tag("PTZ",
                                leaf("Enable", aiIntelligentTrack.Trigger.PTZ.Enable),
                                tag("PTZActionList", ptzActionListStr.toString())),
                        tag("LightAlarm", leaf("Enable", aiIntelligentTrack.Trigger.LightAlarm.Enable))
                ),
                scheduleStr,
                eventTimeSlotListStr
        );

    }

    /**
     * Flat document: each IRCUT field becomes one leaf directly under the root, in the listed
     * order, with no nesting and no declaration. Reordering the arguments reorders the elements,
     * and a null ircut throws.
     */
    public static String putIrcutXML(IRCUT ircut) {
        return tag("IrCutFillter",
                leaf("Mode", ircut.Mode),
                leaf("DayStartTime", ircut.DayStartTime),
                leaf("DayEndTime", ircut.DayEndTime),
                leaf("Sensitivity", ircut.Sensitivity),
                leaf("SwitchTime", ircut.SwitchTime),
                leaf("InitiveSwitchTime", ircut.InitiveSwitchTime),
                leaf("PassivitySwitchTime", ircut.PassivitySwitchTime),
                leaf("IrCutReverse", ircut.IrCutReverse),
                leaf("ColorLastTime", ircut.ColorLastTime),
                leaf("ImageMode", ircut.ImageMode),
                leaf("VariableInfraredThreshold", ircut.VariableInfraredThreshold),
                leaf("VariableWhiteThreshold", ircut.VariableWhiteThreshold),
                leaf("ColorWorkmode", ircut.ColorWorkmode),
                leaf("CustomBrightness", ircut.CustomBrightness),
                leaf("CustomStartTime", ircut.CustomStartTime),
                leaf("CustomStopTime", ircut.CustomStopTime),
                leaf("VarWhiteControlMode", ircut.VarWhiteControlMode),
                leaf("VarWhiteBrightness", ircut.VarWhiteBrightness),
                leaf("VarWhiteWorkMode", ircut.VarWhiteWorkMode),
                leaf("VarWhiteModeStartTime", ircut.VarWhiteModeStartTime),
                leaf("VarWhiteModeStopTime", ircut.VarWhiteModeStopTime),
                leaf("VarWhiteLightOnThreshold", ircut.VarWhiteLightOnThreshold),
                leaf("VarWhiteLightOffThreshold", ircut.VarWhiteLightOffThreshold),
                leaf("NormalWhiteLightOffLimit", ircut.NormalWhiteLightOffLimit),
                leaf("NormalWhiteLightOnLimit", ircut.NormalWhiteLightOnLimit),
                leaf("VarInfraredWorkMode", ircut.VarInfraredWorkMode),
                leaf("VarInfraredBrightness", ircut.VarInfraredBrightness),
                leaf("ColorNightThreshold", ircut.ColorNightThreshold),
                leaf("IntelligentThreshold", ircut.IntelligentThreshold),
                leaf("VarRedModeStartTime", ircut.VarRedModeStartTime),
                leaf("VarRedModeStopTime", ircut.VarRedModeStopTime));
    }

    /**
     * Same flat pattern for power settings: nine leaves under PowerConfig, all read straight from
     * powerManagement, so a null argument throws.
     */
    public static String getPowerConfig(POWER_MANAGEMENT powerManagement) {
        return tag("PowerConfig",
                leaf("PowerVoltage", powerManagement.PowerVoltage),
                leaf("PowerStatus", powerManagement.PowerStatus),
                leaf("AutoPowerSavingMode", powerManagement.AutoPowerSavingMode),
                leaf("CurrentPowerPercentage", powerManagement.CurrentPowerPercentage),
                leaf("SetPowerSavingPercentage", powerManagement.SetPowerSavingPercentage),
                leaf("LowBatteryAlarmSwitch", powerManagement.LowBatteryAlarmSwitch),
                leaf("WakeUpDuration", powerManagement.WakeUpDuration),
                leaf("WakeUpIntervalTimeSwitch", powerManagement.WakeUpIntervalTimeSwitch),
                leaf("WakeUpIntervalTime", powerManagement.WakeUpIntervalTime));
    }

    /**
     * Every value passes through leaf(), so any &, < or > in the user name or password is escaped
     * instead of breaking the document; a value a<b is written as a&lt;b.
     */
    public static String getUserInfo(UserInfo userInfo) {
        return tag("User",
                leaf("ID", userInfo.ID),
                leaf("UserName", userInfo.UserName),
                leaf("Password", userInfo.Password),
                leaf("UserLevel", userInfo.UserLevel),
                leaf("IPAddress", userInfo.IPAddress),
                leaf("MACAddress", userInfo.MACAddress));
    }

    /**
     * Traced for true: leaf gives "<Enable>true</Enable>\n", and tag wraps it into "<MoveTrack
     * Version=\"1.0\">\n<Enable>true</Enable>\n</MoveTrack>\n".
     */
    public static String putMoveTrack(boolean enable) {
        String content = leaf("Enable", enable);
        return tag("MoveTrack", content);
    }

    /**
     * A null bean returns "" instead of throwing. Past this check, trigger and each of its
     * children, trigger.ptz.pTZActionList, schedule and schedule.timeBlockList are read without
     * checks and must be non-null.
     */
    public static String getCryDetectXml(CryDetectBean cryDetectBean) {
        if (cryDetectBean == null) {
            return "";
        }
        // Each point becomes a Point block with PosX and PosY, appended in list order so the
        // polygon keeps its vertex order.
        StringBuilder point = new StringBuilder();
        // A missing region or point list leaves Polygon empty. Polygon is written as a bare element
        // like leaf(), so it has no Version attribute while its Point children do.
        if (cryDetectBean.cryDetectRegion != null && cryDetectBean.cryDetectRegion.point != null) {
            for (CryDetectBean.CryDetectRegionBean.PointBean pointBean : cryDetectBean.cryDetectRegion.point) {
                point.append(tag("Point", leaf("PosX", pointBean.posX), leaf("PosY", pointBean.posY)));
            }
        }
        StringBuilder ptzActionStringBuilder = new StringBuilder();
        // Only the action list itself may be null, which gives an empty PTZActionList element
        // inside PTZ.
        if (cryDetectBean.trigger.ptz.pTZActionList.pTZAction != null) {
            for (CryDetectBean.TriggerBean.PTZBean.PTZActionListBean.PTZActionBean pTZActionBean : cryDetectBean.trigger.ptz.pTZActionList.pTZAction) {
                ptzActionStringBuilder.append(tag("PTZAction", leaf("ChannelID", pTZActionBean.channelID), leaf("ActionName", pTZActionBean.actionName), leaf("ActionNum", pTZActionBean.actionNum)));
            }
        }
        // Element order under CryScreamDetect is Enable, Senstive, Polygon, Trigger and Schedule.
        // Concatenating the StringBuilder point calls its toString(), and the trailing newline
        // matches the layout tag() gives the other children.
        return tag("CryScreamDetect", leaf("Enable", cryDetectBean.enable), leaf("Senstive", cryDetectBean.senstive), "<Polygon>" + point + "</Polygon>\n",
                tag("Trigger", tag("NotifyAMS", leaf("Enable", cryDetectBean.trigger.notifyAMS.enable)),
                        tag("BeepAlert", leaf("Enable", cryDetectBean.trigger.beepAlert.enable)),
                        tag("FullScreen", leaf("Enable", cryDetectBean.trigger.fullScreen.enable)),
                        tag("Mail", leaf("Enable", cryDetectBean.trigger.mail.enable)),
                        tag("Ftp", leaf("Enable", cryDetectBean.trigger.ftp.enable)),
                        tag("Push", leaf("Enable", cryDetectBean.trigger.push.enable)),
                        tag("AlarmOut", leaf("Enable", cryDetectBean.trigger.alarmOut.enable), leaf("AlarmOutMask", cryDetectBean.trigger.alarmOut.alarmOutMask)),
                        tag("Snapshot", leaf("Enable", cryDetectBean.trigger.snapshot.enable), leaf("SnapshotMask", cryDetectBean.trigger.snapshot.snapshotMask)),
                        tag("Record", leaf("Enable", cryDetectBean.trigger.record.enable), leaf("RecordMask", cryDetectBean.trigger.record.recordMask)),
                        tag("PTZ", leaf("Enable", cryDetectBean.trigger.ptz.enable), tag("PTZActionList", ptzActionStringBuilder.toString())),
                        tag("LightAlarm", leaf("Enable", cryDetectBean.trigger.lightAlarm.enable))
                ),
                tag("Schedule", leaf("AllDay", cryDetectBean.schedule.allDay),
                        tag("TimeBlockList", leaf("TimeBlock_0", cryDetectBean.schedule.timeBlockList.timeblock0),
                                leaf("TimeBlock_1", cryDetectBean.schedule.timeBlockList.timeblock1),
                                leaf("TimeBlock_2", cryDetectBean.schedule.timeBlockList.timeblock2),
                                leaf("TimeBlock_3", cryDetectBean.schedule.timeBlockList.timeblock3),
                                leaf("TimeBlock_4", cryDetectBean.schedule.timeBlockList.timeblock4),
                                leaf("TimeBlock_5", cryDetectBean.schedule.timeBlockList.timeblock5),
                                leaf("TimeBlock_6", cryDetectBean.schedule.timeBlockList.timeblock6)))
        );
    }

    /**
     * The root uses a lowercase version attribute, unlike the Version written by tag(). presetNum
     * goes in unescaped, and a null argument prints as null through %s.
     */
    public static String getWatchCarePreset(String presetNum) {
        //在 String.format() 方法中，%1$s 表示将参数索引为 1 的参数值插入格式化字符串中的这个位置，并将其格式化为字符串类型。
        return String.format("<WatchCarePreset version=\"1.0\">\n" +
                "<Preset>%1$s</Preset>\n" +
                "</WatchCarePreset>", presetNum);
    }

    /**
     * Same one-field template as getWatchCarePreset, with a lowercase version attribute. The stay
     * time string is inserted as given, so "30" gives <StayTime>30</StayTime>.
     */
    public static String getPeopleDetectStayTime(String peopleDetectStayTime) {
        return String.format("<PeopleDetectStayTime version=\"1.0\">\n" +
                "<StayTime>%1$s</StayTime>\n" +
                "</PeopleDetectStayTime>", peopleDetectStayTime);
    }

    /**
     * Three leaves under LightWarning with no declaration; a null lightWarning throws.
     */
    public static String getLightWarning(LightWarning lightWarning) {
        return tag("LightWarning",
                leaf("Enable", lightWarning.Enable),
                leaf("LightMode", lightWarning.LightMode),
                leaf("DelayTime", lightWarning.DelayTime));
    }

    /**
     * Begins with an XML declaration, unlike the tag() builders. ChannelID becomes a String by
     * concatenation with "", and %s renders the other six values. Argument positions must match
     * the %n$s indices; AudioVolume, for example, is the seventh.
     */
    public static String getAudioConfigXML(AudioAlarmConfig audioAlarmConfig) {
        return String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                        "<AudioAlarmConfig Version=\"1.0\">\n" +
                        "<ChannelID>%1$s</ChannelID>\n" +
                        "<Enable>%2$s</Enable>\n" +
                        "<PeopleAudioType>%3$s</PeopleAudioType>\n" +
                        "<CarAudioType>%4$s</CarAudioType>\n" +
                        "<FireAudioType>%5$s</FireAudioType>\n" +
                        "<AudioOutputDelay>%6$s</AudioOutputDelay>\n" +
                        "<AudioVolume>%7$s</AudioVolume>\n" +
                        "</AudioAlarmConfig>", audioAlarmConfig.ChannelID + "", audioAlarmConfig.Enable,
                audioAlarmConfig.PeopleAudioType, audioAlarmConfig.CarAudioType, audioAlarmConfig.FireAudioType,
                audioAlarmConfig.AudioOutputDelay, audioAlarmConfig.AudioVolume);
    }

    /**
     * A null regionList still yields an empty PeopleDetectRegionList element rather than omitting
     * it. Each region becomes one Region block with its ID and two corner coordinates, in list
     * order.
     */
    public static String getPeopleXmlV1(PEOPLE people) {
        StringBuilder regionListStr = new StringBuilder();
        if (people.regionList != null){
            for (PEOPLE.Region region : people.regionList) {
                regionListStr.append(tag("Region",
                        leaf("ID", region.ID),
                        leaf("TopLeftX", region.TopLeftX),
                        leaf("TopLeftY", region.TopLeftY),
                        leaf("BottomRightX", region.BottomRightX),
                        leaf("BottomRightY", region.BottomRightY)));
            }
        }

        // LightAlarm is only sent when the device reports it
        String lightAlarm = "";
        // TextUtils.isEmpty treats both null and "" as absent, so either one keeps LightAlarm out
        // of Trigger.
        if (!TextUtils.isEmpty(people.LightAlarm)){
            lightAlarm = tag("LightAlarm", leaf("Enable", people.LightAlarm));
        }

        // The three masks are written as the constant 1 through leaf(String, int). This Trigger
        // has no NotifyAMS or FullScreen, and the seven schedule blocks come from the flat
        // Schedule_TimeBlock_n fields.
        return tag("PeopleDetectV1",
                leaf("Enable", people.Enable),
                leaf("Senstive", people.Senstive),
                leaf("Track", people.Track),
                leaf("TrackZoom", people.TrackZoom),
                leaf("SenstiveV1", people.SenstiveV1),
                tag("Trigger",
                        tag("BeepAlert", leaf("Enable", people.BeepAlert)),
                        tag("Mail", leaf("Enable", people.Mail)),
                        tag("Ftp", leaf("Enable", people.Ftp)),
                        tag("Push", leaf("Enable", people.Push)),
                        tag("AlarmOut", leaf("Enable", people.AlarmOut), leaf("AlarmOutMask", 1)),
                        tag("Snapshot", leaf("Enable", people.Snapshot), leaf("SnapshotMask", 1)),
                        tag("Record", leaf("Enable", people.Record), leaf("RecordMask", 1)),
                        lightAlarm),
                tag("Schedule", leaf("AllDay", people.Schedule_AllDay),
                        tag("TimeBlockList",
                        leaf("TimeBlock_0", people.Schedule_TimeBlock_0),
                        leaf("TimeBlock_1", people.Schedule_TimeBlock_1),
                        leaf("TimeBlock_2", people.Schedule_TimeBlock_2),
                        leaf("TimeBlock_3", people.Schedule_TimeBlock_3),
                        leaf("TimeBlock_4", people.Schedule_TimeBlock_4),
                        leaf("TimeBlock_5", people.Schedule_TimeBlock_5),
                        leaf("TimeBlock_6", people.Schedule_TimeBlock_6))),
                tag("PeopleDetectRegionList", regionListStr.toString()));
    }

    /**
     * Sixteen flat leaves, with main and sub stream flags interleaved in the listed order. Element
     * order follows argument order.
     */
    public static String getAlarmOverLayInfo(AlarmOverlayInfo alarmOverlayInfo) {
        return tag("AlarmOverlayInfo", leaf("MainStreamOverlay", alarmOverlayInfo.MainStreamOverlay),
                leaf("SubStreamOverlay", alarmOverlayInfo.SubStreamOverlay),
                leaf("MainStreamPeopleOverlay", alarmOverlayInfo.MainStreamPeopleOverlay),
                leaf("MainStreamFaceOverlay", alarmOverlayInfo.MainStreamFaceOverlay),
                leaf("MainStreamAreaOverlay", alarmOverlayInfo.MainStreamAreaOverlay),
                leaf("MainStreamAssisstantLineOverlay", alarmOverlayInfo.MainStreamAssisstantLineOverlay),
                leaf("MainStreamPFStatisticsOverlay", alarmOverlayInfo.MainStreamPFStatisticsOverlay),
                leaf("SubStreamPeopleOverlay", alarmOverlayInfo.SubStreamPeopleOverlay),
                leaf("SubStreamFaceOverlay", alarmOverlayInfo.SubStreamFaceOverlay),
                leaf("SubStreamAreaOverlay", alarmOverlayInfo.SubStreamAreaOverlay),
                leaf("SubStreamAssisstantLineOverlay", alarmOverlayInfo.SubStreamAssisstantLineOverlay),
                leaf("SubStreamPFStatisticsOverlay", alarmOverlayInfo.SubStreamPFStatisticsOverlay),
                leaf("MainStreamCarOverlay", alarmOverlayInfo.MainStreamCarOverlay),
                leaf("SubStreamCarOverlay", alarmOverlayInfo.SubStreamCarOverlay),
                leaf("MainStreamFireOverlay", alarmOverlayInfo.MainStreamFireOverlay),
                leaf("SubStreamFireOverlay", alarmOverlayInfo.SubStreamFireOverlay));
    }

    /**
     * Values come from getters rather than fields: eleven leaves, one per event kind, in the
     * listed order.
     */
    public static String getPushEventIntervalXml(PushEventInterval pushEventInterval) {
        return tag("PushEventInterval", leaf("Motion", pushEventInterval.getMotion()),
                leaf("People", pushEventInterval.getPeople()),
                leaf("AssistLine", pushEventInterval.getAssistLine()),
                leaf("AlarmIn", pushEventInterval.getAlarmIn()),
                leaf("Car", pushEventInterval.getCar()),
                leaf("AreaDetect", pushEventInterval.getAreaDetect()),
                leaf("CrossBorderDetect", pushEventInterval.getCrossBorderDetect()),
                leaf("OffDutyDetect", pushEventInterval.getOffDutyDetect()),
                leaf("PassgerStatics", pushEventInterval.getPassgerStatics()),
                leaf("FireDetect", pushEventInterval.getFireDetect()),
                leaf("CryScream", pushEventInterval.getCryScream()));
    }

    /**
     * A single child under DeviceIntercomMode; a null intercomMode throws.
     */
    public static String putIntercomMode(IntercomMode intercomMode) {
        return tag("DeviceIntercomMode", leaf("IntercomMode", intercomMode.getIntercomMode()));
    }

    public static String getOsdXml(OSD OSD) {
        String displayBadAirStr = "";
        // DisplayBadAir is built only when displayAir exists, and it is placed last in the output.
        if (OSD.displayAir != null) {
            displayBadAirStr = tag("DisplayBadAir", leaf("Enable", OSD.displayAir.enable), leaf("PosX", OSD.displayAir.posX), leaf("PosY", OSD.displayAir.posY));
        }
        // Missing name and time blocks are replaced with new objects stored on the caller's OSD.
        // The argument is therefore changed by this call, and the default field values of those
        // objects are what gets written.
        if (OSD.displayName == null) {
            OSD.displayName = new OSD.DisplayName();
        }
        if (OSD.displayTime == null) {
            OSD.displayTime = new OSD.DisplayTime();
        }
        // Output order is DisplayName with its Name leaf, then DisplayTime, then the optional
        // DisplayBadAir.
        return tag("OSD", tag("DisplayName", leaf("Enable", OSD.displayName.enable), leaf("PosX", OSD.displayName.posX), leaf("PosY", OSD.displayName.posY),
                leaf("Name", OSD.displayName.name)),
                tag("DisplayTime", leaf("Enable", OSD.displayTime.enable), leaf("PosX", OSD.displayTime.posX), leaf("PosY", OSD.displayTime.posY)),
                displayBadAirStr);
    }

    /**
     * Returns null, not "", for a null argument, unlike the null-guarded getCryDetectXml and
     * getAntiFlickerXml. Callers must check the result before sending or concatenating it.
     */
    public static String getMultiOSD(MultiLineOSD multiLineOSD) {
        if (multiLineOSD == null) {
            return null;
        }
        String osdString = "";
        // With no OSDList the OSD part stays "", so only DisplayTime and any bitmaps are written.
        if (multiLineOSD.OSDList != null){
            StringBuilder list = new StringBuilder();
            for (OSDBean bean : multiLineOSD.OSDList) {
                list.append(tag("OSD",
                        leaf("ID", bean.ID),
                        leaf("Enable", bean.Enable),
                        leaf("Text", bean.Text),
                        leaf("x", bean.x),
                        leaf("y", bean.y)));
            }
            osdString = list.toString();
        }
        // As in getOsdXml, a missing DisplayTime is filled in on the caller's object before it is
        // read.
        if (multiLineOSD.DisplayTime == null) {
            multiLineOSD.DisplayTime = new MultiLineOSD.DisplayTimeBean();
        }
        // displayTimeString joins the DisplayTime block and the OSD blocks; only the bitmap branch
        // below uses it.
        String displayTimeString = tag("DisplayTime",
                leaf("Enable", multiLineOSD.DisplayTime.Enable),
                leaf("PosX", multiLineOSD.DisplayTime.PosX),
                leaf("PosY", multiLineOSD.DisplayTime.PosY)) + osdString;


        // Without bitmaps the result is MultiLineOSD holding DisplayTime and then the OSD blocks,
        // with no OSDKind element. One OSD entry gives two children, DisplayTime then OSD.
        if (multiLineOSD.osdBmpList == null || multiLineOSD.osdBmpList.isEmpty()){
            return tag("MultiLineOSD",tag("DisplayTime",
                    leaf("Enable", multiLineOSD.DisplayTime.Enable),
                    leaf("PosX", multiLineOSD.DisplayTime.PosX),
                    leaf("PosY", multiLineOSD.DisplayTime.PosY)), osdString);
        }

        // Reached only with a non-empty osdBmpList. Each bitmap becomes an OSDBmp block in list
        // order, with the base64 text and its length written side by side.
        String bmpString = "";
        if (multiLineOSD.osdBmpList != null){
            StringBuilder list = new StringBuilder();
            for (MultiLineOSD.OSDBmpBean bean : multiLineOSD.osdBmpList) {
                list.append(tag("OSDBmp",
                        leaf("ID", bean.id),
                        leaf("FontSize", bean.fontSize),
                        leaf("BmpW", bean.bmpW),
                        leaf("BmpH", bean.bmpH),
                        leaf("OSDBmpBase64", bean.osdBmpBase64),
                        leaf("OSDBmpBase64Len", bean.osdBmpBase64Len)));
            }
            bmpString = list.toString();
        }

        // In the bitmap branch the order is OSDKind, DisplayTime, the OSD blocks, then the OSDBmp
        // blocks. OSDKind goes through tag(), so it gets a Version attribute and is not escaped.
        return tag("MultiLineOSD",
                tag("OSDKind", multiLineOSD.OSDKind),
                displayTimeString,
                bmpString);
    }

    /**
     * RequestID is the fixed text p2p_android. method, url and body are concatenated raw, so
     * markup in body becomes child markup of RequestBody, and a null argument shows as null. The
     * document has no declaration and no Version attribute.
     */
    public static String getTransferXML(int channelID, String method, String url, String body) {
        return "<TransferRequestInfo>\n"
                + "<RequestID>p2p_android</RequestID>\n"
                + "<ChannelID>" + channelID + "</ChannelID>\n"
                + "<Method>" + method + "</Method>\n"
                + "<Url>" + url + "</Url>\n"
                + "<RequestBody>" + body + "</RequestBody>\n"
                + "</TransferRequestInfo>";
    }

    /**
     * The %n$s indices must match the four arguments in order. %s renders booleans and numbers by
     * their string form, so true becomes true.
     */
    public static String getAutoMaintenance(AutoMaintenance autoMaintenance) {
        return String.format(
                "<AutoMaintenance Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<Mode>%2$s</Mode>\n" +
                        "<WeekDayMask>%3$s</WeekDayMask>\n" +
                        "<MaintemanceTime>%4$s</MaintemanceTime>\n" +
                        "</AutoMaintenance>",
                autoMaintenance.enable, autoMaintenance.Mode, autoMaintenance.WeekDayMask, autoMaintenance.MaintemanceTime
        );
    }

    /**
     * Three values in template order. SystemTime is inserted exactly as the bean holds it, with no
     * reformatting here.
     */
    public static String getTimeXml(TIME time) {
        return String.format(
                "<Time Version=\"1.0\">\n" +
                        "<DateTimeFormat>%1$s</DateTimeFormat>\n" +
                        "<TimeFormat>%2$s</TimeFormat>\n" +
                        "<SystemTime>%3$s</SystemTime>\n" +
                        "</Time>",
                time.DateTimeFormat, time.TimeFormat, time.SystemTime
        );
    }

    /**
     * Four NTP values in template order. ServerName is inserted unescaped, and a null field prints
     * as null.
     */
    public static String getTimeNTPXml(TIME_NTP time) {
        return String.format(
                "<NTP Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<ServerName>%2$s</ServerName>\n" +
                        "<TimeZone>%3$s</TimeZone>\n" +
                        "<TimeSyncInterval>%4$s</TimeSyncInterval>\n" +
                        "</NTP>",
                time.Enable, time.ServerName, time.TimeZone, time.TimeSyncInterval);
    }


    /**
     * Four AUDIO fields fill AudioStream in template order; there is no declaration.
     */
    public static String getAudio(AUDIO time) {
        return String.format(
                "<AudioStream Version=\"1.0\">\n" +
                        "<AudioInMethod>%1$s</AudioInMethod>\n" +
                        "<AudioInCodec>%2$s</AudioInCodec>\n" +
                        "<AudioInVolume>%3$s</AudioInVolume>\n" +
                        "<AudioOutVolume>%4$s</AudioOutVolume>\n" +
                        "</AudioStream>",
                time.AudioInMethod, time.AudioInCodec, time.AudioInVolume, time.AudioOutVolume);
    }


    /**
     * Two nested blocks, FTP then SD, each with Enable and TimeInterval. Arguments 1 and 2 feed
     * the FTP block, and 3 and 4 feed the SD block.
     */
    public static String getCaptureXml(CAPTURE capture) {
        return String.format(
                "<TimedCaptureConfig Version=\"1.0\">\n" +
                        "<TimedCaptureFTP Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<TimeInterval>%2$s</TimeInterval>\n" +
                        "</TimedCaptureFTP>\n" +
                        "<TimedCaptureSD Version=\"1.0\">\n" +
                        "<Enable>%3$s</Enable>\n" +
                        "<TimeInterval>%4$s</TimeInterval>\n" +
                        "</TimedCaptureSD>\n" +
                        "</TimedCaptureConfig>",
                capture.TimedCaptureFTP_Enable, capture.TimedCaptureFTP_TimeInterval, capture.TimedCaptureSD_Enable, capture.TimedCaptureSD_TimeInterval);
    }


    /**
     * Eleven positional arguments: %10$s is keyFrameInterval, and %11$s is the RTSP URI inside the
     * nested Transport element. Adding a field means renumbering the indices and the argument list
     * together.
     */
    public static String getStreamXml(STREAMS.StreamConfig tmpConfig) {
        return String.format(
                "<StreamConfig Version=\"1.0\">\n" +
                        "<ID>%1$s</ID>\n" +
                        "<StreamType>%2$s</StreamType>\n" +
                        "<VideoCodecType>%3$s</VideoCodecType>\n" +
                        "<ResolutionWidth>%4$s</ResolutionWidth>\n" +
                        "<ResolutionHeigth>%5$s</ResolutionHeigth>\n" +
                        "<FrameRate>%6$s</FrameRate>\n" +
                        "<BitrateType>%7$s</BitrateType>\n" +
                        "<Bitrate>%8$s</Bitrate>\n" +
                        "<FixedQuality>%9$s</FixedQuality>\n" +
                        "<keyFrameInterval>%10$s</keyFrameInterval>\n" +
                        "<Transport Version=\"1.0\">\n" +
                        "<RTSPURI>%11$s</RTSPURI>\n" +
                        "</Transport>\n" +
                        "</StreamConfig>",
                tmpConfig.ID, tmpConfig.StreamType, tmpConfig.VideoCodecType, tmpConfig.ResolutionWidth, tmpConfig.ResolutionHeigth, tmpConfig.FrameRate,
                tmpConfig.BitrateType, tmpConfig


                        .Bitrate, tmpConfig.FixedQuality, tmpConfig.keyFrameInterval, tmpConfig.Transport_RTSPURI);
    }


    public static String getAlarmMoveXml(MOVE mMove) {
        // The cast needs ptzList to be an ArrayList at run time. Another List type throws
        // ClassCastException, and null throws at size().
        ArrayList<MOVE.PTZAction> mList = (ArrayList<MOVE.PTZAction>) mMove.ptzList;
        StringBuilder mSbuBuilder = new StringBuilder();
        // i starts at 1, so ChannelID is the 1-based position of the action in the list, not a
        // field of the action; three actions give ChannelID 1, 2 and 3.
        for (int i = 1; i <= mList.size(); i++) {
            MOVE.PTZAction action = mList.get(i - 1);
            mSbuBuilder.append("<PTZAction Version=\"1.0\">\n");
            mSbuBuilder.append("<ChannelID>").append(i).append("</ChannelID>\n");
            mSbuBuilder.append("<ActionName>").append(action.ActionName).append("</ActionName>\n");
            mSbuBuilder.append("<ActionNum>").append(action.ActionNum).append("</ActionNum>\n");
            mSbuBuilder.append("</PTZAction>\n");
        }
        // The action blocks are spliced into ptzFormat before it is formatted. That leaves %1$s as
        // the only placeholder, which the later String.format fills with mMove.ptz as the PTZ
        // Enable.
        String ptzFormat = "<PTZ Version=\"1.0\">  \n" +
                "<Enable>%1$s</Enable>\n" +
                "<PTZActionList Version=\"1.0\">\n" +
                mSbuBuilder.toString() +
                "</PTZActionList>\n" +
                "</PTZ>";
        // Three formatted pieces are joined in order. The first opens Motion and Trigger and
        // writes the alarm actions, the PTZ piece follows inside Trigger, and the last closes
        // Trigger before Schedule. Indices do not follow element order: FullScreen takes the ninth
        // argument, and the two masks take the tenth and eleventh. NotifyAMS is always false, and
        // MotionRegionList is always written empty.
        return String.format(
                "<Motion Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<Senstive>%2$s</Senstive>\n" +
                        "<Trigger Version=\"1.0\">\n" +
                        "<NotifyAMS Version=\"1.0\">\n" +
                        "<Enable>false</Enable>\n" +
                        "</NotifyAMS>\n" +
                        "<FullScreen Version=\"1.0\">\n" +
                        "<Enable>%9$s</Enable>\n" +
                        "</FullScreen>\n" +
                        "<Mail Version=\"1.0\">\n" +
                        "<Enable>%3$s</Enable>\n" +
                        "</Mail>\n" +
                        "<Ftp Version=\"1.0\">\n" +
                        "<Enable>%4$s</Enable>\n" +
                        "</Ftp>\n" +
                        "<Push Version=\"1.0\">\n" +
                        "<Enable>%5$s</Enable>\n" +
                        "</Push>\n" +
                        "<Snapshot Version=\"1.0\">\n" +
                        "<Enable>%6$s</Enable>\n" +
                        "<SnapshotMask>%10$s</SnapshotMask>\n" +
                        "</Snapshot>\n" +
                        "<Record Version=\"1.0\">\n" +
                        "<Enable>%7$s</Enable>\n" +
                        "<RecordMask>%11$s</RecordMask>\n" +
                        "</Record>\n" +
                        "<BeepAlert Version=\"1.0\">\n" +
                        "<Enable>%8$s</Enable>\n" +
                        "</BeepAlert>\n", mMove.enable, mMove.senstive, mMove.mail, mMove.ftp, mMove.push, mMove.snapshot, mMove.record, mMove.AlarmOut, mMove.fullScreen,
                mMove.snapshotMask, mMove.recordMask) +
                String.format(ptzFormat, mMove.ptz) +
                String.format(
                        "</Trigger>\n" +
                                "<Schedule Version=\"1.0\">\n" +
                                "   <AllDay>%1$s</AllDay>\n" +
                                "   <TimeBlockList Version=\"1.0\">\n" +
                                "       <TimeBlock_0>%2$s</TimeBlock_0>\n" +
                                "       <TimeBlock_1>%3$s</TimeBlock_1>\n" +
                                "       <TimeBlock_2>%4$s</TimeBlock_2>\n" +
                                "       <TimeBlock_3>%5$s</TimeBlock_3>\n" +
                                "       <TimeBlock_4>%6$s</TimeBlock_4>\n" +
                                "       <TimeBlock_5>%7$s</TimeBlock_5>\n" +
                                "       <TimeBlock_6>%8$s</TimeBlock_6>\n" +
                                "   </TimeBlockList>\n" +
                                "</Schedule>\n", mMove.allday, mMove.timeBlock_0, mMove.timeBlock_1, mMove.timeBlock_2, mMove.timeBlock_3, mMove.timeBlock_4, mMove.timeBlock_5,
                        mMove.timeBlock_6) +
                "<MotionRegionList Version=\"1.0\">\n" +
                "</MotionRegionList>" +
                "</Motion>";
    }


    /**
     * Twelve RegionX values fill RegionX_0 to RegionX_11 in order. The root has no Version
     * attribute, and the document ends with a newline.
     */
    public static String getMove_RegionsXml(MOVE_REGIONSV2 regions) {
        return String.format(
                "<MotionRegionListV2>\n" +
                        "<RegionX_0>%1$s</RegionX_0>\n" +
                        "<RegionX_1>%2$s</RegionX_1>\n" +
                        "<RegionX_2>%3$s</RegionX_2>\n" +
                        "<RegionX_3>%4$s</RegionX_3>\n" +
                        "<RegionX_4>%5$s</RegionX_4>\n" +
                        "<RegionX_5>%6$s</RegionX_5>\n" +
                        "<RegionX_6>%7$s</RegionX_6>\n" +
                        "<RegionX_7>%8$s</RegionX_7>\n" +
                        "<RegionX_8>%9$s</RegionX_8>\n" +
                        "<RegionX_9>%10$s</RegionX_9>\n" +
                        "<RegionX_10>%11$s</RegionX_10>\n" +
                        "<RegionX_11>%12$s</RegionX_11>\n" +
                        "</MotionRegionListV2>\n",
                regions.RegionX_0, regions.RegionX_1, regions.RegionX_2, regions.RegionX_3, regions.RegionX_4, regions.RegionX_5,
                regions.RegionX_6, regions.RegionX_7, regions.RegionX_8, regions.RegionX_9, regions.RegionX_10, regions.RegionX_11);
    }


    /**
     * Seven DST values in template order. The date and week start and stop fields are all written
     * whatever Mode holds.
     */
    public static String getTimeDSTXml(DST dst) {
        return String.format(
                "<DST Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<Mode>%2$s</Mode>\n" +
                        "<TimeDifference>%3$s</TimeDifference>\n" +
                        "<DateModeStart>%4$s</DateModeStart>\n" +
                        "<DateModeStop>%5$s</DateModeStop>\n" +
                        "<WeekModeStart>%6$s</WeekModeStart>\n" +
                        "<WeekModeStop>%7$s</WeekModeStop>\n" +
                        "</DST>",
                dst.Enable, dst.Mode, dst.TimeDifference, dst.DateModeStart, dst.DateModeStop, dst.WeekModeStart, dst.WeekModeStop
        );
    }

    /**
     * Uses a lowercase version attribute, like getWatchCarePreset; SCode is inserted unescaped.
     */
    public static String getBindConfig(String SCode) {
        return String.format("<DeviceBindConfig version=\"1.0\">\n" +
                "<SCode>%1$s</SCode>\n" +
                "</DeviceBindConfig>", SCode);
    }

    /**
     * Only Speed carries a value; Enable, Address, Bitrate and Protocol are written as empty
     * elements. No newline separates </Speed> from the closing root tag, and speed 5 gives
     * <Speed>5</Speed>.
     */
    public static String getPtzSpeedXml(int speed) {
        return "<PTZConfigChannel Version=\"1.0\">\n" +
                "<Enable></Enable>\n" +
                "<Address></Address>\n" +
                "<Bitrate></Bitrate>\n" +
                "<Protocol></Protocol>\n" +
                "<Speed>" + speed + "</Speed>" +
                "</PTZConfigChannel>";
    }

    /**
     * Writes exactly one PTZProtocol entry, from the flat PTZProtocolList_ProtocolName field, next
     * to ProtocolCount, then the PTZWatch block. The eleven arguments follow index order.
     */
    public static String getPtzConfigXml(PTZCFG ptzcfg) {
        return String.format("<PTZConfigChannel Version=\"1.0\">\n" +
                "<Enable>%1$s</Enable>\n" +
                "<Address>%2$s</Address>\n" +
                "<Bitrate>%3$s</Bitrate>\n" +
                "<Protocol>%4$s</Protocol>\n" +
                "<Speed>%5$s</Speed>\n" +
                "<PTZProtocolList Version=\"1.0\">\n" +
                "<ProtocolCount>%6$s</ProtocolCount>\n" +
                "<PTZProtocol Version=\"1.0\">\n" +
                "<ProtocolName>%7$s</ProtocolName>\n" +
                "</PTZProtocol>\n" +
                "</PTZProtocolList>\n" +
                "<PTZWatch Version=\"1.0\">\n" +
                "<Enable>%8$s</Enable>\n" +
                "<WatchMode>%9$s</WatchMode>\n" +
                "<PTZActionType>%10$s</PTZActionType>\n" +
                "<PTZActionID>%11$s</PTZActionID>\n" +
                "</PTZWatch>\n" +
                "</PTZConfigChannel>", ptzcfg.Enable, ptzcfg.Address, ptzcfg.Bitrate, ptzcfg.Protocol, ptzcfg.Speed, ptzcfg.PTZProtocolList_ProtocolCount, ptzcfg.PTZProtocolList_ProtocolName, ptzcfg.PTZWatch_Enable, ptzcfg.PTZWatch_WatchMode, ptzcfg.PTZWatch_PTZActionType, ptzcfg.PTZWatch_PTZActionID);
    }


    /**
     * Starts with an XML declaration; the four AudioAlarm values follow template order.
     */
    public static String getAudioXML(ALARM_AUDIO audio) {
        return String.format(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                        "<AudioAlarm Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<Type>%2$s</Type>\n" +
                        "<Delay>%3$s</Delay>\n" +
                        "<Volume>%4$s</Volume>\n" +
                        "</AudioAlarm>",
                audio.Enable, audio.Type, audio.Delay, audio.Volume);
    }


    /**
     * size() is called on regionList without a null check, so it must be non-null. An empty list
     * gives an empty PeopleDetectRegionList.
     */
    public static String getPeopleXml(PEOPLE people) {
        String region = "";
        for (int i = 0; i < people.regionList.size(); i++) {
            PEOPLE.Region tmpRigion = people.regionList.get(i);
            // Regions are appended by repeated string concatenation, one Region block each, in
            // list order.
            region += String.format(
                    "<Region Version=\"1.0\">\n" +
                            "<ID>%1$s</ID>\n" +
                            "<TopLeftX>%2$s</TopLeftX>\n" +
                            "<TopLeftY>%3$s</TopLeftY>\n" +
                            "<BottomRightX>%4$s</BottomRightX>\n" +
                            "<BottomRightY>%5$s</BottomRightY>\n" +
                            "</Region>\n", tmpRigion.ID, tmpRigion.TopLeftX, tmpRigion.TopLeftY, tmpRigion.BottomRightX, tmpRigion.BottomRightY);
        }
        // The first format fills Enable, Senstive, Track (the eleventh argument) and the trigger
        // flags, with BeepAlert first; most trigger fields are joined with "" before formatting.
        // AlarmOut is written as a fixed false with mask 1, and the Snapshot and Record masks are
        // fixed at 1. The second format writes Schedule and opens PeopleDetectRegionList, which
        // region fills and the final literal closes.
        return String.format(
                "<PeopleDetect Version=\"1.0\">\n" +
                        "<Enable>%1$s</Enable>\n" +
                        "<Senstive>%2$s</Senstive>\n" +
                        "<Track>%11$s</Track>\n" +
                        "<Trigger Version=\"1.0\">\n" +
                        "<BeepAlert Version=\"1.0\">\n" +
                        "<Enable>%8$s</Enable>\n" +
                        "</BeepAlert>" +
                        "<Mail Version=\"1.0\">\n" +
                        "<Enable>%3$s</Enable>\n" +
                        "</Mail>\n" +
                        "<Ftp Version=\"1.0\">\n" +
                        "<Enable>%4$s</Enable>\n" +
                        "</Ftp>\n" +
                        "<Push Version=\"1.0\">\n" +
                        "<Enable>%5$s</Enable>\n" +
                        "</Push>\n" +
                        "<AlarmOut Version=\"1.0\">\n" +
                        "<Enable>false</Enable>\n" +
                        "<AlarmOutMask>1</AlarmOutMask>\n" +
                        "</AlarmOut>\n" +
                        "<Snapshot Version=\"1.0\">\n" +
                        "<Enable>%6$s</Enable>\n" +
                        "<SnapshotMask>1</SnapshotMask>\n" +
                        "</Snapshot>\n" +
                        "<Record Version=\"1.0\">\n" +
                        "<Enable>%7$s</Enable>\n" +
                        "<RecordMask>1</RecordMask>\n" +
                        "</Record>\n" +
                        "</Trigger>\n", people.Enable, people.Senstive, people.Mail + "", people.Ftp + "", people.Push + "", people.Snapshot + "", people.Record + "", people.BeepAlert + "", people.AlarmOut + "", people.AlarmOutMask, people.Track) +
                String.format(
                        "<Schedule Version=\"1.0\">\n" +
                                "<AllDay>%1$s</AllDay>\n" +
                                "<TimeBlockList Version=\"1.0\">\n" +
                                "<TimeBlock_0>%2$s</TimeBlock_0>\n" +
                                "<TimeBlock_1>%3$s</TimeBlock_1>\n" +
                                "<TimeBlock_2>%4$s</TimeBlock_2>\n" +
                                "<TimeBlock_3>%5$s</TimeBlock_3>\n" +
                                "<TimeBlock_4>%6$s</TimeBlock_4>\n" +
                                "<TimeBlock_5>%7$s</TimeBlock_5>\n" +
                                "<TimeBlock_6>%8$s</TimeBlock_6>\n" +
                                "</TimeBlockList>\n" +
                                "</Schedule>\n" +
                                "<PeopleDetectRegionList Version=\"1.0\">", people.Schedule_AllDay, people.Schedule_TimeBlock_0, people.Schedule_TimeBlock_1, people.Schedule_TimeBlock_2, people.Schedule_TimeBlock_3, people.Schedule_TimeBlock_4, people.Schedule_TimeBlock_5, people.Schedule_TimeBlock_6) +
                region +
                "</PeopleDetectRegionList>\n" +
                "</PeopleDetect>";
    }


    /**
     * position picks which trigger is written: 0 HddError, 1 IilegalAccess, 2 Brokenline, and
     * every other value, including negatives, HddFull. Each variant wraps NotifyAMS, BeepAlert, a
     * FullScreen fixed at false and Mail inside the lowercase exception root. Attributes mix
     * single and double quotes, both valid XML.
     */
    public static String getExceptionXml(EXCEPTION exception, int position) {
        String result = "";
        // The opening trigger tag is split: the literal ends at the element name, and the format
        // string begins with its Version attribute, so the two pieces must stay adjacent.
        if (position == 0) {
            result = "<exception Version='1.0'>" + "<TriggerHddError" + String.format(
                    " Version=\"1.0\">\n" +
                            "<NotifyAMS Version=\"1.0\">\n" +
                            "    <Enable>%1$s</Enable>\n" +
                            "</NotifyAMS>\n" +
                            "<BeepAlert Version=\"1.0\">\n" +
                            "    <Enable>%2$s</Enable>\n" +
                            "</BeepAlert>\n" +
                            "<FullScreen Version='1.0'><Enable>false</Enable></FullScreen>" +
                            "<Mail Version=\"1.0\">\n" +
                            "    <Enable>%3$s</Enable>\n" +
                            "</Mail>\n", exception.HddError_Notify, exception.HddError_BeepAlert, exception.HddError_Mail) +
                    "</TriggerHddError>" +
                    "</exception>";
        } else if (position == 1) {
            // Same layout as the HddError branch, filled from the IilegalAccess fields.
            result = "<exception Version='1.0'>" + "<TriggerIilegalAccess" + String.format(
                    " Version=\"1.0\">\n" +
                            "<NotifyAMS Version=\"1.0\">\n" +
                            "    <Enable>%1$s</Enable>\n" +
                            "</NotifyAMS>\n" +
                            "<BeepAlert Version=\"1.0\">\n" +
                            "    <Enable>%2$s</Enable>\n" +
                            "</BeepAlert>\n" +
                            "<FullScreen Version='1.0'><Enable>false</Enable></FullScreen>" +
                            "<Mail Version=\"1.0\">\n" +
                            "    <Enable>%3$s</Enable>\n" +
                            "</Mail>\n", exception.IilegalAccess_Notify, exception.IilegalAccess_BeepAlert, exception.IilegalAccess_Mail) +
                    "</TriggerIilegalAccess>" +
                    "</exception>";
        } else if (position == 2) {
            // Same layout again, filled from the Brokenline fields.
            result = "<exception Version='1.0'>" + "<TriggerBrokenline" + String.format(
                    " Version=\"1.0\">\n" +
                            "<NotifyAMS Version=\"1.0\">\n" +
                            "    <Enable>%1$s</Enable>\n" +
                            "</NotifyAMS>\n" +
                            "<BeepAlert Version=\"1.0\">\n" +
                            "    <Enable>%2$s</Enable>\n" +
                            "</BeepAlert>\n" +
                            "<FullScreen Version='1.0'><Enable>false</Enable></FullScreen>" +
                            "<Mail Version=\"1.0\">\n" +
                            "    <Enable>%3$s</Enable>\n" +
                            "</Mail>\n", exception.Brokenline_Notify, exception.Brokenline_BeepAlert, exception.Brokenline_Mail) +
                    "</TriggerBrokenline>" +
                    "</exception>";
        } else {
            // Fallback branch for any position other than 0, 1 or 2, filled from the HddFull
            // fields.
            result = "<exception Version='1.0'>" + "<TriggerHddFull" + String.format(
                    " Version=\"1.0\">\n" +
                            "<NotifyAMS Version=\"1.0\">\n" +
                            "    <Enable>%1$s</Enable>\n" +
                            "</NotifyAMS>\n" +
                            "<BeepAlert Version=\"1.0\">\n" +
                            "    <Enable>%2$s</Enable>\n" +
                            "</BeepAlert>\n" +
                            "<FullScreen Version='1.0'><Enable>false</Enable></FullScreen>" +
                            "<Mail Version=\"1.0\">\n" +
                            "    <Enable>%3$s</Enable>\n" +
                            "</Mail>\n", exception.HddFull_Notify, exception.HddFull_BeepAlert, exception.HddFull_Mail) +
                    "</TriggerHddFull>" +
                    "</exception>";
        }
        // result always holds one of the four documents here, because the final else covers every
        // remaining position.
        return result;
    }

    /**
     * Point may be null, and then no Point elements are written. Trigger, its PTZ.PTZActionList
     * holder and PolygonUseful are read unguarded and must be non-null.
     */
    public static String getRegionalProtectionXml(PolygonConfig polygonConfig) {
        StringBuilder pointStr = new StringBuilder();
        if (polygonConfig.Point != null) {
            // Points are written in list order directly under PolygonConfig, not inside a Polygon
            // wrapper as in getCryDetectXml.
            for (PolygonConfig.PointBean pointBean : polygonConfig.Point) {
                pointStr.append(tag("Point",
                        leaf("PosX", pointBean.PosX),
                        leaf("PosY", pointBean.PosY)));
            }
        }

        StringBuilder actionBuilder = new StringBuilder();
        if (polygonConfig.Trigger.PTZ.PTZActionList.ptzActionList != null) {
            for (PTZActionBean ptzAction : polygonConfig.Trigger.PTZ.PTZActionList.ptzActionList) {
                actionBuilder.append(tag("PTZAction",
                        leaf("ChannelID", ptzAction.ChannelID),
                        leaf("ActionName", ptzAction.ActionName),
                        leaf("ActionNum", ptzAction.ActionNum)));
            }
        }

        // Order is ChannelID, PolygonLineNum, Direction, the points, PolygonUseful and Trigger.
        // This Trigger has no LightAlarm, and the document has no schedule block.
        return tag("PolygonConfig",leaf("ChannelID",polygonConfig.ChannelID),leaf("PolygonLineNum",polygonConfig.PolygonLineNum),leaf("Direction",polygonConfig.Direction),
                pointStr.toString(),
                tag("PolygonUseful",leaf("UseForMotionDetect",polygonConfig.PolygonUseful.UseForMotionDetect),
                        leaf("UseForPeopleDetect",polygonConfig.PolygonUseful.UseForPeopleDetect),
                        leaf("UseForFaceDetect",polygonConfig.PolygonUseful.UseForFaceDetect)),
                tag("Trigger",
                        tag("NotifyAMS",leaf("Enable",polygonConfig.Trigger.NotifyAMS.Enable)),
                        tag("BeepAlert",leaf("Enable",polygonConfig.Trigger.BeepAlert.Enable)),
                        tag("FullScreen",leaf("Enable",polygonConfig.Trigger.FullScreen.Enable)),
                        tag("Mail",leaf("Enable",polygonConfig.Trigger.Mail.Enable)),
                        tag("Ftp",leaf("Enable",polygonConfig.Trigger.Ftp.Enable)),
                        tag("Push",leaf("Enable",polygonConfig.Trigger.Push.Enable)),
                        tag("AlarmOut",leaf("Enable",polygonConfig.Trigger.AlarmOut.Enable),leaf("AlarmOutMask",polygonConfig.Trigger.AlarmOut.AlarmOutMask)),
                        tag("Snapshot",leaf("Enable",polygonConfig.Trigger.Snapshot.Enable),leaf("SnapshotMask",polygonConfig.Trigger.Snapshot.SnapshotMask)),
                        tag("Record",leaf("Enable",polygonConfig.Trigger.Record.Enable),leaf("RecordMask",polygonConfig.Trigger.Record.RecordMask)),
                        tag("PTZ",leaf("Enable",polygonConfig.Trigger.PTZ.Enable),
                                tag("PTZActionList",actionBuilder.toString()))));
    }
    //NVR矩形
    public static String getRegionalProtectionXmlForNVR(PolygonConfig polygonConfig) {
        // Builds the same elements in the same order as getRegionalProtectionXml, so equal input
        // gives the same string, with the same null requirements.
        StringBuilder pointStr = new StringBuilder();
        if (polygonConfig.Point != null) {
            for (PolygonConfig.PointBean pointBean : polygonConfig.Point) {
                pointStr.append(tag("Point",
                        leaf("PosX", pointBean.PosX),
                        leaf("PosY", pointBean.PosY)));
            }
        }

        StringBuilder actionBuilder = new StringBuilder();
        if (polygonConfig.Trigger.PTZ.PTZActionList.ptzActionList != null) {
            for (PTZActionBean ptzAction : polygonConfig.Trigger.PTZ.PTZActionList.ptzActionList) {
                actionBuilder.append(tag("PTZAction",
                        leaf("ChannelID", ptzAction.ChannelID),
                        leaf("ActionName", ptzAction.ActionName),
                        leaf("ActionNum", ptzAction.ActionNum)));
            }
        }

        // PTZActionList is written even when no actions exist, because tag() with an empty body
        // still gives an opening and a closing tag.
        return tag("PolygonConfig",leaf("ChannelID",polygonConfig.ChannelID),
                leaf("PolygonLineNum",polygonConfig.PolygonLineNum),
                leaf("Direction",polygonConfig.Direction),
                pointStr.toString(),
                tag("PolygonUseful",leaf("UseForMotionDetect",polygonConfig.PolygonUseful.UseForMotionDetect),
                        leaf("UseForPeopleDetect",polygonConfig.PolygonUseful.UseForPeopleDetect),
                        leaf("UseForFaceDetect",polygonConfig.PolygonUseful.UseForFaceDetect)),
                tag("Trigger",
                        tag("NotifyAMS",leaf("Enable",polygonConfig.Trigger.NotifyAMS.Enable)),
                        tag("BeepAlert",leaf("Enable",polygonConfig.Trigger.BeepAlert.Enable)),
                        tag("FullScreen",leaf("Enable",polygonConfig.Trigger.FullScreen.Enable)),
                        tag("Mail",leaf("Enable",polygonConfig.Trigger.Mail.Enable)),
                        tag("Ftp",leaf("Enable",polygonConfig.Trigger.Ftp.Enable)),
                        tag("Push",leaf("Enable",polygonConfig.Trigger.Push.Enable)),
                        tag("AlarmOut",leaf("Enable",polygonConfig.Trigger.AlarmOut.Enable),leaf("AlarmOutMask",polygonConfig.Trigger.AlarmOut.AlarmOutMask)),
                        tag("Snapshot",leaf("Enable",polygonConfig.Trigger.Snapshot.Enable),leaf("SnapshotMask",polygonConfig.Trigger.Snapshot.SnapshotMask)),
                        tag("Record",leaf("Enable",polygonConfig.Trigger.Record.Enable),leaf("RecordMask",polygonConfig.Trigger.Record.RecordMask)),
                        tag("PTZ",leaf("Enable",polygonConfig.Trigger.PTZ.Enable),
                                tag("PTZActionList",actionBuilder.toString()))));
    }

    /**
     * DETECT PLAN
     *
     * @param polygonDetectPlan detection time plan
     */
    public static String getProtectionTimePlanXml(PolygonDetectPlan polygonDetectPlan) {

        // TimeBlockList must be non-null; its seven fields map in order to TimeBlock_0 through
        // TimeBlock_6.
        return tag("PolygonDetectPlan",
                leaf("AllDay",polygonDetectPlan.AllDay),
                tag("TimeBlockList",leaf("TimeBlock_0" , polygonDetectPlan.TimeBlockList.TimeBlock0),
                        leaf("TimeBlock_1",polygonDetectPlan.TimeBlockList.TimeBlock1),
                        leaf("TimeBlock_2",polygonDetectPlan.TimeBlockList.TimeBlock2),
                        leaf("TimeBlock_3",polygonDetectPlan.TimeBlockList.TimeBlock3),
                        leaf("TimeBlock_4",polygonDetectPlan.TimeBlockList.TimeBlock4),
                        leaf("TimeBlock_5",polygonDetectPlan.TimeBlockList.TimeBlock5),
                        leaf("TimeBlock_6",polygonDetectPlan.TimeBlockList.TimeBlock6)));

    }


    /**
     * Neither element has a Version attribute, both strings are inserted raw, and the output ends
     * with a newline.
     */
    public static String getDownloadStartXml(String strFirm, String strPass) {
        return String.format(
                "<Action>\n" +
                        "<FirmwareName>%1$s</FirmwareName>\n" +
                        "<Passport>%2$s</Passport>\n" +
                        "</Action>\n", strFirm, strPass);
    }

    /**
     * Two leaves under NightLedInfo; a null nightLed throws.
     */
    public static String getNightLedXml(NightLedInfo nightLed) {
        return tag("NightLedInfo",leaf("Enable", nightLed.Enable), leaf("Duration", nightLed.Duration));
    }

    /**
     * Children are appended in argument order with no separator, which is why callers list them in
     * document order; each child from leaf() or tag() already ends in a newline. With no values
     * only the opening and closing tags remain, so tag("A") gives "<A Version=\"1.0\">\n</A>\n". A
     * null value is appended as the text null.
     */
    public static String tag(String label, String... values) {

        StringBuilder stringBuilder = new StringBuilder();
        for (String value : values) {
            stringBuilder.append(value);
        }
        return "<" + label + " Version=\"1.0\">\n" + stringBuilder.toString() + "</" + label + ">\n";
    }

    /**
     * Leaves carry no Version attribute, unlike tag(). &, < and > in the value are escaped so user
     * text such as names and passwords stays text, and a null String is written as the text null,
     * e.g. leaf("ID", "3") gives "<ID>3</ID>\n" and leaf("Text", "A&B") gives "<Text>A&amp;B</Text>\n".
     */
    public static String leaf(String label, String value) {
        // & is replaced first so that the &lt; and &gt; produced next are not turned into &amp;lt;
        // and &amp;gt;. Quotes and apostrophes are left unchanged.
        return "<" + label + ">" + (value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")) + "</" + label + ">\n";
    }

    /**
     * Numbers are written in decimal through String.valueOf, e.g. -1 gives <X>-1</X>, with nothing
     * to escape.
     */
    public static String leaf(String label, int value) {
        return leaf(label, String.valueOf(value));
    }

    /**
     * Booleans become the lowercase words true or false.
     */
    public static String leaf(String label, boolean value) {
        return leaf(label, String.valueOf(value));
    }

    /**
     * A channelId of 0 or more puts ChannelID before Passport; a negative value drops it by
     * delegating to getPassportActionNoChannel. Both paths use tagReq, so Action has no Version
     * attribute; (0, "p") gives
     * "<Action>\n<ChannelID>0</ChannelID>\n<Passport>p</Passport>\n</Action>\n".
     */
    public static String getPassportAction(int channelId, String passport) {
        if (channelId >= 0) {
            return tagReq("Action", leaf("ChannelID", channelId), leaf("Passport", passport));
        } else {
            return getPassportActionNoChannel(passport);
        }
    }

    /**
     * Action holding only Passport, which leaf() escapes.
     */
    public static String getPassportActionNoChannel(String passport) {
        return tagReq("Action", leaf("Passport", passport));
    }

    /**
     * Joins children like tag() but writes no Version attribute; tagReq("Action", "<A>1</A>\n")
     * gives "<Action>\n<A>1</A>\n</Action>\n".
     */
    public static String tagReq(String label, String... values) {

        StringBuilder stringBuilder = new StringBuilder();
        for (String value : values) {
            stringBuilder.append(value);
        }
        return "<" + label + ">\n" + stringBuilder + "</" + label + ">\n";
    }

    /**
     * A null BASIC returns "". Otherwise six leaves go under Basic, with element names in mixed
     * case exactly as written here, since XML names are case sensitive.
     */
    public static String getAntiFlickerXml(BASIC basic) {
        if (basic == null) {
            return "";
        } else {
            return tag("Basic", leaf("powerLineFrequencyMode", basic.powerLineFrequencyMode),
                    leaf("NoiseReduce", basic.noiseReduce),
                    leaf("BLC", basic.blc),
                    leaf("WDR", basic.wdr),
                    leaf("FlipMode", basic.flipMode),
                    leaf("powerLineFrequencyStrength", basic.powerLineFrequencyStrength)
            );
        }

    }


    //"192.168.1.2:8801"
    public static String getP6SMPServerParam(String ServerIpAndPort) {
        // Only ServerIpAndPort varies, and it is inserted raw between its tags. The four URL paths
        // are fixed text, and the document starts with a declaration.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<MPServerURLInfo Version=\"1.0\">\n" +
                "<ServerIpAndPort>" + ServerIpAndPort + "</ServerIpAndPort>\n" +
                "<UrlPathTimeCheck>/message-server/api/v1/msg/now</UrlPathTimeCheck>\n" +
                "<UrlPathEventPolicy>/message-server/api/v1/msg/tactics</UrlPathEventPolicy>\n" +
                "<UrlPathEventPost>/message-server/api/v1/msg/push-event</UrlPathEventPost>\n" +
                "<UrlPathSetXmlStatus>/message-server/api/v1/msg/set-xml</UrlPathSetXmlStatus>\n" +
                "</MPServerURLInfo>";
    }


    /**
     * headName sets the root element, so one builder serves differently named voice alarm
     * elements. VoiceAlarmSchedule and its TimeBlockList must be non-null. The slot list is
     * optional and is omitted when the bean or list is missing or empty.
     */
    public static String getVoiceAlarmXml(AIVoiceAlarm voiceAlarm, String headName) {
        String schedTimeSlotListStr = voiceAlarm.voiceAlarmScheduleBean != null && voiceAlarm.voiceAlarmScheduleBean.schedTimeSlotList != null ?
                formatSchedTimeSlotList("EventVoiceAlarmTimeSlotList", voiceAlarm.voiceAlarmScheduleBean.schedTimeSlotList)
                : "";
        // Order under the root is Enable, VoiceType, BroadcastCount, BroadcastVolume, then
        // VoiceAlarmSchedule (AllDay, DayMode, TimeBlockList), then the optional
        // EventVoiceAlarmTimeSlotList. Unlike the VoiceAlarm in putIntelligentTrackXML, this
        // schedule carries DayMode.
        return tag(headName, leaf("Enable", voiceAlarm.Enable),
                leaf("VoiceType", voiceAlarm.VoiceType),
                leaf("BroadcastCount",voiceAlarm.BroadcastCount),
                leaf("BroadcastVolume",voiceAlarm.BroadcastVolume),
                tag("VoiceAlarmSchedule",leaf("AllDay",voiceAlarm.VoiceAlarmSchedule.AllDay),
                        leaf("DayMode",voiceAlarm.VoiceAlarmSchedule.DayMode),
                        tag("TimeBlockList",leaf("TimeBlock_0",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock0),
                                leaf("TimeBlock_1",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock1),
                                leaf("TimeBlock_2",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock2),
                                leaf("TimeBlock_3",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock3),
                                leaf("TimeBlock_4",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock4),
                                leaf("TimeBlock_5",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock5),
                                leaf("TimeBlock_6",voiceAlarm.VoiceAlarmSchedule.TimeBlockList.TimeBlock6))),
                schedTimeSlotListStr);
    }
}
