/*
 * A settings screen for one device, whose id arrives in the "did" intent extra. It opens each
 * feature's settings screen with that same id, shows the firmware version and whether an update
 * exists, and hides feature rows that the device's capability query marks as unsupported. Reboot
 * and factory reset are passed to a controller that shares the base class's command manager and
 * handler. Deletion runs in a fixed order: a confirm dialog, a view model request, an observer on
 * its result, and then deleteFinish, which clears local data and the push subscription before the
 * screen closes.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.welteren.gcd10000.core.global.DevicesManage
import com.welteren.gcd10000.global.FList
import com.google.gson.Gson
import com.velleno.hiai.MyApplication
import com.velleno.hiai.R
import com.velleno.hiai.database.DatabaseManager
import com.velleno.hiai.databinding.ActivityAiotSettingBinding
import com.velleno.hiai.fragment.FragmentCamera
import com.velleno.hiai.kotlin.activity.aiotSetting.alarm.AlarmManageActivity
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.controller.RebootController
import com.velleno.hiai.kotlin.controller.UpdateController
import com.velleno.hiai.kotlin.controller.callback.OnUpdateCallback
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.kotlin.viewmodels.DeviceInfoViewModel
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.sub.SubInfo
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE
import com.velleno.hiai.utils.CustomDialog
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.MediaManager
import com.velleno.hiai.utils.UIUtils
import com.velleno.pushcore.WiPNSDK
import com.velleno.pushcore.aipn.AiPNSDK
import java.io.File

class AiotSettingActivity : BaseCompatActivity<DeviceInfoViewModel>() {
    private val binding: ActivityAiotSettingBinding by lazy {
        ActivityAiotSettingBinding.inflate(layoutInflater)
    }

    /**
     * Read on first access. If the "did" extra is missing, that access throws a
     * NullPointerException. Every screen launched from here receives this same id.
     */
    private val mDid: String by lazy {
        intent.getStringExtra("did")!!
    }

    /**
     * Looked up once and cached, so it is never refreshed. It is null when the list has no device
     * with this id, and the code that uses it checks for null first.
     */
    private val info: DeviceInfo? by lazy {
        FList.getInstance().getDeviceInfoById(mDid)
    }

    /**
     * Created lazily with the same command manager and handler as rebootController. It only gets
     * its callback and starts when initData finds a device.
     */
    private val updateController: UpdateController by lazy {
        UpdateController(this, mCmdManager, mCmdHandler, mDid)
    }

    private val rebootController: RebootController by lazy {
        RebootController(this, mCmdManager, mCmdHandler)
    }

    /**
     * Gives the base class two broadcast action names: one for config fetched over HTTP and one
     * for the remote reboot result.
     */
    override fun getAction(): Array<String> {
        return arrayOf("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP", "com.welteren.gcd10000.RET_REMOTE_REBOOT")
    }

    override fun initListener() {
        binding.ivBack.click { finish() }
        binding.tvInfo.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    DeviceInfoActivity::class.java
                ).putExtra("did", mDid)
            )
        }
        binding.tvTime.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    TimeSettingActivity::class.java
                ).putExtra("did", mDid)
            )
        }

        binding.tvCall.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    CallSettingActivity::class.java
                ).putExtra("did", mDid)
            )
        }

        binding.tvRecordAndSdcard.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    RecordSDCardActivity::class.java
                ).putExtra("did", mDid)
            )
        }

        binding.tvNightModel.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    IrCutSettingActivity::class.java
                ).putExtra("did", mDid)
            )
        }
        binding.tvModifyPwd.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    ChangeDevicePwdActivity::class.java
                ).putExtra("did", mDid)
            )
        }
        // Both actions go only through rebootController, which is created the first time either
        // row is tapped.
        binding.tvResetDev.click { rebootController.factoryReset(mDid) }
        binding.tvRestartDev.click { rebootController.reboot(mDid) }
        // Does nothing when info is null, because onConfirm reads info!!.DBID.
        binding.tvDelete.setOnClickListener {
            if (info != null) {
                showDeleteDialog()
            }
        }
        binding.tvUpgradeVersion.click {
            updateController.update()
        }
        binding.tvPeopleTrack.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    PeopleTrackActivity::class.java
                ).putExtra("did", mDid)
            )
        }
        binding.tvMobileTracking.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    MobileTrackActivity::class.java
                ).putExtra("did", mDid)
            )
        }
        binding.tvPowerManagement.jumpClick {
            startActivity(
                Intent(
                    this@AiotSettingActivity,
                    PowerManagementActivity::class.java
                ).putExtra("did", mDid)
            )
        }
        binding.tvAlarm.jumpClick {
           startActivity(Intent(this@AiotSettingActivity, AlarmManageActivity::class.java).putExtra("did",mDid))
        }
    }

    private fun showDeleteDialog() {
        val dialog = CustomDialog(this@AiotSettingActivity).apply {
            setTitle(getString(R.string.tips_remove_camera_confirm))
            setShowContent(false)
            setListener(object : CustomDialog.OnCustomDialogListener {
                override fun onCancel(dialog: CustomDialog) {
                    dialog.dismiss()
                }

                // The progress dialog opens before the request is sent. The request is skipped
                // when mContext is null.
                override fun onConfirm(dialog: CustomDialog) {
                    dialog.dismiss()
                    showCommonDialog()
                    mContext?.let { viewModel.delDevice(it, info!!.DBID) }
                }
            })
        }
        dialog.show()
    }

    override fun initData() {
        // Everything here depends on the device being found. Without it, the version text, the
        // update check and the capability query are all skipped.
        if (info != null) {
            binding.tvUpgradeVersion.text = info!!.version
            // The callback is set before initController so that update list results reach
            // updateCallback.
            updateController.setCallback(updateCallback)
            updateController.initController()
            // Each capability flag drives one row's visibility. The three rows are the people
            // tracking, motion tracking and power management rows.
            DeviceCapManager.getDeviceCap(mDid, mCmdManager, mCmdHandler, object : DeviceCapCallback() {
                override fun onSuccess(cap: DEV_CAP) {
                    UIUtils.setVisibility(binding.tvPeopleTrack, cap.PeopleTrack)
                    UIUtils.setVisibility(binding.tvMobileTracking, cap.MotionTrack)
                    UIUtils.setVisibility(binding.tvPowerManagement, cap.PowerSupport)
                }
            })
        }
    }

    override fun appObserver() {
        // Only DeviceCgiManager.RESULT_SUCCESS continues to the local cleanup. Any other value
        // dismisses the progress dialog, shows a failure toast and keeps the screen open.
        viewModel.delDeviceState.observe(this){
            if (it == DeviceCgiManager.RESULT_SUCCESS){
                deleteFinish()
            }else{
                dismissCommonDialog()
                showToast(R.string.failed_del)
            }
        }
    }
    private fun deleteFinish() {
        // The device is removed from FList before it is disconnected, and its push data is then
        // cleared from the database.
        val device = FList.getInstance().getDevice(mDid)
        FList.getInstance().delete(device)
        DevicesManage.getInstance().disconnectDevice(device.did)
        val did = device.did
        val databaseManager = DatabaseManager(this)
        databaseManager.removePushData(did)
        // Deletes every screenshot whose file name contains the did. For example,
        // "ABCD-123456_1.jpg" matches the did "ABCD-123456". list() returns null when the folder
        // is missing, and then nothing is deleted.
        val path = MediaManager.getRootPath(this) + "/HiAi/screenshotByDevice/"
        val list = File(path).list()
        if (list != null) {
            for (s in list) {
                if (s.contains(did)) {
                    FragmentCamera.deleteImageByPath(
                        MediaManager.getRootPath(this) + "/HiAi/screenshotByDevice/" + s
                    )
                }
            }
        }
        // The subscription is stored as JSON under did + "_sub". The dps flag is checked first, so
        // if both flags are "1", only the DPS token and gateway name are set up.
        if (!TextUtils.isEmpty(spUtil.getString(did + "_sub", ""))) {
            val subInfo = Gson().fromJson(spUtil.getString(did + "_sub", ""), SubInfo::class.java)
            if ("1" == subInfo.dps) {
                dpsSubOrUnsubPrepare()
            } else if ("1" == subInfo.fcm) {
                fcmSubOrUnsubPrepare()
            }
            // The stored subscription is removed before the thread starts, whatever the thread's
            // outcome.
            spUtil.remove(did + "_sub")
            // Runs on the main looper. When the SDK posts a message to it, it closes the progress
            // dialog, shows the success toast and finishes the screen.
            val handler: Handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    dismissCommonDialog()
                    showToast(R.string.share_delete_success)
                    finish()
                }
            }
            // sub = false with an empty subkey asks the SDK to unsubscribe this did.
            val thread = SubOrUnSubThraad(did, false, "", handler)
            thread.start()
        } else {
            dismissCommonDialog()
            showToast(R.string.share_delete_success)
            finish()
        }
        // Runs in both branches: in the else branch after finish() is called, and in the
        // subscription branch right after the thread starts, before its result arrives.
        val intent = Intent()
        intent.action = "UPDATE_ALARM_MSG"
        MyApplication.app.sendBroadcast(intent)
    }

    override fun getLayoutView(): View {
        return binding.root
    }
    /**
     * Sets the static token and name fields in both push SDKs. SubOrUnSubThraad reads them
     * indirectly through the SDK, so this must run before the thread starts.
     */
    private fun dpsSubOrUnsubPrepare() {
        WiPNSDK.sub_token = dpsToken
        AiPNSDK.sub_token = dpsToken
        WiPNSDK.getInstance().AG_Name = "DPS"
        AiPNSDK.AG_Name = "DPS"
        WiPNSDK.gAPP_Name = "HiAi"
        AiPNSDK.g_APPName = "HiAi"
    }
    /**
     * Read once from SPUtil, and empty when no token is stored. Both tokens are read only during
     * deletion.
     */
    private val fcmToken: String by lazy {
        spUtil.getString("FCM_TOKEN", "")
    }

    private val dpsToken: String by lazy {
        spUtil.getString("DPS_TOKEN", "")
    }

    private val spUtil: SPUtil by lazy { SPUtil(null) }
    /**
     * The same as dpsSubOrUnsubPrepare, but with the FCM token and the "FCM" gateway name.
     */
    private fun fcmSubOrUnsubPrepare() {
        WiPNSDK.sub_token = fcmToken
        AiPNSDK.sub_token = fcmToken
        WiPNSDK.getInstance().AG_Name = "FCM"
        AiPNSDK.AG_Name = "FCM"
        WiPNSDK.gAPP_Name = "HiAi"
        AiPNSDK.g_APPName = "HiAi"
    }


    /**
     * 订阅或去订阅线程
     */
    private class SubOrUnSubThraad( //设备id
        private val did: String,
        private val sub: Boolean,
        private val subkey: String, //更新UI
        private val handler: Handler
    ) : Thread() {
        /**
         * Only the text before the first "-" picks the SDK. For "ABCD-123456-XYZ", tmp[0] is
         * "ABCD". If DIDUtils.isIOT says yes, AiPNSDK is used and gets the subkey; otherwise
         * WiPNSDK is used without it. A did with no "-" is checked whole.
         */
        override fun run() {
            val tmp = did.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (DIDUtils.isIOT(tmp[0])) {
                AiPNSDK.getInstance().subOrUnSub(handler, did, subkey, sub)
            } else {
                WiPNSDK.getInstance().subOrUnSub(handler, did, sub)
            }
        }
    }

    /**
     * Tells the base class which view model type to create. It supplies delDevice and
     * delDeviceState.
     */
    override fun providerVMClass() = DeviceInfoViewModel::class.java

    /**
     * Created when the activity is constructed and passed to updateController in initData.
     * Starting the check makes the version row visible. A non-empty firmware list shows the red
     * dot, an empty list leaves it as it is, and errors are only logged.
     */
    private val updateCallback = object : OnUpdateCallback {
        override fun onStartGetUpdateList() {
            binding.tvUpgradeVersion.visibility = View.VISIBLE
        }

        override fun onGetUpdateList(list: List<UPDATE_FIRMWARE>) {
            log(msg = "updateCallback list: $list")
            if (list.isNotEmpty()) {
                binding.upgradeRedDot.visibility = View.VISIBLE
            }
        }

        override fun onError() {
            log(msg = "updateCallback onError:")
        }

    }
}
