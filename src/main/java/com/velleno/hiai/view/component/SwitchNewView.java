/*
 * Builds a labelled switch row from the component_switch_new_view layout, driven by switch_view
 * attributes. initAttrs stores the flags and texts, and initView binds the child views and applies
 * those values as visibility, background and label size. After that, the public methods toggle the
 * divider lines, prompt and background, and pass state and listeners through to the Switch.
 * setOnSwitchClickListener puts the row into a mode where a cover view takes the clicks instead of
 * the switch.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

/**
 * fun：开关的基本封装，支持分割线、开关显示、名称大小、提示词及背景等属性
 */
public class SwitchNewView extends BaseComponent {
    private ViewGroup rootLayout;
    private View coverSwitch;
    private Switch swSwitch;
    private TextView tvPrompt;
    private View divideLine;
    private String mPrompt;
    private boolean hasDivideLine;
    private boolean hasSwitch = false;
    private float mNameSize = 0;
    private View divideLineDown;
    private boolean hasDivideLineDown;
    //底部分割线无边距
    private View divideLineDownNoMargin;
    private boolean hasDivideLineDownNoMargin;

    public SwitchNewView(Context context) {
        this(context, null);
    }

    public SwitchNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.switch_view);
        mName = typedArray.getString(4);
        mPrompt = typedArray.getString(7);
        hasDivideLine = typedArray.getBoolean(0, false);
        hasDivideLineDown = typedArray.getBoolean(1, false);
        hasDivideLineDownNoMargin = typedArray.getBoolean(2, false);
        noBg = typedArray.getBoolean(6, false);
        setBackground = typedArray.getBoolean(8, false);
        // The switch is shown unless the attribute turns it off, which overrides the false initial
        // value of hasSwitch.
        hasSwitch = typedArray.getBoolean(3, true);
        // The name size is set only when the attribute is present. Otherwise it stays 0, which
        // setTextSize treats as keeping the layout's own size. getDimension returns pixels.
        if (typedArray.hasValue(5)) {
            mNameSize = typedArray.getDimension(5, 32);
        }
        typedArray.recycle();
    }

    @Override
    protected void initView(View root) {
        rootLayout = root.findViewById(R.id.switch_view_layout);
        coverSwitch = root.findViewById(R.id.param_switch_cover);
        swSwitch = root.findViewById(R.id.param_switch);
        tvPrompt = root.findViewById(R.id.param_prompt);
        divideLine = root.findViewById(R.id.switch_view_divide_line);
        divideLineDown = root.findViewById(R.id.switch_view_divide_line_down);
        divideLineDownNoMargin = root.findViewById(R.id.switch_view_divide_line_down_no_margin);
        UIUtils.setVisibility(divideLine, hasDivideLine);
        UIUtils.setVisibility(divideLineDown, hasDivideLineDown);
        UIUtils.setVisibility(divideLineDownNoMargin, hasDivideLineDownNoMargin);
        UIUtils.setVisibility(swSwitch, hasSwitch);
        setPrompt(mPrompt);
        // If both background flags are set, the second check wins because it runs last and
        // replaces the cleared background.
        if (noBg) {
            rootLayout.setBackground(null);
        }
        if (setBackground) {
            rootLayout.setBackground(getResources().getDrawable(R.drawable.link_custom_dialog_bg));
        }
        setTextSize(tvName, mNameSize);
    }

    /**
     * des：注册开关监听
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        swSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * des：设置提示内容
     */
    public void setPrompt(String prompt) {
        UIUtils.setVisibility(tvPrompt, !TextUtils.isEmpty(prompt));

        if (!TextUtils.isEmpty(prompt)) {
            tvPrompt.setText(prompt);
        }
    }

    public void setOnSwitchClickListener(OnClickListener onClickListener) {
        // The switch stops responding to clicks and the now-visible cover view receives them
        // instead. A tap therefore calls the given listener rather than toggling the switch, and
        // the caller sets the state with setChecked.
        swSwitch.setClickable(false);
        coverSwitch.setVisibility(VISIBLE);
        coverSwitch.setOnClickListener(onClickListener);
    }

    public void showDivideLine(boolean isShow) {
        UIUtils.setVisibility(divideLine, isShow);
    }

    public void showDivideLineDown(boolean isShow) {
        UIUtils.setVisibility(divideLineDown, isShow);
    }

    public void showDivideLineDownNoMargin(boolean isShow) {
        UIUtils.setVisibility(divideLineDownNoMargin, isShow);
    }

    public void setNoBg() {
        // Guards against a call made before initView has bound rootLayout.
        if (rootLayout != null) {
            rootLayout.setBackground(null);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.component_switch_new_view;
    }

    public void setChecked(boolean isChecked) {
        swSwitch.setChecked(isChecked);
    }

    public boolean isChecked() {
        return swSwitch.isChecked();
    }

    private void setTextSize(TextView textView, float size) {
        if (size == 0) {
            return;
        }
        // The pixel unit matches the value read with getDimension in initAttrs.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

}
