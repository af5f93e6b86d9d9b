/*
 * Verifies the logged-in account and then deletes it on the server. The account is appended to a
 * colored prompt, and tapping the get-code control requests an SMS code through DevicesManage
 * using the area code of the saved or locale-derived country. Success starts a countdown that
 * blocks repeat requests. Entering a code enables the complete button, which sends a form DELETE
 * to USER_DELETE. On success, after 1000 ms, devices are unsubscribed, the user is logged out, the
 * login flags are cleared and the login screen opens in a fresh task. Subclasses override
 * sendVerifyCode and initImageCode to change the channel.
 */
package com.velleno.hiai.activity.logoff;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.helper.DeviceUnSub;
import com.velleno.hiai.helper.UserLogout;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.interfaces.AfterChangedTextWatcher;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MacAddressUtil;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;
import com.velleno.hiai.view.CommonTitle;
import com.velleno.hiai.view.CountDownTextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogoffCheckPhoneActivity extends BaseActivity {

    private CommonTitle commonTitle;
    protected TextView tvCheckPhoneFirst;
    protected TextView tvVerifyCodeSend;
    protected CountDownTextView tvGetVerifyCode;
    protected EditText etVerifyCode;
    protected TextView tvLogoffComplete;
    protected View llImageCode;
    protected EditText etImageCode;
    protected ImageView ivImageCode;
    protected ImageView ivImageCodeRefresh;
    /**
     * Dialling area code sent with the SMS request, set once from getCountry during
     * setUpListeners.
     */
    protected String mAreaCode;
    /**
     * Identifier sent as "uuid" when fetching the image code, taken from MacAddressUtil when the
     * listeners are set up.
     */
    protected String mUuid;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logoff_check);
    }

    @Override
    public void setUpView() {
        commonTitle = findViewById(R.id.common_title);
        tvCheckPhoneFirst = findViewById(R.id.check_phone_first);
        tvVerifyCodeSend = findViewById(R.id.verify_code_send);
        etVerifyCode = findViewById(R.id.et_input_verify_code);
        tvGetVerifyCode = findViewById(R.id.logoff_get_verify_code);
        tvLogoffComplete = findViewById(R.id.btn_logoff_complete);
        llImageCode = findViewById(R.id.ll_image_code);
        etImageCode = findViewById(R.id.et_image_code);
        ivImageCode = findViewById(R.id.iv_verify_image);
        ivImageCodeRefresh = findViewById(R.id.iv_refresh);
        llImageCode.setVisibility(View.GONE);
    }

    @Override
    public void setUpListeners() {
        commonTitle.setTitle(getString(R.string.account_logoff));
        commonTitle.setLeftClickListener(new CommonTitle.OnLeftClickListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        // The prompt text set in setUpView, including a subclass's override, is read here and
        // extended with the account.
        initSendPhoneNum();
        initCountryCode();
        mUuid = MacAddressUtil.getUUID();
        tvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown runs, taps are ignored, so a new code cannot be requested
                // until it ends.
                if (!tvGetVerifyCode.isCountDowning()) {
                    sendVerifyCode(UserUtil.getAccount(mContext));
                }

            }
        });
        etVerifyCode.addTextChangedListener(new AfterChangedTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled for any non-empty text without trimming; the click handler
                // trims before sending.
                tvLogoffComplete.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        tvLogoffComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String verifyCode = etVerifyCode.getText().toString().trim();
                logoffByServer(verifyCode);
            }
        });
    }

    private void initCountryCode() {
        CountryBean bestCountry = getCountry();
        updateArea(bestCountry);
    }

    private void updateArea(CountryBean country) {
        this.mAreaCode = country.getAreaCode();
    }

    /**
     * Prefers the saved country. Without one, it uses the stored "countryCode" string, defaulting
     * to the locale's country, and picks the best match from CountryUtils.
     */
    private CountryBean getCountry() {
        CountryBean country = SharedPreferenceUtil.getCurCountry(this);
        if (country == null) {
            Locale locale = LanguageTypeUtils.getLocale(mContext);
            String countryCode = getSpString("countryCode", locale.getCountry());
            country = CountryUtils.getBestCountry(mContext, countryCode);
        } else {
            // 已保存的国家缺少区号时，按国家代码补全
            if (TextUtils.isEmpty(country.getAreaCode())) {
                CountryBean countryByCountryCode = CountryUtils.getCountryByCountryCode(mContext,
                        country.getCountryCode());
                // If the lookup fails, the saved country is kept even though it has no area code.
                if (countryByCountryCode != null) {
                    country = countryByCountryCode;
                }
            }
        }

        return country;
    }

    protected void initImageCode() {
        receiveVerifyImage();
        ivImageCodeRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveVerifyImage();
            }
        });
    }

    private void receiveVerifyImage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", mUuid);
        initCommonDialog(this);
        EasyHttp.getInstance()
                .get(mContext, HttpConst.getUrl(HttpConst.Account.GET_IMAGE_CODE), params,
                        new EasyLoadingCallback(mCommonDialog) {
                            @Override
                            public void onSuccess(String data) {
                                String imgData = LoginDataUtils.getData(data);
                                if (!TextUtils.isEmpty(imgData)) {
                                    // Takes the second comma-separated piece as Base64 text; for
                                    // "header,payload" the decoded part is "payload".
                                    byte[] bytes = Base64.decode(imgData.split(",")[1], Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    ivImageCode.setImageBitmap(bitmap);
                                } else {
                                    showToast(R.string.server_data_exception);
                                }
                            }
                        });
    }

    /**
     * Appends the account to the prompt and colors only the appended part. With an 11-character
     * trimmed prompt, the span covers index 11 to the end.
     */
    private void initSendPhoneNum() {
        String account = UserUtil.getAccount(mContext);
        String str = tvVerifyCodeSend.getText().toString().trim();
        SpannableString spannableString = new SpannableString(str + account);
        int themeColor = getResources().getColor(R.color.theme_color);
        spannableString.setSpan(new ForegroundColorSpan(themeColor), str.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerifyCodeSend.setText(spannableString);
    }

    protected void sendVerifyCode(String account) {
        showCommonDialog();
        DevicesManage instance = DevicesManage.getInstance();
        String requestUrl = HttpConst.getUrl(HttpConst.Account.GET_CT_KEY);
        // The account and mAreaCode identify the phone to text; the request goes to the GET_CT_KEY
        // URL.
        instance.getPhoneCode(this, HttpConst.SN, HttpConst.APP_KEY,
                10, "HiAi", account, 7,
                mAreaCode, requestUrl, new PhoneCodeCallback() {
                    @Override
                    public void onFail(int errorno, String errmsg) {
                        // The toast and dialog work are moved onto the UI thread inside this
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCommonDialog();
                                String msg = HttpError.getErrorMsg(mContext, errorno, "");
                                // A toast appears only when HttpError maps the error number to a
                                // non-empty message.
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtil.showToast(mContext, msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        dismissCommonDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(R.string.get_verify_code_suc);
                                // Starting the countdown here is what makes the get-code click
                                // handler ignore further taps.
                                tvGetVerifyCode.startCountDown();
                            }
                        });

                    }
                });
    }

    /**
     * Sends the device serial number and the entered code as a form DELETE; the account is removed
     * only if the server accepts the code.
     */
    protected void logoffByServer(String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("code", verifyCode);
        initCommonDialog(this);
        EasyHttp.getInstance()
                .deleteForm(mContext, HttpConst.getUrl(HttpConst.Account.USER_DELETE), params,
                        new EasyLoadingCallback(mCommonDialog) {
                            @Override
                            public void onSuccess(String data) {
                                showToast(R.string.logoff_success);
                                // Posting on the button runs startLogoff on the UI thread 1000 ms
                                // after the success toast.
                                tvLogoffComplete.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startLogoff();
                                    }
                                }, 1000);
                            }
                        });
    }

    protected void startLogoff() {
        // 设备退订
        new DeviceUnSub(mContext, new Handler()).startUnSub(mContext);
        // 退出当前账户
        new UserLogout(mContext).logout();

        // 关闭自动登录和第三方登录
        SharedPreferenceUtil.putBoolean(mContext, "autoLogin", false);
        SharedPreferenceUtil.putBoolean(mContext, "thirdLogin", false);

        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TASK, paired with the required NEW_TASK, removes every activity in the task, so
        // back navigation cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
