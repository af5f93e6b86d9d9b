/*
 * Lets the user choose an alarm audio type for one device channel and returns the choice to the
 * caller as an activity result. During setup it requests the device capability, and the success
 * callback fills two parallel lists: localized labels that the adapter shows, and the values that
 * are sent back. Both lists are appended in the same order, so one index addresses both. The
 * adapter's click callback and the custom-recording popup both write audioTypeIndex, which setBack
 * turns into type_value. The back key and the back icon both go through setBack, which keeps the
 * user on screen with a dialog while a custom recording is flagged as unsaved.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAlarmAudioTypeBinding
import com.velleno.hiai.kotlin.adapter.AudioTypeAdapter
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.utils.CustomDialog
import com.velleno.hiai.utils.UIUtils
import com.velleno.hiai.view.CustomAudioRecordPopup

class AlarmAudioTypeActivity : BaseKtActivity() {
    val binding by lazy { ActivityAlarmAudioTypeBinding.inflate(layoutInflater) }
    val type by lazy { intent.getStringExtra("type") }
    /**
     * The !! makes the first access throw if the launching intent has no "did" extra, and
     * getDevCap reads it during setUpView.
     */
    val did by lazy { intent.getStringExtra("did")!! }
    val curChannel by lazy { intent.getIntExtra("curChannel", 0) }
    /**
     * Only the popup status callback sets this flag. While it is true, setBack shows the unsaved
     * dialog instead of returning a result.
     */
    private var isCustomRecordUnsaved = false
    /**
     * setUpView assigns this before any path reads it, and falls back to a default when the extra
     * is absent.
     */
    private lateinit var type_value: String
    /**
     * initAudioSpList replaces this list. Because adapter is lazy, the adapter is built around
     * whichever list this field holds when adapter is first accessed.
     */
    var audioList: ArrayList<String> = ArrayList()
    /**
     * Holds the values returned to the caller. Index i here matches label i in audioList.
     */
    private val audioArray = ArrayList<String>()
    /**
     * This is an index into both lists. The value -1 means no listed entry is chosen, which
     * setBack reports as "custom".
     */
    var audioTypeIndex: Int = -1
    val adapter: AudioTypeAdapter by lazy {
        // The adapter reports the clicked position through this lambda, which overwrites
        // audioTypeIndex.
        AudioTypeAdapter(this, audioList) { audioTypeIndex = it }
    }


    override fun getLayoutView(): View {
        return binding.root
    }

    override fun setUpView() {
        type_value = intent.getStringExtra("type_value") ?: ""
        getDevCap()
    }

    private fun getDevCap(){
        // Only onSuccess is overridden here, and it forwards the capability, possibly null, to
        // initAudioSpList.
        val callback = object : DeviceCapCallback() {
            override fun onSuccess(cap: DEV_CAP?) {
                initAudioSpList(cap)
            }
        }
        val device = FList.getInstance().getDevice(did)
        // Devices with four or more channels are queried per channel through transfer
        if (device.channelSize < 4) {
            DeviceCapManager.getDeviceCap(did, mCmdManager, mCmdHandler, callback)
        } else {
            DeviceCapManager.getDeviceCapByTransfer(did, curChannel, mCmdManager, mCmdHandler, callback)
        }
    }

    private fun setBack() {
        if (isCustomRecordUnsaved) {
            showUnsavedDialog()
        } else {
            // The value is rebuilt from the selection only when the "type" extra equals "type";
            // for any other type the incoming type_value is returned unchanged. For example, with
            // values ["alarm","dog"], index 1 gives "dog" and index -1 gives "custom".
            if ("type" == type) {
                if (audioTypeIndex == -1) {
                    type_value = "custom"
                } else {
                    type_value = audioArray[audioTypeIndex]
                }
            }
            val intent = Intent()
            intent.putExtra("type", type)
            intent.putExtra("type_value", type_value)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showUnsavedDialog() {
        val dialog = CustomDialog(this)
        dialog.setTitle(getString(R.string.voice_file_not_uploaded))
        dialog.setShowTitle(true)
        dialog.setShowContent(false)
        dialog.setListener(object : CustomDialog.OnCustomDialogListener {
            override fun onCancel(dialog: CustomDialog) {
                dialog.dismiss()
            }

            // Confirming finishes without calling setResult, so the caller receives the default
            // canceled result and no type_value.
            override fun onConfirm(dialog: CustomDialog) {
                finish()
            }
        })
        dialog.show()
    }

    /**
     * This does not call super, so leaving the screen happens only through finish in setBack or in
     * the dialog.
     */
    override fun onBackPressed() {
        setBack()
    }

    override fun setUpListeners() {
        binding.ivBack.click {
            setBack()
        }
        binding.audioAlarmCustomVoiceSetting.click {
            showCustomAudioRecordPopup()
        }
    }

    private fun showCustomAudioRecordPopup() {
        val popup = CustomAudioRecordPopup(
            mContext,
            binding.audioAlarmCustomVoiceSetting,
            did,
            mCmdManager,
            mCmdHandler
        )
        // A status of 1 sets the unsaved flag and any other value clears it. A status of 2 also
        // resets the selection to -1 and refreshes the adapter, so setBack then reports "custom".
        popup.setRecordStatusCallback { status ->
            isCustomRecordUnsaved = (status == 1)
            if (status == 2) {
                audioTypeIndex = -1
                adapter.notifyDataSetChanged()
            }
        }
        popup.show()
    }

    private fun initAudioSpList(cap: DEV_CAP?) {
        // A null capability leaves the screen without a list or an adapter.
        if (cap == null) return
        // The custom recording entry is shown only when its capability flag equals "true",
        // ignoring case.
        UIUtils.setVisibility(
            binding.audioAlarmCustomVoiceSetting,
            "true".equals(cap.AudioAlarmType_Custom, ignoreCase = true)
        )
        // This builds a fresh label list, while audioArray keeps being appended to.
        audioList = ArrayList()
        // Each capability flag is checked in a fixed order, and a match appends to both lists
        // together so their indexes stay aligned. For example, if only Alarm and dog are "true",
        // the labels are [alarm, dog] and the values are ["alarm","dog"].
        if ("true".equals(cap.AudioAlarmType_Alarm, ignoreCase = true)) {
            audioList.add(getString(R.string.audio_alarm))
            audioArray.add("alarm")
        }
        if ("true".equals(cap.AudioAlarmType_dog, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_dog))
            audioArray.add("dog")
        }
        if ("true".equals(cap.AudioAlarmType_warning, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_warning))
            audioArray.add("warning area")
        }
        if ("true".equals(cap.AudioAlarmType_monitoring, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_monitoring))
            audioArray.add("monitoring area")
        }
        if ("true".equals(cap.AudioAlarmType_welcome, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_welcome))
            audioArray.add("welcome")
        }
        if ("true".equals(cap.AudioAlarmType_DeepWater, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_DeepWater))
            audioArray.add("Deep Water Warning")
        }
        if ("true".equals(cap.AudioAlarmType_PrivateTerritory, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_PrivateTerritory))
            audioArray.add("Private territory")
        }
        if ("true".equals(cap.AudioAlarmType_DangerZone, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_DangerZone))
            audioArray.add("danger zone")
        }
        if ("true".equals(cap.AudioAlarmType_ValuableObjects, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_ValuableObjects))
            audioArray.add("Valuable objects")
        }
        if ("true".equals(cap.AudioAlarmType_HighWarning, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_HighWarning))
            audioArray.add("High Warning")
        }
        if ("true".equals(cap.AudioAlarmType_PrivateParking, ignoreCase = true)) {
            audioList.add(getString(R.string.dev_audio_PrivateParking))
            audioArray.add("Private Parking")
        }
        if ("true".equals(cap.AudioAlarmType_MindPersonalBelongings, ignoreCase = true)) {
            audioList.add(getString(R.string.MindPersonalBelongings))
            audioArray.add("MindPersonalBelongings")
        }
        if ("true".equals(cap.AudioAlarmType_CatchThief, ignoreCase = true)) {
            audioList.add(getString(R.string.CatchThief))
            audioArray.add("CatchThief")
        }
        if ("true".equals(cap.AudioAlarmType_Help, ignoreCase = true)) {
            audioList.add(getString(R.string.Help))
            audioArray.add("Help")
        }


        if ("true".equals(cap.HazardousWaste, ignoreCase = true)) {
            audioList.add(getString(R.string.HazardousWaste))
            audioArray.add("hazardous waste")
        }
        if ("true".equals(cap.ResidualWaste, ignoreCase = true)) {
            audioList.add(getString(R.string.ResidualWaste))
            audioArray.add("residual waste")
        }
        if ("true".equals(cap.HouseholdFoodWaste, ignoreCase = true)) {
            audioList.add(getString(R.string.HouseholdFoodWaste))
            audioArray.add("household food waste")
        }
        if ("true".equals(cap.RecyclableWaste, ignoreCase = true)) {
            audioList.add(getString(R.string.RecyclableWaste))
            audioArray.add("recyclable waste")
        }
        if ("true".equals(cap.ClassificationAll, ignoreCase = true)) {
            audioList.add(getString(R.string.ClassificationAll))
            audioArray.add("ClassificationAll")
        }
        if ("true".equals(cap.Classification, ignoreCase = true)) {
            audioList.add(getString(R.string.Classification))
            audioArray.add("classification")
        }

        // When the device advertises no type at all, three defaults are used, with "custom" at
        // index 0.
        if (audioList.size == 0) {
            audioList.add(getString(R.string.dev_audio_custom))
            audioArray.add("custom")
            audioList.add(getString(R.string.audio_alarm))
            audioArray.add("alarm")
            audioList.add(getString(R.string.dev_audio_dog))
            audioArray.add("dog")
        }
        // This preselects the entry that matches the incoming value. For example, "dog" against
        // ["alarm","dog"] gives index 1, and no match leaves the index at -1.
        if (audioArray.contains(type_value)) {
            audioTypeIndex = audioArray.indexOf(type_value)
        }
        // A span count of 1 lays the grid out as a single column.
        binding.listView.layoutManager = GridLayoutManager(this@AlarmAudioTypeActivity, 1)
        // This is the first access to the lazy adapter on this path, so the adapter is built
        // around the list just filled.
        binding.listView.adapter = adapter
    }
}
