/*
 * Shows and edits a device's recording schedule: continuous recording, event recording or none,
 * and the daily time block it covers. On start it shows a loading dialog and asks the view model
 * for the device capabilities. It fetches the schedule only when the RecordPlanV2 flag is set;
 * otherwise it hides the schedule section. Every fetched or saved schedule goes through
 * showSwitch, which sets both switches, the shared type field and the time summary. Toggling a
 * switch or picking a time option changes the current schedule object and sends it through
 * setRecordScheduleV2, and the observers dismiss the loading dialog when replies arrive.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityRecrodAndSaveBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.switchClick
import com.velleno.hiai.kotlin.constants.CmdConstant
import com.velleno.hiai.kotlin.controller.SDCardControl
import com.velleno.hiai.kotlin.dialog.RecordDetectCustomPopup
import com.velleno.hiai.kotlin.dialog.RecordDetectTimePopup
import com.velleno.hiai.kotlin.manager.bean.RecordScheduleV2
import com.velleno.hiai.kotlin.viewmodels.RecordAndSaveViewModel
import com.velleno.hiai.utils.RecordTimeUtils

class RecordSDCardActivity : BaseCompatActivity<RecordAndSaveViewModel>() {

    val binding by lazy { ActivityRecrodAndSaveBinding.inflate(layoutInflater) }
    /**
     * The non-null assertion throws if the intent has no "did" extra; initData reads it first.
     */
    val did by lazy { intent.getStringExtra("did")!! }
    /**
     * Holds the record type last shown or chosen; showSwitch keeps it in step with the device, and
     * setRecordType sends it.
     */
    private var type = "Disable"

    private var sdCardControl: SDCardControl? = null
    override fun getAction(): Array<String> {
        return arrayOf(
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.RET_GET_RECORD_SCHEDULE",
            "com.welteren.gcd10000.RET_SET_RECORD_SCHEDULE"
        )
    }

    override fun initData() {
        showCommonDialog()
        viewModel.getDeviceCap(did)

        sdCardControl = SDCardControl()
        // The SD card view shares this activity's command manager and handler, so its commands go
        // through the same channel as the schedule calls.
        binding.layoutSdcard.addView(
            sdCardControl!!.onCreate(
                mContext,
                did,
                mCmdManager,
                mCmdHandler
            )
        )


    }

    override fun getLayoutView(): LinearLayout {
        return binding.root
    }

    override fun initListener() {
        binding.ivBack.click { finish() }
        binding.switchRecord.switchClick {
            val checked = binding.switchRecord.isChecked
            // Both switches write the same type field, so the value sent is one of SequenceRecord,
            // EventRecord or Disable, never both recording types at once.
            type = if (!checked) "SequenceRecord" else "Disable"
            setRecordType()
        }
        binding.switchAlarm.switchClick {
            val checked = binding.switchAlarm.isChecked
            type = if (!checked) "EventRecord" else "Disable"
            setRecordType()
        }
        binding.arrowRecordTime.click {
            val d = viewModel.getRecordScheduleData.value
            d?.run {
                val type = this.getType()
                // Only custom mode passes the stored time block to the popup; every other mode
                // passes "00-00".
                val time = if (type == CmdConstant.TYPE_CUSTOM) this.timeBlock ?: "" else "00-00"
                showModeDialog(this, type, time)
            }

        }
    }

    private fun showModeDialog(d: RecordScheduleV2, type: Int, time: String) {
        // The callback's first argument is the option picked; TYPE_POP opens the custom editor
        // instead of saving anything.
        RecordDetectTimePopup(type, time, this, binding.root) { i, time ->
            when (i) {
                RecordDetectTimePopup.TYPE_POP -> {
                    showCustomDialog(d)
                }

                else -> {
                    // Presets overwrite timeBlock with fixed ranges; the night range 20:00-08:00
                    // runs past midnight.
                    if (i == CmdConstant.TYPE_ALL_DAY) {
                        d.timeBlock = "00:00-24:00"
                    } else if (i == CmdConstant.TYPE_DAY) {
                        d.timeBlock = "08:00-20:00"
                    } else if (i == CmdConstant.TYPE_NIGHT) {
                        d.timeBlock = "20:00-08:00"
                    } else if (i == CmdConstant.TYPE_CUSTOM) {
                        d.timeBlock = time
                    }
                    showCommonDialog()
                    viewModel.setRecordScheduleV2(did, d)
                }
            }
        }.show()
    }

    private fun showCustomDialog(d: RecordScheduleV2) {
        // The custom popup reopens the mode popup with type 3, which the comment on
        // checkRecordType calls custom, and the chosen time. The schedule is saved only from that
        // second popup.
        RecordDetectCustomPopup(this, binding.root, d.timeBlock ?: "") { time ->
            showModeDialog(d, 3, time)
        }.show()
    }

    private fun setRecordType() {
        // With no fetched schedule, a new one is built from true, the current type and
        // 08:00-20:00. Otherwise the fetched object is changed in place, so a later time change
        // keeps the new type.
        val p = viewModel.getRecordScheduleData.value?.also { it.recordType = type }
            ?: RecordScheduleV2(true, type, "08:00-20:00")
        showCommonDialog()
        viewModel.setRecordScheduleV2(did, p)
    }


    override fun appObserver() {
        viewModel.setRecordScheduleV2State.observe(this) {
            dismissCommonDialog()
            showModifyStateToast(it) {
                // After a save, the screen is redrawn from the saved data, which the assertion
                // expects to be set by then.
                showSwitch(viewModel.setRecordScheduleV2Data.value!!)
            }
        }
        viewModel.deviceCapState.observe(this) {
            // A null capability result is treated like an unsupported device.
            if (it != null && it.RecordPlanV2) {
                viewModel.getRecordSchedule(did)
            } else {
                dismissCommonDialog()
                binding.llSchedule.visibility = View.GONE
            }
        }
        viewModel.getRecordScheduleState.observe(this) {
            dismissCommonDialog()
            showDataToast(it, R.string.channel_status_unsupport, viewModel.getRecordScheduleData.value) {
                showSwitch(this)
            }
        }
    }

    fun showSwitch(d: RecordScheduleV2) {
        binding.llSchedule.visibility = View.VISIBLE
        when (d.recordType) {
            "EventRecord" -> {
                type = "EventRecord"
                binding.switchAlarm.isChecked = true
                binding.switchRecord.isChecked = false
            }

            "SequenceRecord" -> {
                type = "SequenceRecord"
                binding.switchAlarm.isChecked = false
                binding.switchRecord.isChecked = true
            }

            else -> {
                type = "Disable"
                binding.switchAlarm.isChecked = false
                binding.switchRecord.isChecked = false
            }
        }

        // The summary text comes from comparing the slot strings built from the time block against
        // the presets.
        when (checkRecordType(getRecordList(d))) {
            CmdConstant.TYPE_ALL_DAY -> {
                binding.arrowRecordTime.setValue(getString(R.string.record_all_day_tip_01))
            }

            CmdConstant.TYPE_DAY -> {
                binding.arrowRecordTime.setValue(getString(R.string.record_day_tip_01))
            }

            CmdConstant.TYPE_NIGHT -> {
                binding.arrowRecordTime.setValue(getString(R.string.record_night_tip_01))
            }

            else -> {
                // For custom ranges, startTime and endTime come from parseTime, which
                // getRecordList has just run.
                binding.arrowRecordTime.setValue(
                    getString(R.string.auto_day) + "(" + d.startTime + "-" + d.endTime + ")"
                )
            }
        }
    }

    private fun getRecordList(v2: RecordScheduleV2?): ArrayList<String> {
        val list = ArrayList<String>()
        v2?.run {
            // An empty time block yields seven all-zero strings, which checkRecordType reports as
            // custom.
            if (!TextUtils.isEmpty(timeBlock)) {
                // Must run before the next call so that startTime and endTime are filled.
                this.parseTime()
                val timeBinaryStr = RecordTimeUtils.getTimeBinaryStr(startTime, endTime)
                // All seven copies are the same, so checkRecordType's per-entry check passes for
                // any list built here.
                repeat(7) { list.add(timeBinaryStr) }
            } else {
                repeat(7) {
                    list.add("000000000000000000000000000000000000000000000000")
                }
            }
        }
        return list
    }


    /**
     * 获取当前录像计划的时间段类型: 0全天, 1白天, 2夜间, 3为自定义时间段
     */
    private fun checkRecordType(timeBinaryStr: List<String>): Int {
        val fullDayRecord = "111111111111111111111111111111111111111111111111"
        // Sixteen zeros, twenty-four ones and eight zeros; if each character stands for half an
        // hour, this is 08:00-20:00, the block set for TYPE_DAY.
        val workDayRecord = "000000000000000011111111111111111111111100000000"
        val restDayRecord = "111111111111111100000000000000000000000011111111"
        val type = timeBinaryStr[0]
        var result = CmdConstant.TYPE_CUSTOM
        when (type) {
            fullDayRecord -> {
                result = CmdConstant.TYPE_ALL_DAY
            }

            workDayRecord -> {
                result = CmdConstant.TYPE_DAY
            }

            restDayRecord -> {
                result = CmdConstant.TYPE_NIGHT
            }
        }
        (0 until timeBinaryStr.size).forEach {
            if (type != timeBinaryStr[it]) {
                return CmdConstant.TYPE_CUSTOM
            }
        }
        return result
    }

    override fun providerVMClass(): Class<RecordAndSaveViewModel>? = RecordAndSaveViewModel::class.java

}
