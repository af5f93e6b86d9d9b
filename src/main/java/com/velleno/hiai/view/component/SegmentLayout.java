/*
 * A named row that hosts a SegmentView. initAttrs reads the name, the entry labels and a divider
 * flag from segment_layout, and initView passes the labels to the SegmentView. The remaining
 * methods forward straight to it.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class SegmentLayout extends BaseComponent {
    private SegmentView segmentView;
    private CharSequence[] mEntries;
    private Context mContext;
    private boolean hasDivideLine;

    @Override
    protected int getLayout() {
        return R.layout.component_segment_layout;
    }

    public SegmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.segment_layout);
        mName = a.getString(2);
        // getTextArray returns null when the attribute is missing, and that null goes straight to
        // setValueNames.
        mEntries = a.getTextArray(1);
        // Unlike the other rows, the divider defaults to shown.
        hasDivideLine = a.getBoolean(0, true);
        a.recycle();
    }

    @Override
    protected void initView(View view) {
        segmentView = view.findViewById(R.id.segment_view);
        setValueNames(mEntries);
        UIUtils.setVisibility(view.findViewById(R.id.segment_layout_divide_line), hasDivideLine);
    }

    public void setSegmentNum(int segmentNum) {
        segmentView.setSegmentNum(segmentNum);
    }

    /**
     * The index goes to SegmentView unchanged, with no range check here.
     */
    public void setSegmentIndex(int index) {
        segmentView.setSegmentIndex(index);
    }

    public void setOnSelectedListener(SegmentView.OnSelectedListener onSelectedListener) {
        segmentView.setOnSelectedListener(onSelectedListener);
    }

    public void setValueNames(CharSequence[] valueNames) {
        segmentView.setValueNames(valueNames);
    }
}
