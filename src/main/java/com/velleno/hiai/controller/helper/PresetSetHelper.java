/*
 * Saves a PTZ preset position in two places: locally, with a snapshot of the current video frame,
 * and on the device. savePresetToLocal turns the monitor's latest YUV frame into a bitmap and
 * stores it through MediaManager. It then updates the logged-in account's stored preset for that
 * position, or inserts a new one if none exists. savePresetToDevice sends a preset-set command and
 * shows a success or failure toast from a callback run on the command handler. The two methods
 * share no state, so callers choose whether to run one or both.
 */
package com.velleno.hiai.controller.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPreset;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.ptz.PtzPresetPoint;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.List;

public class PresetSetHelper {
    private Context mContext;
    private Monitor mMonitor;
    private String mDid;
    private int mChannel;
    private DatabaseManager db;
    private CmdManager mCmdManager;
    private Handler mCmdHandler;

    public PresetSetHelper(Context context, Monitor monitor, String did, int channel, DatabaseManager db, CmdManager cmdManager, Handler cmdHandler) {
        mContext = context;
        mMonitor = monitor;
        mDid = did;
        mChannel = channel;
        this.db = db;
        mCmdManager = cmdManager;
        mCmdHandler = cmdHandler;
    }

    public PtzPresetPoint savePresetToLocal(int pos) {
        // The bitmap is built from the monitor's current frame buffer and dimensions, so it shows
        // whatever frame was last decoded when this runs.
        Bitmap bp = Monitor.convertBitmap(mMonitor.m_yuvDatas, mMonitor.m_width, mMonitor.m_height);
        String path = MediaManager.saveScreenPresetPoint(mContext, mDid, 1, pos, bp);
        String account = SharedPreferenceUtil.getString(mContext, "username");
        // Channel 1 is used for the snapshot, this lookup and the stored row alike, so all three
        // refer to the same set of presets.
        List<PtzPresetPoint> perset = db.getPtzListByChannel(account, mDid, 1);
        // A null result means this account has no stored preset at this position for the device,
        // which selects the insert branch below.
        PtzPresetPoint pprett = PresetHelper.getExistPreset(perset, pos);

        PtzPresetPoint point = pprett != null ? pprett : new PtzPresetPoint();
        point.imgUrl = path;
        if (pprett == null) {
            // -1 marks a point with no database row yet; it is replaced by the id returned from
            // addPtzData before the point is returned.
            point.dbid = -1L;
        }
        point.did = mDid;
        // The display name is the localized preset label with the position appended, so pos 3
        // gives that label followed by 3, even when the existing point had another name.
        point.name = mContext.getString(R.string.preset_point) + pos;
        point.account = account;
        point.position = pos;
        point.channel = 1;

        if (pprett != null) {
            // An existing point keeps its dbid, so the update rewrites the same row with the new
            // image path and name.
            db.updatePtz(point);
        } else {
            long retId = db.addPtzData(point);
            point.dbid = retId;
        }
        return point;
    }

    /**
     * pos is the same 1-based position used by savePresetToLocal; pos 3 is sent to the device as
     * 2.
     */
    public void savePresetToDevice(int pos) {
        CmdPreset cmdPreset = new CmdPreset(mCmdManager);
        // the device numbers presets from 0
        cmdPreset.putPresetSet(mDid, 1, pos - 1, new CmdSaveCallback(mCmdHandler) {

            @Override
            protected void onSaveSuccess(RESPONSESTATUS response, Intent extras) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.set_success));
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS response, Intent extras) {
                // The base failure handling runs before the failure toast is shown.
                super.onSaveFailure(response, extras);
                ToastUtil.showToast(mContext, mContext.getString(R.string.set_failed));
            }
        });
    }

}
