/*
 * Fragment counterpart of the activity base. getLayoutView supplies the view, onViewCreated runs
 * initListener and then initView, and onDestroyView calls destroyView. The fragment keeps its own
 * CmdManager and Handler, registers the receiver against the host activity in onResume and
 * releases both in onPause. A single loading dialog is built once a context is available and is
 * reused afterwards.
 */
package com.velleno.hiai.kotlin.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.velleno.hiai.R
import com.velleno.p6slite.lib.cmd.CmdManager

abstract class BaseKtFragment : Fragment() {

    private var mCommonDialog: Dialog? = null

    private val mCmdManager = CmdManager()
    private val mCmdHandler = Handler(Looper.getMainLooper())

    protected val mCmdContext by lazy {
        CmdContext(mCmdManager, mCmdHandler)
    }

    protected fun showCommonDialog() {
        // With no context and no existing dialog, nothing is built, and the safe call below skips
        // showing.
        if (mCommonDialog == null && context != null) {
            mCommonDialog = Dialog(context!!, R.style.CommonDialogStyle)
            mCommonDialog!!.setContentView(R.layout.dialog_layout)
            mCommonDialog!!.window!!.setBackgroundDrawableResource(R.color.cache)
            mCommonDialog!!.setCancelable(true)
        }
        mCommonDialog?.show()
    }

    protected fun dismissCommonDialog() {
        if (mCommonDialog != null && mCommonDialog!!.isShowing) {
            mCommonDialog?.dismiss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getLayoutView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyView()
    }

    abstract fun getLayoutView(): View?

    abstract fun initListener()

    abstract fun initView()

    abstract fun destroyView()

    protected fun finish() {
        // Does nothing while the fragment is detached from an activity.
        if (null != activity)
            activity!!.finish()
    }

    open fun getAction() = arrayOf("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")

    fun showToast(@StringRes resId: Int) {
        showToast(getString(resId))
    }

    fun showToast(content: String?) {
        if (content == null) {
            return
        }
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        mCmdManager.regReceiver(activity, *getAction())
        // map is used only to log each registered action; its result is discarded.
        getAction().map {
            log(msg = it)
        }
    }

    override fun onPause() {
        super.onPause()
        log(msg = " onStop unRegReceiver")
        mCmdManager.unRegReceiver()
        // Drops queued handler work so nothing runs after the fragment pauses.
        mCmdHandler.removeCallbacksAndMessages(null)
    }
}
