/*
 * Wraps the RecordInfo string that Gson reads from the JSON key of the same name.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaybackMonth implements Serializable {

    @SerializedName("RecordInfo")
    public String RecordInfo;
}
