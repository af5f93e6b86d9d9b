package com.velleno.hiai.model.sub;

/**
 * A device's push subscription as kept under "<did>_sub": per agent a channel mask ('1' at index i
 * when channel i is subscribed, index 0 being the device itself) and the token it was made with.
 */
public class SubInfo {
    private String did = "";
    private String dps = "";
    private String dpsToken = "";
    private String fcm = "";
    private String fcmToken = "";
    private String thirdC = "";
    private String thirdCName = "";
    private String thirdCToken = "";

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDps() {
        return dps == null ? "" : dps;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }

    public String getDpsToken() {
        return dpsToken;
    }

    public void setDpsToken(String dpsToken) {
        this.dpsToken = dpsToken;
    }

    public String getFcm() {
        return fcm == null ? "" : fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getThirdC() {
        return thirdC == null ? "" : thirdC;
    }

    public String getThirdCName() {
        return thirdCName;
    }

    public String getThirdCToken() {
        return thirdCToken;
    }

    public boolean getDpsStatus() {
        return getDps().contains("1");
    }

    public boolean getFcmStatus() {
        return getFcm().contains("1");
    }

    public boolean getThirdCStatus() {
        return getThirdC().contains("1");
    }

    /**
     * The subscribed channels (mask positions after the device's own) of the agent in use, as a
     * comma list: "0101" gives "1,3".
     */
    public String getNvrSubChannel() {
        String mask = getDpsStatus() ? getDps() : getFcm();
        StringBuilder list = new StringBuilder();
        for (int i = 1; i < mask.length(); i++) {
            if (mask.charAt(i) == '1') {
                list.append(list.length() > 0 ? "," : "").append(i);
            }
        }
        return list.toString();
    }
}
