/*
 * Holds people-detection settings: sensitivity as both a String and an int, trigger flags, overlay
 * flags, tracking options and a seven-day schedule of time-block strings. It also holds a list of
 * rectangular regions. Booleans without an initialiser default to false, and the region list
 * starts as an empty ArrayList, so unlike MOVE it can be iterated without a null check.
 */
package com.velleno.hiai.model.xmlconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PEOPLE {
    public boolean Enable = false;
    public String Senstive = "";
    public boolean Mail     ;
    public boolean Ftp      ;
    public boolean Snapshot ;
    public boolean Record   ;
    public boolean AlarmOut ;
    public boolean BeepAlert;
    public boolean MainStreamOverlay ;
    public boolean SubStreamOverlay ;
    public boolean Push ;
    public boolean Track = false;
    public boolean TrackZoom = false;
    public String LightAlarm = "";
    public String AlarmOutMask = "";

    /**
     * The all-day flag is a String holding "false" by default, not a boolean, so it must be
     * compared as text.
     */
    public String Schedule_AllDay = "false";
    public String Schedule_TimeBlock_0 = "";
    public String Schedule_TimeBlock_1 = "";
    public String Schedule_TimeBlock_2 = "";
    public String Schedule_TimeBlock_3 = "";
    public String Schedule_TimeBlock_4 = "";
    public String Schedule_TimeBlock_5 = "";
    public String Schedule_TimeBlock_6 = "";

    public List<Region> regionList = new ArrayList<>();

    /**
     * Integer sensitivity kept next to the String Senstive field; nothing in this class keeps the
     * two in step.
     */
    public int SenstiveV1;

    /**
     * Serializable so that region entries can be passed through Java serialization; corner values
     * stay as Strings.
     */
    public static class Region implements Serializable {
        public String ID;
        public String TopLeftX;
        public String TopLeftY;
        public String BottomRightX;
        public String BottomRightY;
    }
}
