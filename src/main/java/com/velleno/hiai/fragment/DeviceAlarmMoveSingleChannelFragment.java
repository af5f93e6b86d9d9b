package com.velleno.hiai.fragment;

/**
 * 移动侦测 of single-channel cameras (TAG_MOVE): DeviceAlarmMoveFragment on channel 1, saved through
 * the header icon (callback()).
 */
public class DeviceAlarmMoveSingleChannelFragment extends DeviceAlarmMoveFragment {
}
