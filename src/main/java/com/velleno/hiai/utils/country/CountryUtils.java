/*
 * Keeps a country list as JSON in shared preferences under one key and looks countries up in it by
 * code, ignoring case. UpdateCountryListForServer fetches the list with OkHttp and overwrites the
 * stored JSON only when the reply has code 200 and a data array. getAllCountry parses the stored
 * JSON again on every call, so every lookup sees a newly stored list straight after a successful
 * fetch. getBestCountry builds a bean from the bare code when the list lacks it, and getServerArea
 * maps a bean to one of the server constants in Api.
 */
package com.velleno.hiai.utils.country;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velleno.hiai.Api;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The country list comes from the server (/countries) and is kept in the preferences; the
 * server area follows from the country: China 1, Iran the YL server 5, every other the world 2.
 */
public class CountryUtils {
    private static final String KEY_LIST = "country_list";

    public interface OnCountryCallback {
        void onResult(boolean success);
    }

    public static class AllCountry {
        private final List<CountryBean> countryList;

        AllCountry(List<CountryBean> countryList) {
            this.countryList = countryList;
        }

        public List<CountryBean> getCountryList() {
            return countryList;
        }
    }

    /**
     * Returns an empty list instead of null when nothing is stored or GsonUtils yields null, so
     * callers can iterate without a check.
     */
    public static AllCountry getAllCountry(Context context) {
        List<CountryBean> list = GsonUtils.fromJson(SharedPreferenceUtil.getString(context, KEY_LIST),
                new TypeToken<List<CountryBean>>() {}.getType());
        return new AllCountry(list != null ? list : new ArrayList<CountryBean>());
    }

    /**
     * A linear scan that reads the stored list on each call; an empty code returns null before the
     * preferences are read.
     */
    public static CountryBean getCountryByCountryCode(Context context, String countryCode) {
        if (TextUtils.isEmpty(countryCode)) return null;
        for (CountryBean bean : getAllCountry(context).getCountryList()) {
            if (countryCode.equalsIgnoreCase(bean.getCountryCode())) return bean;
        }
        return null;
    }

    /**
     * The listed country of that code; else a bean made from the code alone.
     */
    public static CountryBean getBestCountry(Context context, String countryCode) {
        CountryBean bean = getBestCountry(getAllCountry(context).getCountryList(), countryCode);
        // The fallback applies only to a non-empty code that is not listed. For example, "de"
        // gives code "DE", that region's display name in the default locale, an empty area code
        // and phone rule, and area 4, while "cn" gives area 1.
        if (bean == null && !TextUtils.isEmpty(countryCode)) {
            bean = new CountryBean();
            bean.setCountryCode(countryCode.toUpperCase(Locale.ROOT));
            bean.setCountryName(new Locale("", countryCode).getDisplayCountry());
            bean.setAreaCode("");
            bean.setPhoneRegular("");
            bean.setArea("CN".equalsIgnoreCase(countryCode) ? 1 : 4);
        }
        return bean;
    }

    /**
     * A null list or an empty code gives null; when codes repeat, the first match wins.
     */
    public static CountryBean getBestCountry(List<CountryBean> list, String countryCode) {
        if (list == null || TextUtils.isEmpty(countryCode)) return null;
        for (CountryBean bean : list) {
            if (countryCode.equalsIgnoreCase(bean.getCountryCode())) return bean;
        }
        return null;
    }

    public static boolean isChina(CountryBean bean) {
        return bean != null && "CN".equalsIgnoreCase(bean.getCountryCode());
    }

    /**
     * China is checked first, and a null bean falls through to the world server.
     */
    public static int getServerArea(CountryBean bean) {
        if (isChina(bean)) return Api.SERVICE_CHINA;
        if (bean != null && "IR".equalsIgnoreCase(bean.getCountryCode())) return Api.SERVICE_YL;
        return Api.SERVICE_WORLD;
    }

    /**
     * Fetches the list from the server and stores it; the callback runs on the network thread.
     */
    public static void UpdateCountryListForServer(final Context context, String unused, final OnCountryCallback callback) {
        // The second parameter is never read; the request is a plain GET of the country list
        // address.
        String url = HttpConst.getUrl(HttpConst.Account.GET_COUNTRY_LIST);
        Request request = new Request.Builder().url(url).build();
        com.velleno.hiai.utils.OkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean ok = false;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // The data array is stored unchanged only on code 200. Any other code, a
                    // missing array or a parse error keeps the previous list and reports false.
                    if (json.optInt("code") == 200 && json.optJSONArray("data") != null) {
                        SharedPreferenceUtil.putString(context, KEY_LIST, json.getJSONArray("data").toString());
                        ok = true;
                    }
                } catch (Exception e) {
                    // Swallowing the exception lets the callback below still run, with false.
                    e.printStackTrace();
                }
                if (callback != null) callback.onResult(ok);
            }
        });
    }
}
