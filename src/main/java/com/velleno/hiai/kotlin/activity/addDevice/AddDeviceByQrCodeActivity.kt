/*
 * Displays a QR code built from the "qrStr" extra and lets the user move on to the connect screen.
 * The code is drawn twice, as a small image and as an enlarged overlay, at full window brightness
 * with the screen kept on. A wake lock is taken in onResume and released in onPause and onDestroy,
 * and onDestroy also clears the brightness override. The Next button forwards qrKey and ipPort
 * unchanged to AddDeviceByQrCodeConnectActivity.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAddDeviceByQrCodeBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.dialog.QrCodeNotTipsWindow
import com.velleno.hiai.utils.QrCodeUtils

class AddDeviceByQrCodeActivity : BaseKtActivity() {
    /**
     * Read once from the intent; a null or empty value makes setUpView finish the activity.
     */
    private val qrStr: String? by lazy { intent.getStringExtra("qrStr") }
    private val qrKey: String? by lazy { intent.getStringExtra("qrKey") }
    /**
     * Defaults to 0 when the extra is absent and is passed on as is.
     */
    private val ipPort: Int by lazy { intent.getIntExtra("ipPort", 0) }
    private var wakeLock: WakeLock? = null

    /**
     * Gates both dispatchTouchEvent and the choice of branch in scale.
     */
    private var mScale: Boolean = false

    val binding: ActivityAddDeviceByQrCodeBinding by lazy {
        ActivityAddDeviceByQrCodeBinding.inflate(layoutInflater)
    }

    override fun getLayoutView(): View = binding.root

    override fun setUpView() {
        // 1.0f is full brightness; onDestroy later passes -1.0f, which the window treats as no
        // override.
        setWindowBrightness(this, 1.0f)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // This check runs after the brightness and keep-screen-on flag are set, so an early finish
        // still passes through onDestroy's reset.
        if (TextUtils.isEmpty(qrStr)) {
            finish()
            return
        }

        val mDisplaySM = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(mDisplaySM)
        // One 1000x1000 bitmap is shared by both image views, which scale it to their own size.
        val bitmap = QrCodeUtils.generateBitmap(qrStr, 1000, 1000)

        // The overlay image is a square whose side is half the screen height, e.g. a 2400 px tall
        // display gives 1200 x 1200.
        val w = mDisplaySM.heightPixels / 2
        var para: LayoutParams = binding.imgScale.layoutParams
        para.run {
            width = w
            height = w
        }
        binding.imgScale.layoutParams = para
        binding.imgScale.setImageBitmap(bitmap)
        binding.qrScanQr.setImageBitmap(bitmap)
        Glide.with(this).load(R.drawable.qr_can).into(binding.qrScanAnim)
    }

    override fun setUpListeners() {
        binding.ivBack.click {
            finish()
        }

        // The small code opens the enlarged overlay, and tapping the overlay hides it again.
        binding.qrScanQr.click {
            binding.rlScale.visibility = View.VISIBLE
        }

        binding.rlScale.click {
            binding.rlScale.visibility = View.GONE
        }

        binding.tvNotTips.setOnClickListener {
            QrCodeNotTipsWindow(this, false)
                .showAsDropDown(binding.root)
        }

        binding.devQrNext.jumpClick {
            // qrKey may be null here and is forwarded without a check.
            val intent = Intent(mContext, AddDeviceByQrCodeConnectActivity::class.java).apply {
                putExtra("qrKey", qrKey)
                putExtra("ipPort", ipPort)
            }
            startActivity(intent)
        }
    }

    override fun onResume() {
        acquireWakeLock()
        super.onResume()
    }

    override fun onPause() {
        releaseWakeLock()
        super.onPause()
    }

    private fun setWindowBrightness(activity: Activity, brightness: Float) {
        val window: Window = activity.window
        val lp: WindowManager.LayoutParams = window.attributes
        // Assigning attributes back to the window is what applies the new value.
        lp.screenBrightness = brightness // 0 - 1.0f
        window.attributes = lp
    }

    override fun onDestroy() {
        // Release comes before the brightness reset and super.onDestroy, in case a lock is still
        // stored.
        releaseWakeLock()
        setWindowBrightness(this, -1.0f)
        super.onDestroy()
    }

    private fun acquireWakeLock() {
        // At most one lock is stored; it is acquired without a timeout, so it stays held until
        // releaseWakeLock.
        if (null == wakeLock) {
            val pm: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock =
                pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                    javaClass.canonicalName)
            wakeLock?.acquire()
        }
    }

    private fun releaseWakeLock() {
        if (null != wakeLock) {
            // The field is cleared only when the lock is held, so a stored lock that is not held
            // stays stored and acquireWakeLock will not create another.
            if (wakeLock!!.isHeld()) {
                wakeLock!!.release()
                wakeLock = null
            }
        }
    }

    /**
     * Runs scaleX, scaleY and translationY together over 300 ms; with mScale true the bottom
     * layouts hide at once, otherwise they reappear when the translation ends, unless mScale was
     * set meanwhile.
     */
    private fun scale(
        image: ImageView,
        scaleStart: Float,
        scaleEnd: Float,
        translationStart: Float,
        translationEnd: Float,
    ) {
        val animatorX = ObjectAnimator.ofFloat(image, "scaleX", scaleStart, scaleEnd)
        val animatorY = ObjectAnimator.ofFloat(image, "scaleY", scaleStart, scaleEnd)
        val animatorT = ObjectAnimator.ofFloat(image, "translationY", translationStart, translationEnd)

        animatorX.setDuration(300).start()
        animatorY.setDuration(300).start()
        animatorT.setDuration(300).start()
        if (mScale) {
            show(false)
        } else {
            animatorT.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!mScale) {
                        show(true)
                    }
                }
            })
        }
    }

    private fun show(isVISIBLE: Boolean) {
        // INVISIBLE keeps the layouts' space, so the rest of the screen does not shift.
        binding.devQrNextBtnLayout.visibility = if (isVISIBLE) View.VISIBLE else View.INVISIBLE
        binding.addDeviceQrcodeScanLayout.visibility = if (isVISIBLE) View.VISIBLE else View.INVISIBLE
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While mScale is true the first touch is consumed, clears the flag and starts the shrink
        // back to 1f; later touches go through normal dispatch.
        if (mScale) {
            mScale = false
            val mDisplaySM = DisplayMetrics()
            val screenW = mDisplaySM.widthPixels
            val screenH = mDisplaySM.heightPixels
            scale(binding.qrScanQr, screenW / (screenH / 2F), 1f, 0f, 0f)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
