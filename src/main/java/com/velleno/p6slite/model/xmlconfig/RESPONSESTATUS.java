/*
 * Holds a status reply's request URL and code text; getStatusCode returns that code as a number,
 * or -1 when it cannot be parsed.
 */
package com.velleno.p6slite.model.xmlconfig;

/**
 * 返回结果
 */
public class RESPONSESTATUS {

    public String requestURL = "";

    public String statusCode = "";

    public int getStatusCode() {
        // For example, "200" gives 200 and "abc" gives -1.
        int code = -1;
        try {
            code = Integer.parseInt(statusCode);
        } catch (Exception e) {
        }

        return code;
    }
}
