/*
 * Reads and toggles a device's night LED, and can later mark the LED as off again after the
 * duration the device reports. initData caches the NightLedInfo and, on the UI thread, copies its
 * Enable into isOpen and the view. Taps on the landscape icon and calls to click both go through
 * clickLed. clickLed ignores input until that cache exists, then flips isOpen and sends the
 * modified info. A successful save updates the view and, when switching on, schedules a Timer task
 * for Duration seconds that sets the shown state to off; switching off cancels the timer. showLed
 * keeps the icon and the DualLiveFunc item "tag_night_led" in step, and release stops any pending
 * countdown.
 */
package com.velleno.hiai.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.cmd.system.CmdNightLed;
import com.velleno.hiai.model.NightLedInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.Timer;
import java.util.TimerTask;

public class LiveNightLed extends BaseLiveController {
    private ImageView ivNightLedLand;
    private CmdNightLed mCmdNightLed;
    private NightLedInfo mLedInfo;
    private boolean isOpen;

    private Timer mTimer;
    private DualLiveFunc mLiveFunc;

    public LiveNightLed(View rootView, DualLiveFunc liveFunc) {
        super(rootView);
        mLiveFunc = liveFunc;
        mCmdNightLed = new CmdNightLed(mCmdManager);
    }

    @Override
    protected void initView() {
        ivNightLedLand = findViewById(R.id.land_night_led_iv);
        // The landscape icon is always made visible here, whatever the device reports.
        ivNightLedLand.setVisibility(View.VISIBLE);
        ivNightLedLand.setOnClickListener(view -> {
            clickLed();
        });
    }

    public void click(ImageView view) {
        clickLed();
    }

    @Override
    public void initData() {
        mCmdNightLed.getNightLed(mDid, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xmlData, Intent intent) {
                mLedInfo = ModelConverter.convertXml(xmlData, NightLedInfo.class);
                if (mLedInfo != null) {
                    boolean enabled = mLedInfo.Enable;
                    ((Activity) mContext).runOnUiThread(() -> {
                        isOpen = enabled;
                        showLed(enabled);
                    });
                }
                return true;
            }
        });
    }

    private void clickLed() {
        if (mLedInfo == null) return;
        boolean isLedOpen = !isOpen;
        // isOpen flips before the request is sent, and onSaveFailure flips it back.
        isOpen = isLedOpen;
        setNightLed(isLedOpen);
    }

    private void setNightLed(boolean isLedOpen) {
        showCommonDialog();
        // Enable is written into the cached info in place before serialization, and the whole info
        // object is sent.
        mLedInfo.Enable = isLedOpen;
        String putIntelligentTrackXML = PutXMLString.getNightLedXml(mLedInfo);
        mCmdNightLed.setNightLed(mDid, putIntelligentTrackXML, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS result, Intent intent) {
                dismissCommonDialog();
                showLed(isLedOpen);
                showToast(R.string.set_success);
                if (isLedOpen) {
                    startCountDown(mLedInfo);
                } else {
                    cancelTimer();
                }
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS result, Intent intent) {
                dismissCommonDialog();
                // !isLedOpen is the value isOpen held before clickLed flipped it.
                isOpen = !isLedOpen;
            }
        });
    }

    private void startCountDown(NightLedInfo ledInfo) {
        // A Duration of 0 means no countdown. For example, Duration 60 gives a delay of 60000 ms,
        // after which the icon shows off.
        if (ledInfo == null || ledInfo.Duration == 0) return;
        if (mTimer == null)
            mTimer = new Timer();
        // Multiplying by 1000L makes the product a long, so a large Duration does not overflow
        // int.
        long delay = ledInfo.Duration * 1000L;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread. isOpen is set off and the view updated on the
                // UI thread, which requires mContext to be an Activity.
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isOpen = false;
                        showLed(isOpen);
                    }
                });
            }
        }, delay);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared and startCountDown
            // creates a new one next time.
            mTimer = null;
        }
    }

    public void release() {
        cancelTimer();
    }

    private void showLed(boolean isLedOpen) {
        ivNightLedLand.setSelected(isLedOpen);
        // 通知设置模式点击变更
        mLiveFunc.setItemSel("tag_night_led", isLedOpen);
    }
}
