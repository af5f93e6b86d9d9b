/*
 * Shows a seek bar and a number for a speed, both starting from the constructor value. Each change
 * of the bar updates the text and the stored speed. Confirming closes the dialog and passes the
 * latest speed to the callback, if one is set.
 */
package com.velleno.hiai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velleno.hiai.R;

public class PtzSpeedDialog extends Dialog {
    private int speed;
    private OnPtzDialogCallback callback;
    private SeekBar seekBar;
    private TextView tv_speed, btn_confirm;

    public PtzSpeedDialog(Context context, int speed) {
        super(context, R.style.DialogTheme);
        this.speed = speed;
    }

    public void setCallback(OnPtzDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ptz_speed);
        setCancelable(true);
        seekBar = findViewById(R.id.seekBar);
        tv_speed = findViewById(R.id.tv_speed);
        btn_confirm = findViewById(R.id.btn_confirm);
        tv_speed.setText(speed + "");
        // This runs before the listener is attached, so the initial value is not passed through
        // onProgressChanged; the text is set separately above.
        seekBar.setProgress(speed);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_speed.setText(progress + "");
                speed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog any other way, such as by cancelling, reports nothing to the
                // callback.
                dismiss();
                if (callback != null) {
                    callback.onResult(speed);
                }
            }
        });
    }

    public interface OnPtzDialogCallback {
        void onResult(int speed);
    }
}
