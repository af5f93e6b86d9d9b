/*
 * Describes one stored recording: its URL, type, indexes, duration, size, begin and end times, a
 * due-time string, and position counters. Numeric fields start at 0.
 */
package com.velleno.hiai.model.xmlconfig;

public class OBS_FILE {
    public int duration = 0;
    public long size = 0;
    public String indexes = "";
    public long endtime = 0;
    public String fileUrl = "";
    public long beginTime = 0;
    public String dueTime = "";
    public String type = "";
    public long pos = 0;
    public long i = 0;
    public long time = 0;
}
