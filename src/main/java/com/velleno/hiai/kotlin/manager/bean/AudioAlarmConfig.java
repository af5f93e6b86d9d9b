/*
 * Holds one channel's audio-alarm settings as Gson reads them: an enable flag, a chosen audio type
 * per alarm source, and numeric volume, count and output delay. Every audio type is kept as raw
 * text with no checks; an absent key leaves a String null and an int 0.
 */
package com.velleno.hiai.kotlin.manager.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioAlarmConfig implements Serializable {

    @SerializedName("Enable")
    public boolean Enable;
    @SerializedName("PeopleAudioType")
    public String PeopleAudioType;
    @SerializedName("ChannelID")
    public int ChannelID;
    @SerializedName("CarAudioType")
    public String CarAudioType;
    @SerializedName("FireAudioType")
    public String FireAudioType;
    @SerializedName("MotionAudioType")
    public String MotionAudioType;
    @SerializedName("AudioVolume")
    public int AudioVolume;
    @SerializedName("AlarmInExAudioType")
    public String AlarmInExAudioType;
    @SerializedName("TryListenType")
    public String TryListenType;
    @SerializedName("CryScreamAudioType")
    public String CryScreamAudioType;
    @SerializedName("AlarmCount")
    public int AlarmCount;
    @SerializedName("VideoShelterAudioType")
    public String VideoShelterAudioType;
    @SerializedName("PassengerInAudioType")
    public String PassengerInAudioType;
    @SerializedName("PassengerOutAudioType")
    public String PassengerOutAudioType;
    @SerializedName("AudioOutputDelay")
    public int AudioOutputDelay;
    @SerializedName("OffDutyDetectAudioType")
    public String OffDutyDetectAudioType;
    @SerializedName("CrossBorderDetectAudioType")
    public String CrossBorderDetectAudioType;
    /**
     * Gson matches this key exactly as spelled, so the string must stay in step with the key the
     * device sends.
     */
    @SerializedName("ElectronicDenceAudioType")
    public String ElectronicDenceAudioType;
}
