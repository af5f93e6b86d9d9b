package com.velleno.hiai.utils;

import java.util.Random;

public class MacAddressUtil {
    /**
     * Builds an id string from a random number, the current time and the Random instance's hash code.
     */
    public static String getUUID() {
        Random rand = new Random();
        // Length varies, and minus signs can appear because nextInt and hashCode may be negative.
        return "" + rand.nextInt() + System.currentTimeMillis() + rand.hashCode();
    }
}
