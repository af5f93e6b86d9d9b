/*
 * Screen that finishes a phone or email registration, or a password reset, for the username and
 * country passed in through the Intent. The "TAG" extra picks the flow: it sets the title, decides
 * how a verification code is requested (email request, or SMS through DevicesManage), and decides
 * which submit path the Next button takes. A Timer ticks once per second into a main-looper
 * Handler, which counts codeTime down and re-enables the code button when it reaches zero;
 * code-sent callbacks restart the countdown by setting codeTime to 180. After the server accepts
 * the submit, the country, service area and credentials are stored in preferences, and
 * LoginActivity is started.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.erp.operate.HttpOperate;
import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MacAddressUtil;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.country.CountryBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message what values read by mHandler.
     */
    private static final int CODE_FAIL = -1;
    private static final int CODE_SUCCESS = 1;
    private ImageView ivBack, ivPwdEye, ivPwdEye2;
    private TextView tvTitle, tvNext;
    private EditText etPwd, etCode, etPwd2;
    private TextView tvUsername;
    /**
     * Package-private so CodeSentCallback and ImageCodeListener can disable it when they start the
     * countdown.
     */
    Button btnCode;
    private EditText et_image_code;
    private ImageView iv_verify_image;
    private LinearLayout ll_image_code;
    private ImageView iv_refresh;
    private TextView tvTip;
    private Dialog exitDialog;
    private Timer mtimer;
    private SharedPreferences session;
    /**
     * Main-looper handler that receives the timer's one-second ticks.
     */
    private Handler timerHandler;//处理计时操作
    private Bitmap bitmap;
    private String uuid;
    private String imageCode;

    /**
     * "PHONE" or "EMAIL" selects registration; any other value, including null, is treated as the
     * password-reset flow.
     */
    private String curTag = "";
    private String username = "";
    private String password = "";
    /**
     * Filled from the input fields by checkCode and checkPwd, which must succeed before any submit
     * request reads them.
     */
    private String code = "";
    /**
     * Set by PhoneSubmitTask when the server returns a 36-character data value.
     */
    private String auth = "";

    /**
     * Seconds left before a new code may be requested; 0 means the button is idle, and code-sent
     * callbacks set it to 180.
     */
    int codeTime = 0;
    private CountryBean countryBean;
    private int serviceArea = Api.SERVICE_CHINA;
    /**
     * Closes the blocking exitDialog and, on CODE_SUCCESS, starts the same 180-second lockout the
     * network callbacks use.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_SUCCESS: // 获取验证码成功
                    exitDialog.dismiss();
                    codeTime = 180;
                    btnCode.setEnabled(false);
                    if ("EMAIL".equals(curTag)) {
                        tvTip.setText(getString(R.string.get_verify_code_sent));
                    }
                    break;
                case CODE_FAIL:
                    exitDialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Left empty; onCreate inflates the layout through the int overload and builds the views
     * itself.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {

    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        Intent intent = getIntent();
        // The extras must be read before findView, because the title and button labels depend on
        // curTag.
        curTag = intent.getStringExtra("TAG");
        username = intent.getStringExtra("username");
        serviceArea = intent.getIntExtra("serviceArea", Api.SERVICE_CHINA);
        countryBean = getIntent().getParcelableExtra("Country");
        // A country named "Other", compared without regard to case, gets its SMS flag turned off.
        if ("Other".equalsIgnoreCase(countryBean.getCountryName())) {
            countryBean.setSms(false);
        }

        findView();
        initPwd();
        initTimeHandler();
        // The default preferences store the service area and credentials once registration
        // succeeds.
        session = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * 获取验证码
     */
    private void receiveVerifyImage() {
        // A new uuid is requested for each image fetch and sent with it.
        uuid = MacAddressUtil.getUUID();
        final Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);

        initCommonDialog(this);
        EasyHttp.getInstance().get(mContext, HttpConst.getUrl(HttpConst.Account.GET_IMAGE_CODE), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String responseBody) {
                final String data = LoginDataUtils.getData(responseBody);
                if (!TextUtils.isEmpty(data)) {
                    // The response data is split on commas, and only the second segment is
                    // Base64-decoded into the bitmap.
                    byte[] decode = Base64.decode(data.split(",")[1], Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    iv_verify_image.setImageBitmap(bitmap);
                } else {
                    // An empty data field means no image can be shown, so an exception toast
                    // appears instead.
                    showToast(R.string.server_data_exception);
                }
            }
        });
    }


    private void findView() {
        ivBack = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_top_title);
        tvNext = findViewById(R.id.register2_next);
        etPwd = findViewById(R.id.register2_pwd);
        // Picks the title from curTag; the reset flow also changes the Next button's label to OK.
        if ("PHONE".equals(curTag)) {
            tvTitle.setText(getString(R.string.register_phone));
        } else if ("EMAIL".equals(curTag)) {
            tvTitle.setText(getString(R.string.register_email));
        } else {
            tvTitle.setText(getString(R.string.forget));
            tvNext.setText(getString(R.string.ok));
        }
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvUsername = findViewById(R.id.register2_user);
        etCode = findViewById(R.id.register2_confirm);
        etPwd = findViewById(R.id.register2_pwd);
        etPwd2 = findViewById(R.id.register2_pwd2);
        ivPwdEye = findViewById(R.id.img_eye);
        ivPwdEye2 = findViewById(R.id.img_eye_re);
        btnCode = findViewById(R.id.register2_code_tv);
        tvTip = findViewById(R.id.register_tip);

        et_image_code = findViewById(R.id.et_image_code);
        iv_verify_image = findViewById(R.id.iv_verify_image);
        ll_image_code = findViewById(R.id.ll_image_code);
        iv_refresh = findViewById(R.id.iv_refresh);

        tvUsername.setText(username);

        ivBack.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);

        // The blocking dialog is built only once; it cannot be cancelled, so it stays up until a
        // handler or task dismisses it.
        if (exitDialog == null) {
            exitDialog = new Dialog(mContext, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
    }

    private void initPwd() {
        setPwdEye(ivPwdEye, etPwd);
        setPwdEye(ivPwdEye2, etPwd2);
    }

    /**
     * Each eye icon toggles its own field: when the icon becomes selected the text is shown, and
     * when it is cleared the text is masked again.
     */
    private void setPwdEye(ImageView pwdEye, EditText etPwd) {
        pwdEye.setOnClickListener(v -> {
            boolean selected = pwdEye.isSelected();
            pwdEye.setSelected(!selected);
            if (!selected) {// 选中是显示密码
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {// 未选中隐藏密码
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method can move the caret, so it is put back at the end
            // of the text.
            etPwd.setSelection(etPwd.getText().length());
        });
    }


    /**
     * Sends the phone number and code to the ERP fcode endpoint in the reset flow; if the server
     * accepts them, it runs the same request as phone registration.
     */
    class PhoneSubmitTask extends AsyncTask {

        private String phone, code;

        public PhoneSubmitTask(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            StringBuffer url = new StringBuffer();
            // The URL is ERP_ROOT plus the fcode path, followed by "/" and the device SN.
            url.append(Api.ERP_ROOT + "/api/mgr/terminal/fcode");
            url.append("/").append(HttpConst.SN);
            JSONObject cmdcore = new JSONObject();
            try {
                cmdcore.accumulate("phone", phone);
                cmdcore.accumulate("code", code);
            } catch (Exception e) {

            }
            return HttpOperate.requestGet(url.toString(), cmdcore.toString());
        }

        @Override
        protected void onPostExecute(Object o) {
            String result = (String) o;
            if (exitDialog.isShowing()) exitDialog.dismiss();
            String data = LoginDataUtils.getData(result);
            // Data "2" to "5" each map to one error toast: bad phone format, number already used,
            // timeout, or wrong code.
            if ("2".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.phone_form_error));
                if (exitDialog.isShowing()) exitDialog.dismiss();
            } else if ("3".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.phone_number_used));
                if (exitDialog.isShowing()) exitDialog.dismiss();
            } else if ("4".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.request_timeout));
                if (exitDialog.isShowing()) exitDialog.dismiss();
            } else if ("5".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.verify_code_error));
                if (exitDialog.isShowing()) exitDialog.dismiss();
            } else if (data != null && data.length() == 36) {
                auth = data;
                phoneRegister();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too fast after the last one are dropped, so one tap cannot send two
        // requests.
        if (DoubleClickAble.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.register2_code_tv:
                // 获取验证码
                if ("PHONE".equals(curTag) || "EMAIL".equals(curTag)) {
                    // In the registration flows, a username containing "@" is treated as an email,
                    // and the cookie store is cleared before the email request; all other
                    // usernames use the SMS path.
                    if (username.contains("@")) {
                        OkhttpManager.cookieStore.clear();
                        EmailCode(username);
                    } else {
                        showVerifyCodeDialog();
                    }
                } else {
                    showVerifyCodeDialog();
                }
                break;
            case R.id.iv_refresh:
                receiveVerifyImage();
                break;
            case R.id.register2_next:
                // 完成
                if ("PHONE".equals(curTag)) {
                    // checkCode runs first and short-circuits, so checkPwd, which sets password,
                    // runs only when a code was entered.
                    if (checkCode() && checkPwd()) {
                        phoneRegister();
                    }
                } else if ("EMAIL".equals(curTag)) {
                    if (checkCode() && checkPwd()) {
                        EmailRegister(username, password, code);
                    }
                } else {
                    if (checkCode() && checkPwd()) {
                        // The reset flow shows the blocking dialog itself, and PhoneSubmitTask
                        // dismisses it in onPostExecute.
                        exitDialog.show();
                        new PhoneSubmitTask(username, code).execute();
                    }
                }
                break;
        }
    }

    /**
     * Asks DevicesManage to send an SMS code to username with the country's area code; both
     * callbacks switch to the UI thread before touching the views.
     */
    private void showVerifyCodeDialog() {
        showCommonDialog();
        DevicesManage.getInstance().getPhoneCode(this, HttpConst.SN, HttpConst.APP_KEY, 10,
                "HiAi", username, 1, countryBean.getAreaCode(),
                HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCommonDialog();
                                String errorMsg = HttpError.getErrorMsg(mContext, errorCode, "");
                                // HttpError may return an empty message for an error code, and in
                                // that case no toast is shown.
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastUtil.showToast(mContext, errorMsg);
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
                                ToastUtil.showToast(mContext, getString(R.string.get_verify_code_suc));
                                // Starts the 180-second lockout, the same way CodeSentCallback
                                // does.
                                codeTime = 180;
                                btnCode.setEnabled(false);
                            }
                        });
                    }
                });
    }

    /**
     * 手机注册
     */
    private void phoneRegister() {
        final Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("phone", username);
        params.put("password", password);
        params.put("code", code);
        params.put("areaCode", countryBean.getAreaCode());
        params.put("country", countryBean.getCountryCode());

        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_ENROLL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String responseBody) {
                // The country and service area are saved only after the server accepts the
                // request, so the login screen sees the region that was registered.
                SharedPreferenceUtil.updateCurCountry(mContext, countryBean);
                session.edit().putInt("serviceArea", serviceArea).apply();
                if ("PHONE".equals(curTag)) {
                    ToastUtil.showToast(mContext, getString(R.string.register_suc));
                    start2Activity(LoginActivity.class);
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.modify_suc));
                    start2Activity(LoginActivity.class);
                }
            }
        });
    }


    /**
     * Stores the entered code in the code field; an empty entry shows a prompt and returns false.
     */
    private boolean checkCode() {
        code = etCode.getText().toString();
        if (code == null || code.length() <= 0) {
            showToast(R.string.input_verify_code);
            return false;
        }
        return true;
    }

    /**
     * The checks run in this order: first field empty, length, second field empty, mismatch. Only
     * the first failure is reported.
     */
    private boolean checkPwd() {
        String pwd = etPwd.getText().toString();
        String pwd2 = etPwd2.getText().toString();
        if (pwd == null || "".equals(pwd)) {
            ToastUtil.showToast(mContext, getString(R.string.login_password));
            return false;
        } else if (pwd.length() > 20 || pwd.length() < 6) {
            ToastUtil.showToast(mContext, getString(R.string.tips_pwd_length));
            return false;
        } else if (pwd2 == null || "".equals(pwd2)) {
            ToastUtil.showToast(mContext, getString(R.string.login_password));
            return false;
        } else if (!pwd.equals(pwd2)) {
            ToastUtil.showToast(mContext, getString(R.string.pwd_inconsistence));
            return false;
        }
        // password is assigned only after every check has passed.
        password = pwd;
        return true;
    }

    //通过邮箱获取验证码：
    private void EmailCode(String enterprise_email) {
        // The mode value sent depends on whether the app points at the China server.
        String mode = Api.isServerChina() ? "drrui" : "email_code";
        final Map<String, Object> params = new HashMap<>();
        params.put("email", enterprise_email);
        params.put("mode", mode);
        // The request also sends type 1 and the device SN.
        params.put("type", 1);
        params.put("sn", HttpConst.SN);

        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_EMAIL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String responseBody) {
                ToastUtil.showToast(mContext, getString(R.string.get_verify_code_suc));
                codeTime = 180;
                btnCode.setEnabled(false);
                // Only the email registration flow shows the code-sent tip under the fields.
                if ("EMAIL".equals(curTag)) {
                    tvTip.setText(getString(R.string.get_verify_code_sent));
                }
            }
        });
    }

    //<<-------------------通过邮箱注册发起请求-------------------->>
    private void EmailRegister(String enterprise_email, String password, String verifyCode) {
        final Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("account", enterprise_email);
        params.put("source", "1");
        params.put("emailCode", verifyCode);
        params.put("pwd", password);
        // pwd and confirmPwd carry the same value, because checkPwd has already required both
        // fields to match.
        params.put("confirmPwd", password);
        params.put("country", countryBean.getCountryCode());

        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_ENROLL_EMAIL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String responseBody) {
                // Same follow-up as phoneRegister: save the country and service area, then go to
                // login.
                SharedPreferenceUtil.updateCurCountry(mContext, countryBean);
                session.edit().putInt("serviceArea", serviceArea).apply();
                ToastUtil.showToast(mContext, getString(R.string.register_suc));
                start2Activity(LoginActivity.class);
            }
        });
    }

    /**
     * 计时处理
     */
    private void initTimeHandler() {
        //定义处理逻辑。handleMessage运行在UI线程中
        timerHandler = new Handler(Looper.getMainLooper()) {
            // codeTime-- returns the value before the decrement: 180 shows "180 s" and leaves 179,
            // and 1 shows "1 s" and leaves 0.
            public void handleMessage(Message msg) {
                int time = codeTime--;
                // When the value read is 0, codeTime would fall to -1, so it is reset to 0 and the
                // button is enabled again; this repeats harmlessly on every idle tick.
                if (0 >= time) {
                    codeTime = 0;
                    btnCode.setText(getResources().getString(R.string.get_verify_code));
                    btnCode.setEnabled(true);
                } else {
                    btnCode.setText(time + " s");
                }
            }
        };

        // The timer starts with no delay and fires every 1000 ms for the life of the activity,
        // whether or not a countdown is running.
        mtimer = new Timer("timer_verify_code");
        mtimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // The tick is posted to the main-looper handler, because the TimerTask runs on the
                // Timer's own thread and must not touch views.
                timerHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that no new ticks are queued; then any pending ones are
        // removed. Otherwise the handler could change btnCode after the screen is destroyed.
        if (mtimer != null) {
            mtimer.cancel();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * commit writes the username and password synchronously before the next activity starts, so it
     * can read them at once.
     */
    private void start2Activity(Class clazz) {
        SharedPreferences.Editor editor = session.edit();
        editor.putString("username", username);
        editor.putString("password", password);
        editor.commit();
        Intent intent = new Intent(mContext, clazz);
        // The country is passed on only when one is present.
        if (countryBean != null) {
            intent.putExtra("Country", countryBean);
        }
        startActivity(intent);
    }

    /**
     * Reads an email-code response from msg.obj: "0" in the code field means success; "1" defers
     * to the data field's sub-codes.
     */
    private Handler emailCodeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            String result = (String) msg.obj;

            // A null or empty result shows a server-exception toast; the dialog has already been
            // dismissed above.
            if (result == null || result.length() == 0) {
                ToastUtil.showToast(mContext, getString(R.string.server_data_exception));
                return;
            }

            String data = LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            if ("0".equals(code)) {
                ToastUtil.showToast(mContext, getString(R.string.get_verify_code_suc));
                codeTime = 180;
                btnCode.setEnabled(false);
                if ("EMAIL".equals(curTag)) {
                    tvTip.setText(getString(R.string.get_verify_code_sent));
                }
            } else if ("1".equals(code)) {
                // With code "1", data "0" also counts as sent, "1" to "3" name the error, and any
                // other value shows a generic failure toast.
                if ("0".equals(data)) {
                    ToastUtil.showToast(mContext, getString(R.string.get_verify_code_suc));
                    codeTime = 180;
                    btnCode.setEnabled(false);
                    if ("EMAIL".equals(curTag)) {
                        tvTip.setText(getString(R.string.get_verify_code_sent));
                    }
                } else if ("1".equals(data)) {
                    ToastUtil.showToast(mContext, getString(R.string.param_error));
                } else if ("2".equals(data)) {
                    ToastUtil.showToast(mContext, getString(R.string.email_fmt_error));
                } else if ("3".equals(data)) {
                    ToastUtil.showToast(mContext, getString(R.string.email_used));
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.get_verify_code_fail));
                }
            }
        }
    };

    /**
     * Maps the data field of a phone submit reply to a toast; "1" means success and goes to login
     * with the message chosen by curTag.
     */
    private Handler registerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            String data = LoginDataUtils.getData(result);
            exitDialog.dismiss();
            if ("2".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.phone_form_error));
            } else if ("3".equals(data)) {
                // Data "3" and "5" both show the verify-code error.
                ToastUtil.showToast(mContext, getString(R.string.verify_code_error));
            } else if ("4".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.phone_number_used));
            } else if ("5".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.verify_code_error));
            } else if ("1".equals(data)) {
                if ("PHONE".equals(curTag)) {
                    ToastUtil.showToast(mContext, getString(R.string.register_suc));
                    start2Activity(LoginActivity.class);
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.modify_suc));
                    start2Activity(LoginActivity.class);
                }
            }
        }
    };

    /**
     * Maps an email registration reply: code "0" means success; otherwise the data values "1" to
     * "5" each pick an error toast.
     */
    private Handler emailRegisterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            // what == -1 shows the exception toast without returning, so the result checks below
            // still run.
            if (msg.what == -1) {
                ToastUtil.showToast(mContext, getString(R.string.server_data_exception));
            }
            String result = (String) msg.obj;

            if (result == null || result.length() == 0) {
                ToastUtil.showToast(mContext, getString(R.string.server_data_exception));
                return;
            }

            String data = LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            if ("0".equals(code)) {
                ToastUtil.showToast(mContext, getString(R.string.register_suc));
                start2Activity(LoginActivity.class);
            } else if ("1".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.param_error));
            } else if ("2".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.enterprise_serial_error));
            } else if ("3".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.email_used));
            } else if ("4".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.verify_code_error));
            } else if ("5".equals(data)) {
                ToastUtil.showToast(mContext, getString(R.string.register_fail));
            }
        }
    };
}
