package com.velleno.hiai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velleno.hiai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Scanning a device's QR code with the camera hands its DID back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScanActivityTest {

    @Test
    public void scannedDeviceCodeIsReturnedToCaller() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ZXingView scanner = activity.findViewById(R.id.zxingview);

        String did = "VSTA-000123-ABCDE";
        scanner.onPreviewFrame(nv21Frame(did), 640, 480);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(did, shadowOf(activity).getResultIntent().getStringExtra("content"));
        assertTrue(activity.isFinishing());
    }

    /** A user signed in through a third-party account, who has no auto-login, scans a temporary password code. */
    @Test
    public void temporaryPasswordCodeOpensItsPageForSignedInUser() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isLogin", true).putBoolean("autoLogin", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();

        ((ZXingView) activity.findViewById(R.id.zxingview)).onPreviewFrame(nv21Frame("p6scloud://superpw/abc123"), 640, 480);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TmpPwdByQRCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("abc123", next.getStringExtra("sec"));
    }

    /** A 640x480 camera preview frame (NV21) with the text as a QR code, made by ZXing, in its middle. */
    public static byte[] nv21Frame(String text) throws Exception {
        return nv21Frame(text, false);
    }

    /** The frame with the code upright or turned a quarter (a code the reader misses upright, about one in two thousand, it reads turned). */
    public static byte[] nv21Frame(String text, boolean turned) throws Exception {
        int width = 640, height = 480, size = 200;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - (width - size) / 2, qy = y - (height - size) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < size && qy < size && (turned ? matrix.get(qy, size - 1 - qx) : matrix.get(qx, qy));
                frame[y * width + x] = dark ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
