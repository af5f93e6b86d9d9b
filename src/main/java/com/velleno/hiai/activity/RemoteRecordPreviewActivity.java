/*
 * Downloads one recorded video from a remote device into a local file and previews it. initDatas,
 * run from setUpView, registers this activity as the device's file-download listener and registers
 * a broadcast receiver. It then asks the device manager to start the download and shows a
 * horizontal progress dialog whose maximum is the record's file size; a delayed handler message
 * closes that dialog with a timeout toast after three minutes. A START_DOWNLOAD broadcast with
 * result "ok" supplies the task id, which starts the transfer, and updateFileDownProgress advances
 * the dialog. The finish broadcast grabs a preview frame and shows the play and save buttons.
 * onDestroy stops the task, unregisters both listeners and deletes the file unless it was saved.
 */
package com.velleno.hiai.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.welteren.gcd10000.core.P2PInterface.IFileDownloadListener;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ToastUtil;

import java.io.File;

public class RemoteRecordPreviewActivity extends BaseActivity implements View.OnClickListener, IFileDownloadListener {

    private ImageView remoteImage;

    private ImageView image_Play;

    /**
     * Set on the first save tap and never cleared; onDestroy keeps the downloaded file only when
     * this is true.
     */
    private boolean isSaveRecord = false;// 是否保存录像

    private Button btnSaveRecord;

    /**
     * Local path the download is written to; the same value is used for the thumbnail, playback,
     * the saved name and deletion in onDestroy.
     */
    private String remoteRecordName;

    private ImageView mLeftBtn;

    private TextView mTitle;

    private String did;

    /**
     * Filled in from the START_DOWNLOAD broadcast; a non-empty value tells onDestroy there is a
     * transfer to stop.
     */
    private String task_id;
    private int file_size;
    /**
     * Running byte total built from updateFileDownProgress reports, measured against file_size as
     * the dialog maximum.
     */
    private int curProgress = 0;
    private ProgressDialog dialog;
    /**
     * Frame taken from the finished file, later handed to the save call.
     */
    private Bitmap bitmap;
    private DeviceInfo curDeviceInfo;

    /**
     * Message code for the download timeout posted in initDatas.
     */
    private static final int SEARCH_RECORD_FINISHED=140;
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_RECORD_FINISHED:
                    // The timeout only reports when the dialog is still open; the finish broadcast
                    // dismisses it and removes this message, so a completed download shows no
                    // toast.
                    if(dialog.isShowing() ){
                        ToastUtil.showToast(RemoteRecordPreviewActivity.this, getString(R.string.request_timeout));
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from LocalManageUtil so resources resolve in the
        // chosen language.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remote_record_preview);
    }

    @Override
    public void setUpView() {
        setTitleColor();
        // initViews must run before initDatas, which attaches listeners to and writes into the
        // views found here.
        initViews();
        initDatas();
    }

    private void initViews() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        remoteImage = findViewById(R.id.iv_remoteImage);
        btnSaveRecord = findViewById(R.id.save_record);
        image_Play = findViewById(R.id.id_image_Play);

    }


    @Override
    public void setUpListeners() {

    }


    private void initDatas() {

        mLeftBtn.setOnClickListener(this);
        btnSaveRecord.setOnClickListener(this);
        image_Play.setOnClickListener(this);
        // The receiver is registered before startDownload so the device's START_DOWNLOAD reply
        // cannot arrive unheard.
        regFilter();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        RemoteRecordBean remoteRecordBean = (RemoteRecordBean) intent.getSerializableExtra("remoteRecordBean");
        did = intent.getStringExtra("did");
        // The device record supplies the nickname that becomes part of the local file name.
        curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
        mTitle.setText(remoteRecordBean.recordTime);
        DevicesManage.getInstance().regFileDownloadListener(did, this);
        // Local target path built from the device id, its nickname, the remote file name and the
        // record's start time.
        remoteRecordName = MediaManager.getRemoteRecordName(this, did, 1, curDeviceInfo.getNickName(), remoteRecordBean.fileName, remoteRecordBean.startTime);
        // Remote path on the device, the record's folder and file name joined with the platform
        // separator.
        String file = remoteRecordBean.pathName + File.separator + remoteRecordBean.fileName;

        // This only requests the download; bytes flow after the reply broadcast and the "start"
        // call in the receiver.
        DevicesManage.getInstance().startDownload(did, file, "video", "0", remoteRecordName);
        Log.e("RemoteRecord", "test_fileDownload  "+did+"  "+file+"  "+remoteRecordName);
        // fileSize arrives as text and becomes the dialog maximum; a non-numeric value throws
        // NumberFormatException.
        file_size = Integer.parseInt(remoteRecordBean.fileSize);
        dialog = new ProgressDialog(RemoteRecordPreviewActivity.this);
        dialog.setTitle(getString(R.string.now_downloading));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为水平进度条
        dialog.setProgress(0);
        dialog.setMax(file_size);
        dialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
        dialog.show();
        // 设置定时检查 超出时间做出显示
        handler.sendEmptyMessageDelayed(SEARCH_RECORD_FINISHED,3*60*1000);



    }

    /**
     * 设置状态栏颜色
     */
    public final void setTitleColor() {
        // With a translucent status bar the content draws underneath it, so a view with the status
        // bar's height in the theme color is laid on top of the decor view to tint that strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) getWindow().getDecorView();
        View statusBarView = new View(getWindow().getContext());
        int statusBarHeight = getStatusBarHeight(getWindow().getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        mContentView.addView(statusBarView);
    }


    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_image_Play) {
            playMp4(remoteRecordName);
        } else if (id == R.id.iv_left_back) {
            finish();
        } else if (id == R.id.save_record) {
            // Only the first tap saves; later taps just repeat the toast.
            if (!isSaveRecord) {
                isSaveRecord = true;
                // The save name is the part after the last "/", e.g. "/a/b/rec.mp4" gives
                // "rec.mp4".
                LiveOrBackActivity.screenShotsByVideo(this, did,1, bitmap,remoteRecordName.substring(remoteRecordName.lastIndexOf("/")+1));

            }
            ToastUtil.showToast(RemoteRecordPreviewActivity.this,getString(R.string.havesaveToloacl));
        }
    }

    private void regFilter() {
        IntentFilter filter= new IntentFilter();
        filter.addAction("com.welteren.gcd10000.START_DOWNLOAD");
        filter.addAction("com.welteren.gcd10000.DOWNLOAD");
        filter.addAction("com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH");
        BroadcastUtils.regBroadcastReceiver(RemoteRecordPreviewActivity.this, receiver, filter);
    }
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String result = intent.getStringExtra("result");
            switch (action) {
                case "com.welteren.gcd10000.START_DOWNLOAD":
                    // The task id comes back only on success; without it no transfer is started
                    // and onDestroy has nothing to stop.
                    if ("ok".equals(result)) {
                        // 获得task_id
                        task_id = intent.getStringExtra("task_id");
                        Log.e("RemoteRecord", "test_fileDownload  task_id="+ task_id + "  file_size=" + file_size + "  ");
                        // Sending "start" with the task id begins the actual byte transfer.
                        DevicesManage.getInstance().download(did, task_id, "start");
                    }
                    break;
                case "com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH":
                    // The dialog is closed and the pending timeout removed together, so the
                    // timeout toast cannot follow a finished download.
                    if (dialog!=null&&dialog.isShowing() ){
                        dialog.dismiss();
                        handler.removeMessages(SEARCH_RECORD_FINISHED);
                    }
                    // 下载完成后取录像的一帧作为预览图
                    Log.e("RemoteRecord", "test_fileDownload 文件开始完成  "+"remoteRecordName="+remoteRecordName+"  "+did);

                    // The downloaded file is complete at this point, so a frame can be read from
                    // it for the preview image.
                    bitmap=getVideoThumb(remoteRecordName);

                    remoteImage.setImageBitmap(bitmap);

                    btnSaveRecord.setVisibility(View.VISIBLE);
                    image_Play.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver!=null) {
            unregisterReceiver(receiver);
        }
        // A timeout left queued after destroy would run against a finished activity, so it is
        // removed here.
        handler.removeMessages(SEARCH_RECORD_FINISHED);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A transfer is stopped only when the device has assigned a task id.
        if (!TextUtils.isEmpty(task_id)) {
            DevicesManage.getInstance().stopDownload(did, task_id);
            Log.e("RemoteRecord", "test_fileDownload 停止下载："+" task_id="+task_id+"  "+did);
        }
        DevicesManage.getInstance().unregFileDownloadListener(did, this);

        // The local file is removed unless the user chose to save it.
        if (remoteRecordName != null && !isSaveRecord) {
            LiveOrBackActivity.deleteImageByPath(remoteRecordName);
        }
    }


    /**
     * 获取视频图片
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                Log.e("RemoteRecord", "release retriever failed", e);
            }
        }
    }


    private void playMp4(String path) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        String type = "video/*";
        // 自Android 7.0版本开始,直接使用本地真实路径的Uri被认为是不安全的,会抛出FileUriExposedException,
        // 并且从Android 6.0开始，READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE权限被列为了危险权限。
        Uri contentUri = null;
        File file = new File(path);
        // Above Android 6.0 the file is shared through a FileProvider content Uri with the
        // authority package name + ".fileProvider"; older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//此处至关重要，为intent开启一个临时访问权限
        } else {
            contentUri = Uri.fromFile(file);
        }
        // Uris containing ".prv" are never handed to a player.
        if (contentUri.toString().contains(".prv")) {
            return;
        }
        it.setDataAndType(contentUri, type);
        startActivity(it);
    }


    @Override
    public void updateFileDownProgress(String did, int writePosition) {

        // Each report is treated as an increment and added to the total, e.g. 4096 then 4096 moves
        // the bar to 8192.
        curProgress += writePosition;
        dialog.setProgress(curProgress);

    }

}
