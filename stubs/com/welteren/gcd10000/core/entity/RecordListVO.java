// Stands in for the camera vendor SDK's RecordListVO (one recording span: times as "yyyyMMdd HH:mm:ss" or millis for cloud).
package com.welteren.gcd10000.core.entity;

import java.io.Serializable;

public class RecordListVO implements Serializable {
    private String channel;
    private String type;
    private String start_time;
    private String end_time;
    private String name;
    public String fileUrl;

    public RecordListVO() {
    }

    public RecordListVO(String channel, String type, String start_time, String end_time, String name) {
        this.channel = channel;
        this.type = type;
        this.start_time = start_time;
        this.end_time = end_time;
        this.name = name;
    }

    public String getChannel() { return channel; }
    public String getType() { return type; }
    public String getName() { return name; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getEnd_time() { return end_time; }
    public void setEnd_time(String end_time) { this.end_time = end_time; }
}
