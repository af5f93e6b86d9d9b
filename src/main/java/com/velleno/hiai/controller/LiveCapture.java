/*
 * Captures the current live frame as a snapshot, saves it, and animates a thumbnail of it over the
 * monitor area. A click passes through the storage permission check, a mounted external storage
 * check, startCapture, screenShots, generateCaptureImage and startAnimation. When the animation
 * ends, the thumbnail becomes clickable and hideImage removes it after a delay. Tapping the
 * thumbnail finishes the activity with result 200. saveScreenshotForHome replaces the stored
 * per-device screenshot in a separate directory and sends a broadcast when the save succeeds.
 */
package com.velleno.hiai.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.SafeDelay;

import java.io.File;

public class LiveCapture extends BaseLiveController {

    public LiveCapture(View root) {
        super(root);
    }

    protected View ivCapture;
    protected ImageView ivCaptureLand;
    protected ViewGroup vgMonitor;

    @Override
    protected void initView() {
        ivCapture = findViewById(R.id.iv_capture);
        ivCaptureLand = findViewById(R.id.land_iv_capture);
        vgMonitor = findViewById(R.id.layout_live_monitor);
    }

    @Override
    public void initData() {
        ivCapture.setOnClickListener(view -> clickCapture());
        ivCaptureLand.setOnClickListener(view -> clickCapture());

    }

    private void clickCapture() {
        // The cast means mContext must be a FragmentActivity; any other context throws
        // ClassCastException here.
        PermissionUtils.checkStoragePermission((FragmentActivity) mContext, isOk -> {
            if (!isOk) {
                return;
            }
            // Permission alone is not enough. Without mounted external storage the capture is
            // refused with a toast.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                showToast(R.string.tips_no_sdcard);
                return;
            }
            startCapture();
        });
    }

    protected void startCapture() {
        // The bitmap is built from the monitor's latest YUV buffer and its current width and
        // height.
        Bitmap bitmap = Monitor.convertBitmap(mMonitor.m_yuvDatas, mMonitor.m_width, mMonitor.m_height);
        screenShots(mContext, mDid, mChannel, bitmap, mDeviceInfo.getNickName()); // 保存截图
    }

    protected void screenShots(Context context, String did, int chn, Bitmap bitmap, String nickName) {
        // When the save fails, the buttons stay enabled and no thumbnail is shown.
        if (MediaManager.saveScreenShot(context, did, chn, bitmap, nickName)) {
            // The buttons stay disabled from a successful save until hideImage's delayed task
            // removes the thumbnail. This blocks overlapping captures.
            ivCapture.setEnabled(false);
            ivCaptureLand.setEnabled(false);

            ImageView imageView = generateCaptureImage(mContext, bitmap, vgMonitor);
            startAnimation(imageView, vgMonitor);
            showToast(R.string.tips_snapshot_ok);
        } else {
            showToast(R.string.tips_snapshot_failed);
        }
    }


    protected ImageView generateCaptureImage(Context ctx, Bitmap bitmap, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The view is inflated without attaching so it takes the parent's layout params, then
        // added explicitly. With a null group it is never added but still gets the bitmap.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.layout_live_capture_image, viewGroup, false);
        if (viewGroup != null) {
            viewGroup.addView(imageView);
        }
        imageView.setImageBitmap(bitmap);
        return imageView;
    }


    protected void startAnimation(ImageView imageView, ViewGroup viewGroup) {
        // With the pivot at the left edge and at the monitor group's height, the thumbnail shrinks
        // toward the bottom-left corner, reaching 40% size over 1000 ms.
        imageView.setPivotX(0);
        imageView.setPivotY(viewGroup.getHeight());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, .4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, .4f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The thumbnail responds to taps only after it has finished shrinking.
                imageView.setOnClickListener(view -> clickImage());
                hideImage(imageView, viewGroup);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    protected void clickImage() {
        // The caller can detect result code 200 to know the user tapped the snapshot.
        mLiveActivity.setResult(200);
        mLiveActivity.finish();
    }

    protected void hideImage(ImageView imageView, ViewGroup viewGroup) {
        // SafeDelay is given a delay of 3. After it, both capture buttons are re-enabled and the
        // thumbnail is removed from the monitor group.
        SafeDelay.delay(3, () -> {
            ivCapture.setEnabled(true);
            ivCaptureLand.setEnabled(true);
            viewGroup.removeView(imageView);
        });
    }


    public static final String SAVE_DEVICE_SNAPSHOT_SUCCESS = "SAVE_DEVICE_SNAPSHOT_SUCCESS";

    public void saveScreenshotForHome() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast(R.string.tips_no_sdcard);
            return;
        }

        // When the app's external files directory is unavailable, nothing is saved and no
        // broadcast is sent.
        File rootFiles = mContext.getExternalFilesDir(null);
        if (rootFiles != null) {
            String deviceScreenshotFileDir = rootFiles.getAbsolutePath() + "/HiAi/screenshotByDevice/";
            String[] fileNames = new File(deviceScreenshotFileDir).list();
            if (fileNames != null) { //先删除本地已存在的截图
                for (String fileName : fileNames) {
                    // Only the first file whose name contains the device id is deleted, because of
                    // the break. The result of delete is ignored.
                    if (fileName.contains(mDid)) {
                        String filePath = rootFiles.getAbsolutePath() + "/HiAi/screenshotByDevice/" + fileName;
                        File file = new File(filePath);
                        file.delete();
                        break;
                    }
                }
            }

            Bitmap bitmap = Monitor.convertBitmap(mMonitor.m_yuvDatas, mMonitor.m_width, mMonitor.m_height);
            // 保存截图
            if (MediaManager.saveScreenShotByDevice(mContext, mDid, mChannel, bitmap, mDeviceInfo.getNickName())) {
                // Receivers get the device id in the "DID" extra under the
                // SAVE_DEVICE_SNAPSHOT_SUCCESS action.
                Intent intent = new Intent();
                intent.putExtra("DID", mDid);
                intent.setAction(SAVE_DEVICE_SNAPSHOT_SUCCESS);
                MyApplication.app.sendBroadcast(intent);
            }
        }
    }
}
