/*
 * Provides a base screen for editing a detection area drawn over a live video preview of one
 * device channel. The device id and channel come from the "did" and "mChannel" intent extras.
 * setUpView runs in a fixed order: it sizes the preview container, starts playback, adds the
 * subclass's overlay view, raises dialogMoveView above it and then lets the subclass load its
 * area. Subclasses supply the overlay and the clear, select-all and save actions. onDestroy
 * unregisters the preview's listener, closes its stream and resets its frame fields.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.view.View
import com.welteren.gcd10000.core.P2PInterface.IAVListener
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.databinding.ActivityBaseAiotAreaBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.closeRefresh
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.ScreenUtils

abstract class BaseAIOTAreaActivity : BaseKtActivity() {

    val binding: ActivityBaseAiotAreaBinding by lazy {
        ActivityBaseAiotAreaBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily on first access, so a missing "did" extra throws at that point rather than at
     * launch.
     */
    val mDid: String by lazy {
        intent.getStringExtra("did")!!
    }

    /**
     * Falls back to channel 1 when the extra is absent.
     */
    val mChannel: Int by lazy {
        intent.getIntExtra("mChannel", 1)
    }

    override fun getLayoutView(): View = binding.root

    override fun setUpListeners() {
        binding.srl.closeRefresh()
        binding.ivBack.click { finish() }
        binding.btnClearArea.click { clearArea() }
        binding.btnSelAllArea.click { selectAllArea() }
        binding.tvSave.click { saveArea() }
    }

    override fun setUpView() {
        initAreaSize()
        initMonitor()
        addAreaView()
        // Done after addAreaView, because the overlay is added later and would otherwise sit on
        // top of dialogMoveView.
        binding.dialogMoveView.bringToFront()
        initArea()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeVideo()
    }

    private fun closeVideo() {
        // The id and channel are read back from the preview view, so the stream closed is the one
        // it was started with.
        val did: String = binding.monitorAreaAiot.did
        val mchannel: Int = binding.monitorAreaAiot.mchannel
        DevicesManage.getInstance().unregAVListener(
            did,
            mchannel,
            binding.monitorAreaAiot as IAVListener
        )
        DevicesManage.getInstance().closeVideoStream(did, "" + mchannel)
        binding.monitorAreaAiot.m_height = 0
        binding.monitorAreaAiot.m_width = 0
        binding.monitorAreaAiot.m_yuvDatas = null
    }

    // Preview area keeps a 16:9 ratio of the screen width
    private fun initAreaSize() {
        val layoutParams = binding.layoutMonitorAreaAiot.layoutParams
        // Integer math rounds down, e.g. a 1080 px wide screen gives 1080 * 9 / 16 = 607 px.
        layoutParams.height = ScreenUtils.getScreenWidth(mContext) * 9 / 16
        binding.layoutMonitorAreaAiot.layoutParams = layoutParams
    }

    private fun initMonitor() {
        // The id must be set on the view before startPlay, since startPlay receives only the view
        // and the channel.
        binding.monitorAreaAiot.did = mDid
        DeviceUtils.startPlay(binding.monitorAreaAiot, mChannel)
    }

    private fun addAreaView() {
        val view = getAreaView()
        binding.layoutMonitorAreaAiot.addView(view)
    }

    protected abstract fun clearArea()

    protected abstract fun selectAllArea()

    protected abstract fun saveArea()

    protected abstract fun getAreaView(): View

    protected abstract fun initArea()
}
