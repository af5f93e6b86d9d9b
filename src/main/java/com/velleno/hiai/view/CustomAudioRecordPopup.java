/*
 * Shows a popup that records a short voice clip and uploads it to one device as its custom audio.
 * The device's audio_format chooses the path: "amr" records to a temp file with MediaRecorder, and
 * any other non-null format starts AudioRecorderManager on a background thread. Tapping the record
 * area toggles recording, while a one-second Timer posts ticks to a main-thread Handler that
 * counts seconds and stops at ten. Saving reads the recorded bytes and sends them through
 * DevicesManage, directly with a text header or wrapped in a Base64 transfer request when the
 * channel count is above 2. Progress is reported as unsaved or saved through RecordStatusCallback.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.kotlin.activity.aiotSetting.alarm.AudioPlayer;
import com.velleno.hiai.kotlin.activity.aiotSetting.alarm.AudioRecorderManager;
import com.velleno.hiai.kotlin.base.BaseKtActivity;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.AudioPlayUtil;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class CustomAudioRecordPopup extends BasePopupWindow {

    /**
     * Request line of the outer XML wrapper built in getByte for multi-channel devices.
     */
    private static final String PUT_TRANSFER = "PUT /System/TransferRequest";

    /**
     * Request line of the inner header from getAudioHeader, used by both upload paths.
     */
    private static final String PUT_CUSTOM_AUDIO = "PUT /System/DeviceCustomFunction";

    /**
     * Set only on the amr path, and released and nulled in stopRecordByMedia once a file exists.
     */
    private MediaRecorder mRecorder;

    private EditText et_content;
    private final String mDid;
    private final CmdManager mCmdManager;
    private final Handler mCmdHandler;
    private final DeviceInfo dev;

    /**
     * The device must already be known to FList for did, because dev.audio_format is read at once
     * and a null dev would throw.
     */
    public CustomAudioRecordPopup(Context context, View anchor, String did, CmdManager cmdManager, Handler cmdHandler) {
        super(context, anchor);
        mDid = did;
        mCmdManager = cmdManager;
        mCmdHandler = cmdHandler;
        dev = FList.getInstance().getDevice(mDid);
        // Field initializers run before the constructor body, so this replaces the "" default; a
        // null format later makes startRecordByMedia start no capture.
        audio_format = dev.audio_format;
    }

    @Override
    protected void initData() {
        setTitle(mContext.getString(R.string.dev_audio_custom));
        tv_time = findViewById(R.id.tv_time);
        alarm_audio_rl = findViewById(R.id.alarm_audio_rl);
        view = findViewById(R.id.alarm_audio_record_view);
        ivRecord = findViewById(R.id.alarm_audio_iv);
        tv_record = findViewById(R.id.tv_record_tips);
        llListenTest = findViewById(R.id.listen_test_layout);
        alarm_audio_rl.setOnClickListener((v)-> clickRecord());
        llListenTest.setOnClickListener(view -> clickListenTest());
    }
    private void clickRecord() {
        // mContext must be a FragmentActivity or this cast throws; recording starts only when the
        // permission callback reports success.
        PermissionUtils.checkAudioPermission((FragmentActivity) mContext, (isSuccess -> {
            if (isSuccess) {
                startAudioAfterPermission();
            }
        }));
    }
    private void startAudioAfterPermission() {
            // A tap while recording is a stop request; a tap while idle starts a new clip.
            if (isRecording){
                // Stop taps are ignored until three ticks have passed, so a clip cannot be ended
                // by hand before about 3 seconds.
                if (recordTime < 3){
                    return;
                }
                tv_record.setText(mContext.getResources().getString(R.string.click_recode_audio));
                stopRecordByMedia();
                // Selecting the listen layout is what lets clickListenTest play anything.
                llListenTest.setSelected(true);
                view.stop();
                progressTimer.cancel();
                if (recordTime < 3) {
                    alarm_audio_rl.setBackground(mContext.getResources().getDrawable(R.drawable.alarm_audio_bg));
                    ivRecord.setVisibility(View.GONE);
                    view.resetProgress();
                    ToastUtil.showToast(mContext,mContext.getString(R.string.alarm_audio_tips2));
                    audioFile = null;
                }
                // Safe to zero here because stopRecordByMedia has already copied the duration into
                // recordTimeTag.
                recordTime = 0;
                isRecording = false;
            }else {
                llListenTest.setSelected(false);
                tv_time.setText("0s");
                tv_record.setText(mContext.getResources().getString(R.string.record_tips_10));
                isRecording = true;
                startRecordByMedia();
                alarm_audio_rl.setBackgroundResource(R.drawable.bg_custom_audio_recording);
                ivRecord.setVisibility(View.VISIBLE);
                view.start();
                // A new Timer is needed for each clip because a cancelled java.util.Timer cannot
                // schedule tasks again.
                progressTimer = new Timer();
                // First tick after 1000 ms, then one every 1000 ms, so recordTime counts whole
                // seconds.
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the tick is passed to
                        // mHandler, which updates views on the main looper.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                },1000,1000);
            }
    }

    private AudioRecorderManager audioManager;
    private void startRecordByMedia() {
        if (audio_format == null) return;
        // Any new recording marks the clip unsaved and tells the listener before capture begins.
        mRecordStatus = RECORD_STATUS_UNSAVED;
        setRecordStatus();
        if ("amr".equalsIgnoreCase(audio_format)){
            getFilePath();
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //录音的编码格式
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //录音比特率设置
            mRecorder.setAudioEncodingBitRate(8);
            //输出文件路径设置;
            mRecorder.setOutputFile(audioFile.getAbsolutePath());
            try {
                mRecorder.prepare();
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // Capture starts on a fresh thread and audioManager is assigned there, so it can still
            // be null right after this returns; stopRecordByMedia and the save path check for
            // null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    audioManager = new AudioRecorderManager();
                    audioManager.startCapture(mContext);
                }
            }).start();
        }
    }

    private void setRecordStatus() {
        if (mCallback != null) mCallback.onResult(mRecordStatus);
    }

    private void stopRecordByMedia() {
        // Keeps the clip length for the replay gate in clickListenTest, since callers zero
        // recordTime afterwards.
        recordTimeTag = recordTime;
        if ("amr".equalsIgnoreCase(audio_format)){
            // The recorder is stopped only when the temp file exists; otherwise mRecorder is left
            // untouched.
            if (audioFile != null && audioFile.exists()) {
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured; it
                // is swallowed so release still runs.
                try {
                    mRecorder.setOnErrorListener(null);
                    mRecorder.setOnInfoListener(null);
                    mRecorder.setPreviewDisplay(null);
                    mRecorder.stop();
                } catch (Exception ignored) {
                }
                mRecorder.release();
                mRecorder = null;
            }
        }else {
            if (audioManager != null) audioManager.stopCapture();
        }
    }

    private File fpath;
    private void getFilePath() {
        // Prefers the app's external files dir when storage is mounted, else falls back to the
        // internal cache dir.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            fpath = new File(mContext.getExternalFilesDir(null).getAbsolutePath() + "/p6slite/audio/");
            fpath.mkdirs();
        } else {
            fpath = mContext.getCacheDir();
        }

        try {
            // Each call makes a uniquely named file with prefix "recording" and suffix ".amr"; if
            // creation throws, audioFile keeps its previous value.
            audioFile = File.createTempFile("recording", ".amr", fpath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //点击试听
    private void clickListenTest() {
        // Nothing happens until a manual stop has selected the listen layout.
        if (llListenTest.isSelected()){
            if ("amr".equalsIgnoreCase(audio_format)){
                if (!isRecording){
                    if (audioFile == null){
                        ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.alarm_custom_listen_tips));
                        return;
                    }
                    // A tap during playback is ignored instead of restarting the sound; the
                    // completion listener resets the player.
                    if (!AudioPlayUtil.isPlaying()){
                        AudioPlayUtil.playSound(mContext, audioFile.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                AudioPlayUtil.reset();
                            }
                        });
                    }
                }
            }else {
                if (!isRecording){
                    if (audioManager == null){
                        ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.alarm_custom_listen_tips));
                        return;
                    }else {
                        // With recordTimeTag 7, a tap 6999 ms after the last one gives 6 and is
                        // skipped, while 7000 ms gives 7 and plays, because the division truncates
                        // to whole seconds.
                        long currentTimeMillis = System.currentTimeMillis();
                        // Only replay once the previous playback (as long as the recording) has finished
                        if (this.clickTime == -1 || (currentTimeMillis - clickTime) / 1000 >= recordTimeTag){
                            this.clickTime = System.currentTimeMillis();
                            if (audioPlayer == null){
                                audioPlayer = new AudioPlayer();
                            }
                            audioPlayer.PlayRecord(mContext);
                        }
                    }
                }
            }
        }
    }
    /**
     * -1 means nothing has been played yet, so the first tap always plays.
     */
    private long clickTime = -1;
    /**
     * Length in seconds of the last clip, captured in stopRecordByMedia.
     */
    private int recordTimeTag = 0;
    private AudioPlayer audioPlayer;
    @Override
    protected void onSaveClicked() {
        super.onSaveClicked();
        // The base class handles the save click first, then the upload runs.
        saveCustomRecord();
    }
    private void saveCustomRecord() {
        // Both formats refuse to save while recording and warn when no clip exists yet.
        if ("amr".equalsIgnoreCase(audio_format)){
            if (isRecording) return;
            if (audioFile == null){
                ToastUtil.showToast(mContext,mContext.getString(R.string.alarm_custom_send_tips));
                return;
            }

            byte[] bytesByFile = getBytesByFile(audioFile);
            if (bytesByFile == null) return;
            // 15360 bytes is 15 × 1024; larger amr clips are rejected before any dialog is shown.
            if (bytesByFile.length > 15360){
                ToastUtil.showToast(mContext, mContext.getString(R.string.alarm_audio_too_large));
                return;
            }
            showCommonDialog();
            // A channel count of 1 or 2 takes the direct path; a count such as 4 takes the wrapped
            // transfer path.
            if (dev.getChannelSize() > 1 && dev.getChannelSize() != 2) {
                byte[] aByte = getByte(bytesByFile);
                sendCustomAudioNVR(aByte);
            } else {
                sendCustomAudioIPC(bytesByFile);
            }
        }else {
            if (isRecording) return;
            if (audioManager == null){
                ToastUtil.showToast(mContext,mContext.getString(R.string.alarm_custom_send_tips));
                return;
            }
            // This path reads a fixed file under the external files dir instead of audioFile; a
            // missing or empty file ends the save silently.
            byte[] bytesByFile = getBytesByFile(new File(mContext.getExternalFilesDir(null).getAbsolutePath() + "/p6slite/reverseme.g711u"));
            if (bytesByFile == null || bytesByFile.length == 0)return;
            if (dev.getChannelSize() > 1 && dev.getChannelSize() != 2) {
                byte[] aByte = getByte(bytesByFile);
                sendCustomAudioNVR(aByte);
            } else {
                sendCustomAudioIPC(bytesByFile);
            }
        }
    }
    /**
     * cmd902 returns a command id, and the callback is registered under that id so the reply can
     * find it; success marks the clip saved and notifies the listener.
     */
    private void sendCustomAudioIPC(byte[] finalAudio) {
        String header = getAudioHeader(finalAudio);
        short TWCmdId = DevicesManage.getInstance().cmd902(mDid, header,finalAudio);
        mCmdManager.addCmdCallbackByCmdId(TWCmdId, new CmdSaveCallback() {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS responsstatus, Intent intent) {
                mRecordStatus = RECORD_STATUS_SAVED;
                setRecordStatus();
                dismissCommonDialog();
                ToastUtil.showToast(mContext,mContext.getString(R.string.uploaded_successfully));
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS responseStatus, Intent intent) {
                // On failure the status stays unsaved, so the listener last heard
                // RECORD_STATUS_UNSAVED.
                super.onSaveFailure(responseStatus, intent);
                dismissCommonDialog();
                ToastUtil.showToast(mContext,mContext.getString(R.string.uploaded_fail));
            }
        });
    }

    /**
     * Sends the already wrapped packet from getByte and handles the reply the same way as the
     * direct path.
     */
    private void sendCustomAudioNVR(byte[] getByte) {
        short TWCmdId02 = DevicesManage.getInstance().cmd902ForImg(mDid, getByte);
        mCmdManager.addCmdCallbackByCmdId(TWCmdId02, new CmdSaveCallback() {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS responsstatus, Intent intent) {
                mRecordStatus = RECORD_STATUS_SAVED;
                setRecordStatus();
                dismissCommonDialog();
                ToastUtil.showToast(mContext,mContext.getString(R.string.uploaded_successfully));
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS responseStatus, Intent intent) {
                super.onSaveFailure(responseStatus, intent);
                dismissCommonDialog();
                ToastUtil.showToast(mContext,mContext.getString(R.string.uploaded_fail));
            }
        });
    }

    /**
     * The progress dialog appears only when the popup's context is a BaseKtActivity; any other
     * context gets no dialog.
     */
    private void showCommonDialog() {
        if (mContext instanceof BaseKtActivity){
            ((BaseKtActivity) mContext).showCommonDialog();
        }
    }
    private void dismissCommonDialog() {
        if (mContext instanceof BaseKtActivity){
            ((BaseKtActivity) mContext).dismissCommonDialog();
        }
    }
    
    private RelativeLayout alarm_audio_rl;
    private ImageView ivRecord;
    private TextView tv_record;
    private RecordAudioViewNVR view;
    private File audioFile;
    private String audio_format = "";
    private boolean isRecording;
    /**
     * Bound to the main looper so Timer ticks can touch views; what 1 is a one-second tick and
     * what 0 shows a timeout toast.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    ToastUtil.showToast(mContext,mContext.getString(R.string.request_timeout));
                    break;
                case 1:
                        recordTime += 1;
                        // The label stops at 10s even if a late tick pushes recordTime past ten.
                        if (recordTime <= 10)tv_time.setText(recordTime+"s");
                        // Auto-stop at ten seconds runs the same stop steps as a manual tap,
                        // except the listen layout selection and the short-clip check.
                        if (recordTime >= 10 && isRecording){
                            stopRecordByMedia();
                            view.stop();
                            progressTimer.cancel();
                            recordTime = 0;
                            isRecording = false;
                            tv_record.setText(mContext.getResources().getString(R.string.click_recode_audio));
                        }
                    break;
            }
        }
    };
    private int recordTime = 0;
    private Timer progressTimer;
    private View llListenTest;
    private TextView tv_time;
    String token;

    /**
     * For a 1200-byte clip the header carries Payload-Length:"1200", then Content: and a blank
     * line, after which the raw bytes follow.
     */
    private String getAudioHeader(byte[] finalAudio) {
        return PUT_CUSTOM_AUDIO + "\r\n" +
                "\r\n" +
                "Main-Command:\"1\"\r\n" +
                "Assist-Command:\"1\"\r\n" +
                "Payload-Length:\"" + finalAudio.length + "\"\r\n" +
                "Content:\r\n" +
                "\r\n";
    }

    /**
     * Reads the whole file in 1000-byte chunks; returns null when the file is missing or a read
     * fails, and try-with-resources closes the stream either way.
     */
    private byte[] getBytesByFile(File audioFile) {
        try (InputStream in = new FileInputStream(audioFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            out.close();
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private int curChannel;
    /**
     * Builds the transfer request for multi-channel devices: the custom-audio header plus the raw
     * clip are Base64-encoded and placed between RequestBody tags inside a TransferRequestInfo XML
     * body.
     */
    private byte[] getByte(byte[] finalAudio) {
        String paketStr_h = PUT_TRANSFER + "\r\n" +
                "\r\n" +
                "<TransferRequestInfo>\n" +
                "<RequestID>p2p_android</RequestID>\n" +
                "<ChannelID>" + curChannel + "</ChannelID>\n" +
                "<Method>PUT</Method>\n" +
                "<Url>/System/DeviceCustomFunction</Url>\n" +
                "<RequestBody>";
        // Closing tags are appended after the encoded body.
        byte[] paketStr_t = ("</RequestBody>\n" +
                "</TransferRequestInfo>")
                .getBytes();


        byte[] paketStr_c = getAudioHeader(finalAudio).getBytes();
        paketStr_c = byteMerger(paketStr_c, finalAudio);
        // NO_WRAP keeps the encoded body on one line; 300 input bytes become exactly 400
        // characters, since Base64 gives 4 characters per 3 bytes.
        paketStr_c = Base64.encode(paketStr_c, Base64.NO_WRAP);

        byte[] paketStr = paketStr_h.getBytes();
        paketStr = byteMerger(paketStr, paketStr_c);
        paketStr = byteMerger(paketStr, paketStr_t);
        return paketStr;
    }

    /**
     * Returns a new array with first followed by second, so lengths 3 and 2 give 5. Neither input is
     * changed.
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * Values passed to RecordStatusCallback.onResult: unsaved when recording starts, saved after a
     * successful upload.
     */
    public static final int RECORD_STATUS_UNSAVED = 0x01;
    public static final int RECORD_STATUS_SAVED = 0x02;

    public interface RecordStatusCallback {
        void onResult(int status);
    }

    private int mRecordStatus;
    private RecordStatusCallback mCallback;

    /**
     * Only status changes made after this call reach the callback; earlier ones are dropped
     * because mCallback is null.
     */
    public void setRecordStatusCallback(RecordStatusCallback callback) {
        mCallback = callback;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.popup_custom_audio_record;
    }
}
