/*
 * Single-method callback that hands a token string back to the caller on success.
 */
package com.velleno.hiai.kotlin.listeners;

public interface OnTokenResult {
    void onSuccess(String token);
}
