/*
 * Downloads one recording from a remote device and shows its progress, then presents the result as
 * a thumbnail with play and file-management actions. initDatas registers a broadcast receiver and
 * a download listener and requests the download. A START_DOWNLOAD broadcast supplies the task_id
 * that starts the transfer, and updateFileDownProgress advances the progress dialog. A FINISH
 * broadcast closes the dialog, converts non-mp4 files, shows the thumbnail and hands the file to
 * the media library. Tapping play looks up the video in MediaStore on a worker thread and opens it
 * through the main-thread handler; onDestroy stops the task and removes both registrations.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.welteren.gcd10000.core.P2PInterface.IFileDownloadListener;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.CommonUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.URLSpanNoUnderline;

import java.io.File;

public class RemoteRecordDownloadActivity extends BaseActivity implements View.OnClickListener
        , IFileDownloadListener {
    /**
     * Handler message codes. SEARCH_RECORD_FINISHED is a download timeout posted when the download
     * starts; JUMP_PLAY carries the MediaStore lookup result from the worker thread.
     */
    private static final int SEARCH_RECORD_FINISHED = 140;
    private static final int JUMP_PLAY = 141;

    private ImageView mLeftBtn;
    private TextView mTitle;
    private ImageView remoteImage;
    private Button btnJumpToFileManagement;
    private ImageView image_Play;
    private RemoteRecordBean remoteRecordBean;
    private Bitmap bitmap;
    private String remoteRecordName;
    private ProgressDialog dialog;
    /**
     * Maximum of the progress dialog, parsed from the bean's fileSize; curProgress accumulates the
     * listener's readlen values against it.
     */
    private int file_size;
    /**
     * Set only when a START_DOWNLOAD broadcast reports "ok"; onDestroy uses it to stop the
     * device-side task.
     */
    private String task_id;
    private String did;
    private int curProgress = 0;
    private DeviceInfo curDeviceInfo;
    /**
     * Wait dialog, built once and reused, shown while the video lookup runs and dismissed by
     * JUMP_PLAY or by the album-tip cancel button.
     */
    private Dialog exitDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale before any resources are read.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // Runs before the layout is set, so the status-bar background view is added to the decor
        // view first.
        setTitleColor();
        setContentView(R.layout.activity_remote_record_download);
    }

    @Override
    public void setUpView() {
        initViews();
        initDatas();
    }

    @Override
    public void setUpListeners() {
    }

    private void initViews() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        remoteImage = findViewById(R.id.iv_remoteImage);
        btnJumpToFileManagement = findViewById(R.id.jump_to_file_management);
        image_Play = findViewById(R.id.id_image_Play);
    }

    /**
     * The receiver and the download listener are registered before startDownload, so the
     * START_DOWNLOAD reply and the first progress callbacks cannot arrive unheard.
     * Integer.parseInt throws NumberFormatException if fileSize is not a plain integer.
     */
    private void initDatas() {
        mLeftBtn.setOnClickListener(this);
        btnJumpToFileManagement.setOnClickListener(this);
        image_Play.setOnClickListener(this);
        regFilter();
        Intent intent = getIntent();
        if (intent != null) {
            remoteRecordBean = (RemoteRecordBean) intent.getSerializableExtra("remoteRecordBean");
            did = intent.getStringExtra("did");
            curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
            mTitle.setText(remoteRecordBean.recordTime);
            file_size = Integer.parseInt(remoteRecordBean.fileSize);
            dialog = new ProgressDialog(this);
            dialog.setTitle(getString(R.string.now_downloading));
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setProgress(0);
            dialog.setMax(file_size);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
            // 10 * 60 * 1000 = 600000 ms. When it fires, it only shows a toast; the download is
            // not cancelled.
            handler.sendEmptyMessageDelayed(SEARCH_RECORD_FINISHED, 10 * 60 * 1000);
            DevicesManage.getInstance().regFileDownloadListener(did, this);
            // Local target path for the download, built from the device, its nickname, the remote
            // file name and the start time. showImgAndPlay may later replace it with the converted
            // mp4 path.
            remoteRecordName = MediaManager.getRemoteRecordName(this, did, 1
                    , curDeviceInfo.getNickName(), remoteRecordBean.fileName, remoteRecordBean.startTime);
            // Remote path on the device. For example, pathName "/rec" and fileName "a.avi" give
            // "/rec/a.avi" on a system whose separator is "/".
            String pathName = remoteRecordBean.pathName + File.separator + remoteRecordBean.fileName;
            DevicesManage.getInstance().startDownload(did, pathName, "video", "0", remoteRecordName);
        }
    }

    /**
     * Makes the status bar translucent and places a theme-coloured view of exactly the status-bar
     * height at the top of the decor view, so the bar appears in the theme colour.
     */
    public final void setTitleColor() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorViewGroup = (ViewGroup) this.getWindow().getDecorView();
        View statusBarBackground = new View(this.getWindow().getContext());
        int statusBarHeight = BaseActivity.getStatusBarHeight(this.getWindow().getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarBackground.setLayoutParams(layoutParams);
        statusBarBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        decorViewGroup.addView(statusBarBackground);
    }

    @Override
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_left_back) {
            finish();
        } else if (id == R.id.jump_to_file_management) {
            // commit() writes synchronously, so the flag is stored before the activity finishes
            // and the broadcast goes out.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("jump_to_file_management", true).commit();
            finish();
            Intent intent = new Intent();
            intent.setAction("GET_IMAGE_FRAGMENT");
            MyApplication.app.sendBroadcast(intent);
        } else if (id == R.id.id_image_Play) {
            // Only video names lead to playback. remoteRecordName may already be the converted mp4
            // path. Any other name behaves like the file-management button.
            if (remoteRecordName.contains(".avi") || remoteRecordName.contains(".mp4")) {
                if (!DoubleClickAble.isPlayDoubleClick()) {
                    if (exitDialog == null) {
                        exitDialog = new Dialog(RemoteRecordDownloadActivity.this, R.style.CommonDialogStyle);
                        exitDialog.setContentView(R.layout.dialog_query_layout);
                        exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                        exitDialog.setCancelable(true);
                    }
                    exitDialog.show();
                    // Until "FirstAlbum" has been stored, the album tip is shown first, and the
                    // lookup runs only after the user confirms it.
                    if (!SharedPreferenceUtil.getBoolean(RemoteRecordDownloadActivity.this, "FirstAlbum")) {
                        showPrivacyDialog();
                        return;
                    }
                    findVideoId();
                }
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("jump_to_file_management", true).commit();
                finish();
                Intent i = new Intent();
                i.setAction("GET_IMAGE_FRAGMENT");
                MyApplication.app.sendBroadcast(i);
            }
        }
    }

    /**
     * Scans every external video row, sorted by title, on a new thread. It compares DISPLAY_NAME
     * with the text after the last '/' of remoteRecordName, so "/a/b/rec.mp4" matches a row named
     * "rec.mp4". On a match it builds a content URI from that row's _ID.
     */
    private void findVideoId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = remoteRecordName.substring(remoteRecordName.lastIndexOf("/") + 1
                        , remoteRecordName.length());
                Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor =   getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                        MediaStore.Video.Media.TITLE);
                cursor.moveToFirst();
                long mediaId = 0;
                Uri uri = null;
                // Linear scan that stops at the first matching row; a later duplicate name is
                // ignored.
                while (!cursor.isAfterLast()) {
                    String imageFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    if (imageFilePath != null && filePath.equals(imageFilePath)) {
                        mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        uri = Uri.withAppendedPath(baseUri, "" + mediaId);
                        break;
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                // The message is sent even when nothing matched, leaving obj null, so the handler
                // still closes the wait dialog.
                Message msg = Message.obtain();
                msg.what = JUMP_PLAY;
                if (uri != null) {
                    msg.obj = uri.toString();
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Cancel closes both this tip and the wait dialog. Confirm stores "FirstAlbum" so the tip is
     * skipped next time, and then runs the lookup. The tip text links to the privacy page for the
     * current language.
     */
    private void showPrivacyDialog() {
        CustomDialog customDialog = new CustomDialog(this, R.style.CommonDialogStyleWithDim, R.layout.dialog_custom_album_tip);
        customDialog.show();
        customDialog.findViewById(R.id.album_cancel).setOnClickListener(view -> {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            customDialog.dismiss();
        });
        customDialog.findViewById(R.id.album_sure).setOnClickListener(view -> {
            SharedPreferenceUtil.putBoolean(view.getContext(), "FirstAlbum",true);
            findVideoId();
            customDialog.dismiss();
        });
        TextView tv_privacy = customDialog.findViewById(R.id.album_privacy);
        String policyStr = getResources().getString(R.string.privacy_agreement_one);
        String policyUrl = CommonUtils.getPrivacyUrl(LanguageTypeUtils.getLanguage(this));
        if (!TextUtils.isEmpty(policyStr)) {
            SpannableString spannableString = new SpannableString(policyStr);
            URLSpanNoUnderline urlSpanNoUnderline = new URLSpanNoUnderline(policyUrl, policyStr, 2,
                    (type, web, title) -> {
                        Intent i = new Intent(this, WebActivity.class);
                        i.putExtra("url", web);
                        i.putExtra("title", title);
                        i.putExtra("type", type);
                        startActivity(i);
                    });
            // The span covers the whole string, so any tap on the text opens the page.
            spannableString.setSpan(urlSpanNoUnderline, 0, policyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_privacy.setText(spannableString);
            tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Bound to the main looper, so both the worker-thread lookup and the delayed timeout are
     * handled on the UI thread, where dialogs and activities can be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_RECORD_FINISHED:
                    // The toast appears only if the progress dialog is still open; the FINISH
                    // broadcast also removes this message.
                    if (dialog.isShowing()) {
                        ToastUtil.showToast(RemoteRecordDownloadActivity.this, getString(R.string.request_timeout));
                    }
                    break;
                case JUMP_PLAY:
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    String path = (String) msg.obj;
                    // A null or empty path means no MediaStore row matched, so only the wait
                    // dialog is closed.
                    if (path != null && path.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK together with read permission for the content URI lets the
                        // external player open it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(Uri.parse(path), "video/mp4");
                        RemoteRecordDownloadActivity.this.startActivity(intent);
                    }
                    break;
            }
        }
    };

    private void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welteren.gcd10000.START_DOWNLOAD");
        intentFilter.addAction("com.welteren.gcd10000.DOWNLOAD");
        intentFilter.addAction("com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH");
        BroadcastUtils.regBroadcastReceiver(this, broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String result = intent.getStringExtra("result");
            switch (action) {
                case "com.welteren.gcd10000.START_DOWNLOAD":
                    // Any result other than "ok" is ignored, so the dialog stays open until the
                    // user cancels it or the timeout toast appears.
                    if ("ok".equals(result)) {
                        task_id = intent.getStringExtra("task_id");
                        Log.e("RemoteRecord", "test_fileDownload  task_id=" + task_id + "  file_size=" + file_size + "  ");
                        // The transfer itself begins only now, once the device has assigned a
                        // task_id.
                        DevicesManage.getInstance().download(did, task_id, "start");
                    }
                    break;
                case "com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH":
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            handler.removeMessages(SEARCH_RECORD_FINISHED);
                        }
                    }
                    // Files already in mp4 are shown and shared at once; other files are first
                    // converted by convertPrv2Mp4. Both callbacks go through runOnUiThread because
                    // they update views.
                    if (remoteRecordName.endsWith(".mp4")) {
                        showImgAndPlay(remoteRecordName);
                        shareMp4ToSystem(remoteRecordName);
                    } else {
                        DevicesManage.getInstance().convertPrv2Mp4(remoteRecordName, new OnMp4ConvertOver() {
                            @Override
                            public void onProgress(int v) {
                            }

                            @Override
                            public void onFail() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On a failed conversion the original file keeps its name,
                                        // and showImgAndPlay(null) works from that path.
                                        bitmap = getVideoThumb(remoteRecordName);
                                        showImgAndPlay(null);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String desPath) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The thumbnail is read before shareMp4ToSystem deletes
                                        // the local file, so this order must be kept.
                                        showImgAndPlay(desPath);
                                        shareMp4ToSystem(desPath);
                                    }
                                });
                            }
                        });
                    }
                    break;
            }
        }
    };


    /**
     * The parameter shadows the field. The file is passed to MediaManager with a relative Movies
     * subfolder and is then deleted from its local path.
     */
    private void shareMp4ToSystem(String remoteRecordName) {
        String filePath = "Movies/HiAi/videos";
        MediaManager.shareMp4ToSystem(this, remoteRecordName, filePath);
        File file = new File(remoteRecordName);
        file.delete();
    }

    /**
     * A non-null desPath replaces remoteRecordName, so a later play tap checks the converted name.
     * When no frame can be read, a default image is used. Either way the controls become visible
     * and the image is saved as a screenshot under the file name after the last '/'.
     */
    private void showImgAndPlay(String desPath) {
        if (desPath != null) {
            remoteRecordName = desPath;
        }
        bitmap = getVideoThumb(remoteRecordName);
        if (bitmap != null) {
            remoteImage.setImageBitmap(bitmap);
            btnJumpToFileManagement.setVisibility(View.VISIBLE);
            image_Play.setVisibility(View.VISIBLE);
            LiveOrBackActivity.screenShotsByVideoWithPostfix(this, did, 1, bitmap
                    , remoteRecordName.substring(remoteRecordName.lastIndexOf("/") + 1), remoteRecordBean.startTime);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_bg_default);
            remoteImage.setImageBitmap(bitmap);
            btnJumpToFileManagement.setVisibility(View.VISIBLE);
            image_Play.setVisibility(View.VISIBLE);
            LiveOrBackActivity.screenShotsByVideoWithPostfix(this, did, 1, bitmap
                    , remoteRecordName.substring(remoteRecordName.lastIndexOf("/") + 1), remoteRecordBean.startTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered
        // with this context.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        handler.removeMessages(SEARCH_RECORD_FINISHED);
        // The download is stopped only once a task_id has arrived; the listener is always removed.
        if (!TextUtils.isEmpty(task_id)) {
            DevicesManage.getInstance().stopDownload(did, task_id);
            Log.e("RemoteRecord", "test_fileDownload 停止下载： task_id=" + task_id + "  " + did);
        }
        DevicesManage.getInstance().unregFileDownloadListener(did, this);
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever, or null when the path cannot be read,
     * which setDataSource reports as a RuntimeException. The retriever is released in every case,
     * and errors raised while releasing are discarded.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
            }
        }
    }

    private void playMp4(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authority = this.getPackageName() + ".fileProvider";
            uri = FileProvider.getUriForFile(this, authority, file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    /**
     * Sums the chunk lengths. For example, three callbacks of 4096 give a progress of 12288
     * against the maximum of file_size.
     */
    @Override
    public void updateFileDownProgress(String did, int readlen) {
        curProgress += readlen;
        dialog.setProgress(curProgress);
    }
}
