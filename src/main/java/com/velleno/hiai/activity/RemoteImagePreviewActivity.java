/*
 * Shows one image fetched from a remote device. On create it reads the image bean and device id
 * from the intent and asks the device manager to download the picture into a local file path. It
 * then shows a waiting dialog that a ten-second timeout message can close. A broadcast receiver
 * moves the download along: a successful start reply gives a task id that starts the transfer, and
 * the finish broadcast closes the dialog, cancels the timeout and shows the local file. On destroy
 * it stops any started task and deletes the local file unless the user tapped save.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.RemoteImageBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ToastUtil;

import java.io.File;

public class RemoteImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftBtn, remoteImage;
    private TextView mTitle;
    private Button btnSaveImage;
    /**
     * The downloaded file is already on disk, so saving only sets this flag. onDestroy keeps the
     * file when it is true and deletes it otherwise.
     */
    private boolean isSaveImage = false;
    private DeviceInfo curDeviceInfo;
    private String did, remoteImageName, task_id, file_size;
    private Dialog exitDialog;
    /**
     * Timeout message code: posted in initDatas, and removed when the download finishes or the
     * activity is destroyed.
     */
    private final static int SEARCH_IMAGWE_FINISHED = 0x008c;

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {

    }

    /**
     * The call in onCreate passes an int layout id, so it resolves to the framework's
     * setContentView(int), not this empty Bundle overload.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The themed status bar view is added to the decor view before super.onCreate and before
        // the layout is set.
        setTitleColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_image_preview);
        initViews();
        initDatas();
    }

    // Download timeout: dismiss the waiting dialog if it is still showing
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This runs ten seconds after the dialog appears and acts only if the dialog is still
            // showing. It closes the dialog but does not stop the download, so a later finish
            // broadcast still shows the image.
            if (msg.what == SEARCH_IMAGWE_FINISHED) {
                if (exitDialog.isShowing()) {
                    ToastUtil.showToast(RemoteImagePreviewActivity.this, getString(R.string.request_timeout));
                    exitDialog.dismiss();
                }
            }
        }
    };

    private void initViews() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        remoteImage = findViewById(R.id.iv_remoteImage);
        btnSaveImage = findViewById(R.id.save_image);
    }

    private void initDatas() {
        mLeftBtn.setOnClickListener(this);
        btnSaveImage.setOnClickListener(this);
        // The receiver is registered before startDownload so the asynchronous start reply cannot
        // arrive unheard.
        regFilter();
        Intent intent = getIntent();
        if (intent != null) {
            RemoteImageBean bean = (RemoteImageBean) intent.getSerializableExtra("remoteImageBean");
            did = intent.getStringExtra("did");
            curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
            // The local target path comes from the device id and nickname, so curDeviceInfo must
            // be found for the given did.
            remoteImageName = MediaManager.getRemoteImageName(this, curDeviceInfo.getDid(), 1, curDeviceInfo.getNickName());

            mTitle.setText(bean.snapshotTime);
            String file = bean.pathName + File.separator + bean.fileName;
            // The result comes back later as a START_DOWNLOAD broadcast, not as a return value.
            DevicesManage.getInstance().startDownload(this.did, file, "picture", "0", remoteImageName);
            if (exitDialog == null) {
                exitDialog = new Dialog(RemoteImagePreviewActivity.this, R.style.CommonDialogStyle);
                exitDialog.setContentView(R.layout.dialog_layout);
                exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                // Because the dialog is cancelable, the back key can hide it early; the timeout
                // then finds it not showing and does nothing.
                exitDialog.setCancelable(true);
            }
            exitDialog.show();
            // 5000 * 2 gives a 10000 ms timeout.
            handler.sendEmptyMessageDelayed(SEARCH_IMAGWE_FINISHED, 5000 * 2);
        }
    }

    public final void setTitleColor() {
        Window window = getWindow();
        // Translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) window.getDecorView();
        View statusBarView = new View(window.getContext());
        int statusBarHeight = getStatusBarHeight(window.getContext());
        // The view is as tall as the status bar and pinned to the top, so it colours the area the
        // translucent flag exposes.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        lp.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        // Add a themed view behind the status bar
        mContentView.addView(statusBarView);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast are dropped entirely.
        if (!DoubleClickAble.isFastDoubleClick()) {
            if (v.getId() == R.id.iv_left_back) {
                finish();
                return;
            }
            if (v.getId() == R.id.save_image) {
                isSaveImage = true;
                ToastUtil.showToast(RemoteImagePreviewActivity.this, getString(R.string.havesaveToloacl));
                return;
            }
        }
    }

    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.START_DOWNLOAD");
        filter.addAction("com.welteren.gcd10000.DOWNLOAD");
        filter.addAction("com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String result = intent.getStringExtra("result");
            switch (action) {
                case "com.welteren.gcd10000.START_DOWNLOAD":
                    // Only an "ok" reply starts the transfer; any other result leaves the dialog
                    // waiting for the timeout.
                    if ("ok".equals(result)) {
                        // The task id is kept so onDestroy can stop this transfer.
                        task_id = intent.getStringExtra("task_id");
                        file_size = intent.getStringExtra("file_size");
                        DevicesManage.getInstance().download(did, task_id, "start");
                    }
                    break;
                case "com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH":
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                        handler.removeMessages(SEARCH_IMAGWE_FINISHED);
                    }
                    ImageLoader.getInstance().displayImage("file://" + remoteImageName, remoteImage);
                    // The save button appears only once the image has been displayed.
                    btnSaveImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout stops the handler from touching the dialog after destroy.
        handler.removeMessages(SEARCH_IMAGWE_FINISHED);
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // task_id is set only after an "ok" start reply, so no stop request is sent if the
        // transfer never started.
        if (!TextUtils.isEmpty(task_id)) {
            DevicesManage.getInstance().stopDownload(did, task_id);
        }
        // Unless save was tapped, the downloaded file is deleted.
        if (remoteImageName != null && !isSaveImage) {
            deleteImageByPath(remoteImageName);
        }
    }

    /**
     * The boolean result of File.delete is ignored, so a missing file or a failed delete passes
     * silently.
     */
    public static final void deleteImageByPath(String imagePath) {
        File fileImage = new File(imagePath);
        fileImage.delete();
    }
}
