/*
 * Shows live video from one device on two stacked monitors, an upper player built with index 0 and
 * a lower one with index 1, and attaches controllers for PTZ, audio, talkback, recording, capture,
 * tracking and linkage to them. setUpListeners may reroute the launch through SplashActivity.
 * Otherwise it connects through ReConnectManager, and only a successful connection creates the
 * players and controllers. Gestures are set up only after the upper player reports that it is
 * playing. Orientation changes swap between the portrait and landscape layouts. onPause releases
 * streams and talkback, and onRestart or onNewIntent refresh them through refreshPage.
 */
package com.velleno.hiai.kotlin.activity.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible

import com.welteren.gcd10000.core.device.custom.Monitor
import com.welteren.gcd10000.core.global.DevicesManage
import com.welteren.gcd10000.global.FList
import com.gyf.immersionbar.ImmersionBar
import com.velleno.hiai.MainActivity
import com.velleno.hiai.MyApplication
import com.velleno.hiai.R
import com.velleno.hiai.activity.DeviceConfigActivity
import com.velleno.hiai.activity.SplashActivity
import com.velleno.hiai.cmd.CmdLinkage
import com.velleno.hiai.cmd.LiveTrack
import com.velleno.hiai.cmd.callback.CmdSaveCallback
import com.velleno.hiai.controller.DualLiveAudio
import com.velleno.hiai.controller.DualLiveAutoHide
import com.velleno.hiai.controller.DualLiveCapture
import com.velleno.hiai.controller.DualLiveController
import com.velleno.hiai.controller.DualLiveDirectionOnMonitor
import com.velleno.hiai.controller.DualLiveGesture
import com.velleno.hiai.controller.DualLiveMuzzleController
import com.velleno.hiai.controller.DualLiveRecord
import com.velleno.hiai.controller.DualLiveSignal
import com.velleno.hiai.controller.LiveMobileDataTips
import com.velleno.hiai.controller.LivePlayer
import com.velleno.hiai.controller.LiveVideoQuality
import com.velleno.hiai.controller.helper.OverlayViewHelper
import com.velleno.hiai.controller.ptz.LiveSceneMemoryPopup
import com.velleno.hiai.controller.reconn.ReConnCallback
import com.velleno.hiai.controller.reconn.ReConnectManager
import com.velleno.hiai.databinding.ActivityDualLiveBinding
import com.velleno.hiai.helper.DualLiveSpeak
import com.velleno.hiai.helper.DualLiveSpeakFullDuplex
import com.velleno.hiai.helper.FullDuplexChecker
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.constants.LocalConfig
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.ActivityCollector
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.LocalManageUtil
import com.velleno.hiai.utils.ScreenUtils
import com.velleno.hiai.utils.UIUtils
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

/**
 * Declared open so that subclasses can override portrait, landscape and refreshSpeak. Most
 * controllers are lazy and bound to binding.root, so each one is built on its first use. Because
 * onPause calls release on several of them, they are built at that point even if a connection
 * never succeeded.
 */
open class DualLiveActivity : BaseKtActivity() {
    /**
     * Mirrors the orientation from the last configuration change; onBackPressed and the overlay
     * click handler both branch on it.
     */
    var isLandscape = false
    var isSpeak = false
    var isPtzSel = false
    /**
     * Holds the talk mode from the last FullDuplexChecker result; refreshSpeak compares a new
     * result against it to decide whether talkback must switch mode.
     */
    var mIsFullDuplex = false

    /**
     * Set by the post in resetVideoSize after the first layout, and written back into the
     * container by portrait(); it stays 0 until that post has run.
     */
    var layoutMonitorHeight = 0

    /**
     * Reads the device id from "did" and falls back to "noti_did"; it can be null, and
     * setUpListeners stops early when it is null or empty.
     */
    val mDid by lazy { intent.getStringExtra("did") ?: intent.getStringExtra("noti_did") }
    /**
     * Resolved once, on first access; initTitle and settingClick read it only after the id check
     * has passed.
     */
    val mDeviceInfo by lazy { FList.getInstance().getDeviceInfoById(mDid) }

    var mQuality = 0  // 1 标清，6高清
    var mPtzSpeed = 9

    /**
     * Inflated on first access; getLayoutView returns its root, and every controller below is
     * handed that same root.
     */
    val binding: ActivityDualLiveBinding by lazy {
        ActivityDualLiveBinding.inflate(layoutInflater)
    }

    /**
     * Returns the upper monitor only; the lower monitor is reached through
     * binding.liveMonitorViewDown.
     */
    fun getMonitor(): Monitor = binding.liveMonitorView.getMonitor()

    val mLivePlayer by lazy { LivePlayer(binding.root, binding.liveMonitorView, 0) }
    /**
     * The lower player uses index 1, and initPlayer routes audio to channel 1 only.
     */
    val mLivePlayerDown by lazy {
        LivePlayer(
            binding.root,
            binding.liveMonitorViewDown,
            1
        )
    }
    val mLiveAutoHide by lazy { DualLiveAutoHide(binding.root) }
    val mLivePtz by lazy { LiveSceneMemoryPopup.DualLivePtz(binding.root) }
    /**
     * Capture and recording are both tied to the lower monitor view, not the upper one.
     */
    val mLiveCapture by lazy { DualLiveCapture(binding.root, binding.liveMonitorViewDown) }
    val mDualLiveSignal by lazy { DualLiveSignal(binding.root, binding.commonTitleLayout) }
    val mLiveGesture by lazy { DualLiveGesture(binding.root) }
    val mLivePtzDirection by lazy { DualLiveDirectionOnMonitor(binding.root) }
    val mLiveAudio by lazy { DualLiveAudio(binding.root) }
    val dualLiveMuzzleController by lazy { DualLiveMuzzleController(binding.root) }
    val mLiveFunc by lazy { DualLiveController(binding.root) }
    val mLiveSpeakFullDuplex by lazy { DualLiveSpeakFullDuplex(binding.root) }
    val mLiveSpeak by lazy { DualLiveSpeak(binding.root) }
    val mLiveQuality by lazy { LiveVideoQuality(binding.root) }
    /**
     * Tracking is given mLiveFunc, so creating mLiveTrack also creates the function controller.
     */
    val mLiveTrack by lazy { LiveTrack(binding.root, mLiveFunc) }
    val mLiveRecord by lazy { DualLiveRecord(binding.root, binding.liveMonitorViewDown) }

    /**
     * Created on the first landscape pass and kept afterwards; until then it is null, so portrait
     * and sendLinkageCmd reach it through safe calls.
     */
    var mOverlayHelper: OverlayViewHelper? = null

    override var isShowDecorView = false

    /**
     * In landscape, back rotates to portrait instead of leaving, and onConfigurationChanged then
     * lays out the portrait controls.
     */
    override fun onBackPressed() {
        if (isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Action names returned to the base class; they are the device responses and state events this
     * screen takes part in.
     */
    override fun getAction(): Array<String> {
        return arrayOf(
            "com.welteren.gcd10000.RET_OPENSTREAM",
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.RET_GET_DEVICEQUALITY",
            "com.welteren.gcd10000.RET_SET_DEVICEQUALITY",
            "com.welteren.gcd10000.RET_GET_MIRROR_MODE",
            "com.welteren.gcd10000.RET_SET_MIRROR_MODE",
            "com.welteren.gcd10000.RET_GET_NETCFG",
            "com.welteren.gcd10000.RET_GET_NETWORK_INFO",
            "com.welteren.gcd10000.RET_GET_WIFI_INFO",
            "com.welteren.gcd10000.RET_AUTH",
            "com.welteren.gcd10000.RET_AUTHV2",
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.TOO_MANY_CLIENT"
        )
    }

    override fun setUpListeners() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.live_title_color)
            .init()
        binding.commonTitleLeftImage click {
            // Leaving is blocked while recording, and a toast is shown instead, so finish never
            // cuts off a running recording.
            if (isRecord()) {
                showToast(R.string.record_ing)
            } else {
                finish()
            }
        }
        // A device id with no live MainActivity starts SplashActivity, forwarding the id and the
        // notification channel, and closes this screen. The return skips all connection work.
        if (!TextUtils.isEmpty(mDid)
            && !ActivityCollector.isExsitMianActivity(
                mContext,
                MainActivity::class.java
            )
        ) {
            val channel = intent.getStringExtra("noti_channel")
            val splashIntent = Intent(mContext, SplashActivity::class.java)
            splashIntent.putExtra("noti_did", mDid)
            splashIntent.putExtra("noti_channel", channel)
            startActivity(splashIntent)
            finish()
            return
        }
        // Without a device id there is no title, connection, muzzle setup or settings listener.
        if (TextUtils.isEmpty(mDid)) return
        initTitle()
        connectDevice()
        initMuzzle()
        binding.commonTitleRightImage jumpClick {
            settingClick()
        }
    }

    /**
     * Opens one of two settings screens, depending on the sharing role and the status codes.
     */
    private fun settingClick() {
        val status = mDeviceInfo.status
        // All five conditions must hold. For example, a shared guest device with status 1 opens
        // DeviceConfigActivity. With status 8 and serverStatus 1, the status 8 check fails, so
        // AiotSettingActivity opens instead.
        if (mDeviceInfo.isDeviceShared
            && DeviceUtils.isGuest(mDeviceInfo.attr3)
            && (1 == status || 1 == mDeviceInfo.serverStatus) && 8 != status && 5 != status && 7 != status
        ) {
            val intent = Intent(mContext, DeviceConfigActivity::class.java)
            intent.putExtra("tag", "tag_info")
            intent.putExtra("ipc", true)
            intent.putExtra("position", FList.getInstance().getPosition(mDid))
            startActivity(intent)
        } else {
            val intent = Intent(mContext, AiotSettingActivity::class.java)
            intent.putExtra("did", mDid)
            // Only this branch waits for a result, keyed by REQUEST_EDIT_PAGE.
            startActivityForResult(intent, REQUEST_EDIT_PAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the settings page returns 200, the same code is passed back with device_unbind set
        // to true and this screen closes.
        if (resultCode == 200 && requestCode == REQUEST_EDIT_PAGE) {
            val i = Intent()
            i.putExtra("device_unbind", true)
            this.setResult(resultCode, i)
            finish()
        }
    }

    private fun initMuzzle() {
        // Degrees chosen on the muzzle overlay go straight to sendLinkageCmd.
        dualLiveMuzzleController.setListener { xDegree, yDegree ->
            sendLinkageCmd(xDegree, yDegree)
        }
        // The !! holds because setUpListeners returns before initMuzzle when the id is empty. Only
        // onSuccess is overridden, so on failure the linkage flag is never set.
        DeviceCapManager.getDeviceCap(
            mDid!!,
            mCmdManager,
            mCmdHandler,
            object : DeviceCapCallback() {
                override fun onSuccess(deviceCap: DEV_CAP) {
                    dualLiveMuzzleController.setMSTrackerLinkage(deviceCap.MSTrackerLinkage)
                }
            })
    }

    private fun initTitle() {
        val nickName = mDeviceInfo.nickName
        binding.commonTitleContent.text = nickName
    }

    override fun setUpView() {
        mQuality = if (LocalConfig.isHDQuality()) 6 else 1
        // Marks the lower monitor as a media overlay so that it is layered above the upper
        // monitor's surface.
        binding.liveMonitorViewDown.getMonitor().setZOrderMediaOverlay(true)
        resetVideoSize()
        mLiveQuality.init()
        // A quality change refreshes the code rate on both players, keeping the two displays in
        // step.
        mLiveQuality.setVideoQualitySetCallback {
            mLivePlayer.refreshCodeRate()
            mLivePlayerDown.refreshCodeRate()
        }
    }

    /**
     * Gives both monitors a 16:9 height from the screen width and puts the lower one directly
     * under the upper one. For example, a width of 1080 gives 1080*9/16 = 607 with integer
     * division, so each monitor is 607 high and the lower top margin is 607.
     */
    private fun resetVideoSize() {
        val monitorParam = binding.liveMonitorView.layoutParams as RelativeLayout.LayoutParams
        monitorParam.height = ScreenUtils.getScreenWidth(mContext) * 9 / 16
        binding.liveMonitorView.layoutParams = monitorParam
        val downParam = binding.liveMonitorViewDown.layoutParams as RelativeLayout.LayoutParams
        downParam.height = ScreenUtils.getScreenWidth(mContext) * 9 / 16
        downParam.topMargin = monitorParam.height

        binding.liveMonitorViewDown.layoutParams = downParam
        // Posting defers the read until after layout, so the height includes both monitors.
        binding.layoutLiveMonitor.post {
            layoutMonitorHeight = binding.layoutLiveMonitor.height
        }
    }

    override fun getLayoutView(): View = binding.root

    private fun connectDevice() {
        // The dialog stays up until ReConnectManager reports; each of the four callbacks dismisses
        // it.
        showCommonDialog()
        val reConnectManager = ReConnectManager(
            mContext,
            mCmdManager,
            mCmdHandler,
            object : ReConnCallback() {
                // The only path that creates the players and controllers.
                override fun onReConnectSuccess() {
                    super.onReConnectSuccess()
                    dismissCommonDialog()
                    connectSuccess()
                }

                // A failure, like a timeout, shows a toast and closes the screen.
                override fun onReConnectFailed() {
                    super.onReConnectFailed()
                    dismissCommonDialog()
                    showToast(R.string.device_connect_failed)
                    finish()
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    dismissCommonDialog()
                    showToast(R.string.device_connect_failed)
                    finish()
                }

                // A rebind prompt closes the screen without a toast.
                override fun onReBindTip() {
                    super.onReBindTip()
                    dismissCommonDialog()
                    finish()
                }
            })
        reConnectManager.checkFirst(mDid)
    }

    /**
     * Runs only after a successful connection. Both orientation buttons also restart auto-hide of
     * the controls.
     */
    private fun connectSuccess() {
        initPlayer()
        initController()
        binding.btnLiveLandscape.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            mLiveAutoHide.startAutoHide()
        }
        binding.landLiveBackBtn.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mLiveAutoHide.startAutoHide()
        }
    }

    /**
     * Controllers are initialised once per connection. Talkback inside initSpeak waits for an
     * asynchronous full-duplex check, and the mobile data tip is not kept in a field.
     */
    private fun initController() {
        mDualLiveSignal.init()
        mLivePtz.init()
        mLiveFunc.init()
        initLivePtzDirection()
        mLiveAudio.init()
        mLiveRecord.init()
        initSpeak()
        mLiveCapture.init()
        mLiveTrack.init()
        LiveMobileDataTips(binding.root).init()
    }

    /**
     * The direction overlay starts hidden and appears with the PTZ panel when the function bar's
     * PTZ item is clicked. If the back button is not in the layout, findViewById returns null and
     * no listener is set.
     */
    private fun initLivePtzDirection() {
        mLivePtzDirection.init()
        mLivePtzDirection.show(false)
        mLiveFunc.setOnClickPtzListener {
            UIUtils.setVisible(binding.llDualLivePtz, true)
            mLivePtzDirection.show(true)
        }
        findViewById<View>(R.id.dual_live_ptz_back_btn)?.setOnClickListener {
            UIUtils.setVisible(binding.llDualLivePtz, false)
            mLivePtzDirection.show(false)
        }
    }

    private fun initSpeak() {
        // The checked mode is stored before talkback starts, so a later refreshSpeak compares
        // against this first result.
        FullDuplexChecker(mDid, mCmdManager, mCmdHandler).check { enable ->
            mIsFullDuplex = enable
            initLiveSpeak(enable)
        }
    }

    private fun initLiveSpeak(enable: Boolean) {
        if (enable) {
            mLiveSpeakFullDuplex.init()
        } else {
            mLiveSpeak.init()
        }
        initSpeakImg(enable)
    }

    /**
     * Both the portrait and landscape speak icons change together, so the mode shows the same in
     * either orientation.
     */
    private fun initSpeakImg(enable: Boolean) {
        if (enable) {
            binding.ivLiveSpeak.setImageResource(R.mipmap.dh_xuanz)
            binding.landIvSpeak.setImageResource(R.mipmap.dh_xuanz)
        } else {
            binding.ivLiveSpeak.setImageResource(R.mipmap.dual_live_mic_normal)
            binding.landIvSpeak.setImageResource(R.mipmap.dual_live_mic_normal)
        }
    }

    fun setAudioStateOpen(open: Boolean) {
        mLiveAudio.setAudioStateOpen(open)
    }

    /**
     * Audio is limited to channel 1 before the players start. Only the upper player gets a play
     * callback.
     */
    private fun initPlayer() {
        DevicesManage.getInstance().audioPlayOnlyChannel(1)
        mLivePlayer.init()

        mLivePlayerDown.init()
        mLivePlayer.setOnPlayCallback(object : LivePlayer.OnPlayCallback() {
            // Gestures are set up only once the upper player is playing. Audio is opened
            // automatically when the live sound setting is on.
            override fun onPlaying() {
                // Gestures are set up inside onPlaying, so they exist only once the upper stream
                // is playing. A monitor click toggles the muzzle and refreshes both code rates.
                mLiveGesture.init()
                mLiveGesture.setOnClickMonitorListener {
                    dualLiveMuzzleController.changeMuzzleVisible()
                    mLivePlayer.refreshCodeRate()
                    mLivePlayerDown.refreshCodeRate()
                }
                if (LocalConfig.defaultLiveVoice) {
                    mLiveAudio.openAudio(true)
                }
            }

            // Stopping the upper stream ends any recording, even though recording is tied to the
            // lower view.
            override fun onStop() {
                mLiveRecord.stopRecord()
            }
        })
    }

    fun isPlay(): Boolean {
        return mLivePlayer.isPlay()
    }

    fun isAudioOpen(): Boolean {
        return mLiveAudio.isAudioOpen()
    }

    fun isRecord(): Boolean {
        return mLiveRecord.isRecord()
    }

    /**
     * Only the function and PTZ controllers are released here; the streams are released in
     * onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLiveFunc.release()
        mLivePtz.release()
    }

    /**
     * Full-duplex talkback is released only while it is speaking, whereas mLiveSpeak is always
     * released. The home screenshot is saved before the two players are released.
     */
    override fun onPause() {
        super.onPause()
        mLiveSpeak.release()
        if (mLiveSpeakFullDuplex.isSpeak()) {
            mLiveSpeakFullDuplex.release()
        }
        mLiveAudio.release()
        mLiveRecord.release()
        mLiveCapture.saveScreenshotForHome()
        mLivePlayer.release()
        mLivePlayerDown.release()
    }

    /**
     * The locale is re-applied on every configuration change before the layout switches to match
     * the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocalManageUtil.setLocal(this)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        mLiveAutoHide.setLandscape(isLandscape)
        if (isLandscape) {
            landscape()
        } else {
            portrait()
        }
    }

    /**
     * Hides all landscape controls and restores the portrait title, bottom bar and landscape
     * button.
     */
    protected open fun portrait() {
        mLiveCapture.setLand(false)
        mLiveSpeak.setLand(false)
        MyApplication.showOrHideFullScreen(this, false)
        binding.landIvPtz.isSelected = false
        UIUtils.setVisibility(binding.landLlQualityChange, false)
        UIUtils.setVisibility(binding.landPtzControlBar, false)
        UIUtils.setVisibility(binding.llLandspaceBControlBar, false)
        UIUtils.setVisibility(binding.layoutLandspaceControlBar, false)
        UIUtils.setVisibility(binding.landLiveBackBtn, false)
        UIUtils.setVisibility(binding.landRockerView, false)
        // The overlay helper is created in landscape(), so this call is skipped until a landscape
        // pass has happened.
        mOverlayHelper?.portrait()
        val layoutParams = binding.layoutLiveMonitor.layoutParams as RelativeLayout.LayoutParams
        // Puts back the container height measured in resetVideoSize.
        layoutParams.height = layoutMonitorHeight
        binding.layoutLiveMonitor.layoutParams = layoutParams
        UIUtils.setVisibility(binding.commonTitleLayout, true)
        UIUtils.setVisibility(binding.liveBottomLayout, true)
        UIUtils.setVisibility(binding.btnLiveLandscape, true)
        // The direction overlay returns only if the PTZ panel was still open, since landscape()
        // hides the overlay regardless.
        if (binding.llDualLivePtz.isVisible) {
            mLivePtzDirection.show(true)
        }
        mLiveAutoHide.start()
        dualLiveMuzzleController.portrait()

    }

    /**
     * Switches to full screen, hides the portrait bars and the PTZ panel, and shows the landscape
     * controls.
     */
    protected open fun landscape() {
        binding.layoutLiveMonitor.post {
            Log.e("Dual", "height:" + binding.layoutLiveMonitor.height)
        }
        mLiveCapture.setLand(true)
        mLiveSpeak.setLand(true)
        dualLiveMuzzleController.landscape()
        MyApplication.showOrHideFullScreen(this, true)
        mLivePtz.landscape()
        mLivePtzDirection.show(false)
        UIUtils.setVisibility(binding.btnLiveLandscape, false)
        UIUtils.setVisibility(binding.commonTitleLayout, false)
        UIUtils.setVisibility(binding.liveBottomLayout, false)
        UIUtils.setVisibility(binding.llDualLivePtz, false)
        UIUtils.setVisibility(binding.layoutLiveLandscape, true)
        UIUtils.setVisibility(binding.landLiveBackBtn, true)
        UIUtils.setVisibility(binding.layoutLandspaceControlBar, true)
        UIUtils.setVisibility(binding.llLandspaceBControlBar, true)
        // The helper is built once, with both monitors and the muzzle controller, and reused on
        // later landscape passes.
        if (mOverlayHelper == null) {
            mOverlayHelper = OverlayViewHelper(
                binding.liveMonitorView,
                binding.liveMonitorViewDown,
                binding.root
            ).apply {
                setDualLiveMuzzleController(dualLiveMuzzleController)
                setOnViewChangeListener {
                    mLivePlayer.refreshCodeRate()
                    mLivePlayerDown.refreshCodeRate()
                }
                setOnMonitorClickListener(object : OverlayViewHelper.OnMonitorClickListener {
                    override fun onMonitorClick() {
                        if (this@DualLiveActivity.isLandscape) {
                            // If the landscape controls are visible, a click hides them, hides the
                            // code rate and stops auto-hide; a second click reverses this. The
                            // lower monitor shows the code rate only while that monitor is itself
                            // visible.
                            val isVisible = binding.layoutLiveLandscape.isVisible
                            UIUtils.setVisibility(binding.layoutLiveLandscape, !isVisible)
                            binding.liveMonitorView.showCodeRate(!isVisible)
                            if (binding.liveMonitorViewDown.isVisible) {
                                binding.liveMonitorViewDown.showCodeRate(!isVisible)
                            } else {
                                binding.liveMonitorViewDown.showCodeRate(false)
                            }
                            if (!isVisible) {
                                mLiveAutoHide.start()
                            } else {
                                mLiveAutoHide.stop()
                            }
                            mLivePlayer.refreshCodeRate()
                            mLivePlayerDown.refreshCodeRate()
                        } else {
                            // Outside landscape, the upper monitor's code-rate state decides the
                            // new state for both monitors.
                            dualLiveMuzzleController.changeMuzzleVisible()
                            val isVisible = binding.liveMonitorView.isCodeRateVisible()
                            binding.liveMonitorView.showCodeRate(!isVisible)
                            binding.liveMonitorViewDown.showCodeRate(!isVisible)
                            mLivePlayer.refreshCodeRate()
                            mLivePlayerDown.refreshCodeRate()
                            if (!isVisible) {
                                mLiveAutoHide.start()
                            } else {
                                mLiveAutoHide.stop()
                            }
                        }
                    }

                    override fun onMonitorFling(e1: MotionEvent, e2: MotionEvent): Boolean {
                        // While the landscape muzzle is active, flings are consumed without moving
                        // anything; otherwise the gesture controller handles them.
                        if (!dualLiveMuzzleController.isLandscapeMuzzle()) {
                            return mLiveGesture.handlerFling(e1, e2)
                        }
                        return true
                    }
                })
            }
        }
        // Applies the landscape layout on every landscape pass, including the first.
        mOverlayHelper!!.landscape()
    }

    fun refreshPeopleTrack() {
        mLiveTrack.initData()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        refreshPage()
    }

    override fun onRestart() {
        super.onRestart()
        refreshPage()
    }

    /**
     * Restarts only players that were released, which onPause does, then re-applies default audio
     * and rechecks talkback, tracking and signal.
     */
    private fun refreshPage() {
        if (mLivePlayer.isRelease()) {
            mLivePlayer.refresh()
        }
        if (LocalConfig.defaultLiveVoice) {
            mLiveAudio.openAudio(true)
        }
        refreshSpeak()
        if (mLivePlayerDown.isRelease()) {
            mLivePlayerDown.refresh()
        }
        refreshPeopleTrack()
        mDualLiveSignal.initData()
    }

    protected open fun refreshSpeak() {
        // Talkback is re-initialised only when the mode changes. Full duplex to half duplex
        // initialises mLiveSpeak, and half duplex to full duplex initialises the full-duplex
        // helper; each switch is reported through mLiveSpeak. An unchanged mode only refreshes the
        // icons.
        FullDuplexChecker(mDid, mCmdManager, mCmdHandler).check { isFullDuplex ->
            initSpeakImg(isFullDuplex)
            if (mIsFullDuplex && !isFullDuplex) { //全双工 -> 对讲
                mLiveSpeak.init()
                mLiveSpeak.switchToFullDuplex(false)
            } else if (!mIsFullDuplex && isFullDuplex) { // 对讲 -> 全双工
                mLiveSpeakFullDuplex.init()
                mLiveSpeak.switchToFullDuplex(true)
            }
            mIsFullDuplex = isFullDuplex
        }
    }


    //联动云台指令
    fun sendLinkageCmd(xDegree: Int, yDegree: Int) {
        // In landscape, an active muzzle drag is finished before the command is sent.
        mOverlayHelper?.let {
            if (it.isLandscape()) {
                it.muzzleDragFinish()
            }
        }
        val cmdLinkage = CmdLinkage(mCmdManager)
        // The target degrees are wrapped in the device's XML linkage command, the muzzle is hidden
        // at once, and the outcome is shown only as a toast.
        val linkageCmd = PutXMLString.putLinkageGotoLocal(xDegree, yDegree)
        dualLiveMuzzleController.hide()
        cmdLinkage.setLinkageGoto(mDid, linkageCmd, object : CmdSaveCallback(mCmdHandler) {
            override fun onTimeOut() {
                showToast(R.string.request_timeout)
            }

            override fun onSaveSuccess(status: RESPONSESTATUS, intent: Intent) {
                showToast(R.string.set_success)
            }

            override fun onSaveFailure(status: RESPONSESTATUS?, intent: Intent?) {
                showToast(R.string.set_failed)
            }
        })
    }

    fun record() {
        // Recording starts through the permission check in mLiveRecord.
        mLiveRecord.checkPermissions()
    }

    fun setRecordSelected(isSelect: Boolean) {
        // Updates the record item in the function bar, found by the "tag_record" tag.
        mLiveFunc.setItemSel("tag_record", isSelect)
    }


    companion object {
        /**
         * Request code matched in onActivityResult for the settings page.
         */
        const val REQUEST_EDIT_PAGE = 123
    }
}
