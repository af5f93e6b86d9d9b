/*
 * A simpler row that shows a name and a value, both taken from arrow_view (indexes 6 and 13) and
 * placed into component_arrow_view during BaseComponent's constructor; setValue replaces the value
 * text later.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velleno.hiai.R;

public class ArrowView extends BaseComponent {
    private TextView tvValue;
    private String mValue;

    /**
     * This is the only constructor, so the view can be built only with an AttributeSet, for
     * example from XML.
     */
    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.arrow_view);
        mName = a.getString(6);
        mValue = a.getString(13);
        a.recycle();
    }

    @Override
    protected void initView(View view) {
        tvValue = view.findViewById(R.id.arrow_view_value);

        setValue(mValue);
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    @Override
    protected int getLayout() {
        return R.layout.component_arrow_view;
    }
}
