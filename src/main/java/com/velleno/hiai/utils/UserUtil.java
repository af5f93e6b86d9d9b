/*
 * Reads login state saved through SharedPreferenceUtil, hands the login token to EasyHttp, and
 * strips unwanted characters from typed user names. The thirdLogin flag chooses which saved key
 * holds the account, and the saved cloud_local string tells cloud, localLogin and local (AP) login
 * apart.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.Api;
import com.velleno.hiai.http.EasyHttp;

/**
 * 用户帮助类
 */
public class UserUtil {

    /**
     * 是否是手机号账号登录
     */
    public static boolean isAccountPhone(Context context) {
        return RegexUtil.matches("\\d+", getAccount(context));
    }


    /**
     * 获取登录账号
     */
    public static String getAccount(Context context) {
        // Third-party logins store the account under "account", all others under "username".
        return SharedPreferenceUtil.getString(context, SharedPreferenceUtil.getBoolean(context, "thirdLogin") ? "account" : "username");
    }
    /**
     * 获取当前APP的登录方式
     */
    public static String getLoginMode(Context mContext) {
        return SharedPreferenceUtil.getString(mContext, "cloud_local");
    }

    /**
     * 是否是云登录
     */
    public static boolean isCloudLogin(Context mContext){
        return TextUtils.equals(getLoginMode(mContext), "cloud");
    }
    /**
     * 是否是局域网登录
     */
    public static boolean isLocalLogin(Context mContext){
        return TextUtils.equals(getLoginMode(mContext), "localLogin");
    }
    public static boolean isApLogin(Context mContext){

        return TextUtils.equals(getLoginMode(mContext), "local");
    }

    /**
     * 是否是第三方登录
     */
    public static boolean isThirdLogin(Context mContext){
        return SharedPreferenceUtil.getBoolean(mContext,"thirdLogin");
    }
    /**
     * 是否是校验码登录
     */
    public static boolean isCodeLogin(Context mContext){

        return SharedPreferenceUtil.getBoolean(mContext, "isCodeLogin");
    }

    /**
     * 保存App登录后返回的token
     */
    public static void saveToken(Context mContext, String result) {
        // Skipped when Api.isServerYL() is true; an empty extracted token leaves the EasyHttp
        // token unchanged.
        if(!Api.isServerYL()){
        String token= LoginDataUtils.getToken(result );
            if(!TextUtils.isEmpty(token)){
                EasyHttp.getInstance().setToken(token);
            }
        }
    }


    /**
     * 本地过滤用户输入的表情，空格符等
     */
    public static String filterUsername(String user) {
        if (TextUtils.isEmpty(user)) {
            return user;
        }
        String filter = "[\"~'%$#\\\\]";
        String emojiExRex="[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]";
        String signalRex="[\u2100-\u32FF]";
        String emojiRex="[0-\u007F][\u20D0-\u20FF]";
        String emoji2Rex="[\u0080-\u00FF]";
        //控制字符，保留回车、换行和制表符
        String emoji4Rex="[\\p{Cntrl}&&[^\r\n\t]]";
        // Trimming runs before the removals, so whitespace left at an end after a character is
        // removed stays, e.g. a, space, quote becomes a and a trailing space. emojiRex removes a
        // basic character together with a following combining mark, and emoji2Rex removes all of
        // U+0080 to U+00FF, accented Latin letters included.
        return user.trim()
                .replaceAll(filter,"")
                .replaceAll(emojiExRex,"")
                .replaceAll(signalRex, "")
                .replaceAll(emojiRex,"")
                .replaceAll(emoji2Rex,"")
                .replaceAll(emoji4Rex,"");
    }
}
