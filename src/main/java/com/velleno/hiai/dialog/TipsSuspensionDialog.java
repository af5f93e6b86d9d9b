package com.velleno.hiai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.velleno.hiai.R;

/**
 * A notice floating at the top of the screen while the system asks for a permission: what it is
 * for (title) and why (content). It leaves the screen below usable.
 */
public class TipsSuspensionDialog extends Dialog {
    private final int titleRes;
    private final int contentRes;

    public TipsSuspensionDialog(Context context, int titleRes, int contentRes) {
        super(context, R.style.dialog_translucent);
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_suspension);
        ((TextView) findViewById(R.id.tv_per_name)).setText(titleRes);
        ((TextView) findViewById(R.id.tv_per_content)).setText(contentRes);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }
}
