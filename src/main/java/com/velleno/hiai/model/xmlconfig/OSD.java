/*
 * Groups three overlay settings (a name, a time and a bad-air indicator), each with an enable flag
 * and an X/Y position. toString flattens all three into one colon-separated string.
 */
package com.velleno.hiai.model.xmlconfig;

public class OSD {
    public static class DisplayName{
        public boolean enable;
        public int posX;
        public int posY;

        public String name;
    }

    public static class DisplayBadAir{
        public boolean enable;
        public int posX;
        public int posY;
    }

    public static class DisplayTime{
        public boolean enable;
        public int posX;
        public int posY;
    }

    public DisplayTime displayTime;
    public DisplayName displayName;

    public DisplayBadAir displayAir;

    @Override
    public String toString(){
        // The bad-air block is optional: when it is null its part stays empty and the result ends
        // with a trailing colon.
        String badString = "";
        if(displayAir != null){
            badString = displayAir.enable + ":" + displayAir.posX + ":" + displayAir.posY;
        }
        // displayName and displayTime are dereferenced without checks, so either being null throws
        // NullPointerException. For example, name "Cam" at (10,20) enabled and time disabled at
        // (0,0), with no air block, gives "true:Cam:10:20:false:0:0:".
        return displayName.enable + ":"+ displayName.name+":" + displayName.posX +":"+ displayName.posY+":"+displayTime.enable + ":" + displayTime.posX + ":" + displayTime.posY + ":"+badString;
    }
}
