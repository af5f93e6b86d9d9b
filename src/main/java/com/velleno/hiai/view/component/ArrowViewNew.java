/*
 * Shows the same kind of row as ArrowNewView, but over component_arrow_view_new. It adds a second
 * red dot, optional float weights for the name column and for the name text, a bold-name option
 * and an optional dialog-style background. Attributes flow from initAttrs into fields, and
 * initView, still inside BaseComponent's constructor, applies them once to the views it finds.
 * Zero means "not given" for colors, sizes and both weights, so in that case the layout's own
 * values stay in place. The setters work on the found views afterwards.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class ArrowViewNew extends BaseComponent {
    private TextView tvValue;
    private TextView tvExtra;
    private TextView tvPrompt;
    private ImageView img;
    private View vRedDot;
    private View vCCTVRedDot;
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
     * 0 means unset, and only a positive value is written to the name column layout, unlike
     * ArrowNewView, which always writes its weight.
     */
    private float mLeftWeight = 0;
    /**
     * Weight for the name TextView itself, also applied only when positive.
     */
    private float mNameWeight = 0;

    private Drawable imgSrc;
    private boolean hasDivideLine;
    private ViewGroup rootLayout;

    @Override
    protected int getLayout() {
        return R.layout.component_arrow_view_new;
    }

    public ArrowViewNew(Context context) {
        this(context, null);
    }

    public ArrowViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.arrow_view);
        mName = a.getString(6);
        if (a.hasValue(7)) {
            mNameColor = a.getColor(7, context.getResources().getColor(R.color.add_device_color));
        }
        if (a.hasValue(8)) {
            mNameSize = a.getDimension(8, 32);
        }
        mValue = a.getString(13);
        if (a.hasValue(14)) {
            mValueColor = a.getColor(14, context.getResources().getColor(R.color.add_device_color));
        }
        if (a.hasValue(15)) {
            mValueSize = a.getDimension(15, 32);
        }
        // Read as a float behind hasValue guards, so a missing attribute leaves the weight at 0
        // and initView skips it.
        if (a.hasValue(5)) {
            mLeftWeight = a.getFloat(5, 0);
        }
        if (a.hasValue(9)) {
            mNameWeight = a.getFloat(9, 0);
        }
        mExtra = a.getString(1);
        if (a.hasValue(2)) {
            mExtraColor = a.getColor(2, context.getResources().getColor(R.color.add_device_color));
        }
        if (a.hasValue(3)) {
            mExtraSize = a.getDimension(3, 32);
        }

        mPrompt = a.getString(11);

        imgSrc = a.getDrawable(4);

        hasDivideLine = a.getBoolean(0, false);

        // noBg and setBackground are BaseComponent fields; both are read here and acted on in
        // initView.
        noBg = a.getBoolean(10, false);

        setBackground = a.getBoolean(12,false);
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
        // Second red dot, driven separately from vRedDot by showCCTVRedDot.
        vCCTVRedDot = view.findViewById(R.id.cctv_upgrade_red_dot);
        ivRightArrowIcon = view.findViewById(R.id.arrow_view_right_arrow_icon);

        setValue(mValue);

        tvExtra.setText(mExtra);

        setTextColor(tvName, mNameColor);
        setTextColor(tvValue, mValueColor);
        setTextColor(tvExtra, mExtraColor);
        setTextSize(tvName, mNameSize);
        setTextSize(tvValue, mValueSize);
        setTextSize(tvExtra, mExtraSize);



        if (imgSrc != null) {
            img.setVisibility(VISIBLE);
            img.setImageDrawable(imgSrc);
        }

        if (!TextUtils.isEmpty(mPrompt)) {
            tvPrompt.setVisibility(VISIBLE);
            tvPrompt.setText(mPrompt);
        }

        UIUtils.setVisibility(view.findViewById(R.id.arrow_view_divide_line), hasDivideLine);

        // noBg clears the root background first, and then setBackground below installs the dialog
        // drawable, so when both attributes are true the drawable wins.
        if (noBg) {
            rootLayout.setBackground(null);
        }
        if (mLeftWeight > 0) {
            View left = view.findViewById(R.id.arrow_view_name_layout);
            // The cast requires the name layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) left.getLayoutParams();
            parames.weight = mLeftWeight;
            left.setLayoutParams(parames);
        }
        if (mNameWeight > 0) {
            // param_name is the same view BaseComponent stores in tvName, and its parent must also
            // be a LinearLayout for the cast below.
            View left = view.findViewById(R.id.param_name);
            LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) left.getLayoutParams();
            parames.weight = mNameWeight;
            left.setLayoutParams(parames);
        }
        if (setBackground){
            rootLayout.setBackground(getResources().getDrawable(R.drawable.link_custom_dialog_bg));
        }
    }

    /**
     * Can be called at any time after construction; rootLayout is null only if the layout has no
     * arrow_view_layout view.
     */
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
     * The int is read in sp by TextView.setTextSize(float), while attribute sizes are applied in
     * px.
     */
    public void setValueSize(int valueSize) {
        tvValue.setTextSize(valueSize);
    }

    public void setValueColor(int valueColor) {
        setTextColor(tvValue, valueColor);
    }

    public void showRedDot(boolean isNeedToShow) {
        UIUtils.setVisibility(vRedDot, isNeedToShow);
    }

    public void showCCTVRedDot(boolean isNeedToShow) {
        UIUtils.setVisibility(vCCTVRedDot, isNeedToShow);
    }

    public void showRightArrowIcon(boolean isNeedToShow) {
        UIUtils.setVisibility(ivRightArrowIcon, isNeedToShow);
    }

    /**
     * Skips 0 because that is the "no attribute" sentinel, so transparent black cannot be set
     * through here.
     */
    private void setTextColor(TextView textView, int color) {
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    private void setTextSize(TextView textView, float size) {
        if (size != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Builds fresh RelativeLayout params, unlike ArrowNewView, so any alignment rules or margins
     * the layout gave the image are dropped.
     */
    public void setImaSize(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        img.setLayoutParams(params);
    }

    /**
     * Only the name is made bold, and nothing in this class turns it back to normal.
     */
    public void setTypeface() {
        tvName.setTypeface(Typeface.DEFAULT_BOLD);
    }


}
