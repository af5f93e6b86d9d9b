/*
 * Shows a device id and a QR code built from the "did" and "iccid" extras at 1000 by 1000 pixels;
 * a missing extra becomes an empty string.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.view.View
import com.velleno.hiai.databinding.ActivityZoomQrCodeBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.utils.QrCodeUtils
import kotlinx.coroutines.runBlocking

class QrCodeZoomActivity : BaseKtActivity() {
    val binding by lazy { ActivityZoomQrCodeBinding.inflate(layoutInflater) }

    private val did by lazy { intent.getStringExtra("did") ?: "" }

    private val iccid by lazy { intent.getStringExtra("iccid") ?: "" }
    override fun getLayoutView(): View {
        return binding.root
    }

    override fun setUpView() {
        binding.ivBack.click { finish() }

        binding.tvDid.text = did
        // runBlocking makes setUpView wait until getQrCode returns, and runOnUiThread puts the
        // bitmap on the main thread.
        runBlocking {
            val qrCode = QrCodeUtils.getQrCode(did, iccid, 1000, 1000)
            runOnUiThread {
                binding.ivQr.setImageBitmap(qrCode)
            }
        }

    }

    override fun setUpListeners() {
        binding.ivBack.click { finish() }
    }
}
