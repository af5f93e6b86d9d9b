/*
 * Holds a stay time as text, starting as "0" until assigned.
 */
package com.velleno.hiai.kotlin.manager.bean;

public class PEOPLE_DETECT_STAY_TIME {

    public String StayTime = "0";

}
