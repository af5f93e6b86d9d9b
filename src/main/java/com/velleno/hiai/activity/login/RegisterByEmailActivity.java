/*
 * Runs email sign-up: a verification code is requested for the address in the email field, and
 * then the email passed in by the launching intent, the password, the code and the country are
 * posted to the enrolment endpoint, with the login screen opened on success. A one-second Timer,
 * started from setUpView, drives a main-thread handler that counts codeTime down, so setting
 * codeTime to 180 after a code is sent disables the code button and shows a countdown until it
 * reaches zero. setUpListeners reads the intent extras that registration later depends on. Two
 * further handlers and an AsyncTask map numeric server result strings to toasts.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.core.utils.Toast;
import com.welteren.core.utils.ValidateUtil;
import com.velleno.hiai.Api;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.DataUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MyHttpOperate;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.country.CountryBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegisterByEmailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mLeftBtn;
    private TextView mTitle;
    /**
     * Action of the broadcast that RegisterTaskByInternational sends after a successful
     * registration.
     */
    private String REGISTER_ACTION = "RRGISTER_CHOOSE_AREA_SUCCESS";
    private static final String TAG = RegisterByEmailActivity.class.getSimpleName();
    private String chooseArea;
    private Dialog exitDialog;
    private TextView etEmail;
    private EditText etPassword, etPasswordAgain;
    private Button  register;
    private String mEmail;
    private SharedPreferences session;

    private EditText etCode;
    private Button btnCode;
    private CountryBean countryBean;
    private TextView tvTip;
    /**
     * Filled by checkCode from the code field and sent as emailCode by EmailRegister.
     */
    private String code = "";
    private Timer mtimer;
    private Handler timerHandler;
    /**
     * Seconds left before another code can be requested, where 0 means the button is idle; set to
     * 180 after a successful send and lowered by one on each timer tick.
     */
    private int codeTime = 0;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_by_emali);
    }

    @Override
    public void setUpView() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        etEmail = findViewById(R.id.register2_user);
        etPassword = findViewById(R.id.register2_pwd);
        etPasswordAgain = findViewById(R.id.register2_pwd2);
        register = findViewById(R.id.register);

        btnCode = findViewById(R.id.register_forgien_code_btn);
        etCode = findViewById(R.id.register_forgien_confirm);
        tvTip = findViewById(R.id.tv_info);
        // Starts the timer here, so it ticks for the whole life of the activity, even while
        // codeTime is 0.
        initTimeHandler();
    }

    @Override
    public void setUpListeners() {
        mLeftBtn.setOnClickListener(this);
        register.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        mTitle.setText(getString(R.string.register_email));
        // The dialog is built only once; the AsyncTask and both handlers call dismiss on it.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        session = PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The Country extra must be present, because EmailRegister calls
            // countryBean.getCountryCode() without a null check.
            chooseArea = intent.getStringExtra("chooseAreaId");
            mEmail = intent.getStringExtra("account");
            etEmail.setText(mEmail);
            countryBean = intent.getParcelableExtra("Country");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that DoubleClickAble reports as too fast are dropped, so a double tap cannot send
        // two requests.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.register:
                registerByInternational();
                break;
            case R.id.register_forgien_code_btn:
                String email = etEmail.getText().toString().trim();
                if (email == null || email.length() == 0){
                    Toast.makeShort(this,R.string.input_email);
                    return;
                }
                if (!TextUtils.isEmpty(email) && !ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email)) {
                    Toast.makeShort(this, getString(R.string.email_fmt_error));
                    return;
                }
                if (email.length() > 100 || email.length() < 5) {
                    Toast.makeShort(this, R.string.email_too_long);
                    return;
                }
                // Empties the shared cookieStore before the code request is sent.
                OkhttpManager.cookieStore.clear();
                EmailCode(etEmail.getText().toString().trim());
                break;
        }
    }

    /**
     * Each check in turn shows its own toast and returns on the first failure; the email checked
     * here is mEmail from the intent, not the current text of the email field.
     */
    private void registerByInternational() {
        String email = mEmail;
        String pwd = etPassword.getText().toString();
        String repwd = etPasswordAgain.getText().toString();

        if (!TextUtils.isEmpty(email) && !ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email)) {
            Toast.makeShort(this, getString(R.string.email_fmt_error));
            return;
        }
        if (email.length() > 100 || email.length() < 5) {
            Toast.makeShort(this, R.string.email_too_long);
            return;
        }
        if (pwd == null || "".equals(pwd)) {
            Toast.makeShort(this,R.string.login_password);
            return;
        }
        // Together with the next check, this keeps the password between 6 and 16 characters
        // inclusive: 5 characters is rejected and 16 is accepted.
        if(pwd.length()>16){
            Toast.makeShort(this,R.string.tips_pwd_length);
            return;
        }
        if (pwd.length() < 6) {
            Toast.makeShort(this,R.string.tips_pwd_length);
            return;
        }
        if (TextUtils.isEmpty(repwd)) {
            Toast.makeShort(this,R.string.input_pwd_again);
            return;
        }
        if (!pwd.equals(repwd)) {
            Toast.makeShort(this,R.string.pwd_inconsistence);
            return;
        }
        // checkCode also stores the entered code in the code field, so it must run before
        // EmailRegister reads it.
        if (!checkCode()){
            Toast.makeShort(this,R.string.input_verify_code);
            return;
        }
        EmailRegister(email, pwd,code);
    }

    private void EmailCode(String email){
        // The mode string depends on which server Api.isServerChina() selects.
        String mode = Api.isServerChina()? "drrui":"email_code";
        Map<String,Object> params = new HashMap<>();
        params.put("email",email);
        params.put("mode",mode);
        params.put("type",1);
        params.put("sn", HttpConst.SN);
        initCommonDialog(this);
        // Only onSuccess is overridden, so failures are left to EasyLoadingCallback, which is
        // given the common dialog.
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.SEND_EMAIL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(mContext,getString(R.string.get_verify_code_suc));
                // The next tick shows "180 s" and leaves 179, and the button comes back after the
                // count reaches 0, about three minutes later.
                codeTime = 180;
                btnCode.setEnabled(false);
                tvTip.setText(getString(R.string.get_verify_code_sent));
            }
        });
    }

    private void EmailRegister(String email,String pwd,String code){
        Map<String,Object> params = new HashMap<>();
        params.put("sn",HttpConst.SN);
        params.put("account",email);
        params.put("source","1");
        params.put("emailCode",code);
        params.put("pwd",pwd);
        params.put("confirmPwd",pwd);
        // The country code comes from the CountryBean passed in the intent, not from chooseArea.
        params.put("country",countryBean.getCountryCode());
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_ENROLL_EMAIL), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String response) {
                // The chosen country is saved before the login screen opens.
                SharedPreferenceUtil.updateCurCountry(mContext,countryBean);
                ToastUtil.showToast(mContext,getString(R.string.register_suc));
                Intent intent = new Intent(mContext,LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts a JSON body to the ERP register URL with the SN appended, sending chooseArea as the
     * country; the result string is handled in onPostExecute.
     */
    class RegisterTaskByInternational extends AsyncTask {

        String email, pwd;

        public RegisterTaskByInternational(String email, String pwd) {
            this.email = email;
            this.pwd = pwd;
        }

        @Override
        protected Object doInBackground(Object... params) {
            String url = Api.ERP_ROOT + "/api/mgr/terminal/register/" + HttpConst.SN;
            JSONObject jsonObject = new JSONObject();
            try {
                // accumulate on a fresh object acts like put; if it throws, the error is logged
                // and the request is still sent with whatever fields were added.
                jsonObject.accumulate("account", email);
                jsonObject.accumulate("email", email);
                jsonObject.accumulate("pwd", pwd);
                jsonObject.accumulate("source", "1");
                jsonObject.accumulate("country", chooseArea);
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
            return MyHttpOperate.requestPost(url, jsonObject.toString());
        }

        @Override
        protected void onPostExecute(Object result) {
            // The dialog is closed first, so it closes on every outcome, including an error.
            exitDialog.dismiss();
            String ret = DataUtils.getData((String) result);
            if (result == null || "-1".equals(result)) {
                Toast.makeShort(mContext, getString(R.string.server_data_exception));
                return;
            }

            Message message = new Message();
            message.what = 1;
            message.obj = result;
            try {
                // A ret of "2", "3" or "0" is treated as a specific failure, and any other value
                // counts as success.
                if ("2".equals(ret)) {
                    Toast.makeShort(mContext, getString(R.string.enterprise_serial_error));
                } else if ("3".equals(ret)) {
                    Toast.makeShort(mContext, getString(R.string.email_used));
                } else if ("0".equals(ret)) {
                    Toast.makeShort(mContext, getString(R.string.register_fail));
                } else {
                    Toast.makeShort(mContext, getString(R.string.register_suc));

                    // commit writes the account synchronously before the broadcast goes out
                    // through the application context and the screen finishes.
                    session.edit().putString("account", email).commit();
                    Intent intent = new Intent();
                    intent.setAction(REGISTER_ACTION);
                    MyApplication.app.sendBroadcast(intent);
                    finish();

                }

            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }
    /**
     * Builds the countdown handler on the main looper, then starts a fixed-rate timer that feeds
     * it.
     */
    private void initTimeHandler() {
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Post-decrement: the value shown is the value before the drop, so a codeTime of 1
                // shows "1 s" and the next tick gets 0 and restores the button.
                int time = codeTime--;
                // Resetting to 0 keeps idle ticks from pushing codeTime below zero, and it
                // re-enables the button on every idle tick.
                if (time<=0){
                    codeTime = 0;
                    btnCode.setText(getResources().getString(R.string.get_verify_code));
                    btnCode.setEnabled(true);
                }else {
                    btnCode.setText(time + " s");
                }
            }
        };
        // Ticks every second; the handler counts codeTime down on the main thread and shows the remaining seconds
        mtimer = new Timer("timer_verify_code");
        // The first run is at once and then every 1000 ms; the task runs on the Timer's own
        // thread, so it only posts an empty message instead of touching views.
        mtimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and dropping queued ticks keeps the handler from touching views after
        // the activity is destroyed.
        if (mtimer != null) {
            mtimer.cancel();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any non-empty text counts as a code; it is not trimmed, so spaces alone pass.
     */
    private boolean checkCode(){
        code = etCode.getText().toString();
        if (code != null && code.length() > 0){
            return true;
        }
        showToast(R.string.input_verify_code);
        return false;
    }

    /**
     * Expects msg.obj to be the response string; code "0", or code "1" with data "0", starts the
     * 180-second countdown, and any other code shows nothing.
     */
    private Handler emailCodeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            String result = (String) msg.obj;
            if (result == null || result.length() == 0) {
                ToastUtil.showToast(mContext,getString(R.string.server_data_exception));
                return;
            }
            String data = LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            if ("0".equals(code)) {
                String tip = getString(R.string.get_verify_code_suc);
                ToastUtil.showToast(mContext, tip);
                codeTime = 180;
                btnCode.setEnabled(false);
                tvTip.setText(getString(R.string.get_verify_code_sent));
            }else if ("1".equals(code)) {
                if ("0".equals(data)) {
                    String tip = getString(R.string.get_verify_code_suc);
                    ToastUtil.showToast(mContext, tip);
                    codeTime = 180;
                    btnCode.setEnabled(false);
                    tvTip.setText(getString(R.string.get_verify_code_sent));
                } else if ("1".equals(data)) {    // 参数为空或格式错误
                    ToastUtil.showToast(mContext,getString(R.string.param_error));
                } else if ("2".equals(data)) {    // 邮箱地址为空或格式错误
                    ToastUtil.showToast(mContext,getString(R.string.email_fmt_error));
                } else if ("3".equals(data)) {    // 邮箱地址重复
                    ToastUtil.showToast(mContext,getString(R.string.email_used));
                } else{
                    ToastUtil.showToast(mContext,getString(R.string.get_verify_code_fail));
                }
            }
        }
    };

    /**
     * A what of -1 shows the server error toast and then still goes on to read msg.obj.
     */
    private Handler emailRegisterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            if(msg.what==-1){

                ToastUtil.showToast(mContext, getString(R.string.server_data_exception));
            }
            String result = (String) msg.obj;
            if (result == null || result.length() == 0){
                ToastUtil.showToast(mContext,getString(R.string.server_data_exception));
                return;
            }
            String data = LoginDataUtils.getData(result);
            String code = LoginDataUtils.getCode(result);
            // Code "0" means success; otherwise the data values "1" to "5" pick an error toast,
            // and any other data value shows nothing.
            if ("0".equals(code)) {
                ToastUtil.showToast(mContext,getString(R.string.register_suc));
                session.edit();
                Intent intent = new Intent(mContext,LoginActivity.class);
                startActivity(intent);
            }else if ("1".equals(data)) {    // 参数为空或格式错误
                ToastUtil.showToast(mContext,getString(R.string.param_error));
            } else if ("2".equals(data)) {    // 企业序列号为空
                ToastUtil.showToast(mContext,getString(R.string.enterprise_serial_error));
            } else if ("3".equals(data)) {    // 邮箱地址重复
                ToastUtil.showToast(mContext,getString(R.string.email_used));
            } else if ("4".equals(data)) {    // 邮箱验证码错误
                ToastUtil.showToast(mContext,getString(R.string.verify_code_error));
            } else if ("5".equals(data)) {    // 注册失败
                ToastUtil.showToast(mContext,getString(R.string.register_fail));
            }
        }
    };
}
