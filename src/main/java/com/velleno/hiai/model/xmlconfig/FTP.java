package com.velleno.hiai.model.xmlconfig;

/**
 * FTP upload setting; server is the IP address, mode PASV or PORT.
 */
public class FTP {
    public boolean enable;
    public String userName;
    public String server;
    public String port;
    public String contentMask;
    public String mode;
    public String file;
    public String status;
}
