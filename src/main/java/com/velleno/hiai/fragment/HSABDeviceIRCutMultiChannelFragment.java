package com.velleno.hiai.fragment;

/**
 * 日夜切换 of multi-channel recorders (TAG_IRCUT); the header channel list calls onChannelClicked.
 */
public class HSABDeviceIRCutMultiChannelFragment extends DeviceIRCutMultiChannelFragment {
}
