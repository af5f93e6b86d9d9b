/*
 * Sends a phone verification code through three chained asynchronous OkHttp calls. getPhoneCode
 * fetches a CT key first if none is cached; requestCTKey stores it and calls getP6SDevID, which
 * calls requestPhoneCode with the returned data. Each request is signed with DesUtils.encrypt over
 * a whitespace-stripped JSON of identity and time fields, and the 24-character key comes from
 * shared secrets plus the last nine digits of a timestamp. The enum singleton holds the client,
 * key, SN, app key, signature and host for later calls. Every outcome reaches the caller only
 * through PhoneCodeCallback, from OkHttp's callback threads.
 */
package com.welteren.gcd10000.core.device;

import android.content.Context;
import android.text.TextUtils;

import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.utils.DesUtils;
import com.welteren.gcd10000.core.utils.DeviceUtils;
import com.welteren.gcd10000.core.utils.LogUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public enum PhoneCodeManager {
    INSTANCE;

    public static String GET_CT_KEY = "/key-open";
    public static String GET_P6S_DEVID = "/p6sdevid-open";
    public static String GET_CODE = "/xphone-open";
    /**
     * Local failure codes passed to onFail: -1 for transport errors, -2 when a body that should be
     * encrypted parses as plain JSON, -3 for missing inputs.
     */
    private static final int FAIL_CODE = -1;
    private static final int NOT_JSON_CODE = -2;
    private static final int MISSING_PARAM_CODE = -3;

    /**
     * Created only in requestCTKey, so getP6SDevID and requestPhoneCode need a CT-key request to
     * have run first in this process.
     */
    public OkHttpClient mClient;
    /**
     * Cached for the life of the process once the server returns it, which lets later getPhoneCode
     * calls skip the key request.
     */
    public String mCTKey;
    public String mSn;
    public int mSignType;
    public String mAppKey;
    public String mSignature;
    public String mHost;

    public void getPhoneCode(final Context context, final String sn, String appKey, int signType, String signature,
                             final String phone, final int sendType, final String areaCode, String host,
                             final PhoneCodeCallback callback) {
        this.mHost = host.substring(0,host.lastIndexOf("/"));
        this.mSignature = signature;
        // When a key is already cached, the sn, appKey and signType arguments are ignored and the
        // values stored by the earlier key request are used.
        if (TextUtils.isEmpty(mCTKey)) {//第一次请求
            requestCTKey(context, sn, appKey, signType, phone, sendType, areaCode, this.mHost + GET_CT_KEY, callback);
        } else {
            getP6SDevID(context, phone, sendType, areaCode, this.mHost + GET_P6S_DEVID, callback);
        }
    }

    /**
     * Returns the integer "code" field of a JSON string. It returns -5000 on null, non-JSON or a
     * missing or non-numeric code, since optString gives "" and parseInt then throws.
     */
    public static int getCodeInt(String strResult) {
        if (strResult == null) {
            return -5000;
        }
        String code;
        try {
            JSONObject json = new JSONObject(strResult);
            code = json.optString("code");
            return Integer.parseInt(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -5000;
    }

    /**
     * Returns the "data" field as a string, "" when the input is not JSON or has no such field,
     * and null only for null input.
     */
    public static String getData(String strResult) {
        if (strResult == null) {
            return null;
        }
        String data = "";
        try {
            JSONObject json = new JSONObject(strResult);
            data = json.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean isJson(String value) {
        if (value == null) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(value);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /*初始化完成后获取p6sdev_id*/
    public void getP6SDevID(final Context context, final String phone, final int sendType, final String areaCode, String url,
                            final PhoneCodeCallback callback) {
        // The SN and CT key come from the earlier key request, so a cached-key path with no prior
        // request reports -3 here.
        if (TextUtils.isEmpty(mSn) || TextUtils.isEmpty(mCTKey) || TextUtils.isEmpty(phone)) {
            callback.onFail(MISSING_PARAM_CODE, "null");
            return;
        }
        final String ctKey = mCTKey;
        final String phoneID = DeviceUtils.getPhoneId(context);

        // The posted body and the signed JSON differ. The body carries sn, phoneId and phone,
        // while the signed text adds the app key, the millisecond time and the default time-zone
        // ID.
        JSONObject post_data = new JSONObject();
        String mdd5_data = "";
        try {
            post_data.accumulate("sn", mSn);
            post_data.accumulate("phoneId", phoneID);
            post_data.accumulate("phone", phone);
            mdd5_data = post_data.toString();
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mdd5_data);
        long time = System.currentTimeMillis();
        Date date = new Date();
        // The 17-character pattern puts hour, minute, second and millisecond digits in the last
        // nine characters, which every key below takes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        final String showTime = dateFormat.format(date);

        JSONObject encode = new JSONObject();
        String real_mdd5_data = "";
        try {
            encode.accumulate("id", mSn);
            encode.accumulate("key", mAppKey);
            encode.accumulate("time", time + "");//13位毫秒
            TimeZone timeZone = TimeZone.getDefault();
            encode.accumulate("timeZone", timeZone.getID());
            encode.accumulate("phoneId", phoneID);
            encode.accumulate("phone", phone);
            real_mdd5_data = encode.toString();
            real_mdd5_data = real_mdd5_data.replaceAll("[\\s\\r\\n]+", "");
        } catch (Exception e) {
        }

        // Cuts the CT key, the phone and the nine time digits to their first 24 characters, so
        // this needs the CT key and phone to be at least 15 characters together.
        String cd_text_ = ctKey + phone + showTime.substring(showTime.length() - 9);
        String signature = DesUtils.encrypt(cd_text_.substring(0, 24), real_mdd5_data);
        final Request request = new Request.Builder().url(url)
                .addHeader("Date", showTime)
                .addHeader("signature", signature)
                .post(body)
                .build();

        LogUtils.log( "getCode getP6SDevID", "url:" + url + " param:" + mdd5_data);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(FAIL_CODE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (response.isSuccessful() && response.body() != null) {
                    String result = response.body().string();
                    LogUtils.log( "getCode getP6SDevID", "response:" + result);
                    // A successful body is expected to be encrypted text. A body that parses as
                    // JSON is treated as a failure instead of being read.
                    if (!isJson(result)) {
                        String xDate = response.header("x-date");
                        // The decryption key is built like the signing key, but it skips the first
                        // four CT-key characters and takes its time digits from the server's
                        // x-date header, so that header must be present.
                        String desKey_ = ctKey.substring(4) + phone + xDate.substring(xDate.length() - 9);
                        String finalRet = DesUtils.decrypt(result, desKey_.substring(0, 24));
                        LogUtils.log( "getCode getP6SDevID", "finalRet:" + finalRet);
                        String data = getData(finalRet);
                        int codeInt = getCodeInt(finalRet);
                        if (codeInt == 200) {
                            // The decrypted "data" value is passed on as the first argument of
                            // requestPhoneCode, where it opens the final signing key.
                            requestPhoneCode(data, phoneID, phone, sendType, areaCode, callback);
                        } else {
                            callback.onFail(codeInt, finalRet);
                        }
                    } else {
                        callback.onFail(NOT_JSON_CODE, result);
                    }
                } else {
                    callback.onFail(code, response.message());
                    response.close();
                }
            }
        });
    }

    /*初始化中获取ctKey*/
    private void requestCTKey(final Context context, String sn, String appKey, int signType, final String phone, final int sendType,
                              final String areaCode, String url, final PhoneCodeCallback callback) {
        // Stores the caller's identity for later calls that take the cached-key path in
        // getPhoneCode.
        PhoneCodeManager.this.mSn = sn;
        this.mAppKey = appKey;
        this.mSignType = signType;

        // A new client is built on each key request, with ten-second connect, read and write
        // timeouts.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .followRedirects(true)
                .build();

        JSONObject post_data = new JSONObject();
        String mdd5_data = "";
        try {
            post_data.accumulate("appid", sn);
            post_data.accumulate("appkey", appKey);
            mdd5_data = post_data.toString();
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mdd5_data);
        long time = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        final String showTime = dateFormat.format(date);

        JSONObject encode = new JSONObject();
        String real_mdd5_data = "";
        try {
            encode.accumulate("id", sn);
            encode.accumulate("key", mAppKey);
            encode.accumulate("time", time + "");//13位毫秒
            TimeZone timeZone = TimeZone.getDefault();
            encode.accumulate("timeZone", timeZone.getID());
            real_mdd5_data = encode.toString();
            real_mdd5_data = real_mdd5_data.replaceAll("[\\s\\r\\n]+", "");
        } catch (Exception e) {
        }

        // Signs with a 24-character key taken from SN characters 15 to 19, app-key characters 7 to
        // 16 and the nine time digits.
        String des_key_ = PhoneCodeManager.this.getCTEnKey(sn, appKey, showTime);
        String signature = DesUtils.encrypt(des_key_, real_mdd5_data);
        final Request request = new Request.Builder().url(url)
                .addHeader("Date", showTime)
                .addHeader("signature", signature)
                .post(body)
                .build();

        LogUtils.log( "getCode init", "url:" + url + " param:" + mdd5_data);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(FAIL_CODE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (response.isSuccessful() && response.body() != null) {
                    String result = response.body().string();
                    LogUtils.log( "getCode init", "response:" + result);
                    if (!isJson(result)) {
                        String xDate = response.header("x-date");
                        // The response key uses other slices of the SN and app key, characters 10
                        // to 14 and 2 to 11, with the time digits from the x-date header.
                        String desKey_ = PhoneCodeManager.this.getCTDESKey(sn, appKey, xDate);
                        String finalRet = DesUtils.decrypt(result, desKey_);
                        LogUtils.log( "getCode init", "response finalRet" + finalRet);
                        int codeInt = getCodeInt(finalRet);

                        if (codeInt == 200) {
                            // The key is stored before the emptiness check, so a 200 reply with an
                            // empty data field leaves mCTKey empty and the next call requests a
                            // key again.
                            mCTKey = getData(finalRet);
                            if (!TextUtils.isEmpty(mCTKey)) {
                                // Continues the chain with the host saved in getPhoneCode, so that
                                // method must have set mHost before this request started.
                                getP6SDevID(context, phone, sendType, areaCode, PhoneCodeManager.this.mHost + GET_P6S_DEVID, callback);
                            } else {
                                callback.onFail(codeInt, finalRet);
                            }
                        } else {
                            callback.onFail(codeInt, finalRet);
                        }
                    } else {
                        callback.onFail(NOT_JSON_CODE, result);
                    }
                } else {
                    callback.onFail(code, response.message());
                    response.close();
                }
            }
        });
    }

    /*最终发送验证码*/
    private void requestPhoneCode(String showTime, String phoneID, String phone, int sendType, String areCode,
                                  final PhoneCodeCallback callback) {
        JSONObject post_data2 = new JSONObject();
        String mdd5_data2 = "";
        try {
            post_data2.accumulate("sn", mSn);
            post_data2.accumulate("phone", phone);
            post_data2.accumulate("sendType", sendType);
            post_data2.accumulate("phoneId", phoneID);
            post_data2.accumulate("areaCode", areCode);
            // signType is always sent as 1, whatever value the caller passed to getPhoneCode.
            post_data2.accumulate("signType", 1);//默认1
            // Send type 10 adds the stored signature to the posted body only, not to the signed
            // JSON.
            if (sendType == 10) {
                post_data2.accumulate("signature", mSignature);
            }
            mdd5_data2 = post_data2.toString();
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mdd5_data2);
        long time = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        String showTime2 = dateFormat.format(date);

        JSONObject encode2 = new JSONObject();
        String real_mdd5_data_2 = "";
        try {
            encode2.accumulate("sn", mSn);
            encode2.accumulate("phone", phone);
            encode2.accumulate("sendType", sendType);
            encode2.accumulate("phoneId", phoneID);
            encode2.accumulate("areaCode", areCode);
            encode2.accumulate("signType", 1);
            TimeZone timeZone = TimeZone.getDefault();
            encode2.accumulate("time", "" + time);
            encode2.accumulate("timeZone", timeZone.getID());
            real_mdd5_data_2 = encode2.toString();
            real_mdd5_data_2 = real_mdd5_data_2.replaceAll("[\\s\\r\\n]+", "");
        } catch (Exception e) {
        }

        // Joins the previous step's data, the phone and the nine time digits, then keeps 24
        // characters, so the data and phone must be at least 15 characters together.
        String des_key_ = showTime + phone + showTime2.substring(showTime2.length() - 9);
        String signature2 = DesUtils.encrypt(des_key_.substring(0, 24), real_mdd5_data_2);
        final Request request2 = new Request.Builder()
                .url(this.mHost + GET_CODE)
                .addHeader("Date", showTime2)
                .addHeader("signature", signature2)
                .post(body)
                .build();

        LogUtils.log( "getCode getCode", "url:" + this.mHost + GET_CODE + " param:" + mdd5_data2);
        mClient.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(FAIL_CODE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (response.isSuccessful() && response.body() != null) {
                    String result = response.body().string();
                    LogUtils.log( "getCode getCode", "response:" + result);
                    // Unlike the earlier steps, this response is read as plain JSON without
                    // decryption, and a code of 200 is the only success.
                    int codeInt = getCodeInt(result);
                    if (codeInt == 200) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(codeInt, result);
                    }
                } else {
                    callback.onFail(code, response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * Gives 5 + 10 + 9 = 24 characters. This needs an SN of at least 20 characters and an app key
     * of at least 17, or substring throws.
     */
    public static String getCTEnKey(String sn, String appKey, String xDate) {
        return sn.substring(15, 20) + appKey.substring(7, 17) + xDate.substring(xDate.length() - 9);
    }

    /**
     * Also gives 24 characters, from SN characters 10 to 14, app-key characters 2 to 11 and the
     * last nine characters of xDate.
     */
    public static String getCTDESKey(String sn, String appKey, String xDate) {
        return sn.substring(10, 15) + appKey.substring(2, 12) +
                xDate.substring(xDate.length() - 9, xDate.length());
    }
}
