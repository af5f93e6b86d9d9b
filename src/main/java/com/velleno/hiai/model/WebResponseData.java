/*
 * Carries a reply matched by callbackId, with a success flag and a data object whose only field is
 * a result string.
 */
package com.velleno.hiai.model;

public class WebResponseData {

    public String callbackId;
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public String result;
    }
}
