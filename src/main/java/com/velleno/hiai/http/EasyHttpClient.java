/*
 * Builds the OkHttp client used by EasyHttp and EasyHttpNoLog, with fixed timeouts, redirect
 * following and a chain of application interceptors. The token interceptor attaches EasyHttp's
 * token to each request. When Api.isServerYL holds, it also re-logs in synchronously after a 401
 * and takes a replacement token from a response header. The retry interceptor sits inside it and
 * resends after server errors or network exceptions, with a fixed pause. EALoginToken decrypts a
 * header token with a key tied to the stored account and stores it in EasyHttp.
 */
package com.velleno.hiai.http;

import android.text.TextUtils;

import com.velleno.hiai.Api;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.utils.DESUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.logging.HttpLoggingInterceptor;

public class EasyHttpClient {

    /**
     * Each call to build or buildWithNoLog creates a new client and overwrites this field.
     */
    protected OkHttpClient mClient;

    /**
     * Values are in seconds. A timed-out request may be repeated by RetryInterceptor, so one call
     * can take several times these limits.
     */
    public static final int CONNECT_TIMEOUT = 30;
    public static final int READ_TIMEOUT = 10;
    public static final int WRITE_TIMEOUT = 10;

    public OkHttpClient build() {
        //Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE this interceptor logs nothing, so build and buildWithNoLog differ only in
        // whether it is in the chain.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        //设置超时时间
        httpBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        //重定向自动跳转
        httpBuilder.followRedirects(true);
        //设置日志拦截器
        httpBuilder.addInterceptor(loggingInterceptor);
        //设置其他拦截器
        httpBuilder.addInterceptor(getTokenInterceptor());

        // Interceptors run in the order added, each wrapping the next: logging outermost, then
        // token, then retry. So every chain.proceed in TokenInterceptor, including the resend
        // after a 401, gets up to 3 retries.
        httpBuilder.addInterceptor(new RetryInterceptor(3));
        mClient = httpBuilder.build();

        return mClient;
    }
    public OkHttpClient buildWithNoLog() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        //设置超时时间
        httpBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        //重定向自动跳转
        httpBuilder.followRedirects(true);
        //设置其他拦截器
        httpBuilder.addInterceptor(getTokenInterceptor());

        httpBuilder.addInterceptor(new RetryInterceptor(3));
        mClient = httpBuilder.build();

        return mClient;
    }

    /**
     * 获取Token拦截器
     */
    protected Interceptor getTokenInterceptor() {

        return new TokenInterceptor();

    }

    /**
     * All token state it reads and writes is on the EasyHttp singleton, even in a client built for
     * EasyHttpNoLog.
     */
    class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            LogUtils.e("rzk","token: "+ (TextUtils.isEmpty(EasyHttp.getInstance().getToken()) ? "empty" : "***"));

            if(Api.isServerYL()) {
                Request originalRequest = chain.request();
                LogUtils.e("intercept_","url:"+originalRequest.url().url());
                Request request = originalRequest;
                // getToken never returns null, so only the length test matters; an empty token
                // leaves the request unchanged.
                if (EasyHttp.getInstance().getToken() != null && EasyHttp.getInstance().getToken().length() > 0) {
                    request = originalRequest.newBuilder()
                            .header("token",  EasyHttp.getInstance().getToken())
                            .build();
                    LogUtils.e("intercepter_","request add TokenInterceptor.token");

                }

                Response response = chain.proceed(request);

                if (response!=null){

                    // Each 401 raises the shared count, and the 16th in a row is returned
                    // untouched. Before that, HttpToken.reLoginSync supplies a new token and the
                    // request is resent once.
                    if(401 == response.code()){
                        EasyHttp.getInstance().mTokenErrorCount++;
                        if (EasyHttp.getInstance().mTokenErrorCount>15){
                            return response;
                        }
                        LogUtils.e("intercepter_","relogin prepare"+request.url().url());
                        String token = HttpToken.reLoginSync();
                        // If both the re-login token and the current token are non-empty, they are
                        // merged by DESUtils.replaceTokenByTimestamp. Otherwise the re-login token
                        // is stored as is, even if empty.
                        if (!TextUtils.isEmpty(token)&& !TextUtils.isEmpty(EasyHttp.getInstance().getToken())){
                            String newerToken = DESUtils.replaceTokenByTimestamp(EasyHttp.getInstance().getToken(), token);
                            EasyHttp.getInstance().setToken(newerToken);
                        }else {
                            EasyHttp.getInstance().setToken(token);
                        }
                        LogUtils.e("intercepter_","reLogin token:"+(TextUtils.isEmpty(token) ? "empty" : "***"));

                        // chain.request() is the request as this interceptor received it, and
                        // header replaces any token header. The value sent is the raw re-login
                        // token, not the merged one stored above.
                        request = chain.request().newBuilder().header("token",  token).build();

                        // Closing the 401 response releases its body and connection before the
                        // resend.
                        response.close();
                        response = chain.proceed(request);
                    }else{
                        // Any non-401 response resets the count, so the limit of 15 applies to an
                        // unbroken run of 401s across all requests.
                        EasyHttp.getInstance().mTokenErrorCount = 0;
                    }

                    //更新 token
                    String responseMessage = response.header("token");
                    if (!TextUtils.isEmpty(responseMessage)&& !TextUtils.isEmpty(SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext())))
                    {
                        try {
                            EALoginToken(responseMessage);
                        }catch (Exception e){
                            LogUtils.e("intercepter_",e.toString());
                            e.printStackTrace();
                        }
                    }
                }

                return response;
            }else {
                // On other servers the token header is always appended, with an empty value when
                // no token is set. addHeader keeps any token header already on the request, and no
                // 401 or response-header handling happens.
                return chain.proceed(chain.request().newBuilder().addHeader("token", EasyHttp.getInstance().getToken()).build());
            }
        }
    }

    /**
     * RetryInterceptor
     */
    class RetryInterceptor implements Interceptor {
        /**
         * Retries after the first attempt; 3 allows up to 4 attempts.
         */
        private final int maxRetryCount; // 最大重试次数

        public RetryInterceptor(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            IOException lastException = null;
            int retryCount = 0; // 当前重试次数

            // With maxRetryCount 3, attempts run at retryCount 0, 1, 2 and 3. A 503 on each of the
            // first three is closed and retried after 2 s, and at retryCount 3 whatever comes back
            // is returned. A lasting 503 therefore costs about 6 s of sleeping.
            while (retryCount <= maxRetryCount) {
                // 如果是重试请求，先等待一段时间
                if (retryCount > 0) {
                    LogUtils.e("rzk", "mRetryTime: " + retryCount + " url:" + request.url());
                    // 等待2秒后重试
                    try {
                        // Blocks the thread running this call, so the waits add to the caller's
                        // total time.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and reports the interruption as an
                        // IOException, so the call fails instead of retrying.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException("Interrupted during retry delay");
                    }
                }

                try {
                    response = chain.proceed(request);

                    // 成功、已达到最大重试次数或非服务端错误时直接返回响应
                    if (response.isSuccessful() || retryCount >= maxRetryCount || response.code() < 500) {
                        return response;
                    }

                    // 服务端错误，关闭当前响应并准备重试
                    response.close();
                    retryCount++;

                } catch (IOException e) {
                    lastException = e;
                    LogUtils.e("rzk", "mRetry e: " + e);

                    // 只有网络相关的 IOException 才重试
                    if (retryCount >= maxRetryCount || !shouldRetry(e)) {
                        throw e; // 不应重试或已达到最大重试次数，抛出异常
                    }
                    retryCount++;
                }
            }

            // 如果最后一次重试失败，抛出最后的异常
            if (response == null) {
                throw lastException;
            }

            return response;
        }

        /**
         * SocketTimeoutException is an InterruptedIOException, so timeouts pass the first test.
         * Any other IOException is thrown at once unless its message contains timeout.
         */
        private boolean shouldRetry(IOException e) {
            // 只有网络相关的异常才重试
            return e instanceof InterruptedIOException
                    || e instanceof UnknownHostException
                    || e instanceof ConnectionShutdownException
                    || e instanceof SSLException
                    || (e.getMessage() != null && e.getMessage().contains("timeout"));

        }
    }
    /**
     * Decrypts tokenStr using the stored account name plus EasyHttp.OBS_KEY as the key. A result
     * containing a dash is merged with any current token through replaceTokenByTimestamp, or
     * stored as is when there is none. Any other result clears the stored token. Errors are logged
     * and leave the token unchanged.
     */
    public static void EALoginToken(String tokenStr) {
        if(TextUtils.isEmpty(tokenStr) || TextUtils.isEmpty(SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext()))) return;
        try {
            String newToken = DESUtils.decrypt(tokenStr, SharedPreferenceUtil.getAccount(MyApplication.app.getApplicationContext()) + EasyHttp.OBS_KEY);
            if (newToken.contains("-")) {
                // newToken is non-empty whenever it contains a dash, so only the current-token
                // test can fail here.
                if (!TextUtils.isEmpty(newToken) && !TextUtils.isEmpty(EasyHttp.getInstance().getToken())){
                    String newerToken = DESUtils.replaceTokenByTimestamp(EasyHttp.getInstance().getToken(), newToken);
                    EasyHttp.getInstance().setToken(newerToken);
                }else{
                    EasyHttp.getInstance().setToken(newToken);
                }
            } else {
                EasyHttp.getInstance().setToken("");
                newToken = "";
            }
            LogUtils.e("intercepter_", " new token:" + (TextUtils.isEmpty(newToken) ? "empty" : "***"));
        } catch (Exception e) {
            LogUtils.e("intercepter_", e.toString());
            e.printStackTrace();
        }
    }
}
