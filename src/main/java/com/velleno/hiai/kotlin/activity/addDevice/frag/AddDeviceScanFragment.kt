/*
 * Runs a QR scanner for adding a device, fed by the camera or by an image picked from the album.
 * initView registers two result launchers, limits recognition to QR codes and requests camera
 * permission, and startScan then opens the camera. initListener wires the album, torch and back
 * buttons and attaches the scan listener. Every recognised result goes through onScanSuccess,
 * which decodes it with QrRegexUtil and then either passes a Bundle to the inherited callback,
 * opens another activity, or resumes scanning. The flags isPaused, isScanning and isFirstStart are
 * shared by the lifecycle methods and the listener, so the camera is closed in onPause and
 * reopened in onResume.
 */
package com.velleno.hiai.kotlin.activity.addDevice.frag

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.alipay.android.phone.scancode.export.adapter.MPRecognizeType
import com.alipay.android.phone.scancode.export.adapter.MPScanError
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.alipay.android.phone.scancode.export.adapter.MPScanner
import com.alipay.android.phone.scancode.export.listener.MPScanListener
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.velleno.hiai.R
import com.velleno.hiai.databinding.FragmentAddDeviceScanBinding
import com.velleno.hiai.activity.ReceiveShareActivity
import com.velleno.hiai.activity.TmpPwdByQRCodeActivity
import com.velleno.hiai.dialog.TipsSuspensionDialog
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.utils.PermissionUtil
import com.velleno.hiai.kotlin.utils.QrRegexUtil
import com.velleno.hiai.utils.PermissionUtils
import com.velleno.hiai.view.scan.utils.Utils

import kotlinx.coroutines.runBlocking

//扫码添加设备
class AddDeviceScanFragment : BaseDeviceFragment() {

    /**
     * Computed once by initScanRect from the scan view and surface size, then reapplied as the
     * scan region on each later start.
     */
    private var scanRect: Rect? = null

    /**
     * Handed to PermissionUtil for the permission flow; whatever its result is, requestCamera runs
     * again.
     */
    private var mCameraLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Album picker; the returned content URI is decoded off the UI thread by scanFromUri.
     */
    private var mPhotoLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Lazy, so the scanner is built on first access rather than when the fragment object is
     * created.
     */
    private val mpScanner: MPScanner by lazy { MPScanner(context) }

    /**
     * Stays true until the first stopScan, so the first onResume does not open the camera; that
     * first start comes from requestCamera.
     */
    private var isFirstStart = true
    private var isPaused = false // 标识Fragment是否处于暂停状态
    /**
     * True only after an open or start call succeeds, until the next stop or failure; onPause
     * checks it so that it never closes a camera that did not open.
     */
    private var isScanning = false

    /**
     * Lazy, so getLayoutView, the listener and the click handlers all share one inflated view
     * tree.
     */
    private val binding by lazy { FragmentAddDeviceScanBinding.inflate(layoutInflater) }

    private val mpScanListener: MPScanListener = object : MPScanListener {
        override fun onConfiguration() {
            // Points the scanner's preview output at the surface view of this layout.
            mpScanner.displayView = binding.surfaceView
        }

        override fun onStart() {
            if (!isPaused) {
                activity?.runOnUiThread {
                    // Checked again inside the posted block because the activity can finish
                    // between posting and running.
                    if (activity == null || activity?.isFinishing == true) return@runOnUiThread
                    initScanRect()
                    binding.scanView.onStartScan()
                }
            }
        }

        override fun onSuccess(mpScanResult: MPScanResult) {
            // Beeps right away; onScanSuccess does its own switch to the UI thread.
            mpScanner.beep()
            onScanSuccess(mpScanResult)
        }

        override fun onError(error: MPScanError) {
            if (!isPaused) {
                activity?.runOnUiThread { showToast(R.string.camera_error) }
            }
        }
    }

    /**
     * Kept as a field so the fast path and the permission result can dismiss the same dialog.
     */
    var tipsDialog: TipsSuspensionDialog? = null

    override fun initView() {
        // A cancelled picker returns no data URI, which shows the failure toast.
        mPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let {
                scanFromUri(it)
            } ?: run {
                showToast(R.string.qr_code_failed)
            }
        }

        mCameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestCamera()
        }
        mpScanner.setRecognizeType(MPRecognizeType.QR_CODE)
        requestCamera()
    }

    private fun requestCamera() {
        // Fast path: permission is already held, so any earlier tip dialog is closed and the
        // camera opens at once.
        if (PermissionUtils.hasCameraPermission(activity)) {
            tipsDialog?.dismiss()
            startScan()
            return
        }
        // Without an attached context the dialog can't be built, so nothing is requested.
        context?:return
        tipsDialog = TipsSuspensionDialog(requireContext(), R.string.face_set_camera, R.string.link_permission_camera_content).apply { 
            show() 
        }
        // The tip dialog stays up while the request is pending; a denial closes the page through
        // finish.
        PermissionUtil(this).requestPermissions(
            getString(R.string.permission_detail5),
            arrayOf(Manifest.permission.CAMERA),
            mCameraLauncher
        ) { granted ->
            tipsDialog?.dismiss()
            if (granted)
                startScan()
            else finish()
        }

    }

    override fun initListener() {
        binding.scanView.findViewById<View>(R.id.tv_album).jumpClick {
            //打开相册
            val photo = Intent(Intent.ACTION_GET_CONTENT)
            // The image MIME type lets any content provider return one picture.
            photo.type = "image/*"
            mPhotoLauncher?.launch(photo)
        }
        binding.scanView.findViewById<View>(R.id.torch).click {
            mpScanner.switchTorch()
        }
        binding.scanView.findViewById<View>(R.id.back).click { finish() }

        mpScanner.mpScanListener = mpScanListener
    }

    override fun getLayoutView(): View = binding.root

    private fun startScan() {
        try { // 调用扫码开始
            // On an exception the error is logged and isScanning stays false, so onPause will not
            // try to close the camera.
            mpScanner.openCameraAndStartScan()
            isScanning = true
        } catch (e: Exception) {
            isScanning = false
            LoggerFactory.getTraceLogger().error("TAG", "startScan: Exception " + e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        if (isScanning) stopScan()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Reopens the camera only after an earlier onPause has stopped it.
        if (!isFirstStart) startScan()
    }

    private fun stopScan() {
        mpScanner.closeCameraAndStopScan() // 非识别闲置时释放
        // Stops the scan view's scanning state along with the camera.
        binding.scanView.onStopScan()
        isScanning = false
        // The first stop clears the flag, so every later onResume reopens the camera.
        if(isFirstStart) isFirstStart = false
    }

    override fun onDestroy() {
        // Unregisters both launchers before the base teardown.
        mPhotoLauncher?.unregister()
        mCameraLauncher?.unregister()

        super.onDestroy()
    }

    private fun initScanRect() {
        if (null == scanRect) {
            val scanRect = binding.scanView.getScanRect(mpScanner.camera, binding.surfaceView.width, binding.surfaceView.height)
            this.scanRect = scanRect
            val cropWidth = binding.scanView.cropWidth
            LoggerFactory.getTraceLogger().debug("TAG", "cropWidth: $cropWidth")
            // Zooms the preview around its centre. With a 1080 px display and cropWidth 900, scale
            // is 1.2; with cropWidth 600 it is 1.8, clamped to 1.5; with cropWidth 1200 it is 0.9,
            // raised to 1.
            if (cropWidth > 0f) {
                val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context?.display
                } else {
                    activity?.getSystemService(Context.WINDOW_SERVICE)?.let {
                        (it as? WindowManager)?.defaultDisplay
                    }
                }
                // Falls back to 200 when no display can be obtained.
                val w: Float = (display?.width ?: 200).toFloat()
                val h: Float = (display?.height ?: 200).toFloat()
                var scale = w / cropWidth
                if (scale < 1) {
                    scale = 1f
                }
                if (scale > 1.5) {
                    scale = 1.5f
                }
                LoggerFactory.getTraceLogger().debug("TAG", "previewScale: $scale")
                val matrix = Matrix()
                matrix.setScale(scale, scale, w / 2, h / 2)
                binding.surfaceView.setTransform(matrix)
            }
        }
        // Runs on every onStart, so the cached rect is applied again even when it is not
        // recomputed.
        mpScanner.setScanRegion(scanRect)
    }

    /**
     * Puts did and qrCode in the bundle; onV1 passes the same string for both.
     */
    internal fun v1Code(qrcode: String, did: String) {
        val bundle = Bundle().apply {
            putString("did", did)
            putString("qrCode", qrcode)
        }
        callback?.invoke(3, bundle)
    }

    internal fun v3Code(qrCode: String, did: String, deviceType: String, networkType: Int) {
        // Only these device types go on; any other type shows a message and restarts scanning,
        // with no callback.
        when (deviceType) {
            "I1", "I2", "A1", "A2", "A3", "A4", "A5" -> Unit
            else -> {
                showToast(R.string.qr_code_failed)
                reStartScan()
                return
            }
        }
        // networkType 4 takes the v1Code path, which also passes the did; any other value sends
        // only qrCode, with code 2.
        if (networkType == 4) v1Code(qrCode, did)
        else {
            val bundle = Bundle().apply {
                putString("qrCode", qrCode)
            }
            callback?.invoke(2, bundle)
        }
    }

    /**
     * Calls the scanner's startScan rather than openCameraAndStartScan, so recognition resumes
     * after a rejected or failed code.
     */
    internal fun reStartScan() {
        try {
            mpScanner.startScan()
            isScanning = true
        } catch (e: Exception) {
            isScanning = false
            LoggerFactory.getTraceLogger().error("TAG", "startScan: Exception " + e.message)
        }
    }

    private fun onScanSuccess(result: MPScanResult?) {
        activity?.runOnUiThread { // 回到主线程处理识别结果
            // A null result, which scanFromBitmap can return, restarts scanning.
            if (result == null) {
                reStartScan()
            } else {
                val qrCode = result.text
                log("qrCode:$qrCode")
                if (!TextUtils.isEmpty(qrCode)) {
                    // Each decoded format goes to its own override: onV1, onV2 and onV3 reach the
                    // callback, onV4 and onV5 open other activities, and onFailed resumes
                    // scanning.
                    QrRegexUtil().decode(
                        qrCode,
                        object : QrRegexUtil.OnQrCodeCallback() {
                            override fun onFailed() {
                                super.onFailed()
                                reStartScan()
                            }

                            override fun onV1(qrCode: String) {
                                super.onV1(qrCode)
                                qrCode ?: return
                                v1Code(qrCode, qrCode)
                            }

                            override fun onV2(qrCode: String, did: String, iccid: String) {
                                super.onV2(qrCode, did, iccid)
                                v1Code(qrCode!!, did!!)
                            }

                            override fun onV3(qrCode: String,
                                did: String,
                                deviceType: String,
                                networkType: Int,
                                iccid: String) {
                                super.onV3(qrCode, did, deviceType, networkType, iccid)
                                v3Code(qrCode!!, did!!, deviceType!!, networkType)
                            }

                            override fun onV4(qrCode: String, sec: String) {
                                // Only the sec value is passed to the next screen.
                                startActivity(Intent(activity, TmpPwdByQRCodeActivity::class.java)
                                    .putExtra("sec", sec))
                            }

                            override fun onV5(qrCode: String,
                                account: String?,
                                inviteCode: String?,
                                did: String?,
                                appName: String?,
                                appKind: String?,
                                share: String?) {
                                startActivity(Intent(activity, ReceiveShareActivity::class.java).apply {
                                    // The full scanned text is sent as content, with main set to
                                    // true.
                                    putExtra("content", qrCode)
                                    putExtra("main", true)
                                })
                            }

                        })
                }
            }
        }
    }

    private fun scanFromUri(photoUri: Uri) {
        // The image is decoded on a background thread; onScanSuccess then posts the result back
        // to the UI thread.
        val act = activity
        Thread {
            runBlocking {
                // The activity is captured before the thread starts, and the bitmap is loaded and
                // scanned on this worker thread.
                val result = mpScanner.scanFromBitmap(Utils.uri2Bitmap(act, photoUri))
                onScanSuccess(result)
            }
        }.start()
    }
}
