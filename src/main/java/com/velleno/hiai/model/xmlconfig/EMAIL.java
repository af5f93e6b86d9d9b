package com.velleno.hiai.model.xmlconfig;

/**
 * Alarm e-mail setting (EMail). smtpTLS is one of NONE, SSL, TLS, STARTTLS; interval is in minutes.
 */
public class EMAIL implements java.io.Serializable {
    public boolean enable;
    public String smtpTLS;
    public String smtpPort;
    public String smtpServer;
    public String senderAdd;
    public String senderPwd;
    public String topic;
    public String message;
    public boolean img;
    public String receiver1;
    public String receiver2;
    public String receiver3;
    public int interval;
}
