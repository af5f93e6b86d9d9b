/*
 * Result callback carrying a PTZ configuration, with onSuccess required and onFailed optional.
 */
package com.velleno.hiai.controller.callback;

import com.velleno.hiai.model.xmlconfig.PTZCFG;

public abstract class PtzSpeedCallback {
    abstract public void onSuccess(PTZCFG ptzCFG);

    public void onFailed() {

    }

}
