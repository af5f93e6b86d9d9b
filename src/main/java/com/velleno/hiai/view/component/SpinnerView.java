/*
 * Wraps a Spinner in the component_spinner_view layout. initAttrs reads a title into mName and the
 * choices from the spinner_view attributes, and initView binds the spinner and fills it with those
 * choices.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.velleno.hiai.R;

/**
 * fun：spinner样式封装，支持标题与可选择内容属性
 */
public class SpinnerView extends BaseComponent {
    private CharSequence[] mEntries;
    private Spinner spSpinner;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.spinner_view);
        // Styleable index 1 holds the title and index 0 holds the entries array.
        mName = typedArray.getString(1);
        mEntries = typedArray.getTextArray(0);
        typedArray.recycle();
    }

    @Override
    protected void initView(View root) {
        spSpinner = root.findViewById(R.id.spinner_view_spinner);

        // Without an entries attribute the spinner gets no adapter and shows no items.
        if (mEntries == null) {
            return;
        }

        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.simple_spinner_item, mEntries);
        spSpinner.setAdapter(adapter);
    }

    /**
     * des：注册监听
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        // Requires initView to have run first, since spSpinner is only assigned there.
        spSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    public void setSelection(int index) {
        spSpinner.setSelection(index);
    }

    @Override
    protected int getLayout() {
        return R.layout.component_spinner_view;
    }
}
