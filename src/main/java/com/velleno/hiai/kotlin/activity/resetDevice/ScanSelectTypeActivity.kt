/*
 * Lets the user pick one of two setup modes, QR or AP, and then opens WifiPwdActivity with that
 * choice stored in the "type" extra. Two checkable views work as a pair in which tapping one
 * clears the other, and QR is selected on start. Pressing Next runs a chain of checks: GPS must be
 * on, then fine location permission must be granted, and only then is startNext called. While a
 * permission request is running, a tip dialog is shown, kept in a shared field, and closed from
 * the request's callback.
 */
package com.velleno.hiai.kotlin.activity.resetDevice

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityScanSelectTypeBinding
import com.velleno.hiai.dialog.TipsSuspensionDialog
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.utils.PermissionUtil
import com.velleno.hiai.utils.GpsUtil
import com.velleno.hiai.utils.PermissionUtils

class ScanSelectTypeActivity : BaseKtActivity() {
    val binding: ActivityScanSelectTypeBinding by lazy {
        ActivityScanSelectTypeBinding.inflate(layoutInflater)
    }

    /**
     * Registered lazily and handed to PermissionUtil.requestPermissions. The outcome arrives
     * through the trailing lambda passed to that call, not through this empty callback.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }
    }
    /**
     * Each permission request replaces this dialog, so both callbacks close the most recent one.
     */
    private var tipsDialog: TipsSuspensionDialog? = null
    override fun getLayoutView(): View {
        return binding.root
    }

    override fun setUpListeners() {
        // Each row sets its own check and clears the other, so after any tap exactly one mode is
        // checked.
        binding.llTypeQr.click {
            binding.imgApSelect.isChecked = false
            binding.imgQrSelect.isChecked = true
        }
        binding.llTypeAp.click {
            binding.imgApSelect.isChecked = true
            binding.imgQrSelect.isChecked = false
        }
        binding.ivBack.click {
            finish()
        }
        binding.btnNext.click {
            requestWifi()
        }
    }

    override fun setUpView() {
        binding.imgApSelect.isChecked = false
        binding.imgQrSelect.isChecked = true
        //申请wifi 权限
        if (!PermissionUtils.hasLocationFindPermission(this)) {
            tipsDialog = TipsSuspensionDialog(
                this,
                R.string.local,
                R.string.permission_wifi
            )
            tipsDialog!!.show()
            val permissionUtil = PermissionUtil(this)
            permissionUtil.requestPermissions(
                getString(R.string.permission_wifi),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                permissionLauncher
            ) {
                if (tipsDialog != null && tipsDialog!!.isShowing()) {
                    if (tipsDialog != null) {
                        tipsDialog!!.dismiss()
                    }
                }
            }
        }

    }

    private fun requestWifi() {
        // GPS is checked before permission. When GPS is off, only the settings prompt appears, and
        // the user has to press Next again afterwards.
        if (!GpsUtil.isOPen(mContext)) {
            showGpsSetDislog()
        } else if (PermissionUtils.hasLocationPermission(this)) {
            if (tipsDialog != null && tipsDialog!!.isShowing()) {
                if (tipsDialog != null) {
                    tipsDialog!!.dismiss()
                }
            }
            startNext()
        } else {
            tipsDialog = TipsSuspensionDialog(
                this,
                R.string.local,
                R.string.permission_wifi
            )
            tipsDialog!!.show()
            val permissionUtil = PermissionUtil(this)
            permissionUtil.requestPermissions(
                getString(R.string.permission_wifi),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                permissionLauncher
            ) { result ->
                if (tipsDialog != null && tipsDialog!!.isShowing()) {
                    if (tipsDialog != null) {
                        tipsDialog!!.dismiss()
                    }
                }
                // Continues only when the callback reports the permission granted. If it is
                // refused, the screen stays as it is.
                if (result) {
                    startNext()
                }
            }
        }
    }

    private fun startNext(){
        // A guard that shows a toast and stops when neither mode is checked.
        if (!binding.imgApSelect.isChecked && !binding.imgQrSelect.isChecked) {
            showToast(R.string.type_wifi_select)
            return
        }
        val intent = Intent(this, WifiPwdActivity::class.java)
        // For example, after tapping the AP row the extra is "ap". Any other checked state sends
        // "qr".
        if (binding.imgApSelect.isChecked) {
            intent.putExtra("type", "ap")
        } else {
            intent.putExtra("type", "qr")
        }
        startActivity(intent)
    }


    /**
     * 提示打开GPS
     */
    private fun showGpsSetDislog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(getString(R.string.ap_gps_msg))
        // Opens the system location settings without waiting for a result, so nothing resumes
        // automatically when the user comes back.
        builder.setPositiveButton(getString(R.string.set)) { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }
}
