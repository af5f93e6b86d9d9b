package com.velleno.hiai.view.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velleno.hiai.R;

/** The scan overlay (view_qr_scan): the finder box, its sweeping line and the buttons. */
public class ScanView extends FrameLayout {
    private final FinderView finderView;
    private final RayView rayView;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_qr_scan, this, true);
        finderView = findViewById(R.id.finder_view);
        rayView = findViewById(R.id.ray_view);
    }

    public void onStartScan() {
        rayView.start();
    }

    public void onStopScan() {
        rayView.stop();
    }

    /** Width of the crop box in pixels, 0 before layout. */
    public float getCropWidth() {
        return finderView.getCropRect().width();
    }

    /**
     * The crop box in the coordinates of a preview of previewWidth x previewHeight; with a camera
     * its preview size is used instead. The box is scaled from this view's size.
     */
    public Rect getScanRect(Camera camera, int previewWidth, int previewHeight) {
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
        Rect box = finderView.getCropRect();
        if (getWidth() == 0 || getHeight() == 0) {
            return box;
        }
        float sx = previewWidth / (float) getWidth(), sy = previewHeight / (float) getHeight();
        return new Rect((int) (box.left * sx), (int) (box.top * sy), (int) (box.right * sx), (int) (box.bottom * sy));
    }
}
