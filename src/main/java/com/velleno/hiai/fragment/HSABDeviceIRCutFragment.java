package com.velleno.hiai.fragment;

/**
 * 日夜切换 of single-channel cameras (TAG_IRCUT); the header save icon calls callback().
 */
public class HSABDeviceIRCutFragment extends DeviceIRCutFragment {
}
