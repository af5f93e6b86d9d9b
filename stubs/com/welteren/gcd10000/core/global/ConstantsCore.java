// Stands in for the camera vendor SDK's ConstantsCore (buffer sizes the app sets at start).
package com.welteren.gcd10000.core.global;

public class ConstantsCore {
    public static long lMaxMemory;
    public static long lMaxVideoBuff;
}
