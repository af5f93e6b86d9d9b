// Stand-in for the Alipay scan SDK's MPScanner: recognition is handed to ZXing; the phone camera is a plain
// stand-in (opening it only starts the scan, it holds no device and gives no frames).
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.TextureView;

import com.alipay.android.phone.scancode.export.listener.MPScanListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MPScanner {

    private MPScanListener mpScanListener;
    private TextureView displayView;
    private final List<BarcodeFormat> formats = new ArrayList<>();
    private Rect scanRegion;
    private boolean cameraOpen;
    private boolean scanning;
    private boolean torchOn;

    public MPScanner(Context context) {
    }

    public MPScanListener getMpScanListener() {
        return mpScanListener;
    }

    public void setMpScanListener(MPScanListener listener) {
        mpScanListener = listener;
    }

    public TextureView getDisplayView() {
        return displayView;
    }

    public void setDisplayView(TextureView view) {
        displayView = view;
    }

    /** Limits recognition to these kinds of code; with none set every kind ZXing reads is tried. */
    public void setRecognizeType(MPRecognizeType... types) {
        formats.clear();
        for (MPRecognizeType type : types) {
            if (type == MPRecognizeType.QR_CODE) {
                formats.add(BarcodeFormat.QR_CODE);
            }
        }
    }

    /** The area of the preview to search, in view coordinates. */
    public void setScanRegion(Rect region) {
        scanRegion = region;
    }

    /** The stand-in camera holds no device. */
    public Camera getCamera() {
        return null;
    }

    public void openCameraAndStartScan() {
        if (mpScanListener != null) {
            mpScanListener.onConfiguration();
        }
        cameraOpen = true;
        startScan();
    }

    public void startScan() {
        scanning = true;
        if (mpScanListener != null) {
            mpScanListener.onStart();
        }
    }

    public void closeCameraAndStopScan() {
        scanning = false;
        cameraOpen = false;
        torchOn = false;
    }

    public void switchTorch() {
        torchOn = cameraOpen && !torchOn;
    }

    public void beep() {
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // no audio device to beep with
        }
    }

    /** Reads a code from a picture; null when the picture is null or holds no code that is looked for. */
    public MPScanResult scanFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new MPScanResult(result.getText());
        } catch (NotFoundException e) {
            return null;
        }
    }
}
