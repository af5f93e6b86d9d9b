/*
 * Reads and writes two per-device settings, the cry-detection configuration and the move-track
 * flag, by sending commands built on the base class's command manager. Each public method launches
 * on viewModelScope, sends one command for the given device id and reports back through LiveData.
 * Every operation has a state LiveData (success, failure or timeout) and, where there is a
 * payload, a data LiveData. On success the data is set before the state, so an observer reacting
 * to the state already sees the new data.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.cmd.CmdAiCryDetectCfg
import com.velleno.hiai.cmd.CmdMotionDetect
import com.velleno.hiai.kotlin.base.BaseViewModel
import com.velleno.hiai.kotlin.manager.bean.CryDetectBean
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import kotlinx.coroutines.launch

// State values: 1 = success, 0 = failure, -1 = timeout
class AlarmViewModel : BaseViewModel() {
    /**
     * Lazy, so each command object is built on first use and both share the base class's
     * mCmdManager.
     */
    private val cmdAiCryDetectCfg: CmdAiCryDetectCfg by lazy { CmdAiCryDetectCfg(mCmdManager) }
    private val cmdMotionDetect: CmdMotionDetect by lazy { CmdMotionDetect(mCmdManager) }
    val cryState: MutableLiveData<Int> by lazy { MutableLiveData() }
    val cryData: MutableLiveData<CryDetectBean> by lazy { MutableLiveData() }
    val cryUpdateState: MutableLiveData<Int> by lazy { MutableLiveData() }
    val motionState: MutableLiveData<Int> by lazy { MutableLiveData() }
    val motionData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val motionUpdateState: MutableLiveData<Int> by lazy { MutableLiveData() }
    /**
     * Holds the flag that was sent, and only after the device accepted it, so it mirrors what the
     * device should now be using.
     */
    val motionUpdateData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    fun getAiCryDetectCfg(mDid: String) {
        viewModelScope.launch {
            cmdAiCryDetectCfg.getAiCryDetectCfg(mDid, object : CmdSerialCallback(mCmdHandler) {
                override fun onResult(responseXml: String, intent: Intent): Boolean {
                    try {
                        // Any conversion exception falls to the catch, which reports failure and
                        // leaves cryData unchanged.
                        val bean = ModelConverter.convertXml(responseXml, CryDetectBean::class.java)
                        cryData.value = bean
                        cryState.value = SUCCESS
                    } catch (e: Exception) {
                        cryState.value = FAILED
                    }
                    return true
                }

                override fun onTimeOut() {
                    // Posted, since a timeout can fire on the command manager's worker thread; -1 goes out
                    // before the base timeout handling runs.
                    cryState.postValue(TIMEOUT)
                    super.onTimeOut()
                }
            })
        }
    }

    fun updateData(bean: CryDetectBean, mDid: String) {
        viewModelScope.launch {
            // The bean is serialised to XML before the command is sent, so later edits to the bean
            // do not affect this request.
            val cryDetectXml: String = PutXMLString.getCryDetectXml(bean)
            cmdAiCryDetectCfg.putAiCryDetectCfg(
                mDid,
                cryDetectXml,
                object : ResponseStatusCallback(mCmdHandler) {
                    override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent?): Boolean {
                        // Only status code "0" counts as accepted. Any other code, or a null code,
                        // reports failure. ignoreCase makes no difference for a digit.
                        if ("0".equals(responseStatus.statusCode, ignoreCase = true)) {
                            cryUpdateState.setValue(SUCCESS)
                        } else {
                            cryUpdateState.setValue(FAILED)
                        }
                        return true
                    }

                    override fun onTimeOut() {
                        // Posted rather than set, because the timeout may arrive off the main
                        // thread.
                        cryUpdateState.postValue(TIMEOUT)
                    }
                })
        }
    }

    fun getMotionDetect(mDid: String) {
        viewModelScope.launch {
            cmdMotionDetect.getMotionDetectV1ByCmdId(
                mDid,
                1,
                object : CmdSerialCallback() {
                    override fun onResult(responseXml: String, intent: Intent): Boolean {
                        // The parsed flag is stored before motionState, so state observers read
                        // the fresh value.
                        val moveTrackBoolean = XmlUtils.parseMoveTrack(responseXml)
                        motionData.value = moveTrackBoolean
                        motionState.value = SUCCESS
                        return true
                    }

                    override fun onTimeOut() {
                        motionState.postValue(TIMEOUT)
                    }
                })
        }
    }

    fun putMotion(mDid: String, moveTrack: Boolean) {
        viewModelScope.launch {
            // The XML is built from the requested flag alone. The current cry settings are not
            // involved.
            val putXml: String = PutXMLString.putMoveTrack(moveTrack)
            cmdMotionDetect.putMotionDetectV1ByCmdId(
                mDid,
                1,
                putXml,
                object : ResponseStatusCallback(mCmdHandler) {
                    override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent): Boolean {
                        // TextUtils.equals returns false for a null status code, so a missing code
                        // is reported as failure.
                        if (TextUtils.equals(responseStatus.statusCode, "0")) {
                            // Echoes the requested value instead of re-reading the device.
                            motionUpdateData.value = moveTrack
                            motionUpdateState.value = SUCCESS
                        } else {
                            motionUpdateState.value = FAILED
                        }
                        return true
                    }

                    override fun onTimeOut() {
                        motionUpdateState.postValue(TIMEOUT)
                    }
                })
        }
    }
}
