/*
 * Alarm output state, kept in its one field as the device's text.
 */
package com.velleno.hiai.model.xmlconfig;

public class ALARM_OUT_STATE {
    public String State;
}
