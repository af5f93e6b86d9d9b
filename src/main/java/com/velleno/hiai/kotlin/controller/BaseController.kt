/*
 * Base class for controllers. It holds the context, CmdManager and Handler, provides toast
 * helpers, and owns one lazily created loading dialog that is reused across show and dismiss
 * calls.
 */
package com.velleno.hiai.kotlin.controller

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import androidx.annotation.StringRes
import com.velleno.hiai.R
import com.velleno.hiai.utils.ToastUtil
import com.velleno.p6slite.lib.cmd.CmdManager

open class BaseController(
  protected val mContext: Context,
  protected var mCmdManager: CmdManager,
  protected val mCmdHandler: Handler
) {

  /**
   * This is created on the first showCommonDialog call and never cleared. Later calls reuse the
   * same instance.
   */
  var mCommonDialog: Dialog? = null

  fun showToast(@StringRes resId: Int) {
    showToast(mContext.getString(resId))
  }

  fun showToast(content: String?) {
    // A null message is ignored and shows no toast.
    if (content == null) return
    ToastUtil.showToast(mContext, content)
  }

  @JvmOverloads
  fun showCommonDialog(isCancelable: Boolean = true) {
    if (mCommonDialog == null) {
      mCommonDialog = Dialog(mContext, R.style.CommonDialogStyle).apply {
        setContentView(R.layout.dialog_layout)
        window!!.setBackgroundDrawableResource(R.color.cache)
        setCancelable(isCancelable)
        // mContext must be an Activity; otherwise this cast throws ClassCastException.
        ownerActivity = mContext as Activity
      }
    } else {
      // On reuse, only the cancelable flag is updated.
      mCommonDialog?.setCancelable(isCancelable)
    }

    mCommonDialog?.let {
      val ownerActivity = it.ownerActivity
      // Showing is skipped when the owner activity is destroyed or finishing.
      if(ownerActivity!=null && !ownerActivity.isDestroyed && !ownerActivity.isFinishing){
        it.show()
      }
    }
  }

  fun dismissCommonDialog() {
    mCommonDialog?.let {
      if(it.isShowing){
        it.dismiss()
      }
    }

  }
}
