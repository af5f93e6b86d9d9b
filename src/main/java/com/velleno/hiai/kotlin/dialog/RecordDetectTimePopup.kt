/*
 * Popup for picking a detection time mode: all day, day, night, or a custom range. initData binds
 * the layout views, marks the option that matches the incoming type and wires the row clicks.
 * Tapping a row only changes type and the selection marks; nothing reaches the caller until
 * onSaveClicked, which reports the current type with the time string unchanged. The custom row is
 * the exception: it closes the popup at once and reports TYPE_POP with an empty string.
 */
package com.velleno.hiai.kotlin.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.velleno.hiai.R
import com.velleno.hiai.kotlin.constants.CmdConstant

/**
 * Rec type: detect time
 */
class RecordDetectTimePopup(
    var type: Int,
    var time: String,
    context: Context,
    anchor: View,
    val callback: (Int, String) -> Unit
) : BasePopupWindow(context, anchor) {
    companion object {
        /**
         * Sentinel passed to callback when the custom row is tapped, so the caller can tell that
         * choice apart from a saved mode.
         */
        const val TYPE_POP : Int = -1
    }

    private lateinit var rlAllDay : RelativeLayout
    private lateinit var rlDay : RelativeLayout
    private lateinit var rlNight : RelativeLayout
    private lateinit var rlCustom : RelativeLayout
    private lateinit var cbAllDay : CheckBox
    private lateinit var cbDay : CheckBox
    private lateinit var cbNight : CheckBox
    private lateinit var tvCustomTips : TextView

    override fun getLayoutId(): Int {
        return R.layout.dialog_detect_time
    }

    override fun initData() {
        setTitle(mContext.getString(R.string.detect_time_setting))
        rlAllDay = findViewById(R.id.layout_all_day)
        rlDay = findViewById(R.id.layout_day)
        rlNight = findViewById(R.id.layout_night)
        rlCustom = findViewById(R.id.layout_custom)
        cbAllDay = findViewById(R.id.checkbox_all_day)
        cbDay = findViewById(R.id.checkbox_day)
        cbNight = findViewById(R.id.checkbox_night)
        tvCustomTips = findViewById(R.id.tv_custom_tips)
        // Any type other than the three fixed modes counts as custom: no box is marked and time is
        // shown as a range instead.
        when (type) {
            CmdConstant.TYPE_ALL_DAY -> cbAllDay.isSelected = true
            CmdConstant.TYPE_DAY -> cbDay.isSelected = true
            CmdConstant.TYPE_NIGHT -> cbNight.isSelected = true
            else -> {
                // Expects time to split on '-' into at least two parts. For "22:00-06:00", list is
                // ["22:00","06:00"] and the tip reads the auto_day text plus "(22:00-06:00)". Any
                // parts after the second are dropped.
                val list = time.split("-")
                tvCustomTips.text = mContext.getString(R.string.auto_day) + "(" + list[0] + "-" + list[1] + ")"
            }
        }

        initClickListener()
    }

    private fun initClickListener() {
        rlAllDay.setOnClickListener {
            cbAllDay.isSelected = true
            cbDay.isSelected = false
            cbNight.isSelected = false
            type = CmdConstant.TYPE_ALL_DAY
        }
        rlDay.setOnClickListener {
            type = CmdConstant.TYPE_DAY
            cbAllDay.isSelected = false
            cbDay.isSelected = true
            cbNight.isSelected = false
        }
        rlNight.setOnClickListener {
            type = CmdConstant.TYPE_NIGHT
            cbAllDay.isSelected = false
            cbDay.isSelected = false
            cbNight.isSelected = true
        }
        rlCustom.setOnClickListener {
            dismissPopupWindow()
            callback.invoke(TYPE_POP, "")
        }
    }

    override fun onSaveClicked() {
        dismissPopupWindow()
        // time goes back exactly as received because no row here edits it.
        callback.invoke(type, time)
    }
}
