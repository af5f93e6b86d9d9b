/*
 * Loads one channel's motion-detection settings and its 12-row motion grid from a device, lets the
 * user edit them, and writes them back in two steps. sendCmd asks for the Motion config, and
 * handleMotion then requests the region list when move is set. handleReceiver parses that reply
 * into mRegions, and string2Set unpacks it into dateSet. save rebuilds the seven time blocks from
 * adapter.recordmap and puts the Motion config. Only when that reply has status "0" and mRegions
 * was loaded does handleResponseStatus pack dateSet back into rows and put RegionsV2. dateSet is
 * the state shared by the grid dialog, string2Set and set2String.
 */
package com.velleno.hiai.fragment.regional;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPictures;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.MOVE_REGIONSV2;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.CustomNewRectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegionalProtectionMotionFragment extends RegionalProtectionMultichannelFragment {
    /**
     * Selected grid cells as XYLocation(column, row). string2Set fills it from the device reply,
     * the dialog's confirm button replaces it, and set2String reads it when saving.
     */
    protected Set<CustomNewRectView.XYLocation> dateSet = new HashSet<>();
    protected CustomNewRectView rectView;
    /**
     * Last parsed region list. It stays null until a MotionRegionListV2 reply parses. While it is
     * null, save stops after the Motion step and shows a failure toast.
     */
    protected MOVE_REGIONSV2 mRegions;

    /**
     * Passes the capability and channel through the fragment arguments under the keys "cap" and
     * "curChannel".
     */
    public static RegionalProtectionMotionFragment newInstance(DEV_CAP cap, int curChannel) {
        LogUtils.e("rzk", "RegionalProtectionMotionFragment newInstance()");
        RegionalProtectionMotionFragment fragment = new RegionalProtectionMotionFragment();
        Bundle args = new Bundle();
        args.putSerializable("cap", cap);
        args.putInt("curChannel", curChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleReceiver(String url, String xml) {
        // The parent runs first so its handling of other replies still happens. Only the
        // "MotionRegionListV2" tag, the one requested in handleMotion, is handled here.
        super.handleReceiver(url, xml);
        if (TextUtils.equals(url, "MotionRegionListV2")) {
            mRegions = XmlUtils.parseMoveRegionsV2(xml);
            // A reply that fails to parse leaves mRegions null and dateSet as it was.
            if (mRegions != null) {
                handleMotionRegionListV2();
            }
            return;
        }
    }

    @Override
    protected void sendCmd() {
        LogUtils.e("rzk", "RegionalProtectionMotionFragment sendCmd() mCurChannel: " + mCurChannel);
        // The reply comes back tagged "Motion".
        CmdPictures.getMotion(mDeviceInfo.getDid(), mCurChannel, "Motion");
    }

    @Override
    protected void save() {
        showDialog();
        // The time blocks are rebuilt from the schedule grid before serializing, so the put
        // carries the user's current edits. The regions are sent later, from handleResponseStatus.
        initProtectionTimeData();
        CmdPictures.putMotion(mDeviceInfo.getDid(), mCurChannel, PutXMLString.getAlarmMoveXml(move), "ResponseStatus");
    }

    @Override
    protected void handleResponseStatus(RESPONSESTATUS data) {
        // The regions URL also contains "Motion", so the first step is told apart by excluding
        // "/Motion/RegionsV2". Both branches return, so a reply is never handled twice.
        if (data.requestURL.contains("Motion") && !data.requestURL.contains("/Motion/RegionsV2")) {
            if ("0".equals(data.statusCode) && mRegions != null) {
                // Rewrites every row of mRegions from dateSet before it is serialized. The dialog
                // stays open until the second reply arrives.
                set2String();
                CmdPictures.putMotionRegionsV2(mDeviceInfo.getDid(), mCurChannel, PutXMLString.getMove_RegionsXml(mRegions), "ResponseStatus");
            } else {
                dismissDialog();
                showToast(R.string.save_failed);
            }
            return;
        }
        // Second step: this reply alone decides the success toast and closes the dialog.
        if (data.requestURL.contains("/Motion/RegionsV2")) {
            dismissDialog();
            if ("0".equals(data.statusCode)) {
                showToast(R.string.save_ok);
            } else {
                showToast(R.string.save_failed);
            }
            return;
        }
    }

    /**
     * Copies the single timeData string into all seven day blocks and returns null in every case,
     * including when move is null.
     */
    public String map2String() {
        if (move == null) return null;
        move.timeBlock_0 = timeData;
        move.timeBlock_1 = timeData;
        move.timeBlock_2 = timeData;
        move.timeBlock_3 = timeData;
        move.timeBlock_4 = timeData;
        move.timeBlock_5 = timeData;
        move.timeBlock_6 = timeData;
        return null;
    }

    @Override
    protected void handleMotion() {
        // The region list is requested only once a Motion config exists. initConfig is called
        // either way, but it returns early without cap and move.
        if (move!= null) {
            CmdPictures.getMotionRegionsV2(mDeviceInfo.getDid(), mCurChannel, "MotionRegionListV2");
        }
        initConfig();
    }

    @Override
    protected void initConfig() {
        if (cap == null || move == null) return;

        // Fills the detection, trigger and protection-time sections, then dismisses the base
        // dialog opened while loading.
        showDefault(false);
        //detection
        initDetection();

        //trigger
        initTrigger();

        //protection time
        initProtectionTime();
        dismissBaseDialog();
    }

    @Override
    protected void initProtectionTime() {
        LogUtils.e("rzk", "move.allday: " + move.allday);
        // allday maps to spinner position 0 and a weekly schedule to position 1. The listener
        // writes the choice back and shows the week grid only when the schedule is not all day.
        spProtectionTime.setSelection((move.allday) ? 0 : 1);
        spProtectionTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                move.allday = position == 0;
                showProtectionTimeWeek(!move.allday);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // recordmap is cleared first so cells from an earlier load do not survive. Keys 0..6 of
        // getMap carry timeBlock_0..timeBlock_6 into getString2Map.
        adapter.recordmap.clear();
        getMap.put(0, move.timeBlock_0);
        getMap.put(1, move.timeBlock_1);
        getMap.put(2, move.timeBlock_2);
        getMap.put(3, move.timeBlock_3);
        getMap.put(4, move.timeBlock_4);
        getMap.put(5, move.timeBlock_5);
        getMap.put(6, move.timeBlock_6);
        for (Map.Entry<Integer, String> entry : getMap.entrySet()) {
            getString2Map(entry.getKey(), entry.getValue());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initProtectionTimeData() {
        List<RecordInfo> listM = new ArrayList<>();
        List<RecordInfo> listT = new ArrayList<>();
        List<RecordInfo> listW = new ArrayList<>();
        List<RecordInfo> listS = new ArrayList<>();
        List<RecordInfo> listD = new ArrayList<>();
        List<RecordInfo> listF = new ArrayList<>();
        List<RecordInfo> listSa = new ArrayList<>();
        // Keys of recordmap are grid positions, and key % 8 picks the day. Remainders 1..7 map to
        // timeBlock_0..timeBlock_6, and remainder 0 is skipped. Example: key 17 gives 17 % 8 = 1,
        // so it goes to listM and then timeBlock_0. Key 22 gives 6, so it goes to listF and then
        // timeBlock_5.
        for (Map.Entry<Integer, String> entry : adapter.recordmap.entrySet()) {
            int key = entry.getKey();
            if (key % 8 == 1) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listM.add(info);
            } else if (key % 8 == 2) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listT.add(info);
            }else if (key % 8 == 3) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listW.add(info);
            }else if (key % 8 == 4) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listS.add(info);
            }else if (key % 8 == 5) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listD.add(info);
            }else if (key % 8 == 6) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listF.add(info);
            }else if (key % 8 == 7) {
                RecordInfo info = new RecordInfo();
                info.position = key;
                info.type = entry.getValue();
                listSa.add(info);
            }
        }
        // Sorting hands list2String each day's entries in RecordInfo's natural order rather than
        // the map's iteration order.
        Collections.sort(listM);
        Collections.sort(listT);
        Collections.sort(listW);
        Collections.sort(listS);
        Collections.sort(listD);
        Collections.sort(listF);
        Collections.sort(listSa);

        // Each day block is replaced outright, so a day with no selected cells gets whatever
        // list2String returns for an empty list.
        move.timeBlock_0 = list2String(listM);
        move.timeBlock_1 = list2String(listT);
        move.timeBlock_2 = list2String(listW);
        move.timeBlock_3 = list2String(listS);
        move.timeBlock_4 = list2String(listD);
        move.timeBlock_5 = list2String(listF);
        move.timeBlock_6 = list2String(listSa);
    }

    @Override
    protected void showDetectionSwitch() {
        // The human-detection row is hidden here. The switch reads and writes move.enable
        // directly, so a toggle takes effect on the next save.
        llHumanDetection.setVisibility(View.GONE);
        swMotionDetection.setChecked(move.enable);
        swMotionDetection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                move.enable = isChecked;
            }
        });
    }

    @Override
    protected void initTrigger() {
        // Motion has no trigger section here, so the row is hidden.
        llTrigger.setVisibility(View.GONE);
    }

    protected void handleMotionRegionListV2() {
        string2Set();
    }

    @Override
    protected void clickRegional() {
        showAreaDialog();
    }

    private void showAreaDialog() {
        // The dialog can be closed by confirm, by back, or by touching outside. The last two go
        // through the cancel listener.
        CustomDialog dialog = new CustomDialog(mActivity, R.style.CommonDialogStyle, R.layout.dialog_move_area);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        rectView = dialog.findViewById(R.id.dialog_move_view);
        // The view is seeded with the current selection. The fragment's dateSet is rewritten from
        // the view's set only when the confirm button is tapped.
        rectView.setDateSet(dateSet);
        Monitor monitor = dialog.findViewById(R.id.dialog_move_monitor);
        monitor.setDID(mDeviceInfo.getDid());
        // Live video of this channel plays under the grid so cells can be matched to the picture.
        // It is stopped on both the confirm path and the cancel path.
        DeviceUtils.startPlay(monitor, mCurChannel);
        TextView tvClear = dialog.findViewById(R.id.dialog_move_clear);
        TextView tvAll = dialog.findViewById(R.id.dialog_move_all);
        TextView tvSure = dialog.findViewById(R.id.dialog_move_sure);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rectView.clearSet();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rectView.putAllSet();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before addAll makes the confirmed selection replace the old one instead
                // of merging with it.
                dateSet.clear();
                dateSet.addAll(rectView.getDateSet());
                // The video is stopped explicitly because dismiss does not run the cancel
                // listener.
                DeviceUtils.closeSingleVideo(monitor, mDeviceInfo.getChannelSize(), mDeviceInfo.isOpenMask());
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DeviceUtils.closeSingleVideo(monitor, mDeviceInfo.getChannelSize(), mDeviceInfo.isOpenMask());
            }
        });
    }

    /**
     * Rows RegionX_0..RegionX_11 are grid rows 0..11, and each character is one column. Each '1'
     * adds XYLocation(column, row). Example: RegionX_2 = "0011000000000000" adds (2,2) and (3,2).
     * Row length is not checked, and a null row or a non-digit character throws.
     */
    private void string2Set() {
        dateSet.clear();
        for (int i = 0; i < 12; i++) {
            String indexY = "";
            if (i == 0) {
                indexY = mRegions.RegionX_0;
            } else if (i == 1) {
                indexY = mRegions.RegionX_1;
            } else if (i == 2) {
                indexY = mRegions.RegionX_2;
            } else if (i == 3) {
                indexY = mRegions.RegionX_3;
            } else if (i == 4) {
                indexY = mRegions.RegionX_4;
            } else if (i == 5) {
                indexY = mRegions.RegionX_5;
            } else if (i == 6) {
                indexY = mRegions.RegionX_6;
            } else if (i == 7) {
                indexY = mRegions.RegionX_7;
            } else if (i == 8) {
                indexY = mRegions.RegionX_8;
            } else if (i == 9) {
                indexY = mRegions.RegionX_9;
            } else if (i == 10) {
                indexY = mRegions.RegionX_10;
            } else if (i == 11) {
                indexY = mRegions.RegionX_11;
            }
            // Digits other than 1 are read but add nothing.
            for (int j = 0; j < indexY.length(); j++) {
                String s = indexY.charAt(j) + "";
                int value = Integer.parseInt(s);
                if (1 == value) {
                    dateSet.add(new CustomNewRectView.XYLocation(j, i));
                }
            }
        }
    }

    private void set2String() {

        // Every row is reset to sixteen zeros so deselected cells are cleared. An empty dateSet
        // therefore sends an all-zero grid.
        mRegions.RegionX_0 = "0000000000000000";
        mRegions.RegionX_1 = "0000000000000000";
        mRegions.RegionX_2 = "0000000000000000";
        mRegions.RegionX_3 = "0000000000000000";
        mRegions.RegionX_4 = "0000000000000000";
        mRegions.RegionX_5 = "0000000000000000";
        mRegions.RegionX_6 = "0000000000000000";
        mRegions.RegionX_7 = "0000000000000000";
        mRegions.RegionX_8 = "0000000000000000";
        mRegions.RegionX_9 = "0000000000000000";
        mRegions.RegionX_10 = "0000000000000000";
        mRegions.RegionX_11 = "0000000000000000";

        if (dateSet.size() == 0) {
            return;
        }
        // Each location sets one character of its row. A row index outside 0..11 matches no branch
        // and is ignored.
        for (CustomNewRectView.XYLocation loc : dateSet) {
            if (loc.indexY == 0) {
                mRegions.RegionX_0 = handleStringByIndex(mRegions.RegionX_0, loc.indexX);
            } else if (loc.indexY == 1) {
                mRegions.RegionX_1 = handleStringByIndex(mRegions.RegionX_1, loc.indexX);
            } else if (loc.indexY == 2) {
                mRegions.RegionX_2 = handleStringByIndex(mRegions.RegionX_2, loc.indexX);
            } else if (loc.indexY == 3) {
                mRegions.RegionX_3 = handleStringByIndex(mRegions.RegionX_3, loc.indexX);
            } else if (loc.indexY == 4) {
                mRegions.RegionX_4 = handleStringByIndex(mRegions.RegionX_4, loc.indexX);
            } else if (loc.indexY == 5) {
                mRegions.RegionX_5 = handleStringByIndex(mRegions.RegionX_5, loc.indexX);
            } else if (loc.indexY == 6) {
                mRegions.RegionX_6 = handleStringByIndex(mRegions.RegionX_6, loc.indexX);
            } else if (loc.indexY == 7) {
                mRegions.RegionX_7 = handleStringByIndex(mRegions.RegionX_7, loc.indexX);
            } else if (loc.indexY == 8) {
                mRegions.RegionX_8 = handleStringByIndex(mRegions.RegionX_8, loc.indexX);
            } else if (loc.indexY == 9) {
                mRegions.RegionX_9 = handleStringByIndex(mRegions.RegionX_9, loc.indexX);
            } else if (loc.indexY == 10) {
                mRegions.RegionX_10 = handleStringByIndex(mRegions.RegionX_10, loc.indexX);
            } else if (loc.indexY == 11) {
                mRegions.RegionX_11 = handleStringByIndex(mRegions.RegionX_11, loc.indexX);
            }
        }
    }

    /**
     * Returns str with the character at index set to '1'. It expects a 16-character string and an
     * index of 0..15, and any other index throws. Example: index 3 on all zeros gives
     * "0001000000000000". Setting an already set cell leaves the row unchanged.
     */
    private String handleStringByIndex(String str, int index) {
        String indexY = "";
        if (index == 0) {
            indexY = "1" + str.substring(1, 16);
        } else if (index == 15) {
            indexY = str.substring(0, 15) + "1";
        } else {
            indexY = str.substring(0, index) + "1" + str.substring(index + 1, 16);
        }
        return indexY;
    }
}
