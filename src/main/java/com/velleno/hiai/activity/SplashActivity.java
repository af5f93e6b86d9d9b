package com.velleno.hiai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.velleno.hiai.Api;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.dialog.PolicyDialog;
import com.velleno.hiai.utils.server.ServerUtils;

/**
 * The launcher. On the first run the privacy terms must be accepted (PolicyDialog stores that in
 * the preference "isFirst"); not accepting closes the app. Then the stored server area is
 * restored and the app goes on: in local mode straight to the home screen, otherwise to the login
 * screen, which logs in again with a stored account.
 * A device id from a notification ("noti_did", "noti_channel") is passed on as "notiDid".
 * Also the restart target after a language change.
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_DELAY = 1000;
    private SharedPreferences session;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        session = PreferenceManager.getDefaultSharedPreferences(this);
        int serviceArea = ServerUtils.getServerArea(this);
        if (serviceArea > 0) {
            Api.setRoot(serviceArea);
        }
    }

    @Override
    public void setUpView() {
    }

    @Override
    public void setUpListeners() {
        if (session.getBoolean("isFirst", true)) {
            showPolicyDialog();
        } else {
            handler.postDelayed(this::goOn, SPLASH_DELAY);
        }
    }

    private void showPolicyDialog() {
        PolicyDialog dialog = new PolicyDialog(mContext, R.style.common_dialog);
        dialog.show();
        dialog.setListener(new PolicyDialog.OnPolicyListener() {
            @Override
            public void onAgree() {
                dialog.dismiss();
                goOn();
            }

            @Override
            public void onNotAgree() {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void goOn() {
        if (isFinishing()) {
            return;
        }
        Intent intent;
        if ("localLogin".equals(session.getString("cloud_local", ""))) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        String notiDid = getIntent().getStringExtra("noti_did");
        if (!TextUtils.isEmpty(notiDid)) {
            intent.putExtra("notiDid", notiDid);
            intent.putExtra("noti_channel", getIntent().getStringExtra("noti_channel"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
