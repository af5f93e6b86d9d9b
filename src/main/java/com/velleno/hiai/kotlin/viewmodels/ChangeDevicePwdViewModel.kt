/*
 * Sends device password changes through a command object created on first use from the inherited
 * mCmdManager, inside viewModelScope coroutines. Both change paths push their callback's Int into
 * the one modifyPwdState, so an observer cannot tell which call produced a value.
 */
package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.kotlin.cmd.CmdModifyPwd
import kotlinx.coroutines.launch

class ChangeDevicePwdViewModel : DeviceInfoViewModel(){
    val modifyPwdCmd by lazy { CmdModifyPwd(mCmdManager) }
    val modifyPwdState by lazy { MutableLiveData<Int>() }
    fun modifyPwd(did: String, username: String, oldPwd: String, pwd: String) {
        viewModelScope.launch {
            modifyPwdCmd.modifyPwd(did, username, oldPwd, pwd, mCmdHandler) {
                modifyPwdState.value = it
            }
        }
    }

    /**
     * Token-based path that needs no username or old password, but reports into the same LiveData.
     */
    fun modifyPwdByToken(did: String, token: String, pwd: String) {
        viewModelScope.launch {
            modifyPwdCmd.modifyPwdByToken(did, token, pwd, mCmdHandler) {
                modifyPwdState.value = it
            }
        }
    }


}
