/*
 * Sends continuous focus commands while a focus button is held. Portrait and landscape each have
 * their own plus and minus buttons. Each button is wrapped by a touch helper that reports the
 * start and end of the press. The start sends a PTZ start for a focus command and shows a toast,
 * and the end sends a stop for the same command.
 */
package com.velleno.hiai.controller.ptz;

import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.controller.helper.PtzTouchWrapper;

public class LiveFocus extends BaseLivePtzController {
    /**
     * These command strings are the cmd arguments passed to the PTZ action call. The pairing of
     * plus with near and minus with far is set in the methods below.
     */
    public static String CMD_FOCUS_FAR = "focus_far";
    public static String CMD_FOCUS_NEAR = "focus_near";
    private ImageView ivFocusPlus, ivFocusReduce, ivFocusPlusLand, ivFocusReduceLand;

    public LiveFocus(View view) {
        super(view);
    }

    @Override
    protected void initView() {
        ivFocusPlus = findViewById(R.id.iv_live_ptz_focus_plus);
        ivFocusReduce = findViewById(R.id.iv_live_ptz_focus_reduce);
        ivFocusPlusLand = findViewById(R.id.land_iv_plus_foucus);
        ivFocusReduceLand = findViewById(R.id.land_iv_reduce_focus);
    }

    @Override
    public void initData() {
        // All four buttons share two pairs of methods, so the portrait and landscape controls send
        // the same commands.
        new PtzTouchWrapper(ivFocusPlus)
                .setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
                    @Override
                    public void onStart() {
                        focusPlusStart();
                    }

                    @Override
                    public void onStop() {
                        focusPlusStop();
                    }
                });
        new PtzTouchWrapper(ivFocusPlusLand)
                .setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
                    @Override
                    public void onStart() {
                        focusPlusStart();
                    }

                    @Override
                    public void onStop() {
                        focusPlusStop();
                    }
                });
        new PtzTouchWrapper(ivFocusReduce)
                .setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
                    @Override
                    public void onStart() {
                        focusReduceStart();
                    }

                    @Override
                    public void onStop() {
                        focusReduceStop();
                    }
                });
        new PtzTouchWrapper(ivFocusReduceLand)
                .setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
                    @Override
                    public void onStart() {
                        focusReduceStart();
                    }

                    @Override
                    public void onStop() {
                        focusReduceStop();
                    }
                });
    }

    /**
     * The plus button starts "focus_near" and shows the focus-near message.
     */
    private void focusPlusStart() {
        ptzStart(CMD_FOCUS_NEAR);
        showToast(R.string.focusnear);
    }

    /**
     * The stop must name the same command as its start, so the device ends the matching movement.
     */
    private void focusPlusStop() {
        ptzStop(CMD_FOCUS_NEAR);
    }

    /**
     * The minus button starts "focus_far" and shows the focus-far message.
     */
    private void focusReduceStart() {
        ptzStart(CMD_FOCUS_FAR);
        showToast(R.string.focusfar);
    }

    private void focusReduceStop() {
        ptzStop(CMD_FOCUS_FAR);
    }
}
