/*
 * Drives the on-screen steps of adding a Wi-Fi device while a per-second countdown runs. initData
 * starts the timer, shows the router step and then hands off to the subclass's onStartSearch.
 * After that, LiveData from WifiDeviceViewModel moves the UI on: connectProgress advances the
 * router, binding and device steps, while connectSuccess, connectError and localSuccess each open
 * another screen. If the count passes mMaxProgress first, the failure screen opens instead. The
 * view model's check job and the timer are cancelled when the activity is destroyed.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.view.View
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.MainActivity
import com.velleno.hiai.R
import com.velleno.hiai.database.DatabaseManager
import com.velleno.hiai.databinding.ActivityAddDeviceConnectBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.logToSDCard
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.kotlin.viewmodels.AddDeviceViewModel
import com.velleno.hiai.kotlin.viewmodels.WifiDeviceViewModel
import com.velleno.hiai.model.DeviceInfo
import java.util.Timer
import java.util.TimerTask

abstract class AddDeviceConnectActivity : BaseCompatActivity<WifiDeviceViewModel>() {
    /**
     * Seconds allowed before timeout; setMaxProgress also sets the progress bar's maximum, so
     * change it there to keep both in step.
     */
    private var mMaxProgress: Int = 180
    protected var mTimer: Timer? = null
    private var mProgress = 0

    val binding: ActivityAddDeviceConnectBinding by lazy {
        ActivityAddDeviceConnectBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        binding.ivBack.click {
            showToast(R.string.add_type_ap_wifi_devices1)
        }

    }

    /**
     * Back is blocked during setup: only a toast is shown and the activity stays open.
     */
    override fun onBackPressed() {
        showToast(R.string.add_type_ap_wifi_devices1)
    }

    override fun initData() {
        startCountDown()
        routerConnecting()
        onStartSearch()
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    protected abstract fun onStartSearch()

    // Ticks once per second; gives up once mMaxProgress seconds have passed.
    protected open fun startCountDown() {
        // Reset so a restart counts from zero. With the default 180, the task runs at once and
        // then every second, and the tick that raises mProgress to 181 times out, about 180
        // seconds in.
        mProgress = 0
        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                mProgress++
                if (mProgress > mMaxProgress) {
                    // Runs on the Timer's thread; cancelling right after stops any further ticks.
                    onHandleTimeout()
                    mTimer?.cancel()
                    return
                }
                setTimeProgress(mProgress)
            }
        }, 0, 1000)
        setTimeProgress(mProgress)
    }

    protected open fun setTimeProgress(progress: Int) {
        runOnUiThread {
            // Reads the field mProgress when the block runs on the UI thread, not the progress
            // argument.
            binding.sysProgress.progress = mProgress
        }
    }

    protected fun onHandleTimeout() {
        logToSDCard("Wifi\u914d\u7f51\uff1aconnectError:TimeOUt")
        startActivity(Intent(this, AddDeviceFailedActivity::class.java))
        finish()
    }

    override fun providerVMClass(): Class<WifiDeviceViewModel> {
        return WifiDeviceViewModel::class.java
    }

    override fun getAction(): Array<String> {
        return WifiDeviceViewModel.ACTIONS
    }


    protected open fun routerConnecting() {
        binding.deviceConnectingWifi.visibility = View.VISIBLE
        binding.deviceConnectingWifi.setConnecting()
    }


    fun setMaxProgress(maxProgress: Int) {
        mMaxProgress = maxProgress
        binding.sysProgress.setMax(mMaxProgress)
    }

    protected open fun routerConnected() {
        binding.deviceConnectingWifi.setConnected()
    }

    protected open fun deviceBinding() {
        binding.deviceBinding.visibility = View.VISIBLE
        binding.deviceBinding.setConnecting()
    }

    protected open fun deviceBound(callback: () -> Unit) {
        // Waits 3000 ms before marking the step done, so the callback also runs on the main thread
        // after that delay.
        binding.deviceBinding.postDelayed({
            binding.deviceBinding.setConnected()
            callback.invoke()
        }, 3000)

    }

    protected open fun deviceConnecting() {
        binding.deviceConnecting.visibility = View.VISIBLE
        binding.deviceConnecting.setConnecting()
    }

    protected open fun deviceConnected() {
        binding.deviceConnecting.setConnected()
    }

    protected open fun deviceConnected(callback: () -> Unit) {
        binding.deviceConnecting.postDelayed({
            binding.deviceConnecting.setConnected()
            callback.invoke()
        }, 3000)
    }

    override fun onDestroy() {
        // Stops the view model's check job before the base teardown; the timer is cancelled after
        // it.
        viewModel.checkTaskJob?.cancel()
        super.onDestroy()
        cancelTimer()
    }

    protected open fun cancelTimer() {
        mTimer?.cancel()
    }

    override fun appObserver() {
        viewModel.localSuccess.observe(this) {
            dismissCommonDialog()
            // The value addDevice returns becomes the first DeviceInfo field, kept apart from
            // it.did.
            val did = DatabaseManager(this).addDevice(it.alias, it.did, it.username, it.pwd)
            val deviceInfo = DeviceInfo(
                did,
                it.did,
                it.username,
                it.pwd,
                it.alias
            )
            FList.getInstance().addNormal(deviceInfo)
            // Other receivers of the localRefresh action can reload; this activity is not finished
            // here, only its timer is stopped.
            this.sendBroadcast(Intent("localRefresh"))
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            cancelTimer()
        }
        viewModel.connectProgress.observe(this) {
            // Search finished: the router step is marked connected and the binding step is shown.
            if (it == AddDeviceViewModel.PROGRESS_SEARCH) {
                viewModel.stopSearch()
                routerConnected()
                deviceBinding()
            } else if (it == AddDeviceViewModel.PROGRESS_BOUND) {
                viewModel.stopSearch()
                deviceBound {
                    deviceConnecting()
                }

            }
        }
        viewModel.connectError.observe(this) {
            viewModel.stopSearch()
            // Codes above 100 lead to other screens; codes up to 100 are connection failures and
            // are logged first.
            if (it > 100) {
                if (it == AddDeviceViewModel.CONN_LOCAL_SHARE_ERROR) {
                    showToast(R.string.local_mode_share_error)
                    startActivity(Intent(this,MainActivity::class.java))
                    cancelTimer()
                } else {
                    val intent = Intent(this, AddDeviceHasExistActivity::class.java)
                    // The value held in connectErrorData goes to the next screen as the host
                    // extra.
                    intent.putExtra("host", viewModel.connectErrorData.value)
                    startActivity(intent)
                    finish()
                }
            } else {
                logToSDCard("Wifi\u914d\u7f51\uff1aconnectError:$it")
                if (it == AddDeviceViewModel.CONN_ERROR_PWD) {
                    // A wrong password only shows a toast; the activity stays and the countdown
                    // keeps running.
                    showToast(R.string.device_connect_wrong_pwd)
                } else {
                    val intent = Intent(this, AddDeviceFailedActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
        viewModel.connectSuccess.observe(this) {
            viewModel.stopSearch()
            val intent = Intent(this, AddDeviceSuccessActivity::class.java)
            // The did delivered by connectSuccess is passed on to the success screen.
            intent.putExtra("did", it)
            startActivity(intent)
            finish()
        }
    }
}
