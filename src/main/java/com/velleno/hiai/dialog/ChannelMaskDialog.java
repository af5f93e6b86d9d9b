/*
 * Subclasses set the channel count and the mask before the dialog is shown. onCreate reads both to
 * build the check boxes. OK calls onConfirm while rbList still holds the boxes and only then
 * dismisses; cancel just dismisses.
 */
package com.velleno.hiai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.velleno.hiai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks channels with one check box each (custom_dialog), checked from a mask of '1' / '0' per
 * channel; "select all" checks or clears them all. OK hands the dialog to onConfirm, whose caller
 * reads rbList.
 */
abstract class ChannelMaskDialog extends Dialog {
    public final List<CheckBox> rbList = new ArrayList<>();
    /**
     * At least one channel is always shown, even for a count of 0 or less.
     */
    private int channelSize = 1;
    private String mask = "";

    ChannelMaskDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    public void setChannelSize(int channelSize) {
        this.channelSize = Math.max(1, channelSize);
    }

    void setMask(String mask) {
        // A null mask is stored as "", which leaves every box unchecked.
        this.mask = mask == null ? "" : mask;
    }

    abstract void onConfirm();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        LinearLayout content = findViewById(R.id.ll_content);
        content.setOrientation(LinearLayout.VERTICAL);
        // The list is emptied so a second onCreate does not keep boxes from the first one.
        rbList.clear();
        for (int i = 0; i < channelSize; i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText("CH" + (i + 1));
            // Characters beyond the mask count as unchecked. For example, mask "101" with four
            // channels checks CH1 and CH3 only.
            box.setChecked(i < mask.length() && mask.charAt(i) == '1');
            rbList.add(box);
            content.addView(box);
        }
        CheckBox all = findViewById(R.id.btn_select_all);
        // Each box copies the state that select all has after the click; a box changed by hand
        // later does not update select all.
        all.setOnClickListener(v -> {
            for (CheckBox box : rbList) {
                box.setChecked(all.isChecked());
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            // onConfirm runs before dismiss, so the subclass reads the boxes as the user left
            // them.
            onConfirm();
            dismiss();
        });
    }
}
