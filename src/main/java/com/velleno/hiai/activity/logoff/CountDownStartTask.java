/*
 * Runnable that starts the verify-code countdown on the listener's activity, and is meant to be
 * posted to the UI thread.
 */
package com.velleno.hiai.activity.logoff;

class CountDownStartTask implements Runnable{
    final ImageCodeSuccessListener listener;

    CountDownStartTask(final ImageCodeSuccessListener listener){
        this.listener=listener;
    }
    @Override
    public void run() {
        listener.activity.tvGetVerifyCode.startCountDown();
    }
}
