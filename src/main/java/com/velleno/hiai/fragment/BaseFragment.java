/*
 * Base for fragments that split setup into initView, run from onCreateView, and initData, run from
 * onActivityCreated, so data setup runs after the views exist. It owns a CmdManager whose receiver
 * is registered with getActions in onResume and unregistered in onPause. It also keeps a reusable
 * loading dialog shown through showDialog, which by default schedules a 10-second timeout that
 * closes the dialog, shows a timeout toast and finishes the activity. dismissDialog both hides the
 * dialog and cancels any pending timeout, and onDestroy calls it after dropping the activity
 * reference.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;

public abstract class BaseFragment extends Fragment {
    protected CmdManager mCmdManager;
    protected Handler mCmdHandler;
    protected Handler mLoadingHandler;
    protected Activity mActivity;
    protected Dialog mLoadingDialog;
    protected int curChannel = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCmdManager = new CmdManager();
        mCmdHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mActivity and the loading handler must exist before initCommonDialog builds a dialog
        // owned by that activity.
        mActivity = getActivity();
        mLoadingHandler = new Handler();
        initCommonDialog();
        return initView(inflater, container, savedInstanceState);
    }

    private void initCommonDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            mLoadingDialog.setContentView(R.layout.dialog_layout);
            mLoadingDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            mLoadingDialog.setCancelable(true);
            // showDialog later checks this owner activity, so the dialog is not shown once that
            // activity is finishing or destroyed.
            mLoadingDialog.setOwnerActivity(mActivity);
        }
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        mCmdManager.regReceiver(getActivity(), getActions());
    }

    /**
     * Subclasses override this to name the actions passed to regReceiver in onResume; the default
     * is an empty array.
     */
    protected String[] getActions() {
        return new String[0];
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCmdManager != null) {
            mCmdManager.unRegReceiver();
        }
        if (mCmdHandler != null) {
            // Passing null removes every pending callback and message on the command handler.
            mCmdHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point showToast does nothing, because it checks mActivity before showing
        // anything.
        mActivity = null;
        dismissDialog();
    }

    protected void showDialog() {
        // The defaults are not cancelable, with the timeout that finishes the page.
        showDialog(false, true);
    }

    protected void showDialog(boolean cancelable) {
        showDialog(cancelable, true);
    }

    protected void showDialog(boolean cancelable, boolean isFinish) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            mLoadingDialog.setContentView(R.layout.dialog_layout);
            mLoadingDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            mLoadingDialog.setCancelable(cancelable);
            mLoadingDialog.setOwnerActivity(mActivity);
        } else {
            // Cancelability is set again on every call, so the dialog built as cancelable in
            // initCommonDialog follows each caller's choice.
            mLoadingDialog.setCancelable(cancelable);
        }
        Activity ownerActivity = mLoadingDialog.getOwnerActivity();
        if (ownerActivity != null && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing()) {
            // Only a call that actually shows the dialog schedules a timeout, so repeated calls
            // while it is visible do not stack timers.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling drops the pending timeout, so the page stays open.
                        if (mLoadingHandler != null) {
                            mLoadingHandler.removeCallbacksAndMessages(null);
                        }
                    }
                });
                mLoadingDialog.show();
                if (isFinish) {
                    // Time out the request and close the page after 10 seconds
                    mLoadingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            requestTimeOut();
                            if (isFinish) {
                                getActivity().finish();
                            }
                        }
                    }, 10000);
                }
            }
        }
    }

    protected void requestTimeOut() {
        showToast(R.string.request_timeout);
    }

    protected void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Clearing the loading handler also cancels the pending 10-second timeout, so calling this
        // before it fires keeps the page open.
        if (mLoadingHandler != null) {
            mLoadingHandler.removeCallbacksAndMessages(null);
        }
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String str) {
        if (mActivity != null) {
            ToastUtil.showToast(mActivity, str);
        }
    }

    public void setCurChannel(int curChannel) {
        this.curChannel = curChannel;
    }
}
