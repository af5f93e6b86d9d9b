package com.velleno.hiai.model;

/**
 * One function button under the live view; buttons are ordered by ascending order.
 */
public class LiveFuncInfo implements Comparable<LiveFuncInfo> {
    public int imgId;
    public int nameId;
    public String tag;
    public int order;
    public boolean isSel;

    @Override
    public int compareTo(LiveFuncInfo o) {
        return Integer.compare(order, o.order);
    }
}
