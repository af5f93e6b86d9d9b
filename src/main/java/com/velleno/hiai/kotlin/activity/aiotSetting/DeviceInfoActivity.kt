/*
 * Shows one device's details and lets the user rename it or copy its details to the clipboard.
 * initData fills the base fields from the cached FList entry, shows the progress dialog and asks
 * the view model for live device data. The observers registered in appObserver then fill the time,
 * model, version, network and host fields, and close the dialog when interfaceFinishState emits. A
 * rename goes from the edit dialog to viewModel.editDevice. Its result comes back through
 * editDeviceState, which updates both the cached device object and FList before redrawing.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityDeviceInfoBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.dialog.EditDialog
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.kotlin.viewmodels.DeviceInfoViewModel
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.TimeUtils
import com.velleno.hiai.utils.ToastUtil

import java.util.Locale

class DeviceInfoActivity : BaseCompatActivity<DeviceInfoViewModel>() {
    companion object {
        const val TAG = "DeviceInfoActivity"
        private const val GET_UUID = "GET /Network/P2PV2"
    }

    protected val binding by lazy { ActivityDeviceInfoBinding.inflate(layoutInflater) }
    /**
     * The device id must be passed as the "did" extra. The !! throws on first use if it is
     * missing.
     */
    private val did by lazy { intent.getStringExtra("did")!! }
    /**
     * Resolved on first access, which is setViewBaseInfo in initData. The !! throws if FList has
     * no device with this id. Renames change this same object, so all later reads see the new
     * name.
     */
    private val dev by lazy { FList.getInstance().getDeviceInfoById(did)!! }
    private val spUtil by lazy { SPUtil(null) }

    override fun getLayoutView(): View {
        return binding!!.root
    }

    override fun initData() {
        setViewBaseInfo()
        showCommonDialog()
        // If mContext is null, no request is sent.
        mContext?.let { context ->
            viewModel!!.getDevInfo(context, did)
        }
    }

    /**
     * Reads only the cached device object, never the view model's live values.
     */
    private fun setViewBaseInfo() {
        binding.tvDid.text = dev.did
        binding.tvModel.text = dev.model
        binding.tvVersion.text = dev.version
        binding.tvName.text = dev.nickName //别名
    }

    override fun initListener() {
        binding.ivBack.click { finish() }
        binding.ivQrCode.click { startActivity(Intent(this, QrCodeZoomActivity::class.java).apply {
            putExtra("did", did)
        }) }
        binding.ivEditName.click { showEditDialog() }
        binding.layoutOsdSetting.jumpClick { startActivity(Intent(this, OSDNameActivity::class.java).apply {
            putExtra("did", did)
        }) }
        binding.ivDevInfo.click { copyDevInfo() }
    }

    //复制设备信息
    private fun copyDevInfo() {
        // Each line is added only when its field is non-empty, and only DID has no leading
        // newline. For example, did "A1", an empty version and model "M" give "DID:A1\nModel:M".
        // If DID is empty, the text starts with a newline.
        var strInfo = StringBuilder()
        if (!TextUtils.isEmpty(dev.did)) {
            strInfo.append("DID:").append(dev.did)
        }
        if (!TextUtils.isEmpty(dev.version)) {
            strInfo.append("\nVersion:").append(dev.version)
        }
        if (!TextUtils.isEmpty(dev.model)) {
            strInfo.append("\nModel:").append(dev.model)
        }
        if (!TextUtils.isEmpty(dev.mac)) {
            strInfo.append("\nMac:").append(dev.mac)
        }
        if (!TextUtils.isEmpty(dev.iccid)) {
            strInfo.append("\nICCID:").append(dev.iccid)
        }
        if (dev.isDeviceShared) {
            // The Host line is added only for a shared device whose attr3 parses to 0. toInt
            // throws NumberFormatException when attr3 is not a number.
            if (!TextUtils.isEmpty(dev.attr3) && dev.attr3.toInt() == 0) {
                var host = DeviceUtils.getAccount(application)
                if (!TextUtils.isEmpty(host)) {
                    strInfo.append("\nHost:").append(host)
                }
            } else if (!TextUtils.isEmpty(dev.attr3) && dev.attr3.toInt() == 1) {
            }
        }
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Sets both the legacy text property and the primary clip, which has a null label.
        cm.text = strInfo.toString()
        cm.setPrimaryClip(ClipData.newPlainText(null, strInfo.toString()))
        ToastUtil.showToast(this, this.resources.getString(R.string.dev_info_copy_success)
        )
    }

    private fun showEditDialog() {
        EditDialog(
            this,
            R.string.modify_dev_name,
            R.string.change_alarm_out_name1,
            dev.nickName
        ) {
            // Trims the name, then strips the characters " ~ ' % $ # and backslash. For example, "
            // Cam#1 " becomes "Cam1". A name made only of these characters ends up empty and is
            // rejected below.
            val nickName = it.trim().replace("[\"~'%$#\\\\]".toRegex(), "")
            if (nickName.isEmpty()) {
                showToast(R.string.change_alarm_out_name1)
                return@EditDialog
            }
            // The request is sent only when the name changed. The local name is set once the
            // edit succeeds, and editDeviceState dismisses the progress dialog either way.
            if (dev.nickName != nickName) {
                showCommonDialog()
                mContext?.let { context ->
                    viewModel!!.editDevice(
                        context,
                        dev.DBID,
                        did,
                        nickName,
                        dev.username,
                        dev.password
                    )
                }
            }
        }.show()
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                -1 -> {
                    log("订阅超时")
                }
                0 -> {
                    log("重新订阅失败")
                }
            }
        }
    }

    /**
     * Broadcast action names handed to the base class.
     */
    override fun getAction(): Array<String> {
        return arrayOf(
            "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.RET_GET_NETCFG",
            "com.welteren.gcd10000.RET_GET_NETWORK_INFO",
            "com.welteren.gcd10000.RET_GET_WIFI_INFO",
            "com.welteren.gcd10000.RET_GET_DEVICETIME",
            "com.welteren.gcd10000.RET_AUTH",
            "com.welteren.gcd10000.RET_AUTHV2",
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            "com.welteren.gcd10000.TOO_MANY_CLIENT",
            "com.welteren.gcd10000.RET_MSG_NOTIFY",
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"
        )
    }

    override fun appObserver() {
        // Any emission closes the progress dialog that initData opened.
        viewModel!!.interfaceFinishState.observe(this, Observer {
            dismissCommonDialog()
        })
        viewModel!!.ntpState.observe(this, Observer {
            // The null-safe access means a missing NTP result or time zone leaves the time field
            // unchanged.
            if (!TextUtils.isEmpty(it?.TimeZone)) {
                binding.tvTime.text = TimeUtils.getGMTZone(it?.TimeZone)
            }
        })
        viewModel!!.modelState.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                binding.tvModel.text = it
            }
        })
        viewModel!!.versionState.observe(this, Observer {
                // toDBC runs before the emptiness check, so a version that comes out empty after
                // conversion leaves the field unchanged.
                val version = DeviceUtils.toDBC(it)
                if (!TextUtils.isEmpty(version)) {
                    binding.tvVersion.text = version
                }
        })
        viewModel!!.netCardTypeDataState.observe(this, Observer {
                if (it != null){
                    binding.tvIp.text = it.ip
                    binding.tvMac.text = it.mac
                    // A label from netCardTypeState takes precedence. Without one, type "wireless"
                    // picks the wireless string and any other value picks the wired/Wi-Fi string.
                    if (viewModel!!.netCardTypeState.value != null) {
                        binding.tvType.text = viewModel!!.netCardTypeState.value
                    } else {
                        if (it.type == "wireless") {
                            binding.tvType.setText(R.string.dev_info_type_wireless)
                        } else {
                            binding.tvType.setText(R.string.dev_wire_wifi)
                        }
                    }
                    // Checks the label actually shown, not the raw type, with no regard to case. A
                    // label of "4G" becomes "4g" and matches, so the Wi-Fi section is hidden.
                    var is3G4G4G = binding.tvType.text?.toString()?.lowercase(Locale.ROOT)?.contains("3g")==true || binding.tvType.text?.toString()?.lowercase(Locale.ROOT)?.contains("4g")==true || binding.tvType.text?.toString()?.lowercase(Locale.ROOT)?.contains("5g")==true

                    binding.infoWifiLayout.visibility = if(is3G4G4G) View.GONE else View.VISIBLE

                    binding.tvMask.text = it.netmask
                    binding.tvGateway.text = it.gw
                    binding.tvDns.text = it.dns1
                }
        })
        viewModel!!.devHostState.observe(this, Observer {
            binding.tvUsername.text = it
            log("host:$it")
        })
        // A non-blank value is taken to be the accepted new name. A null or blank value counts as
        // failure.
        viewModel!!.editDeviceState.observe(this, Observer {
                if (!it.isNullOrBlank()) {
                    showToast(R.string.modify_suc)
                    dev.nickName = it
                    // Keeps the shared device list in step with the local object, so other screens
                    // see the new name.
                    FList.getInstance().setDevNewInfo(
                        did,
                        it,
                        dev.username,
                        dev.password
                    )
                    // Redraws all four base fields from dev. This replaces any model or version
                    // text that the modelState or versionState observers wrote earlier.
                    setViewBaseInfo()
                    dismissCommonDialog()
                }else{
                    dismissCommonDialog()
                    showToast(R.string.modify_fail)
                }
        })
    }

    /**
     * Tells the base class which view model to create.
     */
    override fun providerVMClass() = DeviceInfoViewModel::class.java


}
