/*
 * A checkbox row built on BaseComponent. During construction, initAttrs reads the name and a
 * divider flag from check_view, and initView finds the checkbox and shows or hides the divider,
 * which defaults to hidden.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class CheckView extends BaseComponent {
    private CheckBox checkBox;
    private boolean hasDivideLine;

    @Override
    protected int getLayout() {
        return R.layout.component_check_view;
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.check_view);
        mName = a.getString(1);
        hasDivideLine = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    protected void initView(View view) {
        checkBox = view.findViewById(R.id.param_check_box);
        UIUtils.setVisibility(view.findViewById(R.id.check_view_divide_line), hasDivideLine);
    }

    public void setChecked(boolean flag) {
        checkBox.setChecked(flag);
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The listener sits on the CheckBox itself, so it fires on user taps and also when
        // setChecked changes the state from code; passing null removes it.
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
