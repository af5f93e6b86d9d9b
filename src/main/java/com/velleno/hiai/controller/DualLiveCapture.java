/*
 * Takes a picture of both lenses when the inherited capture flow calls startCapture. Each lens's
 * current YUV frame is turned into a bitmap and saved under its own channel index, 0 for the upper
 * lens and 1 for the lower one. If at least one picture is saved, both capture buttons are
 * disabled and a popup previews the picture. The buttons are enabled again only from the popup's
 * dismiss listener.
 */
package com.velleno.hiai.controller;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.view.DualLiveCapturePopupWindow;
import com.velleno.hiai.view.EasyMonitorView;

/**
 * Snapshot of both lenses (channel 0 above, 1 below). The picture is previewed in a popup whose
 * "view" button leaves the page with result 200, as the single-lens thumbnail does.
 */
public class DualLiveCapture extends LiveCapture {
    private final Monitor mMonitorDown;
    private boolean isLand;

    /**
     * monitorDownView only supplies the lower lens's Monitor; the upper lens's mMonitor comes from
     * the parent.
     */
    public DualLiveCapture(View root, EasyMonitorView monitorDownView) {
        super(root);
        mMonitorDown = monitorDownView.getMonitor();
    }

    /**
     * Only the preview's vertical offset reads this flag.
     */
    public void setLand(boolean land) {
        isLand = land;
    }

    @Override
    protected void startCapture() {
        // A null bitmap from either conversion counts as a failed save for that lens below.
        Bitmap bitmap = Monitor.convertBitmap(mMonitor.m_yuvDatas, mMonitor.m_width, mMonitor.m_height);
        Bitmap bitmapDown = Monitor.convertBitmap(mMonitorDown.m_yuvDatas, mMonitorDown.m_width, mMonitorDown.m_height);
        String nickName = mDeviceInfo.getNickName();
        // The && skips saving when the bitmap is null, so a null frame never reaches
        // saveScreenShot.
        boolean saved = bitmap != null && MediaManager.saveScreenShot(mContext, mDid, 0, bitmap, nickName);
        boolean savedDown = bitmapDown != null && MediaManager.saveScreenShot(mContext, mDid, 1, bitmapDown, nickName);
        // The method stops only when both lenses fail; one saved picture is enough to continue.
        if (!saved && !savedDown) {
            showToast(R.string.tips_snapshot_failed);
            return;
        }
        // One snapshot at a time: the buttons come back when the preview closes.
        ivCapture.setEnabled(false);
        ivCaptureLand.setEnabled(false);
        // The preview shows the upper picture when it was saved. If the upper save failed and the
        // lower one succeeded, it shows the lower picture.
        DualLiveCapturePopupWindow popup = new DualLiveCapturePopupWindow(mContext, saved ? bitmap : bitmapDown);
        popup.setOnViewClickListener(() -> {
            // The popup is closed before clickImage leaves the page.
            popup.dismiss();
            clickImage();
        });
        popup.setOnDismissListener(() -> {
            ivCapture.setEnabled(true);
            ivCaptureLand.setEnabled(true);
        });
        // In landscape the popup sits flush at the bottom. In portrait it is raised by 50 dp,
        // converted to pixels for this screen.
        popup.showAtLocation(mRootView, Gravity.BOTTOM, 0, isLand ? 0 : ScreenUtils.dip2px(mContext, 50));
        showToast(R.string.tips_snapshot_ok);
    }
}
