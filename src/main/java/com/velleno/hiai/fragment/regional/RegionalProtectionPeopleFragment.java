/*
 * Shows and edits the people detection setting of one channel. sendCmd asks the device for it.
 * initConfig works from cap and people and fills the switch and schedule views, doing nothing
 * while either is null. The switch and spinner listeners write straight into people. The week grid
 * is copied back into its seven time blocks only when save runs, just before people is turned into
 * XML and sent. The device's answer to that write arrives in handleResponseStatus, which reports
 * success or failure only for the people detection request.
 */
package com.velleno.hiai.fragment.regional;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPictures;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;

import java.util.List;

/**
 * 区域布防 of a recorder channel without polygon regions but with people detection: the switch,
 * sensitivity and week schedule of /Pictures/{ch}/PeopleDetect.
 */
public class RegionalProtectionPeopleFragment extends RegionalProtectionMultichannelFragment {

    /**
     * The capabilities and channel travel in the argument bundle, so they survive the system
     * re-creating the fragment.
     */
    public static RegionalProtectionPeopleFragment newInstance(DEV_CAP cap, int curChannel) {
        RegionalProtectionPeopleFragment fragment = new RegionalProtectionPeopleFragment();
        Bundle args = new Bundle();
        args.putSerializable("cap", cap);
        args.putInt("curChannel", curChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void sendCmd() {
        showDialog(true);
        CmdPictures.getPeopleDetect(mDeviceInfo.getDid(), mCurChannel, PEOPLE_DETECT);
    }

    @Override
    protected void initConfig() {
        if (cap == null || people == null) {
            return;
        }
        // The views are filled before dismissBaseDialog, so the loading dialog stays up until the
        // page shows the loaded values.
        showDefault(false);
        // The people areas are rectangles the region editor of this page does not draw.
        llProtectionRegional.setVisibility(View.GONE);
        initDetection();
        llTrigger.setVisibility(View.GONE);
        initProtectionTime();
        dismissBaseDialog();
    }

    @Override
    protected void showDetectionSwitch() {
        llHumanDetection.setVisibility(View.VISIBLE);
        llMotionDetection.setVisibility(View.GONE);
        // The switch state is set before the listener is attached, so loading the value does not
        // run the listener.
        swHumanDetection.setChecked(people.Enable);
        swHumanDetection.setOnCheckedChangeListener((buttonView, isChecked) -> people.Enable = isChecked);
    }

    @Override
    protected void initProtectionTime() {
        // Schedule_AllDay is text. "true" in any letter case, such as "TRUE", selects position 0
        // (all day). Any other value, null included, selects position 1 (weekly schedule).
        boolean allDay = "true".equalsIgnoreCase(people.Schedule_AllDay);
        spProtectionTime.setSelection(allDay ? 0 : 1);
        spProtectionTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores "true" and hides the week grid. Position 1 stores "false" and
                // shows the grid for editing.
                people.Schedule_AllDay = String.valueOf(position == 0);
                showProtectionTimeWeek(position != 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        adapter.recordmap.clear();
        String[] blocks = {people.Schedule_TimeBlock_0, people.Schedule_TimeBlock_1, people.Schedule_TimeBlock_2,
                people.Schedule_TimeBlock_3, people.Schedule_TimeBlock_4, people.Schedule_TimeBlock_5, people.Schedule_TimeBlock_6};
        // Day index 0 to 6 matches Schedule_TimeBlock_0 to Schedule_TimeBlock_6, so the grid rows
        // keep the device's day order.
        for (int day = 0; day < blocks.length; day++) {
            getMap.put(day, blocks[day]);
            getString2Map(day, blocks[day]);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initProtectionTimeData() {
        // gridToBlocks must return at least seven entries, one per day; fewer makes blocks.get
        // throw.
        List<String> blocks = gridToBlocks();
        people.Schedule_TimeBlock_0 = blocks.get(0);
        people.Schedule_TimeBlock_1 = blocks.get(1);
        people.Schedule_TimeBlock_2 = blocks.get(2);
        people.Schedule_TimeBlock_3 = blocks.get(3);
        people.Schedule_TimeBlock_4 = blocks.get(4);
        people.Schedule_TimeBlock_5 = blocks.get(5);
        people.Schedule_TimeBlock_6 = blocks.get(6);
    }

    @Override
    protected void save() {
        // Saving before the setting has been loaded does nothing and shows no dialog.
        if (people == null) {
            return;
        }
        showDialog();
        // The grid is copied into people before getPeopleXml runs. Without this step, schedule
        // edits would not reach the device.
        initProtectionTimeData();
        CmdPictures.putPeopleDetect(mDeviceInfo.getDid(), mCurChannel, PutXMLString.getPeopleXml(people), RESPONSE_STATUS);
    }

    @Override
    protected void handleResponseStatus(RESPONSESTATUS status) {
        dismissDialog();
        // A null status, or one for another request, only closes the dialog. Status code "0" means
        // the device accepted the write; anything else shows the failure toast.
        if (status != null && status.requestURL.contains(PEOPLE_DETECT)) {
            showToast("0".equals(status.statusCode) ? R.string.save_ok : R.string.save_failed);
        }
    }
}
