/*
 * Popup for picking a custom time range on two wheel views, prefilled from a "start-end" string
 * and returned in the same form. initData splits the incoming string, sets each wheel to the
 * matching entry of the shared list, and keeps start and end updated as the wheels report
 * selections. onSaveClicked dismisses the popup and passes the joined pair to the callback.
 */
package com.velleno.hiai.kotlin.dialog

import android.content.Context
import android.view.View
import com.velleno.hiai.R
import com.velleno.hiai.utils.RecordTimeUtils
import com.velleno.hiai.view.DetectTimeWheelView

class RecordDetectCustomPopup(context: Context, anchor: View, val time: String, val callback : (String) ->Unit) : BasePopupWindow(context, anchor) {

    private lateinit var startTime: DetectTimeWheelView
    private lateinit var endTime: DetectTimeWheelView
    private val list by lazy {
        RecordTimeUtils.getTimeList(30)
    }
    private lateinit var start: String
    private lateinit var end: String
    override fun initData() {
        setTitle(mContext.getString(R.string.alarm_custom))
        startTime = findViewById(R.id.start_time)
        endTime = findViewById(R.id.end_time)


        // Input "A-B" gives start A and end B, and any parts after a second dash are ignored.
        // Input without a dash makes split[1] throw IndexOutOfBoundsException.
        val split = time.split("-")
        start = split[0]
        end = split[1]
        val startIndex: Int = getSelection(list, start)
        val endIndex: Int = getSelection(list, end)

        startTime.setItems(list)
        startTime.setSeletion(startIndex)

        endTime.setItems(list)
        endTime.setSeletion(endIndex)
        startTime.setOffset(1)
        endTime.setOffset(1)
        startTime.setOnWheelViewListener(object : DetectTimeWheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, value: String) {
                start = value
            }
        })

        endTime.setOnWheelViewListener(object : DetectTimeWheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, value: String) {
                end = value
            }
        })
    }

    override fun getLayoutId() = R.layout.dialog_record_detect_custom_time

    override fun onSaveClicked() {
        dismissPopupWindow()
        // The result is joined with '-', the same form initData splits.
        callback.invoke("$start-$end")
    }

    /**
     * Linear scan that returns the first index equal to item. An unmatched item falls back to 0,
     * so the wheel shows the first entry while start or end keeps the unmatched string until the
     * wheel reports a selection.
     */
    private fun getSelection(value: List<String>, item: String): Int {
        value.forEachIndexed { index, str ->
            if (str == item) {
                return index
            }
        }
        return 0
    }
}
