/*
 * Base activity that can draw a coloured bar under a translucent status bar, sets the content view
 * from getLayoutView, and registers itself with ActivityCollector. It owns a CmdManager and a
 * main-looper Handler, which subclasses reach directly or through mCmdContext. The receiver is
 * registered for the getAction actions in onResume and unregistered in onPause, where pending
 * handler work is also cleared. As a result, command replies are handled only while the activity
 * is in the foreground. One loading dialog is created lazily and reused. The base context is
 * wrapped by LocalManageUtil before anything else runs.
 */
package com.velleno.hiai.kotlin.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.velleno.hiai.R
import com.velleno.hiai.utils.ActivityCollector
import com.velleno.hiai.utils.LocalManageUtil
import com.velleno.p6slite.lib.cmd.CmdManager

abstract class BaseKtActivity : AppCompatActivity() {

    private var mCommonDialog: Dialog? = null

    protected var mContext: Context? = null

    /**
     * Subclasses override this with false to keep the default window and skip the status bar view.
     */
    open var isShowDecorView = true

    private var statusBarView: View? = null

    private var decorViewGroup: ViewGroup? = null

    val mCmdManager = CmdManager()
    val mCmdHandler = Handler(Looper.getMainLooper())

    protected val mCmdContext by lazy {
        CmdContext(mCmdManager, mCmdHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        if (isShowDecorView) {
            showDecorView()
        }
        super.onCreate(savedInstanceState)
        mContext = this
        // setUpView runs before setUpListeners, so views exist before listeners are attached.
        setContentView(getLayoutView())
        setUpView()
        setUpListeners()
        ActivityCollector.addActivity(this)
        //状态设置
        ImmersionBar.with(this).init()
    }


    private fun showDecorView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        decorViewGroup = window.decorView as ViewGroup
        // The view is as tall as the system status bar and is pinned to the top of the decor view.
        // Because the status bar is translucent, this view's theme colour shows through it.
        statusBarView = View(window.context).apply{
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(window.context)
            )
            lp.gravity = Gravity.TOP
            layoutParams = lp
            setBackgroundColor(ContextCompat.getColor(this@BaseKtActivity, R.color.theme_color))
        }
        decorViewGroup?.addView(statusBarView)
    }

    /**
     * Does nothing if showDecorView never ran, because decorViewGroup is then null.
     */
    fun remove() {
        decorViewGroup?.removeView(statusBarView)
    }

    companion object {
        fun getStatusBarHeight(context: Context): Int {
            val resources = context.resources
            // getIdentifier returns 0 when the system dimen is absent, so the height falls back to
            // 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        dismissCommonDialog()
        ActivityCollector.removeActivity(this)
    }

    abstract fun getLayoutView(): View

    abstract fun setUpView()

    abstract fun setUpListeners()


    fun showToast(@StringRes resId: Int) {
        showToast(getString(resId))
    }

    fun showToast(content: String?) {

        if (content == null) {
            return
        }
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show()
    }

    fun showCommonDialog() {
        showCommonDialog(true)
    }

    /**
     * The first call creates the dialog with this cancelable flag; later calls only update the
     * flag. The dialog is shown only while its owner activity is neither destroyed nor finishing.
     */
    fun showCommonDialog(isCancelable: Boolean) {
        if (mCommonDialog == null) {
            mCommonDialog = Dialog(mContext!!, R.style.CommonDialogStyle)
            //first run
            mCommonDialog?.let {
                it.setContentView(R.layout.dialog_layout)
                it.window!!.setBackgroundDrawableResource(R.color.cache)
                it.setCancelable(isCancelable)
                it.setOwnerActivity(this)
            }
        } else {
            mCommonDialog!!.setCancelable(isCancelable)
        }
        val ownerActivity = mCommonDialog!!.ownerActivity
        if (ownerActivity != null &&
            !ownerActivity.isDestroyed &&
            !ownerActivity.isFinishing
        ) mCommonDialog!!.show()
    }

    fun dismissCommonDialog() {
        // Does nothing if the dialog was never created.
        if (mCommonDialog == null) return
        if (mCommonDialog!!.isShowing) mCommonDialog?.dismiss()
    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase))
    }

    open fun getAction() = arrayOf("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")

    override fun onResume() {
        super.onResume()
        // The spread operator passes each action string as a separate vararg.
        mCmdManager.regReceiver(this, *getAction())
    }

    override fun onPause() {
        super.onPause()
        mCmdManager.unRegReceiver()
        // A null token removes every pending callback and message, so no queued command work runs
        // after pause.
        mCmdHandler.removeCallbacksAndMessages(null)
    }
}
