/*
 * Describes multi-line on-screen text: the OSD kind, a time-display block, a list of text lines
 * (OSDBean) and a list of bitmap entries. Fields without @SerializedName, such as OSDKind, OSDList
 * and osdBmpList, are matched by Gson using the field name itself.
 */
package com.velleno.hiai.model.xmlconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiLineOSD
{
    public String OSDKind;

    @SerializedName("DisplayTime")
    public DisplayTimeBean DisplayTime;

    public List<OSDBean> OSDList;

    public List<OSDBmpBean> osdBmpList;

    /**
     * Maps capitalised JSON keys onto lowercase fields, so the annotation values, not the field
     * names, must match the incoming keys.
     */
    public static class OSDBmpBean
    {
        @SerializedName("ID")
        public int    id;
        @SerializedName("OSDBmpBase64")
        public String osdBmpBase64;
        /**
         * The stated length is stored separately from the Base64 string and is not checked against
         * the string's actual length here.
         */
        @SerializedName("OSDBmpBase64Len")
        public int    osdBmpBase64Len;
        @SerializedName("FontSize")
        public int    fontSize;
        @SerializedName("BmpW")
        public int    bmpW;
        @SerializedName("BmpH")
        public int    bmpH;
    }

    /**
     * Position and enable flag for the time overlay, with coordinates given as ints.
     */
    public static class DisplayTimeBean
    {

        @SerializedName("Enable")
        public boolean Enable;
        @SerializedName("PosX")
        public int     PosX;
        @SerializedName("PosY")
        public int     PosY;
    }
}
