/*
 * Resets a forgotten password for an email or phone account by reusing the registration form
 * inherited from RegisterInPhoneActivity (account, code, two password fields, country, button).
 * setUpView relabels the title and button, and setUpListeners replaces the button's action with
 * the reset. Each step picks its channel by testing mAccount against one email pattern: email
 * accounts get their code and reset through the email endpoints, and other accounts through the
 * phone code service and the phone endpoint. Every successful code request starts the inherited
 * countdown, and every successful reset opens LoginActivity.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welteren.core.utils.ValidateUtil;
import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.utils.ImageCodeUtils;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPhoneActivity extends RegisterInPhoneActivity {
    protected Dialog exitDialog;


    @Override
    public void setUpView() {
        // The parent runs first so its views exist before the labels are changed.
        super.setUpView();
        TextView mTitle = findViewById(R.id.tv_top_title);
        mTitle.setText(R.string.forget);
        ((TextView) findViewById(R.id.register)).setText(R.string.forget_pwd_reset);
    }

    /**
     * 发送验证码
     */
    @Override
    protected void getVerifyCode() {
        // Email accounts clear OkhttpManager's cookies, request an email code and return, never
        // reaching the phone path below.
        if (ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", mAccount)) {
            OkhttpManager.cookieStore.clear();
            EmailCode(mAccount);
            return;
        }
        // Shown before the phone-code call; each callback below dismisses it.
        showCommonDialog();
        DevicesManage.getInstance().getPhoneCode(this, HttpConst.SN,
                HttpConst.APP_KEY, 10, "HiAi", mAccount, 2, getAreaCode(), HttpConst.getUrl(HttpConst.Account.GET_CT_KEY),
                new PhoneCodeCallback() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The dialog and toast work is posted to the UI thread; when HttpError
                        // maps the code to an empty message, no toast is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCommonDialog();
                                String errMsg = HttpError.getErrorMsg(mContext, errorCode, "");
                                if (!TextUtils.isEmpty(errMsg)) {
                                    ToastUtil.showToast(mContext, errMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        dismissCommonDialog();
                        // The toast and countdown are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(R.string.get_verify_code_suc);
                                startCountDown();
                            }
                        });
                    }
                });
    }


    private void showVerifyCodeDialog() {
        // On the China server the typed image code is required and sent straight to LoginCode;
        // otherwise ImageCodeUtils shows its own image-code prompt for the FORGET_PWD send type.
        if (Api.isServerChina()) {
            final String imageCode = etImgCode.getText().toString().trim();
            if (imageCode.isEmpty()) {
                showToast(R.string.InputGraphicCode);
                return;
            }
            LoginCode(imageCode);
            return;
        }
        ImageCodeUtils.showImageCode(this, etCode, mAccount,
                ImageCodeUtils.SendType.FORGET_PWD, mCountry.getAreaCode(),
                new ImageCodeUtils.ImageCodeListen() {
                    @Override
                    public void onSuccess(String verifyCode) {
                        showToast(R.string.get_verify_code_suc);
                        startCountDown();
                    }
                }, mCountry);
    }

    /**
     * Requests an SMS code, passing the typed image code together with the parent's mUuid and the
     * country's area code.
     */
    private void LoginCode(String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("sn", HttpConst.SN);
        param.put("phone", mAccount);
        param.put("imgCode", code);
        param.put("sendType", 2);
        // The match ignores case, so "cn" and "CN" both use signType 1; any other country uses
        // signType 10 and also sends a signature.
        if (mCountry.getCountryCode().equalsIgnoreCase("CN")) {
            param.put("signType", 1);
        } else {
            param.put("signType", 10);
            param.put("signature", "HiAi");
        }
        param.put("uuid", mUuid);
        param.put("areaCode", mCountry.getAreaCode());
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_SMS), param, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String result) {
                showToast(R.string.get_verify_code_suc);
                startCountDown();
            }
        });
    }

    private void EmailCode(String email) {
        // The mode string depends on the server region; type 2 and the device SN go with every
        // email-code request.
        String mode = Api.isServerChina() ? "drrui" : "email_code";
        Map<String, Object> param = new HashMap<>();
        param.put("email", email);
        param.put("mode", mode);
        param.put("type", 2);
        param.put("sn", HttpConst.SN);
        // The dialog created here is handed to EasyLoadingCallback for the length of the request.
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_EMAIL), param, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String result) {
                showToast(R.string.get_verify_code_suc);
                startCountDown();
            }
        });
    }



    @Override
    public void setUpListeners() {
        // The parent wires its listeners first; the setOnClickListener call below then replaces
        // whatever click action the parent gave btnRegister.
        super.setUpListeners();
        btnRegister.setOnClickListener(v->{
            // The code check runs before the password check, and either failure stops the reset
            // with nothing sent.
            if (!checkCode()){
                return;
            }
            if (!checkPwd()){
                return;
            }
            String email = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$" ;
            // Uses the same pattern as getVerifyCode, so the reset goes to the same channel that
            // delivered the code.
            if(ValidateUtil.check(email,mAccount)){
                emailForget();
            }else{
                phoneForget();
            }
        });
        // Email accounts need no image code, so that row is hidden; a null account keeps it
        // visible.
        if (mAccount != null && ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", mAccount)) {
            findViewById(R.id.ll_image_code).setVisibility(View.GONE);
        }
    }

    /**
     * 忘记密码-手机
     */
    private void phoneForget() {
        // Both password fields are sent as typed; they are only compared by checkPwd in the parent
        // and by the server.
        String code = etCode.getText().toString();
        String userPwd = etPwd.getText().toString();
        String confirmPwd = etPwd2.getText().toString();
        Map<String, Object> param = new HashMap<>();
        param.put("sn", HttpConst.SN);
        param.put("phone", mAccount);
        param.put("code", code);
        param.put("pwd", userPwd);
        param.put("confirmPwd", confirmPwd);
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(this, HttpConst.getUrl(HttpConst.Account.USER_FORGET_PHONE_PASSWORD), param, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(mContext, getString(R.string.modify_suc));
                // After the password is changed the user is sent to log in again.
                startActivity(new Intent(ForgetPhoneActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * 忘记密码-邮箱
     */
    private void emailForget() {
        // Mirrors phoneForget but sends the account under "email" to the email reset endpoint.
        String code = etCode.getText().toString();
        String userPwd = etPwd.getText().toString();
        String confirmPwd = etPwd2.getText().toString();
        Map<String, Object> param = new HashMap<>();
        param.put("sn", HttpConst.SN);
        param.put("email", mAccount);
        param.put("code", code);
        param.put("pwd", userPwd);
        param.put("confirmPwd", confirmPwd);
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_FORGET_EMAIL_PASSWORD), param, new EasyLoadingCallback(mCommonDialog) {

            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(mContext, getString(R.string.modify_suc));
                startActivity(new Intent(ForgetPhoneActivity.this, LoginActivity.class));
            }
        });
    }


}
