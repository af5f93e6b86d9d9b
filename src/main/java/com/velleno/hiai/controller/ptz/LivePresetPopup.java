/*
 * Shows a popup with tabs for setting presets, using presets and an advanced preset panel. Each
 * tab in the title row is paired with the content child at the same index. Selecting a tab clears
 * every tab and then marks only the chosen one. One database manager is shared by all three
 * panels. Presets added in the set panel or the advanced panel are passed to the use panel.
 * Showing and dismissing the popup also shows and hides a direction control on the live monitor.
 */
package com.velleno.hiai.controller.ptz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.controller.LiveDirectionOnMonitor;
import com.velleno.hiai.controller.LivePresetAdvanced;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.UIUtils;

public class LivePresetPopup extends BasePopupWindow {
    protected View mRootView;
    private ViewGroup layoutTitle, layoutContent;
    private LivePresetUse mLivePresetUse;
    private LiveDirectionOnMonitor mLiveDirectionOnMonitor;
    public DatabaseManager db;

    public LivePresetPopup(View view) {
        super(view.getContext(), view);
        mRootView = view;
        // Built once per popup and passed to each panel, so all panels read and write through the
        // same manager.
        db = new DatabaseManager(mContext);
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        hidelBtn();
        ViewGroup bgView = findViewById(R.id.layout_live_preset_popup);
        setLayoutParams(bgView);
        layoutTitle = findViewById(R.id.preset_point_title_layout);
        layoutContent = findViewById(R.id.layout_live_preset_content);
        // Marks the first tab as selected before the click listeners are attached, so the popup
        // opens on the set-preset panel.
        setItemSelected(0, true);
        initTitleSelect();
        initContent();
    }

    public static int getWindowHeight(Context context) {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.567);
    }

    protected void setLayoutParams(View bgView) {
        ViewGroup.LayoutParams params = bgView.getLayoutParams();
        params.height = getWindowHeight(mContext);
        bgView.setLayoutParams(params);
        bgView.setBackgroundResource(R.drawable.bg_top_corner_18dp);
    }

    private void initTitleSelect() {
        // Each title child must be a ViewGroup, and its index must match a content child. The copy
        // into index lets the lambda keep the value of its own loop pass.
        for (int i = 0; i < layoutTitle.getChildCount(); i++) {
            int index = i;
            ViewGroup viewGroup = (ViewGroup) layoutTitle.getChildAt(i);
            viewGroup.setOnClickListener(v -> {
                // Clears every tab first, so only one title and one content panel stay visible
                // after a click.
                for (int j = 0; j < layoutTitle.getChildCount(); j++) {
                    setItemSelected(j, false);
                }
                setItemSelected(index, true);
            });
        }
    }

    /**
     * Expects each title child to hold a TextView at position 0 and an underline view at position
     * 1. The selected state also sets fake bold text and the visibility of the matching content
     * panel.
     */
    private void setItemSelected(int index, boolean select) {
        ViewGroup viewGroup = (ViewGroup) layoutTitle.getChildAt(index);
        TextView tvTitle = (TextView) viewGroup.getChildAt(0);
        View vLine = viewGroup.getChildAt(1);
        tvTitle.setSelected(select);
        tvTitle.getPaint().setFakeBoldText(select);
        UIUtils.setVisibility(vLine, select);
        UIUtils.setVisibility((ViewGroup) layoutContent.getChildAt(index), select);
    }

    /**
     * Content order is fixed: 0 is set, 1 is use and 2 is advanced. The callbacks read
     * mLivePresetUse only when a preset is added, after it has been assigned here.
     */
    private void initContent() {
        ViewGroup presetSet = (ViewGroup) layoutContent.getChildAt(0);
        LivePresetSet livePresetSet = new LivePresetSet(mRootView, presetSet, db, this);
        livePresetSet.setOnAddPresetCallback(point -> {
            mLivePresetUse.addPreset(point);
        });
        livePresetSet.init();
        ViewGroup presetUse = (ViewGroup) layoutContent.getChildAt(1);
        mLivePresetUse = new LivePresetUse(mRootView, presetUse, db, this);
        mLivePresetUse.init();
        ViewGroup presetAutoSet = (ViewGroup) layoutContent.getChildAt(2);
        LivePresetAdvanced livePresetAdvanced = new LivePresetAdvanced(mRootView, presetAutoSet, db, this);
        livePresetAdvanced.setOnAddPresetCallback(point -> {
            mLivePresetUse.addPreset(point);
        });
        livePresetAdvanced.init();
    }

    @Override
    public void show() {
        super.show();
        showPtzDirection(true);
    }

    @Override
    protected void onDismissPopup() {
        super.onDismissPopup();
        showPtzDirection(false);
    }

    /**
     * The direction control is created and initialized on first use only. Later calls just toggle
     * it.
     */
    protected void showPtzDirection(boolean show){
        if (mLiveDirectionOnMonitor == null){
            mLiveDirectionOnMonitor = new LiveDirectionOnMonitor(mRootView);
            mLiveDirectionOnMonitor.init();
        }
        mLiveDirectionOnMonitor.show(show);
    }

    /**
     * 子类提供界面
     */
    @Override
    protected int getLayoutId() {
        return R.layout.popwindow_live_preset;
    }

}
