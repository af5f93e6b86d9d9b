/*
 * One line of overlay text: its content, x/y position, enable flag and ID, each mapped by Gson to
 * the key named in its annotation.
 */
package com.velleno.hiai.model.xmlconfig;

import com.google.gson.annotations.SerializedName;

public class OSDBean
{


    @SerializedName("Text")
    public        String  Text;
    @SerializedName("x")
    public        int     x;
    @SerializedName("y")
    public        int     y;
    @SerializedName("Enable")
    public        boolean Enable;
    @SerializedName("ID")
    public        int     ID;
}
