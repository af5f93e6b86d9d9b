/*
 * Confirm dialog with an image, a title, a message and two buttons. Each setter stores its value
 * and also applies it at once if the views already exist, while onCreate applies the stored
 * values. Setters therefore work both before and after the dialog is shown. Button clicks only
 * forward to the listener, which has to dismiss the dialog itself.
 */
package com.velleno.hiai.kotlin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;

public class ImageCustomDialog extends Dialog {

    /**
     * When null, the buttons do nothing, not even dismiss.
     */
    private OnCustomDialogListener listener;

    private TextView tvContent, tvTitle, btnCancel, btnConfirm;

    /**
     * Null or empty values here leave the layout's own text in place during onCreate.
     */
    private String title, content, cancel, confirm;

    public interface OnCustomDialogListener{
        void onConfirm(ImageCustomDialog dialog);
        void onCancel(ImageCustomDialog dialog);
    }

    private ImageView imageView;

    /**
     * Zero means no override, so the layout's own image stays.
     */
    private int imgDrawable = 0;

    private boolean isShowTitle = true;

    private boolean isShowContent = true;

    public ImageCustomDialog(Context context){
        super(context, R.style.DialogTheme);
    }

    public void setListener(OnCustomDialogListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_custom);
        imageView = findViewById(R.id.img);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel(ImageCustomDialog.this);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onConfirm(ImageCustomDialog.this);
            }
        });
        // Empty values are skipped here, but the setters apply an empty string directly once the
        // views exist, so the two paths treat empty input differently.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        if (!TextUtils.isEmpty(cancel))
            btnCancel.setText(cancel);
        if (!TextUtils.isEmpty(confirm))
            btnConfirm.setText(confirm);
        // Visibility is set on both branches, so a setShowTitle call made before the dialog is
        // created still takes effect.
        if (isShowTitle)
            tvTitle.setVisibility(View.VISIBLE);
        else
            tvTitle.setVisibility(View.GONE);
        if (isShowContent)
            tvContent.setVisibility(View.VISIBLE);
        else
            tvContent.setVisibility(View.GONE);
        if (imgDrawable != 0)
            imageView.setImageResource(imgDrawable);
    }

    public void setShowTitle(boolean isShowTitle){
        this.isShowTitle = isShowTitle;
        if (tvTitle != null){
            if (isShowTitle)
                tvTitle.setVisibility(View.VISIBLE);
            else
                tvTitle.setVisibility(View.GONE);
        }
    }

    public void setShowContent(boolean isShowContent){
        this.isShowContent = isShowContent;
        if (tvContent != null){
            if (isShowContent)
                tvContent.setVisibility(View.VISIBLE);
            else
                tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a String, so calls with a String reach this overload rather than Dialog's
     * setTitle(CharSequence), and they change the in-layout title instead of the window title.
     */
    public void setTitle(String title){
        this.title = title;
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setContent(String content){
        this.content = content;
        if (tvContent != null)
            tvContent.setText(content);
    }

    public void setCancel(String cancel){
        this.cancel = cancel;
        if (btnCancel != null)
            btnCancel.setText(cancel);
    }

    public void setConfirm(String confirm){
        this.confirm = confirm;
        if (btnConfirm != null)
            btnConfirm.setText(confirm);
    }

    /**
     * Unlike onCreate, a value of 0 passed after creation is not skipped and goes straight to
     * setImageResource.
     */
    public void setImgDrawable(int imgDrawable) {
        this.imgDrawable = imgDrawable;
        if (imageView != null)
            imageView.setImageResource(imgDrawable);
    }
}
