/*
 * Process-wide enum singleton that caches each device's PTZ capability, keyed by device id.
 * getPtzCap answers from the cache when it can and otherwise asks the device. getPtzCapFromNetwork
 * parses the XML reply, stores the first good result and reports success. A parse failure, an
 * error status or a timeout is reported through onFailed. The callback is optional in every path.
 */
package com.velleno.hiai.controller.helper;

import android.content.Intent;
import android.os.Handler;

import com.velleno.hiai.cmd.CmdPtzCap;
import com.velleno.hiai.controller.callback.PtzCapCallback;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.HashMap;
import java.util.Map;

public enum PtzCapManager {
    INSTANCE;

    /**
     * Nothing here removes entries, so a capability, once cached, stays for the life of the
     * process.
     */
    private Map<String, PTZDevCap> mCapMap;

    PtzCapManager() {
        mCapMap = new HashMap<>();
    }

    public void getPtzCap(String did, CmdManager cmdManager, Handler cmdHandler, PtzCapCallback callback) {
        PTZDevCap cap = mCapMap.get(did);
        // A cache hit calls back at once, before this method returns, and sends no command.
        if (cap != null) {
            if (callback != null) {
                callback.onSuccess(cap);
            }
            return;
        }

        getPtzCapFromNetwork(did, cmdManager, cmdHandler, callback);
    }

    /**
     * Returns null until a network fetch for this device has parsed successfully.
     */
    public PTZDevCap getPtzCapFromCache(String did) {
        return mCapMap.get(did);
    }

    public void getPtzCapFromNetwork(final String did, CmdManager cmdManager, Handler cmdHandler, PtzCapCallback callback) {
        CmdPtzCap cmdPtzCap = new CmdPtzCap(cmdManager);
        cmdPtzCap.getPtzCap(did, new CmdSerialCallback(cmdHandler) {
            @Override
            protected boolean onResult(String response, Intent extras) {
                PTZDevCap ptzCap = XmlUtils.parsePTZDevCap(response);
                // Nothing is cached on a parse failure, so the next getPtzCap for this device asks
                // the device again.
                if (ptzCap == null) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return true;
                }
                // Only the first parsed result is kept; a later fetch still hands its fresh result
                // to its callback but leaves the cached entry unchanged.
                if (!mCapMap.containsKey(did)) {
                    mCapMap.put(did, ptzCap);
                }
                if (callback != null) {
                    callback.onSuccess(ptzCap);
                }
                return true;
            }

            @Override
            protected boolean onResponseStatus(RESPONSESTATUS response, Intent extras) {
                if (callback != null) {
                    callback.onFailed();
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                // A timeout is reported as a failure after the base timeout handling runs.
                super.onTimeOut();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
