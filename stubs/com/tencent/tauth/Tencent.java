// Stand-in for the Tencent QQ open SDK's Tencent class: keeps the user's consent to the SDK's privacy terms.
package com.tencent.tauth;

public class Tencent {

    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
