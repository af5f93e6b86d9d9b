/*
 * Groups string constants; DeviceType holds the GLSP device type identifier.
 */
package com.velleno.hiai;

public class Const {
    public static class DeviceType {
        public static final String GLSP = "GLSP";
    }

}
