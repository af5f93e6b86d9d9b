/*
 * A labeled checkbox row that reads its label from the check_view styleable and toggles the
 * checkbox when the whole root area is clicked. The constructor stores the context, reads
 * attributes and then inflates layout_check_view, and this order matters because initAttrs uses
 * mContext.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;

public class CheckNewView extends RelativeLayout {
    private TextView tvName;
    private CheckBox checkBox;

    private String mName;

    /**
     * 布局根view，修改可点击区域大小
     */
    private View layoutRoot;
    protected Context mContext;

    public CheckNewView(Context context) {
        this(context, null);
    }

    public CheckNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.check_view);
        mName = ta.getString(1);
        ta.recycle();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_check_view, this, true);
        layoutRoot = view.findViewById(R.id.layout_check_view);
        tvName = view.findViewById(R.id.check_view_name);
        checkBox = view.findViewById(R.id.check_view_check_box);
        tvName.setText(mName);
    }

    public void setChecked(boolean b) {
        checkBox.setChecked(b);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }


    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // On a click of the root, toggles the box and calls the listener directly, so setChecked
        // from code does not notify it. Each call replaces the previous click listener, and a null
        // listener fails with NullPointerException only when the row is clicked.
        layoutRoot.setOnClickListener(v -> {
            boolean isChecked = !checkBox.isChecked();
            checkBox.setChecked(isChecked);
            onCheckedChangeListener.onCheckedChanged(checkBox, isChecked);
        });
    }

    public void setName(String name) {
        tvName.setText(name);
    }

}
