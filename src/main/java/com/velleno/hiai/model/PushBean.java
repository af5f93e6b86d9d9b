/*
 * Holds one push message with its event, device, media URLs and read state. Two instances are
 * equal when their time strings match, so sets and maps treat messages with the same time as
 * duplicates.
 */
package com.velleno.hiai.model;

import java.io.Serializable;
import java.util.Objects;

public class PushBean implements Serializable {
    public int readState;
    public String event;
    public String eventTime;
    public String time;
    public String url;
    public String eventId;
    public String did;
    public String userName;

    public String pictureFormat;
    public String target;
    /**
     * Time and time are separate fields that differ only in case; equals and hashCode use only the
     * lowercase time.
     */
    public String Time;
    public String StartTm;
    public String EndTm;
    public String des;
    public String channel;
    public String Count;
    public String score;
    public String spareFacePictureUrl;
    public String spareUrl;
    public String facePictureUrl;
    public String gifUrl;
    /**
     * These three start as empty strings, while the other URL fields start null.
     */
    public String show = "";
    public String addFacePictureUrl = "";
    public String backgroundPictureUrl = "";
    public String licencePlate;
    public Integer plateType = null;
    public String DBID;
    public String callReaded;
    public long dueTime;
    public String readed;

    public PushBean(){

    }

    /**
     * Fields not passed here, such as the picture URLs, keep their initial values.
     */
    public PushBean(String eventId, String data,
                    String url, String spareUrl, String eventTime,
                    String channel, String event, String did, String time,
                    int readState, String userName, String licencePlate) {
        this.eventId = eventId;
        this.url = url;
        this.spareUrl = spareUrl;
        this.did = did;
        this.channel = channel;
        this.event = event;
        this.time = time;
        this.eventTime = eventTime;
        this.readState = readState;
        this.userName = userName;
        this.licencePlate = licencePlate;
    }

    /**
     * Only time is compared, so two messages with different eventId but the same time are equal.
     * Objects.equals also makes two null times equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        PushBean t = (PushBean) obj;
        return Objects.equals(time, t.time);
    }

    /**
     * Hashes only time, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(time);
    }
}
