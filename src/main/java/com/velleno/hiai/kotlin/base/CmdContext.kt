/*
 * Pairs a command manager with the handler its work is posted on.
 */
package com.velleno.hiai.kotlin.base

import android.os.Handler
import com.velleno.p6slite.lib.cmd.CmdManager

data class CmdContext(val cmdManager:CmdManager,val cmdHandler: Handler)
