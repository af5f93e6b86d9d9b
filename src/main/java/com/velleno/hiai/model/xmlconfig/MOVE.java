/*
 * Holds motion-detection settings: trigger flags for mail, FTP, snapshot, record, push and alarm
 * output, seven per-day time-block strings, and optional region and PTZ-action lists. Unlike most
 * fields, the two lists start as null, so callers must test for null before iterating them.
 */
package com.velleno.hiai.model.xmlconfig;

import java.util.List;

public class MOVE {
    public boolean enable = false;
    public String senstive = "";
    public boolean mail = false;
    public boolean ftp = false;
    public boolean snapshot = false;
    public boolean record = false;
    public boolean allday = false;
    public boolean isRegion = false;
    public String push = "";
    public boolean AlarmOut = false;
    public boolean alarm = false;

    public String timeBlock_0 = "";
    public String timeBlock_1 = "";
    public String timeBlock_2 = "";
    public String timeBlock_3 = "";
    public String timeBlock_4 = "";
    public String timeBlock_5 = "";
    public String timeBlock_6 = "";
    public List<Region> regionList = null;

    public List<PTZAction> ptzList = null;

    public boolean fullScreen = false;

    /**
     * Both masks default to "1" rather than empty, so an object that is never filled still carries
     * that value.
     */
    public String snapshotMask = "1";
    public String recordMask = "1";

    public boolean ptz = false;

    @Override
    public String toString() {
        // Joins the flags, sensitivity and seven time blocks with no separators, so enable=true,
        // senstive="2" and the rest false or empty gives "true2falsefalsefalsefalsefalse". The
        // region list, PTZ list, masks and push are left out.
        return enable + senstive + mail + ftp + snapshot + record + allday + timeBlock_0 + timeBlock_1 + timeBlock_2 + timeBlock_3 + timeBlock_4 + timeBlock_5
                + timeBlock_6;
    }

    /**
     * Region corners and ID are kept as Strings exactly as received, so any numeric use needs
     * parsing by the caller.
     */
    public static class Region{
        public String TopLeftX;
        public String TopLeftY;

        public String BottomRightX;
        public String BottomRightY;

        public String ID;
    }

    public static class PTZAction{
        public String ChannelID;
        public String ActionName;

        public String ActionNum;
    }
}
