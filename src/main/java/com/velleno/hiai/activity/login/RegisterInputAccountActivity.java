/*
 * Account entry page that takes either an email address or a phone number and forwards it, with
 * the Country extra, to the matching registration screen. SelectAreaActivity opens it for IN and
 * IR. The Next button passes the raw text to toNextPage, which subclasses can override.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welteren.core.utils.ValidateUtil;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.country.CountryBean;

/**
 * 非国内服务器，输入邮箱/手机号码，的注册界面
 */
public class RegisterInputAccountActivity extends BaseActivity {

    private EditText editAccount;
    private CountryBean mCountry;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_email_or_phone);
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {
        // Country is read from the Intent here and passed on unchanged.
        mCountry = getIntent().getParcelableExtra("Country");
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.register);
        editAccount = findViewById(R.id.register1_user);
        findViewById(R.id.register1_next).setOnClickListener(v -> toNextPage(editAccount.getText().toString()));
    }

    protected void toNextPage(String account) {
        // Accepts text that matches either the 6-to-13-digit pattern or the email pattern;
        // anything else gets a format-error toast.
        if (ValidateUtil.check("\\d{6,13}", account) ||
                ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account)) {
            // Among accepted input, an email match opens the email screen and anything else is
            // treated as a phone number. Both targets receive the text under "username".
            if (RegexUtil.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account)) {//邮箱
                Intent intent = new Intent(mContext, RegisterInEmailActivity.class);
                intent.putExtra("username", account);
                intent.putExtra("Country", this.mCountry);
                startActivity(intent);
            } else {//手机号
                Intent intent = new Intent(mContext, RegisterInPhoneActivity.class);
                intent.putExtra("username", account);
                intent.putExtra("Country", this.mCountry);
                startActivity(intent);
            }
        } else {
            showToast(R.string.phone_email_form_error);
        }
    }

}
