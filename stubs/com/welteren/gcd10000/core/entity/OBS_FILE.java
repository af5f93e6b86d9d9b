// Stands in for the camera vendor SDK's OBS_FILE (a cloud-storage clip fetched for playback).
package com.welteren.gcd10000.core.entity;

import java.io.File;

public class OBS_FILE {
    public final File file;

    public OBS_FILE(File file) { this.file = file; }

    public boolean delete() { return file != null && file.delete(); }
}
