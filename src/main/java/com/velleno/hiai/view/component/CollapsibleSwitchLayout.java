/*
 * A LinearLayout whose first child is a SwitchNewView row inflated at construction, with the
 * switch controlling the other children. Its checked-change listener calls collapse, which walks
 * the children from index 1 and skips any whose id was registered with collapseExcludeView. An
 * exclusion affects only later collapse calls.
 */
package com.velleno.hiai.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CollapsibleSwitchLayout extends LinearLayout {
    private SwitchNewView switchView;
    private String mSwitchName;
    private String mPrompt;
    private List<Integer> mCollapseExcludeList;

    private final Context mContext;

    public CollapsibleSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(context, attrs);
        initView();
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.collapsible_switch_layout);
        mSwitchName = a.getString(1);
        mPrompt = a.getString(2);
        a.recycle();
    }

    protected void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_collapsible_switch_layout, this, true);
        switchView = view.findViewById(R.id.collapsible_switch_layout_switch_view);
        switchView.setName(mSwitchName);
        switchView.setPrompt(mPrompt);
        // Replaces any background set in XML, because the View superclass constructor has already
        // applied that one.
        setBackground(mContext.getResources().getDrawable(R.drawable.sp_round_10_white));

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                collapse(isChecked);
            }
        });
    }

    public void setOnSwitchClickListener(OnClickListener onClickListener) {
        switchView.setOnSwitchClickListener(onClickListener);
    }

    public void collapse(boolean isCheck) {
        // Starts at 1 to skip the view added by the inflate in initView. That inflate runs in the
        // constructor, so it comes before any children declared inside this layout in XML, and
        // each other child gets the checked state as its visibility flag.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Matches by id, so every child carrying a registered id, duplicates included, is left
            // unchanged.
            if (mCollapseExcludeList == null || !mCollapseExcludeList.contains(child.getId())) {
                UIUtils.setVisibility(child, isCheck);
            }
        }
    }

    /**
     * resId must be a string resource, or getString throws Resources.NotFoundException.
     */
    public void setSwitchName(int resId) {
        switchView.setName(mContext.getString(resId));
    }

    public void setSwitchName(String name) {
        switchView.setName(name);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    /**
     * The list is created on first use. Registering an id after a collapse leaves that view's
     * current visibility until the next collapse, and registering the same id twice is harmless.
     */
    public void collapseExcludeView(int viewId) {
        if (mCollapseExcludeList == null) {
            mCollapseExcludeList = new ArrayList<>();
        }

        mCollapseExcludeList.add(viewId);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}
