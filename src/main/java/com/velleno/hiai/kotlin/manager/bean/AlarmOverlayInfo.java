/*
 * Holds paired switches for the main and sub streams, one pair per overlay kind: general, Face,
 * Car, Fire, People, Area, AssisstantLine and PFStatistics. Gson fills each boolean from the key
 * in its annotation and leaves it false when that key is absent. Unlike the other beans here, it
 * doesn't implement Serializable.
 */
package com.velleno.hiai.kotlin.manager.bean;

import com.google.gson.annotations.SerializedName;

public class AlarmOverlayInfo {
    @SerializedName("MainStreamOverlay")
    public boolean MainStreamOverlay;
    @SerializedName("SubStreamOverlay")
    public boolean SubStreamOverlay;
    @SerializedName("MainStreamFaceOverlay")
    public boolean MainStreamFaceOverlay;
    @SerializedName("SubStreamFaceOverlay")
    public boolean SubStreamFaceOverlay;
    @SerializedName("MainStreamCarOverlay")
    public boolean MainStreamCarOverlay;
    @SerializedName("SubStreamCarOverlay")
    public boolean SubStreamCarOverlay;
    @SerializedName("MainStreamFireOverlay")
    public boolean MainStreamFireOverlay;
    @SerializedName("SubStreamFireOverlay")
    public boolean SubStreamFireOverlay;
    @SerializedName("MainStreamPeopleOverlay")
    public boolean MainStreamPeopleOverlay;
    @SerializedName("SubStreamPeopleOverlay")
    public boolean SubStreamPeopleOverlay;
    @SerializedName("MainStreamAreaOverlay")
    public boolean MainStreamAreaOverlay;
    @SerializedName("SubStreamAreaOverlay")
    public boolean SubStreamAreaOverlay;
    /**
     * The key string must stay exactly as written. Gson matches it letter for letter, so any other
     * spelling leaves both AssisstantLine flags false.
     */
    @SerializedName("MainStreamAssisstantLineOverlay")
    public boolean MainStreamAssisstantLineOverlay;
    @SerializedName("SubStreamAssisstantLineOverlay")
    public boolean SubStreamAssisstantLineOverlay;
    @SerializedName("MainStreamPFStatisticsOverlay")
    public boolean MainStreamPFStatisticsOverlay;
    @SerializedName("SubStreamPFStatisticsOverlay")
    public boolean SubStreamPFStatisticsOverlay;
}
