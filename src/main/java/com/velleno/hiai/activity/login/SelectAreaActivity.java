/*
 * Country picker used by the register, forgot-password and plain selection flows. It lists
 * countries in an indexed list, optionally filtered by the "Type_Select_Area" extra, with a
 * one-entry recommended header matched to the locale's country. A tap either returns the chosen
 * Country to the caller when "selectArea" is true, or shows a confirmation dialog. Confirming
 * switches the server area to that country and opens the forgot or register page, as chosen by the
 * "forget" extra.
 */
package com.velleno.hiai.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.adapter.CountryAdapter;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;
import com.velleno.hiai.utils.server.ServerUtils;
import com.velleno.hiai.dialog.CommonDialog;
import com.velleno.hiai.view.indexablerv.IndexableAdapter;
import com.velleno.hiai.view.indexablerv.IndexableLayout;
import com.velleno.hiai.view.indexablerv.SimpleHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaActivity extends BaseActivity {

    /**
     * Values for the "Type_Select_Area" extra; TYPE_ALL is the default when the extra is absent.
     */
    public static final int TYPE_EU = 1;
    public static final int TYPE_ALL = -1;

    private IndexableLayout indexableLayout;
    private CountryAdapter mAdapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_area);
    }

    @Override
    public void setUpView() {
        indexableLayout = findViewById(R.id.indexableLayout);

        //设置RecyclerView 的LayoutManager
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        //禁止OverlayView 显示所有letter
        indexableLayout.showAllLetter(false);
        //不显示指示条
        indexableLayout.showFirstIndexBar(false);

        mAdapter = new CountryAdapter(this);

        indexableLayout.setAdapter(mAdapter);

        int type = getIntent().getIntExtra("Type_Select_Area", TYPE_ALL);
        // The list is filtered before the recommended entry is looked up, so the recommendation
        // comes only from the countries shown.
        List<CountryBean> entities = initDatas(type);
        mAdapter.setDatas(entities);
        //设置Material风格的OverlayView
        //设置主题颜色
        indexableLayout.setOverlayStyle_MaterialDesign(mContext.getResources().getColor(R.color.theme_color));

        indexableLayout.setCompareMode(2);

        //添加推荐国家头部
        List<CountryBean> recommendDatas = initFavDatas(entities);
        // No header is added when no country fits the locale.
        if (recommendDatas != null) {
            indexableLayout.addHeaderAdapter(new SimpleHeaderAdapter<>(mAdapter, "", getString(R.string.recommend), recommendDatas));
        }
    }

    @Override
    public void setUpListeners() {
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CountryBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CountryBean entity) {
                // When "selectArea" is set, the screen acts as a plain picker: it finishes with
                // RESULT_OK and puts the tapped CountryBean under "Country".
                boolean selectArea = getIntent().getBooleanExtra("selectArea", false);
                if(selectArea) {
                    Intent intent = new Intent();
                    intent.putExtra("Country", entity);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showRegisterTip(SelectAreaActivity.this, entity);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private void showRegisterTip(Context context, CountryBean entity) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitle(getString(R.string.tips_title));
        commonDialog.setContent(getString(R.string.register_tips_device));
        commonDialog.setShowTitle(true);
        commonDialog.setShowContent(true);
        // Not cancelable, so the dialog closes only through its cancel or confirm callbacks.
        commonDialog.setCancelable(false);
        commonDialog.setListener(new CommonDialog.OnCommonDialogListener() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
                // The "forget" extra, which SelectServerActivity sets for password recovery,
                // decides which page opens.
                boolean forget = getIntent().getBooleanExtra("forget", false);
                if(forget) {
                    toForgetPage(entity);
                } else {
                    toRegisterPage(entity);
                }
            }
        });
        commonDialog.show();
    }

    private void toRegisterPage(CountryBean country) {
        // A null country does nothing, not even the server switch.
        if(country == null) {
            return;
        }
        String area = country.getCountryCode();
        // The country code is compared case-insensitively, and a null code never counts as China.
        boolean isChina = area != null && area.equalsIgnoreCase("CN");
        // The server area is switched before the next page opens, for every branch below.
        ServerUtils.switchServerArea(mContext, country);//切换服务
        if(isChina) {
            Intent intent = new Intent(mContext, RegiseterEmailOrPhoneActivity.class);
            intent.putExtra("TAG", "TAG_REGISTER");
            intent.putExtra("Country", country);
            startActivity(intent);
        } else if(area != null && (area.equalsIgnoreCase("IN") || area.equalsIgnoreCase("IR"))) {
            Intent intent = new Intent(mContext, RegisterInputAccountActivity.class);
            intent.putExtra("Country", country);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RegisterInputEmailActivity.class);
            intent.putExtra("chooseAreaId", area);
            intent.putExtra("Country", country);
            startActivity(intent);
        }
    }

    private void toForgetPage(CountryBean country) {
        if(country == null) {
            return;
        }
        ServerUtils.switchServerArea(mContext, country);//切换服务
        Intent intent = new Intent(mContext, ForgetEmailOrPhoneActivity.class);
        intent.putExtra("Country", country);
        startActivity(intent);
    }

    /**
     * TYPE_ALL returns the CountryUtils list itself. TYPE_EU keeps only the countries whose
     * getArea() is 2 or 3, and any other type gives an empty list.
     */
    private List<CountryBean> initDatas(int type) {
        List<CountryBean> countries = CountryUtils.getAllCountry(mContext).getCountryList();
        if(type == TYPE_ALL) {
            return countries;
        }
        List<CountryBean> filterCountries = new ArrayList<>();
        for(CountryBean country : countries) {
            if(type == TYPE_EU
                    && (country.getArea() == 2
                    || country.getArea() == 3)) {
                filterCountries.add(country);
            }
        }
        return filterCountries;
    }

    /**
     * Returns a one-element list, or null when getBestCountry finds nothing for the locale's
     * country code; it never returns an empty list.
     */
    private List<CountryBean> initFavDatas(List<CountryBean> data) {
        String countryCode = LanguageTypeUtils.getLocale(mContext).getCountry();
        CountryBean bestCountry = CountryUtils.getBestCountry(data, countryCode);
        if (bestCountry == null) {
            return null;
        }
        List<CountryBean> result = new ArrayList<>();
        result.add(bestCountry);
        return result;
    }
}
