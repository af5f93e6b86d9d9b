/*
 * Recovers from expired or invalid login tokens for one failed request. An instance wraps the
 * original Request and EasyCallBack, and handleInvalidToken inspects a response body. For codes
 * 2308–2310 it either calls the refresh-token endpoint (third-party or code login) or logs in
 * again with the stored account and password (cloud mode). It then saves the new token and passes
 * the original request back to EasyHttp. mTryTimes counts attempts across these asynchronous
 * callbacks; after MAX_TRY_TIMES the failure is posted to the callback through mHandler, while the
 * static reLoginSync methods log in synchronously and return a token string instead.
 */
package com.velleno.hiai.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.DESUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UserUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpToken {
    private Context mContext;
    private Handler mHandler;
    private Request mRequest;
    private EasyCallBack mCallback;
    /**
     * Shared by every retry path of this instance. It is reset to 0 on a successful refresh, on a
     * password error and when the limit is reached.
     */
    private int mTryTimes;
    private static final int MAX_TRY_TIMES = 3;

    public HttpToken(Context context, Handler handler, Request request, EasyCallBack callback)  {
        mContext = context;
        mHandler = handler;
        mRequest = request;
        mCallback = callback;
    }

    /**
     * Same as the two-argument form without the delay. It returns true when the response needs no
     * token handling and false when a refresh has been started.
     */
    public boolean handleInvalidToken(String response) {
        return handleInvalidToken(response, false);
    }

    /**
     * 处理失效的token，判断是否进行重试
     */
    public boolean handleInvalidToken(String response, boolean sleep) {
        // The refresh callbacks pass sleep=true, which blocks the calling thread for two seconds
        // before the response is checked.
        if (sleep) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Without a context nothing can be refreshed, so the response is passed through as if it
        // were valid.
        if (mContext == null) return true;
        // 根据结果码，直接进行处理
        int status = LoginDataUtils.getCodeInt(response);
        // Only 2308, 2309 and 2310 start a refresh. Every other code, including success, returns
        // true so the caller handles the response normally.
        switch (status) {
            case 2308:
            case 2309:
            case 2310:
                // token相关码
                break;
            default:
                return true;
        }
        // The message is computed now so it can be shown if this attempt turns out to exceed the
        // limit.
        refreshToken(status, HttpError.getErrorMsg(mContext, status));
        return false;
    }

    private void refreshToken(final int statusCode, final String errorMsg) {
        // Pre-increment means attempts 1 to 3 go ahead. On the fourth call mTryTimes becomes 4 >
        // 3, so the counter resets and the last status is reported instead of retrying.
        if ((++mTryTimes) > MAX_TRY_TIMES) {
            mTryTimes = 0;
            // The report runs on mHandler's thread; without a handler the callback is not told and
            // no toast appears.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onFail(statusCode, errorMsg);
                            if (mCallback instanceof EasyLoadingCallback) {
                                ((EasyLoadingCallback)mCallback).dismissLoadingDialog();
                            }
                        }
                        ToastUtil.showToast(mContext, errorMsg);
                    }
                });
            }
            return;
        }
        // Third-party and code logins refresh the existing token. Password logins log in again
        // only when the "cloud_local" preference is "cloud"; in any other mode no request is made
        // and the callback is not called here.
        if (UserUtil.isThirdLogin(mContext) || UserUtil.isCodeLogin(mContext)) {
            requestToken();
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            String mode = sharedPreferences.getString("cloud_local", "");
            if ("cloud".equals(mode)) {
                reLogin();
            }
        }
    }

    private void reLogin() {
        Map<String, Object> param = new HashMap<String, Object>();
        // The account and password are sent as stored in preferences, and mid is the per-process
        // random id from HttpConst.
        param.put("account", SharedPreferenceUtil.getAccount(mContext));
        param.put("pwd", SharedPreferenceUtil.getString(mContext, "password"));
        param.put("sn", HttpConst.SN);
        param.put("mid", HttpConst.WELTEREN_MID);
        EasyHttp.getInstance().reLogin(HttpConst.getUrl(HttpConst.Account.LOGIN_VERIFY), param, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // The login reply is itself checked for token codes. If it carries one,
                // handleInvalidToken starts another counted attempt and nothing below runs.
                if (handleInvalidToken(response, true)) {
                    // isPasswordError has a side effect: for code 2011 it may open LoginActivity
                    // in a new, cleared task before returning true.
                    if (!isPasswordError(response)) {
                        // The counter is reset and the new token saved before the original request
                        // and callback are handed back to EasyHttp.
                        mTryTimes = 0;
                        UserUtil.saveToken(mContext, response);
                        EasyHttp.getInstance().request(mContext, mRequest, mCallback);
                    } else if (mHandler != null) {
                        mTryTimes = 0;
                        final int code = LoginDataUtils.getCodeInt(response);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCallback != null) {
                                    mCallback.onFail(code, HttpError.getErrorMsg(mContext, code));
                                    if (mCallback instanceof EasyLoadingCallback) {
                                        ((EasyLoadingCallback)mCallback).dismissLoadingDialog();
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(int status, String errorMsg) {
                // A failed re-login request counts as another attempt. If it is the fourth, the
                // network-error text is what the callback and the toast receive.
                refreshToken(status, mContext.getString(R.string.share_net_error));
            }
        });
    }

    private boolean isPasswordError(String response) {
        if (LoginDataUtils.getCodeInt(response) == 2011) {
            // The login screen opens only when ActivityCollector finds MainActivity, but true is
            // returned for 2011 either way.
            if (ActivityCollector.isExsitMianActivity(mContext, MainActivity.class)) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    private void requestToken() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("account", SharedPreferenceUtil.getAccount(mContext));
        // The current token from EasyHttp is sent along with the account to obtain a replacement.
        param.put("token", EasyHttp.getInstance().getToken());
        EasyHttp.getInstance().requestToken(HttpConst.getUrl(HttpConst.Account.REFRESH_TOKEN), param, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // As in reLogin, a token code in the refresh reply starts another counted attempt
                // instead of saving. Unlike reLogin, there is no password check.
                if (handleInvalidToken(response, true)) {
                    mTryTimes = 0;
                    UserUtil.saveToken(mContext, response);
                    EasyHttp.getInstance().request(mContext, mRequest, mCallback);
                }
            }

            @Override
            public void onFail(int status, String errorMsg) {
                refreshToken(status, mContext.getString(R.string.share_net_error));
            }
        });
    }

    /**
     * 阻塞式，同步获取登录信息
     */
    public static String reLoginSync() {
        // Blocking: call.execute runs on the calling thread, so on Android this must not be called
        // from the main thread. It sends either the third-party body (attr2, sn) or the same
        // password login body as reLogin.
        Request request;
        if (UserUtil.isThirdLogin(MyApplication.app.getApplicationContext())) {
            Map<String, Object> param = new HashMap<>();
//            attr2	String	是	第三方账号
//            sn	String	是	口令(显示的机型sn16位+下发的编码16位), 作为平台登录
            param.put("attr2", SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext()));
            param.put("sn", HttpConst.SN);
            String json = GsonUtils.toJson(param);
            request = EasyRequest.buildPostJsonRequest(
                    HttpConst.getUrl(HttpConst.Account.USER_LOGIN_THIRD), json);
        } else {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("account", SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext()));
            param.put("pwd", SharedPreferenceUtil.getString(MyApplication.app.getApplicationContext(), "password"));
            param.put("sn", HttpConst.SN);
            param.put("mid", HttpConst.WELTEREN_MID);
            String json = GsonUtils.toJson(param);
            request = EasyRequest.buildPostJsonRequest(
                    HttpConst.getUrl(HttpConst.Account.LOGIN_VERIFY), json);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            // Only the header is read, and it stays readable after the body is closed.
            if (response != null) response.close();
            if (response != null && response.isSuccessful()) {
                // The token header is DES-decrypted with a key made of the account followed by a
                // fixed suffix. A result without "-" counts as invalid and returns "".
                String token = response.header("token");
                if (token != null && token.length() > 0) {
                    String account = SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext());
                    token = DESUtils.decrypt(token, account + "YOUR_TOKEN_KEY");
                    if (token.contains("-")) {
                        return token;
                    } else {
                        return "";
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Non-2xx replies, a missing or empty header and any exception all end here with "".
        return "";
    }


    /**
     * 阻塞式，同步登录并保存token
     */
    public static String reLoginSyncErp() {
        // Sends the same login request as reLoginSync, but takes the token from the body.
        // UserUtil.saveToken stores it, and the value EasyHttp then reports is returned.
        Request request;
        if (UserUtil.isThirdLogin(MyApplication.app.getApplicationContext())) {
            Map<String, Object> param = new HashMap<>();
//            attr2	String	是	第三方账号
//            sn	String	是	口令(显示的机型sn16位+下发的编码16位), 作为平台登录
            param.put("attr2", SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext()));
            param.put("sn", HttpConst.SN);
            String json = GsonUtils.toJson(param);
            request = EasyRequest.buildPostJsonRequest(
                    HttpConst.getUrl(HttpConst.Account.USER_LOGIN_THIRD), json);
        } else {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("account", SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext()));
            param.put("pwd", SharedPreferenceUtil.getString(MyApplication.app.getApplicationContext(), "password"));
            param.put("sn", HttpConst.SN);
            param.put("mid", HttpConst.WELTEREN_MID);
            String json = GsonUtils.toJson(param);
            request = EasyRequest.buildPostJsonRequest(
                    HttpConst.getUrl(HttpConst.Account.LOGIN_VERIFY), json);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                // 保存数据
                UserUtil.saveToken(MyApplication.app.getApplicationContext(), response.body().string());
                return EasyHttp.getInstance().getToken();
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
