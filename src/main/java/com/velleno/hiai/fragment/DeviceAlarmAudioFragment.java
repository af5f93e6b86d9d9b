/*
 * Fragment that loads a device's audible-alarm settings, lets the user edit them, and writes them
 * back to the device. initData looks up the device by position, registers a broadcast receiver and
 * sends a GET command through DevicesManage.cmd902, behind a blocking dialog with a 10-second
 * timeout. The receiver accepts only replies for this device: it parses an AudioAlarm reply into
 * mAudio and fills the views, and it answers a ResponseStatus for the PUT with a toast. Listeners,
 * the picker activity results and the save button all edit or send the shared mAudio object.
 * setShakingHead must be called before initView and setPosition before initData, since those
 * methods read the values.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.AlarmAudioSetActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.widget.RecordAudioView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public class DeviceAlarmAudioFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_alarm_audio_volume;
    private LinearLayout ll_alarm_audio_type;
    /**
     * Index into the FList device list, read in initData to select the device this screen
     * configures.
     */
    private int position;
    /**
     * Host activity captured in initData, used to launch the picker activity and register the
     * receiver.
     */
    private Activity mAcitivity;

    // 接口URL
    private static final String GET_AUDIO = "GET /System/AudioAlarmConfig";
    /**
     * The save request reuses this request line, and the receiver strips "PUT " from it to match a
     * ResponseStatus to the save.
     */
    private static final String PUT_AUDIO = "PUT /System/AudioAlarmConfig";
    private static final String PUT_CUSTOM_AUDIO = "PUT /System/DeviceCustomFunction";

    private LinearLayout layoutAudioSetLayou; // 开启后显示的设置内容
    private LinearLayout layoutAudioType;// 响铃类型
    private LinearLayout layoutAudioDelay; // 响铃时间
    private Switch switchEnable; // 总设置开关
    private TextView tvType; // 响铃类型
    private TextView tvDelay; // 响铃时间
    private SeekBar sbVolume; // 音量
    private Button btnSave; // 保存按钮

    private static final int REQUEST_TYPE = 101; // 铃声回传
    private static final int REQUEST_DELAY = 102;// 时间回传

    /**
     * Assigned only when the device's AudioAlarm reply arrives, so the listeners and click
     * handlers that write into it rely on that reply having come first.
     */
    private ALARM_AUDIO mAudio; // 配置文件类

    private DeviceInfo dev; // 设备信息
    private Dialog defaultDialog;

    /**
     * Message code the handler turns into a timeout toast, a dialog dismissal and closing the
     * activity.
     */
    private final static int TIME_OUT = 0x000;

    /**
     * Compared case-insensitively with "true" in initView; any other value, including the empty
     * default, keeps the type and volume rows visible.
     */
    private String isShakingHead = "";

    private RecordAudioView view;

    public void setShakingHead(String isShakingHead) {
        this.isShakingHead = isShakingHead;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_alarm_audio, container, false);
        ll_alarm_audio_volume = view.findViewById(R.id.ll_alarm_audio_volume);
        ll_alarm_audio_type = view.findViewById(R.id.ll_alarm_audio_type);
        layoutAudioSetLayou = view.findViewById(R.id.alarm_audio_content);
        layoutAudioType = view.findViewById(R.id.alarm_audio_type);
        layoutAudioDelay = view.findViewById(R.id.alarm_audio_delay);
        switchEnable = view.findViewById(R.id.alarm_enable);
        tvType = view.findViewById(R.id.alarm_audio_type_tv);
        tvDelay = view.findViewById(R.id.alarm_audio_delay_tv);
        sbVolume = view.findViewById(R.id.dev_alarm_audio_sb);
        btnSave = view.findViewById(R.id.alarm_audio_save);

        // 总开关监听
        switchEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutAudioSetLayou.setVisibility(View.VISIBLE);
                    mAudio.Enable = true;
                } else {
                    layoutAudioSetLayou.setVisibility(View.GONE);
                    mAudio.Enable = false;
                }
            }
        });
        sbVolume.setMax(100);
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Clamps the stored volume to 1..100, so dragging the bar to 0 saves "1" rather
                // than "0"; the value is kept as a string because the config object holds it that
                // way.
                if (progress < 1) {
                    progress = 1;
                }
                if (progress > 100) {
                    progress = 100;
                }
                mAudio.Volume = String.valueOf(progress);
            }
        });


        ivRecord = view.findViewById(R.id.alarm_audio_iv);
        this.view = view.findViewById(R.id.alarm_audio_record_view);
        // When the flag is "true", the type and volume rows stay hidden, but their values in
        // mAudio are still sent on save.
        if ("true".equalsIgnoreCase(isShakingHead)) {
            ll_alarm_audio_type.setVisibility(View.GONE);
            ll_alarm_audio_volume.setVisibility(View.GONE);

        } else {
            ll_alarm_audio_type.setVisibility(View.VISIBLE);
            ll_alarm_audio_volume.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void initData() {
        this.mAcitivity = getActivity();
        layoutAudioType.setOnClickListener(this);
        layoutAudioDelay.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // The device must already be present in FList at this index; its id keys every command and
        // filters every reply.
        dev = FList.getInstance().get(position); // 获取设备
        regFilter(); // 注册广播
        // The reply arrives asynchronously as a broadcast, so the receiver must be registered on
        // the previous line before the request goes out.
        DevicesManage.getInstance().cmd902(dev.getDid(), GET_AUDIO, ""); // 获取设备当前铃声配置值


        // The dialog is built once and reused by the save button, so a second show only redisplays
        // it.
        if (defaultDialog == null) {
            defaultDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            defaultDialog.setContentView(R.layout.dialog_layout);
            defaultDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            defaultDialog.setCancelable(false);
        }
        defaultDialog.show();
        // After 10 s the runnable fires a timeout only if the dialog is still showing, meaning no
        // matching reply has dismissed it.
        handler.postDelayed(runnable, 10000);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.alarm_audio_type:// 点击事件,响铃类型
                // Opens the picker in "type" mode with the current value, the device id, the whole
                // config and the device's audio format; the choice returns through
                // onActivityResult with REQUEST_TYPE.
                intent = new Intent(mAcitivity, AlarmAudioSetActivity.class);
                intent.putExtra("type", "type");
                intent.putExtra("type_value", mAudio.Type);
                intent.putExtra("did", dev.getDid());
                intent.putExtra("obj", mAudio);
                intent.putExtra("audio_format", dev.audio_format);
                startActivityForResult(intent, REQUEST_TYPE);
                break;
            case R.id.alarm_audio_delay:// 点击事件,响铃时间
                // Same picker in "Delay" mode; no audio format is passed here.
                intent = new Intent(mAcitivity, AlarmAudioSetActivity.class);
                intent.putExtra("type", "Delay");
                intent.putExtra("type_value", mAudio.Delay);
                intent.putExtra("did", dev.getDid());
                intent.putExtra("obj", mAudio);
                startActivityForResult(intent, REQUEST_DELAY);
                break;
            case R.id.alarm_audio_save:// 点击事件,保存按钮
                // Removing the pending timeout before posting a new one leaves exactly one
                // 10-second timer in flight for this save.
                handler.removeCallbacks(runnable);
                defaultDialog.show(); // 进度框
                handler.postDelayed(runnable, 10000);
                // 发送保存信息给设备
                String AlarmAudio = PutXMLString.getAudioXML(mAudio);
                // The request line and the XML body are joined by a blank line, the HTTP
                // header/body separator, so the device reads the serialized config as the request
                // body.
                DevicesManage.getInstance().cmd902(dev.getDid(), PUT_AUDIO + "\r\n\r\n" + AlarmAudio, "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TYPE) {
            // A picker closed without returning an Intent leaves mAudio and the labels unchanged.
            if (data == null) {
                return;
            }
            String restlt = data.getStringExtra("type_value");
            mAudio.Type = restlt;
            // Known type keys map to localized labels; any other value, including null, shows the
            // custom-audio label while the raw value is still stored in mAudio.Type.
            if ("alarm".equals(restlt)) {
                tvType.setText(getString(R.string.audio_alarm));
            } else if ("dog".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_dog));
            } else if ("warning area".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_warning));
            } else if ("monitoring area".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_monitoring));
            } else if ("welcome".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_welcome));
            } else if ("Deep Water Warning".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_DeepWater));
            } else if ("Private territory".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_PrivateTerritory));
            } else if ("danger zone".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_DangerZone));
            } else if ("Valuable objects".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_ValuableObjects));
            } else if ("High Warning".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_HighWarning));
            } else if ("Private Parking".equals(restlt)) {
                tvType.setText(getString(R.string.dev_audio_PrivateParking));
            } else {
                tvType.setText(getString(R.string.dev_audio_custom));
            }
        } else if (requestCode == REQUEST_DELAY) {
            if (data == null) {
                return;
            }
            String restlt = data.getStringExtra("type_value");
            // The delay value is stored and displayed as returned, without conversion.
            mAudio.Delay = restlt;
            tvDelay.setText(restlt);
        }
    }

    /**
     * 根据回包，设置配置信息
     *
     * @param audio
     */
    private void setViewByData(ALARM_AUDIO audio) {
        // Only switches the toggle on, and the toggle's listener then also shows the detail
        // section; a disabled config leaves the switch in whatever state it already had.
        if (audio.Enable) {
            switchEnable.setChecked(true);
        }
        // Volume must be a decimal string or parseInt throws; setProgress notifies the seek-bar
        // listener when the value changes, so mAudio.Volume is rewritten through its 1..100 clamp.
        sbVolume.setProgress(Integer.parseInt(audio.Volume));
        // Same key-to-label mapping as in onActivityResult, so a reply and a picker result show
        // the same text for the same key.
        String ty = audio.Type;
        if ("alarm".equals(ty)) {
            tvType.setText(getString(R.string.audio_alarm));
        } else if ("dog".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_dog));
        } else if ("warning area".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_warning));
        } else if ("monitoring area".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_monitoring));
        } else if ("welcome".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_welcome));
        } else if ("Deep Water Warning".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_DeepWater));
        } else if ("Private territory".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_PrivateTerritory));
        } else if ("danger zone".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_DangerZone));
        } else if ("Valuable objects".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_ValuableObjects));
        } else if ("High Warning".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_HighWarning));
        } else if ("Private Parking".equals(ty)) {
            tvType.setText(getString(R.string.dev_audio_PrivateParking));
        } else {
            tvType.setText(getString(R.string.dev_audio_custom));
        }
        tvDelay.setText(audio.Delay);
    }

    private void regFilter() {
        IntentFilter intent = new IntentFilter();
        // One action carries every HTTP-style reply, so the receiver must filter by device id and
        // by response content.
        intent.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(mAcitivity, receiver, intent);
    }

    /**
     * Handles both the config reply to the GET and the status reply to the PUT.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String bodyStr = intent.getStringExtra("http");
                    String deviceId = intent.getStringExtra("deviceId");
                    // 只处理当前设备的回包
                    if (deviceId == null || !deviceId.equals(dev.getDid())) {
                        return;
                    }
                    // A reply that fails the validity check is treated as the device not
                    // supporting the feature: the dialog closes and the host activity finishes.
                    if (!HttpUtils.checkInvalid(bodyStr)) {
                        defaultDialog.dismiss();
                        ToastUtil.showToast(mActivity,getString(R.string.mirror_toast_unsupport));
                        mActivity.finish();
                        return;
                    }
                    // The reply is reduced to its XML body, and the root information decides which
                    // parser runs.
                    bodyStr = HttpUtils.getResponseXML(bodyStr);
                    String xhttp = HttpUtils.getHttpXmlInfo(bodyStr);
                    if (xhttp != null) {
                        // A config reply replaces mAudio with a freshly parsed object, so edits
                        // made before it arrived are discarded.
                        if (xhttp.contains("AudioAlarm")) {
                            defaultDialog.dismiss();
                            mAudio = XmlUtils.parseAlarmAudio(bodyStr);
                            setViewByData(mAudio);
                        } else if (xhttp.contains("ResponseStatus")) {
                            RESPONSESTATUS rs = XmlUtils.parseResponse(bodyStr);
                            // Only status replies whose URL contains "/System/AudioAlarmConfig"
                            // close the dialog; other status replies are ignored and leave the
                            // timeout running.
                            if (rs.requestURL.contains(PUT_AUDIO.replace("PUT ", ""))) {
                                defaultDialog.dismiss();
                                // Status code "0" means success; any other code, including null,
                                // shows the failure toast.
                                if ("0".equals(rs.statusCode)) {
                                    ToastUtil.showToast(mActivity,getString(R.string.modify_success));
                                } else {
                                    ToastUtil.showToast(mActivity,getString(R.string.modify_error));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Bound to the main looper so the timeout toast, the dialog and finish run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    ToastUtil.showToast(mAcitivity,getString(R.string.request_timeout));
                    if (defaultDialog != null) {
                        defaultDialog.dismiss();
                        // A timeout closes the whole host activity, not just the dialog.
                        mActivity.finish();
                    }
                    break;
            }
        }
    };
    private int recordTime = 0;
    private Timer progressTimer;
    private ImageView ivRecord;

    /**
     * Posted with a 10-second delay by initData and by the save button.
     */
    private Runnable runnable = new Runnable() {// 为避免长时间等待
        public void run() {
            // Checking isShowing turns a timeout that fires after a reply has already dismissed
            // the dialog into a no-op.
            if (defaultDialog.isShowing()) {
                handler.sendEmptyMessage(TIME_OUT);// 超时
            }
        }
    };


    @Override
    public void onDestroy() {
        // Removing the pending runnable and any queued TIME_OUT stops a timeout from touching the
        // dialog or activity after destruction.
        handler.removeCallbacks(runnable);
        handler.removeMessages(TIME_OUT);
        if (defaultDialog != null) {
            defaultDialog.dismiss();
        }
        super.onDestroy();
        if (receiver != null) {
            // The receiver field is always initialized, so this unregisters through the activity
            // that registered it in regFilter.
            getActivity().unregisterReceiver(receiver);
        }
    }

    private File fpath;


    private boolean isRecording = false;// 标记正在录制

    /**
     * Recording and playback share these settings: 8000 Hz, mono, 16-bit PCM.
     */
    private int frequence = 8000;// 录制频率
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;// 录制通道
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;// 录制编码格式
    private byte[] finalByte;
    /**
     * File that RecordAudioThread writes and PlayTask reads as raw big-endian 16-bit samples with
     * no header.
     */
    private File audioFile;
    private boolean isPlaying = false;// 是否正在播放

    private class RecordAudioThread extends Thread {
        /**
         * Setting the flag in the constructor makes it true on the creating thread before start,
         * so the loop in run does not exit at once; recording ends when another thread clears
         * isRecording.
         */
        public RecordAudioThread() {
            isRecording = true;
        }

        @Override
        public void run() {
            DataOutputStream dos = null;
            AudioRecord record = null;
            try {
                dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
                        audioFile)));
                // 获取AudioRecord需要的缓冲区大小
                int bufferSize = AudioRecord.getMinBufferSize(frequence, channelConfig, audioEncoding);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, frequence, channelConfig,
                        audioEncoding, bufferSize);
                short[] buffer = new short[bufferSize];
                record.startRecording();// 开始录音后，就会不停地将录音内容反馈给缓冲区buffer
                int bufferReadResult; // 本次读取到的数据个数
                while (isRecording) {
                    // read returns the number of shorts filled, or a negative error code, in which
                    // case the inner loop writes nothing and the outer loop tries again.
                    bufferReadResult = record.read(buffer, 0, buffer.length);
                    for (int i = 0; i < bufferReadResult; i++) {
                        // DataOutputStream writes each sample big-endian, the order PlayTask's
                        // readShort expects.
                        dos.writeShort(buffer[i]);
                    }
                }
                record.stop();// 录制完成
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The recorder is released and the file closed whether recording ends normally or
                // by an exception.
                if (record != null) {
                    record.release();
                }
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    class PlayTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            isPlaying = true;
            int bufferSize = AudioTrack.getMinBufferSize(frequence, channelConfig, audioEncoding);
            // The chunk is a quarter of the byte-sized minimum, counted in shorts; for a 640-byte
            // minimum that is 160 samples, or 320 bytes per write.
            short[] buffer = new short[bufferSize / 4];
            DataInputStream dis = null;
            AudioTrack track = null;
            try {
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream(audioFile)));
                track = new AudioTrack(AudioManager.STREAM_MUSIC, frequence, channelConfig,
                        audioEncoding, bufferSize, AudioTrack.MODE_STREAM);
                track.play();// 开始播放
                // Playback stops when the file is exhausted or isPlaying is cleared from another
                // thread; a final short chunk is written with only its filled length i.
                while (isPlaying && dis.available() > 0) {
                    int i = 0;
                    while (dis.available() > 0 && i < buffer.length) {
                        // Reads big-endian shorts to match the recorder's format; a file with an
                        // odd byte count ends in an EOFException, which the catch below logs.
                        buffer[i] = dis.readShort();
                        i++;
                    }
                    track.write(buffer, 0, i);
                }
                track.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The track is released and the stream closed on both normal completion and
                // failure.
                if (track != null) {
                    track.release();
                }
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
