/*
 * Lets the user change a device's password. Opening the screen shows a loading dialog and asks the
 * view model for the device capabilities; when they arrive, the old-password row is shown or
 * hidden. Apply checks the new password fields, then calls either modifyPwd, which sends the
 * username and old password, or modifyPwdByToken, which sends the token. A result of 1 stores the
 * new password on dev and saves it with editDevice, whose non-empty result updates FList and
 * closes the screen.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityChangeDevicePasswordBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.viewmodels.ChangeDevicePwdViewModel
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.utils.UIUtils

class ChangeDevicePwdActivity:BaseCompatActivity<ChangeDevicePwdViewModel>() {
    val binding by lazy { ActivityChangeDevicePasswordBinding.inflate(layoutInflater) }
    /**
     * The non-null assertion throws on first use if the intent lacks a "did" extra.
     */
    val did by lazy { intent.getStringExtra("did")!! }
    val dev: DeviceInfo by lazy { FList.getInstance().getDeviceInfoById(did) }

    override fun getAction(): Array<String> {
        return arrayOf("com.welteren.gcd10000.RET_MODIFY_PWD","com.welteren.gcd10000.RET_MODIFY_PWD_BY_TOKEN")
    }

    /**
     * The dialog stays up until the deviceCapState observer dismisses it.
     */
    override fun initData() {
        showCommonDialog()
        viewModel.getDeviceCap(did)
    }

    override fun getLayoutView(): ConstraintLayout {
        return binding.root
    }

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }
        binding.imgNewEye.click {
            showEye(binding.imgNewEye,binding.edtNewPwd)
        }
        binding.imgEyeRe.click {
            showEye(binding.imgEyeRe,binding.edtPwdRe)
        }
        binding.tvApply.click {
            val oldPwd=binding.edtOldPwd.text.toString()
            val newPwd=binding.edtNewPwd.text.toString()
            val newPwdAgain=binding.edtPwdRe.text.toString()
            if (newPwd.isEmpty()){
                showToast(R.string.input_new_pwd)
                return@click
            }
            if (newPwdAgain.isEmpty()){
                showToast(R.string.input_new_pwd_again)
                return@click
            }
            if (newPwd!=newPwdAgain){
                showToast(R.string.pwd_inconsistence)
                return@click
            }
            // Requires 8 to 16 ASCII letters or digits with at least one uppercase letter; for
            // example "abcdefg1" is rejected and "Abcdefg1" passes.
            if (!newPwd.matches(Regex("^(?=.*?[A-Z])[0-9a-zA-Z]{8,16}$"))){
                showToast(R.string.register_pwd_erro)
                return@click
            }
            showCommonDialog()
            // The same check that decides whether the old-password row is visible picks the call
            // here, so the old password is sent only when that row was shown.
            if (isShareDevice()){
                viewModel.modifyPwd(dev.did,dev.username,oldPwd,newPwd)
            }else{
                viewModel.modifyPwdByToken(dev.did,dev.token,newPwd)
            }
        }
    }

    /**
     * Returns true when capabilities have not arrived yet, when AIOTConfigV1 is off, or when the
     * device is not shared; only a shared device with AIOTConfigV1 returns false.
     */
    private fun isShareDevice():Boolean{
        val deviceCap=  viewModel.deviceCapState.value
        if(deviceCap==null || !deviceCap.AIOTConfigV1 || !dev.isDeviceShared){
            return true
        }
        return false
    }

    override fun appObserver() {
        viewModel.deviceCapState.observe(this) {
            dismissCommonDialog()
            UIUtils.setVisibility(binding.llOldPwd,isShareDevice())
        }
        viewModel.editDeviceState.observe(this) {
            dismissCommonDialog()
            // An empty result from editDevice counts as failure, and the screen stays open.
            if(it.isNotEmpty()){
                showToast(R.string.modify_suc)
                FList.getInstance().setDevNewInfo(dev.did, dev.nickName, dev.username, dev.password)
                finish()
            }else{
                showToast(R.string.modify_fail)
            }
        }
        viewModel.modifyPwdState.observe(this) {
            // 1 means success, 0 shows the failure toast, and null or any other value shows the
            // timeout toast.
            if (it == null || it != 1) {
                if(it == null || it != 0){
                    dismissCommonDialog()
                    showToast(R.string.request_timeout)
                }else{
                    dismissCommonDialog()
                    showToast(R.string.modify_fail)
                }
            } else {
                // The password is written to dev before editDevice runs, so both the saved record
                // and the later setDevNewInfo call use the new value.
                dev.password=binding.edtNewPwd.text.toString()
                mContext?.let { viewModel.editDevice(it, dev.DBID, dev.did, dev.nickName, dev.username, dev.password) }
            }
        }
    }

    private fun showEye(imgEye:ImageView,edtPwd:EditText) {
        // The icon's selected state tracks whether the text is visible; each tap flips it and
        // switches the transformation to match.
        val isSelect=imgEye.isSelected
        imgEye.isSelected=!isSelect
        if (!isSelect){
            //显示密码
            edtPwd.transformationMethod=HideReturnsTransformationMethod.getInstance()
        }else{
            //隐藏密码
            edtPwd.transformationMethod=PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor to the end of the text after the transformation changes.
        edtPwd.setSelection(edtPwd.text.length)
    }

    override fun providerVMClass(): Class<ChangeDevicePwdViewModel>? {
        return ChangeDevicePwdViewModel::class.java
    }
}
