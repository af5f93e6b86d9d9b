/*
 * Asks the user to confirm, then sends reboot and factory-reset commands for a device through
 * CmdReboot. For a reboot, the device is looked up in FList and the dialog text depends on its
 * channel count. On confirm, the reboot command is sent. When the status code is not "0", P6S
 * devices show an error, while other devices fall back to remoteReboot and read its "result"
 * extra. A factory reset broadcasts "unSub" with the device id before sending its command. Results
 * are reported only as toasts.
 */
package com.velleno.hiai.kotlin.controller

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.kotlin.cmd.CmdReboot
import com.velleno.hiai.kotlin.constants.CmdConstant
import com.velleno.hiai.utils.CustomDialog
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.ToastUtil
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class RebootController(
  mContext: Context,
  mCmdManager: CmdManager,
  mCmdHandler: Handler,
) : BaseController(mContext, mCmdManager, mCmdHandler) {


  private val cmdReboot = CmdReboot(mCmdManager)

  fun reboot(did: String) {
    showRebootDialog(did)
  }

  private fun showRebootDialog(did: String) {
    // For an unknown did the method returns without showing any dialog or message.
    val deviceInfo = FList.getInstance().getDeviceInfoById(did) ?: return
    val customDialog = CustomDialog(mContext)
    customDialog.setTitle(mContext.getString(R.string.tips))
    // A device with more than one channel, for example 4, gets the NVR reboot text. A device with
    // 0 or 1 channel gets the single-device text.
    if (deviceInfo.channelSize > 1) {
      customDialog.setContent(mContext.getString(R.string.reboot_nvr_tips))
    } else {
      customDialog.setContent(mContext.getString(R.string.reboot_device_tips))
    }
    customDialog.setListener(object : CustomDialog.OnCustomDialogListener {
      override fun onConfirm(dialog: CustomDialog) {
        dialog.dismiss()

        // This callback is built with mCmdHandler, unlike the factory-reset callback, which uses
        // the no-argument constructor.
        cmdReboot.reboot(did, object : ResponseStatusCallback(mCmdHandler) {
          override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent): Boolean {
            // A status code of "0" means the reboot was accepted. Any other code leads to the
            // branch below.
            if ("0" == responseStatus.statusCode) {
              ToastUtil.showToast(mContext, mContext.getString(R.string.dev_reboot_success))
            } else {
              if (DIDUtils.isP6SDid(did)) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.dev_reboot_error))
              } else {
                // Non-P6S devices get a second attempt through remoteReboot. Its outcome is judged
                // from the intent extra, not from a status code.
                cmdReboot.remoteReboot(did, object : CmdCallback() {  //远程重启设备
                  override fun onSuccess(responseXml: String, intent: Intent): Boolean {
                    // Any result other than "ok", including a missing extra, counts as failure.
                    if ("ok" == intent.getStringExtra(CmdConstant.ARG_RESULT)) {
                      ToastUtil.showToast(mContext, mContext.getString(R.string.dev_reboot_success))
                    } else {
                      ToastUtil.showToast(mContext, mContext.getString(R.string.dev_reboot_error))
                    }
                    return false
                  }
                })
              }
            }
            return true
          }

          override fun onTimeOut() {
            // The parent timeout handling runs first, then the timeout toast is shown.
            super.onTimeOut()
            ToastUtil.showToast(mContext, mContext.getString(R.string.request_timeout))
          }
        })

      }

      override fun onCancel(dialog: CustomDialog) {
        dialog.dismiss()
      }
    })

    customDialog.show()
  }


  fun factoryReset(did: String) {
    showFactoryResetDialog(did)
  }

  private fun showFactoryResetDialog(did: String) {
    CustomDialog(mContext).apply {
      setTitle(mContext.getString(R.string.dev_info_resume_factory_dialog_title))
      setContent(mContext.getString(R.string.dev_info_resume_factory_dialog_content))
      setListener(object : CustomDialog.OnCustomDialogListener {
        override fun onConfirm(dialog: CustomDialog) {
          Log.e("unsub", "恢复出厂设置")
          // The "unSub" broadcast goes out before the command is sent, so it is delivered even if
          // the reset later fails or times out.
          mContext.sendBroadcast(Intent("unSub").putExtra("did", did))
          dialog.dismiss()
          // No onTimeOut override here, so a timed-out reset shows no toast.
          cmdReboot.factoryReset(did, object : ResponseStatusCallback() {
            override fun onSuccess(
              responseStatus: RESPONSESTATUS,
              intent: Intent
            ): Boolean {
              // Status "0" is success. Any other code shows the reset error.
              if ("0" == responseStatus.statusCode) {
                ToastUtil.showToast(
                  mContext,
                  mContext.getString(R.string.dev_resume_success)
                )
              } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.dev_resume_error))
              }
              return true
            }
          })
        }

        override fun onCancel(dialog: CustomDialog) {
          dialog.dismiss()
        }
      })
      show()
    }
  }

}
