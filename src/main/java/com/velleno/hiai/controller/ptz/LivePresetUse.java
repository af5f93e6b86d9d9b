/*
 * Drives the preset-list panel of a live PTZ popup. It loads stored preset points into a vertical
 * list and lets the user pick one or type a number, then send a use-preset command. It also
 * deletes presets one at a time or as a multi-selection. The constructor only stores the content
 * view, popup and database. initView must run before initData, because the listeners and the
 * adapter use the views it looks up. Every change to the shared point list is followed by
 * notifyDataSetChanged so the list on screen stays in step. Deleting a point removes its snapshot
 * file, its database row and the preset on the device.
 */
package com.velleno.hiai.controller.ptz;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.PtzPresetPointListAdapter;
import com.velleno.hiai.cmd.CmdPreset;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.controller.helper.PresetEditWrapper;
import com.velleno.hiai.controller.helper.PresetHelper;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.view.WifiCustomDialog;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.Collections;
import java.util.List;

public class LivePresetUse extends BaseLiveController {

    private int layoutId = R.layout.layout_live_preset_use;
    private View mContent;
    private BasePopupWindow mPopup;

    private EditText etInput;
    private PtzPresetPointListAdapter mAdapter;
    private RecyclerView rvPresetList;
    /**
     * Points currently shown. addPreset and deletePreset change this list and then push the change
     * to the adapter with notifyDataSetChanged.
     */
    private List<PtzPresetPoint> mList;
    private DatabaseManager db;

    private PtzPresetPoint mSelPoint;

    /**
     * Edit-mode toggles. Entering edit hides layoutEdit, Back and Sure and shows the select-all
     * bar and Delete; cancelling or confirming a multi-delete reverses this.
     */
    private View layoutEdit, btnEdit, layoutSelAll, btnCancel, btnSelAll;
    private View btnDelete, btnBack, btnSure;

    public LivePresetUse(View root, View view, DatabaseManager dbHelper, BasePopupWindow popup) {
        super(root);
        mContent = view;
        mPopup = popup;
        db = dbHelper;
    }

    @Override
    protected void initView() {
        etInput = mContent.findViewById(R.id.use_preset_point_number_edit);
        layoutEdit = mContent.findViewById(R.id.rl_edit);
        btnEdit = mContent.findViewById(R.id.linear_edit);
        layoutSelAll = mContent.findViewById(R.id.rl_select_all);
        btnCancel = mContent.findViewById(R.id.tv_cancel);
        btnSelAll = mContent.findViewById(R.id.tv_select_all);
        rvPresetList = mContent.findViewById(R.id.use_preset_point_list);
        btnBack = mContent.findViewById(R.id.use_preset_point_cancel_btn);
        btnSure = mContent.findViewById(R.id.use_preset_point_sure_btn);
        btnDelete = mContent.findViewById(R.id.btn_delete);
    }

    @Override
    protected void initData() {
        btnBack.setOnClickListener(view -> mPopup.dismissPopupWindow());
        btnSure.setOnClickListener(view -> usePreset());
        btnDelete.setOnClickListener(view -> showDelDialog());

        // Enter edit mode: swap the normal button row for the select-all bar and Delete, then tell
        // the adapter it is editing.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutEdit.setVisibility(View.GONE);
                layoutSelAll.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                mAdapter.setIsEdit(true);
            }
        });

        // Leave edit mode: restore the normal buttons and clear the selection before turning edit
        // off, so the next edit session starts with nothing selected.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutEdit.setVisibility(View.VISIBLE);
                layoutSelAll.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnBack.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                mAdapter.selectAll(false);
                mAdapter.setIsEdit(false);
            }
        });

        btnSelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.selectAll(true);
            }
        });

        // Every listener above calls mAdapter, so the adapter has to be built here before any of
        // them can fire.
        initRecyclerView();

        // Its back action closes the popup, the same as the Back button.
        new PresetEditWrapper(etInput)
                .setOnBackClickListener(() -> mPopup.dismissPopupWindow());
    }

    private void initRecyclerView() {
        // Preset points for the current device id, supplied by PresetHelper.
        mList = PresetHelper.getPresetList(mContext, mDid);
        rvPresetList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new PtzPresetPointListAdapter(mContext, mList);
        mAdapter.setOnItemActionListener(new PtzPresetPointListAdapter.OnItemActionListener() {
            @Override
            public void onItemSelect(PtzPresetPoint point) {
                // Tapping a row writes its position into the number field. usePreset reads only
                // that field, so a typed number and a tapped row take the same path.
                mSelPoint = point;
                etInput.setText("" + point.position);
            }

            @Override
            public void onItemDelete(PtzPresetPoint point) {
                showDeleteDialog(point);
            }
        });
        rvPresetList.setAdapter(mAdapter);
    }

    /**
     * Confirmation for a single point. The title is formatted with the point's name, and only the
     * OK button goes on to deletePreset.
     */
    private void showDeleteDialog(PtzPresetPoint point) {
        WifiCustomDialog.Builder wifiCustomDialog = new WifiCustomDialog.Builder(mContext);
        wifiCustomDialog.setTitle(String.format(mContext.getString(R.string.delete_preset_point_title), point.name));
        wifiCustomDialog.hideEdit();
        wifiCustomDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deletePreset(point);

            }
        });

        wifiCustomDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        wifiCustomDialog.create().show();
    }

    /**
     * Confirmation for deleting every point the adapter reports as selected. After the deletions
     * it returns the panel to normal mode, the same way the Cancel button does.
     */
    private void showDelDialog() {
        WifiCustomDialog.Builder wifiCustomDialog = new WifiCustomDialog.Builder(mContext);
        wifiCustomDialog.setTitle(R.string.delete_preset_point);
        wifiCustomDialog.hideEdit();
        wifiCustomDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                List<PtzPresetPoint> points = mAdapter.getSelectPoint();
                for (PtzPresetPoint point : points) {
                    deletePreset(point);
                }

                layoutEdit.setVisibility(View.VISIBLE);
                layoutSelAll.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnBack.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                mAdapter.selectAll(false);
                mAdapter.setIsEdit(false);
            }
        });

        wifiCustomDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        wifiCustomDialog.create().show();
    }

    /**
     * Inserts or replaces a point by position. A point whose position matches an existing entry
     * replaces that entry in place; otherwise it is appended. Example: with positions 1 and 3
     * listed, adding a new point at 3 replaces the old one and the size stays 2. Collections.sort
     * then reorders the list, which requires PtzPresetPoint to be Comparable.
     */
    public void addPreset(PtzPresetPoint point) {
        boolean isExist = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).position == point.position) {
                mList.set(i, point);
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            mList.add(point);
        }
        Collections.sort(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a use-preset command for the number in the field. Empty or non-numeric text makes
     * parseInt throw, and the method then returns with no command and no toast.
     */
    private void usePreset() {
        int number;
        try {
            number = Integer.parseInt(etInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        CmdPreset cmdPreset = new CmdPreset(mCmdManager);
        // The command gets number - 1, so typing 5 sends 4. The second argument is 1 in every
        // preset command in this class. A success or failure toast reports the result.
        cmdPreset.putPresetUse(mDid, 1, number - 1, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS response, Intent intent) {
                showToast(R.string.ptz_call_success);
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS response, Intent intent) {
                // Base failure handling runs before the failure toast.
                super.onSaveFailure(response, intent);
                showToast(R.string.ptz_call_failed);
            }
        });
    }

    /**
     * Removes a point from everywhere it is kept: its snapshot file, its database row by dbid, the
     * preset at its position on the device, and finally the shown list.
     */
    private void deletePreset(PtzPresetPoint point) {
        MediaManager.delSelectFile(point.imgUrl);
        db.removePtzDataById(point.dbid);
        CmdPreset cmdPreset = new CmdPreset(mCmdManager);
        cmdPreset.putPresetDelete(mDid, 1, point.position, null);
        mList.remove(point);
        mAdapter.notifyDataSetChanged();
    }
}
