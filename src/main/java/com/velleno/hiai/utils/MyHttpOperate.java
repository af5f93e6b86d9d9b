/*
 * Sends HTTP GET or POST requests with Apache HttpClient, offering Digest credentials to the
 * target host and using 10-second connect and read timeouts. request runs one call on a shared
 * thread pool and posts the outcome to a Handler. requestGet turns a flat JSON object into a URL
 * query, requestPost sends the JSON text as the body, and service flattens JSON into form pairs
 * for HttpOperate. Every path reports failure as the string "-1" instead of throwing, and each
 * call builds its own client and shuts it down before returning.
 */
package com.velleno.hiai.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welteren.core.utils.HttpOperate;
import com.welteren.gcd10000.core.global.DevicesManage;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthSchemeRegistry;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.DigestSchemeFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通的http请求
 */
public class MyHttpOperate {

    private static final String TAG = "MyHttpOperate";

    /**
     * Digest credentials shared by requestGet and requestPost; each call attaches them to its own
     * client's credentials provider.
     */
    private static final String USERNAME = "HiAi";
    private static final String PASSWORD = "YOUR_PASSWORD";

    /** 请求超时 */
    private static final int REQUEST_TIMEOUT = 10 * 1000;
    /** 等待超时 */
    private static final int CONNECT_TIMEOUT = 10 * 1000;

    /** Get请求方式 */
    public static final int METHOD_GET = 1;
    /** Post请求方式 */
    public static final int METHOD_POST = 2;

    /**
     * Runs the request off the caller's thread and delivers one Message to handler: what = 1 with
     * the body String in obj on success, what = -1 with no obj on failure. Any methodType other
     * than METHOD_POST, including unknown values, is sent as GET.
     */
    public static void request(final Handler handler, final String url, final int methodType, final String jsonData) {

        // The pool comes from the DevicesManage singleton, so this request shares threads with
        // that object's other work.
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    // Starting at -1 means the message reports failure unless a result replaces
                    // it.
                    Message msg = handler.obtainMessage();
                    msg.what = -1;

                    String result;
                    if (METHOD_POST == methodType) {
                        result = requestPost(url, jsonData);
                    } else {
                        result = requestGet(url, jsonData);
                    }

                    // Failure is detected by comparing with the "-1" sentinel, so a server body
                    // that is exactly "-1" is also reported as what = -1.
                    if (String.valueOf(-1).equals(result)) {
                        msg.what = -1;
                    } else {
                        msg.what = 1;
                        msg.obj = result;
                    }

                    msg.sendToTarget();

                } catch (Exception e) {
                    // If anything above throws, including a null handler, only this log line is
                    // written and no message is sent, so a caller waiting on the handler hears
                    // nothing.
                    Log.e(TAG, e.toString());
                }
            }
        });
    }


    /**
     * @param jsonData json字符串
     */
    public static String service(String url, int methodType, String jsonData) {
        // Flattens the top-level keys of jsonData into name/value pairs and passes them, with url
        // and methodType, to HttpOperate.getEntity, returning the entity as a String. Null or
        // empty jsonData sends an empty list; malformed JSON or any error yields "-1".
        try {
            List<NameValuePair> list = new ArrayList<>();
            if (jsonData != null && !"".equals(jsonData)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                Iterator<?> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // getString turns non-string values into text, so {"id":5,"on":true} becomes
                    // id=5 and on=true.
                    String value = jsonObject.getString(next.toString());
                    list.add(new BasicNameValuePair(next.toString(), value));
                }
            }
            HttpEntity entity = HttpOperate.getEntity(url, list, methodType);
            return EntityUtils.toString(entity);
        } catch (Exception e) {
            Log.e(TAG, "exception" + e.toString(), e);
        }

        return String.valueOf(-1);
    }

    /**
     * Performs a Digest-authenticated GET and returns the body decoded as UTF-8 when the status is
     * 200; any other status, a JSON parse error, an unparsable path or an I/O failure returns
     * "-1".
     */
    public static String requestGet(String path, String jsonData) {
        HttpClient client = null;
        try {
            /*创建一个HttpParams，用来配置HttpClient*/
            HttpParams httpParams = new BasicHttpParams();
            /*设置连接超时和socket超时*/
            HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, REQUEST_TIMEOUT);

            client = new DefaultHttpClient(httpParams);
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECT_TIMEOUT);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, REQUEST_TIMEOUT);

            AuthSchemeRegistry authSchemeRegistry = new AuthSchemeRegistry();
            // Only the Digest scheme is registered, so challenges for other schemes such as Basic
            // are not answered.
            authSchemeRegistry.register("Digest", new DigestSchemeFactory());
            ((DefaultHttpClient) client).setAuthSchemes(authSchemeRegistry);
            // These credentials are offered only to the request's host, on any port and realm.
            Credentials credentials = new UsernamePasswordCredentials(USERNAME, PASSWORD);
            ((DefaultHttpClient) client).getCredentialsProvider().setCredentials(
                    new AuthScope(new URI(path).getHost(), AuthScope.ANY_PORT), credentials);

            HttpGet get = new HttpGet(path);
            get.addHeader("Content-Type", "application/json;charset=utf-8;");

            // Non-empty jsonData becomes a query string: {"a":"1","b":"x y"} is form-encoded as
            // a=1&b=x+y and appended after "?", giving path?a=1&b=x+y.
            if (jsonData != null && !"".equals(jsonData)) {
                try {
                    /** 转换所有json对象成参数 */
                    JSONObject jsonObject = new JSONObject(jsonData);
                    Iterator<?> iterator = jsonObject.keys();
                    List<NameValuePair> list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        String value = jsonObject.getString(next.toString());
                        list.add(new BasicNameValuePair(next.toString(), value));
                    }
                    String param = EntityUtils.toString(new UrlEncodedFormEntity(list, HTTP.UTF_8));
                    get.setURI(new URI(get.getURI().toString() + "?" + param));
                } catch (JSONException e) {
                    Log.e(TAG, e.toString(), e);
                    // Returning here still runs the finally block, so the client is shut down
                    // before the sentinel is returned.
                    return String.valueOf(-1);
                }
            }

            HttpResponse response = client.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            // The body must be read here, before the finally block shuts the connection manager
            // down and closes the connection.
            if (statusCode == HttpStatus.SC_OK) {
                return EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception" + e.toString(), e);
        } finally {
            if (client != null) {
                // Each call owns its client, so shutting it down here frees its connections
                // whether the request succeeded, failed or threw.
                client.getConnectionManager().shutdown();
            }
        }

        return String.valueOf(-1);
    }

    /**
     * Same client setup as requestGet, but data is sent unchanged as the UTF-8 request body; null
     * or empty data sends a POST with no body. Returns the body of a 200 response, or "-1"
     * otherwise.
     */
    public static String requestPost(String path, String data) {
        HttpClient client = null;
        try {
            /*创建一个HttpParams，用来配置HttpClient*/
            HttpParams httpParams = new BasicHttpParams();
            /*设置连接超时和socket超时*/
            HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, REQUEST_TIMEOUT);

            client = new DefaultHttpClient(httpParams);
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECT_TIMEOUT);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, REQUEST_TIMEOUT);

            AuthSchemeRegistry authSchemeRegistry = new AuthSchemeRegistry();
            authSchemeRegistry.register("Digest", new DigestSchemeFactory());
            ((DefaultHttpClient) client).setAuthSchemes(authSchemeRegistry);
            Credentials credentials = new UsernamePasswordCredentials(USERNAME, PASSWORD);
            ((DefaultHttpClient) client).getCredentialsProvider().setCredentials(
                    new AuthScope(new URI(path).getHost(), AuthScope.ANY_PORT), credentials);

            HttpPost post = new HttpPost(path);
            post.addHeader("Content-Type", "application/json;charset=utf-8;");

            if (data != null && !"".equals(data)) {
                StringEntity entity = new StringEntity(data, HTTP.UTF_8);
                entity.setContentEncoding(HTTP.UTF_8);
                entity.setContentType("application/json;charset=utf-8;");
                post.setEntity(entity);
            }

            HttpResponse response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                return EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }

        return String.valueOf(-1);
    }

}
