package com.velleno.hiai.model;

/**
 * Every field defaults to "", so absent values read as empty, not null.
 */
public class AppUpdateInfo {
    public String appVersion = ""; //版本号
    public String cn = ""; //简体中文提示文字
    public String tw = ""; //繁体中文提示文字
    public String en = ""; //英文提示文字
    public String download1 = ""; //apk下载地址
}
