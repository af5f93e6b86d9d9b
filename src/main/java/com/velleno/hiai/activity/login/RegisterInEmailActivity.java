/*
 * Reuses the phone sign-up flow for email accounts and overrides only the layout, the input check,
 * the code request and enrolment. The image-code row is hidden, and a code is requested for
 * mAccount through SEND_EMAIL, with the inherited countdown started on success. Enrolment posts
 * the code, password and country to USER_ENROLL_EMAIL, saves the credentials and restarts at the
 * login screen.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterInEmailActivity extends RegisterInPhoneActivity {

    private static final String TAG = RegisterInEmailActivity.class.getSimpleName();

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected boolean checkInput(){
        // Fails if isEditEmpty reports the code, password or repeat field as empty; the account is
        // not checked here, since it comes from the inherited mAccount.
        if(isEditEmpty(etCode) || isEditEmpty(etPwd)||isEditEmpty(etPwd2))
            return false;
        return true;
    }

    @Override
    protected void initImageCode(){
        // Email sign-up needs no image code, so its row is removed from the layout.
        View llImageCode = findViewById(R.id.ll_image_code);
        llImageCode.setVisibility(View.GONE);
    }

    @Override
    protected void getVerifyCode(){
        Map<String,Object> params = new HashMap<>();
        params.put("email",mAccount);
        params.put("mode","email_code");
        params.put("type",1);
        params.put("sn", HttpConst.SN);
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_EMAIL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String response) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                startCountDown();
                showToast(R.string.get_verify_code_suc);
            }
        });
    }

    @Override
    protected void register() {
        // Declared final so the success callback can save it.
        final String password = etPwd.getText().toString();
        String code = etCode.getText().toString();
        Map<String,Object> params = new HashMap<>();
        params.put("sn",HttpConst.SN);
        params.put("account",mAccount);
        params.put("source","1");
        params.put("emailCode",code);
        params.put("pwd",password);
        params.put("confirmPwd",password);
        // The country comes from the inherited getCountryCode().
        params.put("country",getCountryCode());
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_ENROLL_EMAIL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String response) {
                showToast(R.string.register_success_tips);
                // Stores the account and password and sets autoLogin to true before moving on.
                SharedPreferenceUtil.putString(mContext, "username", mAccount);
                SharedPreferenceUtil.putString(mContext, "password", password);
                SharedPreferenceUtil.putBoolean(mContext,"autoLogin",true);
                Intent intent = new Intent(mContext,LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so Back from the login
                // screen cannot return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
