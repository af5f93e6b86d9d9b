/*
 * Shows and edits a device's people-tracking settings: tracking on or off, how long a person may
 * stay, the nursing preset and position correction. On start it requests the device capabilities
 * and, only after they arrive, the people-detect config. The stay-time and watch-care-preset
 * requests are sent at once without waiting. Each response fills its row and attaches its click
 * handler only when data came back; a status reply or timeout hides the stay-time or nursing row.
 * The capability flag HumanSensitivity picks the V1 or plain people-detect command for both
 * reading and saving. A switch toggle or a new retention choice goes through onSaveClicked, which
 * resends both the stay time and the people config.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.velleno.hiai.R
import com.velleno.hiai.cmd.CmdPeopleDetect
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.hiai.databinding.ActivityPeopleTrackSettingBinding
import com.velleno.hiai.kotlin.adapter.select.SelectBean
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.cmd.CmdCalibration
import com.velleno.hiai.kotlin.cmd.CmdPeopleDetectStayTime
import com.velleno.hiai.kotlin.cmd.CmdWatchCarePreset
import com.velleno.hiai.kotlin.dialog.CalibrationDialog
import com.velleno.hiai.kotlin.dialog.SelectListPopupWindow
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.listeners.OnSelectCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.kotlin.manager.bean.PEOPLE_DETECT_STAY_TIME
import com.velleno.hiai.kotlin.manager.bean.WATCH_CARE_PRESET
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.PEOPLE
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.CustomDialog
import com.velleno.hiai.utils.XmlUtils
import com.velleno.hiai.view.WatchCarePresetPopup
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class PeopleTrackActivity : BaseKtActivity() {

    /**
     * Read lazily from the "did" extra on first use; the !! throws if the extra is missing.
     */
    protected val mDid: String by lazy { intent.getStringExtra("did")!! }

    /**
     * Every read and save in this class uses this channel, and nothing here changes it.
     */
    protected var mChannel: Int = 1

    /**
     * Stays null until the people-detect response is parsed; while null, the switch handlers are
     * never attached and onSaveClicked skips savePeopleTrack.
     */
    private var people: PEOPLE? = null

    /**
     * While null, onSaveClicked skips saving the stay time.
     */
    private var detectStayTime: PEOPLE_DETECT_STAY_TIME? = null

    private var preset: WATCH_CARE_PRESET? = null

    /**
     * Set only by the capability request's success; a null value makes both people-detect calls
     * take the plain, non-V1 path.
     */
    private var mCap: DEV_CAP? = null

    var version = 0
    private var mCalibrationDialog: CalibrationDialog? = null

    /**
     * Zero-based index into mRetentionList, where index i means i+1 minutes. If the stay-time
     * response parses but StayTime is empty, this default of 1 is kept and saved as 120 seconds.
     */
    internal var stayTime = 1
    /**
     * Holds ten labels, built by initRetentionList before any response can index into it.
     */
    internal var mRetentionList = ArrayList<String>()

    /**
     * Holds -1 until a preset is parsed, and is clamped to at most 5 afterwards.
     */
    private var nursingPosition = -1


    /**
     * Inflated on first access, which is getLayoutView.
     */
    val binding by lazy { ActivityPeopleTrackSettingBinding.inflate(layoutInflater) }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun setUpView() {
    }

    override fun setUpListeners() {
        binding.apply {
            ivBack.click {
                finish()
            }
        }
        // The list must exist before the stay-time response arrives, because initStayTime indexes
        // into it.
        initRetentionList()
        sendCmd()

    }

    private fun initRetentionList() {
        mRetentionList = ArrayList()
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_1))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_2))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_3))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_4))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_5))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_6))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_7))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_8))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_9))
        mRetentionList.add(resources.getString(R.string.dev_mail_set_min_10))
    }

    private fun sendCmd() {
        showCommonDialog()
        // The loading dialog opened above is closed either here on failure or by the people-detect
        // result or timeout.
        DeviceCapManager.getDeviceCap(mDid, mCmdManager, mCmdHandler, object : DeviceCapCallback() {
            override fun onSuccess(cap: DEV_CAP) {
                mCap = cap
                getPeopleDetect()
            }

            override fun onFailed() {
                super.onFailed()
                dismissCommonDialog()
                showToast(R.string.request_timeout)
            }
        })
        // These two requests go out right after the capability request and do not depend on its
        // result.
        getPeopleDetectStayTime()
        getWatchCarePreset()
    }

    private fun getPeopleDetect() {
        val callback = object : CmdSerialCallback(mCmdHandler) {
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                dismissCommonDialog()
                people = XmlUtils.parsePeople(responseXml)
                initPeopleTrack()
                return false
            }

            override fun onTimeOut() {
                super.onTimeOut()
                dismissCommonDialog()
                showToast(R.string.request_timeout)
            }
        }
        // mCap is already set here because this method runs only from the capability success
        // callback.
        if (mCap?.HumanSensitivity == true) {
            CmdPeopleDetect(mCmdManager).getPeopleDetectV1(mDid, mChannel, callback)
        } else {
            CmdPeopleDetect(mCmdManager).getPeopleDetect(mDid, mChannel, callback)
        }
    }

    private fun initPeopleTrack() {
        if (people != null) {
            binding.peopleDetectSwitch.setChecked(people!!.Track)
            binding.peopleDetectSwitch.collapse(people!!.Track)
            // The listener reads the switch's current state, flips it, stores the new value in
            // Track and then saves.
            binding.peopleDetectSwitch.setOnSwitchClickListener {
                val isChecked = !binding.peopleDetectSwitch.isChecked
                binding.peopleDetectSwitch.isChecked = isChecked
                people!!.Track = isChecked
                onSaveClicked()
            }

            // Position correction becomes clickable only once the people config has loaded.
            binding.llPositionCorrection.click {
                clickPositionCorrection()
            }
        }
    }

    private fun getPeopleDetectStayTime() {
        CmdPeopleDetectStayTime(mCmdManager).getPeopleDetectStayTime(
            mDid,
            mChannel,
            object : CmdSerialCallback(mCmdHandler) {
                override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                    detectStayTime = XmlUtils.parsePeopleDetectStayTime(responseXml)
                    initStayTime()
                    return true
                }

                override fun onResponseStatus(
                    responsestatus: RESPONSESTATUS?,
                    intent: Intent?
                ): Boolean {
                    // A status reply in place of data hides the retention row, so the user can
                    // never open it.
                    binding.llRetentionPeriod.visibility = View.GONE
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    binding.llRetentionPeriod.visibility = View.GONE
                }
            })
    }

    /**
     * Does nothing if the response was missing or had no StayTime, which leaves the row
     * unclickable.
     */
    private fun initStayTime() {
        if (detectStayTime != null && !TextUtils.isEmpty(detectStayTime!!.StayTime)) {
            // StayTime is in seconds; the list holds 1..10 minutes
            var position = detectStayTime!!.StayTime.toInt() / 60
            if (position <= 0) {
                position = 1
            } else if (position > 10) {
                position = 10
            }
            stayTime = position - 1
            binding.llRetentionPeriod.setValue(mRetentionList[stayTime])
            binding.llRetentionPeriod.setOnClickListener {
                showRetentionPeriodPopup()
            }
        }
    }

    private fun showRetentionPeriodPopup() {
        val popupWindow = SelectListPopupWindow(
            mContext,
            binding.llRetentionPeriod, R.string.retention_period
        )
        popupWindow.setList(getRetentionList())
        popupWindow.setCallback(object : OnSelectCallback {
            override fun onSelect(pos: Int) {
                popupWindow.dismissPopupWindow()
                // pos is the zero-based row index, which is the same scale as stayTime.
                stayTime = pos
                binding.llRetentionPeriod.setValue(mRetentionList[pos])
                // This also resends the people-detect config along with the new stay time.
                onSaveClicked()
            }
        })
        popupWindow.show()
    }

    private fun getRetentionList(): List<SelectBean> {
        val data = mutableListOf<SelectBean>()
        for (i in 0 until mRetentionList.size) {
            // Only the entry matching the current stayTime is marked as selected.
            data.add(SelectBean(mRetentionList[i], i == stayTime))
        }
        return data
    }

    private fun getWatchCarePreset() {
        CmdWatchCarePreset(mCmdManager).getWatchCarePreset(
            mDid,
            mChannel,
            object : CmdSerialCallback(mCmdHandler) {
                override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                    preset = XmlUtils.parseWatchCarePreset(responseXml)
                    initWatchCarePreset()
                    return true
                }

                override fun onResponseStatus(
                    responsestatus: RESPONSESTATUS?,
                    intent: Intent?
                ): Boolean {
                    // This mirrors the retention row: a status reply or a timeout hides the
                    // nursing row.
                    binding.llNursingPosition.visibility = View.GONE
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    binding.llNursingPosition.visibility = View.GONE
                }
            })
    }

    private fun clickPositionCorrection() {
        val customDialog = CustomDialog(this)
        customDialog.setShowContent(false)
        customDialog.setTitle(mContext!!.getString(R.string.ptz_relocation_dialog_title_text))
        customDialog.setListener(object : CustomDialog.OnCustomDialogListener {
            override fun onConfirm(dialog: CustomDialog?) {
                dialog!!.dismiss()
                // The dialog is created before the command is sent, so the result callbacks below
                // find mCalibrationDialog already set.
                showPositionCorrectionDialog()
                ptzRelocation()
            }

            override fun onCancel(dialog: CustomDialog?) {
                dialog!!.dismiss()
            }
        })
        customDialog.show()
    }

    private fun showPositionCorrectionDialog() {
        mCalibrationDialog = CalibrationDialog(mContext!!, 30)
        mCalibrationDialog!!.show()
    }

    private fun ptzRelocation() {
        // The calibration outcome is passed to the dialog as true on success and false on failure.
        CmdCalibration(mCmdManager).putCalibration(
            mDid,
            1,
            object : CmdSaveCallback() {
                override fun onSaveSuccess(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                    if (mCalibrationDialog != null) {
                        mCalibrationDialog!!.setCalibrationResult(true)
                    }
                }

                override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                    super.onSaveFailure(responseStatus, intent)
                    if (mCalibrationDialog != null) {
                        mCalibrationDialog!!.setCalibrationResult(false)
                    }
                }
            })
    }


    internal fun onSaveClicked() {
        // Stay time is saved only when the device returned one, and the people-detect config only
        // when it was loaded. Either change resends both.
        if (detectStayTime != null) {
            saveStayTime()
        }
        if (people != null) savePeopleTrack()
    }


    private fun savePeopleTrack() {
        // Both save callbacks close this loading dialog.
        showCommonDialog()
        val callback = object : CmdSaveCallback() {
            override fun onSaveSuccess(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                dismissCommonDialog()
                showToast(R.string.modify_suc)
            }

            override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                super.onSaveFailure(responseStatus, intent)
                dismissCommonDialog()
                showToast(R.string.modify_fail)
            }
        }
        // The same capability flag that chose the read command picks the matching V1 or plain XML
        // and command here.
        if (mCap?.HumanSensitivity == true) {
            CmdPeopleDetect(mCmdManager).putPeopleDetectV1(
                mDid,
                mChannel,
                PutXMLString.getPeopleXmlV1(people),
                callback
            )
        } else {
            CmdPeopleDetect(mCmdManager).putPeopleDetect(
                mDid,
                mChannel,
                PutXMLString.getPeopleXml(people),
                callback
            )
        }
    }

    private fun saveStayTime() {
        // The index is turned back into seconds. stayTime 2 becomes "180".
        val xml = PutXMLString.getPeopleDetectStayTime("" + (stayTime + 1) * 60)
        CmdPeopleDetectStayTime(mCmdManager).putPeopleDetectStayTime(
            mDid,
            mChannel,
            xml,
            object : CmdSaveCallback() {
                // Only a failure of this save is reported here. savePeopleTrack shows its own
                // success or failure toast.
                override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                    super.onSaveFailure(responseStatus, intent)
                    showToast(R.string.modify_fail)
                }

                // Nothing is shown here on success; savePeopleTrack shows the success toast.
                override fun onSaveSuccess(responseStatus: RESPONSESTATUS?, intent: Intent?) {

                }
            })
    }

    private fun initWatchCarePreset() {
        if (preset != null && !TextUtils.isEmpty(preset!!.Preset)) {
            // A preset of "2" is shown as the scene label followed by 3. A preset of "7" is capped
            // at 5 and shown with 6. A negative value leaves the row without a value, but it can
            // still be clicked. A non-numeric value makes toInt throw.
            nursingPosition = preset!!.Preset.toInt()
            if (nursingPosition > 5) {
                nursingPosition = 5
            }
            if (nursingPosition >= 0) {
                binding.llNursingPosition.setValue(
                    mContext!!.getString(R.string.item_scene) + (nursingPosition + 1)
                )
            }
            binding.llNursingPosition.setOnClickListener {
                showWatchCarePresetPopup()
            }
        }
    }

    private fun showWatchCarePresetPopup() {
        // The popup receives the current preset index, and it gets the command manager and handler
        // so it can send its own requests.
        val popup =
            WatchCarePresetPopup(mContext, binding.llNursingPosition, mDid, mCmdManager, mCmdHandler, nursingPosition)
        popup.show()
    }


}
