/*
 * Gson target whose fields are all Strings, so a JSON true or 0 arrives as the text true or 0 and
 * callers must parse it.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

public class BASIC {

    /**
     * NoiseReduce : true
     * BLC : true
     * powerLineFrequencyMode : true
     * powerLineFrequencyStrength : 0
     */

    @SerializedName("NoiseReduce")
    public String noiseReduce;                //降噪
    @SerializedName("BLC")
    public String blc;                        //BLC强光抑制
    @SerializedName("powerLineFrequencyMode")
    public String powerLineFrequencyMode;         //电力线频率模式（抗频闪）

    /**
     * FlipMode and WDR are mapped although the sample above lacks them; a missing key leaves the
     * field null.
     */
    @SerializedName("FlipMode")
    public String flipMode;              //镜头翻转
    @SerializedName("WDR")
    public String wdr;              //宽动态

    @SerializedName("powerLineFrequencyStrength")
    public String powerLineFrequencyStrength;           //电力线频率强度
}
