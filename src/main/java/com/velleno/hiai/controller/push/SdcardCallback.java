/*
 * Callback interface whose single method receives one boolean, named registered.
 */
package com.velleno.hiai.controller.push;

public interface SdcardCallback {
    void onResult(boolean registered);
}
