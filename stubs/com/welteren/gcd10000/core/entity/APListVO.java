// Stands in for the camera vendor SDK's APListVO (one Wi-Fi access point a device sees).
package com.welteren.gcd10000.core.entity;

import java.io.Serializable;

public class APListVO implements Serializable {
    private String ssid, signal, mac, type;
    private boolean savePassword, selected;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getSignal() { return signal; }
    public void setSignal(String signal) { this.signal = signal; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isSavePassword() { return savePassword; }
    public void setSavePassword(boolean savePassword) { this.savePassword = savePassword; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
