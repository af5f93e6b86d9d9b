/*
 * Static helpers that split raw HTTP response text and read its XML, plus string builders for
 * small XML responses. CmdManager calls checkInvalid, then getResponseXML and getXmlRoot, then
 * parseResponse or getCmdFromHtml to pick the key a response is routed to. The remaining helpers
 * build or parse text on their own.
 */
package com.velleno.p6slite.lib.cmd;

import android.text.TextUtils;
import android.util.Xml;

import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Utils {
    
    public static final short SEQ_MIN = 1;
    public static final short SEQ_MAX = 23767;
    /**
     * 12 * 1000 ms, that is 12 seconds.
     */
    public static final long TIME_OUT = 12 * 1000;
    public static final String SERIAL = "serialNo";
    public static final String DID = "DID";
    public static final String CHANNEL = "channel";
    public static final String RESPONSE_STATUS = "ResponseStatus";
    public static final String TAG_HTML = "HTML";
    public static final String RESULT = "result";

    /**
     * Encodes the string with the platform default charset.
     */
    public static InputStream str2Is(String str) {
        return new ByteArrayInputStream(str.getBytes());
    }

    /**
     * For "HTTP/1.1 200 OK\r\n..." the head line trims to "HTTP/1.1 200 OK", the first space is at
     * index 8, and the three characters after it give 200. A line with no space gives -1, and
     * non-digits at that position make parseInt throw NumberFormatException.
     */
    public static int getResponseCode(String http) {
        String headline = getHeadLine(http);
        if (headline == null || headline.length() == 0) {
            return -1;
        }
        headline = headline.trim();
        int i = headline.indexOf(" ");
        int j = i + 1;
        if (j == 0) return -1;
        j = i + 4;
        if (j > headline.length()) {
            j = headline.length();
        }
        String code = headline.substring(i + 1, j);
        return Integer.parseInt(code);
    }

    public static String getHeadLine(String http) {
        // Returns "" when there is no newline or the text starts with one; a null argument throws
        // NullPointerException.
        int i = http.indexOf("\n");
        if (i <= 0) {
            return "";
        } else {
            return http.substring(0, i);
        }
    }

    public static String getResponseXML(String http) {
        // 先判空
        if (TextUtils.isEmpty(http)) return null;


        // The body runs from after the first blank line to before the last newline: "HTTP/1.1 200
        // OK\r\n\r\n<a/>\n" gives start 15, end 23 and "<a/>". If no newline follows the
        // separator, end falls inside the separator, substring throws, and "" is returned.
        int start = http.indexOf("\r\n\r\n");
        int end = http.lastIndexOf("\n");
        if (start <= 0 || end <= 0 || start > end) return "";
        try {
            return http.substring(start + 4, end);
        }catch (Exception e){
            return "";
        }

    }

    /**
     * 解析xml文件获取xml文件的根节点标签名称
     * @param xml
     * */
    public static String getXmlRoot(String xml) {
        // Stops at the first start tag and returns its name; empty input, a document without tags,
        // or a parse error gives null.
        if (TextUtils.isEmpty(xml)) return null;

        XmlPullParser parser = Xml.newPullParser();
        try {
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();
            String rootName = null;
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    rootName = parser.getName();
                    return rootName;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断响应是否有效
     * @Return : true有效
     * **/
    public static boolean checkInvalid(String response) {
        return !(TextUtils.isEmpty(response) || response.contains("invalid command") || response.contains("the data is invalid"));
    }

    public static RESPONSESTATUS parseResponse(String xml) {
        RESPONSESTATUS responsestatus = new RESPONSESTATUS();
        XmlPullParser parser = Xml.newPullParser();
        try {
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(is, "UTF-8");

            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Every start tag at any depth is checked, so a later requestURL or statusCode
                    // overrides an earlier one. Fields that are not found keep their defaults, and
                    // a parse error returns whatever was read so far.
                    switch (name) {
                        case "requestURL":
                            responsestatus.requestURL = parser.nextText();
                            break;
                        case "statusCode":
                            responsestatus.statusCode = parser.nextText();
                            break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return responsestatus;
    }

    public static String getCmdFromHtml(String html) {
        // Lazy match between lookarounds that returns the first bracketed text on one line,
        // brackets excluded, so "x[abc]y[def]" gives "abc"; null when there is no such pair.
        String regex = "(?<=\\[).*?(?=\\])";
        return getValue(regex, html);
    }

    public static String getValue(String regex, String where) {
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(where);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }



    /**
     * Uses the same code 16002 that generateNotSupportXml writes; requestURL is null when the HTML
     * has no bracketed text.
     */
    public static RESPONSESTATUS generateNotSupportResponse(String html) {
        RESPONSESTATUS status = new RESPONSESTATUS();
        status.statusCode = "16002";
        status.requestURL = getCmdFromHtml(html);
        return status;
    }


    public static String generateNotSupportXml(String requestURL) {
        String startTag = "<ResponseStatus Version=\"1.0\">\n";
        String endTag = "</ResponseStatus>\n";
        // A null requestURL is written as the text "null" by string concatenation.
        String url = "<requestURL>" + requestURL + "</requestURL>\n";
        String code = "<statusCode>16002</statusCode>\n";
        return startTag + url + code + endTag;
    }


    /**
     * Wraps the concatenated content in a tag with Version="1.0", so tag("A", leaf("b", "1"))
     * gives <A Version="1.0">, a newline, <b>1</b>, a newline, </A> and a final newline.
     */
    public static String tag(String tag, String... content) {
        StringBuilder sb = new StringBuilder();
        for (String str: content) {
            sb.append(str);
        }
        return "<" + tag + " " + "Version=\"1.0\">\n" + sb.toString() + "</"+ tag +">\n";
    }

    /**
     * Each leaf ends with a newline, so leaves passed to tag land on separate lines.
     */
    public static String leaf(String tag, String value) {
        return "<" + tag + ">" + value + "</"+ tag +">\n";
    }
}
