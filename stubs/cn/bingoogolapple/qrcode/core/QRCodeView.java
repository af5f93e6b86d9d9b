// Stand-in for BGAQRCode's QRCodeView: a scanner view that reads codes from the camera frames or pictures given
// to it (the decoding is the subclass's); the phone camera is a plain stand-in that holds no device.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /** Average frame luminance below which the surroundings count as dark. */
    private static final int DARK_LUMINANCE = 60;

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean previewing;
    private boolean spotting;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Starts the preview; codes are looked for only after startSpot. */
    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        spotting = false;
        scanBoxView.setVisibility(View.GONE);
        previewing = false;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        scanBoxView.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * A camera preview frame (NV21, width x height). While spotting, a code found in it (inside the
     * scan box when so set) goes to the delegate and spotting stops.
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!previewing || !spotting || data == null) {
            return;
        }
        reportBrightness(data, width, height);
        Rect area = new Rect(0, 0, width, height);
        if (scanBoxView.isOnlyDecodeScanBoxArea() && getWidth() > 0 && getHeight() > 0) {
            Rect box = ScanBoxView.boxRect(getWidth(), getHeight());
            area.set(box.left * width / getWidth(), box.top * height / getHeight(),
                    box.right * width / getWidth(), box.bottom * height / getHeight());
        }
        String result = processData(data, width, height, area);
        if (!TextUtils.isEmpty(result) && spotting) {
            spotting = false;
            deliver(result);
        }
    }

    /** Reads a code from a picture; a code found goes to the delegate. */
    public void decodeQRCode(Bitmap bitmap) {
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (!TextUtils.isEmpty(result)) {
            deliver(result);
        }
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height; i += 10) {
            sum += data[i] & 0xff;
            count++;
        }
        boolean isDark = count > 0 && sum / count < DARK_LUMINANCE;
        if (dark == null || dark != isDark) {
            dark = isDark;
            run(() -> {
                if (delegate != null) {
                    delegate.onCameraAmbientBrightnessChanged(isDark);
                }
            });
        }
    }

    private void deliver(String result) {
        run(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    private void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** The text of a code in the area of an NV21 frame, or null. */
    protected abstract String processData(byte[] data, int width, int height, Rect area);

    /** The text of a code in the picture, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
