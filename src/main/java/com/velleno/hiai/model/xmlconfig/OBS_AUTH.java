/*
 * Holds the endpoint, bucket and two key strings for object-storage access, all empty until set.
 */
package com.velleno.hiai.model.xmlconfig;

public class OBS_AUTH {
    public String endpoint = "";
    public String bucket = "";
    public String accesskey = "";
    public String secretkey = "";
}
