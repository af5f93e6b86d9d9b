/*
 * Builds a popup anchored at the bottom of the screen from a shared frame layout with a title bar,
 * a content slot and a save/cancel row, and inflates the subclass layout from getLayoutId into
 * that slot. Both show overloads inflate the views, wire the buttons and the title back button,
 * open the PopupWindow at the bottom of an anchor view, optionally dim the activity window, and
 * call initData last. The touchable, dimming and input-mode settings are read only during show, so
 * they must be set first. View fields stay null until show runs, and every dismissal runs
 * onDismissPopup.
 */
package com.velleno.hiai.kotlin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ScreenUtils;

public abstract class BasePopupWindow {

    /**
     * Must be an Activity whenever the popup is shown or dismissed, because dimming and restoring
     * cast it to reach its window.
     */
    protected Context mContext;

    protected PopupWindow mPopupWindow;

    protected View mContent;

    protected TextView btnSave, btnCancel;

    protected View vTitle;

    protected TextView tvTitle;

    /**
     * Anchor used by show(); show(View) uses its argument instead.
     */
    protected View mAnchor;

    /**
     * Applied as both focusable and outside-touchable, so this one flag decides whether a touch
     * outside closes the popup.
     */
    private boolean touchable = true;

    private boolean isShowDimWindow = true;

    /**
     * Read only at show time, so changing it on a visible popup takes effect at the next show.
     */
    private int mInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    protected RelativeLayout rl_title;

    protected LinearLayout ll_btn;

    public BasePopupWindow(Context context,View parent){
        this.mContext = context;
        this.mAnchor = parent;
    }

    public void show(){
        // Inflated with a null root so the frame layout becomes the popup's own root view.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_popup_window, null);
        ViewGroup contentLayout = contentView.findViewById(R.id.popup_content);
        // With a root given, inflate attaches the subclass layout to the slot and returns the slot
        // itself, so mContent is the container that holds the subclass views.
        mContent = LayoutInflater.from(mContext).inflate(getLayoutId(), contentLayout);
        btnSave = contentView.findViewById(R.id.popup_save_btn);
        // Here save only calls onSaveClicked, whose default dismisses; an override must dismiss on
        // its own if the popup should close.
        btnSave.setOnClickListener(v -> onSaveClicked());
        btnCancel = contentView.findViewById(R.id.popup_cancel_btn);
        // Cancel goes through onCancelClicked in this overload, so subclasses can intercept it.
        btnCancel.setOnClickListener(view -> onCancelClicked());
        ViewGroup titleLayout = contentView.findViewById(R.id.popup_title_layout);
        initTitle(titleLayout);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(touchable);
        mPopupWindow.setOutsideTouchable(touchable);
        mPopupWindow.setSoftInputMode(mInputMode);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Zero offsets keep the popup flush with the bottom of the anchor's window.
        mPopupWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0 , 0);
        // Looked up after showing, so these exist by the time initData runs but are null before
        // any show.
        rl_title = contentView.findViewById(R.id.rl_title);
        ll_btn = contentView.findViewById(R.id.ll_btn);
        if (isShowDimWindow)
            ScreenUtils.dimWindow(((Activity) mContext).getWindow());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissPopup();
            }
        });
        // Runs last so every view field above is set when the subclass fills its content.
        initData();
    }

    /**
     * Requires show to have run, since ll_btn is assigned there.
     */
    public void hidelBtn(){
        ll_btn.setVisibility(View.GONE);
    }

    /**
     * Runs on every dismissal, whether or not the window was dimmed.
     */
    protected void onDismissPopup(){
        ScreenUtils.recoverWindow(((Activity) mContext).getWindow());
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    /**
     * Same build as show() with three differences: the popup height equals the given parent's
     * height instead of wrapping its content, save dismisses before calling onSaveClicked, and
     * cancel dismisses directly without calling onCancelClicked.
     */
    public void show(View parent){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_popup_window, null);
        ViewGroup contentLayout = contentView.findViewById(R.id.popup_content);
        mContent = LayoutInflater.from(mContext).inflate(getLayoutId(), contentLayout);
        btnSave = contentView.findViewById(R.id.popup_save_btn);
        btnSave.setOnClickListener(v -> {
            dismissPopupWindow();
            onSaveClicked();
        });
        btnCancel = contentView.findViewById(R.id.popup_cancel_btn);
        btnCancel.setOnClickListener(view -> dismissPopupWindow());
        ViewGroup titleLayout = contentView.findViewById(R.id.popup_title_layout);
        initTitle(titleLayout);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight());
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(touchable);
        mPopupWindow.setOutsideTouchable(touchable);
        mPopupWindow.setSoftInputMode(mInputMode);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0 , 0);
        rl_title = contentView.findViewById(R.id.rl_title);
        ll_btn = contentView.findViewById(R.id.ll_btn);
        if (isShowDimWindow)
            ScreenUtils.dimWindow(((Activity) mContext).getWindow());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissPopup();
            }
        });
        initData();
    }

    public void setInputMode(int mode){
        mInputMode = mode;
    }

    /**
     * Does nothing before show because the buttons are created there; call it after show to
     * relabel them.
     */
    public void setSaveText(int saveText){
        if (btnSave != null)
            btnSave.setText(saveText);
    }

    public void setCancelText(int cancelText){
        if (btnCancel != null)
            btnCancel.setText(cancelText);
    }

    protected void onSaveClicked(){
        dismissPopupWindow();
    }

    protected void onCancelClicked(){
        dismissPopupWindow();
    }

    protected int getTitleId(){
        return R.layout.layout_base_popup_title;
    }

    /**
     * Inflates the title layout into the title slot; its left button only dismisses the popup.
     */
    protected void initTitle(ViewGroup parent){
        vTitle = LayoutInflater.from(mContext).inflate(getTitleId(), parent);
        View backBtn = vTitle.findViewById(R.id.popup_title_left_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        tvTitle = vTitle.findViewById(R.id.popup_title);
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isShowDimWindow() {
        return isShowDimWindow;
    }

    public void setShowDimWindow(boolean showDimWindow) {
        isShowDimWindow = showDimWindow;
    }

    /**
     * Takes a View visibility constant and requires show to have run first, since rl_title is
     * assigned there.
     */
    public void showBaseTitle(int visibility){
        rl_title.setVisibility(visibility);
    }

    public void setTitle(String title){
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void showSaveBtn(){
        if (btnSave != null)
            btnSave.setVisibility(View.VISIBLE);
    }

    /**
     * Searches only the content slot, so ids in the title bar or button row are not found through
     * this helper.
     */
    protected<T extends View> T findViewById(int id){
        return mContent.findViewById(id);
    }

    public boolean isShowing(){
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Does nothing before show or when the popup is already dismissed.
     */
    public void dismissPopupWindow(){
        if (isShowing())
            mPopupWindow.dismiss();
    }
}
