/*
 * Holds one LoginStatus string behind a getter and setter; nothing here parses it.
 */
package com.velleno.hiai.model;

public class ChannalStatusInfo {

    /**
     * LoginStatus : 1 0:在线1:离线
     */

    private String LoginStatus;

    public String getLoginStatus() {
        return LoginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        LoginStatus = loginStatus;
    }
}
