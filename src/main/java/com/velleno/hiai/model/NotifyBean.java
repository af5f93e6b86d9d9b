/*
 * Turns a raw push title and its Payload into the title and content text of a notification. The
 * constructor slices the bracketed title into a device name and a channel name. For event types
 * 205 and 206 it also slices out a person name, and for 205 a temperature. It then builds the
 * display title and content from those parts, the Payload's did and time, and localized event
 * labels. getEventName maps a numeric event code to its label, and getEvent maps a label back to
 * its code, so a new code has to be added to both.
 */
package com.velleno.hiai.model;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.R;
import com.velleno.hiai.model.notify.Payload;

/**
 * All work happens in the constructor. A field the title does not supply stays null, except
 * deviceName and channelName, which stay empty.
 */
public class NotifyBean {

    /**
     * Either the non-empty serverTitle as given, or "[did]" followed by the device name.
     */
    private String title;
    /**
     * Built once in the constructor from the parsed parts; the setters below store values only and
     * never rebuild it.
     */
    private String content;
    private String faceName;//人脸名字
    private String tmp;//体温
    /**
     * Starts empty, so the fallback title is just "[did]" when the raw title is empty.
     */
    private String deviceName = "";//设备名
    /**
     * Starts empty, so content begins directly with the time when the title has fewer than three
     * ']'-separated parts.
     */
    private String channelName = "";//通道名
    private String eventString;//事件类型

    /**
     * srcBean must be non-null, because its event type, did and time are read on every path. The
     * title is parsed only when it is non-empty: 205 adds a name and a temperature, 206 adds a
     * list name, and other types get only device and channel.
     */
    public NotifyBean(Context context, String title, Payload srcBean, String serverTitle) {
        if (!TextUtils.isEmpty(title)) {
            // Skips the first bracketed group: in "[dev1][Cam][CH1]..." the first ']' is at index
            // 5, so deviceStr is "[Cam][CH1]...". With no ']' at all, indexOf gives -1 and the
            // whole title is kept.
            String deviceStr = title.substring(title.indexOf("]") + 1);
            // Text up to the next ']' is the device segment, here "[Cam".
            String name = deviceStr.split("]")[0];
            // substring(1) drops the leading '[', turning "[Cam" into "Cam". The segment must hold
            // at least one character, or substring throws StringIndexOutOfBoundsException.
            if (name != null)
                setDeviceName(name.substring(1));
            // Splits the whole title again, so index 2 is the third bracketed group:
            // "[dev1][Cam][CH1]" gives "[dev1", "[Cam" and "[CH1".
            String[] perStr = title.split("]");
            // split removed the closing bracket, so it is added back: "[CH1" becomes "[CH1]". With
            // fewer than three parts, channelName stays empty.
            if (perStr.length >= 3)
                setChannelName(perStr[2] + "]");
            // For a temperature event, the name is the first [...] after "param=" and the reading
            // is the first (...) after "TemperatureAbnormal".
            if ("205".equals(srcBean.getEventType())) {
                // If "param=" is missing, indexOf returns -1, and String.indexOf treats that as a
                // search from 0. The first bracket pair of the title is then taken, so
                // "[dev1][Cam]..." would give "dev1".
                int paramIndex = title.indexOf("param=");
                int startIndex = title.indexOf("[", paramIndex);
                int endIndex = title.indexOf("]", paramIndex);
                int startIndexTmp = title.indexOf("TemperatureAbnormal");
                int tmpStartIndex = title.indexOf("(", startIndexTmp);
                // The same -1 fallback applies to a missing marker. If no ')' is found,
                // tmpEndIndex is -1 and the substring below throws.
                int tmpEndIndex = title.indexOf(")", startIndexTmp);
                // For "...param=[Bob]...TemperatureAbnormal(37.8)" this gives faceName "Bob" and
                // tmp "37.8".
                setFaceName(title.substring(startIndex + 1, endIndex));
                setTmp(title.substring(tmpStartIndex + 1, tmpEndIndex));
                // Empty brackets "[]" give an empty name, which is replaced by the localized
                // unknown-person label.
                if (getFaceName().length() == 0)
                    setFaceName(context.getString(R.string.Unknown_person));
            } else if ("206".equals(srcBean.getEventType())) {
                // For a blacklist event, only a name is read, from the first [...] after "param=",
                // with the same -1 fallback as the temperature branch.
                int startIndex = title.indexOf("param=");
                int nameStartIndex = title.indexOf("[", startIndex);
                int nameEndIndex = title.indexOf("]", startIndex);
                String listName = title.substring(nameStartIndex + 1, nameEndIndex);
                if(listName.length() == 0){
                    listName = context.getString(R.string.no_register);
                }
                setFaceName(listName);
            }
        }
        // Stored whether or not the title was parsed, and used below to pick the event label.
        eventString = srcBean.getEventType();
        // A server-supplied title wins. Otherwise the title is "[did]" plus deviceName, e.g.
        // "[ABC123]Cam".
        if (!TextUtils.isEmpty(serverTitle)) {
            this.title = (serverTitle);
        } else {
            this.title = ("[" + srcBean.getDid() + "]" + getDeviceName());
        }
        // Default content is the channel, the time, the push_have_a string and the bracketed
        // label, e.g. "[CH1]12:00" + phrase + "[label]". The branches below replace it for three
        // event types, so this value survives only for the others.
        setContent(getChannelName() + srcBean.getTime() + context.getString(R.string.push_have_a)
                + "[" + getEventName(context, eventString) + "]");
        // For 205 the content has no brackets around name or label, and the temperature is in
        // parentheses: "[CH1]12:00 Bob" + label + "(37.8)".
        if ("205".equals(srcBean.getEventType())) {
            setContent(getChannelName() + srcBean.getTime() + " " + getFaceName()
                    + getEventName(context, eventString) + "(" + getTmp() + ")");
        } else if ("206".equals(srcBean.getEventType())) {
            // For 206 both the name and the label are bracketed: "[CH1]12:00[Bob][label]".
            setContent(getChannelName() + srcBean.getTime() + "[" + getFaceName() + "][" + getEventName(context, eventString) + "]");
        }
        else if("10136".equals(srcBean.getEventType())){
            // 10136 puts the push_field_invade string in the content, rather than the fixed text
            // getEventName returns for this code.
            setContent(getChannelName() + srcBean.getTime() + context.getString(R.string.push_have_a)
                    + "[" + context.getString(R.string.push_field_invade) + "]");
        }
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Changing the device name later does not update title, which was built from it in the
     * constructor.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getEventString() {
        return eventString;
    }

    public void setEventString(String eventString) {
        this.eventString = eventString;
    }

    /**
     * Maps an event code to its display label, with one getString per case; any unlisted code gets
     * the unknown string. A switch on a String throws NullPointerException for null, so
     * eventString must be set.
     */
    public static String getEventName(Context context, String eventString) {
        String event;
        switch (eventString) {
            case "0":
                event = context.getString(R.string.device_offline);
                break;
            case "1":
                event = context.getString(R.string.connstus_connected);
                break;
            case "2":
                event = context.getString(R.string.push_Device_Disk_Error);
                break;
            case "3":
                event = context.getString(R.string.push_Device_Disk_Full);
                break;
            case "4":
                event = context.getString(R.string.push_Device_Illeagal_Access);
                break;
            case "5":
                event = context.getString(R.string.push_Device_Restore_to_default);
                break;
            case "6":
                event = context.getString(R.string.push_Encode_Error);
                break;
            case "7":
                event = context.getString(R.string.push_IP_Conflict);
                break;
            case "100":
                event = context.getString(R.string.dev_alarm_move);
                break;
            case "101":
                event = context.getString(R.string.push_Video_Lost);
                break;
            case "102":
                event = context.getString(R.string.push_Line_cross);
                break;
            case "103":
                event = context.getString(R.string.push_Video_Exception);
                break;
            case "104":
                event = context.getString(R.string.push_Alarm_In);
                break;
            case "200":
                event = context.getString(R.string.push_face);
                break;
            case "201":
                event = context.getString(R.string.push_traverse_plane);
                break;
            case "202":
                event = context.getString(R.string.push_field_invade);
                break;
            case "203":
                // 203 shares the label of 100, so getEvent can only give back "100" for this text.
                event = context.getString(R.string.dev_alarm_move);
                break;
            case "204":
                event = context.getString(R.string.dev_motion_people);
                break;
            case "205":
                event = context.getString(R.string.Abnormal_temperature);
                break;
            case "206":
                event = context.getString(R.string.black_list);
                break;
            case "207":
                event = context.getString(R.string.push_tripwire);
                break;
            case "208":
                event = context.getString(R.string.link_door_ring);
                break;
            case "209":
                event = context.getString(R.string.link_low_power);
                break;
            case "210":
                event = context.getString(R.string.link_dev_setting_remove_alarm_setting);
                break;
            case "211":
                event = context.getString(R.string.power_lower_than_10);
                break;
            case "212":
                event = context.getString(R.string.power_lower_than_20);
                break;
            case "213":
                event = context.getString(R.string.active_detect);
                break;
            case "500":
                event = context.getString(R.string.push_System_message);
                break;
            case "600":
                event = context.getString(R.string.push_car_detect);
                break;
            case "601":
                event = context.getString(R.string.push_flame_detect);
                break;
            case "602":
                event = context.getString(R.string.push_quit_post_detect);
                break;
            case "603":
                event = context.getString(R.string.traffic_statistics);
                break;
            case "700":
                event = context.getString(R.string.push_low_voltage_alarm);
                break;
            case "701":
                event = context.getString(R.string.push_Poison_Air_AI);
                break;
            case "702":
                event = context.getString(R.string.push_Key_2_Call);
                break;
            case "703":
                event = context.getString(R.string.push_Wake_Up);
                break;
            case "704":
                event = context.getString(R.string.push_total_passenger_flow_exceeds_the_upper_limit);
                break;
            case "705":
                event = context.getString(R.string.push_total_passenger_flow_returns_to_normal);
                break;
            case "706":
                event = context.getString(R.string.push_video_occlusion_event);
                break;
            case "707":
                event = context.getString(R.string.push_cry);
                break;
            case "708":
                event = context.getString(R.string.push_passenger_flow_statistics_summary_event);
                break;
            case "709":
                event = context.getString(R.string.push_departure_summary_event);
                break;
            case "710":
                event = context.getString(R.string.ai_area_detection_alarm);
                break;
            case "711":
                event = context.getString(R.string.smart_tracking);
                break;
            case "714":
                event = context.getString(R.string.human_face_sanpshot);
                break;
            case "10101":
                event = context.getString(R.string.has_people_fall_detection);
                break;
            case "10102":
                event = context.getString(R.string.pet_identification);
                break;
            case "10103":
                event = context.getString(R.string.car_sanpshot);
                break;
            case "10106":
                event = context.getString(R.string.device_shut_down);
                break;
            case "10110":
                event = context.getString(R.string.stranger);
                break;
            case "10111":
                event = context.getString(R.string.follow_people);
                break;
            case "10112":
                event = context.getString(R.string.push_device_offline);
                break;
            case "10115":
                event = context.getString(R.string.face_identification);
                break;
            case "10117":
                event = context.getString(R.string.al_fire_discover);
                break;
            case "10123":
                event = context.getString(R.string.device_open);
                break;
            case "10127":
                event = context.getString(R.string.car_identification);
                break;
            case "10132":
                event = context.getString(R.string.license_plate_surveillance);
                break;
            case "10133":
                event = context.getString(R.string.electric_bike);
                break;
            case "10134":
                event = context.getString(R.string.gas_container);
                break;
            case "10135":
                event = context.getString(R.string.StopKey2Call);
                break;
            case "10136":
                // This is the only label not taken from resources, so it reads the same in every
                // locale. getEvent compares against the same literal, so the two must change
                // together.
                event = "电子围栏V2";
                break;
            case "20001":
                event = context.getString(R.string.video_cover);
                break;
            default:
                event = context.getString(R.string.unknown);
                break;
        }
        return event;
    }

    /**
     * Reverse of getEventName. It compares queryEvent with each label in turn and returns the code
     * of the first match. When two codes share a label, as 100 and 203 do, the earlier branch
     * wins. An empty query or the all_event label returns "".
     */
    public static String getEvent(Context context, String queryEvent, String curDid) {
        // Each comparison calls getString, so labels are matched in the current locale only. For
        // 10110 and 10111 the labels compared are al_face_stanger and al_face_follow, not the
        // stranger and follow_people strings getEventName returns.
        if (TextUtils.isEmpty(queryEvent)
                || context.getString(R.string.all_event).equals(queryEvent))
            return "";
        else if (context.getString(R.string.device_offline).equals(queryEvent))
            return "0";
        else if (context.getString(R.string.connstus_connected).equals(queryEvent))
            return "1";
        else if (context.getString(R.string.push_Device_Disk_Error).equals(queryEvent))
            return "2";
        else if (context.getString(R.string.push_Device_Disk_Full).equals(queryEvent))
            return "3";
        else if (context.getString(R.string.push_Device_Illeagal_Access).equals(queryEvent))
            return "4";
        else if (context.getString(R.string.push_Device_Restore_to_default).equals(queryEvent))
            return "5";
        else if (context.getString(R.string.push_Encode_Error).equals(queryEvent))
            return "6";
        else if (context.getString(R.string.push_IP_Conflict).equals(queryEvent))
            return "7";
        else if (context.getString(R.string.dev_alarm_move).equals(queryEvent))
            return "100";
        else if (context.getString(R.string.push_Video_Lost).equals(queryEvent))
            return "101";
        else if (context.getString(R.string.push_Line_cross).equals(queryEvent))
            return "102";
        else if (context.getString(R.string.push_Video_Exception).equals(queryEvent))
            return "103";
        else if (context.getString(R.string.push_Alarm_In).equals(queryEvent))
            return "104";
        else if (context.getString(R.string.dev_motion_people).equals(queryEvent))
            return "204";
        else if (context.getString(R.string.push_System_message).equals(queryEvent))
            return "500";
        else if (context.getString(R.string.push_face).equals(queryEvent))
            return "200";
        else if (context.getString(R.string.push_traverse_plane).equals(queryEvent))
            return "201";
        else if (context.getString(R.string.push_field_invade).equals(queryEvent))
            return "202";
        else if (context.getString(R.string.Abnormal_temperature).equals(queryEvent))
            return "205";
        else if (context.getString(R.string.black_list).equals(queryEvent))
            return "206";
        else if (context.getString(R.string.push_tripwire).equals(queryEvent))
            return "207";
        else if (context.getString(R.string.link_door_ring).equals(queryEvent))
            return "208";
        else if (context.getString(R.string.link_low_power).equals(queryEvent))
            return "209";
        else if (context.getString(R.string.link_dev_setting_remove_alarm_setting).equals(queryEvent))
            return "210";
        else if (context.getString(R.string.power_lower_than_10).equals(queryEvent))
            return "211";
        else if (context.getString(R.string.power_lower_than_20).equals(queryEvent))
            return "212";
        else if (context.getString(R.string.active_detect).equals(queryEvent))
            return "213";
        else if (context.getString(R.string.push_System_message).equals(queryEvent))
            return "500";
        else if (context.getString(R.string.push_car_detect).equals(queryEvent))
            return "600";
        else if (context.getString(R.string.push_flame_detect).equals(queryEvent))
            return "601";
        else if (context.getString(R.string.push_quit_post_detect).equals(queryEvent))
            return "602";
        else if (context.getString(R.string.traffic_statistics).equals(queryEvent))
            return "603";
        else if (context.getString(R.string.push_low_voltage_alarm).equals(queryEvent))
            return "700";
        else if (context.getString(R.string.push_Poison_Air_AI).equals(queryEvent))
            return "701";
        else if (context.getString(R.string.push_Key_2_Call).equals(queryEvent))
            return "702";
        else if (context.getString(R.string.push_Wake_Up).equals(queryEvent))
            return "703";
        else if (context.getString(R.string.push_total_passenger_flow_exceeds_the_upper_limit).equals(queryEvent))
            return "704";
        else if (context.getString(R.string.push_total_passenger_flow_returns_to_normal).equals(queryEvent))
            return "705";
        else if (context.getString(R.string.push_video_occlusion_event).equals(queryEvent))
            return "706";
        else if (context.getString(R.string.push_cry).equals(queryEvent))
            return "707";
        else if (context.getString(R.string.push_passenger_flow_statistics_summary_event).equals(queryEvent))
            return "708";
        else if (context.getString(R.string.push_departure_summary_event).equals(queryEvent))
            return "709";
        else if (context.getString(R.string.ai_area_detection_alarm).equals(queryEvent))
            return "710";
        else if (context.getString(R.string.smart_tracking).equals(queryEvent))
            return "711";
        else if (context.getString(R.string.human_face_sanpshot).equals(queryEvent))
            return "714";
        else if (context.getString(R.string.has_people_fall_detection).equals(queryEvent))
            return "10101";
        else if (context.getString(R.string.pet_identification).equals(queryEvent))
            return "10102";
        else if (context.getString(R.string.car_sanpshot).equals(queryEvent))
            return "10103";
        else if (context.getString(R.string.device_shut_down).equals(queryEvent))
            return "10106";
        else if (context.getString(R.string.al_face_stanger).equals(queryEvent))
            return "10110";
        else if (context.getString(R.string.al_face_follow).equals(queryEvent))
            return "10111";
        else if (context.getString(R.string.push_device_offline).equals(queryEvent))
            return "10112";
        else if (context.getString(R.string.face_identification).equals(queryEvent))
            return "10115";
        else if (context.getString(R.string.al_fire_discover).equals(queryEvent))
            return "10117";
        else if (context.getString(R.string.device_open).equals(queryEvent))
            return "10123";
        else if (context.getString(R.string.car_identification).equals(queryEvent))
            return "10127";
        else if (context.getString(R.string.license_plate_surveillance).equals(queryEvent))
            return "10132";
        else if (context.getString(R.string.electric_bike).equals(queryEvent))
            return "10133";
        else if (context.getString(R.string.gas_container).equals(queryEvent))
            return "10134";
        else if (context.getString(R.string.StopKey2Call).equals(queryEvent))
            return "10135";
        else if ("电子围栏V2".equals(queryEvent))
            return "10136";
        else if (context.getString(R.string.video_cover).equals(queryEvent))
            return "20001";
        // Text that matches no label, including a code passed in directly, is returned as given.
        return queryEvent;
    }

    @Override
    public String toString() {
        // eventString is left out of this text.
        return "NotifyBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", faceName='" + faceName + '\'' +
                ", tmp='" + tmp + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
