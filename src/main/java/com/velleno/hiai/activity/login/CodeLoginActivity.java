/*
 * Logs a user in by phone number and SMS verification code. The user enters a number, requests a
 * code, which starts a 180-second countdown on the request button, and then submits number and
 * code. On success the result is saved as a token, and the account data goes into shared
 * preferences and feeds either the token header setup or obsLogin, depending on Api.isServerYL.
 * Other collected activities are then finished and MainActivity opens. A Timer created in
 * setUpView ticks every second for the activity's lifetime. codeTime is shared between the timer
 * thread and the UI thread under a lock on the activity, and onDestroy cancels the timer.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.Api;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.dialog.CommonDialog;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyHttpClient;
import com.velleno.hiai.http.EasyLoginCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.http.MsgApi;
import com.velleno.hiai.http.ObsCallback;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.CommonUtil;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.json.JSONObject;

public class CodeLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone, et_login_code;
    private ImageView iv_verify_image;
    private TextView tvLoginCode, register2_next;
    private CountryBean countryBean;
    private SharedPreferences session;
    /**
     * Filtered phone number written by checkInput. It is read when requesting a code and when
     * logging in.
     */
    private String username = "";
    private String code = "";
    /**
     * Optional id from the launching intent, passed on to MainActivity after login.
     */
    private String notiDid;

    /**
     * Seconds left before another code may be requested. It is written on the UI thread and the
     * timer thread, always inside synchronized blocks on the activity.
     */
    private volatile int codeTime = 0;
    private Timer timer = null;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_code_login);
    }

    @Override
    public void setUpView() {
        session = PreferenceManager.getDefaultSharedPreferences(this);
        notiDid = getIntent().getStringExtra("notiDid");
        // If no country arrives, checkInput rejects every attempt without a message.
        countryBean = getIntent().getParcelableExtra("countryBean");
        findView();
        initTimeHandler();
    }


    private void initTimeHandler() {
        // The null check keeps one timer per activity. onDestroy nulls it again.
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    synchronized (CodeLoginActivity.this) {
                        // At zero each tick re-sets the label and re-enables the button, so the
                        // button also stays usable before any code is requested.
                        if (codeTime <= 0) {
                            codeTime = 0;
                            runOnUiThread(() -> {
                                tvLoginCode.setText(getResources().getString(R.string.get_verify_code));
                                tvLoginCode.setEnabled(true);
                            });
                            return;
                        }
                        // After a success sets 180, the count reaches 0 about 180 ticks later, and
                        // the following tick restores the button.
                        codeTime--;
                        runOnUiThread(() -> tvLoginCode.setText(codeTime + " s"));
                    }


                }
            };
            // Zero delay, then one tick every 1000 ms.
            timer.schedule(task, 0, 1000);

        }
    }

    private void findView() {
        iv_verify_image = findViewById(R.id.iv_verify_image);
        tvLoginCode = findViewById(R.id.login_code_tv);
        et_phone = findViewById(R.id.et_login_name);
        et_login_code = findViewById(R.id.et_login_code);
        register2_next = findViewById(R.id.register2_next);
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        tvLoginCode.setOnClickListener(this);
        register2_next.setOnClickListener(this);
    }

    @Override
    public void setUpListeners() {
    }

    @Override
    public void onClick(View v) {
        // Clicks judged too fast by DoubleClickAble are ignored.
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.login_code_tv:
                    if (checkInput()) {
                        showVerifyCodeDialog();
                    }
                    break;
                case R.id.register2_next:
                    // The number is re-read and validated before the code, so Login gets the
                    // current username.
                    if (checkInput()) {
                        if (checkCode()) {
                            Login(username, code);
                        }
                    }
                    break;
            }
        }
    }


    private boolean checkInput() {
        // Spaces are removed before filtering. username is updated even when validation fails.
        username = et_phone.getText().toString().replaceAll(" ", "");
        username = UserUtil.filterUsername(username);
        if (countryBean == null) {
            return false;
        }

        // The country regex is matched against area code plus number, for example "44" and
        // "7123456789" give "447123456789", so the pattern must allow the prefix.
        String tmpName = countryBean.getAreaCode() + username;

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(this, getResources().getString(R.string.login_phone));
            return false;
        }
        if (!RegexUtil.matches(countryBean.getPhoneRegular(), tmpName)) {
            ToastUtil.showToast(this, getResources().getString(R.string.phone_form_error));
            return false;
        }
        return true;
    }


    private boolean checkCode() {

        code = et_login_code.getText().toString();

        // Only empty input is rejected. Length and format are not checked here.
        if (code == null || code.length() <= 0) {
            ToastUtil.showToast(this, getResources().getString(R.string.input_verify_code));
            return false;
        }
        return true;
    }

    private void showVerifyCodeDialog() {
        // The loading dialog shown here is dismissed in both callbacks.
        showCommonDialog();

        DevicesManage.getInstance().getPhoneCode(this, HttpConst.SN, HttpConst.APP_KEY, 10, "HiAi", username, 3, countryBean.getAreaCode(), HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
            @Override
            public void onSuccess() {
                dismissCommonDialog();
                runOnUiThread(() -> {
                    ToastUtil.showToast(mContext, getString(R.string.get_verify_code_suc));
                    synchronized (CodeLoginActivity.this) {
                        // Set under the same lock as the timer, so a tick cannot interleave. The
                        // button stays disabled until the countdown ends.
                        codeTime = 180;
                    }
                    tvLoginCode.setEnabled(false);
                });
            }

            @Override
            public void onFail(int code, String msg) {
                runOnUiThread(() -> {
                    dismissCommonDialog();
                    if (code == 2102) {//用户不存在，去注册
                        runOnUiThread(() -> showRegisterDialog());
                    } else {
                        // Other errors are mapped to text, and a blank mapping shows no toast.
                        String showMsg = HttpError.getErrorMsg(mContext, code, "");
                        if (!TextUtils.isEmpty(showMsg)) {
                            ToastUtil.showToast(mContext, showMsg);
                        }
                    }
                });
            }
        });
    }

    private void showRegisterDialog() {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle(getString(R.string.dialog_not_user_title));
        dialog.setContent(getString(R.string.dialog_not_user_context));
        dialog.setConfirm(getString(R.string.goto_register));

        dialog.setListener(new CommonDialog.OnCommonDialogListener() {
            @Override
            public void onConfirm(CommonDialog dialog) {
                if (countryBean != null) {
                    Intent intent;
                    // A CN country uses RegisterActivity with TAG PHONE, and others use
                    // RegisterInPhoneActivity. Both receive the country and the typed number.
                    if (countryBean.getCountryCode().equalsIgnoreCase("CN")) { // 中国注册方式
                        intent = new Intent(mContext, RegisterActivity.class);
                        intent.putExtra("TAG", "PHONE");
                    } else {// 国外注册方式
                        intent = new Intent(mContext, RegisterInPhoneActivity.class);
                    }
                    intent.putExtra("Country", countryBean);
                    intent.putExtra("username", username);
                    CodeLoginActivity.this.startActivity(intent);
                }
                // The dialog closes even when no country is set and nothing is launched.
                dialog.dismiss();
            }

            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void Login(final String username, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("account", username);
        params.put("phoneCode", code);
        params.put("source", 1);
        params.put("clientVersion", CommonUtil.getVersionName(mContext));
        showCommonDialog();
        EasyHttp.getInstance().postJson(this, HttpConst.getUrl(HttpConst.Account.USER_LOGIN_PHONE), params, new EasyLoginCallback(mCommonDialog) {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    String data;
                    // A null body shows a network toast. Otherwise it is saved as the token before
                    // the data is parsed.
                    if (result == null) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.check_network));
                        return;
                    } else {
                        UserUtil.saveToken(mContext, result);
                    }
                    data = LoginDataUtils.getData(result);
                    // Data of one character or less ends the callback with no navigation.
                    if (data != null && data.length() > 1) {
                        final SharedPreferences.Editor editor = session.edit();
                        editor.putString("username", username);
                        editor.putString("cloud_local", "cloud");
                        editor.putBoolean("autoLogin", true);
                        editor.putBoolean("thirdLogin", false);
                        // A flag keyed by the account name itself is stored beside the general
                        // login keys.
                        editor.putBoolean(username, true);

                        JSONObject objData = new JSONObject(data);
                        String areaCode = objData.optString("country");
                        String storeKey = objData.optString("storeKey");
                        // A decode failure is caught, so login continues without a stored
                        // password.
                        try {
                            String password = DevicesManage.getInstance().decodeServerData(storeKey, "YOUR_STORE_KEY_SECRET");
                            editor.putString("password", password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String country = "";
                        // Empty or "0" is stored as an empty area code.
                        if (TextUtils.isEmpty(areaCode) || "0".equals(areaCode)) {
                            areaCode = "";
                        }
                        editor.putString("login_areaCode", areaCode);

                        // -1 is stored when the response has no userId.
                        final long userId = objData.optLong("userId", -1);
                        editor.putLong(username + "_userId", userId);
                        String mCommonUserName = objData.optString("account");
                        try {
                            country = objData.optString("country", "");
                            // An unrecognised account country makes ObsServerApi use the selected
                            // country, yet the raw value is still stored.
                            if (CountryUtils.getCountryByCountryCode(mContext, country) == null) {
                                // 账号国家无法识别时使用所选国家
                                ObsServerApi.setCountry(mContext, countryBean.getCountryCode());
                            }
                            editor.putString(username + "_country", country);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // apply() commits the edits asynchronously, after they are fully staged.
                        editor.apply();

                        // In one server mode the response token header is handed to
                        // EasyHttpClient. Otherwise the account country is used, falling back to
                        // the selected one when empty or "null", and obsLogin runs.
                        if (Api.isServerYL()) {
                            String token = response.header("token");
                            EasyHttpClient.EALoginToken(token);
                            ObsServerApi.getObsEurDeviceURL(mContext, null);

                        } else {
                            if (TextUtils.isEmpty(country) || "null".equals(country)) {
                                country = countryBean.getCountryCode();
                            }

                            obsLogin(country);
                        }


                        Intent intent = new Intent(CodeLoginActivity.this, MainActivity.class);
                        if (notiDid != null && notiDid.length() > 0) {
                            intent.putExtra("notiDid", notiDid);
                        }
                        // Collected activities are finished before MainActivity starts, so back
                        // does not return to the login screens.
                        ActivityCollector.finishAll();

                        CodeLoginActivity.this.startActivity(intent);
                    }
                } catch (Exception ex) {
                    LogUtils.e("TAG", ex.toString());
                    ToastUtil.showToast(mContext, mContext.getString(R.string.check_network));
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                // Failures are left entirely to EasyLoginCallback.
                return super.onFail(code, msg);
            }
        });
    }


    private void obsLogin(String country) {
        // Only a successful URL fetch continues, by logging in to MsgApi. The failure and
        // login-success callbacks do nothing.
        ObsServerApi.getConfig2(mContext, country, new ObsCallback() {
            @Override
            public void onFailed(int errorCode, String errorReason) {

            }

            @Override
            public void obsGetUrlSuccess() {
                super.obsGetUrlSuccess();
                MsgApi.login(mContext);
            }


            @Override
            public void obsLoginSuccess() {

            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would touch views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
