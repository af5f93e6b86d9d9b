/*
 * Adds an optional view model and helpers that turn request state codes (-1 timeout, 0 failed, 1
 * success) into toasts. onCreate builds the view model before the base onCreate runs. This means
 * viewModel is already set when setUpView calls appObserver, initListener and initData, in that
 * order. The view model shares the activity's command manager and handler, and it observes the
 * activity lifecycle from creation until onDestroy.
 */
package com.velleno.hiai.kotlin.base

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.velleno.hiai.R

abstract class BaseCompatActivity<out ViewModel : BaseViewModel> : BaseKtActivity() {

    lateinit var viewModel: @UnsafeVariance ViewModel
        protected set

    companion object {
        const val TIMEOUT = -1
        const val FAILED = 0
        const val SUCCESS = 1
    }

    private fun initViewModel() {
        providerVMClass()?.let {
            // Calling create on the factory directly builds a new instance on each onCreate,
            // rather than reusing one kept by a ViewModelStore.
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(it)
            viewModel.mCmdHandler = mCmdHandler
            viewModel.mCmdManager = mCmdManager
            lifecycle.addObserver(viewModel)
        }
    }

    abstract fun appObserver()

    abstract fun initListener()

    abstract fun initData()

    /**
     * Returning null creates no view model. viewModel then stays unset, and onDestroy skips it.
     */
    open fun providerVMClass(): Class<@UnsafeVariance ViewModel>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        // Must come before super.onCreate, because the base onCreate calls setUpView, whose hooks
        // may read viewModel.
        super.onCreate(savedInstanceState)
    }


    override fun setUpListeners() {

    }

    override fun setUpView() {
        appObserver()
        initListener()
        initData()
    }


    override fun onDestroy() {
        if (this::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
        super.onDestroy()
    }

    /**
     * Any state other than 0 or -1 counts as success. For example, state 1 with non-null data runs
     * the block with data as receiver, while state 1 with null data shows the error string.
     */
    protected fun <T> showDataToast(state: Int, @StringRes error: Int, data: T?, run: T.() -> Unit) {
        when (state) {
            FAILED -> showToast(error)
            TIMEOUT -> showToast(R.string.request_timeout)
            else -> data?.run(run) ?: showToast(error)
        }
    }

    protected fun showDataToast(state: Int, run: () -> Unit) {
        when (state) {
            FAILED -> showToast(R.string.request_timeout)
            TIMEOUT -> showToast(R.string.request_timeout)
            else -> run()
        }
    }

    /**
     * Only SUCCESS runs the block; any other value, such as 5, shows the timeout text.
     */
    protected fun showModifyStateToast(state: Int, run: () -> Unit = {}) {
        showToast(
            when (state) {
                SUCCESS -> R.string.modify_suc
                FAILED -> R.string.modify_fail
                else -> R.string.request_timeout
            }
        )
        if (state == SUCCESS) {
            run()
        }
    }


    /**
     * The literals 0 and 1 match FAILED and SUCCESS.
     */
    protected fun showSettingStateToast(state: Int, run: () -> Unit = {}) {
        showToast(
            when (state) {
                0 -> R.string.set_failed
                1 -> R.string.set_success
                else -> R.string.request_timeout
            }
        )
        if (state == 1) run()
    }


}
