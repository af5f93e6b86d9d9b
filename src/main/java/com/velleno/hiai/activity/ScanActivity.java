package com.velleno.hiai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velleno.hiai.R;
import com.velleno.hiai.scan.decoding.CaptureActivityHandler;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.RGBLuminanceSource;
import com.velleno.hiai.utils.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 扫描二维码主页面
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    protected ImageView iv_return;
    private CaptureActivityHandler handler;
    private Activity mActivity;

    private static final int PERMISSION_ALL = 1005;
    private static final int REQUEST_SETTING = 1006;
    private List<String> noPermissionList = new ArrayList<>();
    private String[] requestPermissionArray = new String[]{ Manifest.permission.CAMERA};
    private TextView tv_image;
    private String imgPath = null;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int CHOOSE_PIC = 0;
    /**
     * Keeps the settings page from being launched twice; cleared when the settings screen returns.
     */
    private boolean isGoSetttings = false;
    private boolean isShowTips=false;// 是否显示过tips 防止多次显示
    /**
     * Read from the SCAN_ADD_MODE extra; when true the superpw prefix gets no special handling and
     * goes through the device-code rule.
     */
    private boolean isAddMode =false;// 是否为添加设备的扫码模式

    /**
     * Rewinds the player to the start when playback completes, so the same sound can play again.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
    }

    private ZXingView mZXingView;

    @Override
    public void setUpView() {
        // The screen stays on while the camera is scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        iv_return = findViewById(R.id.iv_left_back);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActivity = this;

        tv_image = findViewById(R.id.iv_right_back);
        tv_image.setText(getString(R.string.album));
        tv_image.setTextColor(getResources().getColor(R.color.white));
        tv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is requested only when the album button is tapped; if it is
                // denied nothing opens.
                PermissionUtils.checkStoragePermission((FragmentActivity) mActivity, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted){
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // The chooser wraps the pick intent; the chosen image comes back in
                            // onActivityResult under CHOOSE_PIC.
                            intent = Intent.createChooser(intent, getResources().getString(R.string.choose_album));
                            startActivityForResult(intent, CHOOSE_PIC);
                            mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                });

            }
        });

        isAddMode = getIntent().getBooleanExtra("SCAN_ADD_MODE",false);

        mZXingView = findViewById(R.id.zxingview);

        mZXingView.setDelegate(this);
        // Only the area inside the scan box is decoded, not the whole preview.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is enforced again on every resume.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop closes the camera, so every return to the foreground restarts preview and
        // recognition here.
        startScan();
    }


    private void startScan(){
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns RESULT_CANCELED, so the caller receives no content.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Handle these events so they don't launch the Camera app
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PIC:
                // data is null when the user leaves the picker without choosing.
                if (data != null) {
                    // File Uris for images are turned into media content Uris before the image is
                    // read.
                    Uri uri = geturi(data);
                    Bitmap bitmap = uri2Bitmap(mActivity, uri);

                    Result result = parseQRcodeBitmap(bitmap);
                    if (result != null) {
                        Intent intent = new Intent();
                        String content = result.toString();
                        // Only the text before the first comma counts, e.g. "ABC,xyz" becomes
                        // "ABC".
                        if(content.contains(",")) {
                            content = content.split(",")[0];
                        }
                        // Same acceptance rule as camera scans: length 17, 19 or 20, or any text
                        // containing "QRCode".
                        if(content.length() == 17 || content.length() == 19 || content.length() == 20 || content.contains("QRCode")){
                            intent.putExtra("content",content);
                            // Result code 200 with the "content" extra is what the caller reads as
                            // a successful scan.
                            setResult(200, intent);
                            finish();
                        }else{
                            ToastUtil.showToast(this,getString(R.string.did_error));
                            finish();
                        }
                    } else {
                        // Reached when the image could not be read or no QR code was found in it.
                        ToastUtil.showToast(mActivity, "加载二维码失败");
                    }
                }
                break;
            case REQUEST_SETTING:
                // The flags are cleared so the tips and Settings can be shown again if permission
                // is still denied.
                isGoSetttings=false;
                isShowTips=false;
                startCheckPermission();
                break;
            default:
                break;
        }
    }
    /**
     * Decodes a QR code from a bitmap; it returns null for a null bitmap or when decoding fails,
     * since every decode exception is swallowed.
     */
    private Result parseQRcodeBitmap(Bitmap bitmap) {
        Result result = null;

        if (bitmap == null) {
            return result;
        }

        Map<DecodeHintType, String> hints = new Hashtable<DecodeHintType,  String>();
        // Decoded text is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置编码方式

        RGBLuminanceSource source = new RGBLuminanceSource(bitmap);

        // HybridBinarizer turns the luminance data into black and white, which QRCodeReader works
        // on.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the Uri through the content resolver and decodes it; it returns null if the stream
     * cannot be opened or any exception occurs.
     */
    public static Bitmap uri2Bitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream in = resolver.openInputStream(uri);

            if (null != in) {
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (Exception e) {
        }

        return bitmap;
    }

    public Uri geturi(Intent data) {
        Uri uri = data.getData();
        String type=data.getType();
        if (uri.getScheme().equals("file") && (type != null && type.contains("image/"))) {
            String    path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mActivity.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID },
                        buff.toString(), new String[] { path }, null);
                int index = 0;
                int dataIdx = 0;
                // Only the last matching row's id survives the loop.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = index;
                }
                cur.close();
                // An id of 0 is taken to mean no row matched, and the original Uri is kept.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + dataIdx);
                    if (u != null) {
                        return u;
                    }
                }
            }
        }
        return uri;
    }

    @Override
    public void setUpListeners() {
        // The camera permission check runs as soon as listeners are set up.
        startCheckPermission();
    }

    private void startCheckPermission(){
        PermissionUtils.checkPermissionForCamera(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted){
                    // Scanning starts as soon as permission is granted; a refusal leads to the
                    // tips dialog instead.
                    startScan();
                }else{
                    showPermissionTipsDialog();
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    private void showPermissionTipsDialog(){
        // The dialog is shown at most once per visit to Settings. Cancel closes the scanner.
        if(!isShowTips) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.permission_title))
                    .setMessage(getString(R.string.permission_detail1))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton(getString(R.string.set), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            startAppSettings();
                        }
                    })
                    .show();
            // The flag is set after show, so later denials in the same visit show nothing until
            // onActivityResult clears it.
            isShowTips=true;
        }

    }


    private void startAppSettings() {
        if(!isGoSetttings) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" Uri opens this app's own details page in system settings.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_SETTING);
            isGoSetttings=true;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // A superpw link is handled only outside add mode, and only when the stored isLogin or
        // autoLogin preference is true; otherwise the user is told to log in and the scanner
        // closes.
        if(!isAddMode &&result.startsWith("p6scloud://superpw/")){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            boolean isLogin = prefs.getBoolean("isLogin", false);
            boolean autoLogin = prefs.getBoolean("autoLogin", false);
            if (isLogin || autoLogin) {
                String sec_verifyCode = "p6scloud://superpw/";
                String sec = result.substring(new String(sec_verifyCode).length(), result.length());
                Intent intent = new Intent(ScanActivity.this, TmpPwdByQRCodeActivity.class);
                intent.putExtra("sec", sec);
                startActivity(intent);

            } else {
                ToastUtil.showToast(ScanActivity.this, getString(R.string.is_not_login));
                finish();
            }

        }else if(result.startsWith("http://")&&!result.contains("QRCode")){

            // An http link without "QRCode" is opened in an external viewer, and the scanner stays
            // open.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result));
            startActivity(intent);

        }else{
            Intent intent = new Intent();
            if(result.contains(",")) {
                // Text is cut at the first comma before the length check, as in the gallery path.
                result = result.split(",")[0];
            }
            // Accepted codes are returned to the caller; any other result shows the error toast
            // and closes the scanner.
            if(result.length() == 17 || result.length() == 19 || result.length() == 20 || result.contains("QRCode")){
                intent.putExtra("content",result);
                setResult(200, intent);
                finish();
            }else{
                ToastUtil.showToast(this,getString(R.string.did_error));
                finish();
            }

        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

}
