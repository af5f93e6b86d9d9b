/*
 * Fetches a temporary password for the saved account, using a secret passed in the launching
 * intent, and shows the result in an edit field. setUpView reads the account from the default
 * shared preferences and starts the asynchronous GET. It then shows a cancelable loading dialog
 * and posts a ten-second timeout message. The network callback dismisses the dialog and writes
 * either the password or an error text. The timeout handler acts only if the dialog is still
 * showing; it shows a toast and closes the activity.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过二维码获取临时密码
 */

public class TmpPwdByQRCodeActivity extends BaseActivity {

    private EditText pwdEdit;
    private SharedPreferences session;
    private String account;
    private Dialog exitDialog;

    /**
     * The `what` code of the single delayed message, which the main-thread handler treats as a
     * load timeout.
     */
    private static final int TIME_OUT = 0x00;
    //加载超时机制
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    // Because of the dialog check, the timeout does nothing once a response or
                    // failure has dismissed the dialog, and the activity then stays open showing
                    // its text.
                    if (exitDialog != null && exitDialog.isShowing()) {
                        ToastUtil.showToast(TmpPwdByQRCodeActivity.this, getString(R.string.request_timeout));
                        exitDialog.dismiss();
                        TmpPwdByQRCodeActivity.this.finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tmp_pwd);
    }

    @Override
    public void setUpView() {
        pwdEdit = findViewById(R.id.pwd_server_info);
        session = PreferenceManager.getDefaultSharedPreferences(this);
        // If no username is saved, this is an empty string and the request still goes out with an
        // empty info parameter.
        account = session.getString("username", "");
        // If the extra is absent, `sec` is null, and string concatenation then puts the text null
        // into the query.
        String sec = getIntent().getStringExtra("sec");
        getTmpPwd(sec);
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        exitDialog.show();
        // 10 * 1000 ms is ten seconds, after which the `TIME_OUT` case above runs.
        handler.sendEmptyMessageDelayed(TIME_OUT, 10 * 1000);
    }

    private void getTmpPwd(String sec) {
        Request request = new Request.Builder()
                .url(com.velleno.hiai.utils.server.ServerUtils.getStr() + "erp-server.example:8860/ERP/password/createTemporaryPassword?info=" + account + "&secret=" + sec)
                .get()
                .build();
        // OkHttp calls these callbacks on a worker thread, so every view change is posted back
        // with `runOnUiThread`.
        OkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exitDialog.dismiss();
                        pwdEdit.setText(getString(R.string.push_sub_error) + "\n" + e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because `string()` does blocking I/O
                // and can only be consumed once.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exitDialog.dismiss();
                        // An empty body only closes the dialog and leaves the field unchanged.
                        if (result.length() > 0) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                String msg = jsonObject.optString("msg");
                                int code = jsonObject.optInt("code");
                                // A code of 0 means success, and `msg` carries the password.
                                // `optInt` also returns 0 when code is missing, so a JSON object
                                // without code shows its `msg` the same way.
                                if (code == 0) {
                                    pwdEdit.setText(msg);
                                    // Puts the cursor after the last character of the password.
                                    pwdEdit.setSelection(msg.length());
                                } else {
                                    // Non-zero codes here, and bodies that fail to parse below,
                                    // both show the error label followed by the raw response.
                                    pwdEdit.setText(getString(R.string.push_sub_error) + "\n" + result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pwdEdit.setText(getString(R.string.push_sub_error) + "\n" + result);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setUpListeners() {


    }
}
