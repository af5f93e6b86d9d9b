/*
 * Confirm/cancel dialog built from the dialog_custom layout, whose title, body, button texts,
 * cancel text color and the visibility of its parts can be set at any time. Each setter stores its
 * value in a field and, if onCreate has already looked up the views, also applies it at once.
 * onCreate then replays the stored values, so settings made before show() are not lost. Button
 * clicks are passed to the optional listener with this dialog as the argument.
 */
package com.velleno.hiai.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velleno.hiai.R;

public class CustomDialog  extends Dialog {

    private boolean isShowTitle = true;
    private boolean isShowContent = true;
    private boolean isShowCancel = true;
    private String title;
    private String content;

    private String cancel;
    /**
     * Applied only when isCancelColorSet is true, so the -1 default is never written to the button
     * and any int, -1 included, can be chosen as a color.
     */
    private int color=-1;
    private boolean isCancelColorSet = false;
    private String confirm;

    /**
     * View references stay null until onCreate runs; setters test them to decide whether to update
     * the screen now or leave it to onCreate.
     */
    private TextView tvContent;
    private TextView tvTitle;
    private TextView btnCancel;
    private TextView btnConfirm;
    /**
     * Layout element view1, shown and hidden together with the cancel button.
     */
    private View view;
    private OnCustomDialogListener listener;

    public CustomDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public void setListener(OnCustomDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);

        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        view=findViewById(R.id.view1);

        // Clicks do not dismiss the dialog; the listener gets the dialog and must dismiss it
        // itself, and with no listener set the buttons do nothing.
        btnCancel.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCancel(this);
            }
        });
        btnConfirm.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        // Null or empty stored text leaves the layout's own default text in place, unlike the
        // setters, which write even an empty string once the views exist.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        if (isCancelColorSet){
            btnCancel.setTextColor(color);
        }
        if (!TextUtils.isEmpty(confirm)) {
            btnConfirm.setText(confirm);
        }
        // GONE rather than INVISIBLE, so hidden parts give up their space in the layout.
        if (isShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (isShowCancel) {
            btnCancel.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        if (isShowContent) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;

        if (tvTitle != null) {
            if (showTitle) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    public void setShowContent(boolean showContent) {
        isShowContent = showContent;

        if (tvContent != null) {
            if (showContent) {
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
        }
    }
    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;

        // view is looked up in the same onCreate as btnCancel, so a non-null btnCancel is taken to
        // mean view is set too.
        if (btnCancel != null) {
            if (showCancel) {
                btnCancel.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                btnCancel.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * An overload of Dialog.setTitle taking String; a String argument selects this version, which
     * writes to tvTitle in the layout rather than to the window title.
     */
    public void setTitle(String title) {
        this.title = title;

        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    public void setContent(String content) {
        this.content = content;

        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;

        if (btnCancel != null) {
            btnCancel.setText(cancel);
        }
    }
    public void setCancelColor(int color) {
        this.color = color;
        isCancelColorSet = true;

        if (btnCancel != null) {
            btnCancel.setTextColor(color);
        }
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;

        if (btnConfirm != null) {
            btnConfirm.setText(confirm);
        }
    }

    public interface OnCustomDialogListener {
        void onCancel(CustomDialog dialog);

        void onConfirm(CustomDialog dialog);
    }
}
