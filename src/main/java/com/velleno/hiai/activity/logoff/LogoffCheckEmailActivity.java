/*
 * Email variant of the logoff check screen, reusing the phone screen's layout, listeners and
 * server deletion. It swaps the prompt texts, keeps the image-code row hidden, sends the code
 * through an HTTP JSON request to SEND_EMAIL instead of DevicesManage, and turns image-code
 * loading into a no-op.
 */
package com.velleno.hiai.activity.logoff;

import android.view.View;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;

import java.util.HashMap;
import java.util.Map;

public class LogoffCheckEmailActivity extends LogoffCheckPhoneActivity {
    @Override
    public void setUpView() {
        // The super call must come first so that the view fields are bound before their texts are
        // replaced.
        super.setUpView();
        tvCheckPhoneFirst.setText(R.string.check_email_first);
        tvVerifyCodeSend.setText(R.string.verify_code_send_to_login_email);
        llImageCode.setVisibility(View.GONE);
    }

    @Override
    protected void sendVerifyCode(String account) {
        // The account passed in is sent as the email address together with the mode, type and
        // device serial number.
        Map<String, Object> params = new HashMap<>();
        params.put("email", account);
        params.put("mode", "email_code");
        params.put("type", 3); // 3 邮箱注销验证码
        params.put("sn", HttpConst.SN);
        // Called before the callback is built, because the callback takes mCommonDialog as its
        // loading dialog.
        initCommonDialog(this);
        EasyHttp.getInstance()
                .postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_EMAIL), params,
                        new EasyLoadingCallback(mCommonDialog) {
                            @Override
                            public void onSuccess(String data) {
                                showToast(R.string.get_verify_code_suc);
                                // Starting the countdown blocks the get-code click handler
                                // inherited from the parent until it ends.
                                tvGetVerifyCode.startCountDown();
                            }
                        });
    }

    @Override
    protected void initImageCode() {

    }
}
