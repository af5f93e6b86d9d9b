/*
 * Callback that receives a DEV_CAP result; only onSuccess must be implemented, because onFailed
 * does nothing by default.
 */
package com.velleno.hiai.kotlin.listeners;

import com.velleno.hiai.model.xmlconfig.DEV_CAP;

public abstract class DeviceCapCallback {
    public abstract void onSuccess(DEV_CAP devCap);

    public void onFailed() {

    }
}
