/*
 * Mutable row of the local media list. Equality and hash code depend only on did, so a set or list
 * lookup treats two entries for one device as the same item, whatever their file, time or
 * selection.
 */
package com.velleno.hiai.model;

import java.util.Objects;

/**
 * A device in the local media list, with its newest file; two entries of one device are equal.
 */
public class VideoFileModel {
    private String did;
    private String deviceName;
    private String fileName;
    private long lastModified;
    private boolean selected;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only did is compared. Two entries with null dids are also equal.
        return Objects.equals(did, ((VideoFileModel) o).did);
    }

    @Override
    public int hashCode() {
        // The hash code uses did alone, matching equals, so hash-based collections keep one entry
        // per device.
        return Objects.hashCode(did);
    }
}
