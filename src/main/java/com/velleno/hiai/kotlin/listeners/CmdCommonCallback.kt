/*
 * Base for command callbacks that checks the response carried in the intent's "http" extra and
 * passes valid XML to subclasses through onResult.
 */
package com.velleno.hiai.kotlin.listeners

import android.content.Intent
import android.os.Handler
import com.velleno.p6slite.lib.cmd.Utils
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

abstract class CmdCommonCallback @JvmOverloads constructor(handler: Handler? = null, timeOut: Long = 12000) :
    CmdCallback(handler, timeOut) {

    /**
     * Returns false at the first failed check: the http extra is empty or invalid, no response XML
     * is produced, or the XML has no root. The responseXml parameter is not used.
     */
    override fun onSuccess(responseXml: String?, intent: Intent): Boolean {
        val http = intent.getStringExtra("http")
        if (http.isNullOrEmpty() || !Utils.checkInvalid(http)) return false
        val responseXML = Utils.getResponseXML(http) ?: return false
        return if (Utils.getXmlRoot(responseXML) == null) false else onResult(responseXML, intent)
    }

    protected abstract fun onResult(responseXml: String, intent: Intent): Boolean

}
