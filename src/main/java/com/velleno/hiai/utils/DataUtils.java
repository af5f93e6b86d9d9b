/*
 * Reads the "data" or "code" field of a JSON response body as a string; a malformed body or a
 * missing field is logged and yields an empty string.
 */
package com.velleno.hiai.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {
    public static String getData(String body) {
        String data = "";
        JSONObject bodyObj = null;
        try {
            bodyObj = new JSONObject(body);
            data = bodyObj.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
      return data;
    }
    public static String getCode(String body){
        String code = "";
        JSONObject bodyObj = null;
        try {
            bodyObj = new JSONObject(body);
            // getString also returns numbers as their text, so a numeric code comes back as, for
            // example, "200".
            code = bodyObj.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
}
