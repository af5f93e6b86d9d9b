/*
 * Lets the user pick a country and shows it. On Next, it switches the server area to that country
 * and opens the register page for its code. The chosen CountryBean is kept in one field, filled
 * first from the stored current country and then from each picker result, and every later step
 * reads that field.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.login.RegiseterEmailOrPhoneActivity;
import com.velleno.hiai.activity.login.RegisterInputAccountActivity;
import com.velleno.hiai.activity.login.RegisterInputEmailActivity;
import com.velleno.hiai.activity.login.SelectAreaActivity;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.server.ServerUtils;

/**
 * Register entry outside the China server: the user picks the country first (SelectAreaActivity in
 * select mode), and Next opens the register page that country's server takes.
 */
public class RegisterChooseAreaActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult, so only the picker's result updates the country.
     */
    private static final int REQUEST_AREA = 1;

    private TextView tvArea;
    /**
     * Null until a country is stored or picked; toRegisterPage checks it before use.
     */
    private CountryBean country;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_choose_area);
    }

    @Override
    public void setUpView() {
        tvArea = findViewById(R.id.tv_area);
        // A null stored country leaves the label as the layout has it and the field null.
        showCountry(SharedPreferenceUtil.getCurCountry(this));
    }

    @Override
    public void setUpListeners() {
        findViewById(R.id.rl_choose_area).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectAreaActivity.class);
            intent.putExtra("selectArea", true);
            startActivityForResult(intent, REQUEST_AREA);
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> toRegisterPage());
    }

    private void showCountry(CountryBean bean) {
        country = bean;
        if (bean != null) {
            tvArea.setText(bean.getCountryName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data keeps the current choice.
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK && data != null) {
            showCountry(data.getParcelableExtra("Country"));
        }
    }

    /**
     * The same routing as SelectAreaActivity: China registers by phone or e-mail, India and Iran
     * by account, every other country by e-mail.
     */
    private void toRegisterPage() {
        // With no country yet, Next opens the picker instead of a register page.
        if (country == null) {
            findViewById(R.id.rl_choose_area).performClick();
            return;
        }
        String area = country.getCountryCode();
        // The server area is switched before the register page starts.
        ServerUtils.switchServerArea(mContext, country);
        Intent intent;
        // Codes compare ignoring case, so "in" takes the account page just like "IN".
        if ("CN".equalsIgnoreCase(area)) {
            intent = new Intent(mContext, RegiseterEmailOrPhoneActivity.class);
            intent.putExtra("TAG", "TAG_REGISTER");
        } else if ("IN".equalsIgnoreCase(area) || "IR".equalsIgnoreCase(area)) {
            intent = new Intent(mContext, RegisterInputAccountActivity.class);
        } else {
            intent = new Intent(mContext, RegisterInputEmailActivity.class);
            intent.putExtra("chooseAreaId", area);
        }
        // Every branch passes the chosen country on under the same key.
        intent.putExtra("Country", country);
        startActivity(intent);
    }
}
