/*
 * Base for device screens: it wraps each subclass layout in a shared frame with a title bar, a
 * placeholder image and a content area, and ties device messaging to the activity lifecycle.
 * onCreate reads the device id, draws the status-bar overlay and registers a CmdManager receiver
 * for the actions from getActions. It then sets the base layout, inflates getLayoutId into it and
 * calls setUpView and setUpListeners. onResume registers the receiver again, and either onPause or
 * onDestroy, chosen by isUnRegOnPause, unregisters it and clears mCmdHandler. A loading dialog
 * owned by the activity is shared by showCommonDialog, dismissCommonDialog and the save result
 * helpers.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.DisplayUtil;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.CommonTitle;
import com.velleno.p6slite.lib.cmd.CmdManager;

/**
 * Activity基类
 */

public abstract class BaseActivityNew extends FragmentActivity {

    public FrameLayout baseContent;
    public CommonTitle commonTitle;
    public ImageView ivDefault;
    public View mRootView;
    public Context mContext;


    /**
     * 与设备交互的管理对象
     */
    public CmdManager mCmdManager;
    public Handler mCmdHandler;

    protected String mDid;
    public boolean isUnRegOnPause = true;

    public View baseLayout;

    public Dialog mCommonDialog;


    public ViewGroup decorViewGroup;
    public View statusBarView;

    protected void initWindowParams(){}
    /**
     * 设置标题栏
     */
    protected void setWhiteTitle(String title) {
        // ImmersionBar colors the status bar with the theme color. The title bar gets the same
        // background, white size-18 text and a back arrow whose click runs clickLeft.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_color)  //状态栏颜色，不写默认透明色
                .autoDarkModeEnable(true) //自动状态栏字体变色，必须指定状态栏颜色才可以生效
                .flymeOSStatusBarFontColor(R.color.white)  //修改flyme OS状态栏字体颜色
                .init();
        commonTitle.setBackground(R.color.theme_color);
        setCommonTitle(title, getResources().getColor(R.color.white), 18);
        setLeftImage(R.drawable.btn_return);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The device id comes from the launching intent's "did" extra and is null when the caller
        // sent none.
        mDid = getIntent().getStringExtra("did");

        // Must run before super.onCreate because it requests FEATURE_NO_TITLE, which has to
        // precede any content.
        oldStatusBar();
        super.onCreate(savedInstanceState);
        mContext = BaseActivityNew.this;
        ActivityCollector.addActivity(BaseActivityNew.this);
        mCmdManager = new CmdManager();
        mCmdHandler = new Handler();

        // Subclasses opt into device broadcasts by overriding getActions; with the default null,
        // nothing is registered here.
        String[] actions = getActions();
        if (actions != null) {
            mCmdManager.regReceiver(mContext, actions);
        }

        // Hook for subclasses to adjust the window before the base layout is set.
        initWindowParams();
        DisplayUtil.setDefaultDisplay(mContext);
        setContentView(R.layout.activity_base_layout);
        
        // These four views must be looked up before initCommonTitle and initContentLayout, which
        // dereference them.
        baseLayout = findViewById(R.id.base_layout);
        commonTitle = findViewById(R.id.common_title);
        ivDefault = findViewById(R.id.default_image);
        baseContent = findViewById(R.id.base_content);

        ImmersionBar.with(this).init();
        initCommonTitle();
        initContentLayout();
        // setUpView runs after the subclass layout is inflated into baseContent, so it can find
        // its own views. The dialog is built last, with this activity as owner.
        setUpView();
        setUpListeners();
        initCommonDialog();
    }

    /**
     * Creates the shared dialog once. Setting the owner activity is what lets showCommonDialog
     * pass its lifecycle check.
     */
    public void initCommonDialog() {
        if (null == mCommonDialog) {
            mCommonDialog = new Dialog(mContext, R.style.CommonDialogStyle);
            mCommonDialog.setContentView(R.layout.dialog_layout);
            mCommonDialog.getWindow()
                    .setBackgroundDrawableResource(R.color.cache);
            mCommonDialog.setCancelable(true);
            mCommonDialog.setOwnerActivity(this);
        }
    }


    protected boolean getShowStatus() {
        return true;
    }

    protected boolean isSaveInstanceRestart() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers again on every resume, matching the unregistration done in onPause when
        // isUnRegOnPause is true.
        mCmdManager.regReceiver(mContext, getActions());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With isUnRegOnPause left true, receivers stop while paused. A subclass that sets it
        // false keeps them until onDestroy.
        if (isUnRegOnPause) {
            unRegCmdReceiver();
        }
    }

    protected void unRegCmdReceiver() {
        if (mCmdManager != null) {
            mCmdManager.unRegReceiver();
        }
        if (mCmdHandler != null) {
            // A null token removes every pending callback and message, so no queued device work
            // runs after unregistering.
            mCmdHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityCollector.removeActivity(BaseActivityNew.this);
        // Counterpart of onPause: receivers are released here only when they were kept through
        // pause.
        if (!isUnRegOnPause) {
            unRegCmdReceiver();
        }
        if (null != mCommonDialog && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
    }

    /**
     * 初始化标题栏
     */
    protected void initCommonTitle() {
        commonTitle.setLeftClickListener(() -> clickLeft());
        commonTitle.setRightClickListener(() -> clickRight());
    }

    /**
     * 设置根布局背景颜色
     */
    protected void setRootBackground(int resid) {
        baseLayout.setBackgroundResource(resid);
    }

    protected void showDefault() {
        ivDefault.setVisibility(View.VISIBLE);
        baseContent.setVisibility(View.GONE);
    }

    protected void showContent() {
        ivDefault.setVisibility(View.GONE);
        baseContent.setVisibility(View.VISIBLE);
    }

    protected void initContentLayout() {
        // A layout id of 0 means the subclass has no content view; mRootView then stays null.
        if (getLayoutId() == 0) {
            return;
        }

        mRootView = View.inflate(mContext, getLayoutId(), null);
        /**
         * 先移除content中之前的布局
         */
        baseContent.removeAllViews();
        baseContent.addView(mRootView);
    }

    protected abstract int getLayoutId();


    /**
     * Empty by default, so the right title button does nothing unless a subclass overrides it.
     */
    protected void clickRight() {
    }

    /**
     * Default back behaviour: the left title button closes the screen.
     */
    protected void clickLeft() {
        finish();
    }

    protected void setLeftImage(int leftImage) {
        commonTitle.setLeftImage(leftImage);
    }

    protected void setRightImage(int rightImage) {
        // Each right-side setter first makes the right slot visible, so callers need not call
        // showRight themselves.
        showRight(true);
        commonTitle.setRightImage(rightImage);
    }

    protected void setRightText(String rightText) {
        showRight(true);
        commonTitle.setRightText(rightText);
    }

    protected void setRightText(int resId) {
        setRightText(getString(resId));
    }

    protected void setRightText(String rightText, int color) {
        showRight(true);
        commonTitle.setRightText(rightText, color);
    }

    public void showLeft(boolean show) {
        commonTitle.showLeft(show);
    }

    public void showRight(boolean show) {
        commonTitle.showRight(show);
    }

    protected void setCommonTitle(String title) {
        commonTitle.setTitle(title);
    }

    protected void setCommonTitle(String title, int color, int size) {
        commonTitle.setTitle(title, color, size);
    }

    protected void setCommonTitleRightDrawable(int id) {
        commonTitle.setTitleRightDrawable(id);
    }

    protected View getRightTV(){
        return commonTitle.getRightTV();
    }

    protected void setCommonTitle(int resId) {
        setCommonTitle(getString(resId));
    }

    protected void hideCommonTitle() {
        commonTitle.setVisibility(View.GONE);
    }

    protected void visibleCommonTitle() {
        commonTitle.setVisibility(View.VISIBLE);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String content) {
        // Null content is dropped. The int overload never reaches here with null, because
        // getString resolves the resource or throws.
        if (null == content) {
            return;
        }
        ToastUtil.showToast(mContext, content);
    }

    public void showCommonDialog() {
        // When called on the UI thread, runOnUiThread runs the creation at once, so mCommonDialog
        // is set before the owner check below.
        if (null == mCommonDialog) {
            runOnUiThread(() -> {
                mCommonDialog = new Dialog(mContext, R.style.CommonDialogStyle);
                mCommonDialog.setContentView(R.layout.dialog_layout);
                mCommonDialog.getWindow()
                        .setBackgroundDrawableResource(R.color.cache);
                mCommonDialog.setCancelable(true);
            });
        }
        // A dialog made by the block above has no owner, so it is shown only when initCommonDialog
        // built it. Showing is also skipped once the owner is finishing or destroyed.
        Activity activity = mCommonDialog.getOwnerActivity();
        if (null != activity && !activity.isDestroyed() && !activity.isFinishing()) {
            runOnUiThread(() -> {
                mCommonDialog.show();
            });
        }

    }

    public void dismissCommonDialog() {
        // Dismissal is posted to the UI thread so background callbacks can call it.
        runOnUiThread(() -> {
            if (null != mCommonDialog && mCommonDialog.isShowing()) {
                mCommonDialog.dismiss();
            }
        });
    }

    public abstract void setUpView();

    public abstract void setUpListeners();

    protected String[] getActions() {
        return null;
    }

    /**
     * 应用的字体设置不受系统字体的影响
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Runs on every call: the configuration is reset to defaults, so the font scale returns to
        // 1 and text ignores the system font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Preference reads go through mContext, which is only set in onCreate.
     */
    public String getSpString(String key) {
        return SharedPreferenceUtil.getString(mContext, key);
    }

    public String getSpString(String key, String defaultv) {
        return SharedPreferenceUtil.getString(mContext, key, defaultv);
    }
    public int getSpInt(String key) {
        return SharedPreferenceUtil.getInt(mContext, key);
    }
    public boolean getSpBoolean(String key) {
        return SharedPreferenceUtil.getBoolean(mContext, key);
    }

    /**
     * Both helpers close the loading dialog first, then report the outcome of a save as a toast.
     */
    protected void saveSuccess() {
        dismissCommonDialog();
        showToast(R.string.ptz_set_success);
    }

    protected void saveFailed() {
        dismissCommonDialog();
        showToast(R.string.ptz_set_failed);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    //改变状态栏的颜色
    protected void oldStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When a subclass returns false, no overlay is added and decorViewGroup and statusBarView
        // stay null.
        if (getShowStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorViewGroup = (ViewGroup) getWindow().getDecorView();
            statusBarView = new View(getWindow().getContext());
            int statusBarHeight = getStatusBarHeight(this);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            layoutParams.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(layoutParams);
            // The overlay spans the full width at the status bar height, pinned to the top of the
            // decor view.
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_view_landscape_bg));
            decorViewGroup.addView(statusBarView);
        }
    }

    /**
     * 根据activity获取状态栏高度
     */
    public int getStatusBarHeight(Activity activity) {
        // A null activity yields 0. Otherwise, a missing system dimension also yields 0.
        if (activity == null) {
            return 0;
        }
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public TextView getTitleView() {
        return commonTitle.getTitleView();
    }

    /**
     * Sets the title bar's second right-hand image and, like the other right setters, shows the
     * right slot.
     */
    protected void setRightImage2(int rightImage) {
        showRight(true);
        commonTitle.setRightImage2(rightImage);
    }
}
