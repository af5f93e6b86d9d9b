/*
 * Popup, opened from a scene field, that lets the user choose one of six PTZ preset slots for a
 * device and save the choice. initData reads the stored preset points for the current account and
 * device, places them in six fixed slots shown as a three-column grid, and keeps the chosen slot
 * in mSelIndex. Save sends that index as XML through CmdWatchCarePreset and, on success, writes a
 * scene label onto the anchor view. The cancel button opens the device's live screen instead.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.ptz.PtzPresetPoint;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.kotlin.adapter.NursingPositionListAdapter;
import com.velleno.hiai.kotlin.base.BaseKtActivity;
import com.velleno.hiai.kotlin.cmd.CmdWatchCarePreset;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.view.component.ArrowNewView;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.ArrayList;
import java.util.List;

public class WatchCarePresetPopup extends BasePopupWindow {
    private final DeviceInfo dev;
    private final String mDid;
    private RecyclerView mListview;
    private final Handler mCmdHandler;
    private final CmdManager mCmdManager;
    /**
     * Zero-based slot index; it is both the first highlight and the value that save sends.
     */
    private int mSelIndex;
    private final ArrowNewView avScene;

    public WatchCarePresetPopup(Context context, View anchorView, String did, CmdManager cmdManager, Handler handler, int selIndex) {
        super(context, anchorView);
        mDid = did;
        mCmdManager = cmdManager;
        mCmdHandler = handler;
        mSelIndex = selIndex;
        // The anchor is cast, so it must be an ArrowNewView or the constructor throws
        // ClassCastException.
        avScene = (ArrowNewView) anchorView;
        dev = FList.getInstance().getDevice(did);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_watch_care_preset;
    }

    @Override
    protected void initData() {
        setTitle(mContext.getString(R.string.nursing_position));
        setSaveText(R.string.save);
        setCancelText(R.string.go_set_scene);
        mListview = findViewById(R.id.listview);
        // Three columns over six slots give two rows.
        mListview.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL,false));
        getPtzPresetList();
    }

    private void getPtzPresetList() {
        String account = DeviceUtils.getAccount(mContext);
        DatabaseManager mDbManager = new DatabaseManager(mContext);
        List<PtzPresetPoint> ptzList = mDbManager.getPtzList(account, mDid);
        initPtzPresetList(ptzList);
    }

    private void initPtzPresetList(List<PtzPresetPoint> ptzPresetPoints) {
        List<PtzPresetPoint> ptzPresetPointList = new ArrayList<>();

        // One placeholder per slot, so positions 0 to 5 exist even when nothing is stored.
        for (int i = 0; i < 6; i++) {
            ptzPresetPointList.add(i, new PtzPresetPoint(i));
        }

        // A stored point replaces the placeholder at its position. Points outside 0 to 5 are
        // dropped, and when two share a position the later one in the list wins.
        for (int j = 0; j < 6; j++) {
            for (PtzPresetPoint p : ptzPresetPoints) {
                if (p.position == j) {
                    ptzPresetPointList.set(j, p);
                }
            }
        }

        // Only the slot at mSelIndex can be marked, and only if it has an image URL; an index
        // outside 0 to 5 leaves every slot unmarked.
        for (int i = 0; i < ptzPresetPointList.size(); i++) {
            if (i == mSelIndex) {
                ptzPresetPointList.get(i).select = !TextUtils.isEmpty(ptzPresetPointList.get(mSelIndex).imgUrl);
            } else {
                ptzPresetPointList.get(i).select = false;
            }
        }

        NursingPositionListAdapter adapter = new NursingPositionListAdapter(mContext, ptzPresetPointList);
        // This listener only refreshes the grid and records the tapped position, which save uses
        // later.
        adapter.setOnItemClickListener((view, ptzPresetPoint, position) -> {
            adapter.notifyDataSetChanged();
            mSelIndex = position;
        });
        mListview.setAdapter(adapter);
    }

    @Override
    protected void onSaveClicked() {
        // Super runs first and then the command is sent.
        super.onSaveClicked();
        save();
    }

    private void save() {
        // The index is sent as its decimal string, so slot 2 becomes "2".
        String xmlConfig = PutXMLString.getWatchCarePreset(mSelIndex + "");
        CmdWatchCarePreset cmdSmartLock = new CmdWatchCarePreset(mCmdManager);
        // Both callbacks cast mContext to BaseKtActivity, so the popup has to be shown from such
        // an activity.
        cmdSmartLock.putWatchCarePreset(mDid, 1, xmlConfig, new CmdSaveCallback() {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS mData, Intent intent) {
                ((BaseKtActivity) mContext).dismissCommonDialog();
                ((BaseKtActivity) mContext).showToast(R.string.modify_suc);
                dismissPopupWindow();
                // Index 0 clears the label. Any other index shows the scene text plus the 1-based
                // slot number, so index 2 shows that text followed by 3.
                if (mSelIndex > 0) {
                    avScene.setValue(mContext.getString(R.string.item_scene) + (mSelIndex + 1));
                } else {
                    avScene.setValue("");
                }
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS mData, Intent intent) {
                super.onSaveFailure(mData, intent);
                ((BaseKtActivity) mContext).dismissCommonDialog();
                ((BaseKtActivity) mContext).showToast(R.string.modify_fail);
            }
        });
    }

    @Override
    protected void onCancelClicked() {
        // Dual devices open DualLiveActivity and other devices open LiveOrBackActivity, with the
        // device id as "did". The popup is not dismissed here.
        Intent intent;
        if (DeviceUtils.isDualDevice(FList.getInstance().getDeviceInfoById(mDid))) {
            intent = new Intent(mContext, DualLiveActivity.class);
        } else {
            intent = new Intent(mContext, LiveOrBackActivity.class);
        }
        intent.putExtra("did", mDid);
        mContext.startActivity(intent);
    }

}
