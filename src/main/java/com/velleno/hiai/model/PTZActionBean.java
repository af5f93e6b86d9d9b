/*
 * One PTZ action entry that Gson fills from the keys named in @SerializedName. ChannelID arrives
 * as a string, while ActionNum is an int.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PTZActionBean implements Serializable {
    @SerializedName("ActionName")
    public String ActionName;
    @SerializedName("ActionNum")
    public int ActionNum;
    @SerializedName("ChannelID")
    public String ChannelID;
}
