package com.velleno.hiai.utils;

import android.text.TextUtils;

import com.velleno.hiai.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The client of the calls made outside EasyHttp (device add/bind, older server calls). It sends
 * the login token like EasyHttp and keeps the server's session cookies per host; callers clear
 * them before asking for a new e-mail or SMS code.
 */
public class OkhttpManager {
    public static final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                String token = EasyHttp.getInstance().getToken();
                if (TextUtils.isEmpty(token)) return chain.proceed(chain.request());
                return chain.proceed(chain.request().newBuilder().header("token", token).build());
            })
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    cookieStore.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies != null ? cookies : new ArrayList<Cookie>();
                }
            })
            .build();
}
