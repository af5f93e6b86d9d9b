/*
 * Fetches and updates a device's audio settings and intercom mode. Each call launches a coroutine
 * in viewModelScope, so it is bound to the ViewModel's lifetime, and publishes the command's
 * callback result to that operation's own LiveData. The command wrappers are built lazily from the
 * inherited command manager.
 */
package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.kotlin.cmd.CmdAudio
import com.velleno.hiai.kotlin.cmd.CmdIntercom
import com.velleno.hiai.kotlin.manager.bean.IntercomMode
import com.velleno.hiai.model.xmlconfig.AUDIO
import kotlinx.coroutines.launch

class CallViewModel : AddDeviceViewModel() {

    private val  audioCmd by lazy { CmdAudio(mCmdManager) }
    private val  intercomCmd by lazy { CmdIntercom(mCmdManager) }

    /**
     * Not keyed by did, so replies for different devices overwrite each other and observers see
     * only the latest.
     */
    val getAudioState by lazy{ MutableLiveData<AUDIO>() }
    /**
     * Holds the Int status reported by the set command, not the audio values that were written.
     */
    val petAudioState by lazy{ MutableLiveData<Int>() }

    val getIntercomState by lazy{ MutableLiveData<IntercomMode>() }
    val putIntercomState by lazy{ MutableLiveData<Int>() }
    fun getAudio(did:String){
        viewModelScope.launch {
            audioCmd.getAudio(did = did, mCmdHandler){ audio->
                getAudioState.value = audio
            }
        }
    }

    fun putAudio(did: String,audio: AUDIO){
        viewModelScope.launch {
            // Assigning value rather than calling postValue means the callback must run on the
            // main thread.
            audioCmd.setAudio(did = did,audio ,mCmdHandler){ state->
                petAudioState.value = state
            }
        }
    }

    fun getIntercomMode(did:String){
        viewModelScope.launch {
            intercomCmd.getIntercom(did = did, mCmdHandler){ mode->
                getIntercomState.value = mode
            }
        }
    }

    fun putIntercomMode(did: String,intercomMode: IntercomMode){
        viewModelScope.launch {
            intercomCmd.setIntercom(did = did,intercomMode ,mCmdHandler){ state->
                putIntercomState.value = state
            }
        }
    }
}
