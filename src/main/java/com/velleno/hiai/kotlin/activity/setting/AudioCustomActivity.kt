package com.velleno.hiai.kotlin.activity.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.welteren.gcd10000.core.global.DevicesManage
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.cmd.callback.TransferGetCallback
import com.velleno.hiai.cmd.callback.TransferPutCallback
import com.velleno.hiai.databinding.ActivityAudioCustomBinding
import com.velleno.hiai.helper.AudioAlarmTransferHelper
import com.velleno.hiai.helper.NVRTransfer
import com.velleno.hiai.http.EasyCallBack
import com.velleno.hiai.http.EasyHttp
import com.velleno.hiai.http.EasyLoadingCallback
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.listeners.AudioAlarmCallback
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback
import com.velleno.hiai.kotlin.manager.DeviceCapManager
import com.velleno.hiai.model.AIVoiceAlarm
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO
import com.velleno.hiai.model.xmlconfig.DEV_CAP
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.AudioConverter
import com.velleno.hiai.utils.AudioPlayUtil
import com.velleno.hiai.utils.AudioPlayer
import com.velleno.hiai.utils.AudioRecorderManager
import com.velleno.hiai.utils.BroadcastUtils
import com.velleno.hiai.utils.CommonUtils
import com.velleno.hiai.utils.CustomDialog
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.HttpUtils
import com.velleno.hiai.utils.LoginDataUtils
import com.velleno.hiai.utils.MediaManager
import com.velleno.hiai.utils.PCM2G711U.G711UCodec
import com.velleno.hiai.utils.PermissionUtils
import com.velleno.hiai.utils.ToastUtil
import com.velleno.hiai.utils.XmlUtils
import com.velleno.hiai.utils.server.ServerUtils
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.MessageFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered as the click listener of every button in setUpListeners, so each click is dispatched
 * by view id in onClick.
 */
class AudioCustomActivity : BaseKtActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access; getLayoutView returns its root view.
     */
    private val binding by lazy { ActivityAudioCustomBinding.inflate(layoutInflater) }

    /**
     * Device id from the launching intent; it is used to look up the device, to address every
     * command, and to filter incoming broadcasts.
     */
    private var did: String? = null
    private var dev: DeviceInfo? = null
    /**
     * Selects the AI voice config variant: "Elect" and "Cross" match case-insensitively, and
     * anything else, null included, takes the off-duty path.
     */
    private var configType: String? = ""
    /**
     * Channel index from the intent; the alarm-audio calls send curChannel + 1 and the transfer
     * payload writes curChannel - 1, so a value of 2 is sent as 3 and 1 respectively.
     */
    private var curChannel = 0
    /**
     * Assist-Command value of the audio header; it stays 1 unless requestVersion is set, in which
     * case getAudioHeader overwrites it with 4, 5 or 6.
     */
    private var assist = 1

    // 当前音频格式：amr 或 g711u
    private var audioFormat: String? = ""

    /**
     * Plays synthesized WAV previews; it is created on first use in playWav and released in
     * onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned on a background thread once G.711u capture starts; listen and send treat a non-null
     * value as "a G.711u recording exists".
     */
    private var audioManager: AudioRecorderManager? = null

    /**
     * Recorder for the AMR path; it is kept even when start throws, so stopRecordByMedia can still
     * release it.
     */
    private var mRecorder: MediaRecorder? = null
    /**
     * Temp .amr file of the last recording; it is nulled when a recording is under 3 seconds or
     * its stop fails, and AMR listen and send then refuse to run.
     */
    private var audioFile: File? = null
    /**
     * Directory that holds audioFile.
     */
    private var fpath: File? = null

    /**
     * True between the start and the stop of a recording; listen and send ignore clicks while it
     * is set.
     */
    private var isRecording = false
    /**
     * Length in seconds of the last recording, copied from recordTime on stop and used to throttle
     * G.711u playback clicks.
     */
    private var recordTimeTag = 0
    /**
     * When true, the screen edits the AI voice config instead of the plain alarm audio. This
     * changes which config is loaded and saved, and the Assist-Command value.
     */
    private var requestVersion = false
    /**
     * Base64 WAV from the last synthesis, used for listening; it is valid only while nowProperty
     * equals property and is cleared on every text change.
     */
    private var isListenData: String? = null

    /**
     * Alarm audio config loaded in initAudioData, then saved as custom after the device accepts
     * the upload.
     */
    private var mAudio: ALARM_AUDIO? = null
    /**
     * AI voice config for the requestVersion path; it plays the same role as mAudio.
     */
    private var aiVoiceAlarm: AIVoiceAlarm? = null

    /**
     * Fires once a second while recording and posts MSG_RECORDING to mHandler, which does the
     * counting on the main thread.
     */
    private var progressTimer: Timer? = null
    /**
     * Seconds recorded so far, incremented on each tick; reaching 10 ends the recording.
     */
    private var recordTime = 0
    /**
     * Created in initAudioData; before that, the ?. call in saveAudioAlarm does nothing.
     */
    private var mAudioAlarmHelper: AudioAlarmTransferHelper? = null
    /**
     * Voice name sent in synthesis requests; the default matches the ll_iv2 selection.
     */
    var property: String = "chinese_xiaoyu_common"

    /**
     * Token passed with each synthesis request; when it is null or empty, a token must be fetched
     * first.
     */
    var token: String? = null
    /**
     * Base64 PCM from the last synthesis, used for sending and converted in save(false); it
     * follows the same validity rules as isListenData.
     */
    var data: String? = null
    /**
     * Voice that the cached data and isListenData were made with; a mismatch with property forces
     * a new synthesis.
     */
    private var nowProperty: String? = null
    /**
     * Set while a token request is in flight, so tts queues its request instead of starting a
     * second fetch.
     */
    private var isGettingToken = false
    /**
     * Synthesis request body held until the token arrives; only the most recent one is kept.
     */
    private var pendingTtsJson: String? = null
    /**
     * Whether the held request is a listen (WAV) or a send (PCM) request.
     */
    private var pendingTtsIsListen = false
    /**
     * Number of soft token failures already retried; it resets to 0 on success or once retrying
     * stops.
     */
    private var retryTokenCount = 0

    /**
     * Time in ms of the last G.711u playback click; -1 means there has been none, so the first
     * click always plays.
     */
    private var clickTime: Long = -1
    /**
     * Created on the first G.711u listen and reused after that.
     */
    private var audioPlayer: AudioPlayer? = null

    override fun getLayoutView(): View = binding.root

    /**
     * Reads the launch extras, registers the device-reply receiver, and only then starts loading.
     */
    override fun setUpView() {
        did = intent.getStringExtra("did")
        dev = FList.getInstance().getDevice(did)
        configType = intent.getStringExtra("configType")
        curChannel = intent.getIntExtra("curChannel", 0)
        requestVersion = intent.getBooleanExtra("requestVersion", false)
        regFilter()
        fetchData()
    }

    /**
     * A null or empty audioFormat returns false, so devices whose format was never probed take the
     * G.711u path.
     */
    private fun isAmr(): Boolean = audioFormat.equals("amr", ignoreCase = true)

    private fun fetchData() {
        // Set before the call, so a tts request made while this first token is pending is queued
        // rather than starting another fetch.
        isGettingToken = true
        getToken_2()
        // Only NVR and HVR devices are probed, and the format is set later in the callback: a
        // capability with AMR gives "amr", and a null capability or AMR false gives "g711u". Until
        // the callback runs, recording uses the G.711u branch.
        if (TextUtils.isEmpty(audioFormat) && (DeviceUtils.isNVR(dev) || DeviceUtils.isHVR(dev))) {
            did?.let {
                DeviceCapManager.getDeviceCapByTransfer(it, curChannel, mCmdManager, mCmdHandler,
                    object : DeviceCapCallback() {
                        override fun onSuccess(devCap: DEV_CAP?) {
                            audioFormat = if (devCap != null && devCap.AMR) "amr" else "g711u"
                        }
                    })
            }
        }
        initAudioData()
    }

    /**
     * Loads the current config so the later save has an object to update. With requestVersion it
     * reads the AI voice config over the transfer channel from a URL chosen by configType;
     * otherwise it reads the alarm audio info for channel curChannel + 1. The loading dialog stays
     * up until a callback fires.
     */
    private fun initAudioData() {
        showCommonDialog()
        mAudioAlarmHelper = AudioAlarmTransferHelper(mCmdManager, mCmdHandler)
        if (requestVersion) {
            val url = when {
                AI_VOICE_ELECT.equals(configType, true) -> "/System/ElectronicDenceCfgEx"
                AI_VOICE_CROSS.equals(configType, true) -> "/System/CrossBorderDetectCfgEx"
                else -> "/System/OffDutyDetectCfgEx"
            }
            NVRTransfer.get(mCmdManager, did, curChannel, url, object : TransferGetCallback(mCmdHandler) {
                override fun onTransferSuccess(responseXml: String?, intent: Intent?) {
                    dismissCommonDialog()
                    // After a failure aiVoiceAlarm stays null, and the broadcast receiver then
                    // returns without saving.
                    aiVoiceAlarm = ModelConverter.convertXml(responseXml, AIVoiceAlarm::class.java)
                }

                override fun onTransferFailed(errorCode: Int) {
                    dismissCommonDialog()
                }
            })
        } else {
            mAudioAlarmHelper?.getAudioAlarmInfoByTransfer(did, curChannel + 1, object : AudioAlarmCallback() {
                override fun onSuccess(audio: ALARM_AUDIO?) {
                    dismissCommonDialog()
                    mAudio = audio
                }

                override fun onFailed() {
                    super.onFailed()
                    dismissCommonDialog()
                }
            })
        }
    }

    /**
     * Writes aiVoiceAlarm back to the URL it was read from. The XML root name and the URL are
     * chosen by configType in the same way as in initAudioData, and success closes the screen.
     */
    private fun putAiAudioAlarm() {
        showCommonDialog()
        val xml: String
        val url: String
        when {
            AI_VOICE_ELECT.equals(configType, true) -> {
                xml = PutXMLString.getVoiceAlarmXml(aiVoiceAlarm, AI_VOICE_ALARM_ELECT_HEAD)
                url = "/System/ElectronicDenceCfgEx"
            }
            AI_VOICE_CROSS.equals(configType, true) -> {
                xml = PutXMLString.getVoiceAlarmXml(aiVoiceAlarm, AI_VOICE_ALARM_CORSS_HEAD)
                url = "/System/CrossBorderDetectCfgEx"
            }
            else -> {
                xml = PutXMLString.getVoiceAlarmXml(aiVoiceAlarm, AI_VOICE_ALARM_DUTY_HEAD)
                url = "/System/OffDutyDetectCfgEx"
            }
        }
        NVRTransfer.put(mCmdManager, did, curChannel, url, xml, object : TransferPutCallback(mCmdHandler) {
            override fun onTransferSuccess(intent: Intent?) {
                dismissCommonDialog()
                showToast(R.string.modify_success)
                finish()
            }

            override fun onTransferFailed(errorCode: Int) {
                dismissCommonDialog()
                // Error code -1001 gets the timeout message; any other code gets the generic
                // failure message.
                if (errorCode == -1001) {
                    showToast(R.string.request_timeout)
                    return
                }
                showToast(R.string.modify_fail)
            }
        })
    }

    /**
     * Needs mAudio to be loaded, or nothing is sent and no dialog appears. The reply is transfer
     * XML, and only an inner status code of "0" counts as success and closes the screen.
     */
    private fun saveAudioAlarm() {
        val audio = mAudio ?: return
        showCommonDialog()
        mAudioAlarmHelper?.saveAudioAlarmTransfer(audio, did, curChannel + 1, object : CmdSerialCallback(mCmdHandler) {
            override fun onResult(data: String?, intent: Intent?): Boolean {
                dismissCommonDialog()
                val respStatus = XmlUtils.parseResponse(XmlUtils.parseTransfer(data))
                if (respStatus?.statusCode == "0") {
                    showToast(R.string.modify_success)
                    finish()
                } else {
                    showToast(R.string.modify_fail)
                }
                return true
            }

            override fun onTimeOut() {
                super.onTimeOut()
                dismissCommonDialog()
                showToast(R.string.modify_fail)
            }
        })
    }

    /**
     * Fetches a synthesis token from the server chosen by ServerUtils. A reply counts only if
     * meta.success is "true" and data is non-empty; the data's "token" field is then stored, and
     * any queued tts request is replayed on the main thread with the dialog shown again.
     */
    fun getToken_2() {
        val url = ServerUtils.getStr() + "tts.example:8090/UtilERP/device/tts-token"
        EasyHttp.getInstance().getWithRawCallback(url, null, object : EasyLoadingCallback(null) {
            override fun onSuccess(result: String) {
                // A result that arrives after the screen is closing is dropped.
                if (isFinishing || isDestroyed) return
                // A body that is not JSON yields an empty meta, which fails to parse below and
                // ends as a forced failure.
                val meta = try { JSONObject(result).optString("meta") } catch (e: JSONException) { e.printStackTrace(); "" }
                val data = LoginDataUtils.getData(result)
                try {
                    if (JSONObject(meta).optString("success") == "true" && !TextUtils.isEmpty(data)) {
                        val tokenJson = JSONObject(data)
                        token = tokenJson.optString("token")
                        isGettingToken = false
                        retryTokenCount = 0
                        // Taken and cleared here; the posted block runs with the captured copy.
                        val pendingJson = pendingTtsJson
                        if (pendingJson != null) {
                            val listen = pendingTtsIsListen
                            pendingTtsJson = null
                            mHandler.post {
                                if (!isFinishing && !isDestroyed) {
                                    showCommonDialog()
                                    tts(pendingJson, listen)
                                }
                            }
                        }
                    } else {
                        // A well-formed reply that reports failure or has empty data is a soft
                        // failure and is retried.
                        handleTokenFailure()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse errors here, and transport errors in onFail, are forced failures with
                    // no retry.
                    handleTokenFailure(true)
                }
            }

            override fun onFail(code: Int, err: String?): Boolean {
                if (isFinishing || isDestroyed) return true
                handleTokenFailure(true)
                return true
            }
        })
    }

    /**
     * Soft failures retry three times: counts 0, 1 and 2 each trigger a new request, and the
     * fourth soft failure, at count 3, falls through. Giving up clears the token and the fetch
     * state. If a synthesis was waiting, it is dropped, the dialog closes and a failure toast
     * appears.
     */
    private fun handleTokenFailure(forceFail: Boolean = false) {
        if (!forceFail && retryTokenCount < 3) {
            retryTokenCount++
            getToken_2()
            return
        }
        token = null
        retryTokenCount = 0
        isGettingToken = false
        if (pendingTtsJson != null) {
            pendingTtsJson = null
            dismissCommonDialog()
            ToastUtil.showToast(this, getString(R.string.modify_fail))
        }
    }

    /**
     * Synthesizes speech from a prepared JSON body. Without a token, the request is parked in
     * pendingTtsJson and a token fetch starts unless one is already running; getToken_2 then
     * replays the request. With a token, the result is stored in isListenData (listen) or data
     * (send) and passed to save.
     */
    private fun tts(json: String, isListen: Boolean) {
        if (TextUtils.isEmpty(token)) {
            if (isGettingToken) {
                pendingTtsJson = json
                pendingTtsIsListen = isListen
                return
            } else {
                isGettingToken = true
            }
            pendingTtsJson = json
            pendingTtsIsListen = isListen
            showCommonDialog()
            getToken_2()
            return
        }
        // Like the token request, the synthesis goes to the setting's server when it is on.
        val ttsUrl = (if (ServerUtils.getServer() != null) ServerUtils.getStr() else "https://") + "sis-ext.cn-north-4.myhuaweicloud.com/v1/YOUR_PROJECT_ID/tts"
        EasyHttp.getInstance().postJsonWithRawCallback(ttsUrl, json, token, object : EasyCallBack() {
            override fun onSuccess(result: String) {
                if (isFinishing || isDestroyed) return
                try {
                    val jsonObject = JSONObject(result)
                    // If the voice changed since the last synthesis, the other cache was made with
                    // the old voice and is cleared; the cache being filled is overwritten below.
                    if (nowProperty != property) {
                        if (isListen) data = "" else isListenData = ""
                    }
                    nowProperty = property
                    // A reply without a "result" field is reported as a failure.
                    if (jsonObject.has("result")) {
                        val resultJson = jsonObject.optString("result")
                        if (isListen) {
                            isListenData = LoginDataUtils.getData(resultJson)
                        } else {
                            data = LoginDataUtils.getData(resultJson)
                        }
                        save(isListen)
                    } else {
                        dismissCommonDialog()
                        ToastUtil.showToast(this@AudioCustomActivity, getString(R.string.modify_fail))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    dismissCommonDialog()
                    ToastUtil.showToast(this@AudioCustomActivity, getString(R.string.modify_fail))
                }
            }

            override fun onFail(code: Int, err: String?): Boolean {
                if (isFinishing || isDestroyed) return true
                dismissCommonDialog()
                ToastUtil.showToast(this@AudioCustomActivity, getString(R.string.modify_fail))
                return true
            }
        })
    }

    /**
     * For listening, it closes the dialog and plays the WAV unless a preview is already playing.
     * For sending, it decodes the base64 PCM, encodes it as AMR or G.711u according to
     * audioFormat, rejects anything over 120 KB, and uploads it on an NVR; the dialog then stays
     * up until the device's broadcast reply.
     */
    private fun save(isListen: Boolean) {
        try {
            if (isListen) {
                dismissCommonDialog()
                if (mediaPlayer == null || !mediaPlayer!!.isPlaying) {
                    playWav()
                }
            } else if (data != null) {
                val dataBytes = if (isAmr()) {
                    AudioConverter.pcmToAmrByMediaCodec(this, Base64.decode(data!!.toByteArray(), Base64.NO_WRAP))
                } else {
                    G711UCodec().fromPCM(Base64.decode(data!!.toByteArray(), Base64.NO_WRAP))
                }
                // The size is rounded up to whole KB: 122,880 bytes is 120 KB and passes, while
                // 122,881 bytes rounds to 121 and is rejected.
                if (ceil(dataBytes.size / 1024.0).toInt() > 120) {
                    ToastUtil.showToast(this, getString(R.string.str110))
                    dismissCommonDialog()
                    return
                }
                if (isNVR()) {
                    val finalAudio = buildTransferPayload(dataBytes)
                    DevicesManage.getInstance().cmd902ForImg(did, finalAudio)
                } else {
                    // Non-NVR devices get no upload; only the dialog is closed.
                    dismissCommonDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast(this, getString(R.string.modify_fail))
            dismissCommonDialog()
        }
    }

    /**
     * Requires at least 2 channels. Then dtype must be non-empty and free of "IPC"; if that check
     * fails, attr5DevType must be non-empty and free of "IPC", compared in upper case. For
     * example, 4 channels with dtype "nvr" gives true, and 4 channels with dtype "IPC" and an
     * empty attr5DevType gives false.
     */
    private fun isNVR(): Boolean {
        if (dev == null) return false
        if (dev!!.channelSize < 2) return false
        if (!TextUtils.isEmpty(dev!!.dtype) && !dev!!.dtype.uppercase(Locale.getDefault()).contains("IPC")) return true
        val devType = dev!!.attr5DevType
        return !TextUtils.isEmpty(devType) && !devType.uppercase(Locale.getDefault()).contains("IPC")
    }

    override fun setUpListeners() {
        binding.alarmCustomSend.setOnClickListener(this)
        binding.alarmCustomListen.setOnClickListener(this)
        binding.tv1.setOnClickListener(this)
        binding.tv2.setOnClickListener(this)
        binding.llIv1.setOnClickListener(this)
        binding.llIv2.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.alarmAudioRl.setOnClickListener(this)
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit invalidates both cached syntheses, so the next listen or send synthesizes
            // the new text; the counter shows the length out of 100.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                data = ""
                isListenData = ""
                binding.tvLength.text = MessageFormat.format("{0}/100", s.length)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    @Suppress("DEPRECATION")
    private fun startRecordByMedia() {
        // A null format stops here; an empty string does not, and goes to the G.711u branch.
        val format = audioFormat ?: return
        if (format.equals("amr", ignoreCase = true)) {
            // AMR 格式：用 MediaRecorder 录制
            prepareFilePath()
            val recorder = MediaRecorder()
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                recorder.setAudioEncodingBitRate(8)
                recorder.setOutputFile(audioFile?.absolutePath)
                recorder.prepare()
                recorder.start()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast(this, getString(R.string.modify_fail))
            }
            mRecorder = recorder
        } else {
            // G.711U 格式：用 AudioRecorderManager 录制
            Thread {
                audioManager = AudioRecorderManager()
                audioManager?.startCapture(this)
            }.start()
        }
    }

    @Suppress("DEPRECATION")
    private fun prepareFilePath() {
        // Records into a subfolder of the app's external files dir when external storage is
        // mounted, and into the cache dir otherwise. createTempFile inserts a unique part between
        // "recording" and ".amr".
        fpath = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(getExternalFilesDir(null)?.absolutePath + "/p6slite/audio/").apply { mkdirs() }
        } else {
            cacheDir
        }
        try {
            audioFile = File.createTempFile("recording", ".amr", fpath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopRecordByMedia() {
        // Copied first, because both callers reset recordTime after this returns.
        recordTimeTag = recordTime
        if (audioFormat.equals("amr", ignoreCase = true)) {
            // When no AMR file was created the recorder is only released. The recorder is always
            // cleared, and a failed stop deletes the partial file.
            val file = audioFile
            if (file == null || !file.exists()) {
                mRecorder?.release()
                mRecorder = null
                return
            }
            try {
                mRecorder?.apply {
                    setOnErrorListener(null)
                    setOnInfoListener(null)
                    setPreviewDisplay(null)
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example on a very short recording; the catch below handles it.
                    stop()
                    release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast(this, getString(R.string.modify_fail))
                file.delete()
                audioFile = null
            } finally {
                mRecorder = null
            }
        } else {
            if (audioManager != null) {
                audioManager!!.stopCapture()
            }
        }
    }

    /**
     * Builds the text header that precedes the raw audio in the transfer body. Param-Property is
     * "0" only in TTS mode with the xiaoqi voice, and "1" otherwise. Payload-Length is the audio
     * byte count, for example "15360" for a 15,360-byte clip. The header ends with "Content:" and
     * a blank line, and buildTransferPayload appends the bytes after it.
     */
    private fun getAudioHeader(dataSize: ByteArray): String {
        val property_ = if (currentMode == AudioMode.TTS) {
            "Param-Property:\"" + (if ("chinese_xiaoqi_common" != property) 1 else 0) + "\"\r\n"
        } else {
            "Param-Property:\"1\"\r\n"
        }
        if (requestVersion) {
            // Stored in the field, so headers built later in this screen keep the same value.
            assist = when {
                AI_VOICE_ELECT.equals(configType, true) -> 4
                AI_VOICE_CROSS.equals(configType, true) -> 5
                else -> 6
            }
        }
        return PUT_CUSTOM_AUDIO + "\r\n" + "\r\n" +
                "Main-Command:\"1\"\r\n" +
                "Assist-Command:\"" + assist + "\"\r\n" +
                "Param-Alias:\"HIAI\"\r\n" +
                property_ +
                "Payload-Length:\"" + dataSize.size + "\"\r\n" +
                "Content:\r\n" + "\r\n"
    }

    /**
     * A null file or a read error yields an empty array, which the G.711u send treats as nothing
     * to send.
     */
    private fun getBytesByFile(file: File?): ByteArray {
        return try {
            if (file == null) ByteArray(0) else file.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            ByteArray(0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.alarm_audio_rl -> {
                // Recording starts or stops only after the audio permission is granted.
                PermissionUtils.checkAudioPermission(this) { granted ->
                    if (granted) startAudioAfterPermission()
                }
            }

            R.id.alarm_custom_listen -> {
                // 根据当前模式判断试听逻辑
                if (currentMode == AudioMode.TTS) {
                    // 语音合成模式：试听合成的语音
                    val ttsContent = binding.etContent.text.toString().trim()
                    // Text that is empty after trimming is rejected before any request is made.
                    if (TextUtils.isEmpty(ttsContent)) {
                        ToastUtil.showToast(this, getString(R.string.str109))
                        return
                    }
                    // With no token and no fetch running, tts starts a fetch and queues the
                    // request itself.
                    if (TextUtils.isEmpty(token) && !isGettingToken) {
                        showCommonDialog()
                        tts(CommonUtils.toJson("wav", ttsContent, property), true)
                        return
                    }
                    showCommonDialog()
                    // Reuses the cached WAV if it exists and was made with the current voice, and
                    // synthesizes again otherwise. Listen requests ask for "wav" and send requests
                    // ask for "pcm".
                    if (!TextUtils.isEmpty(isListenData) && nowProperty == property) {
                        save(true)
                    } else {
                        tts(CommonUtils.toJson("wav", ttsContent, property), true)
                    }
                    return
                }
                // 录音模式：试听录制的音频
                if (isAmr()) {
                    if (isRecording) return
                    if (audioFile == null) {
                        showToast(resources.getString(R.string.alarm_custom_listen_tips))
                        return
                    }
                    if (AudioPlayUtil.isPlaying()) return
                    // Resets the shared player when playback completes, so the next isPlaying
                    // check allows a new play.
                    AudioPlayUtil.playSound(this, audioFile?.absolutePath) { mp -> AudioPlayUtil.reset() }
                    return
                }
                if (isRecording) return
                if (audioManager == null) {
                    showToast(resources.getString(R.string.alarm_custom_listen_tips))
                    return
                }
                val nowTime = System.currentTimeMillis()
                // Ignores clicks until the last recording's length has passed since the previous
                // play. After a 5-second recording, a click 3 s later gives 3 < 5 and is dropped;
                // a click at 5 s plays. Integer division means 4,999 ms counts as 4.
                if (clickTime != -1L && (nowTime - clickTime) / 1000 < recordTimeTag) {
                    return
                }
                clickTime = System.currentTimeMillis()
                if (audioPlayer == null) {
                    audioPlayer = AudioPlayer()
                }
                audioPlayer?.PlayRecord(this)
            }

            R.id.alarm_custom_send -> {
                // 根据当前模式判断发送逻辑
                if (currentMode == AudioMode.TTS) {
                    // 语音合成模式：发送合成的语音
                    val ttsContent = binding.etContent.text.toString().trim()
                    if (TextUtils.isEmpty(ttsContent)) {
                        ToastUtil.showToast(this, getString(R.string.str109))
                        return
                    }
                    if (TextUtils.isEmpty(token) && !isGettingToken) {
                        showCommonDialog()
                        tts(CommonUtils.toJson("pcm", ttsContent, property), false)
                        return
                    }
                    showCommonDialog()
                    // Same cache rule as for listening, using the PCM data.
                    if (!TextUtils.isEmpty(data) && nowProperty == property) {
                        save(false)
                    } else {
                        tts(CommonUtils.toJson("pcm", ttsContent, property), false)
                    }
                    return
                }
                // 录音模式：发送录制的音频
                if (isAmr()) {
                    if (isRecording) return
                    if (audioFile == null) {
                        showToast(resources.getString(R.string.alarm_custom_send_tips))
                        return
                    }
                    val dataBytes = getBytesByFile(audioFile)
                    // AMR uploads are capped at 30 × 512 = 15,360 bytes.
                    if (dataBytes.size > 30 * 512) {
                        ToastUtil.showToast(this, getString(R.string.alarm_audio_too_large))
                        return
                    }
                    showCommonDialog()
                    // The dialog stays up here; the broadcast receiver or the save that follows
                    // closes it.
                    if (isNVR()) {
                        val finalAudio = buildTransferPayload(dataBytes)
                        DevicesManage.getInstance().cmd902ForImg(did, finalAudio)
                    }
                    return
                }
                if (isRecording) return
                if (audioManager == null) {
                    showToast(resources.getString(R.string.alarm_custom_send_tips))
                    return
                }
                // G.711u audio is read from a fixed file under MediaManager's root path; an empty
                // or missing file ends the send silently.
                val g711uPath = MediaManager.getRootPath(this) + "/hiai/reverseme.g711u"
                val dataBytes = getBytesByFile(File(g711uPath))
                if (dataBytes.isEmpty()) return
                showCommonDialog()
                if (isNVR()) {
                    val finalAudio = buildTransferPayload(dataBytes)
                    DevicesManage.getInstance().cmd902ForImg(did, finalAudio)
                }
            }

            R.id.iv_back -> exitConfirm()

            R.id.ll_iv1 -> {
                // Voice choice; switching voices makes the caches stale through the nowProperty
                // check instead of clearing them here.
                property = "chinese_xiaoqi_common"
                binding.iv1.background = AppCompatResources.getDrawable(applicationContext, R.drawable.permission_select)
                binding.iv2.background = AppCompatResources.getDrawable(applicationContext, R.drawable.permission_select_no)
                binding.tvWoman.setTextColor(resources.getColor(R.color.setting_orange, theme))
                binding.tvMan.setTextColor(resources.getColor(R.color.setting_black, theme))
            }

            R.id.ll_iv2 -> {
                property = "chinese_xiaoyu_common"
                binding.iv1.background = AppCompatResources.getDrawable(applicationContext, R.drawable.permission_select_no)
                binding.iv2.background = AppCompatResources.getDrawable(applicationContext, R.drawable.permission_select)
                binding.tvMan.setTextColor(resources.getColor(R.color.setting_orange, theme))
                binding.tvWoman.setTextColor(resources.getColor(R.color.setting_black, theme))
            }

            R.id.tv1 -> {
                // Mode tabs: tv1 shows the recording panel and tv2 the text panel, and a click on
                // the active tab does nothing. currentMode also selects the Param-Property rule in
                // getAudioHeader.
                if (currentMode == AudioMode.RECORD) return
                currentMode = AudioMode.RECORD
                binding.tv1.setTextColor(resources.getColor(R.color.setting_orange, theme))
                binding.ll1.visibility = View.VISIBLE
                binding.tv2.setTextColor(resources.getColor(R.color.setting_black, theme))
                binding.ll2.visibility = View.GONE
            }

            R.id.tv2 -> {
                if (currentMode == AudioMode.TTS) return
                currentMode = AudioMode.TTS
                binding.tv1.setTextColor(resources.getColor(R.color.setting_black, theme))
                binding.ll1.visibility = View.GONE
                binding.tv2.setTextColor(resources.getColor(R.color.setting_orange, theme))
                binding.ll2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toggles recording. A stop with fewer than 3 seconds counted discards the AMR file and resets
     * the button, and either way recordTime returns to 0. A start schedules a tick every second
     * after an initial 1-second delay.
     */
    private fun startAudioAfterPermission() {
        if (isRecording) {
            binding.tvRecord.text = resources.getString(R.string.recording_tip)
            stopRecordByMedia()
            binding.alarmAudioRecordView.stop()
            progressTimer?.cancel()
            // recordTime counts whole ticks, so a stop 2.9 s in reads 2 and the recording is
            // discarded.
            if (recordTime < 3) {
                binding.alarmAudioRl.background = AppCompatResources.getDrawable(applicationContext, R.drawable.btn_recording_orange_bg)
                binding.alarmAudioIv.visibility = View.GONE
                binding.alarmAudioRecordView.resetProgress()
                ToastUtil.showToast(this, getString(R.string.alarm_audio_tips2))
                audioFile = null
            }
            recordTime = 0
            isRecording = false
        } else {
            binding.tvRecord.text = resources.getString(R.string.recording_tip)
            isRecording = true
            startRecordByMedia()
            binding.alarmAudioRl.background = AppCompatResources.getDrawable(applicationContext, R.drawable.btn_recording_bg)
            binding.alarmAudioIv.visibility = View.VISIBLE
            binding.alarmAudioRecordView.start()
            progressTimer = Timer()
            progressTimer?.schedule(object : TimerTask() {
                override fun run() {
                    mHandler.sendEmptyMessage(MSG_RECORDING)
                }
            }, 1000, 1000)
        }
    }

    /**
     * Decodes isListenData into a temp file because MediaPlayer is given a file path. reset
     * returns the reused player to its idle state so setDataSource is allowed. Errors are printed
     * and playback is skipped.
     */
    private fun playWav() {
        try {
            val dataStr = isListenData ?: return
            val tempFile = File.createTempFile("listen", ".wav")
            tempFile.deleteOnExit()
            FileOutputStream(tempFile).use { fos ->
                fos.write(Base64.decode(dataStr.toByteArray(), Base64.NO_WRAP))
            }
            if (mediaPlayer == null) mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                reset()
                setDataSource(tempFile.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== Transfer 通用逻辑 ====================

    private fun buildTransferPayload(finalAudio: ByteArray): ByteArray {
        // Wraps audio for the device's transfer channel: a PUT request line and a blank line, the
        // opening TransferRequestInfo XML, base64 of getAudioHeader plus the audio, then the
        // closing tags. Only the body is base64, with NO_WRAP, so it adds no line breaks inside
        // the XML. ChannelID is curChannel - 1, so curChannel 3 is written as 2.
        val channelID_ = "<ChannelID>" + (curChannel - 1) + "</ChannelID>\n"
        val head = "$PUT_TRANSFER\r\n\r\n<TransferRequestInfo>\n" +
                "<RequestID>p2p_android</RequestID>\n" +
                channelID_ +
                "<Method>PUT</Method>\n" +
                "<Url>/System/DeviceCustomFunction</Url>\n" +
                "<RequestBody>"
        val bodyB: ByteArray = getAudioHeader(finalAudio).toByteArray()
        val bodyA = ByteArray(finalAudio.size + bodyB.size)
        System.arraycopy(bodyB, 0, bodyA, 0, bodyB.size)
        System.arraycopy(finalAudio, 0, bodyA, bodyB.size, finalAudio.size)
        // Base64 grows the body by 4/3, rounded up to whole 4-byte groups: a 15,600-byte body
        // becomes 20,800 bytes.
        val bodyBase64 = Base64.encode(bodyA, Base64.NO_WRAP)
        val tail = "</RequestBody>\n</TransferRequestInfo>".toByteArray()
        val headBytes = head.toByteArray()
        // The layout is head, then base64 body, then tail; the copy offsets below follow that
        // order.
        val result = ByteArray(bodyBase64.size + tail.size + headBytes.size)
        System.arraycopy(headBytes, 0, result, 0, headBytes.size)
        System.arraycopy(bodyBase64, 0, result, headBytes.size, bodyBase64.size)
        System.arraycopy(tail, 0, result, bodyBase64.size + headBytes.size, tail.size)
        return result
    }

    /**
     * A back press asks for confirmation instead of closing directly.
     */
    override fun onBackPressed() {
        exitConfirm()
    }

    /**
     * Confirm closes the screen; cancel only hides the dialog.
     */
    private fun exitConfirm() {
        val dialog = CustomDialog(this)
        dialog.setTitle(getString(R.string.voice_file_not_uploaded))
        dialog.setShowTitle(true)
        dialog.setShowContent(false)
        dialog.setListener(object : CustomDialog.OnCustomDialogListener {
            override fun onCancel(dialog: CustomDialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: CustomDialog) {
                finish()
            }
        })
        dialog.show()
    }

    private fun regFilter() {
        val intentFilter = IntentFilter("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")
        BroadcastUtils.regBroadcastReceiver(mContext, receiver, intentFilter)
    }

    /**
     * The send paths leave the loading dialog open, and a reply for this did closes it or
     * continues to the save. Invalid HTTP gets an "unsupported" toast. A transfer reply with
     * ResponseStatus "0" marks the loaded config as custom and enabled and saves it, while any
     * other status gets a failure toast. Replies for other devices or with other shapes are
     * ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (action == "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP") {
                val http = intent.getStringExtra("http")
                val uid = intent.getStringExtra("deviceId")
                if (uid != null && uid == did) {
                    if (!HttpUtils.checkInvalid(http)) {
                        dismissCommonDialog()
                        ToastUtil.showToast(this@AudioCustomActivity, getString(R.string.mirror_toast_unsupport))
                        return
                    }
                    val xml = HttpUtils.getResponseXML(http)
                    val httpXmlInfo = HttpUtils.getHttpXmlInfo(xml)
                    // "TransferReponseInfo" is matched with exactly this spelling.
                    if (httpXmlInfo != null && httpXmlInfo.contains("TransferReponseInfo")) {
                        val outXml = XmlUtils.parseTransfer(xml)
                        val outXmlInfo = HttpUtils.getHttpXmlInfo(outXml)
                        if (outXmlInfo != null && outXmlInfo.contains("ResponseStatus")) {
                            val responseStatus = XmlUtils.parseResponse(outXml)
                            if (responseStatus.statusCode == "0") {
                                if (requestVersion) {
                                    // Needs the config loaded in initAudioData; without it,
                                    // nothing is saved.
                                    val alarm = aiVoiceAlarm ?: return
                                    alarm.VoiceType = "custom"
                                    alarm.Enable = true
                                    putAiAudioAlarm()
                                } else {
                                    val audio = mAudio ?: return
                                    audio.Type = "custom"
                                    audio.Enable = true
                                    saveAudioAlarm()
                                }
                            } else {
                                dismissCommonDialog()
                                ToastUtil.showToast(this@AudioCustomActivity, getString(R.string.modify_fail))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pending handler work and the tick timer stop first, so no MSG_RECORDING arrives during
     * cleanup. After that, an active recording is stopped, the receiver is unregistered, the
     * players are stopped, and the MediaPlayer is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        progressTimer?.cancel()
        if (isRecording) {
            stopRecordByMedia()
            isRecording = false
        }
        dismissCommonDialog()
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch keeps destruction going.
            unregisterReceiver(receiver)
        } catch (e: Exception) { e.printStackTrace() }
        if (audioFile != null) AudioPlayUtil.stop()
        audioPlayer?.stopPlay()
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
    }

    // ==================== 语音合成模式枚举 ====================
    private enum class AudioMode {
        RECORD,  // 原始录制模式
        TTS      // 语音合成模式
    }

    // 当前模式
    private var currentMode = AudioMode.RECORD

    /**
     * Runs on the main looper, so Timer ticks from the background thread change state and UI on
     * the main thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Closes the screen with a timeout toast unless it is already closing.
                TIME_OUT -> {
                    if (!isFinishing && !isDestroyed) {
                        ToastUtil.showToast(this@AudioCustomActivity, getString(R.string.request_timeout))
                        dismissCommonDialog()
                        finish()
                    }
                }

                // Each tick adds a second and the label shows 1 to 10. The tenth tick stops the
                // recording, so recordings last at most 10 seconds and recordTimeTag becomes 10.
                MSG_RECORDING -> {
                    recordTime++
                    if (recordTime <= 10) {
                        binding.tvRecord.text = getString(R.string.android_recording, recordTime)
                    }
                    // The isRecording guard stops a tick that was queued before a manual stop from
                    // stopping the recording again.
                    if (recordTime >= 10 && isRecording) {
                        stopRecordByMedia()
                        binding.alarmAudioRecordView.stop()
                        progressTimer?.cancel()
                        recordTime = 0
                        isRecording = false
                        binding.tvRecord.text = resources.getString(R.string.recording_tip)
                    }
                }
            }
        }
    }

    /**
     * configType values, the XML root names passed to getVoiceAlarmXml, the request lines of the
     * upload payload, and the handler message ids.
     */
    companion object {
        private const val TIME_OUT = 0
        private const val AI_VOICE_ALARM_ELECT_HEAD = "ElectronicDenceCfgEx"
        private const val AI_VOICE_ALARM_CORSS_HEAD = "CrossBorderDetectCfgEx"
        private const val AI_VOICE_ALARM_DUTY_HEAD = "OffDutyDetectCfgEx"
        /**
         * Compared case-insensitively against configType.
         */
        private const val AI_VOICE_ELECT = "Elect"
        private const val AI_VOICE_CROSS = "Cross"
        private const val AI_VOICE_OFFDUTY = "Offduty"

        /** NVR 私有命令头 */
        private const val PUT_CUSTOM_AUDIO = "PUT /System/DeviceCustomFunction"
        /**
         * Request line that opens every transfer payload, followed by a blank line.
         */
        private const val PUT_TRANSFER = "PUT /System/TransferRequest"
        /**
         * Message that tells mHandler a recording tick has occurred.
         */
        private const val MSG_RECORDING = 1
    }
}
