/*
 * Opens a device's cloud-storage sale pages in a WebView once the device's cloud id is settled,
 * and bridges those pages to the app through a JavaScript interface. setUpView picks a starting
 * step from the stored login and the DeviceInfo fields deviceId and xmlDeviceId. Server replies
 * arrive as obsHandler messages and device replies as broadcasts to the receiver; both steer the
 * same DeviceInfo until showObsWeb loads a page. A 30-second timeout message finishes the activity
 * unless showObsWeb clears it first. Token and account calls from the page are answered only while
 * the current page shares an origin with one of the two sale URLs.
 */
package com.velleno.hiai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpToken;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetConnUtil;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

import java.util.Calendar;
import java.util.List;

public class ObsWebViewActivity extends BaseActivity {

    // 参数
    private String did = "";
    /**
     * Device record looked up from FList by the did extra; the handler and receiver read and
     * update its deviceId, xmlDeviceId and mac during the opening sequence.
     */
    private DeviceInfo dev = null;

    private WebView webView;

    private String userName;
    /**
     * Read with a default of -1 when no id is stored for the user; setUpView starts the opening
     * sequence only when it is above -1.
     */
    private long userId;

    private SharedPreferences session;

    private EditText tvUrl;

    /**
     * Collects every URL seen in shouldOverrideUrlLoading, one per line, and is never cleared, so
     * tvUrl shows the full history.
     */
    private StringBuilder urlSb = new StringBuilder();

    /**
     * Set after a load error or when there is no network; it switches the back key from calling
     * the page's script to closing the activity.
     */
    private boolean canFinishByBackClick = false;

    private TextView tvTips;

    /**
     * Written on the UI thread in onPageStarted and read by interface methods on a WebView
     * background thread, so it is volatile for visibility.
     */
    private volatile String pageUrl;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_obs_webview);
    }

    @Override
    public void setUpView() {
        webView = findViewById(R.id.obs_wv);
        tvUrl = findViewById(R.id.web_url_tv);
        tvTips = findViewById(R.id.tv_tips);
        // 注册接收broascast
        regFilter();
        // 初始化webView
        initWeb();
        // The receiver is registered before this check, so the early finish still leaves onDestroy
        // to unregister it.
        did = getIntent().getStringExtra("did");
        if (TextUtils.isEmpty(did)) {
            LogUtils.e("Tag", did);
            finish();
            return;
        }
        session = PreferenceManager.getDefaultSharedPreferences(this);
        userName = session.getString("username", "");
        // The id key is built from the stored user name, for example "user1" gives "user1_userId".
        userId = session.getLong(userName + "_userId", -1);
        // When userId is -1, none of the branches below run, so no page loads and no timeout is
        // posted.
        dev = FList.getInstance().getDeviceInfoById(did);

        // 已登录时才去获取
        if (userId > -1) {
            // deviceId为空时先通过MAC向服务器获取deviceId
            if (TextUtils.isEmpty(dev.deviceId)) {
                // Each branch hides the WebView and posts message 0 after 30 s; only showObsWeb
                // removes it, so the chain must reach a page within that time or the activity
                // closes.
                showOpenDialog();
                obsHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                // The MAC argument is empty here; the server's reply comes back to obsHandler as
                // one of its message codes.
                ObsServerApi.getDevIdByMac(userId, dev.getDid(), "", obsHandler);
                LogUtils.e("Tag", "ObsServerApi.getDevIdByMac");
                return;
            } else {
                // xmlDeviceId为空且设备在线时,将deviceId下发给设备
                if (TextUtils.isEmpty(dev.xmlDeviceId) && dev.getStatus() == 1) {
                    showOpenDialog();
                    obsHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                    // Pushes the server-side deviceId to the device; the device's answer arrives
                    // as the config broadcast handled in receiver.
                    String queryCmd = "PUT /Network/CloudStorage\r\n\r\n"
                            + XmlUtils.getDeviceIdXml(dev.deviceId);
                    DevicesManage.getInstance().cmd902(did, queryCmd, "");
                    LogUtils.e("Tag", queryCmd);
                    return;
                }
                // 已经获取过获取下跳转
                showOpenDialog();
                obsHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                // The reply is expected as 604 or 605, which load the order or list page.
                ObsServerApi.obsGetStoreChannel(did, userId, dev.deviceId, 1, obsHandler);
                LogUtils.e("Tag", "ObsServerApi.obsGetStoreChannel");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regFilter in setUpView, which runs before any early finish.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void regFilter() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        // The first action carries the device's reply to commands sent with cmd902; the other two
        // carry the network info steps started by message 613.
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETWORK_INFO");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETCFG");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    private void showOpenDialog() {
        // The tips text stands in for a progress dialog: the WebView is hidden until
        // dismissOpenDialog runs.
        webView.setVisibility(View.GONE);
        tvTips.setVisibility(View.VISIBLE);
    }

    private void dismissOpenDialog() {
        webView.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.GONE);
    }

    @Override
    public void setUpListeners() {

    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();

        // Script and DOM storage are needed for the loaded pages, which call back through the
        // AndroidNative object.
        webSettings.setJavaScriptEnabled(true);
        // 设置为true的话会显示缩放控制条。
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放控制条，但webview仍然可以进行缩放
        webSettings.setDisplayZoomControls(false);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);

        // 启用localStorage
        webSettings.setDomStorageEnabled(true);

        // 启用数据库存储
        webSettings.setDatabaseEnabled(true);

        // 设置是否为概览模式运行,默认是false
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否使用广阔的视角窗口,默认是false
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(true);
        // Every public method annotated with JavascriptInterface on NativeInterface becomes
        // callable from page script as AndroidNative.method().
        webView.addJavascriptInterface(new NativeInterface(this), "AndroidNative");

        webView.setWebViewClient(new WebViewClient() {

            // 跳转外跳微信
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercepted URL is logged and appended to the on-screen URL history before
                // it is routed.
                urlSb.append(url + "\n");
                LogUtils.e("webview_", "url:" + url);
                tvUrl.setText(urlSb.toString());
                try {
                    if (url.startsWith("weixin://")) { //自定义的scheme
                        //如果是weixin，则外跳微信
                        LogUtils.e("obs_", "url:" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //防止crash（如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash）
                    return false;//没有安装微信或则捕获操作失败
                }
                // All other URLs fall through to the default handling, so the WebView loads them
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before the page loads so that isObsPage checks the origin of the page
                // that is about to run script.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any error reported through this callback lets the back key close the activity.
                canFinishByBackClick = true;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no usable page the back key closes the activity directly.
            if (canFinishByBackClick) {
                finish();
            } else {
                // Otherwise the page's own onClickLeft() decides what back means; the returned
                // value is only logged, and closing relies on the page calling goback.
                webView.evaluateJavascript("javascript:onClickLeft()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("js_callb", "value:" + value);
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private boolean isObsPage() {
        // Read once into a local so that the null check and parse use the same value even if
        // onPageStarted changes it meanwhile.
        String current = pageUrl;
        if (current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        return isSameOrigin(page, ObsServerApi.OBS_SALE_LIST) || isSameOrigin(page, ObsServerApi.OBS_SALE_ORDER);
    }

    private static boolean isSameOrigin(Uri page, String base) {
        if (base == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        // Scheme and host compare without case, and ports compare as Uri gives them, so a URL
        // stating port 443 does not match a base that states no port, because getPort returns 443
        // against -1.
        return page.getScheme() != null && page.getHost() != null
                && page.getScheme().equalsIgnoreCase(baseUri.getScheme())
                && page.getHost().equalsIgnoreCase(baseUri.getHost())
                && page.getPort() == baseUri.getPort();
    }

    private void showObsWeb(String url, String optType, String deviceId, String language) {
        // Clears the pending timeout (message 0) and any other queued message, so the activity
        // stays open once a page is chosen.
        obsHandler.removeCallbacksAndMessages(null);
        String realUrl;
        if (optType == null || optType.length() <= 0) {
            // For example did "D1", deviceId "X", optType "1", token "t" and language "en" give
            // "?did=D1&deviceId=X&operateType=1&token=t&language=en" after the URL; a null or
            // empty optType omits operateType.
            realUrl = url + "?did=" + did + "&deviceId=" + deviceId
                    + "&token=" + ObsOkhttpManager.token + "&language=" + language;
        } else {
            realUrl = url + "?did=" + did + "&deviceId=" + deviceId + "&operateType=" + optType
                    + "&token=" + ObsOkhttpManager.token + "&language=" + language;
        }
        // A result of 0 means no connection: a blank page is shown and the back key is switched to
        // close the activity.
        if (NetConnUtil.checkConn(this) == 0) {
            ToastUtil.showToast(this, getString(R.string.check_network));
            webView.loadUrl("about:blank");
            canFinishByBackClick = true;
        } else {
            webView.loadUrl(realUrl);
        }
    }

    /**
     * Bound to the main looper, so server replies can change views directly; every message except
     * 0 comes from the ObsServerApi calls that are given this handler.
     */
    private Handler obsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            LogUtils.e("TAG", "MSG" + msg.what);
            switch (msg.what) {
                // 请求超时
                case 0:
                    // Posted by setUpView after 30 s and removed only by showObsWeb.
                    dismissOpenDialog();
                    ToastUtil.showToast(ObsWebViewActivity.this, getString(R.string.request_timeout));
                    finish();
                    break;

                // 服务器数据异常
                case 601:
                    dismissOpenDialog();
                    ToastUtil.showToast(ObsWebViewActivity.this, getString(R.string.server_data_exception));
                    finish();
                    break;
                /**
                 * deviceId为空时添加用户,
                 * 否则在xmlDeviceId为空且设备在线时下发deviceId给设备
                 * */
                case 603:
                    // No server-side deviceId yet: a cloud user is added for this device, and its
                    // reply comes back to this handler.
                    if (dev.deviceId == null || dev.deviceId.length() == 0) {
                        // 进行添加obs用户操作
                        ObsServerApi.erpObsAddUser(dev.getDid(), userId, userName, obsHandler);
                        break;
                    }
                    // With a deviceId present, it is pushed to the device only when the device
                    // lacks it and is online; otherwise nothing happens and the timeout stays
                    // pending.
                    if ((dev.xmlDeviceId == null || dev.xmlDeviceId.length() == 0) && dev.getStatus() == 1) {
                        String queryCmd = "PUT /Network/CloudStorage\r\n\r\n"
                                + XmlUtils.getDeviceIdXml(dev.deviceId);
                        DevicesManage.getInstance().cmd902(dev.getDid(), queryCmd, "");
                    }
                    break;
                /**
                 * xmlDeviceId与deviceId一致时查询obs存储通道,
                 * 否则设备在线时重新下发deviceId
                 * */
                case 602:
                    // The device must report the same id as the server (case ignored) before the
                    // storage channel is queried; if not, the id is pushed again when the device
                    // is online.
                    if (TextUtils.isEmpty(dev.xmlDeviceId)
                            || TextUtils.isEmpty(dev.deviceId)
                            || !dev.xmlDeviceId.equalsIgnoreCase(dev.deviceId)) {
                        if (dev.getStatus() == 1) {
                            String queryCmd = "PUT /Network/CloudStorage\r\n\r\n"
                                    + XmlUtils.getDeviceIdXml(dev.deviceId);
                            DevicesManage.getInstance().cmd902(dev.getDid(), queryCmd, "");
                        }
                    } else {
                        if (data != null) {
                            String uid = data.getString("did");
                            String deviceId = data.getString("deviceId");
                            // The reply bundle must name this activity's device, and its deviceId,
                            // not dev.deviceId, is sent on.
                            if (dev.getDid().equalsIgnoreCase(uid)) {
                                ObsServerApi.obsGetStoreChannel(uid, userId, deviceId, 1, obsHandler);
                            }
                        }
                    }
                    break;
                /**
                 * 跳转到订单页面
                 * */
                case 604:
                    dismissOpenDialog();
                    // Order page without an operateType parameter.
                    showObsWeb(ObsServerApi.OBS_SALE_ORDER, null, dev.deviceId, LanguageTypeUtils.getObsLanguage(ObsWebViewActivity.this));
                    break;
                /**
                 * 跳转到OBS列表页面
                 * */
                case 605:
                    dismissOpenDialog();
                    // List page with operateType "1".
                    showObsWeb(ObsServerApi.OBS_SALE_LIST, "1", dev.deviceId, LanguageTypeUtils.getObsLanguage(ObsWebViewActivity.this));
                    break;
                /**
                 * 开通失败,提示后退出
                 * */
                case 614:
                    dismissOpenDialog();
                    ToastUtil.showToast(ObsWebViewActivity.this, getString(R.string.obs_open_fail));
                    finish();
                    break;
                case 613:
                    // Online devices start the chain getNetcardInfo, then the network info
                    // broadcast, then getNetcfg, then the netcfg broadcast, which looks up the id
                    // by MAC; offline devices ask by empty MAC again.
                    if (dev.getStatus() == 1) { // 在线cmd获取device网卡信息
                        DevicesManage.getInstance().getNetcardInfo(dev.getDid());
                    } else {
                        ObsServerApi.getDevIdByMac(userId, did, "", obsHandler);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Its methods run on a WebView background thread rather than the UI thread.
     */
    public class NativeInterface {
        private Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public NativeInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void jumpvideo(String token) {
            // The token is applied first, then the live view (isPlayBack false) for this device
            // opens and this activity closes.
            setToken(token);
            Intent intent = new Intent(mContext, LiveOrBackActivity.class);
            intent.putExtra("did", did);
            intent.putExtra("isPlayBack", false);
            startActivity(intent);
            finish();
        }


        @JavascriptInterface
        public String jumpvideo2(String token) {
            // Shows the argument as a toast and returns a fixed string to the page.
            ToastUtil.showToast(mContext, token);
            return "Android data";
        }

        /**
         * 供网页调用的获取时区接口
         *
         * @return 时区原始偏移量,负偏移时为空
         */
        @JavascriptInterface
        public String apptimezone() {
            String tzRaw = "";
            // getRawOffset is in milliseconds, so a zone eight hours ahead gives "+28800000"; zero
            // gives "+0".
            int timeZoneRaw = Calendar.getInstance().getTimeZone().getRawOffset();
            if (timeZoneRaw >= 0) {
                tzRaw = "+" + timeZoneRaw;
            }
            LogUtils.e("js_", "tzRaw:" + tzRaw);
            return tzRaw;
        }

        /**
         * error方法调用
         */
        @JavascriptInterface
        public String apperrortoken() {
            // Pages outside the two sale origins get an empty string and trigger no login.
            if (!isObsPage()) {
                return "";
            }
            String realToken;
            // Logs in again synchronously on the calling thread, through HttpToken or
            // ObsOkhttpManager depending on Api.isServerYL(); the new token is returned to the
            // page but not stored here.
            if (Api.isServerYL()) {
                realToken = HttpToken.reLoginSync();
            } else {
                realToken = ObsOkhttpManager.getLoginToken(ObsOkhttpManager.erpSn, ObsOkhttpManager.userName, ObsOkhttpManager.passwd);
            }
            // Only whether a token came back is logged, not its value.
            LogUtils.e("js_", "apperrortoken:" + (TextUtils.isEmpty(realToken) ? "empty" : "ok"));
            return realToken;
        }

        @JavascriptInterface
        public void debugtoken(String token) {
        }

        /**
         * 判断手机是否有安装微信APP
         */
        @JavascriptInterface
        public String ishaveWechat() {
            // The boolean is returned as the text "true" or "false".
            return ObsServerApi.isWeixinAvilible(ObsWebViewActivity.this) + "";
        }

        @JavascriptInterface
        public String appaccount() {
            if (!isObsPage()) {
                return "";
            }
            SharedPreferences session = PreferenceManager.getDefaultSharedPreferences(mContext);
            String userName = session.getString("username", "");
            String account = session.getString("account", "");
            boolean thirdLogin = session.getBoolean("thirdLogin", false);
            // A third-party login with a stored account returns that account; otherwise, even with
            // thirdLogin set, an empty account falls back to the user name.
            if (thirdLogin && account.length() > 0) {
                return account;
            }
            return userName;
        }

        @JavascriptInterface
        public void goback(String token) {
            // The token is stored before the activity closes, so the rest of the app sees the
            // page's latest token.
            setToken(token);
            finish();
        }

        @JavascriptInterface
        public void jumpconfiguration(String token) {
            setToken(token);
            if (did != null || did.length() == 0) {
                // Opens device configuration with the "tag_obs_record" tag for this device, then
                // closes this activity.
                Intent config = new Intent(ObsWebViewActivity.this, DeviceConfigActivity.class);
                config.putExtra("tag", "tag_obs_record");
                config.putExtra("did", did);
                startActivity(config);
            }
            finish();
        }


        /**
         * js调用java
         */
        @JavascriptInterface
        public void jumpWx(final String wxUrl) {
            // loadUrl must run on the UI thread, and this method is called from the WebView's
            // script thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(wxUrl);
                }
            });
        }

    }

    /**
     * Stores a token for whichever backend Api.isServerYL() selects: EasyHttp when it is true, the
     * static ObsOkhttpManager.token otherwise.
     */
    private void setToken(String token) {
        if (!isObsPage()) {
            return;
        }
        // An empty token from the page makes the app log in again itself rather than store an
        // empty value.
        if (TextUtils.isEmpty(token)) {
            if (Api.isServerYL()) {
                String tiemToken = HttpToken.reLoginSync();
                // A new EasyHttp token replaces the old one only when the login returned a
                // non-empty one.
                if (!tiemToken.isEmpty()) {
                    EasyHttp.getInstance().setToken(tiemToken);
                }
            } else {
                ObsOkhttpManager.token = ObsOkhttpManager.getLoginToken(ObsOkhttpManager.erpSn, ObsOkhttpManager.userName, ObsOkhttpManager.passwd);
            }
        } else {
            // A non-empty page token is stored as given, without a login.
            if (Api.isServerYL()) {
                EasyHttp.getInstance().setToken(token);
            } else {
                ObsOkhttpManager.token = token;
            }
        }
    }

    /**
     * Handles device-side replies; dev.getDid() is compared only in the config branch, while the
     * two network branches act on any broadcast of their action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            switch (intent.getAction()) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP": //设备端HTTP配置结果
                    String getCmd = intent.getStringExtra("http");
                    String dev = intent.getStringExtra("deviceId");
                    // The local dev here is the sender's device id string and shadows the dev
                    // field, which is reached through ObsWebViewActivity.this.
                    if (!TextUtils.isEmpty(dev)) {
                        if (ObsWebViewActivity.this.dev != null && dev.equals(ObsWebViewActivity.this.dev.getDid())) {
                            LogUtils.e("dev_", getCmd);
                            // A reply that HttpUtils rejects closes the activity with the
                            // unsupported message.
                            if (!HttpUtils.checkInvalid(getCmd)) {
                                dismissOpenDialog();
                                ToastUtil.showToast(ObsWebViewActivity.this, getString(R.string.mirror_toast_unsupport));
                                finish();
                                return;
                            }
                            String getXml = HttpUtils.getResponseXML(getCmd);
                            String mXml = HttpUtils.getHttpXmlInfo(getXml);
                            if (mXml != null && mXml.contains("ResponseStatus")) {
                                RESPONSESTATUS mResponse = XmlUtils.parseResponse(getXml);
                                // Only a ResponseStatus for the CloudStorage request ends the
                                // wait; other responses fall through and leave the timeout
                                // running.
                                if (mResponse.requestURL.endsWith("/Network/CloudStorage")) {
                                    dismissOpenDialog();
                                    if ("0".equals(mResponse.statusCode)) {
                                        // Status "0" means the device accepted the id, so
                                        // xmlDeviceId is set to match deviceId locally and the
                                        // list page opens with operateType "1".
                                        ObsWebViewActivity.this.dev.xmlDeviceId = ObsWebViewActivity.this.dev.deviceId;
                                        showObsWeb(ObsServerApi.OBS_SALE_LIST, "1", ObsWebViewActivity.this.dev.deviceId, LanguageTypeUtils.getObsLanguage(ObsWebViewActivity.this));
                                    } else {
                                        dismissOpenDialog();
                                        ToastUtil.showToast(ObsWebViewActivity.this, getString(R.string.channel_status_unsupport));
                                        finish();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    break;
                case "com.welteren.gcd10000.RET_GET_NETCFG":
                    LogUtils.e("TAG", "RET_GET_NETCFG");
                    if ("ok".equals(result)) {
                        // Only an "ok" result with a list present is used; otherwise the broadcast
                        // is ignored and the timeout keeps running.
                        List<NetworkVO> netlist = (List<NetworkVO>) intent.getSerializableExtra("network");
                        if (netlist == null) {
                            break;
                        }
                        String mac = null;
                        // The first "wireless" entry is preferred; its MAC is saved on dev and
                        // sent to look up the device id, with the reply going to obsHandler.
                        for (NetworkVO vo : netlist) {
                            if ("wireless".equals(vo.getType())) {
                                mac = vo.getMac();
                                ObsWebViewActivity.this.dev.mac = mac;
                                ObsServerApi.getDevIdByMacForJson(userId, ObsWebViewActivity.this.dev.getDid(), mac, obsHandler);
                                break;
                            }
                        }
                        // A "wire" entry is searched only when no wireless entry supplied a MAC.
                        if (mac == null || mac.length() == 0) {
                            for (NetworkVO vo : netlist) {
                                if ("wire".equals(vo.getType())) {
                                    mac = vo.getMac();
                                    ObsWebViewActivity.this.dev.mac = mac;
                                    ObsServerApi.getDevIdByMacForJson(userId, ObsWebViewActivity.this.dev.getDid(), mac, obsHandler);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case "com.welteren.gcd10000.RET_GET_NETWORK_INFO":
                    LogUtils.e("TAG", "RET_GET_NETCARD_INFO");
                    intent.getStringExtra("netcardType");
                    // The netcardType extra is read but not used; this step only asks the device
                    // for its network configuration, which returns as the netcfg broadcast.
                    DevicesManage.getInstance().getNetcfg(ObsWebViewActivity.this.dev.getDid());
                    break;
                default:
                    break;
            }
        }
    };
}
