/*
 * Enum singleton that caches each device's PTZ speed configuration by device id. A cache hit
 * answers at once and then refetches without a callback, so the cache is refreshed quietly. A miss
 * fetches the configuration and passes the caller's callback along. Each successfully parsed reply
 * replaces the cached entry.
 */
package com.velleno.hiai.controller.helper;

import android.content.Intent;
import android.os.Handler;

import com.velleno.hiai.cmd.CmdPtz;
import com.velleno.hiai.controller.callback.PtzSpeedCallback;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

import java.util.HashMap;
import java.util.Map;

public enum PtzSpeedManager {
    INSTANCE;

    private Map<String, PTZCFG> mSpeedMap;

    PtzSpeedManager() {
        mSpeedMap = new HashMap<>();
    }

    public void getPtzSpeed(final String did, CmdManager cmdManager, Handler cmdHandler, PtzSpeedCallback callback) {
        PTZCFG cfg = mSpeedMap.get(did);
        if (cfg != null) {
            if (callback != null) {
                callback.onSuccess(cfg);
            }
            // answer from the cache, then refresh it quietly
            getPtzSpeedFromNetwork(did, cmdManager, cmdHandler, null);
            return;
        }

        getPtzSpeedFromNetwork(did, cmdManager, cmdHandler, callback);
    }

    public void getPtzSpeedFromNetwork(final String did, CmdManager cmdManager, Handler cmdHandler, PtzSpeedCallback callback) {
        CmdPtz cmdPtz = new CmdPtz(cmdManager);
        cmdPtz.getPtzSpeed(did, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String response, Intent extras) {
                PTZCFG ptzcfg = XmlUtils.parsePTZ(response);
                // The callback is invoked only here, after a successful parse; nothing in this
                // class reports a failure to it.
                if (ptzcfg != null) {
                    // Unlike PtzCapManager, a new result overwrites the cached entry, so the
                    // background refresh in getPtzSpeed keeps it current.
                    mSpeedMap.put(did, ptzcfg);
                    if (callback != null) {
                        callback.onSuccess(ptzcfg);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Null until the first successful fetch for this device.
     */
    public PTZCFG getPtzSpeedFromCache(String did) {
        return mSpeedMap.get(did);
    }
}
