/*
 * A LinearLayout that shows an icon beside a label, with both read from the left_image_btn
 * styleable attributes. initAttrs must run before initView, because initView applies the imgId and
 * mName it stores. Both methods are protected, so a subclass can change how either step works.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;

public class LeftImageButton extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvContent;

    private int imgId;
    private String mName;

    public LeftImageButton(Context context) {
        this(context, null);
    }

    public LeftImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.component_left_image_btn, this, true);
        initView(view);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        TypedArray tta = context.obtainStyledAttributes(attrs, R.styleable.left_image_btn);

        // The indices follow the order of the attributes in the left_image_btn styleable array. A
        // missing name gives null, and a missing image gives -1.
        mName = tta.getString(1);
        imgId = tta.getResourceId(0, -1);
        // The TypedArray is recycled only after both values have been read from it.
        tta.recycle();
    }

    protected void initView(View view) {
        ivIcon = view.findViewById(R.id.btn_image);
        tvContent = view.findViewById(R.id.btn_content);

        ivIcon.setImageResource(imgId);
        tvContent.setText(mName);
    }
}
