/*
 * Loads a device's PTZ preset points from the local database for the user saved under "username"
 * in shared preferences, and finds a preset by its number in such a list.
 */
package com.velleno.hiai.controller.helper;

import android.content.Context;

import com.velleno.hiai.controller.ptz.PtzPresetPoint;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.util.List;

public class PresetHelper {

    public static List<PtzPresetPoint> getPresetList(Context context, String did) {
        String userName = SharedPreferenceUtil.getString(context, "username");
        DatabaseManager mDbManager = new DatabaseManager(context);
        // Reads presets for channel 1 only.
        return mDbManager.getPtzListByChannel(userName, did, 1);
    }

    public static PtzPresetPoint getExistPreset(List<PtzPresetPoint> ptzList, int presetNo) {
        // A null or empty list, or no match, returns null; otherwise the first point whose
        // position equals presetNo is returned.
        if (ptzList != null && !ptzList.isEmpty()) {
            for (PtzPresetPoint presetPoint : ptzList) {
                if (presetPoint.position == presetNo) {
                    return presetPoint;
                }
            }
        }
        return null;
    }
}
