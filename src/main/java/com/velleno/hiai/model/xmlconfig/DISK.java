package com.velleno.hiai.model.xmlconfig;

/**
 * One disk (SD card) of the device; capacities are in MB, as text.
 */
public class DISK {
    public String DiskID;
    public String DiskTypeName;
    public String TotalCapacity;
    public String AvailableCapacity;
    public String DiskStorageType;
    public String DiskStorageAttribute;
    public String PictureCapacityPercent;
    public String RecordCapacityPercent;
    public String DiskFormatStatus;
}
