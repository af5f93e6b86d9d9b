/*
 * Immutable function entry whose public final fields are set only by the constructor. The two time
 * fields are kept as unparsed strings.
 */
package com.velleno.hiai.model;

/**
 * A server-side function entry.
 */
public class FunctionInfo {
    public final String fid;
    public final String function;
    public final String desc;
    public final String update_time;
    public final String create_time;

    public FunctionInfo(String fid, String function, String desc, String update_time, String create_time) {
        this.fid = fid;
        this.function = function;
        this.desc = desc;
        this.update_time = update_time;
        this.create_time = create_time;
    }
}
