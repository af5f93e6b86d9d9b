/*
 * Region, schedule, people and motion settings of one recorder channel. sendCmd issues four reads,
 * and initConfig builds the page only once the capability and all four replies are held, then
 * closes both its own loading dialog and the parent's. The schedule is a 192-cell grid kept in
 * adapter.recordmap. initProtectionTime fills the grid from the seven TimeBlock strings, and
 * initProtectionTimeData writes the grid back into them through gridToBlocks.
 */
package com.velleno.hiai.fragment.regional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdAlarm;
import com.velleno.hiai.cmd.CmdPictures;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.UIUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域布防 of one recorder channel with polygon regions, shown inside
 * BaseRegionalProtectionMultichannelFragment. The schedule is edited on a week grid: 24 rows of an
 * hour label and seven day cells (Monday first), cell key = hour * 8 + day + 1.
 */
public class RegionalProtectionMultichannelFragment extends RegionalProtectionFragment {
    /**
     * The recordmap value of a switched-on cell; any other value, or no entry at all, means off.
     */
    protected static final String ACTIVE = "move";
    protected WeekAdapter adapter;
    /** TimeBlock string per day index 0..6, as read from the device. */
    protected Map<Integer, String> getMap = new HashMap<>();

    /**
     * The arguments outlive fragment recreation and are read back in initView.
     */
    public static RegionalProtectionMultichannelFragment newInstance(DEV_CAP cap, int curChannel) {
        RegionalProtectionMultichannelFragment fragment = new RegionalProtectionMultichannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("cap", cap);
        args.putInt("curChannel", curChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.initView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            cap = (DEV_CAP) getArguments().getSerializable("cap");
            // Falls back to channel 1 when no channel was passed.
            mCurChannel = getArguments().getInt("curChannel", 1);
        }
        // The schedule is edited here rather than in AlarmTimeActivity.
        vProtectionTime.setVisibility(View.GONE);
        // getShortWeekdays is 1-based with Sunday at index 1, so the header runs blank (over the
        // hour labels), Monday (2) to Saturday (7), then Sunday (1).
        String[] days = new DateFormatSymbols().getShortWeekdays();
        gvWeek.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item,
                new String[]{"", days[2], days[3], days[4], days[5], days[6], days[7], days[1]}));
        adapter = new WeekAdapter(inflater.getContext());
        gvRecord.setAdapter(adapter);
        return view;
    }

    /** Reads the channel's region, schedule, people and motion settings; cap came with the arguments. */
    @Override
    protected void sendCmd() {
        // This dialog stays up until dismissBaseDialog runs from initConfig.
        showDialog(true);
        CmdAlarm.getPolygonConfig(mDeviceInfo.getDid(), mCurChannel, POLYGON_CONFIG);
        CmdAlarm.getPolygonSchedule(mDeviceInfo.getDid(), mCurChannel, POLYGON_DETECT_PLAN);
        CmdPictures.getPeopleDetect(mDeviceInfo.getDid(), mCurChannel, PEOPLE_DETECT);
        CmdPictures.getMotion(mDeviceInfo.getDid(), mCurChannel, MOTION);
    }

    @Override
    protected void initConfig() {
        // Returns until all five are non-null, so the page is built from a complete set only.
        if (cap == null || mPolygonConfig == null || mPolygonDetectPlan == null || move == null || people == null) {
            return;
        }
        showDefault(false);
        super.initConfig();
        dismissBaseDialog();
    }

    @Override
    protected void initProtectionTime() {
        // Row 0 means all day and row 1 means by schedule.
        spProtectionTime.setSelection(mPolygonDetectPlan.AllDay ? 0 : 1);
        spProtectionTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPolygonDetectPlan.AllDay = position == 0;
                // The week grid shows only for a schedule.
                showProtectionTimeWeek(!mPolygonDetectPlan.AllDay);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Cleared first, so cells from an earlier load cannot stay switched on.
        adapter.recordmap.clear();
        getMap.put(0, mPolygonDetectPlan.TimeBlockList.TimeBlock0);
        getMap.put(1, mPolygonDetectPlan.TimeBlockList.TimeBlock1);
        getMap.put(2, mPolygonDetectPlan.TimeBlockList.TimeBlock2);
        getMap.put(3, mPolygonDetectPlan.TimeBlockList.TimeBlock3);
        getMap.put(4, mPolygonDetectPlan.TimeBlockList.TimeBlock4);
        getMap.put(5, mPolygonDetectPlan.TimeBlockList.TimeBlock5);
        getMap.put(6, mPolygonDetectPlan.TimeBlockList.TimeBlock6);
        for (Map.Entry<Integer, String> entry : getMap.entrySet()) {
            getString2Map(entry.getKey(), entry.getValue());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initProtectionTimeData() {
        // The reverse of initProtectionTime: each day's cells become one string again.
        List<String> blocks = gridToBlocks();
        mPolygonDetectPlan.TimeBlockList.TimeBlock0 = blocks.get(0);
        mPolygonDetectPlan.TimeBlockList.TimeBlock1 = blocks.get(1);
        mPolygonDetectPlan.TimeBlockList.TimeBlock2 = blocks.get(2);
        mPolygonDetectPlan.TimeBlockList.TimeBlock3 = blocks.get(3);
        mPolygonDetectPlan.TimeBlockList.TimeBlock4 = blocks.get(4);
        mPolygonDetectPlan.TimeBlockList.TimeBlock5 = blocks.get(5);
        mPolygonDetectPlan.TimeBlockList.TimeBlock6 = blocks.get(6);
    }

    /** One TimeBlock string per day, built from the grid cells in hour order. */
    protected List<String> gridToBlocks() {
        List<List<RecordInfo>> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            days.add(new ArrayList<>());
        }
        // Walks all 192 keys and skips the label keys (multiples of 8). key % 8 - 1 is the day,
        // e.g. key 19 is hour 2, day 2 (Wednesday).
        for (int key = 0; key < adapter.getCount(); key++) {
            if (key % 8 != 0) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = adapter.recordmap.get(key);
                days.get(key % 8 - 1).add(info);
            }
        }
        List<String> blocks = new ArrayList<>();
        for (List<RecordInfo> day : days) {
            // Sorting by key puts each day's cells in hour order, so character pair n of the
            // string stands for hour n.
            Collections.sort(day);
            // Each day has 24 cells, so each string is 48 characters long.
            blocks.add(list2String(day));
        }
        return blocks;
    }

    /**
     * Marks the hours a TimeBlock string switches on: two characters per hour, a '1' in the first
     * one marks it. Day 0 goes to column 1.
     */
    protected void getString2Map(int day, String block) {
        if (block == null) {
            return;
        }
        // Stops at hour 24 or at the end of the string, so a short string leaves the later hours
        // off. Only the first character of each pair is read: "10" counts as on. For example,
        // "0011" on day 0 switches on key 9 (hour 1).
        for (int hour = 0; hour < 24 && hour * 2 < block.length(); hour++) {
            if (block.charAt(hour * 2) == '1') {
                // Hours that are off get no entry, which the adapter draws as off.
                adapter.recordmap.put(hour * 8 + day + 1, ACTIVE);
            }
        }
    }

    /** Two characters per hour: "11" when the cell is on, "00" otherwise. */
    protected String list2String(List<RecordInfo> list) {
        StringBuilder result = new StringBuilder();
        for (RecordInfo info : list) {
            // A cell that was never touched has a null type and writes "00".
            result.append(ACTIVE.equals(info.type) ? "11" : "00");
        }
        return result.toString();
    }

    protected void showProtectionTimeWeek(boolean show) {
        UIUtils.setVisibility(gvWeek, show);
        UIUtils.setVisibility(gvRecord, show);
    }

    /** Tells BaseRegionalProtectionMultichannelFragment that this channel has loaded. */
    protected void dismissBaseDialog() {
        dismissDialog();
        if (mActivity != null) {
            // Package-scoped, so only this app's receiver gets the signal to close the parent's
            // loading dialog.
            mActivity.sendBroadcast(new Intent(BaseRegionalProtectionMultichannelFragment.ACTION_DISMISS_BASE_LOADING_DIALOG)
                    .setPackage(mActivity.getPackageName()));
        }
    }

    protected class WeekAdapter extends BaseAdapter {
        /**
         * Grid key mapped to ACTIVE or "disable"; an absent key counts as off.
         */
        public Map<Integer, String> recordmap = new HashMap<>();
        private final LayoutInflater mInflater;

        WeekAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // 24 hour rows times 8 columns (one label and seven days) gives 192.
            return 192;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_grid_record, parent, false);
            }
            TextView tvTime = convertView.findViewById(R.id.item_gv_record_tv);
            ImageView ivRecord = convertView.findViewById(R.id.item_gv_record_iv);
            // Column 0 of each row is the hour label, e.g. position 24 shows "03:00".
            boolean label = position % 8 == 0;
            tvTime.setVisibility(label ? View.VISIBLE : View.GONE);
            ivRecord.setVisibility(label ? View.GONE : View.VISIBLE);
            if (label) {
                tvTime.setText(String.format("%02d:00", position / 8));
            } else {
                ivRecord.setBackgroundResource(ACTIVE.equals(recordmap.get(position)) ? R.color.window_frame_selected_color : R.color.white);
                // Re-set on every bind, because a recycled view may have belonged to another
                // position; a tap toggles the cell and redraws the grid.
                ivRecord.setOnClickListener(v -> {
                    recordmap.put(position, ACTIVE.equals(recordmap.get(position)) ? "disable" : ACTIVE);
                    notifyDataSetChanged();
                });
            }
            return convertView;
        }
    }

    protected static class RecordInfo implements Comparable<RecordInfo> {
        public int position;
        public String type;

        @Override
        public int compareTo(RecordInfo another) {
            // Orders cells by ascending grid key.
            return Integer.compare(position, another.position);
        }
    }
}
