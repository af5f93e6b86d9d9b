package com.velleno.hiai.model.notify;

/**
 * The device part of a push message: which device raised which event code, and when.
 */
public class Payload {
    private String did;
    private String eventType;
    private String time;

    public String getDid() {
        return did;
    }

    public String getEventType() {
        return eventType;
    }

    public String getTime() {
        return time;
    }
}
