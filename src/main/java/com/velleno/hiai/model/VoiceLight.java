/*
 * Holds voice and light alarm state as strings. The flags default to the text "false" and the
 * times to empty strings until they are overwritten.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

public class VoiceLight implements Serializable {
    public String IsVoiceOpen = "false";
    public String IsLightOpen = "false";
    public String AlarmTime = "";
    public String State = "false";
    public String RemainTime = "";
}
