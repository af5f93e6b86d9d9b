/*
 * Final step after a device is added: it loads the device's info when the screen opens and saves a
 * name for the device before the user leaves. initData shows a dialog and asks the view model for
 * the info, and the deviceInfoState observer hands it to ErpServerApi before closing the dialog.
 * Back press, the back icon and the finish button all call editDeviceName, which builds an alias
 * and asks the view model to edit the device. The editDeviceState observer then updates FList,
 * sends a broadcast and opens MainActivity. The nickname views share the lastDeviceName selection.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.MainActivity
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAddDeviceSuccessBinding
import com.velleno.hiai.gson.GsonUtils
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.viewmodels.DeviceInfoViewModel
import com.velleno.hiai.utils.Base64Util
import com.velleno.hiai.utils.CommonUtils
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.ErpServerApi
import kotlin.properties.Delegates

class AddDeviceSuccessActivity : BaseCompatActivity<DeviceInfoViewModel>() {

    /**
     * Read lazily from the "did" intent extra; the !! throws if the extra is absent.
     */
    val did by lazy { intent.getStringExtra("did")!! }
    // Only the most recently picked nickname view stays selected
    private var lastDeviceName: TextView? by Delegates.observable(null) { _, old, new ->
        old?.isSelected = false
        new?.isSelected = true
    }
    val binding by lazy { ActivityAddDeviceSuccessBinding.inflate(layoutInflater) }
    override fun getAction(): Array<String> {
        return DeviceInfoViewModel.ACTIONS
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    /**
     * Back does not finish directly: it goes through the rename path, so the user only leaves once
     * the edit succeeds.
     */
    override fun onBackPressed() {
        editDeviceName()
    }

    override fun initListener() {
        binding.ivBack.click {
            editDeviceName()
        }

        binding.tvNicknameHome.click {
            lastDeviceName = binding.tvNicknameHome
        }
        binding.tvNicknameBedroom.click {
            lastDeviceName = binding.tvNicknameBedroom
        }
        binding.tvNicknameDrawingBalcony.click {
            lastDeviceName = binding.tvNicknameDrawingBalcony
        }
        binding.tvNicknameDrawingOffice.click {
            lastDeviceName = binding.tvNicknameDrawingOffice
        }
        binding.tvNicknameDrawingRoom.click {
            lastDeviceName = binding.tvNicknameDrawingRoom
        }
        binding.tvNicknameDrawingStudyRoom.click {
            lastDeviceName = binding.tvNicknameDrawingStudyRoom
        }
        binding.tvFinish.click {
            editDeviceName()
        }
    }

    override fun initData() {
        showCommonDialog()
        viewModel.getDeviceInfo(mCmdContext, did)
    }

    private fun editDeviceName() {
        val deviceInfo = FList.getInstance().getDevice(did)
        // Typed name first, then the picked nickname, then the middle part of the DID
        val alias = binding.editNickname.text.toString().trim().let {
            if (it.isEmpty()) lastDeviceName?.text?.toString() ?: DIDUtils.getDidMiddleNumber(did)
            else it
        }

        // Returns before showCommonDialog, so a name that is too long leaves no dialog open.
        if (CommonUtils.isOSDLengthMax(alias, 30)){
            showToast(R.string.link_add_device_step3_dev_name_toolong)
            return
        }

        // The length check runs on the alias before filtering.
        val deviceName = DeviceUtils.filterAlias(alias)

        showCommonDialog()
        mContext?.let { viewModel.editDevice(it, deviceInfo.DBID, did, deviceName, deviceInfo.username, deviceInfo.password) }
    }

    override fun appObserver() {
        viewModel.deviceInfoState.observe(this) { device ->
            device?.let {
                // The info is turned into JSON, Base64-encoded and stored under "deviceinfotype";
                // the dialog is dismissed even when the info is null.
                ErpServerApi.addAttr5New(this, did, "deviceinfotype", Base64Util.encode(GsonUtils.toJson(it)?.toByteArray()))
            }
            dismissCommonDialog()
        }

        viewModel.editDeviceState.observe(this){ id ->
            val deviceInfo = FList.getInstance().getDevice(did)
            // An empty id counts as failure: the user sees a toast and stays on this screen.
            if (id.isNotEmpty()) {
                FList.getInstance().setDevNewInfo(deviceInfo.did, id, deviceInfo.username, deviceInfo.password)
                sendBroadcast(Intent("com.welteren.gcd10000.FIND_DEVICE").putExtra("sub", did))
                startActivity(Intent(this@AddDeviceSuccessActivity, MainActivity::class.java))
            } else {
                showToast(R.string.network_exception)
            }
        }
    }

    override fun providerVMClass(): Class<DeviceInfoViewModel> = DeviceInfoViewModel::class.java

}
