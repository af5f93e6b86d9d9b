/*
 * Builds a device request string by rewriting one text field through chained calls: the method
 * calls prefix a verb and a space, the channel calls fill in or append a number, and the params
 * calls append a body or a query string. Every call returns the same instance, and build returns
 * the text built so far.
 */
package com.velleno.hiai.cmd;

import java.util.Map;

public class Cmd {

    public static String METHOD_GET = "GET";
    public static String METHOD_POST = "POST";
    public static String METHOD_PUT = "PUT";

    String cmd;

    public Cmd (String cmd){
        this.cmd = cmd;
    }

    public Cmd get (){
        this.cmd = METHOD_GET + " " + this.cmd;
        return this;
    }

    public Cmd post (){
        this.cmd = METHOD_POST + " " + this.cmd;
        return this;
    }

    public Cmd put (){
        this.cmd = METHOD_PUT + " " + this.cmd;
        return this;
    }

    /**
     * 频道直接加在命令中
     * @param ch
     * @return
     */
    public Cmd channel (int ch){
        // String.format fills %1$d, so "GET /Alarm/%1$d/PolygonConfig" with 2 becomes "GET
        // /Alarm/2/PolygonConfig". Any other % already in the text is also parsed, so call this
        // before appending parameters that may contain %.
        this.cmd = String.format(this.cmd, ch);
        return this;
    }

    /**
     * 频道直接加在命令末尾
     * @param ch
     * @return
     */
    public Cmd channelEnd (int ch){
        this.cmd = this.cmd+"/"+ch;
        return this;
    }

    /**
     * 拼接参数（命令头+请求方式+参数头+命令+参数）
     * @param p
     * @return
     */
    public Cmd params (String p){
        // A blank line (CRLF twice) separates the request line from the body.
        this.cmd = this.cmd+"\r\n\r\n"+p;
        return this;
    }

    /**
     * 无参数头拼接，活用参数(命令+请求方式+参数)
     * @param p
     * @return
     */
    public Cmd paramsEnd (String p){
        this.cmd = this.cmd+p ;
        return this;
    }

    /**
     * 放到URL命令上的参数 ?param1=1&param2=xx
     * @param params
     * @return
     */
    public Cmd params (Map<String, String> params){
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        String paramStr = sb.toString();
        // Drops the trailing "&". With an empty map it drops the "?" instead, so nothing is
        // appended.
        paramStr =  paramStr.substring(0, paramStr.length() - 1);

        this.cmd = this.cmd + paramStr;
        return this;
    }

    public String build (){
        return this.cmd;
    }

}
