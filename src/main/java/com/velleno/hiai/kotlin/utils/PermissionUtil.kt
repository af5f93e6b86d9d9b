/*
 * Requests runtime permissions through RxPermissions for either a FragmentActivity or a Fragment,
 * and reports one granted-or-not verdict to a callback. When the user has denied permanently, it
 * shows a dialog that can open the app's system settings page through the caller's
 * ActivityResultLauncher. Closing that dialog always reports failure, so the caller has to check
 * the permissions again once the launcher returns.
 */
package com.velleno.hiai.kotlin.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velleno.hiai.R

class PermissionUtil private constructor(
    val activity: FragmentActivity?,
    val fragment: Fragment?
) {
    /**
     * Recomputed on each access. For a fragment, requireContext throws if the fragment is not
     * attached, so the dialog must be shown while it is attached.
     */
    private val context: Context get() = activity ?: fragment?.requireContext() ?: throw IllegalArgumentException("activity or fragment is null")
    /**
     * A new RxPermissions is built on every access instead of being cached. The public
     * constructors take non-null arguments, so one of the two branches always applies when the
     * class is built through them.
     */
    private val rxPermissions: RxPermissions get() = if (activity != null) {
        RxPermissions(activity)
    } else if (fragment != null) {
        RxPermissions(fragment)
    } else {
        throw IllegalArgumentException("activity or fragment is null")
    }

    constructor(activity: FragmentActivity) : this(activity, null)
    constructor(fragment: Fragment) : this(null, fragment)

    companion object {
        const val PERMISSION_SUCCESS = true
        const val PERMISSION_FAILED = false
    }

    /**
     * 申请权限
     * @param tips 权限申请时出现弹窗提示
     * @param permissionArray 需要申请的权限列表
     * @param requestLauncher 请求 intent 队列，申请授予权限后返回
     * @param callback 权限申请结果回调 (是否成功：[PERMISSION_SUCCESS][PERMISSION_FAILED])
     *
     */
    @SuppressLint("CheckResult")
    fun requestPermissions(
        tips: String,
        permissionArray: Array<String>,
        requestLauncher: ActivityResultLauncher<Intent>?,
        callback: (isGrant: Boolean) -> Unit = {},
    ) {
        // requestEachCombined emits once for all requested permissions: granted only when every
        // one is, so the callback gives a single verdict.
        rxPermissions.requestEachCombined(*permissionArray)
            .doOnNext {
                // Three outcomes: granted; denied while the system may still ask again, which is
                // reported as failure at once; or denied for good, which falls through to the
                // settings dialog.
                if (it.granted) callback(PERMISSION_SUCCESS)
                // 没有同意权限
                else if (it.shouldShowRequestPermissionRationale) callback(PERMISSION_FAILED)
                // 没有同意权限且勾选了不再提示，弹出弹窗引导用户跳转到应用设置页面同意权限
                else showPermissionDialog(tips, requestLauncher, callback)
            }.subscribe()
    }

    /**
     * Both buttons dismiss the dialog, and the dismiss listener then calls
     * callback(PERMISSION_FAILED). Pressing the settings button therefore also reports failure
     * straight away. With a null requestLauncher, the settings page is not opened at all.
     */
    private fun showPermissionDialog(tips: String, requestLauncher: ActivityResultLauncher<Intent>?, callback: (isGrant: Boolean) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_title)
            .setMessage(
                """
        ${context.getString(R.string.permission_content)}
        1.$tips
        """.trimIndent()
            )
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.push_setting) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI picks this app's own page among the application details screens.
                intent.data = Uri.parse("package:${context.packageName}")
                requestLauncher?.launch(intent)
            }
            .setOnDismissListener { callback(PERMISSION_FAILED) }
            .show()
    }
}
