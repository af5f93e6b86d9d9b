/*
 * Wraps one OkHttp client and a main-looper Handler in a lazily created singleton, and turns a URL
 * plus a map or JSON string into a request built by EasyRequest and enqueued asynchronously. The
 * raw-callback methods hand the body to the EasyCallBack on the main thread without looking at it.
 * The Context-taking methods go through request(Context, Request, EasyCallBack), which reads a
 * result code from the body and lets HttpToken take token failures. Otherwise it delivers success,
 * or failure with a toast fallback. The token held here is what EasyHttpClient's interceptor sends
 * with each request.
 */
package com.velleno.hiai.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyHttp {

    /**
     * Appended to the stored account name to form the key that EasyHttpClient.EALoginToken uses to
     * decrypt a token header, so changing it changes every decryption.
     */
    public static final String OBS_KEY = "OBS_KEY_PLACEHOLDER";//接口密码key

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads. EasyHttpNoLog declares its own field of this name, so the two singletons are
     * separate objects.
     */
    protected static volatile EasyHttp instance;
    protected OkHttpClient mClient;
    protected Handler mHandler;
    /**
     * Count of consecutive 401 responses, raised and reset by EasyHttpClient's TokenInterceptor
     * and shared by all requests. Once it passes 15, the interceptor stops re-logging in and
     * returns the 401 as is.
     */
    public int mTokenErrorCount;

    /**
     * The Handler is bound to the main looper, so everything posted through it runs on the UI
     * thread.
     */
    protected EasyHttp() {
        mClient = new EasyHttpClient().build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The outer null check avoids locking after the first call. The check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    /**
     * Session token that the TokenInterceptor sends as a header and replaces after a re-login, or
     * when a response carries a new token header.
     */
    protected String mToken;

    /**
     * Never returns null: a null or empty token comes back as an empty string, which the
     * interceptor relies on in its length and emptiness checks.
     */
    public String getToken() {
        if(TextUtils.isEmpty(mToken)){
            return "";
        }
        return mToken;
    }

    /**
     * Stores the value as given, including null or empty; getToken turns both into an empty
     * string.
     */
    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    /**
     * 以原始方式回调，不经过统一error处理
     */
    public void getWithRawCallback(String url, Map<String, Object> params, final EasyCallBack callBack) {
        // Nothing here logs, checks a result code, handles the token or shows a toast. The
        // callback gets, on the main thread, whatever body string HttpCallBack reports.
        Request request = EasyRequest.buildGetRequest(url, params);
        requestWithRawCallback(request, callBack);

    }

    public void postWithRawCallback(String url, Map<String, Object> params, final EasyCallBack callBack){
        Request request = EasyRequest.buildPostRequest(url, params);
        requestWithRawCallback(request,callBack);
    }

    /**
     * json传参方式，以原始方式回调
     */
    public void postJsonWithRawCallback(String url, Map<String, Object> params, final EasyCallBack callBack){
        String json = GsonUtils.toJson(params);
        Request request = EasyRequest.buildPostJsonRequest(url, json);
        requestWithRawCallback(request,callBack);
    }

    /**
     * 天骥json传参方式使用
     */
    public void postTianJiJsonWithRawCallback(String url, Map<String, Object> params, final EasyCallBack callBack){
        // Wraps the serialized map under a single params key, so {"a":1} is sent as
        // {"params":{"a":1}}.
        String json ="{\"params\":"+GsonUtils.toJson(params)+"}";
        Request request = EasyRequest.buildPostJsonRequest(url, json);
        requestWithRawCallback(request,callBack);
    }

    /**
     * json传参方式，带token，以原始方式回调
     */
    public void postJsonWithRawCallback(String url, String json,String token, final EasyCallBack callBack){
        // The token is handed to EasyRequest explicitly instead of coming from this object's
        // stored token.
        Request request = EasyRequest.buildPostJsonRequest(url, json,token);
        requestWithRawCallback(request,callBack);
    }

    /**
     * json传参方式，以原始方式回调
     */
    public void postJsonWithRawCallback(String url, String json, final EasyCallBack callBack){
        Request request = EasyRequest.buildPostJsonRequest(url, json);
        requestWithRawCallback(request,callBack);
    }

    public void get(Context context,String url, Map<String, Object> params, final EasyCallBack callBack) {
        Request request = EasyRequest.buildGetRequest(url, params);
        // Only get and the JSON variants log their URL and payload; post, delete and postZip send
        // without logging.
        LogUtils.logHttps("EasyHttp_","url:"+url+" params:"+(null==params?"null":params.toString()));
        request(context, request, callBack);
    }

    public void post(Context context,String url, Map<String, Object> params, final EasyCallBack callBack) {
        Request request = EasyRequest.buildPostRequest(url, params);
        request(context, request, callBack);
    }

    public void postZip(String url,byte[] data, String filename, final EasyCallBack callBack) {
        Request request = EasyRequest.buildPostDebugZipRequest(url, data,filename);
        // Uses the context-free overload, so the result code is not read, no token check or toast
        // happens, and the callback is not posted through the main handler.
        request(request, callBack);
    }
    public void postJson(Context context,String url,String mPictureUrl, Map<String, Object> params, final EasyCallBack callBack) {
        // Built with org.json so the picture URL sits beside the map entries. A map key named url
        // is put afterwards and replaces it.
        JSONObject tempjson = new JSONObject();
        String json;
        try {
            tempjson.put("url", mPictureUrl);
            // params must not be null, and each value must be a type JSONObject.put accepts.
            for (String s : params.keySet()) {
                tempjson.put(s,params.get(s));
            }
            json = tempjson.toString()
                    .replace("\\/", "/");

        } catch (JSONException e) {
            // A JSONException, such as a NaN or infinite double, becomes an unchecked exception on
            // the caller's thread before any request is made.
            throw new RuntimeException(e);
        }


        Request request = EasyRequest.buildPostJsonRequest(url, json);
        LogUtils.logHttps("EasyHttp_","url:"+url+" json:"+tempjson);
        request(context, request, callBack);
    }
    public void postJson(Context context,String url, Map<String, Object> params, final EasyCallBack callBack) {
        String json = GsonUtils.toJson(params);
        Request request = EasyRequest.buildPostJsonRequest(url, json);
        LogUtils.logHttps("EasyHttp_","url:"+url+" json:"+(null==json?"null":json));
        request(context, request, callBack);
    }

    public void postJsonToString(Context context,String url,String json, final EasyCallBack callBack) {
        Request request = EasyRequest.buildPostJsonRequest(url, json);
        LogUtils.logHttps("EasyHttp_","url:"+url+" json:"+(null==json?"null":json));
        request(context, request, callBack);
    }

    public void delete(Context context,String url, Map<String, Object> params, final EasyCallBack callBack) {
        Request request = EasyRequest.buildDeleteRequest(url, params);
        request(context, request, callBack);
    }

    /**
     * 表单类型请求
     */
    public void deleteForm(Context context,String url, Map<String, Object> params, final EasyCallBack callBack) {
        // The map is passed on as a JSON string; how that string is put into the body is up to
        // EasyRequest.buildDeleteFormRequest.
        String json = GsonUtils.toJson(params);
        Request request = EasyRequest.buildDeleteFormRequest(url, json);
        LogUtils.logHttps("EasyHttp_","url:"+url+" json:"+(null==json?"null":json));
        request(context, request, callBack);
    }

    /**
     * 以原始方式回调，不经过统一error处理
     */
    public void request(final Request request, final HttpCallBack callBack) {
        // The given HttpCallBack is enqueued directly, so its methods run on OkHttp's callback
        // thread, not the main thread.
        mClient.newCall(request).enqueue(callBack);
    }

    /**
     * Central path for the Context-taking methods. In both branches the loading dialog is
     * dismissed before anything is posted, and a body claimed by handleToken stops here. The rest
     * runs on the main thread: code HTTP_SUCCESS goes to onSuccess, and any other code goes to
     * onFail with a message from HttpError. When onFail returns false, that message is shown as a
     * toast. Transport failures go to onFail with no toast.
     */
    public void request(final Context context, final Request request, final EasyCallBack callBack) {
        HttpUrl url = request.url();
        // An EasyLoginCallback also receives the OkHttp Response, so it gets an
        // HttpCallBackWithResponse. Every other callback takes the plain HttpCallBack branch
        // below, which otherwise mirrors this one line for line.
        if(null != callBack && callBack instanceof EasyLoginCallback){
            mClient.newCall(request).enqueue(new HttpCallBackWithResponse() {

                @Override
                public void onSuccess(Response response,  final String result) {
                    if (!TextUtils.isEmpty(result))
                        LogUtils.e("EasyHttp_","result:"+result);
                    else
                        LogUtils.e("EasyHttp_","result: null");

                    // A plain EasyCallBack has no dialog, so the type is checked.
                    // EasyLoginCallback extends EasyLoadingCallback, so in this branch the check
                    // always holds.
                    if (null != callBack && callBack instanceof EasyLoadingCallback) {
                        ((EasyLoadingCallback) callBack).dismissLoadingDialog();
                    }

                    if (mHandler == null) return;
                    if (null != callBack) {
                        // handleToken is true when HttpToken.handleInvalidToken returned false,
                        // and then this method returns without calling the callback. HttpToken was
                        // given the request, callback and handler itself.
                        if (handleToken(context, request, callBack, result)) return;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // LoginDataUtils parses the code from the body text, so success
                                // means the body's code equals HTTP_SUCCESS.
                                int rc = LoginDataUtils.getCodeInt(result);
                                if (rc == HttpConst.HTTP_SUCCESS){
                                    ((EasyLoginCallback)callBack).onSuccess(response,result);
                                    return;
                                }
                                String error = HttpError.getErrorMsg(context, rc, url.toString());
                                // The return value is the opt-out: true means the caller dealt
                                // with the error, and false falls through to the global toast. An
                                // empty message shows nothing.
                                if (!callBack.onFail(rc, error)) {
                                    //全局错误处理
                                    if (!TextUtils.isEmpty(error)) {
                                        ToastUtil.showToast(context, error);
                                    }
                                }
                            }
                        });
                    }
                }


                @Override
                public void onFail(final int status, final String msg) {
                    // super.onFail runs on the calling thread; only the caller's callback is
                    // posted to the main thread.
                    super.onFail(status, msg);
                    if (null != callBack && callBack instanceof EasyLoadingCallback) {
                        ((EasyLoadingCallback) callBack).dismissLoadingDialog();
                    }
                    if (mHandler == null) return;
                    if (null != callBack) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 统一网络错误处理
                                LogUtils.e("rzk","网络错误："+status);
                                // Unlike the success path, the return value is ignored and no
                                // toast is shown; status and msg are whatever HttpCallBack
                                // reported.
                                callBack.onFail(status, msg);
                            }
                        });
                    }
                }
            });
        }else {
            mClient.newCall(request).enqueue(new HttpCallBack() {

                @Override
                public void onSuccess(final String result) {
                    if (!TextUtils.isEmpty(result))
                        LogUtils.e("EasyHttp_","result:"+result);
                    else
                        LogUtils.e("EasyHttp_","result: null");

                    if (null != callBack && callBack instanceof EasyLoadingCallback) {
                        ((EasyLoadingCallback) callBack).dismissLoadingDialog();
                    }

                    if (mHandler == null) return;
                    if (null != callBack) {
                        if (handleToken(context, request, callBack, result)) return;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                int rc = LoginDataUtils.getCodeInt(result);
                                if (rc == HttpConst.HTTP_SUCCESS){
                                    callBack.onSuccess(result);
                                    return;
                                }
                                String error = HttpError.getErrorMsg(context, rc, url.toString());
                                if (!callBack.onFail(rc, error)) {
                                    //全局错误处理
                                    if (!TextUtils.isEmpty(error)) {
                                        ToastUtil.showToast(context, error);
                                    }
                                }
                            }
                        });
                    }
                }


                @Override
                public void onFail(final int status, final String msg) {
                    super.onFail(status, msg);
                    if (null != callBack && callBack instanceof EasyLoadingCallback) {
                        ((EasyLoadingCallback) callBack).dismissLoadingDialog();
                    }
                    if (mHandler == null) return;
                    if (null != callBack) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 统一网络错误处理
                                LogUtils.e("rzk","网络错误："+status);
                                callBack.onFail(status, msg);
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * callBack must be non-null. It is invoked on whatever thread HttpCallBack reports from, not
     * through the main handler, and no result code is checked.
     */
    public void request(final Request request, final EasyCallBack callBack) {
        mClient.newCall(request).enqueue(new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail(int status, String msg) {
                callBack.onFail(status, msg);
            }
        });
    }


    /**
     * A fresh HttpToken is made for each response. The result is inverted, so true here means
     * handleInvalidToken returned false and the caller must stop.
     */
    protected boolean handleToken(Context context, Request request, EasyCallBack callBack, String result) {
        return !new HttpToken(context, mHandler, request, callBack).handleInvalidToken(result);
    }

    /**
     * requestToken and reLogin give the caller's HttpCallBack to OkHttp directly, skipping the
     * main handler and the result-code handling. They still pass through the client's
     * interceptors.
     */
    public void requestToken(String url, Map<String, Object> params, final HttpCallBack callBack) {
        Request request = EasyRequest.buildGetRequest(url, params);
        mClient.newCall(request).enqueue(callBack);
    }
    public void reLogin(String url, Map<String, Object> params, final HttpCallBack callBack) {
        String json = GsonUtils.toJson(params);
        Request request = EasyRequest.buildPostJsonRequest(url, json);
        mClient.newCall(request).enqueue(callBack);
    }

    /**
     * 异步请求数据
     */
    public void requestWithRawCallback(final Request request, final EasyCallBack callBack) {
        // Success and failure are both posted to the main thread. The body is not parsed, so a
        // body carrying an error code still arrives in onSuccess.
        mClient.newCall(request).enqueue(new HttpCallBack() {

            @Override
            public void onSuccess(final String result) {
                // With a null callback, the response is simply dropped.
                if (mHandler == null || callBack == null) return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(result);
                    }
                });
            }

            @Override
            public void onFail(final int status, final String msg) {
                super.onFail(status, msg);
                if (mHandler == null || callBack == null) return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(status, msg);
                    }
                });
            }
        });
    }

}
