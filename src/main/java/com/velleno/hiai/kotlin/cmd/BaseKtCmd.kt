/*
 * Adapts save-style device callbacks into one Int-status lambda for the Kotlin command classes, so
 * subclasses can offer setters that report SUCCESS, FAILED or TIMEOUT.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

open class BaseKtCmd(manager: CmdManager?) : BaseCmd(manager) {
    companion object {
        const val SUCCESS = 1
        const val FAILED = 0
        const val TIMEOUT = -1
    }

    /**
     * Each of the three outcomes calls the lambda once with its constant, so onTimeOut gives -1.
     * The response status and intent are dropped, so callers cannot tell failure causes apart.
     */
    protected fun cmdSaveCallback(handler: Handler?, callback: (Int) -> Unit) =
        object : CmdSaveCallback(handler) {
            override fun onSaveSuccess(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                callback.invoke(SUCCESS)
            }

            override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                callback.invoke(FAILED)
            }

            override fun onTimeOut() {
                callback.invoke(TIMEOUT)
            }

        }
}
