/*
 * Shows and edits how often a device pushes alarm messages, using an ArrowNewView row as both the
 * label and the trigger. init starts an asynchronous read of the push event interval for channel
 * 1; when the reply arrives, it works out whether push is off from the polygon config, else
 * PEOPLE, else MOVE, and fills the label. A click opens a list of 2, 4, 10, 20 and 30 minutes plus
 * an off entry. A choice updates the label and the polygon push flag at once; saveInterval then
 * writes the interval and, on success, the polygon config too. mInterval holds the last value read
 * or accepted, so a failed save restores the label and flag from it.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.velleno.hiai.R
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.hiai.kotlin.adapter.select.SelectBean
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.cmd.CmdPolygonConfig
import com.velleno.hiai.kotlin.cmd.CmdPushEventInterval
import com.velleno.hiai.kotlin.dialog.SelectListPopupWindow
import com.velleno.hiai.kotlin.listeners.OnSelectCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.kotlin.manager.bean.PushEventInterval
import com.velleno.hiai.model.PolygonConfig
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.MOVE
import com.velleno.hiai.model.xmlconfig.PEOPLE
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.view.component.ArrowNewView
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

/**
 * 告警消息 推送间隔
 */
class AlarmMsgInterval (private val mContext: Context, private val mCmdManager: CmdManager, private val mCmdHandler: Handler, private val mDid: String, private val mPolygonConfig: PolygonConfig?, private val mPeople: PEOPLE?, private val mMove: MOVE?, private val mAlarmMsgInterval: ArrowNewView) {
    /**
     * Last interval read from or accepted by the device; while it is null, clicks do nothing and
     * saves are skipped.
     */
    private var mInterval: PushEventInterval? = null
    /** 当前间隔分钟数 */
    private var mIntervalMinute = 0
    private var mIntervalPopupWindow: SelectListPopupWindow? = null
    private var mSelIndex = 0
    private var mIndex = 0
    private val mCap: DEV_CAP?
    private val mChannel = 1

    companion object {
        /**
         * Minute choices in list order; the final -1 shares its index with the last popup entry,
         * which turns push off.
         */
        private val INTERVAL_ARR = intArrayOf(2, 4, 10, 20, 30, -1)

        // 将推送间隔归整为可选的分钟档位
        fun getIntervalMinute(motionInterval: Int): Int {
            var motionInterval = motionInterval
            // 大于100视为秒，换算为分钟
            if (motionInterval > 100) motionInterval /= 60
            // Values up to 100 are taken as minutes and rounded down to the nearest choice, and
            // anything from 30 up gives 30; e.g. 600 seconds becomes 10 and gives 10, 1500 becomes
            // 25 and gives 20, and 0 or a negative value gives 2.
            if (motionInterval < 4) {
                return 2
            } else if (motionInterval in 4..9) {
                return 4
            } else if (motionInterval in 10..19) {
                return 10
            } else if (motionInterval in 20..29) {
                return 20
            }
            return 30
        }
    }

    init {
        // Capabilities are read once from the cache at construction.
        mCap = DeviceCapManager.getDeviceCapFromCache(mDid)
    }

    /**
     * Must be called to start the read and attach the click handler; a later call reuses an
     * interval already read instead of fetching again.
     */
    fun init() {
        if (mInterval == null) getInterval()
        mAlarmMsgInterval.setOnClickListener {
            if (mInterval == null) return@setOnClickListener
            val intervalMinute = getIntervalMinute(mInterval!!.Motion)
            // An off interval is passed as -1 so the off entry is preselected; otherwise Motion is
            // rounded, e.g. 240 seconds preselects 4 minutes.
            showIntervalPopup(if (mInterval!!.isIntervalOff) -1 else intervalMinute)
        }
    }

    private fun showIntervalPopup(intervalMinute: Int) {
        // A new popup anchored to the row is built on every click.
        mIntervalPopupWindow = SelectListPopupWindow(mContext, mAlarmMsgInterval, R.string.alarm_msg_interval)
        mIntervalPopupWindow!!.setList(getIntervalList(intervalMinute))
        mIntervalPopupWindow!!.setCallback(object : OnSelectCallback {
            override fun onSelect(pos: Int) {
                mSelIndex = pos
                // The last position is the off entry.
                if (pos == INTERVAL_ARR.size - 1) {
                    mIntervalMinute = -1
                    mAlarmMsgInterval.value = mContext.getString(R.string.close_msg_push)
                    mPolygonConfig?.Trigger?.Push?.Enable = false
                } else {
                    // The minute choice is turned into seconds and rounded back, so pos 1 gives
                    // 240 and then 4 minutes.
                    val minute = INTERVAL_ARR[pos] * 60
                    mIntervalMinute = getIntervalMinute(minute)
                    mAlarmMsgInterval.value = mIntervalMinute.toString() + mContext.getString(R.string.minutes)
                    // Push is enabled locally before the save; a failed save puts the previous
                    // flag back.
                    mPolygonConfig?.Trigger?.Push?.Enable = true
                }
                mIntervalPopupWindow!!.dismissPopupWindow()
                saveInterval()
            }
        })
        mIntervalPopupWindow!!.show()
    }

    private fun getIntervalList(intervalMinute: Int): List<SelectBean> {
        val list: MutableList<SelectBean> = ArrayList()
        for (i in INTERVAL_ARR.indices) {
            // The entry equal to intervalMinute is marked selected, so -1 selects the off entry.
            val selected = intervalMinute == INTERVAL_ARR[i]
            if (selected) mIndex = i
            if (i < INTERVAL_ARR.size - 1) {
                list.add(SelectBean(INTERVAL_ARR[i].toString() + mContext.getString(R.string.minutes)
                        , selected, null))
            } else {
                list.add(SelectBean(mContext.getString(R.string.close_msg_push), selected, null))
            }
        }
        return list
    }

    private fun getInterval() {
        CmdPushEventInterval(mCmdManager).getPushEventInterval(mDid, mChannel, object : CmdSerialCallback() {
            override fun onResult(responseXml: String, intent: Intent): Boolean {
                mInterval = ModelConverter.convertXml(responseXml, PushEventInterval::class.java)
                // If parsing yields null, the row keeps its old text and clicks stay ignored.
                if (mInterval == null) return true
                // Push state comes from the first non-null source, in the order polygon config,
                // PEOPLE, MOVE; if there is none, isIntervalOff keeps its parsed value.
                if (mPolygonConfig != null) {
                    mInterval!!.isIntervalOff = !mPolygonConfig.Trigger.Push.Enable
                } else if (mPeople != null) mInterval!!.isIntervalOff = !mPeople.Push
                else if (mMove != null)
                    mInterval!!.isIntervalOff = !TextUtils.equals(mMove.push, "true")
                if (mInterval!!.isIntervalOff) {  // 推送已关闭
                    mIntervalMinute = -1
                    mAlarmMsgInterval.value = mContext.getString(R.string.close_msg_push)
                } else {
                    mIntervalMinute = getIntervalMinute(mInterval!!.Motion)
                    mAlarmMsgInterval.value = mIntervalMinute.toString() + mContext.getString(R.string.minutes)
                }
                return true
            }
        })
    }

    /**
     * 保存推送间隔
     */
    fun saveInterval() {
        if (mInterval == null) return
        (mContext as BaseKtActivity).showCommonDialog()
        val interval = PushEventInterval()
        // mIntervalMinute is -1 when push is off, which gives -60 and the off branch; 10 minutes
        // gives 600 for all four event types.
        val seconds = mIntervalMinute * 60
        if (seconds > 0) {
            interval.isIntervalOff = false
            interval.Motion = seconds
            interval.People = seconds
            interval.AssistLine = seconds
            interval.AlarmIn = seconds
        } else {
            interval.isIntervalOff = true
        }
        val xml = PutXMLString.getPushEventIntervalXml(interval)
        val cmd = CmdPushEventInterval(mCmdManager)
        cmd.putPushEventInterval(mDid, mChannel, xml, object : CmdSaveCallback(mCmdHandler) {
            override fun onSaveSuccess(responseStatus: RESPONSESTATUS, intent: Intent) {
                mContext.dismissCommonDialog()
                mContext.showToast(mContext.getString(R.string.set_success))
                // Only a successful save replaces mInterval, which is the value the failure path
                // restores from.
                mInterval = interval
                // 同步更新区域配置中的推送开关
                savePeople(interval)
            }

            override fun onSaveFailure(responseStatus: RESPONSESTATUS?, intent: Intent?) {
                super.onSaveFailure(responseStatus, intent)
                mContext.dismissCommonDialog()
                mContext.showToast(mContext.getString(R.string.set_failed))
                // Reverts the label, the minute value and the polygon push flag to the last
                // accepted interval.
                val old = mInterval ?: return
                mPolygonConfig?.Trigger?.Push?.Enable = !old.isIntervalOff
                mIntervalMinute = if (old.isIntervalOff) -1 else getIntervalMinute(old.Motion)
                mAlarmMsgInterval.value = if (old.isIntervalOff) mContext.getString(R.string.close_msg_push)
                        else mIntervalMinute.toString() + mContext.getString(R.string.minutes)
            }
        })
    }

    private fun savePeople(interval: PushEventInterval) {
        if (mPolygonConfig == null) return
        // The push flag follows the saved interval; the polygon config is sent with no callback,
        // so its result is not observed.
        mPolygonConfig!!.Trigger.Push.Enable = !interval.isIntervalOff
        val xml = PutXMLString.getRegionalProtectionXml(mPolygonConfig)
        CmdPolygonConfig(mCmdManager).putPolygonConfig(mDid, mChannel, xml, null)
    }

}
