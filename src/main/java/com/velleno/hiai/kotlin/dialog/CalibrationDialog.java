/*
 * Shows a modal countdown that ticks once per second on a Timer. At zero it shows a success or
 * failure message, chosen by the last value passed to setCalibrationResult, then stops the timer
 * and dismisses. The countdown starts when the dialog is created, so the result must be set before
 * the count runs out.
 */
package com.velleno.hiai.kotlin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velleno.hiai.R;

import java.util.Timer;
import java.util.TimerTask;

public class CalibrationDialog extends Dialog {

    private final Context mContext;
    private boolean isSuccess;
    /**
     * Decremented once per tick; the tick that finds it at zero ends the dialog.
     */
    private int mCountDownTime;
    private TextView tvContent;
    private Timer mTimer;

    public CalibrationDialog(Context context, int countDownTime){
        super(context, R.style.DialogTheme);
        mContext = context;
        mCountDownTime = countDownTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calibration);
        tvContent = findViewById(R.id.calibration_content);
        startCountDown();
    }

    private void startCountDown(){
        mTimer = new Timer();
        // The first tick fires at once and then every 1000 ms. For a start value of 3 the text
        // reads (3), (2), (1), and the fourth tick, about three seconds in, shows the result and
        // dismisses.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The text view and the dialog belong to the UI thread, so each tick runs there.
                tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCountDownTime == 0){
                            if (isSuccess){
                                tvContent.setText(mContext.getString(R.string.position_correction_success));
                            }else{
                                tvContent.setText(mContext.getString(R.string.position_correction_lose));
                            }
                            mTimer.cancel();
                            dismiss();
                        }else{
                            String time = "(" + mCountDownTime + ")";
                            tvContent.setText(mContext.getString(R.string.ptz_relocation_count_down) + time);
                            mCountDownTime--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    public void setCalibrationResult(boolean success){
        isSuccess = success;
    }
}
