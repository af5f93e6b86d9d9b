// Stands in for the camera vendor SDK's OBS_FILE (a cloud-storage clip fetched for playback).
package com.welteren.gcd10000.core.entity;

public class OBS_FILE {
}
