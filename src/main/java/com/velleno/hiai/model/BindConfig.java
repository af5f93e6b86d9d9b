/*
 * Holds two strings, SCode and SCodeValid, both defaulting to empty.
 */
package com.velleno.hiai.model;

public class BindConfig {
    public String SCode = "";

    public String SCodeValid = "";
}
