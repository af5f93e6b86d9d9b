/*
 * Holds one time span as start and end values, plus an integer type and a record-type string. Only
 * the constructor that takes a String also builds the matching ZFTimeLine.TimeAlgorithm objects.
 * With the other two constructors, startTA and endTA stay null until their setters are called.
 */
package com.velleno.hiai.model;

import com.velleno.hiai.view.ZFTimeLine;

import java.io.Serializable;

public class RemoteFile implements Serializable {
    /**
     * These values are handed unchanged to TimeAlgorithm in the String constructor; their unit is
     * not fixed by this class.
     */
    private long startT;
    private long endT;
    private int type;
    /**
     * Starts as an empty string, so the constructors that skip it never leave it null.
     */
    public String recordType = "";
    /**
     * Null unless it is set through setStartTA or the String constructor.
     */
    private ZFTimeLine.TimeAlgorithm startTA;
    private ZFTimeLine.TimeAlgorithm endTA;

    public ZFTimeLine.TimeAlgorithm getEndTA() {
        return endTA;
    }

    public void setEndTA(ZFTimeLine.TimeAlgorithm endTA) {
        this.endTA = endTA;
    }

    public ZFTimeLine.TimeAlgorithm getStartTA() {
        return startTA;
    }

    public void setStartTA(ZFTimeLine.TimeAlgorithm startTA) {
        this.startTA = startTA;
    }

    public RemoteFile(long startT, long endT) {
        this.startT = startT;
        this.endT = endT;
    }

    public RemoteFile(long startT, long endT, int type) {
        this.startT = startT;
        this.endT = endT;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartT() {
        return startT;
    }

    public void setStartT(long startT) {
        this.startT = startT;
    }

    public long getEndT() {
        return endT;
    }

    public void setEndT(long endT) {
        this.endT = endT;
    }

    /**
     * The only constructor that fills startTA and endTA. Later calls to setStartT or setEndT do
     * not rebuild them, so the long values and the time objects can fall out of step.
     */
    public RemoteFile(long startT, long endT, String recordType) {
        this.startT = startT;
        this.endT = endT;
        this.recordType = recordType;
        startTA = new ZFTimeLine.TimeAlgorithm(startT);//创建
        endTA = new ZFTimeLine.TimeAlgorithm(endT);//创建
    }

    @Override
    public String toString() {
        return "RemoteFile{" +
                "startT=" + startT +
                ", endT=" + endT +
                '}';
    }


}
