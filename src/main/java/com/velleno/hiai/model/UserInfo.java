/*
 * Maps one user record from JSON. Every field, including UserLevel, is kept as a string under its
 * capitalized key.
 */
package com.velleno.hiai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("ID")
    public String ID;
    @SerializedName("UserName")
    public String UserName;
    @SerializedName("Password")
    public String Password;
    @SerializedName("UserLevel")
    public String UserLevel;
    @SerializedName("IPAddress")
    public String IPAddress;
    @SerializedName("MACAddress")
    public String MACAddress;
}
