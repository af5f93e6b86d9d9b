/*
 * Reads and writes a device's power-management settings through CmdPowerConfig and reports
 * outcomes to the UI through LiveData. A read parses the reply XML into a POWER_MANAGEMENT object,
 * stores it, then marks the read state. A write serializes the object to XML and marks its own
 * state from the reply's status code. A separate call caps the power-saving percentage at 50 and
 * writes it back without reporting any result.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.cmd.CmdPowerConfig
import com.velleno.hiai.kotlin.base.BaseViewModel
import com.velleno.hiai.kotlin.manager.bean.POWER_MANAGEMENT
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import kotlinx.coroutines.launch

class PowerViewModel : BaseViewModel() {
    /**
     * Built on first use from the command manager supplied by BaseViewModel.
     */
    private val cmdPowerConfig by lazy {
        CmdPowerConfig(mCmdManager)
    }

    /**
     * 获取电源状态
     */
    val powerConfigState by lazy {
        MutableLiveData<Int>()
    }

    /**
     * 获取电源数据
     */
    val powerConfigData by lazy {
        MutableLiveData<POWER_MANAGEMENT>()
    }

    /**
     * 设置电源数据
     */
    val putPowerConfigState by lazy {
        MutableLiveData<Int>()
    }

    /**
     * 获取设备电源设置
     */
    fun getPowerConfig(mDid: String) {
        viewModelScope.launch {
            cmdPowerConfig.getPowerConfig(mDid, object : CmdSerialCallback(mCmdHandler) {
                override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                    val power = XmlUtils.parsePowerManagement(responseXml)
                    // The data is stored before the state changes, so an observer reacting to
                    // SUCCESS can already read the parsed config.
                    powerConfigData.value = power
                    powerConfigState.value = SUCCESS
                    return true
                }

                override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                    // Any status reply on this read path is reported as FAILED, whatever its code.
                    powerConfigState.value = FAILED
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    // postValue is used here, which queues delivery to the main thread and may be
                    // called from any thread.
                    powerConfigState.postValue(TIMEOUT)
                }
            })
        }
    }

    /**
     * 设置电源大于50 = 50
     */
    fun checkPowerOver50(mDid: String, mPower: POWER_MANAGEMENT) {
        viewModelScope.launch {
            //电池节能比例 50%
            if (mPower.SetPowerSavingPercentage != null && mPower.SetPowerSavingPercentage.isNotEmpty()) {
                var percent = 0
                try {
                    // Non-numeric text such as "abc" makes toInt throw, and the coroutine ends
                    // without sending anything.
                    percent = mPower.SetPowerSavingPercentage.toInt()
                } catch (e: Exception) {
                    return@launch
                }
                if (percent > 50) {
                    // For example, "75" becomes "50" in the caller's own object before it is
                    // serialized, while "40" or "50" sends nothing; the null callback means no
                    // LiveData reports this write.
                    mPower.SetPowerSavingPercentage = "50"
                    val xml = PutXMLString.getPowerConfig(mPower)
                    cmdPowerConfig.putPowerConfig(mDid, xml, null)
                }
            }
        }
    }


    // 设置电源配置
    fun putPowerConfig(mDid: String, mPower: POWER_MANAGEMENT) {
        viewModelScope.launch {
            val xml = PutXMLString.getPowerConfig(mPower)
            cmdPowerConfig.putPowerConfig(mDid, xml, object : ResponseStatusCallback(mCmdHandler) {
                override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent): Boolean {

                    // Only a status code of exactly "0" counts as success; any other code,
                    // including null, gives FAILED.
                    if (TextUtils.equals(responseStatus.statusCode, "0")) {
                        putPowerConfigState.value = SUCCESS
                    } else {
                        putPowerConfigState.value = FAILED
                    }
                    return true
                }

                override fun onTimeOut() {
                    putPowerConfigState.postValue(TIMEOUT)
                }

            })
        }
    }
}
