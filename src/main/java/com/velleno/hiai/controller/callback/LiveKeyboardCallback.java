/*
 * Callback through which a keyboard view reports typed text or a back press.
 */
package com.velleno.hiai.controller.callback;

public interface LiveKeyboardCallback {
    void onResult(String result);

    void onBack();
}
