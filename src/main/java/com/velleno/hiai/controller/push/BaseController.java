/*
 * Base for controllers that configure one device channel. The constructor copies the command
 * handler, command manager, activity and device id from BaseControllerModel and looks up
 * DeviceInfo by that id. Subclasses build their UI and data through init, and the helper methods
 * send dialogs and toasts to the hosting BaseActivity.
 */
package com.velleno.hiai.controller.push;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.model.BaseControllerModel;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.p6slite.lib.cmd.CmdManager;

public abstract class BaseController {
    public static final int METHOD_TYPE_NORMAL = 0;
    public static final int METHOD_TYPE_V1 = 1;
    protected Activity mContext;
    protected View mRootView;
    protected Handler mCmdHandler;
    protected DeviceInfo mDeviceInfo;
    protected CmdManager mCmdManager;
    protected int mChannel = 1;
    protected String mDid;
    protected int methodType = METHOD_TYPE_NORMAL;
    protected boolean isTransfer = false;
    protected BaseControllerModel model;

    public BaseController(BaseControllerModel model, View rootView) {
        this.model = model;
        mRootView = rootView;
        mCmdHandler = model.mCmdHandler;
        mCmdManager = model.mCmdManager;
        mContext = model.mContext;
        mDid = model.mDid;
        // FList can return null here, so mDeviceInfo may be null when the id is unknown.
        mDeviceInfo = FList.getInstance().getDeviceInfoById(mDid);
    }

    /**
     * initView runs before initData, so data loading can rely on views already bound through
     * findViewById.
     */
    public void init() {
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Searches only under mRootView, not the whole activity, and returns the view as whatever type
     * the caller expects.
     */
    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * This and the other dialog and toast helpers do nothing when the context is not a
     * BaseActivity.
     */
    public void showCommonDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showCommonDialog();
        }
    }

    public void dismissCommonDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissCommonDialog();
        }
    }

    public void showToast(String message) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showToast(message);
        }
    }

    public void showToast(int messageId) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showToast(messageId);
        }
    }

    /**
     * Both outcomes close the progress dialog before showing the result toast.
     */
    protected void saveSuccess() {
        dismissCommonDialog();
        showToast(R.string.ptz_set_success);
    }

    protected void saveFailed() {
        dismissCommonDialog();
        showToast(R.string.ptz_set_failed);
    }

    public void setmChannel(int mChannel) {
        this.mChannel = mChannel;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    public void setIsTransfer(boolean isTransfer) {
        this.isTransfer = isTransfer;
    }
}
