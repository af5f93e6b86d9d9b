/*
 * Fetches a share link for the device id passed as "did" and shows it as a QR code. A loading
 * dialog covers each request, and both callbacks dismiss it. On success the returned data string
 * is encoded on a background AsyncTask into a 600-pixel black-on-white bitmap and placed in qr_iv.
 * Tapping the refresh area shows the dialog again and repeats the whole request.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.LoginDataUtils;

import java.util.HashMap;
import java.util.Map;

public class SharingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView top_iv_left;
    private TextView top_tv;
    private Dialog exitDialog;
    private SharedPreferences session;
    private ImageView ivQR;
    private LinearLayout ll_refresh;
    /**
     * Holds the device id from the "did" extra; it is sent as the "did" parameter of every link
     * request.
     */
    private String uid;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sharing);
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        ivQR = findViewById(R.id.qr_iv);
        ll_refresh = findViewById(R.id.ll_refresh);
    }

    @Override
    public void setUpView() {
        // The dialog is built once and reused by each refresh.
        if (exitDialog == null) {
            exitDialog = new Dialog(SharingActivity.this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        uid = getIntent().getStringExtra("did");
        session = PreferenceManager.getDefaultSharedPreferences(this);
        top_tv.setText(getResources().getText(R.string.share_visitor_settings));
        // The dialog is shown before link() so it covers the request until a callback dismisses
        // it.
        exitDialog.show();
        link();
    }

    private void link() {
        Map<String, Object> params = new HashMap<>();
        // The sn parameter is sent only when HttpConst.SN is non-empty.
        if (!TextUtils.isEmpty(HttpConst.SN)) params.put("sn", HttpConst.SN);
        params.put("did", uid);
        // appName and share are fixed values, the same on every request.
        params.put("appName", "3");
        params.put("share", "1,2,3,4,5,6");

        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl("/safe/device-share-link"), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                // The string extracted by LoginDataUtils.getData is encoded into the QR code
                // unchanged.
                String data = LoginDataUtils.getData(result);
                exitDialog.dismiss();
                createEnglishQRCode(data);

            }

            @Override
            public boolean onFail(int code, final String msg) {
                // The dialog is closed on failure as well, and the QR image keeps whatever it
                // showed before.
                exitDialog.dismiss();
                return false;
            }
        });
    }

    /**
     * 异步生成存有url地址噢二维码图片,加载图片
     */
    private void createEnglishQRCode(final String data) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encodes at 600 pixels with black modules on white; the last argument passes no
                // bitmap.
                return QRCodeEncoder.syncEncodeQRCode(data,
                        600
                        , Color.BLACK, Color.WHITE, null);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result leaves the previous image in place.
                if (bitmap != null) {
                    ivQR.setImageBitmap(bitmap);
                }
            }
        }.execute();

    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.ll_refresh:
                // Requests a fresh link; on success its QR code replaces the current image.
                exitDialog.show();
                link();
                break;
        }
    }
}
