// Stand-in for the camera vendor's form-request helper (com.welteren.core.utils.HttpOperate).
package com.welteren.core.utils;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.http.entity.ByteArrayEntity;

import java.util.List;

public class HttpOperate {
    /** Sends the pairs as a form POST (methodType 2) or as the GET query (else); returns the reply body. */
    public static HttpEntity getEntity(String url, List<NameValuePair> params, int methodType) throws Exception {
        HttpUriRequest request;
        if (methodType == 2) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            request = post;
        } else {
            String query = URLEncodedUtils.format(params, "UTF-8");
            request = new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        }
        HttpEntity entity = new DefaultHttpClient().execute(request).getEntity();
        return new ByteArrayEntity(EntityUtils.toByteArray(entity));
    }
}
