/*
 * Callback that shows its loading dialog as soon as it is constructed; EasyHttp dismisses the
 * dialog when a response or failure arrives.
 */
package com.velleno.hiai.http;

import android.app.Activity;
import android.app.Dialog;

public abstract class EasyLoadingCallback extends EasyCallBack {
    protected Dialog mCommonDialog;

    public EasyLoadingCallback(Dialog mCommonDialog){
        this.mCommonDialog = mCommonDialog;
        showLoadingDialog();
    }

    protected void showLoadingDialog() {

        if (null != mCommonDialog && !mCommonDialog.isShowing()) {
            Activity ownerActivity=mCommonDialog.getOwnerActivity();
            // The dialog is shown only while its owning activity is alive; a dialog with no owner
            // activity is never shown.
            if (ownerActivity != null && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing()) {
                mCommonDialog.show();
            }

        }
    }

    protected void dismissLoadingDialog() {

        if (null != mCommonDialog && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
    }
}
