// Stand-in for the camera vendor's ERP constants (com.welteren.erp.constants), with the member the app reads.
package com.welteren.erp.constants;

public class ErpConstants {
    /** The phone's id at the server: differs per install, as HttpConst.WELTEREN_MID. */
    public static String WELTEREN_MID = "android" + (int) (Math.random() * 10000);
}
