package com.velleno.hiai.model.xmlconfig;

import java.io.Serializable;

/**
 * Describes an available firmware package by name, description, version, total size and English
 * and Chinese text. It is Serializable so that it can be passed through Java serialization.
 */
public class UPDATE_FIRMWARE implements Serializable {
    public String Name = "";
    public String Desc = "";
    public String Version = "";
    public String TotalSize = "";
    public String langEn = "";
    public String langCn = "";

    @Override
    public String toString() {
        // Wraps each value in single quotes, so Name "fw" and empty others print as
        // UPDATE_FIRMWARE{Name='fw', Desc='', ...}.
        return "UPDATE_FIRMWARE{" +
                "Name='" + Name + '\'' +
                ", Desc='" + Desc + '\'' +
                ", Version='" + Version + '\'' +
                ", TotalSize='" + TotalSize + '\'' +
                ", langEn='" + langEn + '\'' +
                ", langCn='" + langCn + '\'' +
                '}';
    }


}
