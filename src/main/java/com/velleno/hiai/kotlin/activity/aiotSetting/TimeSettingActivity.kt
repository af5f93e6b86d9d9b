/*
 * Lets the user read and change a device's clock, identified by the "did" extra, in three modes:
 * sync to the phone's time with optional daylight-saving rules, manual entry, or NTP. initData
 * shows a loading dialog and asks the view model for the time; appObserver waits until both the
 * time and DST states are present, then sets curType to auto, and the curType delegate redraws the
 * matching section. Pickers write straight into the view model's current NTP and DST objects or
 * into arrow-view values, and Save dispatches on curType to one of three save methods. Every
 * setting* method dereferences view-model state with !!, so it must only run after loading has
 * filled that state.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import com.velleno.hiai.Api
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityTimeSettingBinding
import com.velleno.hiai.kotlin.adapter.select.SelectBean
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.checkedChange
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.dialog.SelectListPopupWindow
import com.velleno.hiai.kotlin.dialog.WheelPopupWindow
import com.velleno.hiai.kotlin.dialog.WheelPopupWindow.Data
import com.velleno.hiai.kotlin.dialog.WheelPopupWindow.Value
import com.velleno.hiai.kotlin.listeners.OnSelectCallback
import com.velleno.hiai.kotlin.viewmodels.TimeSettingViewModel
import com.velleno.hiai.model.xmlconfig.TIME
import com.velleno.hiai.model.xmlconfig.TIME_NTP
import com.velleno.hiai.utils.TimeUtils
import com.velleno.hiai.utils.UIUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow
import kotlin.properties.Delegates

/**
 * Holds no copy of the device settings: the NTP and DST objects edited here are the view model's
 * live state values, mutated in place.
 */
class TimeSettingActivity: BaseCompatActivity<TimeSettingViewModel>() {
    /**
     * 设备id
     */
    val did by lazy { intent.getStringExtra("did")!! }

    /**
     * Inflated on first access; getLayoutView hands its root to the base class.
     */
    val binding by lazy { ActivityTimeSettingBinding.inflate(layoutInflater) }

    /**
     * Shared by the live clock label and the manual time picker, which both parse and format
     * "yyyy-MM-dd HH:mm:ss" text.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply{ } }
    private val dstFormat by lazy { SimpleDateFormat("MM-dd HH:mm:ss").apply{} }
    /**
     * The device's compact stamp shape, such as the "20230415T112220" form getDevTime documents;
     * DST date-mode start and stop strings must match it or parse throws ParseException.
     */
    private val tFormat by lazy { SimpleDateFormat("yyyyMMdd'T'HHmmss").apply {  } }

    //设置模式
    private var curType: Int by Delegates.observable(-1) {_, old, new ->
        when(new){
            // Delegates.observable runs this on every assignment, even when the value is
            // unchanged, so reselecting the current mode redraws it; the initial -1 matches no
            // branch and draws nothing.
            TYPE_NET -> {
                settingNet()
            }
            TYPE_MANUAL -> {
                settingManual()
            }
            TYPE_AUTO -> {
                settingAutoTime()
            }
        }
    }

    //与时区匹配的城市
    private val localCityArray by lazy { arrayOf(
        getString(R.string.timeZoneCity_12),
        getString(R.string.timeZoneCity_11),
        getString(R.string.timeZoneCity_10),
        getString(R.string.timeZoneCity_9_half),
        getString(R.string.timeZoneCity_9),
        getString(R.string.timeZoneCity_8),
        getString(R.string.timeZoneCity_7),
        getString(R.string.timeZoneCity_6),
        getString(R.string.timeZoneCity_5),
        getString(R.string.timeZoneCity_4_half),
        getString(R.string.timeZoneCity_4),
        getString(R.string.timeZoneCity_3_half),
        getString(R.string.timeZoneCity_3),
        getString(R.string.timeZoneCity_2),
        getString(R.string.timeZoneCity_1),
        getString(R.string.timeZoneCity0),
        getString(R.string.timeZoneCity1),
        getString(R.string.timeZoneCity2),
        getString(R.string.timeZoneCity3),
        getString(R.string.timeZoneCity3_half),
        getString(R.string.timeZoneCity4),
        getString(R.string.timeZoneCity4_half),
        getString(R.string.timeZoneCity5),
        getString(R.string.timeZoneCity5_half),
        getString(R.string.timeZoneCity5_45),
        getString(R.string.timeZoneCity6),
        getString(R.string.timeZoneCity6_half),
        getString(R.string.timeZoneCity7),
        getString(R.string.timeZoneCity8),
        getString(R.string.timeZoneCity8_half),
        getString(R.string.timeZoneCity8_45),
        getString(R.string.timeZoneCity9),
        getString(R.string.timeZoneCity9_half),
        getString(R.string.timeZoneCity10),
        getString(R.string.timeZoneCity10_half),
        getString(R.string.timeZoneCity11),
        getString(R.string.timeZoneCity12),
        getString(R.string.timeZoneCity13)
    ) }

    /**
     * These strings double as wheel labels and as keys into WheelPopupWindow's selInfo in the
     * change callbacks, so a wheel's label must equal the key looked up there.
     */
    private val TYPE_MONTH by lazy {getString(R.string.dev_timing_month)}
    private val TYPE_YEAR by lazy {getString(R.string.dev_timing_year)}
    private val TYPE_DAY by lazy {getString(R.string.dev_timing_day)}

    /**
     * Indexed by month minus one, so month 1 maps to index 0.
     */
    private val monthArray by lazy { arrayOf(
        getString(R.string.January),
        getString(R.string.February),
        getString(R.string.March),
        getString(R.string.April),
        getString(R.string.May),
        getString(R.string.June),
        getString(R.string.July),
        getString(R.string.August),
        getString(R.string.September),
        getString(R.string.October),
        getString(R.string.November),
        getString(R.string.December)
    ) }
    /**
     * Five week-of-month labels, indexed by week number minus one.
     */
    private val weekOfMonthArray by lazy { arrayOf(
        getString(R.string.dev_time_DST_week_1),
        getString(R.string.dev_time_DST_week_2),
        getString(R.string.dev_time_DST_week_3),
        getString(R.string.dev_time_DST_week_4),
        getString(R.string.dev_time_DST_week_5)
    ) }

    /**
     * Indexed directly by weekday number 0..6, with 0 the first entry.
     */
    private val weekArray by lazy { arrayOf(
        getString(R.string.Sun),
        getString(R.string.Mon),
        getString(R.string.Tue),
        getString(R.string.Wed),
        getString(R.string.Thu),
        getString(R.string.Fri),
        getString(R.string.Sat)
    ) }

    /**
     * 服务器地址
     */
    private val serverArray by lazy { arrayOf(
        "time.windows.com",
        "time.apple.com",
        "time.kriss.re.kr",
        "time.nist.gov",
        "time.asia.apple.com",
        "cn.ntp.org.cn",
        "hk.ntp.org.cn",
        "tw.ntp.org.cn")
    }

    /**
     * Index-aligned with localCityArray, 38 entries each; the zone pickers join entry i of both
     * into one row, so adding an offset means adding its city at the same index.
     */
    private val localTimeArray by lazy { arrayOf(
        "-12:00",
        "-11:00",
        "-10:00",
        "-09:30",
        "-09:00",
        "-08:00",
        "-07:00",
        "-06:00",
        "-05:00",
        "-04:30",
        "-04:00",
        "-03:30",
        "-03:00",
        "-02:00",
        "-01:00",
        "±00:00",
        "+01:00",
        "+02:00",
        "+03:00",
        "+03:30",
        "+04:00",
        "+04:30",
        "+05:00",
        "+05:30",
        "+05:45",
        "+06:00",
        "+06:30",
        "+07:00",
        "+08:00",
        "+08:30",
        "+08:45",
        "+09:00",
        "+09:30",
        "+10:00",
        "+10:30",
        "+11:00",
        "+12:00",
        "+13:00"
    ) }

    /**
     * 日期显示模式
     */
    private val dateFormatArray by lazy { resources.getStringArray(R.array.dev_time_show_mode) }


    /**
     * 选择时间设置模式的选项
     */
    private val selectList by lazy { arrayListOf(
        SelectBean(getString(R.string.dev_time_sync)),
        SelectBean(getString(R.string.dev_time_manual)),
        SelectBean(getString(R.string.dev_time_ntp)))
    }
    /**
     * The values double as positions in selectList (sync, manual, NTP), because
     * changeModeListDialog assigns the picked position straight to curType.
     */
    companion object{
        const val TYPE_AUTO = 0
        const val TYPE_MANUAL = 1
        const val TYPE_NET = 2
    }


    /**
     * Returns the view model's action list to the base class.
     */
    override fun getAction(): Array<String>{
        return TimeSettingViewModel.actions
    }

    override fun providerVMClass(): Class<TimeSettingViewModel> {
        return TimeSettingViewModel::class.java
    }

    /**
     * The DST section appears only when Api.ERP_ROOT equals one of two fixed roots;
     * settingAutoTime repeats the same check.
     */
    override fun initData() {
        if ( (Api.ERP_ROOT == "https://erp-sgp.vendor.example/erp" || Api.ERP_ROOT == "https://test-erp-sgp.vendor.example/erp") ){
            binding.llDst.visibility = View.VISIBLE
        } else{
            binding.llDst.visibility = View.GONE
        }
        showCommonDialog()
        viewModel.getTime(did)
    }

    /**
     * The time and DST states arrive separately, so each observer checks the other and only the
     * later arrival closes the dialog and enters auto mode; a reload from changeModeListDialog
     * fires both again and returns the screen to auto mode.
     */
    override fun appObserver() {
        viewModel.timeState.observe(this) {
            // A null time value is treated as a request timeout and closes the screen.
            if (it == null){
                showToast(R.string.request_timeout)
                finish()
                return@observe
            }
            if (viewModel.dstState.value != null){
                dismissCommonDialog()
                curType = TYPE_AUTO
            }
        }

        viewModel.dstState.observe(this){
            if (viewModel.timeState.value != null){
                dismissCommonDialog()
                curType = TYPE_AUTO
            }
        }

        // Shows each value the view model posts for its running clock after startTime.
        viewModel.startTimeState.observe(this) {

            binding.tvSyncTime.text = dateFormat.format(it)
        }

        // One zone string fills the sync label and both zone pickers, which later match rows by
        // comparing it with "GMT " plus an offset.
        viewModel.timeZoneState.observe(this) {
            binding.tvSyncTimeZone.text = it

            binding.arrowManualTimeZoneFormat.value = it

            binding.arrowNtpLocal.value = it
        }

        // This observer does not dismiss the loading dialog, unlike the NTP and DST ones; sync and
        // manual saves each send two requests, and every result observer hands finish() to
        // showModifyStateToast.
        viewModel.setTimeState.observe(this) {
            showModifyStateToast(it){
                finish()
            }
        }

        viewModel.setTimeNtpState.observe(this) {
            dismissCommonDialog()
            showModifyStateToast(it){
                finish()
            }
        }
        viewModel.setTimeDstState.observe(this) {
            dismissCommonDialog()
            showModifyStateToast(it){
                finish()
            }
        }
    }

    /**
     * Most handlers mutate view-model state with !!, so they assume the initial load has
     * succeeded.
     */
    override fun initListener() {
        binding.ivBack.click { finish() }

        binding.arrowTimeMode.click { changeModeListDialog() }
        //同步专属-是否开启校时
        binding.switchNtpSync.checkedChange {
            // Stores the switch state as the text "true" or "false"; settingNet reads it back by
            // comparing the lowercased value with "true".
            viewModel.ntpState.value!!.Enable = it.toString()
            UIUtils.setVisibility(binding.llNtpContent, it)
        }
        //同步专属-是否开启夏令时
        binding.switchDst.checkedChange {
            // Same pattern for DST; saveSyncTime only validates the DST range while this switch is
            // on.
            viewModel.dstState.value!!.Enable = it.toString()
            UIUtils.setVisibility(binding.llDstContent, it)
        }

        //同步专属-显示地点
        binding.arrowNtpLocal.click { showNtpTimeZoneListDialog() }

        //同步专属-服务器地址
        binding.arrowNtpServer.click { showNTPServerListDialog() }

        //手动设置专属-日期显示格式
        binding.arrowManualDateFormat.click { showManualDataFormatListDialog() }

        //手动设置专属-时区
        binding.arrowManualTimeZoneFormat.click { showManualTimeZoneListDialog() }

        //手动设置专属-系统时间
        binding.arrowManualTimeSetting.click {  showManualTimeDialog(viewModel.timeState.value!!.SystemTime) }

        //夏令时专属
        binding.rgDst.checkedChange {
            // Switching between date and week mode rewrites dst.Mode and relabels both arrows from
            // that mode's stored strings.
            setDSTStartStopTime()
        }
        // TimeDifference is stored in seconds: 3600 for the one-hour button, 7200 otherwise;
        // settingAutoTime maps "7200" back to the two-hour button and anything else to one hour.
        binding.rgHour.checkedChange {
            if (it == binding.rbOneHour.id){
                viewModel.dstState.value!!.TimeDifference = "3600"
            } else{
                viewModel.dstState.value!!.TimeDifference = "7200"
            }
        }
        // Opens the picker on whichever stored start string matches the checked mode.
        binding.arrowDstStartTime.click {
            val time = if (binding.rbDstDate.isChecked){ viewModel.dstState.value!!.DateModeStart } else{  viewModel.dstState.value!!.WeekModeStart }
            showDstDialog(time, R.string.DST_start) { values ->
                val dst = viewModel.dstState.value!!
                val df = DecimalFormat("00")
                if (binding.rbDstDate.isChecked){
                    // Rebuilds a tFormat string from month, day, hour, minute and second with the
                    // current year prefixed, so month 3, day 26, 2:00:00 becomes the year followed
                    // by "0326T020000".
                    dst.DateModeStart = "${Calendar.getInstance().get(Calendar.YEAR)}${df.format(values[0])}${df.format(values[1])}T${df.format(values[2])}${df.format(values[3])}${df.format(values[4])}"
                } else{
                    // Week mode keeps six two-digit fields, so [3, 5, 0, 2, 0, 0] becomes
                    // "03-05-00-02-00-00", the shape getWeekDay and compareWeek split on "-".
                    dst.WeekModeStart = values.joinToString("-") { df.format(it) }
                }
                // Refreshes both labels and re-stamps Mode from the radio group.
                setDSTStartStopTime()
            }
        }
        binding.arrowDstEndTime.click {
            // Mirror of the start handler for the stop strings.
            val time = if (binding.rbDstDate.isChecked){ viewModel.dstState.value!!.DateModeStop } else{  viewModel.dstState.value!!.WeekModeStop }
            showDstDialog(time, R.string.DST_end) { values ->
                val dst = viewModel.dstState.value!!
                val df = DecimalFormat("00")
                if (binding.rbDstDate.isChecked){
                    dst.DateModeStop = "${Calendar.getInstance().get(Calendar.YEAR)}${df.format(values[0])}${df.format(values[1])}T${df.format(values[2])}${df.format(values[3])}${df.format(values[4])}"
                } else{
                    dst.WeekModeStop = values.joinToString("-") { df.format(it) }
                }
                setDSTStartStopTime()
            }
        }

        //保存设置的结果
        binding.tvSave.click {
            // curType is -1 until loading finishes, and then no save branch matches.
            when(curType){
                TYPE_NET -> { saveNetTime() }
                TYPE_MANUAL -> { saveManualTime() }
                TYPE_AUTO -> { saveSyncTime() }
            }
        }
    }

    /**
     * 填充夏令时开始和结束时间
     */
    private fun setDSTStartStopTime(){
        // Besides filling the labels, this writes Mode from the checked radio, which is what
        // saveSyncTime reads to decide between compareWeek and compareDate.
        val tfdst = viewModel.dstState.value ?: return
        log(msg = "start:${tfdst.DateModeStart}  stop:${tfdst.DateModeStop}")
        if (binding.rgDst.checkedRadioButtonId == binding.rbDstDate.id){
            tfdst.Mode = "date"
            // SimpleDateFormat.parse throws ParseException on text it cannot read, so the stored
            // date strings must already be in tFormat's shape.
            val startTime = tFormat.parse(tfdst.DateModeStart)?.time
            val stopTime = tFormat.parse(tfdst.DateModeStop)?.time
            log(msg = "start:${startTime}  stop:${stopTime}")

            // dstFormat drops the year, so the arrow shows only "MM-dd HH:mm:ss".
            startTime?.let { binding.arrowDstStartTime.value = dstFormat.format(it) }
            stopTime?.let { binding.arrowDstEndTime.value = dstFormat.format(it) }
        }else{
            tfdst.Mode = "week"
            binding.arrowDstStartTime.value = getWeekDay(tfdst.WeekModeStart)
            binding.arrowDstEndTime.value = getWeekDay(tfdst.WeekModeStop)
        }
    }

    /**
     *  00-01-02-03-04-05 格式转成"X月X第X周X时:X分:X秒"
     */
    private fun getWeekDay(str: String): String {
        // Anything other than exactly six fields yields an empty label; a non-numeric field makes
        // toInt throw.
        val list = str.split("-")
        if (list.size != 6){
            return ""
        }
        val df = DecimalFormat("00")
        // A stored 0 for month or week-of-month is shown as 1, since both label arrays start at 1.
        val month = if (list[0].toInt() == 0) 1 else list[0].toInt()
        val weekOfMonth = if (list[1].toInt() == 0) 1 else list[1].toInt()
        val week = list[2].toInt()
        val h = df.format(list[3].toInt())
        val m = df.format(list[4].toInt())
        val s = df.format(list[5].toInt())
        // For "03-05-00-02-00-00" this joins the third month name, the fifth week label and the
        // first weekday name, followed by "02:00:00".
        return "${monthArray[month - 1]}-${weekOfMonthArray[weekOfMonth -1]}-${weekArray[week]} ${h}:${m}:${s}"
    }

    /**
     * 修改夏令时时间
     */
    private fun showDstDialog(time: String, title: Int, callback: (List<Int>) -> Unit){
        // Date mode: the stored stamp is split back into month, day, hour, minute and second to
        // preset five wheels.
        if (binding.rbDstDate.isChecked){
            val dstDate = tFormat.parse(time)!!.time
            val format = SimpleDateFormat("MM-dd-HH-mm-ss", Locale.getDefault())
            val date = format.format(dstDate)
            val list = date.split("-")
            val month = Value(1, 12, 1f,list[0].toInt())
            // The day wheel's length comes from the current year and the stored month.
            val maxDay = getMonthMaxDay(Calendar.getInstance().get(Calendar.YEAR), list[0].toInt())
            val day = Value(1, maxDay, 1f,list[1].toInt())
            val hour = Value(0, 23, 1f, list[2].toInt())
            val minute = Value(0, 59, 1f, list[3].toInt())
            val sec = Value(0, 59, 1f, list[4].toInt())

            val valueList = arrayListOf(
                Data(TYPE_MONTH, month),
                Data(TYPE_DAY, day),
                Data(getString(R.string.dev_timing_hour), hour),
                Data(getString(R.string.dev_timing_minute), minute),
                Data(getString(R.string.dev_timing_sec), sec))

            // 选中的是下标，月和日从1开始
            WheelPopupWindow(this, valueList, title, { callback(listOf(it[0] + 1, it[1] + 1, it[2], it[3], it[4])) }).apply {
                // When the month wheel moves, the day wheel at position 1 is rebuilt; selInfo
                // holds a zero-based index, hence the +1, and the year passed is 1970, which is
                // not a leap year, so February offers 28 days.
                setChangeCallback {type ->
                    if (type == TYPE_MONTH){
                        val sm = selInfo[TYPE_MONTH] as? Int ?: list[0].toInt()
                        val maxNewDay = getMonthMaxDay(1970, sm + 1)
                        setNewValue(1, TYPE_DAY , Value(1, maxNewDay, 1f))
                    }
                }
            }.showAtLocation(binding.root, Gravity.NO_GRAVITY, 0, 0)
        } else {
            // Week mode: six fields, month and week-of-month shown by name, with a stored 0 preset
            // as 1.
            val list = time.split("-")
            // getFormat replaces the wheel's number with the month name at count - 1.
            val month = object : Value(1, 12, 1f, if (list[0].toInt() == 0) 1 else list[0].toInt()) {
                override fun getFormat(count: Int, label: String): String {
                    return monthArray[count - 1]
                }
            }
            val weekOfMonth = object : Value(1, 5, 1f, if (list[1].toInt() == 0) 1 else list[1].toInt()) {
                override fun getFormat(count: Int, label: String): String {
                    return weekOfMonthArray[count - 1]
                }
            }
            // The weekday wheel runs 0..6, so count indexes weekArray directly.
            val week = object : Value(0, 6, 1f, list[2].toInt()) {
                override fun getFormat(count: Int, label: String): String {
                    return weekArray[count]
                }
            }
            val hour = getString(R.string.dev_timing_hour)
            val h = Value(0, 23, 1f, list[3].toInt())

            val minute = getString(R.string.dev_timing_minute)
            val m= Value(0, 59, 1f, list[4].toInt())

            val sec =getString(R.string.dev_timing_sec)
            val s = Value(0, 59, 1f, list[5].toInt())

            // No change callback is set in this mode, because none of its wheels' ranges depend on
            // another.
            val valueList = arrayListOf(
                Data(TYPE_MONTH, month),
                Data("weekOfMonth", weekOfMonth),
                Data("week", week),
                Data(hour, h),
                Data(minute, m),
                Data(sec, s))

            // 选中的是下标，月和第几周从1开始
            WheelPopupWindow(this, valueList, title, { callback(listOf(it[0] + 1, it[1] + 1, it[2], it[3], it[4], it[5])) }).showAtLocation(binding.root, Gravity.NO_GRAVITY, 0, 0)

        }

    }


    /**
     * Wraps SelectListPopupWindow and passes the picked position and the popup to run, so each
     * caller applies the choice and then dismisses the popup itself.
     */
    private fun showPopupWindow(list: List<SelectBean>, @StringRes title: Int, run: (nowIndex: Int, instance: SelectListPopupWindow) -> Unit){
        val popup = SelectListPopupWindow(this, binding.root, title).apply {
            setList(list)
            setCallback(object : OnSelectCallback {
                override fun onSelect(position: Int) {
                    run(position, this@apply)
                }
            })
        }
        popup.show()
    }

    /**
     * 模式选择列表设置
     */
    private fun changeModeListDialog(){
        // The as? casts treat a missing or wrong-typed state as not loaded; then the time is
        // fetched again instead of opening the list.
        val ntp = viewModel.ntpState.value as? TIME_NTP
        val tf = viewModel.timeState.value as? TIME
        val timeZone = viewModel.timeZoneState.value as? String
        if (tf == null || timeZone == null || ntp == null){
            showCommonDialog()
            viewModel.getTime(did)
            return
        }
        // Marks the current mode in the list; this relies on the mode constants matching
        // selectList positions.
        selectList.forEachIndexed { index, selectBean ->  selectBean.isShow = index == curType }
        // Assigning the position to curType triggers its observer, which redraws that mode's
        // section.
        showPopupWindow(selectList, R.string.dev_time_mode) { nowIndex, popup ->
            curType = nowIndex
            popup.dismissPopupWindow()
        }
    }

    /**
     * 手动设置专属-日期显示格式
     */
    private fun showManualDataFormatListDialog(){
        // Preselects the entry equal to the device's current DateTimeFormat; an unknown value
        // leaves nothing marked.
        val tf = viewModel.timeState.value!!
        val format = tf.DateTimeFormat

        val list = dateFormatArray.map {
            SelectBean(it, format == it)
        }
        // The pick only changes the arrow's text; saveManualTime reads the format back from that
        // view.
        showPopupWindow(list, R.string.date_format){ nowIndex, popup ->
            binding.arrowManualDateFormat.value = list[nowIndex].value
            popup.dismissPopupWindow()
        }
    }

    /**
     * 手动设置专属-时区设置
     */
    private fun showManualTimeZoneListDialog(){
        // Rows are preselected by comparing the zone state with "GMT " plus the offset, so a state
        // in any other shape marks no row.
        val timeZone = viewModel.timeZoneState.value!!

        val format = timeZone

        val list = localTimeArray.indices.map {
            SelectBean("GMT ${localTimeArray[it]}${localCityArray[it]}", format == "GMT ${localTimeArray[it]}")
        }
        // Writes "CST-" plus the offset into the NTP settings, not the time object; picking index
        // 28 stores "CST-+08:00" and shows "GMT +08:00".
        showPopupWindow(list, R.string.dev_time_system_local) { nowIndex, popup ->
            viewModel.ntpState.value!!.TimeZone = "CST-${localTimeArray[nowIndex]}"
            binding.arrowManualTimeZoneFormat.value = "GMT ${localTimeArray[nowIndex]}"
            popup.dismissPopupWindow()
        }
    }


    /**
     * 同步专属-时区设置
     */
    private fun showNtpTimeZoneListDialog(){
        // Same list and encoding as the manual zone picker, written into the same TimeZone field,
        // so a zone chosen in either mode ends up in the NTP object that both NTP and manual saves
        // send.
        val tfntp = viewModel.ntpState.value!!
        val localTimeZone = viewModel.timeZoneState.value!!

        val format = localTimeZone
        val list = localTimeArray.indices.map {
            SelectBean("GMT ${localTimeArray[it]}${localCityArray[it]}", format == "GMT ${localTimeArray[it]}")
        }
        showPopupWindow(list, R.string.dev_time_system_local) { nowIndex, popup ->
            tfntp.TimeZone = "CST-${localTimeArray[nowIndex]}"
            binding.arrowNtpLocal.value = "GMT ${localTimeArray[nowIndex]}"
            popup.dismissPopupWindow()
        }
    }

    /**
     * 同步专属-服务器地址设置
     */
    private fun showNTPServerListDialog(){
        // Preselects the server equal to the stored ServerName; a name not in serverArray leaves
        // nothing marked.
        val tfntp = viewModel.ntpState.value!!

        val format = tfntp.ServerName

        val list = serverArray.map { SelectBean(it, it == format) }
        showPopupWindow(list, R.string.server) { nowIndex, popup ->
            tfntp.ServerName = serverArray[nowIndex]
            binding.arrowNtpServer.value = serverArray[nowIndex]
            popup.dismissPopupWindow()
        }
    }

    /**
     * 手动设置专属-系统时间
     */
    private fun showManualTimeDialog(systemTime: String) {
        // Reads SystemTime by fixed positions: yyyyMMdd before the "T", then HHmm; the seconds are
        // ignored and the result always ends in ":00".
        val list = systemTime.split("T")
        val dateStr = list[0]
        val timeStr = list[1]
        val y = dateStr.substring(0, 4).toInt()
        val m = dateStr.substring(4, 6).toInt()
        val d = dateStr.substring(6, 8).toInt()
        val hour = timeStr.substring(0, 2).toInt()
        val minute = timeStr.substring(2, 4).toInt()

        val year = getString(R.string.dev_timing_year)
        // The year wheel spans 1900..2028, so year index 0 is 1900 and the callback adds 1900
        // back.
        val yearInfo = Value(1900, 2028, 1f, y)

        val month = getString(R.string.dev_timing_month)
        val monthInfo = Value(1, 12, 1f, m)

        val day = getString(R.string.dev_timing_day)
        // The day wheel's length follows the stored year and month, so it has 29 entries for
        // February 2000.
        val dayInfo = Value(1, getMonthMaxDay(y, m), 1f, d)

        val h = getString(R.string.dev_timing_hour)
        val hourInfo = Value(0, 23, 1f, hour)

        val mi = getString(R.string.dev_timing_minute)
        val minuteInfo = Value(0, 59, 1f, minute)


        val valueList = arrayListOf(
            Data(year,  yearInfo),
            Data(month, monthInfo),
            Data(day, dayInfo),
            Data(h, hourInfo),
            Data(mi, minuteInfo)
        )
        // Wheel indices are turned back into values (year index + 1900, month and day index + 1)
        // and joined unpadded, which dateFormat's lenient parse accepts.
        val popup = WheelPopupWindow(this, valueList, callback = {
            val year = it[0] + 1900
            val month = it[1] + 1
            val day = it[2] + 1
            val hour = it[3]
            val minute = it[4]
            val strTime = "$year-$month-$day $hour:$minute:00"
            val time = dateFormat.parse(strTime)
            try {
                // Re-formatting pads the fields into "yyyy-MM-dd HH:mm:ss", the text
                // saveManualTime passes to TimeUtils.getFormatTimeManual.
                binding.arrowManualTimeSetting.value = dateFormat.format(time?.time)
            }catch (e: Exception){

            }
        }).apply {
            // When the year or month moves, the day wheel at position 2 is rebuilt from the
            // selected values, or from the initial y and m - 1 if not yet moved; year index 100
            // with month index 1 gives February 2000, which has 29 days.
            setChangeCallback {type ->
                if (type == TYPE_MONTH || type == TYPE_YEAR){
                    val sy = (selInfo[TYPE_YEAR] as? Int)?.plus(1900) ?: y
                    val sm = selInfo[TYPE_MONTH] as? Int ?: m - 1
                    val maxNewDay = getMonthMaxDay(sy, sm + 1)
                    setNewValue(2, TYPE_DAY , Value(1, maxNewDay, 1f))
                }
            }
        }
        popup.showAtLocation(binding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * 判断周几的时间段是否合法  weekStart >= weekStop 为true,需要调整
     * @param weekModeStart 00-00-00-00-00-00格式的日期
     * @param weekModeStop 00-00-00-00-00-00格式的日期
     */
    private fun compareWeek(weekModeStart: String, weekModeStop: String): Boolean{
        // Each field is weighted by a hundred to the power of the fields left, so "03-05-00-02-00-00"
        // sums to 3×100^6 + 5×100^5 + 2×100^2. A result of true means start is not before
        // stop, and equal values also count as true.
        val start = weekModeStart.split("-")
        val stop = weekModeStop.split("-")
        var startSum = 0L
        // The weight uses the field count, so both strings should have six fields; a field above
        // 99 would spill into the weight of the field to its left.
        for ((i, s) in start.withIndex()) {
            val p = start.size - i
            // pow works on Double; the largest weight, 100^6, is below 2^53, so toLong gives the
            // exact integer.
            val a = 100.0.pow(p).toLong() * s.toInt()
            startSum += a
        }
        log(msg = "startSum:${startSum}")

        var endSum = 0L
        for ((i, s) in stop.withIndex()) {
            val p = stop.size - i
            val a = 100.0.pow(p).toLong() * s.toInt()
            endSum += a
        }
        log(msg = "endSum:${endSum}")
        return startSum >= endSum
    }

    /**
     * 判断具体日期的时间段是否合法  dateStart >= dateStop 为true,需要调整
     * @param dateModeStart yyyyMMdd'T'HHmmss格式的时间
     * @param dateModeStop yyyyMMdd'T'HHmmss格式的时间
     */
    private fun compareDate(dateModeStart: String, dateModeStop: String): Boolean{
        // Both stamps carry a year; when edited through the picker both get the current year, so a
        // stop earlier in the year than the start is rejected.
        val start = tFormat.parse(dateModeStart)!!.time
        val end = tFormat.parse(dateModeStop)!!.time
        return start >= end
    }

    //校时模式-保存设置
    private fun saveSyncTime(){
        // The DST range is checked only while the DST switch is on; Mode was set by
        // setDSTStartStopTime from the radio group.
        if (binding.switchDst.isChecked){
            val dst = viewModel.dstState.value!!
            if (dst.Mode == "week"){
                val start = dst.WeekModeStart
                val stop = dst.WeekModeStop
                val weekfalg = compareWeek(start ,stop )
                if (weekfalg){
                    showToast(R.string.dev_dst_date_error)
                    return
                }
            }

            if (dst.Mode == "date"){
                val start = dst.DateModeStart
                val stop = dst.DateModeStop
                val weekflag = compareDate(start ,stop )
                if (weekflag){
                    showToast(R.string.dev_dst_date_error)
                    return
                }
            }

        }
        showCommonDialog()
        // Removing spaces turns a label like "GMT +08:00" into "GMT+08:00", a custom ID
        // TimeZone.getTimeZone understands; an ID it cannot parse yields GMT.
        val timeZone = TimeZone.getTimeZone(viewModel.timeZoneState.value?.replace(" ", ""))
        // Stamps the phone's current moment as seen in the device's zone.
        val syncTimeStr = getFormatTimeSync(timeZone)
        val timeInfo = viewModel.timeState.value!!
        timeInfo.SystemTime = syncTimeStr
        // The DST object is sent whether the switch is on or off, with its Enable text carrying
        // that state, and it goes before the time.
        viewModel.setDst(did, viewModel.dstState.value!!)
        viewModel.setTime(did, timeInfo)
    }

    //同步模式-保存设置
    private fun saveNetTime(){
        // Sends the live NTP object with whatever the switch and pickers wrote into it.
        showCommonDialog()
        viewModel.setNTP(did, viewModel.ntpState.value!!)
    }

    //手动模式 保存设置
    private fun saveManualTime(){
        showCommonDialog()
        // The zone picked here lives in the NTP settings, so they go first; then a fresh TIME
        // carrying only SystemTime, DateTimeFormat and TimeFormat.
        viewModel.setNTP(did, viewModel.ntpState.value!!)
        // The manual time comes from the arrow's text, which settingManual and the time picker
        // fill.
        val systemTime = TimeUtils.getFormatTimeManual(binding.arrowManualTimeSetting.value)
        val timeFormat =  binding.arrowManualDateFormat.value
        val ti = TIME()
        ti.SystemTime = systemTime
        ti.DateTimeFormat = timeFormat
        ti.TimeFormat = viewModel.timeState.value!!.TimeFormat
        viewModel.setTime(did, ti)
    }

    /**
     * 获得校时
     */
    private fun getFormatTimeSync(timeZone: TimeZone): String{
        // The instant is the same in any zone; only the formatter's zone decides which wall-clock
        // digits come out.
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        // The pattern matches tFormat, the same compact shape the device sends.
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss")
        format.timeZone = timeZone
        return format.format(calendar.time)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun onDestroy() {
        // Cancels the running clock started by settingAutoTime before the base class tears down.
        viewModel.getTimeJob()?.cancel()
        super.onDestroy()
    }

    /**
     * 获取月份最大天数
     */
    private fun getMonthMaxDay(year: Int, month: Int): Int{
        // Months 1..12 follow the Gregorian rule, so 2000 gives February 29 days and 1900 gives
        // 28; any month outside 1..12 falls through to the February branch.
        if (arrayOf(1, 3, 5, 7, 8, 10, 12).contains(month)){
            return 31
        }else if (arrayOf(4, 6, 9, 11).contains(month)){
            return 30
        } else{
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0){
                return 29
            }
        }
        return 28
    }

    //设置同步模式
    private fun settingNet(){
        // Shows only the NTP block, hiding DST as well, and labels Save with the plain save text.
        binding.arrowTimeMode.value = getString(R.string.dev_time_ntp)
        binding.llDst.visibility = View.GONE
        binding.llManualTime.visibility = View.GONE
        binding.llSyncTime.visibility = View.GONE
        binding.llNtp.visibility = View.VISIBLE
        binding.tvSave.setText(R.string.save)

        val tfntp = viewModel.ntpState.value!!
        val localTimeZone = viewModel.timeZoneState.value!!

        // The switch reflects Enable compared case-insensitively with "true".
        binding.switchNtpSync.isChecked = tfntp.Enable.lowercase(Locale.ROOT) == "true"
        binding.arrowNtpServer.value = tfntp.ServerName
        // The zone label comes from the zone state, not from the NTP object's TimeZone field.
        binding.arrowNtpLocal.value = localTimeZone

    }

    //设置手动模式
    private fun settingManual(){
        // Shows only the manual block and fills it from the loaded time object.
        binding.arrowTimeMode.value = getString(R.string.dev_time_manual)
        binding.llDst.visibility = View.GONE
        binding.llManualTime.visibility = View.VISIBLE
        binding.llSyncTime.visibility = View.GONE
        binding.llNtp.visibility = View.GONE
        binding.tvSave.setText(R.string.save)

        binding.arrowManualDateFormat.value = viewModel.timeState.value!!.DateTimeFormat

        val time = viewModel.timeState.value!!.SystemTime

        // TimeUtils turns the device stamp into the text the time picker and saveManualTime
        // expect.
        binding.arrowManualTimeSetting.value = TimeUtils.getFormatTimeSetting(time)
    }

    //设置自动校时界面
    private fun settingAutoTime(){
        // The DST block is only ever shown here, never hidden, because entering the other modes
        // hides it.
        binding.arrowTimeMode.value = getString(R.string.dev_time_sync)
        if ( (Api.ERP_ROOT == "https://erp-sgp.vendor.example/erp" || Api.ERP_ROOT == "https://test-erp-sgp.vendor.example/erp") ){
            binding.llDst.visibility = View.VISIBLE
        }
        binding.llSyncTime.visibility = View.VISIBLE
        binding.llManualTime.visibility = View.GONE
        binding.llNtp.visibility = View.GONE
        binding.tvSave.setText(R.string.dev_time_sync)

        val tf = viewModel.timeState.value!!
        // The clock is started only once; coming back to auto mode keeps the running job and does
        // not restart it from the device time.
        if (viewModel.getTimeJob() == null){
            viewModel.startTime(getDevTime(tf.SystemTime))
        }

        val tfdst = viewModel.dstState.value!!
        binding.switchDst.isChecked = tfdst.Enable.lowercase(Locale.ROOT) == "true"
        if (tfdst.Mode == "week"){
            // The radio choice restores Mode, and setDSTStartStopTime then rewrites Mode and the
            // labels to match.
            binding.rbDstWeek.isChecked = true
        } else{
            binding.rbDstDate.isChecked = true
        }
        setDSTStartStopTime()

        // Only "7200" selects two hours; any other stored value shows one hour.
        if (tfdst.TimeDifference.lowercase(Locale.ROOT) == "7200"){
            binding.rbTwoHour.isChecked = true
        } else{
            binding.rbOneHour.isChecked = true
        }

    }

    /**
     * 将设备时间字符串转成时间戳
     * @param timeString 20230415T112220格式的时间
     */
    private fun getDevTime(timeString: String): Long{
        // The fields are read by fixed positions, so the input must be exactly yyyyMMdd'T'HHmmss.
        val list = timeString.split("T")
        val dateStr = list[0]
        val timeStr = list[1]
        val y = dateStr.substring(0, 4).toInt()
        // Calendar months are zero-based, so a stored "04" becomes 3.
        val m = dateStr.substring(4, 6).toInt() - 1
        val d = dateStr.substring(6, 8).toInt()
        val hour = timeStr.substring(0, 2).toInt()
        val minute = timeStr.substring(2, 4).toInt()
        val sec = timeStr.substring(4, 6).toInt()
        // Set in the default time zone; the milliseconds of the current moment are not cleared and
        // stay in the result.
        val calendar = Calendar.getInstance().apply { set(y, m, d, hour, minute, sec) }
        return calendar.timeInMillis
    }
}
