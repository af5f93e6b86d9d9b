/*
 * Only onFailed must be implemented, and the three success hooks default to no-ops.
 */
package com.velleno.hiai.http;

public abstract class ObsCallback {
    public abstract void onFailed(int statusCode, String msg);

    public void obsLoginSuccess() {
    }


    public void obsThirdLoginSuccess() {
    }

    public void obsGetUrlSuccess() {
    }

}
