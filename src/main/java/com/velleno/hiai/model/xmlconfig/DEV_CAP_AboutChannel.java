package com.velleno.hiai.model.xmlconfig;

/**
 * Capabilities of one channel of a recorder (the per-channel DeviceCap answer, read as JSON).
 */
public class DEV_CAP_AboutChannel implements java.io.Serializable {
}
