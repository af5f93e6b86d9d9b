/*
 * Base for the row widgets: it inflates the subclass's layout into itself and keeps the param_name
 * TextView as tvName. Subclasses read attributes in initAttrs and bind views in initView, and both
 * run during construction.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;

public abstract class BaseComponent extends RelativeLayout {
    protected Context mContext;
    protected TextView tvName;
    protected String mName;
    protected boolean noBg;
    protected boolean setBackground;

    protected abstract int getLayout();

    /**
     * This path skips initAttrs and setName, so no styled attributes are read.
     */
    public BaseComponent(Context context) {
        super(context);
        init(context);
    }

    public BaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs runs before the layout is inflated, so subclasses can only store values in it
        // and must apply them in initView.
        initAttrs(context, attrs);
        init(context);

        // Runs after init; the guard skips layouts with no param_name view, and a missing name
        // attribute leaves the TextView empty.
        if (tvName != null) {
            setName(mName);
        }
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
    }

    protected void init(Context context) {
        mContext = context;
        // attachToRoot true adds the layout's views as children of this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(getLayout(), this, true);
        tvName = view.findViewById(R.id.param_name);
        initView(view);
    }

    protected abstract void initView(View view);

    public void setName(String name) {
        tvName.setText(name);
    }

}
