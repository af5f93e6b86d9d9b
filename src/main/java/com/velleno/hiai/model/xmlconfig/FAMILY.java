package com.velleno.hiai.model.xmlconfig;

/**
 * One known face of the family list; imgUri is ImageName made usable as a file name.
 */
public class FAMILY {
    public int ItemIndex;
    public String PersonName;
    public String ImageName;
    public String Remark;
    public String imgUri;
}
