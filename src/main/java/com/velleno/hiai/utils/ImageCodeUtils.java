/*
 * Shows a full-screen popup whose WebView loads the server's image-code verification page, then
 * passes the page's result back to the caller. showImageCode stores the activity, listener and
 * country in static fields, hides the keyboard, shows the popup and builds the page URL from
 * region, language, phone, area code, send type and sign parameters. initWeb configures the
 * WebView and exposes NativeInterface to the page as AndroidNative. The page stores a result
 * through sliderReslt and then calls closeverify, which dismisses the popup and hands that result
 * to the listener. The host's common loading dialog is shown before the load and dismissed when a
 * page finishes.
 */
package com.velleno.hiai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpToken;
import com.velleno.hiai.utils.country.CountryBean;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ImageCodeUtils {
    /**
     * Static state shared by showImageCode, initWeb and NativeInterface; every showImageCode call
     * overwrites it, so only the latest popup, view and listener can be reached.
     */
    private static Activity mActivity;


    private static PopupWindow window;
    private static WebView webView;
    /**
     * Decides the signType parameter; a null country is treated as "CN".
     */
    private static CountryBean mCountry;

    /**
     * Purpose of the code request; getSendType turns it into the numeric sendType query value, 1
     * to 7.
     */
    public enum SendType {
        REGISTER, FORGET_PWD, CODE_LOGIN,MODIFY_PWD,UNBIND/*解绑*/, THIRD_REGISTER/*第三方登录绑定手机号*/,
        RESIGN/*用户注销*/;

        /**
         * Switches on the argument rather than on this, so X.getSendType(Y) returns Y's code;
         * showImageCode passes the same constant as receiver and argument, e.g. RESIGN gives 7.
         */
        public int getSendType(SendType type) {
            int codeType;
            switch (type) {
                case REGISTER:
                default:
                    codeType=1;//注册
                    break;
                case FORGET_PWD:
                    codeType=2;//找回密码
                    break;
                case CODE_LOGIN:
                    codeType=3;//验证码登录
                    break;
                case MODIFY_PWD:
                    codeType=4;//修改密码
                    break;
                case UNBIND:
                    codeType=5;//解绑
                    break;
                case THIRD_REGISTER:
                    codeType=6;//第三方登录绑定手机
                    break;
                case RESIGN:
                    codeType=7;//用户注销
                    break;

            }
            return codeType;
        }
    }

    /**
     * The activity must be a BaseActivity, because the loading-dialog calls cast mActivity to it.
     * focusEdit must be attached to a window: its token closes the keyboard and it anchors the
     * popup. The listener runs only after the page calls closeverify(false).
     */
    public static void showImageCode(Activity activity, EditText focusEdit, String phone, SendType sendType,
                                     String areaCode, ImageCodeListen listen, CountryBean countryBean) {
        mlisten = listen;
        mActivity = activity;
        mCountry = countryBean;
        // Posted to the UI thread; the matching dismiss happens in onPageFinished.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) mActivity).showCommonDialog();
            }
        });

        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusEdit.getWindowToken(), 0);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = inflater.inflate(R.layout.layout_image_code, null);
        webView = pop.findViewById(R.id.webView);
        // The popup is match-parent in both directions, so it covers the screen. Being focusable,
        // it takes key input and touches in place of the activity.
        window = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setAnimationStyle(com.velleno.hiai.R.style.mypopwindow_anim_style);//设置动画
        window.showAtLocation(focusEdit, Gravity.BOTTOM, 0, 0);//显示
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // Must run before loadUrl so the JavaScript bridge and the client are in place for the
        // first page.
        initWeb();

        String region = getRegion();
        int type = sendType.getSendType(sendType);

        String erObsOrgUrl = HttpConst.getErpRoot();
        erObsOrgUrl = erObsOrgUrl.substring(0, erObsOrgUrl.indexOf("com") + 3);
        // With no country bean, "CN" is assumed. A CN code (any case) gives signType 1. Any other
        // code, or a bean whose code is null, gives signType 10 plus a signature.
        String countryCode = mCountry!=null?mCountry.getCountryCode():"CN";
        // Each parameter is appended as the raw string it arrives as.
        String url = erObsOrgUrl + HttpConst.Account.IMAGE_CODE +
                "?language="+getLangType() +
                "&region="+region +
                "&phone="+phone +
                "&areaCode="+areaCode +
                "&sendType="+type +

                (countryCode!=null&&countryCode.equalsIgnoreCase("CN")?"&signType=1":
                        "&signType=10&signature=HiAi") +

                "&sn="+HttpConst.SN;
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//软件绘制
        webView.loadUrl(url);
    }

    /**
     * The China service gives "CN-Server", the YL service gives "YL-Server", and any other
     * ServiceArea value gives "INT-Server"; the initial empty string is always replaced.
     */
    public static String getRegion() {
        String region = "";
        switch (Api.ServiceArea) {
            case Api.SERVICE_CHINA:
                region = "CN-Server";
                break;
            case Api.SERVICE_YL:
                region = "YL-Server";
                break;
            default:
                region = "INT-Server";
                break;
        }
        return region;
    }


    /**
     * A stored selection above zero wins: 1 gives zh-Hans, 3 gives ko, and 2 or any other positive
     * value gives en. Without one, only the exact locale pairs zh-CN and ko-KR map to zh-Hans and
     * ko, so zh-TW, or ko with no country ("ko-"), falls back to en. SPUtil is read through
     * mActivity, so showImageCode must have set it first.
     */
    public static String getLangType() {
        if (SPUtil.getInstance(mActivity).getSelectLanguage() > 0) {
            switch (SPUtil.getInstance(mActivity).getSelectLanguage() - 1) {
                case 0://简体中文
                    return "zh-Hans";
                case 1://英语
                default:
                    return "en";
                case 2://韩语
                    return "ko";
            }
        }

        Locale locale;
        // On API 24+ the locale list gives the user's first preferred locale; older releases have
        // only the single default.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            locale = LocaleList.getDefault().get(0);
        }else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String curLangCountry = language + "-" + country;
        String key = "en";
        if ("zh-CN".equals(curLangCountry)) {
            key = "zh-Hans";
        } else if ("ko-KR".equals(curLangCountry)) {
            key = "ko";
        }
        return key;
    }

    /**
     * Receives whatever the page last passed to sliderReslt.
     */
    public interface ImageCodeListen {
        void onSuccess(String result);
    }

    private static ImageCodeListen mlisten;

    /**
     * Sets up the current static webView: JavaScript and DOM storage for the page, pinch zoom
     * without on-screen buttons, a wide viewport fitted to the screen, and the AndroidNative
     * bridge.
     */
    private static void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // A new NativeInterface is registered each time, so its stored result starts as null for
        // every popup.
        webView.addJavascriptInterface(new NativeInterface(), "AndroidNative");
        //WebViewClient主要帮助webView处理各种通知、请求事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    default:
                        message = "Unknown SSL error.";
                        break;
                }
                message += " Do you want to continue anyway?";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton(mActivity.getString(R.string.video_continue), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires on every page load, not only the first; it hides the loading dialog shown
                // in showImageCode.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).dismissCommonDialog();

                    }
                });

            }
        });
    }

    public static class NativeInterface {
        /**
         * Written by sliderReslt and read by closeverify; it stays null if the page closes before
         * sending a result.
         */
        private String result;
        @JavascriptInterface
        public String jumpvideo2(String paramsJson) {
            // Ignores its argument and always returns the same fixed text.
            return "Android data";
        }

        @JavascriptInterface
        public String apptimezone() {
            Calendar cd = Calendar.getInstance();
            TimeZone tz = cd.getTimeZone();
            // The raw offset is in milliseconds and excludes daylight saving: UTC+8 gives
            // "+28800000" and UTC gives "+0". Zones west of UTC return an empty string.
            int offset = tz.getRawOffset();
            if (offset>=0) {
                return "+"+offset;
            }else {
                return "";
            }
        }

        @JavascriptInterface
        public String apperrortoken() {
            // The page calls this to get a new token. On the YL server it logs in again through
            // HttpToken. Otherwise it fetches a token using the stored serial, user name and
            // password. Either way, the bridge thread blocks until the call returns.
            Log.e("obsWebView", "apperrortoken");
            return Api.isServerYL()?
            HttpToken.reLoginSync():
                    ObsOkhttpManager.getLoginToken(ObsOkhttpManager.erpSn,
                    ObsOkhttpManager.userName,
                    ObsOkhttpManager.passwd);
        }

        @JavascriptInterface
        public void closeverify(boolean needClear) {
            // The dismiss is posted to the UI thread. With needClear false, the stored result goes
            // to the listener right away on the bridge thread, possibly before the popup has
            // closed. With needClear true, the listener is not called.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    window.dismiss();
                }
            });
            if (!needClear) {
                mlisten.onSuccess(result);
            }
        }

        @JavascriptInterface
        public void sliderReslt(String result) {
            // Kept until closeverify runs; a later call overwrites it.
            this.result = result;
        }

        /**
         * Takes a flag from the page and does nothing with it.
         */
        @JavascriptInterface
        public void debugtoken(String flag) {

        }


    }
}
