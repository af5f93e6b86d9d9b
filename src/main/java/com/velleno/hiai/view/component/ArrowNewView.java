/*
 * Builds a settings-style row from the arrow_view styleable. The row has a name, a value, an
 * optional extra line, a prompt, an icon, a divider, a red dot and a trailing arrow.
 * BaseComponent's two-argument constructor first calls initAttrs, which copies styled attributes
 * into fields, and then initView, which finds the child views of component_arrow_new_view and
 * applies those fields once. Color and size fields use 0 to mean "not given", so the layout's own
 * styling stays in place unless an attribute was set. The public setters change the views
 * afterwards, so they need initView to have run.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class ArrowNewView extends BaseComponent {
    private TextView tvValue;
    private TextView tvExtra;
    private TextView tvPrompt;
    private ImageView img;
    private View vRedDot;
    private View ivRightArrowIcon;
    private String mValue;
    private String mExtra;
    private String mPrompt;

    private int mNameColor = 0;
    private int mExtraColor = 0;
    private int mValueColor = 0;
    private float mNameSize = 0;
    private float mExtraSize = 0;
    private float mValueSize = 0;
    /**
     * Starts at 5, and initView always writes it to the name column's weight, whether or not the
     * attribute was given.
     */
    private int mLeftWeight = 5;

    private Drawable imgSrc;
    private boolean hasDivideLine;
    private ViewGroup rootLayout;
    private LinearLayout arrow_view_value_layout;
    private LinearLayout arrow_view_name_layout;

    @Override
    protected int getLayout() {
        return R.layout.component_arrow_new_view;
    }

    /**
     * Goes through the two-argument constructor with null attrs, so initAttrs still runs and every
     * read falls back to its default.
     */
    public ArrowNewView(Context context) {
        this(context, null);
    }

    public ArrowNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        // The numbers passed to the getters are indexes into the arrow_view styleable array: index
        // 6 feeds the name, 13 the value and 1 the extra text. Each color or size is read only
        // when present, so otherwise its field keeps the 0 sentinel.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.arrow_view);
        mName = a.getString(6);
        if (a.hasValue(7)) {
            mNameColor = a.getColor(7, context.getResources().getColor(R.color.add_device_color));
        }
        if (a.hasValue(8)) {
            // getDimension returns pixels after unit conversion, which is why setTextSize later
            // applies the value with COMPLEX_UNIT_PX.
            mNameSize = a.getDimension(8, 32);
        }
        mValue = a.getString(13);
        if (a.hasValue(14)) {
            mValueColor = a.getColor(14, context.getResources().getColor(R.color.add_device_color));
        }
        if (a.hasValue(15)) {
            mValueSize = a.getDimension(15, 32);
        }
        mExtra = a.getString(1);
        if (a.hasValue(2)) {
            mExtraColor = a.getColor(2, context.getResources().getColor(R.color.add_device_color));
        }
        if (a.hasValue(3)) {
            mExtraSize = a.getDimension(3, 32);
        }
        // Read as an integer with default 5, whereas ArrowViewNew reads the same index as a float
        // and defaults to 0.
        mLeftWeight=a.getInt(5,5);

        mPrompt = a.getString(11);

        imgSrc = a.getDrawable(4);

        hasDivideLine = a.getBoolean(0, false);

        noBg = a.getBoolean(10, false);
        // The TypedArray must be recycled after the last read, so no attribute may be read from it
        // past this point.
        a.recycle();
    }

    @Override
    protected void initView(View view) {
        rootLayout = view.findViewById(R.id.arrow_view_layout);
        img = view.findViewById(R.id.image);
        tvValue = view.findViewById(R.id.arrow_view_value);
        tvExtra = view.findViewById(R.id.param_name_extra);
        tvPrompt = view.findViewById(R.id.param_name_prompt);
        vRedDot = view.findViewById(R.id.upgrade_red_dot);
        ivRightArrowIcon = view.findViewById(R.id.arrow_view_right_arrow_icon);
        arrow_view_value_layout = view.findViewById(R.id.arrow_view_value_layout);
        arrow_view_name_layout = view.findViewById(R.id.arrow_view_name_layout);

        // Runs inside the superclass constructor, so every field used below must already have been
        // set by initAttrs.
        setValue(mValue);

        tvExtra.setText(mExtra);

        // tvName comes from BaseComponent.init, which looks up param_name before it calls
        // initView.
        setTextColor(tvName, mNameColor);
        setTextColor(tvValue, mValueColor);
        setTextColor(tvExtra, mExtraColor);
        setTextSize(tvName, mNameSize);
        setTextSize(tvValue, mValueSize);
        setTextSize(tvExtra, mExtraSize);



        // The image and the prompt are only ever made visible here and never hidden, so when they
        // are absent their hidden state comes from the layout.
        if (imgSrc != null) {
            img.setVisibility(VISIBLE);
            img.setImageDrawable(imgSrc);
        }

        if (!TextUtils.isEmpty(mPrompt)) {
            tvPrompt.setVisibility(VISIBLE);
            tvPrompt.setText(mPrompt);
        }

        UIUtils.setVisibility(view.findViewById(R.id.arrow_view_divide_line), hasDivideLine);

        // Clearing the background drops whatever drawable the layout gave the root.
        if (noBg) {
            rootLayout.setBackground(null);
        }
        // The cast requires the name layout's parent to be a LinearLayout, and any other parent
        // throws ClassCastException. With no attribute set, the weight written is 5.
        LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) arrow_view_name_layout.getLayoutParams();
        parames.weight=mLeftWeight;
        arrow_view_name_layout.setLayoutParams(parames);
    }

    public void setNoBg() {
        if (rootLayout != null) {
            rootLayout.setBackground(null);
        }
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setExtra(String extra) {
        tvExtra.setText(extra);
    }

    /**
     * The int goes to TextView.setTextSize(float), which reads it as scaled pixels, unlike the
     * attribute sizes applied in raw pixels. For example, 16 here gives 16sp.
     */
    public void setValueSize(int valueSize) {
        tvValue.setTextSize(valueSize);
    }

    public void setValueColor(int valueColor) {
        // A color of 0 is ignored by the helper, so fully transparent black cannot be set this
        // way.
        setTextColor(tvValue, valueColor);
    }

    public void showRedDot(boolean isNeedToShow) {
        UIUtils.setVisibility(vRedDot, isNeedToShow);
    }

    public void showRightArrowIcon(boolean isNeedToShow) {
        UIUtils.setVisibility(ivRightArrowIcon, isNeedToShow);
    }

    /**
     * Applies the color only when it is non-zero, because 0 is the "no attribute" sentinel left by
     * initAttrs.
     */
    private void setTextColor(TextView textView, int color) {
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    /**
     * Also skips 0, so a size is applied in pixels only when an attribute supplied one.
     */
    private void setTextSize(TextView textView, float size) {
        if (size != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Replaces the image's layout params with fresh LinearLayout params, which drops any margins
     * or gravity the layout gave the image.
     */
    public void setImaSize(int width,int height){
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
        img.setLayoutParams(params);
    }

    /**
     * true sets GONE, so the value layout takes no space, and false makes it VISIBLE.
     */
    public void hideValueLayout(boolean isHide){
        arrow_view_value_layout.setVisibility(isHide? View.GONE : View.VISIBLE);
    }


}
