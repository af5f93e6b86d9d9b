/*
 * Base for screens that paint the status bar and track themselves in the app-wide activity list.
 * onCreate removes the title bar, makes the status bar translucent and lays a theme-colored view
 * of the status bar's height across the top of the window. It then calls the subclass hooks
 * setContentView(Bundle), setUpView and setUpListeners in that order, and finally adds the
 * activity to ActivityCollector. A shared loading dialog is built lazily, and onDestroy dismisses
 * it and removes the activity from the collector.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.SharedPreferenceUtil;

public abstract class BaseActivity extends FragmentActivity {
    public Context mContext;
    protected Dialog mCommonDialog;
    private ViewGroup decorViewGroup;
    private View statusBarView;

    public abstract void setContentView(Bundle savedInstanceState);

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and the subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorViewGroup = (ViewGroup) getWindow().getDecorView();
        statusBarView = new View(getWindow().getContext());
        int statusBarHeight = getStatusBarHeight(getWindow().getContext());
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        // TOP gravity with MATCH_PARENT width pins this overlay over the translucent status bar
        // area of the decor view.
        decorViewGroup.addView(statusBarView);
        this.mContext = this;
        // mContext is set before the hooks so they can already use it for toasts, dialogs and
        // preference reads.
        setContentView(savedInstanceState);
        setUpView();
        setUpListeners();
        ActivityCollector.addActivity(this);
    }

    /**
     * Only valid after onCreate; before that decorViewGroup is still null.
     */
    public void remove() {
        decorViewGroup.removeView(statusBarView);
    }

    /**
     * Looks up the platform dimension resource for the status bar. If it is missing, the
     * identifier is 0 and the height returned is 0.
     */
    public static final int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public abstract void setUpView();

    public abstract void setUpListeners();

    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity's window still
        // exists.
        dismissCommonDialog();
        super.onDestroy();
        ActivityCollector.removeActivity(BaseActivity.this);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String content) {
        // A null string is ignored. The int overload always passes a real string, since getString
        // either resolves the resource or throws.
        if (null == content) {
            return;
        }
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    public void showCommonDialog() {
        // Posting to the UI thread lets background callers show the dialog. It is created once and
        // reused, and unlike initCommonDialog it gets no owner activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == mCommonDialog) {
                    mCommonDialog = new Dialog(mContext, R.style.CommonDialogStyle);
                    mCommonDialog.setContentView(R.layout.dialog_layout);
                    mCommonDialog.getWindow()
                            .setBackgroundDrawableResource(R.color.cache);
                    mCommonDialog.setCancelable(true);
                }
                mCommonDialog.show();
            }
        });
    }

    public void initCommonDialog(Activity activity) {
        if (null == mCommonDialog) {
            mCommonDialog = new Dialog(mContext, R.style.CommonDialogStyle);
            mCommonDialog.setContentView(R.layout.dialog_layout);
            mCommonDialog.getWindow()
                    .setBackgroundDrawableResource(R.color.cache);
            mCommonDialog.setCancelable(true);
            mCommonDialog.setOwnerActivity(activity);
        }
    }

    public void dismissCommonDialog() {
        if (null != mCommonDialog && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity then goes through the context returned by
        // LocalManageUtil.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    public String getSpString(String key, String defaultValue) {
        return SharedPreferenceUtil.getString(mContext, key, defaultValue);
    }
}
