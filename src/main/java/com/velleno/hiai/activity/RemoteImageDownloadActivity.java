/*
 * Downloads one remote picture from a device to a local file and then shows it. initDatas
 * registers the broadcast receiver, asks DevicesManage to start the download, shows a progress
 * dialog and posts a 10-second timeout message. A successful START_DOWNLOAD broadcast supplies the
 * task id that is used to start the transfer. REMOTE_IMAGE_DOWNLOAD_FINISH dismisses the dialog,
 * cancels the timeout, shows the local file and reveals the file-management button. onDestroy
 * undoes all of this and stops the download if a task id was received.
 */
package com.velleno.hiai.activity;

import android.app.ProgressDialog;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.RemoteImageBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ToastUtil;

import java.io.File;

/***
 * @ClassName: RemoteImageDownloadActivity
 * @Description: 下载图片到手机设备
 */
public class RemoteImageDownloadActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftBtn;
    private TextView mTitle;
    private ImageView remoteImage;
    private Button btnJumpToFileManagement;//跳转到本地文件管理页面
    private String remoteImageName;
    /**
     * task_id is set only by an "ok" START_DOWNLOAD broadcast; while it stays empty, onDestroy
     * does not call stopDownload.
     */
    private String did, task_id;
    private ProgressDialog dialog;
    private DeviceInfo curDeviceInfo;
    private String file_size;
    /**
     * Timeout message code, posted in initDatas and removed by the finish broadcast and by
     * onDestroy.
     */
    private static final int SEARCH_IMAGWE_FINISHED = 140;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds the status-bar strip before super.onCreate, as in the custom search screen.
        setTitleColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_image_download);
        initViews();
        initDatas();
        setListener();
    }


    private void initViews() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        remoteImage = findViewById(R.id.iv_remoteImage);
        btnJumpToFileManagement = findViewById(R.id.jump_to_file_management);
    }

    private void setListener() {
        mLeftBtn.setOnClickListener(this);
        btnJumpToFileManagement.setOnClickListener(this);
    }

    private void initDatas() {
        // The receiver is registered before startDownload so that it is in place for the reply
        // broadcasts.
        regFilter();
        Intent intent = getIntent();
        if (intent != null) {
            // Precondition: the caller passes a "remoteImageBean" and a did that FList knows. Both
            // the bean and the looked-up DeviceInfo are dereferenced without checks.
            RemoteImageBean remoteImageBean = (RemoteImageBean) intent.getSerializableExtra("remoteImageBean");
            did = intent.getStringExtra("did");
            curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
            remoteImageName = MediaManager.getRemoteImageName(this, curDeviceInfo.getDid(), 1, curDeviceInfo.getNickName());
            mTitle.setText(remoteImageBean.snapshotTime);
            // The remote path is the bean's directory joined to its file name with the platform
            // separator.
            String fileName = remoteImageBean.pathName + File.separator + remoteImageBean.fileName;
            // The reply comes back asynchronously as a START_DOWNLOAD broadcast, which the
            // receiver below handles.
            DevicesManage.getInstance().startDownload(did, fileName, "picture", "0", remoteImageName);
            // Indeterminate and not cancelable, so only the finish broadcast, the timeout or
            // onDestroy dismisses it.
            dialog = ProgressDialog.show(this, null, getString(R.string.now_downloading), true, false);
            // 超时未完成则提示
            handler.sendEmptyMessageDelayed(SEARCH_IMAGWE_FINISHED, 10 * 1000);
        }
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {

    }

    @Override
    public void setContentView(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        if (!DoubleClickAble.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.iv_left_back) {
                finish();
            } else if (id == R.id.jump_to_file_management) {
                // Closes this screen and then sends "GET_IMAGE_FRAGMENT" through the application
                // context, for whatever receiver listens for that action.
                finish();
                Intent intent = new Intent();
                intent.setAction("GET_IMAGE_FRAGMENT");
                MyApplication.app.sendBroadcast(intent);
            }
        }
    }

    /**
     * 设置状态栏背景色，实现沉漫效果
     */
    public final void setTitleColor() {
        // 设置沉漫模式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /**
         * 这段代码在setContentView之前执行
         */
        // 获取decorView
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // 生成一个状态栏大小的矩形

        View statusView = new View(getWindow().getContext());
        // 设置矩形的大小
        int statusBarHeight = BaseActivity.getStatusBarHeight(getWindow().getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusView.setLayoutParams(params);
        // 设置颜色
        statusView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        // 添加statusView到布局中
        decorView.addView(statusView);
    }

    /**
     * Runs on the main looper. The timeout toasts only if the dialog is still showing, meaning no
     * finish broadcast arrived within 10 seconds. It dismisses the dialog but does not stop the
     * download.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_IMAGWE_FINISHED:
                    if (dialog.isShowing()) {
                        ToastUtil.showToast(RemoteImageDownloadActivity.this, getString(R.string.request_timeout));
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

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
                    // Only an "ok" result goes on to start the transfer. Any other result leaves
                    // the dialog up until the timeout fires.
                    if ("ok".equals(result)) {
                        task_id = intent.getStringExtra("task_id");
                        file_size = intent.getStringExtra("file_size");
                        DevicesManage.getInstance().download(did, task_id, "start");
                    }
                    break;
                case "com.welteren.gcd10000.REMOTE_IMAGE_DOWNLOAD_FINISH":
                    // The dialog and the pending timeout are cleared together, so a late timeout
                    // cannot toast after success.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        handler.removeMessages(SEARCH_IMAGWE_FINISHED);
                    }
                    ImageLoader.getInstance().displayImage("file://" + remoteImageName,remoteImage);
                    btnJumpToFileManagement.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the timeout, closes a dialog that is still showing and unregisters the receiver.
        // It asks the device to stop only when a task id was received.
        super.onDestroy();
        handler.removeMessages(SEARCH_IMAGWE_FINISHED);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (!TextUtils.isEmpty(task_id)) {
            DevicesManage.getInstance().stopDownload(did, task_id);
        }
    }
}
