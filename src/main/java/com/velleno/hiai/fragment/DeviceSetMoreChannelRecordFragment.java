package com.velleno.hiai.fragment;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;

/**
 * 录像计划 of multi-channel recorders: the record page of the channel picked in the header list.
 */
public class DeviceSetMoreChannelRecordFragment extends DeviceSetRecordFragment implements DeviceConfigActivity.OnChannelSaveIVClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_more_channel_record;
    }

    @Override
    public void callback(int position) {
        // Rows are 0-based, channels 1-based.
        if (curChannel != position + 1) {
            curChannel = position + 1;
            mSchedule = null;
            load();
        }
    }
}
