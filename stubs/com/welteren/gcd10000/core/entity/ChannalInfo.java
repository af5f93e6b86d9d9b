// Stands in for the camera vendor SDK's ChannalInfo (a device picked for an NVR channel).
package com.welteren.gcd10000.core.entity;

import java.io.Serializable;

public class ChannalInfo implements Serializable {
    private final String uid;

    public ChannalInfo(String uid) { this.uid = uid; }

    public String getUID() { return uid; }
}
