// Stands in for the camera vendor SDK's SettingListener (app type flag).
package com.welteren.gcd10000.core;

public class SettingListener {
    public static int appType;
}
