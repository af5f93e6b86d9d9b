/*
 * Phone registration screen. It reads the account and Country from the launching Intent, asks
 * DevicesManage for an SMS code, runs a 180-second resend countdown, checks the code and
 * passwords, and posts the enrollment. A TextWatcher keeps the Register button enabled only while
 * the fields are filled, and each click still runs checkCode and then checkPwd before register().
 * Country supplies the area and country codes to both the code request and the enrollment; both
 * are null when no Country was passed. A successful enrollment saves the credentials with
 * autoLogin and restarts the task at LoginActivity.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MacAddressUtil;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.country.CountryBean;

import java.util.HashMap;
import java.util.Map;

public class RegisterInPhoneActivity extends BaseActivity {
    private static final String TAG = "RegisterInPhoneActivity";
    protected String mAccount;
    protected EditText etImgCode;
    protected EditText etPwd;
    protected EditText etPwd2;
    protected EditText etCode;
    protected TextView tvGetCode;
    protected View btnRegister;
    /**
     * Holds the latest countdown so onDestroy can cancel it; it stays null until a code request
     * succeeds.
     */
    protected CountDownTimer mCountDownTimer;
    protected TextView tvUser;
    protected ImageView ivPwdEye;
    protected ImageView ivPwdEye2;
    protected ImageView ivVerifyImage;
    protected CountryBean mCountry;
    /**
     * UUID sent with the most recent image-code request; each reload replaces it.
     */
    protected String mUuid;
    private LinearLayout ll_image_code;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void setUpView() {
        tvUser = findViewById(R.id.edt_user);
        etImgCode = findViewById(R.id.et_image_code);
        ivVerifyImage = findViewById(R.id.iv_verify_image);
        etCode = findViewById(R.id.edt_code);
        tvGetCode = findViewById(R.id.tv_code);
        etPwd = findViewById(R.id.edt_pwd);
        ivPwdEye = findViewById(R.id.img_eye);
        etPwd2 = findViewById(R.id.edt_pwd_re);
        ivPwdEye2 = findViewById(R.id.img_eye_re);
        btnRegister = findViewById(R.id.register);
        ll_image_code = findViewById(R.id.ll_image_code);
    }

    @Override
    public void setUpListeners() {
        // Country and account come from the launching Intent. The account is read under "username"
        // first and falls back to "account" when that is empty or absent.
        mCountry = getIntent().getParcelableExtra("Country");
        mAccount = getIntent().getStringExtra("username");
        if (TextUtils.isEmpty(mAccount)) {
            mAccount = getIntent().getStringExtra("account");
        }
        tvUser.setText(mAccount);
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        // The image-code row is hidden on entry, so this flow starts without an image code.
        ll_image_code.setVisibility(View.GONE);
        tvGetCode.setOnClickListener(v -> getVerifyCode());
        initPwd();
        // Clicks validate again with toasts even though the button already tracks non-empty
        // fields, because checkPwd also enforces length and match rules that the watcher does not
        // check.
        btnRegister.setOnClickListener(v -> {
            boolean checkCode = checkCode();
            if (!checkCode) {
                return;
            }

            boolean checkPwd = checkPwd();
            if (!checkPwd) {
                return;
            }
            register();
        });
        addRegisterListener();
    }

    /**
     * 根据验证码和密码的输入状态切换注册按钮是否可用
     */
    private void addRegisterListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit in any of the four watched fields; for example, clearing
                // etPwd2 disables the button at once.
                btnRegister.setEnabled(checkInput());
            }
        };

        // Edits to etImgCode also trigger the recheck, although the base checkInput does not read
        // that field.
        etImgCode.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        etPwd2.addTextChangedListener(watcher);
    }

    /**
     * True only when the code, password and confirmation are all non-empty; length and match are
     * left to checkPwd.
     */
    protected boolean checkInput() {
        return !isEditEmpty(etCode) && !isEditEmpty(etPwd) && !isEditEmpty(etPwd2);
    }

    protected boolean isEditEmpty(EditText edit){
        String content = edit.getText().toString();
        return content.isEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer touch the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Loads one image immediately and reloads a new one on each tap of the image.
     */
    protected void initImageCode() {
        getImageCode();
        ivVerifyImage.setOnClickListener(v -> getImageCode());
    }

    private void getImageCode() {
        mUuid = MacAddressUtil.getUUID();
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", mUuid);
        initCommonDialog(this);
        EasyHttp.getInstance().get(mContext, HttpConst.getUrl(HttpConst.Account.GET_IMAGE_CODE), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String data) {
                String codeBase64 = LoginDataUtils.getData(data);
                // Empty or missing data shows a server-data error and leaves the previous image in
                // place.
                if (TextUtils.isEmpty(codeBase64)) {
                    showToast(R.string.server_data_exception);
                } else {
                    // The payload is split on commas and only the second segment is Base64-decoded
                    // into the bitmap, so any text before the first comma is dropped.
                    byte[] bytes = Base64.decode(codeBase64.split(",")[1], Base64.DEFAULT);
                    Bitmap imageCode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    ivVerifyImage.setImageBitmap(imageCode);
                }
            }
        });
    }

    /**
     * 向手机获取验证码
     */
    protected void getVerifyCode() {
        String account = mAccount;
        // The shared loading dialog opened here is dismissed in both the fail and success
        // callbacks.
        showCommonDialog();

        // Passes the account, the area code (null without a Country) and the key URL to
        // DevicesManage, which reports back through PhoneCodeCallback.
        DevicesManage.getInstance().getPhoneCode(this, HttpConst.SN, HttpConst.APP_KEY,
                10, "HiAi", account, 1, getAreaCode(),
                HttpConst.getUrl(HttpConst.Account.GET_CT_KEY),
                new PhoneCodeCallback() {
                    @Override
                    public void onFail(int errorCode, String info) {
                        // The callback thread is not assumed to be the UI thread, so dialog, toast
                        // and view work is posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCommonDialog();
                                String errorMsg = HttpError.getErrorMsg(mContext, errorCode, "");
                                // When HttpError maps the code to an empty message, no toast is
                                // shown.
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastUtil.showToast(mContext, errorMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // On success the dialog is dismissed on the callback's own thread, before
                        // the toast and countdown are posted.
                        dismissCommonDialog();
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

    /**
     * Null when no Country extra was passed; register() and getVerifyCode then send a null area
     * code.
     */
    protected String getAreaCode() {
        if (mCountry == null) {
            return null;
        }
        return mCountry.getAreaCode();
    }

    protected String getCountryCode() {
        if (mCountry == null) {
            return null;
        }
        return mCountry.getCountryCode();
    }

    protected void startCountDown() {
        // Counts 180000 ms in 1000 ms steps. For example, 125400 ms left shows "125s" through
        // integer division, and the button stays disabled until onFinish.
        mCountDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvGetCode.setText(millisUntilFinished / 1000 + "s");
                        tvGetCode.setEnabled(false);
                    }
                });


            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the label and re-enables taps so a new code can be requested.
                        tvGetCode.setText(getResources().getString(R.string.get_verify_code));
                        tvGetCode.setEnabled(true);
                    }
                });

                cancel();
            }
        }.start();
    }

    /**
     * 密码输入框按钮切换明码暗码
     */
    private void initPwd() {
        setPwdEye(ivPwdEye, etPwd);
        setPwdEye(ivPwdEye2, etPwd2);
    }

    /**
     * The eye's selected state is the visibility flag: unselected means hidden. A tap selects it
     * and shows plain text, and a second tap hides the text again.
     */
    private void setPwdEye(ImageView ivPwdEye, EditText etPwd) {
        ivPwdEye.setOnClickListener(v -> {
            boolean selected = ivPwdEye.isSelected();
            ivPwdEye.setSelected(!selected);
            if (!selected) {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end of the text after the transformation switch.
            etPwd.setSelection(etPwd.getText().length());
        });
    }

    /**
     * Sends only the code and the first password; etPwd2 matters only to checkPwd.
     */
    protected void register() {
        String code = etCode.getText().toString();
        String password = etPwd.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("phone", mAccount);
        params.put("password", password);
        params.put("code", code);
        params.put("areaCode", getAreaCode());
        params.put("country", getCountryCode());
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_ENROLL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String data) {
                showToast(R.string.register_success_tips);
                SharedPreferenceUtil.putString(mContext, "username", mAccount);
                SharedPreferenceUtil.putString(mContext, "password", password);
                SharedPreferenceUtil.putBoolean(mContext, "autoLogin", true);
                Intent intent = new Intent(mContext, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK discards the existing task, so pressing back from
                // LoginActivity cannot return to these registration screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Rejects only an empty code; its format is not checked.
     */
    protected boolean checkCode() {
        if (etCode.getText().toString().length() == 0) {
            showToast(R.string.input_verify_code);
            return false;
        }

        return true;
    }

    /**
     * Checks in order and stops at the first failure: empty password, more than 16 characters,
     * fewer than 6, empty confirmation, mismatch. For example, "abc12" (5 characters) gets
     * tips_pwd_length, and "abc123" with confirmation "abc124" gets pwd_inconsistence.
     */
    protected boolean checkPwd() {
        String password = etPwd.getText().toString();
        String password2 = etPwd2.getText().toString();

        if (password == null || "".equals(password)) {
            showToast(R.string.login_password);
            return false;
        }

        if (password.length() > 16) {
            showToast(R.string.tips_pwd_length);
            return false;
        }

        if (password.length() < 6) {
            showToast(R.string.tips_pwd_length);
            return false;
        }

        if (password2 == null || "".equals(password2)) {
            showToast(R.string.input_pwd_again);
            return false;
        }

        if (!password.equals(password2)) {
            showToast(R.string.pwd_inconsistence);
            return false;
        }
        return true;
    }
}
