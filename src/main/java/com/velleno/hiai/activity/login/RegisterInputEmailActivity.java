/*
 * Email-only variant of the account page. It reuses the parent's layout and Next button, changes
 * the hint to ask for an email, and overrides toNextPage so that only email-shaped input moves on,
 * to RegisterByEmailActivity.
 */
package com.velleno.hiai.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.welteren.core.utils.ValidateUtil;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.country.CountryBean;

/**
 * 非国内服务器，通过邮箱的注册
 */
public class RegisterInputEmailActivity extends RegisterInputAccountActivity {
    /**
     * A separate field from the parent's private mCountry; it is filled in setUpView and forwarded
     * by toNextPage.
     */
    private CountryBean mCountry;

    @Override
    public void setUpView() {
        super.setUpView();
        ((EditText) findViewById(R.id.register1_user)).setHint(getString(R.string.input_email));
        mCountry = getIntent().getParcelableExtra("Country");
    }

    @Override
    protected void toNextPage(String account) {
        // chooseAreaId is forwarded as-is and stays null when the extra is missing.
        String chooseAreaId = null;
        if (getIntent() != null) {
            chooseAreaId = getIntent().getStringExtra("chooseAreaId");
        }
        if (!ValidateUtil.check("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account)) {
            showToast(R.string.email_fmt_error);
            return;
        }
        // The address goes out under "account", not "username".
        Intent intent = new Intent(mContext, RegisterByEmailActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("chooseAreaId", chooseAreaId);
        intent.putExtra("Country", mCountry);
        startActivity(intent);
    }
}
