package com.velleno.hiai.model;

/**
 * Night light setting (NightLedInfo); Duration is how many seconds the light stays on.
 */
public class NightLedInfo {
    public boolean Enable;
    public int Duration;
}
