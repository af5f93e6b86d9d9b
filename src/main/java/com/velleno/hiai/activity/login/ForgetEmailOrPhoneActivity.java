/*
 * Lets a user who forgot the password type an email address or a phone number, checks it against
 * an email pattern and a digit pattern, and opens ForgetPhoneActivity with that account and the
 * country the caller passed in. onCreate sets this screen's own layout, and findView binds the
 * title, back arrow and next button to the shared click handler. The three setup hooks inherited
 * from the email screen are emptied, so none of that screen's layout or view setup runs here. Both
 * the back arrow and the system back key open LoginActivity.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.core.utils.ValidateUtil;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.country.CountryBean;

public class ForgetEmailOrPhoneActivity extends ForgetPasswordByEmailActivity implements View.OnClickListener {
    private EditText register1_user;
    private TextView tvNext;
    private CountryBean mCountry;
    private ImageView ivBack;
    private String username = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_email_or_phone);
        // Only forwarded to the next screen; it stays null when the caller gave no "Country"
        // extra.
        mCountry = getIntent().getParcelableExtra("Country");
        findView();
    }

    /**
     * Empty, so the parent's email layout is never set over the one chosen in onCreate.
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

    private void findView() {
        TextView mTitle = findViewById(R.id.tv_top_title);
        ivBack = findViewById(R.id.iv_left_back);
        mTitle.setText(getString(R.string.forget));
        tvNext = findViewById(R.id.register1_next);
        register1_user = findViewById(R.id.register1_user);

        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one tap starts at most one new screen.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_back:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.register1_next:
                String mail_phone = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                String phone = "\\d{6,13}";
                // Trimmed so surrounding spaces do not make either pattern fail.
                username = register1_user.getText().toString().trim();
                boolean isEmail = ValidateUtil.check(mail_phone, username);
                boolean isPhone = ValidateUtil.check(phone, username);
                // Both valid branches start the same screen with the same extras;
                // ForgetPhoneActivity tests the account against the email pattern again to choose
                // the email or SMS route.
                if (isEmail) {
                    startActivity(new Intent(this, ForgetPhoneActivity.class)
                            .putExtra("account", username).putExtra("Country", mCountry));
                    return;
                } else if (isPhone) {
                    startActivity(new Intent(this, ForgetPhoneActivity.class)
                            .putExtra("account", username).putExtra("Country", mCountry));
                    return;
                } else {
                    // Reached when neither pattern matches, e.g. "12345" is too short to be a
                    // phone number and has no @.
                    showToast(R.string.phone_email_form_error);
                    return;
                }

        }
    }
}
