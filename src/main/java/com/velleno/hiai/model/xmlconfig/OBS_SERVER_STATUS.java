/*
 * Records a server name, start and end time strings, and a boolean status that is false by
 * default.
 */
package com.velleno.hiai.model.xmlconfig;

public class OBS_SERVER_STATUS {
    public String serverName = "";
    public String startTime = "";
    public String endTime = "";

    public boolean status = false;
}
