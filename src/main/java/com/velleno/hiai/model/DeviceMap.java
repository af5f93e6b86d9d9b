/*
 * Holds two private strings, ids and sortIds, with no accessors; the no-argument constructor
 * leaves both null.
 */
package com.velleno.hiai.model;

public class DeviceMap {
    private String ids;
    private String sortIds;

    public DeviceMap() {
    }

    public DeviceMap(String ids, String sortIds) {
        this.ids = ids;
        this.sortIds = sortIds;
    }
}
