/*
 * Completes a third-party account sign-up. The user enters a phone number or email for the chosen
 * country, requests a verification code, and submits it to bind the account named in the launching
 * intent. onClick routes each button, and checkInput and checkCode read the fields into phone and
 * code before any request. A successful enroll goes straight into thirdLogin, which saves session
 * preferences, resolves the country for the OBS config and restarts MainActivity as a fresh task.
 * A one-second Timer ticking through timerHandler drives the resend countdown in codeTime, which
 * each successful code request sets to 180.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.core.utils.ValidateUtil;
import com.welteren.erp.constants.ErpConstants;
import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.Api;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyHttpClient;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.EasyLoginCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.http.MsgApi;
import com.velleno.hiai.http.ObsCallback;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.CommonUtil;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MacAddressUtil;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdEnrollActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Default shared preferences, read for the stored mid when enrolling and written with the
     * login state after a successful third-party login.
     */
    private SharedPreferences session;
    private String username = "";
    /**
     * Set by checkInput from the account field; holds either a phone number or an email, told
     * apart in onClick by the presence of an '@'.
     */
    private String phone = "";
    /**
     * Filled by checkCode from the code field just before enrolling.
     */
    private String code = "";
    /**
     * Seconds left before a new code can be requested, where zero means the label is idle. It is
     * package-private so the separate listener and callback classes can set it to 180.
     */
    int codeTime = 0;
    private String password = "";
    /**
     * Copied from Api.ServiceArea in onCreate and saved to preferences on login.
     */
    private int serviceArea = 1;
    /**
     * Optional intent extra, forwarded to MainActivity after a successful login.
     */
    private String notiDid;

    private ImageView ivBack, iv_refresh;
    private TextView tvTitle;
    /**
     * Get-code label, package-private for the helper classes; disabled while the countdown runs
     * and re-enabled by the timer handler when codeTime reaches zero.
     */
    TextView tvLoginCode;
    private EditText et_phone, et_image_code, et_login_code;
    private TextView register2_next;
    private LinearLayout ll_image_code;

    private ImageView iv_verify_image;
    private String imageCode;
    private String uuid;
    private Bitmap bitmap;
    /**
     * Non-cancelable progress dialog built in setUpListeners; shown on submit and dismissed by
     * thirdLogin on both success and failure.
     */
    private Dialog exitDialog;

    private Timer mtimer;
    private Handler timerHandler;

    /**
     * Country chosen before this screen. Its isSms flag decides whether phone numbers are
     * accepted, and its area and country codes go into the enroll request.
     */
    private CountryBean countryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_enroll);

        session = PreferenceManager.getDefaultSharedPreferences(this);

        notiDid = getIntent().getStringExtra("notiDid");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        // Sent with the image-code request in receiveVerifyImage.
        uuid = MacAddressUtil.getUUID();

        serviceArea = Api.ServiceArea;
        // A country named "Other" has no SMS route, so its flag is cleared to force email entry.
        // This must run before findView, which reads the flag to pick the input hint.
        countryBean = (CountryBean) getIntent().getParcelableExtra("CountryBean");
        if("Other".equalsIgnoreCase(countryBean.getCountryName())){
            countryBean.setSms(false);
        }

        findView();
        // Starts the countdown timer at once; it ticks for the activity's whole life, not only
        // after a code is sent.
        initTimeHandler();
    }

    private void findView() {
        iv_refresh = findViewById(R.id.iv_refresh);
        iv_verify_image = findViewById(R.id.iv_verify_image);
        ll_image_code = findViewById(R.id.ll_image_code);

        ivBack = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_top_title);
        tvLoginCode = findViewById(R.id.login_code_tv);
        et_phone = findViewById(R.id.et_login_name);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_image_code = findViewById(R.id.et_image_code);
        // Without SMS the field accepts only an email, so the hint asks for one.
        if(!countryBean.isSms()){
            et_phone.setHint(getResources().getString(R.string.input_email));
        }

        et_login_code = findViewById(R.id.et_login_code);
        register2_next = findViewById(R.id.register2_next);

        tvTitle.setText(getResources().getString(R.string.login_third_title));
        iv_refresh.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvLoginCode.setOnClickListener(this);
        et_login_code.setOnClickListener(this);

        register2_next.setOnClickListener(this);
    }

    /**
     * Left empty; the layout is set in onCreate and the views are bound in findView.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {
    }

    @Override
    public void setUpView() {
    }

    @Override
    public void setUpListeners() {
        // Built only once, so repeated calls reuse the same dialog. Setting it non-cancelable
        // keeps back presses from dismissing it while a request runs.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);

            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that follow the previous one too quickly, so a double tap cannot send two
        // requests.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_code_tv:
                // checkInput refreshes phone first; an '@' then sends the code by email, and
                // anything else goes by SMS through the device SDK.
                if (checkInput()) {
                    if (phone.contains("@")) {
                        EmailCode(phone);
                    } else {
                        code(phone);
                    }
                }
                break;
            case R.id.iv_refresh:
                receiveVerifyImage();
                break;

            case R.id.iv_left_back:
                finish();
                break;

            case R.id.register2_next:
                // The && stops at the first failing check, so only one toast shows. The dialog
                // shown here is dismissed in thirdLogin's callbacks.
                if (checkInput() && checkCode()) {
                    exitDialog.show();
                    thirdEnroll(username, phone, code);
                }
                break;
        }
    }


    /**
     * Fetches a captcha image for uuid and decodes its base64 payload into iv_verify_image; empty
     * data shows a server error toast instead.
     */
    private void receiveVerifyImage() {
        Map<String, Object> json = new HashMap<>();
        json.put("uuid", uuid);
        initCommonDialog(this);
        EasyHttp.getInstance().get(mContext, HttpConst.getUrl(HttpConst.Account.GET_IMAGE_CODE), json, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String response_json) {
                String data = LoginDataUtils.getData(response_json);
                if (!TextUtils.isEmpty(data)) {
                    // data is a data URI: "<header>,<base64 image>"
                    String[] aa = data.split(",");
                    byte[] Picture_bt = Base64.decode(aa[1], Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(Picture_bt, 0, Picture_bt.length);
                    iv_verify_image.setImageBitmap(bitmap);
                    return;
                }
                showToast(R.string.server_data_exception);
            }
        });
    }

    /**
     * Registers the typed account (name) with the verification code and links it to the
     * third-party username sent as attr2, then logs in on success. The login step, not this call,
     * leaves the screen.
     */
    private void thirdEnroll(String username, String name, String code) {
        // Falls back to ErpConstants.WELTEREN_MID when no "mid" has been stored.
        String mid = session.getString("mid", ErpConstants.WELTEREN_MID);
        Map<String, Object> json = new HashMap<>();
        json.put("sn", HttpConst.SN);
        json.put("account", name);
        json.put("mid", mid);
        json.put("code", code);
        json.put("attr2", username);
        json.put("areaCode", countryBean.getAreaCode());
        json.put("country", countryBean.getCountryCode());
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_ENROLL_THIRD), json, new EasyLoadingCallback(exitDialog) {
            @Override
            public void onSuccess(String response_json) {
                thirdLogin();
            }
        });
    }

    /**
     * Stores the entered code; an empty field shows a toast and blocks the submit.
     */
    private boolean checkCode() {
        code = et_login_code.getText().toString();
        if (code == null || code.length() <= 0) {
            ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.input_verify_code));
            return false;
        }
        return true;
    }

    /**
     * Reads the account field into phone and validates it against the country's rules, showing a
     * matching toast on failure.
     */
    private boolean checkInput() {
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.login_name));
            return false;
        }
        if(countryBean.isSms()) {
            if (ValidateUtil.check(countryBean.getPhoneRegular(), countryBean.getAreaCode() + phone)
                    || ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", phone)) {
                return true;
            } else {
                // The toast picks its message by '@', so a mistyped email gets the email-format
                // message rather than the phone one.
                if (phone.contains("@")) {
                    ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.email_fmt_error));
                } else {
                    ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.phone_form_error));
                }
                return false;
            }
        }else{
            // Email-only countries accept nothing but a match for the email pattern.
            if (ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", phone)) {
                return true;
            } else {
                ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.email_fmt_error));
                return false;
            }
        }
    }

    /**
     * Asks the server to mail a code to the given address, with a mode value chosen by the server
     * region Api reports. On success the 180-second countdown starts and the label is disabled.
     */
    private void EmailCode(final String username) {
        String mode;
        if (Api.isServerChina()) {
            mode = "drrui";
        } else {
            mode = "email_code";
        }
        Map<String, Object> json = new HashMap<>();
        json.put("email", username);
        json.put("mode", mode);
        json.put("type", 0);
        json.put("sn", HttpConst.SN);
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_EMAIL), json, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String response_json) {
                codeTime = 180;
                tvLoginCode.setEnabled(false);
                ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.login_third_email_suc));
            }
        });
    }

    /**
     * Maps a raw email-code response to a toast after first dismissing exitDialog. An empty result
     * or any unlisted code shows a server error. Code "0", or code "1" with data "0", counts as
     * sent and starts the countdown; other code and data values pick the parameter, format or
     * send-failure messages.
     */
    private Handler emailCodeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ThirdEnrollActivity.this.exitDialog.dismiss();
            String result = (String) msg.obj;
            if (result == null || result.length() == 0) {
                ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.server_data_exception));
                return;
            }
            String data = LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            if ("0".equals(code)) {
                codeTime = 180;
                tvLoginCode.setEnabled(false);
                ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.login_third_email_suc));
            } else if ("1".equals(code)) {
                if ("0".equals(data)) {
                    codeTime = 180;
                    tvLoginCode.setEnabled(false);
                    ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.login_third_email_suc));
                } else {
                    if ("1".equals(data)) {
                        ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.param_error));
                    } else if ("2".equals(data)) {
                        ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.email_fmt_error));
                    } else if ("4".equals(data)) {
                        ToastUtil.showToast(ThirdEnrollActivity.this, getResources().getString(R.string.param_error));
                    } else {
                        ToastUtil.showToast(ThirdEnrollActivity.this, getResources().getString(R.string.login_third_email_fail));
                    }
                }
            } else if ("2".equals(code)) {
                ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.email_fmt_error));
            } else if ("4".equals(code)) {
                ToastUtil.showToast(ThirdEnrollActivity.this, getResources().getString(R.string.param_error));
            } else if ("-1".equals(code)) {
                ToastUtil.showToast(ThirdEnrollActivity.this, getResources().getString(R.string.login_third_email_fail));
            } else {
                ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.server_data_exception));
            }
        }
    };

    /**
     * Requests an SMS code through the device SDK with the app's SN, key and the country area
     * code. Both outcomes post their view work through runOnUiThread, so views are touched on the
     * main thread whichever thread the SDK calls back on.
     */
    private void code(final String username) {
        showCommonDialog();
        DevicesManage.getInstance().getPhoneCode(this, HttpConst.SN, HttpConst.APP_KEY, 10, "HiAi", username, 6, countryBean.getAreaCode(), HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
            @Override
            public void onFail(final int i, String s) {
                ThirdEnrollActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissCommonDialog();
                        // The third argument is the fallback text; when the resulting message is
                        // empty, no toast is shown.
                        String text = HttpError.getErrorMsg(mContext, i, "");
                        if (!TextUtils.isEmpty(text))
                            ToastUtil.showToast(mContext, text);
                    }
                });

            }

            @Override
            public void onSuccess() {
                dismissCommonDialog();
                ThirdEnrollActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeTime = 180;
                        tvLoginCode.setEnabled(false);
                        ToastUtil.showToast(ThirdEnrollActivity.this, getString(R.string.get_verify_code_suc));
                    }
                });
            }
        });
    }

    /**
     * Logs in as the third-party username after enrolling, saves the token and session flags, then
     * replaces the whole task with MainActivity.
     */
    private void thirdLogin() {
        Map<String, Object> json = new HashMap<>();
        json.put("sn", HttpConst.SN);
        json.put("attr2", username);
        json.put("source", 1);
        json.put("clientVersion", CommonUtil.getVersionName(mContext));
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_LOGIN_THIRD), json, new EasyLoginCallback(null) {
            @Override
            public void onSuccess(Response resp, String response_json) {
                exitDialog.dismiss();
                UserUtil.saveToken(mContext, response_json);

                String data = LoginDataUtils.getData(response_json);
                SharedPreferences.Editor edit = session.edit();
                // Marks the session as a cloud, third-party login with no stored password and
                // auto-login off; the username itself is also stored as a key set to true.
                edit.putString("username", username);
                edit.putString("password", "");
                edit.putString("cloud_local", "cloud");
                edit.putBoolean("autoLogin", false);
                edit.putBoolean("thirdLogin", true);
                // Provisional value, replaced below by the account the server returns.
                edit.putString("account", phone);
                edit.putBoolean("isLogin", true);
                edit.putBoolean(username, true);
                edit.putInt("serviceArea", serviceArea);
                SharedPreferenceUtil.updateCurCountry(mContext,countryBean);
                // If data is not JSON or lacks "account", the JSONException skips the commit and
                // navigation below, leaving the user on this screen with the dialog already
                // dismissed.
                try {
                    JSONObject object = new JSONObject(data);
                    String account = object.getString("account");
                    edit.putString("account", account);
                    String country = "";
                    try {
                        country = object.optString("country", "");
                        // When the server's country code is not in the local country list, the OBS
                        // country falls back to the one picked on the previous screen.
                        CountryBean bean = CountryUtils.getCountryByCountryCode(mContext, country);
                        if (bean == null) {
                            ObsServerApi.setCountry(mContext, countryBean.getCountryCode());
                        }
                        edit.putString(username + "_country", country);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // commit writes synchronously, so the values are stored before MainActivity
                    // starts.
                    edit.commit();

                    // For the YL server the token is also read from the "token" response header
                    // and passed to the HTTP client.
                    if (Api.isServerYL()) {
                        String token = resp.header("token");
                        EasyHttpClient.EALoginToken(token);
                    }

                    String finalCountry = country;
                    // A literal "null" string is treated like an empty value; both fall back to
                    // the chosen country code.
                    if (TextUtils.isEmpty(finalCountry) || "null".equals(finalCountry)) {
                        finalCountry = countryBean.getCountryCode();
                    }
                    obsThirdLogin(finalCountry, username, account);

                    // CLEAR_TASK with NEW_TASK drops every older activity, so back does not return
                    // to the sign-up flow; finishAll also closes the activities tracked by
                    // ActivityCollector.
                    Intent mainIntent = new Intent(ThirdEnrollActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (notiDid != null && notiDid.length() > 0) {
                        mainIntent.putExtra("notiDid", notiDid);
                    }
                    ActivityCollector.finishAll();
                    startActivity(mainIntent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int status, String response_json) {
                // Dismisses the dialog shown on submit before the base class handles the error.
                exitDialog.dismiss();
                return super.onFail(status, response_json);
            }
        });
    }

    /**
     * Loads the OBS config for the country, and once its URL is fetched, MsgApi.login runs. The
     * other callbacks do nothing, so a failure here leaves the completed login as it is.
     */
    private void obsThirdLogin(String country, String username, String account) {
        ObsServerApi.getConfig2(mContext, country, new ObsCallback() {
            @Override
            public void obsGetUrlSuccess() {
                super.obsGetUrlSuccess();
                MsgApi.login(mContext);
            }

            @Override
            public void obsThirdLoginSuccess() {

            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }

    private void initTimeHandler() {
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Post-decrement, so i is the value before this tick. At 0 the label resets, and
                // setting codeTime to 0 undoes the decrement so it does not go negative while
                // idle.
                int i = codeTime--;
                if (i <= 0) {
                    codeTime = 0;
                    tvLoginCode.setText(getResources().getString(R.string.get_verify_code));
                    tvLoginCode.setEnabled(true);
                } else {
                    tvLoginCode.setText(i + " s");
                }
            }
        };
        // Counts the verify code resend delay down once per second
        mtimer = new Timer("timer_verify_code");
        mtimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //发送消息
                Message msg = new Message();
                // The handler reads codeTime before decrementing it. After codeTime = 180 the label
                // shows "180 s" down to "1 s", then resets on the next tick.
                msg.what = 0;
                timerHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread and drops queued ticks so that no tick updates views after the
        // activity is gone.
        mtimer.cancel();
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
