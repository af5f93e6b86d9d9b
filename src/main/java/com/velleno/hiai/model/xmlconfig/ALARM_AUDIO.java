package com.velleno.hiai.model.xmlconfig;

import java.io.Serializable;

/**
 * Audio alarm setting (AudioAlarm). Enable starts off; the other values are the device's text.
 */
public class ALARM_AUDIO implements Serializable {
    public boolean Enable;
    public String Type;
    public String Delay;
    public String Volume;
}
