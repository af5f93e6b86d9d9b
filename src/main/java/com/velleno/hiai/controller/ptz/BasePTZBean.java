package com.velleno.hiai.controller.ptz;

import java.io.Serializable;

/** Common root of the PTZ feature flags and preset points. */
public class BasePTZBean implements Serializable {
}
