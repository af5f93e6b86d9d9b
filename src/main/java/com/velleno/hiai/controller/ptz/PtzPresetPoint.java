package com.velleno.hiai.controller.ptz;

/**
 * PTZ preset point, ordered by position in descending order.
 */

public class PtzPresetPoint extends BasePTZBean implements Comparable<PtzPresetPoint> {
    public int position;
    public String name;
    //image link
    public String imgUrl;
    //device did
    public String did;
    //channel
    public int channel;
    //account
    public String account;
    //primary key id in db
    public long dbid;

    public PtzPresetPoint(int pos) {
        position = pos;
    }

    public PtzPresetPoint() {
    }

    /**
     * Selection flag. It does not affect ordering.
     */
    public boolean select;

    /**
     * Sorts by position, highest first. For example, positions 3 and 7 sort as 7, then 3.
     */
    @Override
    public int compareTo(PtzPresetPoint o) {
        return o.position - this.position;
    }
}
