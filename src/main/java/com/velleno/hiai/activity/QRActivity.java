/*
 * Shows a QR image built from the "did" string in the launching intent, under a titled header
 * whose back arrow closes the screen. setUpListeners uses the views that setUpView looks up, so
 * setUpView must run first.
 */
package com.velleno.hiai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.BitmapUtils;

public class QRActivity extends BaseActivity {
    private ImageView ivQR;
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr);
    }

    @Override
    public void setUpView() {
        ivQR = findViewById(R.id.acti_qr_iv);
        ivBack = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_top_title);
    }

    @Override
    public void setUpListeners() {
        tvTitle.setText(getString(R.string.share_qr));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The QR bitmap is generated at 600 by 600 pixels.
        ivQR.setImageBitmap(BitmapUtils.generateBitmap(getIntent().getStringExtra("did"), 600, 600));
    }

}
