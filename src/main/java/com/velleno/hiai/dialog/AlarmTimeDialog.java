/*
 * Dialog for picking an hour range on two wheels of 24 hourly labels, preselected from a per-hour
 * flag string. onCreate calls getData to build the labels and the initial start and end indices
 * before building the wheels. The save button passes the chosen indices to the registered callback
 * only when start is not after end.
 */
package com.velleno.hiai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.stringwheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AlarmTimeDialog extends Dialog {

    private OnDialogCallback callback;
    private WheelView startTime;
    private WheelView endTime;

    /**
     * Per-hour flags read at two characters per hour, so the string must hold at least 47
     * characters or getData throws StringIndexOutOfBoundsException.
     */
    private String data;
    private List<String> timeOptions = new ArrayList<>();
    /**
     * Wheel indices, 0 to 23, of the first and last flagged hours; both stay 0 when no hour is
     * flagged.
     */
    private int start = 0;
    private int end = 0;

    public AlarmTimeDialog(Context context, String data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_time_dialog);

        startTime = findViewById(R.id.start_time);
        endTime = findViewById(R.id.end_time);

        getData();

        startTime.lists(timeOptions)
                .fontSize(45)
                .showCount(5)
                .select(start)
                .build();

        endTime.lists(timeOptions)
                .fontSize(45)
                .showCount(5)
                .select(end)
                .build();

        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int startItem = startTime.getSelectItem();
                int endItem = endTime.getSelectItem();

                // Equal indices are accepted, so a single hour is a valid range; a reversed range
                // shows a toast, and this listener never dismisses the dialog.
                if (startItem>endItem){
                    ToastUtil.showToast(getContext(),getContext().getString(R.string.select_time_error));
                    return;
                }

                if (callback != null) {

                    callback.onTimeCallback(startItem,endItem);
                }


            }
        });
    }

    private void getData() {
        boolean isFirstTime = true;

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                timeOptions.add("0" + i + "   00");
            }else {
                timeOptions.add(i + "   00");
            }

            // Each hour occupies two characters in data; the first one marks the hour as selected
            char hourFlag = data.charAt(i * 2);
            // Example: flags set for hours 8, 9 and 17 give start 8 and end 17, since only the
            // first flagged hour sets start and every later one moves end.
            if ('1' == hourFlag && isFirstTime) {
                start = i;
                end = i;
                isFirstTime = false;
            }else {
                if (!isFirstTime && '1' == hourFlag) {
                    end = i;
                }
            }

        }
    }

    public void setCallback(OnDialogCallback callback) {
        this.callback = callback;
    }

    public interface OnDialogCallback {
        void onTimeCallback(int start,int end);
    }
}
