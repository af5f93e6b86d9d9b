/*
 * Reads SUB.txt, turns each line whose second field is "1" into a SubInfo, and saves it as JSON
 * under "<did>_sub". It then deletes the file, so later calls find it empty and return at once.
 */
package com.velleno.hiai.model.sub;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.utils.FileOperation;

/**
 * Moves the older subscription file SUB.txt (lines did&flag[&token], made by DPS) into the
 * "<did>_sub" records.
 */
public class SubInfoUtils {

    public static void convertSubFile2Session(Context context, SharedPreferences session) {
        String file = FileOperation.readFromFile(context, "SUB.txt");
        if (TextUtils.isEmpty(file)) {
            return;
        }
        for (String line : file.split("\n")) {
            String[] parts = line.split("&");
            if (parts.length < 2 || !"1".equals(parts[1])) {
                continue;
            }
            String did = parts[0];
            // An existing record wins, so a did that was already moved or subscribed anew is left
            // as it is.
            if (!TextUtils.isEmpty(session.getString(did + "_sub", ""))) {
                continue;
            }
            SubInfo info = new SubInfo();
            info.setDid(did);
            info.setDps("1");
            // A line without a third field takes the saved DPS_TOKEN, or "" when none is stored.
            info.setDpsToken(parts.length > 2 ? parts[2] : session.getString("DPS_TOKEN", ""));
            session.edit().putString(did + "_sub", GsonUtils.toJson(info)).apply();
        }
        // The file is deleted even when lines were skipped, so those lines are not kept.
        context.deleteFile("SUB.txt");
    }
}
