/*
 * Holds light-warning settings from JSON: a mode as text, an integer delay and an enable flag.
 */
package com.velleno.hiai.kotlin.manager.bean;

import com.google.gson.annotations.SerializedName;

public class LightWarning {

    @SerializedName("LightMode")
    public String LightMode;
    @SerializedName("DelayTime")
    public int DelayTime;
    @SerializedName("Enable")
    public boolean Enable;
}
