/*
 * Holds seven time-block strings, each starting empty, and an all-day flag starting false; none of
 * the fields carry key annotations.
 */
package com.velleno.hiai.kotlin.manager.bean;

public class PEOPLE_TRACK_SCHEDULE {

    public String timeBlock_0 = "";
    public String timeBlock_1 = "";
    public String timeBlock_2 = "";
    public String timeBlock_3 = "";
    public String timeBlock_4 = "";
    public String timeBlock_5 = "";
    public String timeBlock_6 = "";
    public boolean allday = false;
}
