/*
 * A simpler labelled switch over the component_switch_view layout. It reads only the name and
 * prompt from the shared switch_view attributes, binds the switch and prompt in initView, and
 * exposes the checked state and the change listener.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

/**
 * fun：开关的基本封装，支持名称与提示词属性
 */
public class SwitchView extends BaseComponent {
    private Switch swSwitch;
    private TextView tvPrompt;
    private String mPrompt;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.switch_view);
        // Uses the same indices as SwitchNewView, 4 for the name and 7 for the prompt; the other
        // switch_view attributes are ignored here.
        mName = typedArray.getString(4);
        mPrompt = typedArray.getString(7);
        typedArray.recycle();
    }

    @Override
    protected void initView(View root) {
        swSwitch = root.findViewById(R.id.param_switch);
        tvPrompt = root.findViewById(R.id.param_prompt);
        setPrompt(mPrompt);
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
        // A null or empty prompt hides the prompt view and leaves its old text in place; any other
        // prompt is shown with the new text.
        UIUtils.setVisibility(tvPrompt, !TextUtils.isEmpty(prompt));

        if (!TextUtils.isEmpty(prompt)) {
            tvPrompt.setText(prompt);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.component_switch_view;
    }

    public void setChecked(boolean isChecked) {
        swSwitch.setChecked(isChecked);
    }
}
