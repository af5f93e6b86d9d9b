/*
 * Runs two-channel recorded playback for one device. initParam fills one PlaybackParam from the
 * intent's did and optional playback_data, and setUpView hands that same object to the portrait
 * view, the landscape view and the DualRecordController before starting the controller. User
 * actions arrive through onViewCallback and are forwarded to the controller. The controller's
 * results return through recordCallback and are pushed into both views. Frame timestamps in
 * iavListener move both timelines unless a timeline is touched or a seek is pending. Both view
 * objects stay alive across rotations, so every state change is applied to both.
 */
package com.velleno.hiai.kotlin.activity.live

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import com.welteren.gcd10000.core.P2PInterface.IAVListener
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.MyApplication
import com.velleno.hiai.R
import com.velleno.hiai.controller.DualPlaybackLandView
import com.velleno.hiai.controller.DualPlaybackPortraitView
import com.velleno.hiai.controller.DualRecordController
import com.velleno.hiai.controller.PlaybackParam
import com.velleno.hiai.controller.RecordController
import com.velleno.hiai.controller.callback.OnDualViewCallback
import com.velleno.hiai.controller.callback.RecordCallback
import com.velleno.hiai.databinding.ActivityDualPlaybackBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.constants.LocalConfig
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.model.RemoteFile
import com.velleno.hiai.utils.LocalManageUtil
import com.velleno.hiai.utils.PermissionUtils
import com.velleno.hiai.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Portrait and landscape controllers are created once and kept; rotation only changes which
 * container is visible.
 */
class DualPlaybackActivity() : BaseKtActivity() {

    /**
     * Last device timestamp, in seconds, accepted by updateMoreDataAVInfoDate; a repeat of the
     * same second is dropped so the timeline is not redrawn for every frame.
     */
    private var inMsec: Long = 0 //时间记录点
    /**
     * Optional start moment as text in yyyy-MM-dd HH:mm:ss; when absent, initParam uses today and
     * a point ten minutes before now.
     */
    val playback_data by lazy { intent.getStringExtra("playback_data") } //跳转过来携带的时间

    val binding by lazy { ActivityDualPlaybackBinding.inflate(layoutInflater) }
    /**
     * The !! throws on first access if the extra is missing, and that first access happens in
     * initParam.
     */
    val did: String by lazy { intent.getStringExtra("did")!! }
    val session by lazy { SPUtil() }

    val portraitView by lazy { DualPlaybackPortraitView(this, binding.flPortait, binding.rlMonitorContent) } //竖屏布局
    val landView by lazy { DualPlaybackLandView(this, binding.flLand, binding.rlMonitorContent) } //横屏布局
    private val playbackParam by lazy { PlaybackParam() } //回放参数
    private val recordController by lazy { DualRecordController() } //录像控制器
    /**
     * Used by the frame listener to turn device seconds into milliseconds; setUpView also reads
     * its zone and DST offsets once.
     */
    private val calendar by lazy { Calendar.getInstance() }

    /**
     * Negated sum of zone and DST offsets in ms, set in setUpView. A zone of UTC+8 without DST
     * gives -28800000, so device second 100 becomes 100000 - 28800000 ms.
     */
    private var m_timezoneOffset = 0
    private var isLandscape = false //是否是横屏布局
    /**
     * True while a seek is pending or the timeline is being dragged; frame updates are ignored
     * meanwhile so the timeline does not jump back to the old spot.
     */
    private var isPlaybackSeek = false


    companion object {
        const val REQUEST_CODE_RECORD_DOWNLOAD = 1002 //存储录像
        const val REQUEST_CODE_CLOUD_DOWNLOAD = 1004 //云录像
    }

    /**
     * Reuses RecordController.ACTIONS as this screen's action list.
     */
    override fun getAction(): Array<String> = RecordController.ACTIONS

    override var isShowDecorView = false
    /**
     * Channel whose timestamps drive the timeline; it starts at 0 and a frame on channel 0 resets
     * it to 0.
     */
    private var mCurChannel = 0
    /**
     * Only updateMoreDataAVInfoDate has a body; the other callbacks ignore their data.
     */
    private val iavListener = object: IAVListener {
        override fun updateAVInfo(
            did: String?,
            channel: Int,
            type: Int,
            value: Int,
            info: String?
        ) {
        }

        override fun updateMoreVFrame(did: String?, channel: Int, bitmap: Bitmap?) {
        }

        override fun updateMoreDataAVInfo(
            did: String?,
            channel: Int,
            data: ByteArray?,
            sub: Int,
            head: Int,
            attr: Int,
            width: Int,
            height: Int,
            timestamp: Int
        ) {
        }

        override fun updateMoreYUVFrame(
            did: String?,
            channel: Int,
            yuv: ByteArray?,
            width: Int,
            height: Int,
            frameRate: Int,
            info: String?
        ) {
        }

        override fun updateMoreDataAVInfoDate(did: String, channel: Int, in_iMsec: Int, cPositionId: Byte) {
            // Do not overwrite a position the user is choosing by hand or waiting to seek to.
            if (portraitView.isTouching() || landView.isTouching() || isPlaybackSeek) {
                return
            }
            if (channel == 0 && mCurChannel > 0) {
                mCurChannel = 0
            }

            if(channel == mCurChannel) {
                // Same second as the last accepted update, so there is nothing new to draw.
                if (inMsec == in_iMsec.toLong()) {
                    return
                }
                //转 UTC 时间
                middleTimeLong = if (playbackParam.isObsPlayback) {
                    in_iMsec * 1000L
                } else {
                    calendar.setTimeInMillis(in_iMsec * 1000L + m_timezoneOffset)
                    calendar.getTimeInMillis()
                }
                // Times past endRecordTime are dropped without updating inMsec, so a later valid
                // time still gets through.
                if(middleTimeLong > playbackParam.endRecordTime) {
                    return
                }
                inMsec = in_iMsec.toLong()

                if(playbackParam.isObsPlayback) {
                    portraitView.setCurTimeLineView(middleTimeLong)
                    landView.setCurTimeLineView(middleTimeLong)
                }
                else {
                    portraitView.setCurTimeLineView(middleTimeLong)
                    landView.setCurTimeLineView(middleTimeLong)
                }
            }
        }
    }

    private var middleTimeLong: Long = 0

    private var isFinishing = false
    /**
     * Rebuilds playbackParam in place; it runs from setUpView and again from onRestart, so a
     * returning screen gets fresh times.
     */
    private fun initParam(){
        // The user id is read under the key username + "_userId", giving -1 when that entry is
        // absent; with the empty default name the key is "_userId".
        val userName: String? = session.getString("username", "")

        val userId: Long =
            session.getLong(userName + "_userId", -1)

        val isDefaultBackVoice: Boolean = LocalConfig.defaultBackVoice

        playbackParam.mContext = this
        playbackParam.cmdHandler = mCmdHandler
        playbackParam.cmdManager = mCmdManager
        playbackParam.did = did
        playbackParam.isDualPlayback = true // 双路回放
        playbackParam.monitor = binding.playbackMonitor.getMonitorFirst() // 第一个图像控制
        // Cleared first so repeated calls from onRestart keep exactly two monitors in the list.
        playbackParam.monitorList.clear()
        playbackParam.monitorList.add(binding.playbackMonitor.getMonitorFirst()) // monitor列表
        playbackParam.monitorList.add(binding.playbackMonitor.getMonitorSecond()) // monitor列表

        playbackParam.userId = userId // 用户id
        playbackParam.deviceInfo = FList.getInstance().getDeviceInfoById(did) //设备信息
        playbackParam.isDefaultBackVoice = isDefaultBackVoice

        // The calendar range is one whole day: today without playback_data, otherwise the day of
        // the given moment.
        if (playback_data == null) {
            playbackParam.startTime = TimeUtils.getDailyStartTime(System.currentTimeMillis()) // 回放开始时间
            playbackParam.endTime = TimeUtils.getDailyEndTime(System.currentTimeMillis()) // 回放结束时间
        } else {

            var parse: Date? = null
            // The text must match yyyy-MM-dd HH:mm:ss for a date to be produced.
            parse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(playback_data!!)

            playbackParam.startTime =  TimeUtils.getDailyStartTime(parse!!.time) // 回放开始时间
            playbackParam.endTime = TimeUtils.getDailyEndTime(parse.time) // 回放结束时间
        }

        playbackParam.iavListener = iavListener

        // This local Calendar shadows the field. Setting MINUTE to minus ten relies on Calendar's
        // default leniency to roll into the previous hour, so 09:05 becomes 08:55.
        val calendar: Calendar = Calendar.getInstance()
        if (playback_data == null) {
            calendar.setTimeInMillis(System.currentTimeMillis())
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - 10)
        } else {
            try {
                calendar.setTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(playback_data!!))
            } catch (e: Exception) {
                calendar.setTimeInMillis(System.currentTimeMillis())
                calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - 10)
            }
        }

        playbackParam.startRecordTime = calendar.getTimeInMillis() // 开始录像的时间
        // Clamp to the day start: at 00:04, ten minutes back falls on the previous day, so
        // playback begins at 00:00 instead.
        if (playbackParam.startRecordTime < playbackParam.startTime) { //对比日历上最小时间，小于日历上最小的时间，就从最小的时间开始
            playbackParam.startRecordTime = playbackParam.startTime
        }

        // The record range always ends at today's end, even when the calendar day comes from
        // playback_data.
        playbackParam.endRecordTime = TimeUtils.getDailyEndTime(System.currentTimeMillis()) // 结束录像时间
    }

    override fun getLayoutView(): View = binding.root

    /**
     * Order matters: initParam must fill playbackParam before the views and controller receive it,
     * and each build runs before the controller's start.
     */
    override fun setUpView() {
        initParam()
        portraitView.setCallback(onViewCallback)
        portraitView.setPlaybackParam(playbackParam)
        portraitView.build()

        landView.setPlaybackParam(playbackParam)
        landView.setCallback(onViewCallback)
        landView.build()

        recordController.setRecordCallback(recordCallback)
        recordController.setPlaybackParam(playbackParam)
        recordController.build()

        recordController.start()

        // Reads the calendar field, which is created on first use in the device's default zone;
        // the sign is flipped so the listener can add it directly.
        m_timezoneOffset = -(calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET))
        showPortraitView()
    }

    override fun setUpListeners() {
        binding.commonTitleLeftLayout.click {
            // Leaving is refused while the portrait view reports an active recording; a toast is
            // shown instead.
            if (portraitView.isRecording){
                showToast(R.string.record_ing)
                return@click
            }
            finish()
        }
        // A tap on the monitor area toggles the landscape overlay controls.
        binding.playbackMonitor.setCallback {
            landView.showOrHideView()
        }
    }

    /**
     * Reloads the times and restarts the controller that onStop tore down; the loading dialog
     * stays up until a controller callback dismisses it.
     */
    override fun onRestart() {
        super.onRestart()
        showCommonDialog()
        initParam()
        portraitView.setPlaybackParam(playbackParam)
        portraitView.updateView()

        landView.setPlaybackParam(playbackParam)
        landView.updateView()

        recordController.setPlaybackParam(playbackParam)
        recordController.start()
    }

    override fun onStop() {
        super.onStop()
        // The back-key path has already destroyed the controller and set this flag, so it is not
        // destroyed twice.
        if (!isFinishing) {
            recordController.onDestroy()
        }
    }

    override fun onBackPressed() {
        // In landscape, back only rotates to portrait; onConfigurationChanged then swaps the
        // layouts.
        if (isLandscape){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            // Runs the same teardown as the view's close action by passing the one type
            // onFinishActivity accepts.
            onViewCallback.onFinishActivity(3537) // 返回键事件
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The locale is applied again on every configuration change before the layout for the new
        // orientation is shown.
        LocalManageUtil.setLocal(this) //多语言修改
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            showLand()
        } else {
            showPortraitView()
        }
    }

    /**
     * Portrait shows the title bar, leaves full screen and puts the monitors in portrait layout;
     * showLand does the reverse.
     */
    private fun showPortraitView(){
        binding.commonTitleLayout.visibility = View.VISIBLE
        MyApplication.showOrHideFullScreen(this, false)
        binding.flLand.visibility = View.GONE
        binding.flPortait.visibility = View.VISIBLE
        portraitView.showPlaybackView()
        binding.playbackMonitor.portrait()
    }

    private fun showLand(){
        binding.commonTitleLayout.visibility = View.GONE
        MyApplication.showOrHideFullScreen(this, true)
        binding.flPortait.visibility = View.GONE
        binding.flLand.visibility = View.VISIBLE
        landView.showPlaybackView()
        binding.playbackMonitor.landscape()
    }


    private val onViewCallback = object : OnDualViewCallback() {
        // Changing record type resets the range to today, the start point to ten minutes ago
        // clamped to the day start, and the speed to 1, before the controller reloads.
        override fun onRecordChange(recordType: Int) {
            showCommonDialog()
            playbackParam.startTime = TimeUtils.getDailyStartTime(System.currentTimeMillis())
            playbackParam.endTime = TimeUtils.getDailyEndTime(System.currentTimeMillis())
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            calendar.set(Calendar.MINUTE, calendar[Calendar.MINUTE] - 10)
            playbackParam.startRecordTime = (calendar.getTimeInMillis()) // 开始时间改为10分钟前
            if (playbackParam.startRecordTime < playbackParam.startTime) {
                playbackParam.startRecordTime = (playbackParam.startTime)
            }
            playbackParam.playbackSpeed = (1)
            portraitView.updateView()

            recordController.onRecordChange(recordType)
        }

        override fun controlPlay() {
            // The controller returns the new play state; both views receive it under stream type
            // 3265, the same value recordCallback treats specially.
            val playbackStatus = recordController.controlPlay()
            portraitView.playbackStart(3265, playbackStatus)
            landView.playbackStart(3265, playbackStatus)
        }

        override fun takePhoto() {
            recordController.takePicture()
        }

        override fun downloadRecord() {
            // The download starts only if storage permission is granted; a refusal does nothing
            // further.
            PermissionUtils.checkStoragePermission(this@DualPlaybackActivity) {
                if (it){
                    recordController.downloadRecord()
                }
            }
        }

        override fun changePortraitOrLand(type: Int) {
            // Type 1 asks for portrait and any other value for landscape; the rotation then
            // reaches onConfigurationChanged.
            requestedOrientation = if (type == 1){
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }else{
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        override fun isOpenSound(isOpen: Boolean) {
            // The controller's return value is passed to both views unchanged.
            val closeSound = recordController.changeSound(isOpen)
            portraitView.openSound(closeSound)
            landView.openSound(closeSound)
        }

        override fun getRecordInfoByMonth(year: Int, month: Int) {
            showCommonDialog()
            recordController.searchRecordMonth(year, month)
        }

        override fun selectTime(
            startTime: Long,
            endTime: Long,
            startRecordTime: Long,
            endRecordTime: Long,
        ) {
            // A new time range resets the speed to 1, but only the portrait view is told of the
            // change.
            showCommonDialog()
            recordController.selectTime(startTime, endTime, startRecordTime, endRecordTime)

            playbackParam.playbackSpeed = (1)
            portraitView.updatePlaybackSpeed(playbackParam.playbackSpeed)
        }

        override fun setPlaybackSpeed(speed: Int) {
            // Passes the last timeline position with the new speed; the outcome returns through
            // setPlaybackSpeedSuccess.
            recordController.setPlaybackSpeed(speed, middleTimeLong)
        }

        override fun takePhotoClick() {
            // Closes with result code 200 for the calling screen to act on.
            setResult(200)
            finish()
        }

        override fun selectRecordType(type: Int) {
            showCommonDialog()
            recordController.selectRecordType(type)
        }

        override fun onFinishActivity(type: Int) {
            // Only type 3537 closes; any other type is ignored. isFinishing is set first so onStop
            // skips its own onDestroy.
            if(type == 3537) {
                isFinishing = true
                recordController.onDestroy()
                recordController.unRegisterMonitor()
                finish()
            }
        }

        override fun onPlaybackSeek(time: Long) {
            showCommonDialog()
            // The flag stays true until recordCallback.onPlaybackSeek reports success, or until
            // onTimeLineMove(false) clears it.
            isPlaybackSeek = true
            recordController.playbackSeek(time)
        }

        override fun onTimeLineMove(isMove: Boolean) {
            isPlaybackSeek = isMove
        }

        override fun onOpenRecord(isOpen: Boolean) {
            recordController.openRecord()
        }

    }

    private val recordCallback = object : RecordCallback() {
        // Each stream start fetches that day's record list, which arrives in
        // onRecordListRemoteFile.
        override fun startRecord(streamType: Int, first: Boolean) {
            recordController.getRecordInfoByDay(streamType)
        }

        override fun onRecordListRemoteFile(streamType: Int, remoteRecordList: List<RemoteFile>?) {
            // Both views are touched here, so the work is posted to the UI thread.
            runOnUiThread({
                portraitView.setTimeLineView(remoteRecordList)
                landView.setTimeLineView(remoteRecordList)
                // For stream 3265 an empty day list triggers a disk query instead of playback; for
                // any other stream an empty list leaves playback unstarted.
                if (streamType == 3265) {
                    if (remoteRecordList == null || remoteRecordList.isEmpty()) { // 当日的录像为空
                        recordController.getDisk() //查询存储录像是否存在
                    } else {
                        recordController.startPlayback(streamType)
                    }
                } else {
                    if (remoteRecordList != null && !remoteRecordList.isEmpty()) {
                        recordController.startPlayback(streamType)
                    }
                }
            })
        }

        override fun onPlaybackSeek(isSuccess: Boolean) {
            dismissCommonDialog()
            // Only a successful seek clears isPlaybackSeek and resumes timeline updates from
            // frames.
            if (isSuccess) {
                isPlaybackSeek = false
                landView.onPlaybackSeekSuccess()
            }
        }

        override fun onPlaybackStart(streamType: Int, result: Boolean) {
            dismissCommonDialog()
            portraitView.playbackStart(streamType, result)
            landView.playbackStart(streamType, result)
        }

        override fun takePictureSuccess(mBitmap: Bitmap?) {
            portraitView.takePictureSuccess(mBitmap)
        }

        override fun updateCalendar(year: Int, month: Int, calendar: List<Int>?) {
            dismissCommonDialog()
            portraitView.updateCalendarView(year, month, calendar)
        }

        override fun setPlaybackSpeedSuccess(result: Boolean, playSpeed: Int) {
            dismissCommonDialog()
            var speed = playSpeed
            // On failure the shown speed steps back one place in the order 1, 4, 8 with
            // wraparound: requested 1 shows 8, requested 4 shows 1, anything else shows 4.
            if (!result){
                speed = when (speed) {
                    1 -> {
                        8
                    }
                    4 -> {
                        1
                    }
                    else -> {
                        4
                    }
                }
            }
            portraitView.updatePlaybackSpeed(speed)
        }

        override fun showSdCardTips(type: Int) {
            // Monitoring stops before the tip is shown; a type not matched below leaves the text
            // empty.
            recordController.unRegisterMonitor()
            dismissCommonDialog()
            var tips = ""
            when (type) {
                RecordCallback.TYPE_INSERT_SDCARD -> {
                    tips = resources.getString(R.string.pls_insert_sd)
                }
                RecordCallback.TYPE_SDCARD_EXCEPTION -> {
                    tips = resources.getString(R.string.playback_sd_exception)
                }
                RecordCallback.TYPE_NO_RECORD -> {
                    tips = resources.getString(R.string.playback_sd_no_video)
                }
            }
            portraitView.showSdcardTips(tips)
            landView.showSdcardTips(tips)
        }

        override fun onFailed(type: Int) {
            // A failure tears down the controller and dismisses the dialog without showing a
            // message.
            recordController.onDestroy()
            recordController.unRegisterMonitor()
            dismissCommonDialog()
        }

    }
}
