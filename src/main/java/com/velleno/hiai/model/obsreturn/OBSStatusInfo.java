/*
 * Both fields start null and have no setters, so getData and getEntries return null unless the
 * reader filled them.
 */
package com.velleno.hiai.model.obsreturn;

import java.util.ArrayList;

/**
 * Reply of the device-order-status call: {"code":200,"data":{"entries":[{did,status}]}}.
 */
public class OBSStatusInfo {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<EntriesBean> entries;

        public ArrayList<EntriesBean> getEntries() {
            return entries;
        }
    }
}
