/*
 * Base for callbacks that wait on a command reply. Each instance records its creation time and a
 * timeout, and may post a timeout task on the given Handler. It marks itself timed out at most
 * once. A reply enters through onResponse, which cancels the pending task and then hands off to
 * the subclass's onSuccess. Without a Handler, a timeout is only noticed when isTimeOut is polled.
 */
package com.velleno.p6slite.lib.cmd.callback;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public abstract class CmdCallback {

    private boolean isTimeOut = false;
    private long mStartTime = System.currentTimeMillis(); // 开始发送命令的时间
    protected long mTimeOut; // 该条指令的超时时长
    protected Handler mHandler;
    protected Runnable mTimeOutRunnable; // 超时客户端处理事件

    public CmdCallback() {
        this(null);
    }

    public CmdCallback(Handler handler) {
        // The default timeout is 12 * 1000 = 12000 ms, i.e. 12 seconds.
        this(handler, 12 * 1000);
    }

    public CmdCallback(Handler handler, long timeOut) {
        mHandler = handler;
        mTimeOut = timeOut;
        initTimeOut();
    }

    protected void initTimeOut() {
        // With no Handler nothing is posted, and mTimeOutRunnable stays null.
        if (mHandler == null) {
            return;
        }
        Log.e("cmd_", "initTimeOut cretemTimeOutRunnable");
        mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                onTimeOut();
            }
        };
        mHandler.postDelayed(mTimeOutRunnable, mTimeOut);
    }

    public void removeTimeOut() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeOutRunnable);
        }
    }

    protected void onTimeOut() {
        // The flag makes a timeout take effect only once, whether it is reached through the posted
        // task or through polling.
        if (isTimeOut) {
            return;
        }
        isTimeOut = true;
        removeTimeOut();
    }

    public boolean isTimeOut() {
        Log.d("CmdCallback", "isTimeOut: " + isTimeOut);
        Log.d("CmdCallback", "System.currentTimeMillis() - mStartTime: " + (System.currentTimeMillis() - mStartTime));
        Log.d("CmdCallback", "mTimeOut: " + mTimeOut);
        boolean timeOut = isTimeOut;
        if (!timeOut) {
            // The comparison is strict: for a callback created at 0 with 12000 ms, a poll at 12000
            // is not late, but a poll at 12001 is.
            timeOut = (System.currentTimeMillis() - mStartTime) > mTimeOut;
            if (timeOut) {
                onTimeOut();
            }
        }
        return timeOut;
    }

    public boolean onResponse(String sessionId, Intent response) {
        // Cancelling first keeps the posted task from firing after a reply has arrived.
        removeTimeOut();
        return onSuccess(sessionId, response);
    }

    public abstract boolean onSuccess(String sessionId, Intent response);
}
