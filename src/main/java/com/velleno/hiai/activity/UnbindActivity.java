/*
 * Lets the signed-in user unbind the third-party account from this terminal after confirming in an
 * alert dialog. The confirm button calls `accountUnbind`, which sends an asynchronous request
 * built from the stored account and username plus `HttpConst.SN`. Both OkHttp callbacks forward a
 * `Message` to a main-thread handler instead of touching views. The handler reads the response
 * code. On success it clears login flags in shared preferences, clears `FList`'s shared instance,
 * finishes collected activities and opens the login screen; other codes show a matching toast.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class UnbindActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftBtn;
    private Button bt_unbind;
    private TextView mTitle;
    private SharedPreferences session;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unbind);
    }

    @Override
    public void setUpView() {
        session = PreferenceManager.getDefaultSharedPreferences(this);
        mLeftBtn = findViewById(R.id.top_iv_left);
        mTitle = findViewById(R.id.top_tv);
        bt_unbind = findViewById(R.id.bt_unbind);
    }

    @Override
    public void setUpListeners() {
        mLeftBtn.setOnClickListener(this);
        bt_unbind.setOnClickListener(this);
        mTitle.setText(getString(R.string.login_third_title));
    }

    @Override
    public void onClick(View v) {

        // The check runs before the switch, so taps on both the back button and the unbind button
        // pass through it.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.bt_unbind:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.login_third_unbind)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button sends the request; the negative button
                                // just closes the dialog.
                                accountUnbind();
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


                break;
        }
    }


    private void accountUnbind() {
        // Both values fall back to an empty string when not stored. The username is sent as
        // `attr2`, and the account as account.
        String username = session.getString("username", "");
        String account = session.getString("account", "");
        // The terminal's `HttpConst.SN` is a path segment, and no HTTP method is set on the
        // builder, so the call uses the builder's default.
        Request request = new Request.Builder()
                .url(Api.ERP_ROOT + "/api/mgr/terminal/accountUnbind/" + HttpConst.SN + "?account=" + account + "&attr2=" + username)
                .build();
        OkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                // Marks a failure with `what` -1 but no obj. The handler therefore sees a null
                // result and shows the server data exception toast.
                message.what = -1;
                accountUnbindHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Message message = Message.obtain();
                // The body travels in obj. The handler decides only from the body text, never from
                // `what`.
                message.what = 1;
                message.obj = result;
                accountUnbindHandler.sendMessage(message);
            }
        });

    }


    private Handler accountUnbindHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // Both null (the failure path) and an empty body end here, before any parsing.
            if (result == null || result.length() == 0) {
                ToastUtil.showToast(UnbindActivity.this, getString(R.string.server_data_exception));
                return;
            }
            LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            // Codes are compared as strings, with 0 as success. Codes 1, 2 and 3 map to specific
            // error toasts, and any other value falls to the generic message.
            if ("0".equals(code)) {
                SharedPreferences.Editor editor = session.edit();
                editor.putBoolean("autoLogin", false);
                // Saved credentials are wiped only when the session came from third-party login. A
                // normal login keeps its username and password but loses auto-login.
                if (session.getBoolean("thirdLogin", false)) {
                    editor.putString("password", "");
                    editor.putString("username", "");
                }
                editor.putBoolean("thirdLogin", false);
                // `commit` writes synchronously, so the cleared flags are stored before the login
                // screen starts.
                editor.commit();
                //解绑成功后清空设备列表
                FList.getInstance().clear();
                // Finishes the collected activities first, then starts `LoginActivity` from this
                // context, which returns the user to login after a successful unbind.
                ActivityCollector.finishAll();
                startActivity(new Intent(UnbindActivity.this, LoginActivity.class));
            } else if ("1".equals(code)) {
                ToastUtil.showToast(UnbindActivity.this, getResources().getString(R.string.param_error));
            } else if ("2".equals(code)) {
                ToastUtil.showToast(UnbindActivity.this, getResources().getString(R.string.incorrect_user_name_format));
            } else if ("3".equals(code)) {
                ToastUtil.showToast(UnbindActivity.this, getResources().getString(R.string.no_account_info));
            } else {
                ToastUtil.showToast(UnbindActivity.this, getString(R.string.server_data_exception));

            }
        }
    };
}
