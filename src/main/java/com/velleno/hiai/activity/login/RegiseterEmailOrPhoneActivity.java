/*
 * Collects an email address or phone number as the first step of either registration or password
 * recovery, checks its format, and routes it onward. onCreate reads the "TAG" extra (register or
 * forgot) and an optional CountryBean, whose isSms flag decides whether phone numbers are
 * accepted. On Next, checkInput fills username and curTag, and onClick uses them either to open
 * RegisterActivity or, for a forgotten-password email, to show a blocking dialog while
 * EmailForgetTask asks the server to send a reset mail. Server replies come back as codes that are
 * turned into toasts.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welteren.core.utils.ValidateUtil;
import com.welteren.erp.operate.HttpOperate;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.country.CountryBean;

import org.json.JSONObject;

/**
 * 注册第一页面(邮箱/手机号)
 */

public class RegiseterEmailOrPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etEnter;
    private ImageView ivBack;
    private TextView tvNext;

    /**
     * Flow selector from the "TAG" extra: "TAG_REGISTER" means registration, and any other
     * non-empty value is treated as the forgot-password flow.
     */
    private String jumpTag = "";

    /**
     * Set by checkInput to TAG_PHONE or TAG_EMAIL and passed on as the next screen's "TAG" extra,
     * so it is only valid after a successful checkInput.
     */
    private String curTag = "";

    public static final String TAG_EMAIL = "EMAIL";
    public static final String TAG_PHONE = "PHONE";

    /**
     * Progress dialog for the reset-mail request, created lazily on first use and reused;
     * EmailForgetTask.onPostExecute dismisses it.
     */
    private Dialog exitDialog;

    /**
     * Optional; when it is null or its isSms is false, only email input is accepted.
     */
    private CountryBean mCountryBean;

    private String username = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_email_or_phone);

        jumpTag = getIntent().getStringExtra("TAG");

        mCountryBean = getIntent().getParcelableExtra("Country");

        // Without a flow tag the screen cannot choose a title or a path, so it closes itself.
        if (null == jumpTag || jumpTag.length() == 0) {
            finish();
        }
        findView();
    }

    private void findView() {

        TextView tvTitle = findViewById(R.id.tv_top_title);
        ivBack = findViewById(R.id.iv_left_back);

        if ("TAG_REGISTER".equals(jumpTag)) {
            tvTitle.setText(getString(R.string.register));
        } else {
            tvTitle.setText(getString(R.string.forget));
        }

        tvNext = findViewById(R.id.register1_next);
        etEnter = findViewById(R.id.register1_user);

        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // Only a country that explicitly disallows SMS switches the hint to email; a null country
        // keeps the layout's default hint.
        if (mCountryBean != null && !mCountryBean.isSms()) {
            etEnter.setHint(getString(R.string.input_email));
        }

    }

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
    public void onClick(View v) {

        // Drops rapid repeat taps so Next cannot start two screens or two reset requests.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.register1_next:
                if (checkInput()) {
                    if ("TAG_REGISTER".equals(jumpTag)) { //注册

                        start2Activity(RegisterActivity.class, curTag, username);
                    } else {
                        if (TAG_PHONE.equals(curTag)) {
                            start2Activity(RegisterActivity.class, curTag, username);
                        } else {

                            // The dialog is not cancelable, so the user stays on this screen until
                            // the request finishes and onPostExecute dismisses it.
                            if (exitDialog == null) {
                                exitDialog = new Dialog(this, R.style.CommonDialogStyle);
                                exitDialog.setContentView(R.layout.dialog_layout);
                                Window window = exitDialog.getWindow();
                                window.setBackgroundDrawableResource(R.color.cache);
                                exitDialog.setCancelable(false);
                            }

                            exitDialog.show();

                            new EmailForgetTask(username).execute();
                        }
                    }
                }
                break;

        }
    }

    /**
     * Returns false and shows a toast on bad input; on success it leaves username and curTag set
     * for onClick. For example, "13812345678" passes the first mobile pattern (1, then 3–9, then 9
     * more digits) and the 11-digit branch of the second pattern, so curTag becomes PHONE.
     */
    private boolean checkInput() {
        username = etEnter.getText().toString();
        if (null != mCountryBean && mCountryBean.isSms()) {
            if ((RegexUtil.matches("^1[3456789]\\d{9}$", username))
                    || (ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", username)) ) {

                // Anything that passed the first check but fails this landline/11-digit pattern is
                // classed as email.
                if (ValidateUtil.check("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)", username)) {
                    curTag = TAG_PHONE;
                } else {
                    curTag = TAG_EMAIL;
                }
            } else {
                ToastUtil.showToast(this, getString(R.string.phone_email_form_error));
                return false;
            }
        }else {
            // With no SMS support, only a well-formed email address is allowed.
            if (ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", username)) {
                curTag = TAG_EMAIL;
            } else {
                ToastUtil.showToast(this, getString(R.string.input_email));
                return false;
            }
        }
        return true;
    }

    /**
     * Expects at least two params in the order TAG then username; the country is forwarded only
     * when one was supplied.
     */
    private void start2Activity(Class clazz, String... param) {
        Intent toIntent = new Intent(this, clazz);
        toIntent.putExtra("TAG", param[0]);
        toIntent.putExtra("username", param[1]);
        if(mCountryBean != null){
            toIntent.putExtra("Country",mCountryBean);
        }
        RegiseterEmailOrPhoneActivity.this.startActivity(toIntent);
    }

    /**
     * Sends the forgot-password request off the UI thread and reports the result on it.
     */
    class EmailForgetTask extends AsyncTask {
        private String email;
        public EmailForgetTask(String email) {
            this.email = email;
        }
        @Override
        protected Object doInBackground(Object... params) {
            StringBuffer url = new StringBuffer();
            // Endpoint is ERP_ROOT + "/api/mgr/terminal/sendmsg/" + HttpConst.SN; the email
            // travels as a JSON string parameter.
            url.append(Api.ERP_ROOT+"/api/mgr/terminal/sendmsg").append("/").append(HttpConst.SN);

            JSONObject data = new JSONObject();
            try {
                // On a fresh object, accumulate stores the single value, giving {"email": "..."}.
                data.accumulate("email", email);
            } catch (Exception e) {
                LogUtils.e("TAG", e.toString());
            }

            return HttpOperate.requestGet(url.toString(), data.toString());
        }

        @Override
        protected void onPostExecute(Object s) {
            // Dismissed first, so every outcome, including failure, releases the non-cancelable
            // dialog.
            exitDialog.dismiss();
            // A null result or "-1" from HttpOperate is shown as a server data error.
            if (s == null || "-1".equals(s)) {
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.server_data_exception));
                return;
            }

            Message msg = new Message();
            msg.what = 1;
            msg.obj = s;
            // The response's data code selects the message: "2" bad email format, "3" unknown
            // user, "1" mail sent; any other code gives no feedback and the screen stays open.
            String error = LoginDataUtils.getData((String) s);
            if ("2".equals(error)) {
                //邮箱格式错误
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.email_fmt_error));
            } else if ("3".equals(error)) {
                //用户不存在
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.user_not_exist));
            } else if ("1".equals(error)) {
                //发送成功
                Toast.makeText(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.send_pwd_email), Toast.LENGTH_LONG).show();
                // Only a successful send closes this screen, so the user can retry after an error.
                RegiseterEmailOrPhoneActivity.this.finish();
            }
        }
    }

    /**
     * Bound to the main looper so its toasts run on the UI thread; it maps data codes from a
     * registration response, and codes "3" and "4" both report the phone number as already used.
     */
    private Handler registerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String dataVal = LoginDataUtils.getData((String) msg.obj);
            if ("2".equals(dataVal)) {
                //手机号格式错误
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.phone_form_error));
            } else if ("3".equals(dataVal)) {
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.phone_number_used));
            } else if ("4".equals(dataVal)) {
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.phone_number_used));
            } else if ("5".equals(dataVal)) {
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.verify_code_error));
            } else if ("1".equals(dataVal)) {
                ToastUtil.showToast(RegiseterEmailOrPhoneActivity.this, RegiseterEmailOrPhoneActivity.this.getString(R.string.register_suc));
            }
        }
    };
}
