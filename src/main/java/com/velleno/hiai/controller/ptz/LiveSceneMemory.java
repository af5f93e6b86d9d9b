/*
 * Shows a grid of six scene slots for the current device; each slot is either an empty placeholder
 * or a stored preset with a snapshot. The adapter's add callback captures the live frame, saves
 * it, stores the point in the database and tells the device to set a preset at that slot. Its
 * click callback sends a use-preset command for the slot. An edit mode, tracked by isEditStatus,
 * lets the user select filled slots and delete them after confirmation, which resets those slots
 * to placeholders in place. The bottom button deletes in edit mode and closes the popup otherwise.
 */
package com.velleno.hiai.controller.ptz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.PtzSceneListAdapter;
import com.velleno.hiai.cmd.CmdPreset;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSceneMemory extends BaseLiveController {

    private View rlTitle, rlEdit;
    private TextView btnBottom;
    private RecyclerView rvSceneList;
    private List<PtzPresetPoint> mList;
    private PtzSceneListAdapter mAdapter;
    private View mContent;
    private BasePopupWindow mPopup;

    /**
     * True while edit mode is on; decides what the bottom button does.
     */
    private boolean isEditStatus;
    private DatabaseManager db;

    private LinearLayout linear_edit;

    public LiveSceneMemory(View root, View view, BasePopupWindow popup) {
        super(root);
        mContent = view;
        mPopup = popup;
        // This controller opens its own DatabaseManager on its context rather than receiving one.
        db = new DatabaseManager(mContext);
    }

    @Override
    protected void initView() {
        rlTitle = mContent.findViewById(R.id.scene_memory_title_layout);
        rlEdit = mContent.findViewById(R.id.scene_memory_edit_layout);
        btnBottom = mContent.findViewById(R.id.ptz_bottom_btn);
        rvSceneList = mContent.findViewById(R.id.ptz_scene_list);
    }

    @Override
    protected void initData() {
        initListener();
        initSceneRecyclerView();
    }

    private void initSceneRecyclerView() {
        // Three columns, so the six slots form two rows.
        rvSceneList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mList = getSceneList();
        mAdapter = new PtzSceneListAdapter(mContext, mList);
        rvSceneList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PtzSceneListAdapter.OnSceneClickListener() {
            @Override
            public void onAddScene(View view, List<PtzPresetPoint> list, int pos) {
                addScene(pos);
            }

            @Override
            public void onSceneClick(View view, List<PtzPresetPoint> list, int pos) {
                goToScene(pos);
            }

            @Override
            public void onDeleteScene(View view, List<PtzPresetPoint> list, int pos) {

            }
        });
    }

    /**
     * Builds exactly six slots, indexed 0 to 5. Each slot starts as new PtzPresetPoint(i) and is
     * replaced by the stored point, for the saved username and this device, whose position equals
     * i. Stored points with positions outside 0 to 5 are ignored. If two share a position, the
     * later one in the database list wins, because the inner loop does not stop at the first
     * match. Example: stored positions 1 and 4 fill slots 1 and 4 and leave 0, 2, 3 and 5 as
     * placeholders.
     */
    private List<PtzPresetPoint> getSceneList() {
        List<PtzPresetPoint> sceneList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            sceneList.add(new PtzPresetPoint(i));
        }

        String account = SharedPreferenceUtil.getString(mContext, "username");
        List<PtzPresetPoint> ptzList = db.getPtzList(account, mDid);
        for (int i = 0; i < 6; i++) {
            for (PtzPresetPoint point : ptzList) {
                if (point.position == i) {
                    sceneList.set(i, point);
                }
            }
        }
        return sceneList;
    }

    private void initListener() {
        // Entering edit mode also relabels the bottom button as delete.
        mContent.findViewById(R.id.linear_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdit();
                mAdapter.setEdit(true);
                isEditStatus = true;
                btnBottom.setText(mContext.getString(R.string.delete));
            }
        });

        // Leaving edit mode clears the select flag directly on each point and then redraws the
        // grid.
        mContent.findViewById(R.id.ptz_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitle();
                mAdapter.setEdit(false);
                isEditStatus = false;
                btnBottom.setText(mContext.getString(R.string.sign_out));
                for (PtzPresetPoint point : mList) {
                    point.select = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Only slots with a snapshot path are selected, so placeholders never become deletion
        // targets.
        mContent.findViewById(R.id.ptz_select_all_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PtzPresetPoint point : mList) {
                    if (!TextUtils.isEmpty(point.imgUrl)) {
                        point.select = true;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Edit mode deletes, after checking that something is selected; outside edit mode the
        // popup closes.
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditStatus) {
                    if (isSceneSelected()) {
                        showDeleteDialog();
                    } else {
                        showToast(R.string.no_data_delete);
                    }
                } else {
                    mPopup.dismissPopupWindow();
                }
            }
        });
    }

    private void showEdit() {
        rlTitle.setVisibility(View.INVISIBLE);
        rlEdit.setVisibility(View.VISIBLE);
    }

    private void showTitle() {
        rlTitle.setVisibility(View.VISIBLE);
        rlEdit.setVisibility(View.INVISIBLE);
    }

    /**
     * One selected slot is enough to allow deletion.
     */
    private boolean isSceneSelected() {
        for (PtzPresetPoint point : mList) {
            if (point.select) {
                return true;
            }
        }
        return false;
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.delete_scene_title)
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteScenes();
                    }
                }).show();
    }

    /**
     * Fills slot pos with a new scene. The current frame is converted from the monitor's YUV
     * buffer at its width and height and saved as a snapshot for this device, channel 1 and slot.
     * The slot point then gets the path, device, name, account, position and channel; for pos 2
     * the name is the scene label followed by 2. addPtzData returns the id kept in dbid, which
     * deleteScenes later uses to remove the row. The preset-set command goes to the device after
     * the local state is updated.
     */
    private void addScene(int pos) {
        Bitmap bitmap = Monitor.convertBitmap(mMonitor.m_yuvDatas, mMonitor.m_width, mMonitor.m_height);
        String imgUrl = MediaManager.saveScreenPresetPoint(mContext, mDid, 1, pos, bitmap);
        PtzPresetPoint point = mList.get(pos);
        point.imgUrl = imgUrl;
        point.did = mDid;
        point.name = mContext.getString(R.string.item_scene) + pos;
        point.account = SharedPreferenceUtil.getString(mContext, "username");
        point.position = pos;
        point.channel = 1;
        point.dbid = db.addPtzData(point);
        mAdapter.notifyDataSetChanged();

        CmdPreset cmdPreset = new CmdPreset(mCmdManager);
        cmdPreset.putPresetSet(mDid, 1, pos, null);


    }

    /**
     * Walks the list by index so that each deleted slot can be replaced in place by a fresh
     * placeholder with the same index. The grid therefore keeps six entries, and a later add can
     * reuse the slot. Each selected point loses its snapshot, its database row and its device
     * preset.
     */
    private void deleteScenes() {
        for (int i = 0; i < mList.size(); i++) {
            PtzPresetPoint point = mList.get(i);
            if (point.select) {
                MediaManager.delSelectFile(point.imgUrl);
                db.removePtzDataById(point.dbid);
                CmdPreset cmdPreset = new CmdPreset(mCmdManager);
                cmdPreset.putPresetDelete(mDid, 1, point.position, null);
                mList.set(i, new PtzPresetPoint(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The slot index is sent unchanged as the preset number, so slot 3 sends 3.
     */
    private void goToScene(int pos) {
        CmdPreset cmdPreset = new CmdPreset(mCmdManager);
        cmdPreset.putPresetUse(mDid, 1, pos, null);
    }
}
