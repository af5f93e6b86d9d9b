package com.velleno.hiai.model.xmlconfig;

/**
 * Holds update-server connection details (protocol, host, path, port and credentials), all kept as
 * Strings.
 */
public class UPDATE_SERVER {
    public String Protocol = "";

    public String HostIP = "";
    public String Path = "";
    public String Port = "";

    public String Username = "";
    public String Password = "";
}
