/*
 * Base view model that also observes the lifecycle. BaseCompatActivity sets mCmdManager and
 * mCmdHandler right after creating it, so both stay null until then.
 */
package com.velleno.hiai.kotlin.base

import android.os.Handler
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.velleno.p6slite.lib.cmd.CmdManager

open class BaseViewModel : ViewModel(), LifecycleObserver {

    private val tag = "BaseViewModel"
    /**
     * Subclasses override this to change the tag that log uses.
     */
    open fun getTag() = tag
    var mCmdManager: CmdManager? = null
    var mCmdHandler: Handler? = null

    companion object {
        const val TIMEOUT = -1
        const val SUCCESS = 1
        const val FAILED = 0
    }

    fun log(msg: Any?) {
        log(getTag(),msg)
    }

}
