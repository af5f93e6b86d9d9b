// Stands in for the camera vendor SDK's NetworkVO (one network interface of a device: "wire"/"wireless"/"4G").
package com.welteren.gcd10000.core.entity;

import java.io.Serializable;

public class NetworkVO implements Serializable {
    private String type, mac, ip, netmask, gw, dns1, ssid;
    private boolean savePassword;

    public NetworkVO(String type, String mac, String ip, String netmask, String gw, String dns1, String ssid) {
        this.type = type;
        this.mac = mac;
        this.ip = ip;
        this.netmask = netmask;
        this.gw = gw;
        this.dns1 = dns1;
        this.ssid = ssid;
    }

    public String getType() { return type; }
    public String getMac() { return mac; }
    public String getIp() { return ip; }
    public String getNetmask() { return netmask; }
    public String getGw() { return gw; }
    public String getDns1() { return dns1; }
    public String getSsid() { return ssid; }
    public boolean isSavePassword() { return savePassword; }
    public void setSavePassword(boolean savePassword) { this.savePassword = savePassword; }
}
