/*
 * Shows the Wi-Fi setup payload received as qrStr as a full-brightness QR code for a device to
 * scan, then hands qrKey and ipPort on to DeviceAddTypeQRConnActivity. Leaving through the back
 * key or the top-left icon asks for confirmation first. When the connection screen returns, this
 * activity finishes. If that result carried QR_SHARED, it forwards QR_SHARED and canBack to its
 * caller, and DeviceAddTypeQRActivity finishes on any such result.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velleno.hiai.R;
import com.velleno.hiai.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

//QR码扫描界面
public class DeviceAddTypeQRScanActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_AP_CONN = 2;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // Forces full window brightness before the layout is set; onDestroy passes -1, which
        // returns brightness control to the system setting.
        setWindowBrightness(this, 1.0f);
        setContentView(R.layout.activity_type_qr_scan);
    }

    private ImageView ivQR;
    private ImageView gifIv;
    private TextView tvNext;
    private ImageView ivLeft;

    @Override
    public void setUpView() {
        ivQR = findViewById(R.id.qr_scan_qr);
        gifIv = findViewById(R.id.qr_scan_anim);
        tvNext = findViewById(R.id.dev_qr_next);
        ivLeft = findViewById(R.id.top_iv_left);

        tvNext.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

        qrStr = getIntent().getStringExtra("qrStr");
        qrKey = getIntent().getStringExtra("qrKey");
        // Without a payload there is nothing to draw; finish() does not stop this method, so the
        // return is needed to skip the bitmap step.
        if (qrStr == null) {
            finish();
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Encoded at a fixed 1000 x 1000 pixels, independent of the display metrics read above.
        Bitmap bitmap = generateBitmap(qrStr, 1000, 1000);

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int minlen = displayMetrics.widthPixels;

        ivQR.setImageBitmap(bitmap);

        Glide.with(this).load(R.drawable.qr_can).into(gifIv);
    }

    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0 -1.0
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        setWindowBrightness(this, -1.0f);
        super.onDestroy();
    }

    @Override
    public void setUpListeners() {

    }

    /**
     * Filled from the launching intent in setUpView; qrKey is passed on to the connection screen.
     */
    private String qrStr = "";
    private String qrKey = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_iv_left:
                showBackDialog();
                break;
            case R.id.dev_qr_next:
                Intent intent = new Intent(this, DeviceAddTypeQRConnActivity.class);
                intent.putExtra("qrKey", qrKey);
                // ipPort is not stored in a field; it is read again from this activity's intent
                // and defaults to 0 when absent.
                intent.putExtra("ipPort", getIntent().getIntExtra("ipPort", 0));
                startActivityForResult(intent, REQUEST_CODE_AP_CONN);
                break;
        }
    }

    /**
     * Confirm closes this screen; cancel only dismisses the dialog and stays.
     */
    private void showBackDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.ap_conn_quit))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fills a row-major ARGB array from the ZXing matrix, where get takes (x, y) and the array
     * index is y * width + x: with width 1000, the module at x = 5, y = 2 lands at index 2005. Set
     * modules become 0x00000000, which RGB_565 shows as black because it has no alpha; clear ones
     * become white. Returns null if encoding throws WriterException.
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        // Sets UTF-8 as the character set the encoder uses for the content.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_AP_CONN == requestCode) {
            // The result is forwarded only when the connection screen set QR_SHARED to true, and
            // canBack defaults to true if absent. Without QR_SHARED no result is set, but this
            // screen still finishes.
            if (data != null && data.getBooleanExtra("QR_SHARED", false)) {
                Intent intent = new Intent();
                intent.putExtra("QR_SHARED", true);
                intent.putExtra("canBack", data.getBooleanExtra("canBack", true));
                setResult(RESULT_OK, intent);
            }

            finish();
        }
    }

    private void showMobileNetIsConnDialog() {
        // Offers two choices: one opens the system data roaming settings, and the other goes
        // straight to the connection screen with only qrKey attached, no ipPort.
        final CustomDialog dialog = new CustomDialog(DeviceAddTypeQRScanActivity.this, R.style.CommonDialogStyle, R.layout.dialog_close_mobile);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        dialog.findViewById(R.id.mobile_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                startActivity(intent);

                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.mobile_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceAddTypeQRScanActivity.this, DeviceAddTypeQRConnActivity.class);
                intent.putExtra("qrKey", qrKey);
                startActivityForResult(intent, REQUEST_CODE_AP_CONN);

                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showBackDialog();
            // Returning true consumes the back key, so the activity is not closed until the dialog
            // is confirmed.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
