/*
 * Hosts the advanced preset panel in a popup: initData sets the title, hides buttons through
 * hidelBtn, resizes and restyles the content's parent, then creates and initialises a
 * LivePresetAdvanced on the inflated layout.
 */
package com.velleno.hiai.controller;

import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.ScreenUtils;

public class LivePresetAdvancedPopup extends BasePopupWindow {
    private View mRootView;
    public LivePresetAdvancedPopup(View root) {
        super(root.getContext(), root);
        mRootView = root;
    }

    @Override
    protected void initData() {
        setTitle(mContext.getString(R.string.ptz_advanced_preset_point));
        hidelBtn();
        // The parent of the inflated content is the container sized here; its height becomes 433
        // dp converted to pixels.
        View rootView = (View) mContent.getParent();
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = ScreenUtils.dip2px(mContext, 433); // 设置自定义高
        rootView.setLayoutParams(lp);
        rootView.setBackgroundResource(R.drawable.bg_top_corner_18dp);

        DatabaseManager db = new DatabaseManager(mContext);
        // The popup passes itself so the panel's back key can close it; a new DatabaseManager is
        // created each time initData runs.
        LivePresetAdvanced mAdvance = new LivePresetAdvanced(mRootView, mContent, db, this);
        mAdvance.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_preset_advanced;
    }
}
