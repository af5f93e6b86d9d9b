/*
 * Result callback for a PTZ capability query, with onSuccess required and onFailed optional.
 */
package com.velleno.hiai.controller.callback;

import com.velleno.hiai.model.PTZDevCap;

public abstract class PtzCapCallback {
    abstract public void onSuccess(PTZDevCap cap);

    public void onFailed() {

    }

}
