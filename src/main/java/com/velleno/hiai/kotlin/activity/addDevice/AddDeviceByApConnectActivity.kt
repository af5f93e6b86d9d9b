/*
 * Runs the AP-mode step of the add-device connect flow. The device id, Wi-Fi name and password are
 * read lazily from intent extras. onStartSearch sets a NetValidChecker listener. If the network is
 * usable, it starts viewModel.wifiConnect in AP mode; if not, it shows a dialog that leads to the
 * system Wi-Fi settings. Returning from settings restarts the checker with 10 tries. Each
 * apConnectV2 emission sends getNetConfig with an ApBody built from the extras. onDestroy cancels
 * checkTaskJob.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.velleno.hiai.R
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.ApBody
import com.velleno.hiai.utils.NetValidChecker

class AddDeviceByApConnectActivity : AddDeviceConnectActivity() {
    /**
     * The !! throws NullPointerException on first access if the extra is missing; the same holds
     * for wifiName and wifiPwd.
     */
    private val did by lazy { intent.getStringExtra("DID")!! }
    private val wifiName by lazy { intent.getStringExtra("wifiName")!! }
    private val wifiPwd by lazy { intent.getStringExtra("wifiPassword")!! }
    private val mNetValidChecker: NetValidChecker by lazy { NetValidChecker(this) }

    /**
     * Registering in a field initializer meets the androidx rule that result launchers are
     * registered before the activity starts.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored; checking restarts however the user leaves settings.
            mNetValidChecker.initTimer()
            mNetValidChecker.setMAX_TRY_TIMES(10)
        }

    /**
     * Being lazy, this reads mCmdManager and mCmdHandler on first use, not at construction.
     */
    private val cgiManager: DeviceCgiManager by lazy { DeviceCgiManager(mCmdManager, mCmdHandler) }

    override fun onDestroy() {
        // The safe call does nothing if no check job was ever started.
        viewModel.checkTaskJob?.cancel()
        super.onDestroy()
    }

    override fun onStartSearch() {
        mNetValidChecker.setOnValidListener { isUsable ->
            if (isUsable) {
                // If mContext is null, the connect attempt is skipped without any feedback.
                mContext?.let { viewModel.wifiConnect(it, cgiManager, did, isApMode = true) }
            } else {
                // runOnUiThread runs the block at once on the main thread, or posts it there from
                // any other thread.
                runOnUiThread {
                    val dialog = AlertDialog.Builder(mContext)
                        .setIcon(R.mipmap.device_has_bind)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.ap_positive_conn))
                        .setPositiveButton(getString(R.string.set)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                            // Launching through launcher means the return from settings reaches
                            // the result callback above.
                            launcher.launch(intent)
                        }
                        .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .create()
                    dialog.show()
                }
            }
        }
    }

    override fun appObserver() {
        // Keeps the base class observers.
        super.appObserver()
        // Every emission sends the network config again with the same did and credentials.
        viewModel.apConnectV2.observe(this) { cmdManager ->
            viewModel.getNetConfig(
                manager = cmdManager,
                body = ApBody(did = did, wifiName = wifiName, wifiPassword = wifiPwd)
            )
        }
    }
}
