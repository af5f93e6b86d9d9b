package com.velleno.hiai.model.xmlconfig;

/**
 * 4G card state; SignalVal is the signal level as text (negative when unknown).
 */
public class CFG_4GCARD {
    public String SignalVal;
}
