/*
 * Lets the user edit a camera's on-screen display (OSD) name text, turn the name and time overlays
 * on or off, and drag both over a live preview, then writes the result back to the device.
 * initData starts the stream and asks for device capabilities. The capability result picks either
 * the multi-line or the single OSD read, and either reply fills the views through setViewOsd.
 * Positions move between the device's 0..X_MAX by 0..Y_MAX space and preview pixels through
 * mLayoutWidth and mLayoutHeight, so those must be set before any conversion. saveOSD converts the
 * views back into device coordinates and sends XML on the same path that was read.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.welteren.gcd10000.core.global.DevicesManage
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityOsdNameBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.closeLoad
import com.velleno.hiai.kotlin.base.closeRefresh
import com.velleno.hiai.kotlin.base.textChanged
import com.velleno.hiai.kotlin.viewmodels.AddDeviceViewModel
import com.velleno.hiai.kotlin.viewmodels.OSDNameViewModel
import com.velleno.hiai.live.IAVListenerWrapper
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.xmlconfig.MultiLineOSD
import com.velleno.hiai.model.xmlconfig.OSD
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.TimeUtils
import com.velleno.hiai.utils.UIUtils
import com.velleno.hiai.view.MoveTextView

class OSDNameActivity : BaseCompatActivity<OSDNameViewModel>() {
    /**
     * Device id from the "did" intent extra; the !! throws if the extra is missing.
     */
    val did by lazy { intent.getStringExtra("did")!! }
    val dev: DeviceInfo by lazy { FList.getInstance().getDeviceInfoById(did) }
    private var isTextTouch: Boolean = false
    /**
     * Width/height ratio of the video stream; stays 0 until the first frame-size callback.
     */
    private var liveXYRatio = 0f
    val binding: ActivityOsdNameBinding by lazy { ActivityOsdNameBinding.inflate(layoutInflater) }
    /**
     * Single-line model being edited; in multi-line mode it is built from the first OSD line.
     */
    private var mOsd: OSD? = null
    /**
     * Pixel size of the preview area, the basis for every screen/device coordinate conversion.
     */
    private var mLayoutWidth = 0
    private var mLayoutHeight = 0
    /**
     * Chooses the multi-line read/write path over the single OSD one, set from device
     * capabilities.
     */
    private var multiOsd = false
    private var mMultiOSD: MultiLineOSD? = null

    /**
     * Resizes the preview to the stream's aspect ratio; it unregisters itself first, so it reacts
     * to the first reported size only.
     */
    private val listener = object : IAVListenerWrapper() {
        override fun updateMonitorSize(width: Int, height: Int) {
            DevicesManage.getInstance().unregAVListener(did, 10000, this)
            // For example, 1920x1080 gives about 1.778, and a 1080 px wide preview then becomes
            // 607 px high.
            val ratio = width / height.toFloat()
            if (liveXYRatio == ratio) return
            liveXYRatio = ratio
            // Layout params are changed on the UI thread, since this callback's thread is not the
            // main one by guarantee.
            runOnUiThread {
                val params: ConstraintLayout.LayoutParams =
                    binding.rlMonitorContent.layoutParams as ConstraintLayout.LayoutParams
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = (binding.rlMonitorContent.width / liveXYRatio).toInt()
                binding.rlMonitorContent.layoutParams = params
                mLayoutHeight = params.height
                // Drag limits follow the new height so the labels cannot be dragged below the
                // video.
                binding.tvOsdName.bottomLimit = mLayoutHeight
                binding.tvOsdTime.bottomLimit = mLayoutHeight
                // Device coordinates stay the same while the pixel height changed, so both labels
                // are placed again.
                mOsd?.let {
                    initOSDNameLocation(it.displayName.posX, it.displayName.posY)
                    initOSDTimeLocation(it.displayTime.posX, it.displayTime.posY)
                }
                updateOSD()
            }
        }
    }

    override fun getLayoutView(): View = binding.root

    override fun getAction(): Array<String> {
        return AddDeviceViewModel.ACTIONS
    }

    /**
     * The loading dialog stays up until one of the OSD observers dismisses it.
     */
    override fun initData() {
        openStream()
        showCommonDialog()
        viewModel.getDeviceCap(did)
    }

    override fun initListener() {
        binding.ivBack.click { finish() }
        binding.srl.closeRefresh()
        binding.srl.closeLoad()
        binding.ivClear.click {
            binding.etOsd.text.clear()
        }

        // Sets a first preview height from the device space's ratio once the width is known; a
        // 1080 px width gives 1080*575/703 = 883 px.
        binding.rlMonitorContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so this sizing runs a single time and later layouts keep the
                // stream-based height.
                binding.rlMonitorContent.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val params = binding.rlMonitorContent.layoutParams as ConstraintLayout.LayoutParams
                params.height = binding.rlMonitorContent.width * Y_MAX / X_MAX
                binding.rlMonitorContent.layoutParams = params
                mLayoutWidth = binding.rlMonitorContent.width
                mLayoutHeight = params.height
                binding.tvOsdName.bottomLimit = mLayoutHeight
                binding.tvOsdName.rightLimit = mLayoutWidth
                binding.tvOsdTime.bottomLimit = mLayoutHeight
                binding.tvOsdTime.rightLimit = mLayoutWidth
            }
        })

        binding.tvSave.click { saveOSD() }
        // The switches only change preview visibility; saveOSD reads their state when saving.
        binding.switchOsdNameEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            UIUtils.setVisible(binding.tvOsdName, isChecked)
        }
        binding.switchOsdTimeEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            UIUtils.setVisible(binding.tvOsdTime, isChecked)
        }

        val onTouchCallback: MoveTextView.OnTouchCallback = MoveTextView.OnTouchCallback {
            isTextTouch = it
        }
        binding.tvOsdName.setOnTouchCallback(onTouchCallback)
        binding.tvOsdTime.setOnTouchCallback(onTouchCallback)

        // These flags record dragging, so saveOSD rewrites only moved labels and unmoved ones keep
        // their exact device coordinates without pixel rounding loss.
        binding.tvOsdName.setOnMoveCallback {
            isOSDNamePositionChanged = it
        }
        binding.tvOsdTime.setOnMoveCallback {
            isOSDTimePositionChanged = it
        }
    }

    private var isOSDNamePositionChanged = false
    private var isOSDTimePositionChanged = false

    override fun appObserver() {
        // Capabilities decide whether OSD is read as a multi-line list or as a single OSD.
        viewModel.deviceCapState.observe(this) {
            if (it?.multiOsd == true) {
                multiOsd = true;
                viewModel.getMultiOSD(did)
            } else {
                multiOsd = false
                viewModel.getOSD(did)
            }
        }
        // The first list entry is copied into an OSD model so the same edit views serve both
        // formats; other entries stay in mMultiOSD untouched.
        viewModel.multiOsdState.observe(this) {
            dismissCommonDialog()
            mMultiOSD = it;
            if (mMultiOSD == null) return@observe
            val name = it.OSDList.get(0)
            val osd = OSD()
            val displayName = OSD.DisplayName()
            displayName.name = name.Text
            displayName.posX = name.x
            displayName.posY = name.y
            displayName.enable = name.Enable
            osd.displayName = displayName
            val displayTime = OSD.DisplayTime()
            displayTime.enable = it.DisplayTime.Enable
            displayTime.posX = it.DisplayTime.PosX
            displayTime.posY = it.DisplayTime.PosY
            osd.displayTime = displayTime
            mOsd = osd
            setViewOsd()
        }
        // The views are filled only when both the name and time parts came back.
        viewModel.osdState.observe(this) {
            dismissCommonDialog()
            mOsd = it
            if (mOsd != null && mOsd?.displayName != null && mOsd?.displayTime != null) setViewOsd()
        }
        // Each tick of the timer started in setViewOsd refreshes the preview time label.
        viewModel.timeState.observe(this) {
            binding.tvOsdTime.text = TimeUtils.getCurrentTimeStr()
        }
        viewModel.putOsdState.observe(this) {
            dismissCommonDialog()
            showToast(if (it) R.string.modify_suc else R.string.modify_fail)
        }
    }

    /**
     * Loads the model into the editor, switches and labels, places the labels, and starts the
     * clock; typing in the editor mirrors into the name label.
     */
    private fun setViewOsd() {
        mOsd?.let {
            binding.etOsd.setText(it.displayName.name)
            binding.tvOsdName.text = it.displayName.name
            binding.etOsd.textChanged { binding.tvOsdName.text = it }
            binding.switchOsdNameEnable.isChecked = it.displayName.enable
            binding.switchOsdTimeEnable.isChecked = it.displayTime.enable
            initOSDNameLocation(it.displayName.posX, it.displayName.posY)
            initOSDTimeLocation(it.displayTime.posX, it.displayTime.posY)
            updateOSD()
            viewModel.startTime()
        }
    }

    /**
     * Starts playback on CHANNEL and registers for frame-size reports; onDestroy unregisters with
     * the same id and 10000 argument.
     */
    private fun openStream() {
        binding.osdMonitor.setDID(did)
        DeviceUtils.startPlay(binding.osdMonitor, CHANNEL)
        DevicesManage.getInstance().regAVListener(did, 10000, listener)
    }

    /**
     * Stops the size listener, closes the video and cancels the clock before the base teardown.
     */
    override fun onDestroy() {
        DevicesManage.getInstance().unregAVListener(did, 10000, listener)
        DeviceUtils.closeSingleVideo(binding.osdMonitor, 10000, dev.isOpenMask)
        viewModel.timeJob?.cancel()
        super.onDestroy()
    }

    /**
     * Rejects a blank name with a toast, and returns silently when no OSD was loaded.
     */
    private fun saveOSD() {
        val osdNameValue = binding.etOsd.text.toString().trim()
        if (TextUtils.isEmpty(osdNameValue)) {
            showToast(getString(R.string.osd_not_empty))
            return
        }
        val osd = mOsd ?: return
        if (null != osd.displayName) {
            osd.displayName.name = osdNameValue
            osd.displayName.enable = binding.switchOsdNameEnable.isChecked
            // Left/top pixels map to device units; l=540 in a 1080 px width gives 540*703/1080 =
            // 351.
            if (isOSDNamePositionChanged) {
                osd.displayName.posX = getXValueOnMonitor(binding.tvOsdName.l)
                osd.displayName.posY = getYValueOnMonitor(binding.tvOsdName.t)
                // A label ending within MIN_OFFSET pixels of the right or bottom edge snaps to the
                // device maximum, so edge placement is not lost to rounding.
                if (mLayoutWidth - binding.tvOsdName.right < MIN_OFFSET) {
                    osd.displayName.posX = X_MAX
                }
                if (mLayoutHeight - binding.tvOsdName.bottom < MIN_OFFSET) {
                    osd.displayName.posY = Y_MAX
                }
            }
        }
        if (null != osd.displayTime) {
            osd.displayTime.enable = binding.switchOsdTimeEnable.isChecked
            if (isOSDTimePositionChanged) {
                osd.displayTime.posX = getXValueOnMonitor(binding.tvOsdTime.l)
                osd.displayTime.posY = getYValueOnMonitor(binding.tvOsdTime.t)
                if (mLayoutWidth - binding.tvOsdTime.right < MIN_OFFSET) {
                    osd.displayTime.posX = X_MAX
                }
                if (mLayoutHeight - binding.tvOsdTime.bottom < MIN_OFFSET) {
                    osd.displayTime.posY = Y_MAX
                }
            }
        }
        showCommonDialog()
        // In multi-line mode the edits are copied back into the held list and the whole list is
        // sent.
        if (multiOsd) {
            val timeBean = MultiLineOSD.DisplayTimeBean()
            timeBean.Enable = osd.displayTime.enable
            timeBean.PosX = osd.displayTime.posX
            timeBean.PosY = osd.displayTime.posY
            mMultiOSD!!.DisplayTime = timeBean
            // The first line is edited in place, so the other lines and each line's ID are written
            // back as read.
            val nameBean = mMultiOSD!!.OSDList[0]
            nameBean.Enable = osd.displayName.enable
            nameBean.x = osd.displayName.posX
            nameBean.y = osd.displayName.posY
            nameBean.Text = osd.displayName.name
            val xml = PutXMLString.getMultiOSD(mMultiOSD)
            viewModel.putMultiOSD(did, xml)
            return;
        }
        // Single-OSD path: the edited model itself is serialized.
        val xml = PutXMLString.getOsdXml(osd)
        viewModel.putOSD(did, xml)
    }

    /**
     * Measuring with UNSPECIFIED gives the label's natural size for its current text, used to set
     * its right and bottom edges.
     */
    private fun initOSDNameLocation(x: Int, y: Int) {
        val size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.tvOsdName.measure(size, size)
        binding.tvOsdName.l = getXValueOnScreen(x)
        binding.tvOsdName.r = binding.tvOsdName.l + binding.tvOsdName.measuredWidth
        binding.tvOsdName.t = getYValueOnScreen(y)
        binding.tvOsdName.b = binding.tvOsdName.t + binding.tvOsdName.measuredHeight
    }

    /**
     * Unlike the name label, this is not measured first and uses the last measured size; it is
     * clamped so the box ends inside the preview.
     */
    private fun initOSDTimeLocation(x: Int, y: Int) {
        binding.tvOsdTime.l = getXValueOnScreen(x)
        binding.tvOsdTime.r = binding.tvOsdTime.l + binding.tvOsdTime.measuredWidth
        if (binding.tvOsdTime.r > mLayoutWidth) {
            binding.tvOsdTime.r = mLayoutWidth
            binding.tvOsdTime.l = mLayoutWidth - binding.tvOsdTime.measuredWidth
        }
        binding.tvOsdTime.t = getYValueOnScreen(y)
        binding.tvOsdTime.b = binding.tvOsdTime.t + binding.tvOsdTime.measuredHeight
        if (binding.tvOsdTime.b > mLayoutHeight) {
            binding.tvOsdTime.b = mLayoutHeight
            binding.tvOsdTime.t = mLayoutHeight - binding.tvOsdTime.measuredHeight
        }
    }

    /**
     * Integer division truncates: x=351 at 1080 px gives 539, so a round trip can shift by a
     * pixel.
     */
    private fun getXValueOnScreen(x: Int): Int {
        return x * mLayoutWidth / X_MAX
    }

    private fun getYValueOnScreen(y: Int): Int {
        return y * mLayoutHeight / Y_MAX
    }

    private fun getXValueOnMonitor(x: Int): Int {
        return x * X_MAX / mLayoutWidth
    }

    private fun getYValueOnMonitor(y: Int): Int {
        return y * Y_MAX / mLayoutHeight
    }

    /**
     * Applies visibility and the stored l/t positions as margins on the UI thread.
     */
    private fun updateOSD() {
        runOnUiThread {
            UIUtils.setVisible(binding.tvOsdName, binding.switchOsdNameEnable.isChecked)
            UIUtils.setVisible(binding.tvOsdTime, binding.switchOsdTimeEnable.isChecked)
            updateLocation(binding.tvOsdName)
            updateLocation(binding.tvOsdTime)
        }
    }

    /**
     * Margins are clamped to keep the label inside the preview; l=1000, width 200, layout 1080
     * gives leftMargin 880, while l itself stays unchanged.
     */
    private fun updateLocation(osdText: MoveTextView) {
        val params = osdText.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = osdText.l
        params.topMargin = osdText.t
        if (osdText.l + osdText.measuredWidth > mLayoutWidth) {
            params.leftMargin = mLayoutWidth - osdText.measuredWidth
        }
        if (osdText.t + osdText.measuredHeight > mLayoutHeight) {
            params.topMargin = mLayoutHeight - osdText.measuredHeight
        }
        osdText.layoutParams = params
    }

    companion object {
        const val TAG = "OSDNameActivity"
        /**
         * Video channel passed to the player when the preview starts.
         */
        const val CHANNEL = 1
        // Largest OSD coordinates in the device's coordinate space
        private const val X_MAX = 703
        private const val Y_MAX = 575
        /**
         * Distance in pixels from the right or bottom edge within which a saved position snaps to
         * the maximum.
         */
        private const val MIN_OFFSET = 2
    }

    override fun providerVMClass() = OSDNameViewModel::class.java
}
