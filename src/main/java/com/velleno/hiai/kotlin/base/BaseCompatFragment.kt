package com.velleno.hiai.kotlin.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

/**
 * Fragment twin of BaseCompatActivity: builds the view model named by providerVMClass, hands it
 * the fragment's command manager and handler, and lets the fragment observe it in appObserver.
 */
abstract class BaseCompatFragment<out ViewModel : BaseViewModel> : BaseKtFragment() {

    lateinit var viewModel: @UnsafeVariance ViewModel
        protected set

    /**
     * Returning null creates no view model.
     */
    open fun providerVMClass(): Class<@UnsafeVariance ViewModel>? = null

    open fun appObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        providerVMClass()?.let {
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(it)
            viewModel.mCmdHandler = mCmdContext.cmdHandler
            viewModel.mCmdManager = mCmdContext.cmdManager
            lifecycle.addObserver(viewModel)
        }
        // Once per fragment: the observers live as long as the fragment, across view rebuilds.
        appObserver()
    }

    override fun destroyView() {}

    override fun onDestroy() {
        if (::viewModel.isInitialized) lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }
}
