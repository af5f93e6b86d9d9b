/*
 * Adds a device by hand, either by a DID in P2P mode or by an IP or domain plus an HTTP port in
 * the other mode. The mode switches toggle the layout, and the next button runs checkInput to
 * build an AddDeviceServerBody, which is passed to viewModel.deviceConnect. Results come back
 * through view-model LiveData handled in appObserver. That code stores the device locally, opens
 * the success, already-exists or failed screen, or deletes a half-added device before reporting
 * failure. The LAN search screen can fill the address field through searchLauncher.
 */
package com.velleno.hiai.kotlin.activity.addDevice.frag

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.database.DatabaseManager
import com.velleno.hiai.databinding.FragmentAddDeviceHandBinding
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceFailedActivity
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceHasExistActivity
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceSuccessActivity
import com.velleno.hiai.kotlin.activity.addDevice.SearchLanDeviceActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.logToSDCard
import com.velleno.hiai.kotlin.manager.DeviceHttp
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.kotlin.viewmodels.AddDeviceViewModel
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.utils.CommonUtils
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.DeviceUtils
import java.util.Locale

class AddDeviceHandFragment : BaseDeviceFragment() {
    companion object {
        const val TYPE_SCAN = 1
    }

    /**
     * localMode
     * true:本地登录模式
     * false:云模式
     */
    val localMode by lazy { SPUtil().getString("cloud_local") == "localLogin" }

    /**
     * Inflated once on first use; getLayoutView hands out this same root, so every view access
     * refers to the displayed layout.
     */
    private val binding by lazy { FragmentAddDeviceHandBinding.inflate(layoutInflater) }
    /**
     * Starts as true, so the showViewByMode(false) call at the end of initListener changes modes
     * and draws the IP layout, while showViewByMode(true) does nothing until the mode has left
     * P2P.
     */
    private var p2pMode = true
    override fun getAction(): Array<String> {
        return AddDeviceViewModel.ACTIONS
    }

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (it.resultCode == RESULT_OK && data != null) {
            val did = data.getStringExtra("did")
            binding.edtDid.setText(did)  // 设置获取到的DID
        }
    }

    override fun initView() {
        val bundle = arguments
        if (bundle != null) {
            val did = bundle.getString("did")
            // Prefills only a DID that passes isDid; the nickname is derived from that DID.
            if (did != null && DIDUtils.isDid(did)) {
                showViewByMode(true)
                binding.edtDid.setText(did)
                binding.edtNickname.setText(DeviceUtils.getDeviceNickname(did))
            }
        }
    }

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }

        binding.imgSearch.jumpClick {
            val intent = Intent(activity, SearchLanDeviceActivity::class.java)
            intent.putExtra("mode", p2pMode)  // 设置搜索模式
            searchLauncher.launch(intent)
        }

        binding.tvNext.jumpClick {
            checkInput()?.let {
                // In local mode, a device already known to FList.getDevice is refused here before
                // any dialog or connection starts.
                if (localMode == true) {
                    if (FList.getInstance().getDevice(it.did) != null) {
                        showToast(R.string.dev_has_been_exist)
                        return@jumpClick
                    }
                }
                showCommonDialog()
                context?.let { context -> viewModel.deviceConnect(context, mCmdContext, it) }
            }
        }
        binding.addP2pLayout.click {
            showViewByMode(true)
        }
        binding.addIpLayout.click {
            showViewByMode(false)
        }
        showViewByMode(false)
    }

    private fun showViewByMode(mode: Boolean) {
        // Switching clears the address field, so this guard keeps a tap on the current mode from
        // wiping what was typed.
        if (p2pMode == mode) return
        binding.edtDid.setText("")
        p2pMode = mode
        if (p2pMode) {
            binding.addP2pLayoutBg.visibility = VISIBLE
            binding.addIpLayoutBg.visibility = GONE
            binding.addDidTv.text = "DID"
            binding.edtDid.hint = getString(R.string.tip_add_device_manual)
            binding.addDidTvHint.text = getString(R.string.lan_search_did_tips)
            binding.addPortLayout.visibility = GONE
        } else {
            binding.addP2pLayoutBg.visibility = GONE
            binding.addIpLayoutBg.visibility = VISIBLE
            binding.addDidTv.text = "IP/Domain"
            binding.edtDid.hint = ""
            binding.addDidTvHint.text = getString(R.string.lan_search_ip_tips)
            binding.addPortLayout.visibility = VISIBLE
            binding.p6sPortTitle.text = "HTTP" + getString(R.string.dev_ftp_set_port)
        }
    }

    override fun onDestroyView() {
        // Cancels any pending check task so it does not keep running after the view is gone.
        viewModel.checkTaskJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Shows a toast and returns null at the first failed rule, in this order: empty address, empty
     * port in IP mode, bad DID or P6S address, empty middle number in IP mode, empty alias, alias
     * over 16, and a DID already present in FList.
     */
    private fun checkInput(): AddDeviceServerBody? {
        val alias = binding.edtUser.text.toString().trim()
        val pwd = binding.edtUserPassword.text.toString().trim()
        var did = ""
        val canSaveTmp: String
        if (TextUtils.isEmpty(binding.edtDid.text.toString().trim())) {
            if (p2pMode) {
                showToast(getString(R.string.tips_dev_uid_character))
            } else {
                showToast(getString(R.string.input_IP))
            }
            return null
        }
        if (!p2pMode && TextUtils.isEmpty(binding.edtPort.text.toString().trim())) {
            showToast(getString(R.string.input_Port))
            return null
        }

        if (p2pMode) {
            // P2P input is uppercased with the default locale, so a lowercase DID is accepted
            // after conversion.
            did = binding.edtDid.text.toString().trim().uppercase(Locale.getDefault())
        } else {
            did = "p6s---" + binding.edtDid.text.toString().trim() + ":" + binding.edtPort.text.toString().trim()
        }

        // Computed before the format checks; in IP mode an empty result rejects the port,
        // otherwise it is the fallback nickname.
        canSaveTmp = DIDUtils.getDidMiddleNumber(did)
        if (!DIDUtils.isDid(did) && p2pMode) {
            showToast(getString(R.string.tips_dev_uid_character))
            return null
        }
        if (!DIDUtils.isP6SDid(did) && !p2pMode) {
            showToast(getString(R.string.input_IP))
            return null
        }
        if (TextUtils.isEmpty(canSaveTmp) && !p2pMode) {
            showToast(R.string.input_Port)
            return null
        }
        if (TextUtils.isEmpty(alias)) {
            showToast(getString(R.string.add_account_not_null))
            return null
        }
        if (CommonUtils.isOSDLengthMax(alias, 16)) {
            showToast(R.string.account_length_16)
            return null
        }
        if (FList.getInstance().containsKey(did)) {
            showToast(getString(R.string.tips_have_add_device))
            return null
        }
        // The device is named as the nickname field holds; left empty, by the DID's middle digits.
        val nickname = binding.edtNickname.text.toString().trim().ifEmpty { canSaveTmp }
        // A missing account is sent as an empty string.
        return AddDeviceServerBody(DeviceHttp.getAccount() ?: "", did, alias, pwd, nickname, null)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun appObserver() {
        // In local success, the device is written to the database first so the returned id can go
        // into the DeviceInfo added to FList. The DID is then returned to the calling activity
        // under the key "DID".
        viewModel.localSuccess.observe(this) {
            dismissCommonDialog()
            val id = DatabaseManager(context).addDevice(it.alias, it.did, it.username, it.pwd)
            //添加实体
            val deviceInfo = DeviceInfo(
                id,
                it.did,
                it.username,
                it.pwd,
                it.alias
            )
            FList.getInstance().addNormal(deviceInfo)
            activity?.setResult(RESULT_OK, Intent().apply {
                putExtra("DID", it.did)  // 返回DID
            })
            finish()
        }
        viewModel.connectSuccess.observe(this) {
            dismissCommonDialog()
            val intent = Intent(context, AddDeviceSuccessActivity::class.java)
            intent.putExtra("did", it)
            startActivity(intent)
        }
        viewModel.connectError.observe(this) {
            dismissCommonDialog()
            // Codes above 100 mean the device was already added; the local share error only shows
            // a toast, and the others open the exists screen with the host from connectErrorData.
            if (it > 100) { //设备已经被添加过
                if (it == AddDeviceViewModel.CONN_LOCAL_SHARE_ERROR) {
                    showToast(R.string.local_mode_share_error)
                } else {
                    val intent = Intent(context, AddDeviceHasExistActivity::class.java)
                    intent.putExtra("host", viewModel.connectErrorData.value)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                }
                return@observe
            }
            logToSDCard("手动添加：connectError:$it")
            if (it == AddDeviceViewModel.CONN_ERROR_PWD) {
                showToast(R.string.device_connect_wrong_pwd)
            } else if (it == AddDeviceViewModel.CONN_ERROR_V2) {
                // For this error, connectErrorData carries a numeric record id; null or unparsable
                // text becomes -1, so "42" leads to deleteDevice with 42, and "abc" goes straight
                // to the failed screen.
                val dbidText = viewModel.connectErrorData.value
                val value: Long = try {
                    dbidText?.toLong() ?: -1
                } catch (e: Exception) {
                    -1
                }
                if (value != -1L) {
                    showCommonDialog()
                    context?.let { context -> viewModel.deleteDevice(context, mCmdContext, value) }
                } else {
                    addFailed()
                }
            } else {
                addFailed()
            }
        }
        viewModel.delState.observe(this) {
            dismissCommonDialog()
            // After the deletion finishes, a find-device broadcast is sent before the failure
            // screen is opened.
            context?.sendBroadcast(Intent("com.welteren.gcd10000.FIND_DEVICE"))
            addFailed()
        }
    }

    /**
     * Every failure path ends here with type 1, the same type the exists screen receives.
     */
    private fun addFailed() {
        val intent = Intent(context, AddDeviceFailedActivity::class.java)
        intent.putExtra("type", 1)
        startActivity(intent)
    }
}
