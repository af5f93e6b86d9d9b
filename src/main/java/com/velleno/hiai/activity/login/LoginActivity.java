/*
 * Runs the app's sign-in screen: it resolves the country and server area, logs in with an account
 * and password or through a social-platform sign-in, and on success stores the session in the
 * default SharedPreferences and opens MainActivity. Every button goes through onClick, which
 * records the chosen action in `type` and checks the privacy box; if the box is unchecked,
 * PolicyDialog's agree button replays that action through loginOrRegisterByType. Account login
 * flows login → loginByAccount → OBS login → LoginCallback.onSuccess. Social login flows
 * umAuthListener → findByattr2Task → thirdLogin, or to ThirdEnrollActivity when the user is
 * unknown. The fields username, password, thirdLogin, countryBean and serviceArea are shared
 * across these steps, together with the global Api root and HttpConst.SN. The loading dialog and a
 * 10-second timeout on timeOutHandler bracket each network attempt.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velleno.hiai.Api;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.activity.DeviceAddTypeAPActivity;
import com.velleno.hiai.activity.RegisterChooseAreaActivity;
import com.velleno.hiai.activity.ThirdEnrollActivity;
import com.velleno.hiai.activity.WebActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.dialog.PolicyDialog;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyHttpClient;
import com.velleno.hiai.http.EasyLoginCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.MsgApi;
import com.velleno.hiai.http.ObsCallback;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.CommonUtil;
import com.velleno.hiai.utils.CommonUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.FileOperation;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;
import com.velleno.hiai.utils.server.ServerUtils;
import com.velleno.hiai.view.LoginSpinerPopWindow;
import com.velleno.hiai.view.URLSpanNoUnderline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used when the account-login success handler throws.
     */
    private static final String TAG = "LoginActivity";
    private static final int TIME_OUT = 100;

    /**
     * tvCode is the code-login link; showCHView shows it only for the country codes IN, IR and CN.
     */
    private TextView tvRegister, tvForget, tvCode;
    private RelativeLayout rl_area;
    private TextView tvArea;
    private EditText etPwd, etUser;
    private LinearLayout layoutEye;
    private ImageView ivEye;
    /**
     * Toggled by the eye button; true shows the password as plain text.
     */
    private boolean pwdVisiable = false;

    private TextView mRightBtn;
    /**
     * Action that regFilter subscribes `receiver` to; a broadcast must use this exact string to
     * reach it.
     */
    private final String REGISTER_ACTION = "RRGISTER_SUCCESS";

    private LinearLayout btnWeixin, btnAp, btnQQ, btnTwitter;
    /**
     * True while the current attempt came from a social sign-in. login() branches on it, and it is
     * saved as "thirdLogin" so the next launch's auto-login takes the same path.
     */
    private boolean thirdLogin = false;
    private ProgressDialog thirdRegisterPd;
    /**
     * Default SharedPreferences, assigned in onCreate before any of the country, auto-login or
     * callback code reads it.
     */
    private SharedPreferences session;
    /**
     * Loading dialog shown by showDialog/dismissDialog and during the local-device check for
     * notification launches.
     */
    private Dialog exitDialog;
    private LinearLayout ll_down_arrow;
    // 登录账号列表
    private List<String> loginList;
    /**
     * Created lazily on the first arrow tap, once the user field has a measured width.
     */
    private LoginSpinerPopWindow loginSpinerPopWindow;
    private ImageView downArroImageView;
    /**
     * Credentials of the current attempt, set by checkInput, login() or umAuthListener and read
     * later by findByattr2Task, thirdLogin, obsLogin and the success handlers.
     */
    private String password;
    private String username;
    /**
     * When the area popup closes, goRegister runs only if this holds "CHINA" or "OVERSEAS". The
     * popup handlers set those values only when it already equals REGISTER_SERVER.
     */
    private String registerServer;
    /**
     * Device id from the "notiDid" extra; when non-empty it is forwarded to MainActivity and
     * matched against the local device table.
     */
    private String notiDid;
    /**
     * One of the Api.SERVICE_* values; -1 read from preferences means no area has been saved yet.
     */
    private int serviceArea;
    private WebView webView;
    /**
     * Selected country; it drives the area label, the code-login link and the fallback country
     * code for the OBS login.
     */
    private CountryBean countryBean;
    /**
     * Request code shared by area selection, register and forget; onActivityResult reads the
     * returned country only for this code.
     */
    public static final int RESULT_SELECT_AREA = 161;
    private View llPrivacy;
    private CheckBox cbPrivacy;
    private TextView tvPrivacy;

    public static final String REGISTER_SERVER = "REGISTER_SERVER";

    /**
     * Action ids stored in `type` before the privacy check, so that agreeing in PolicyDialog can
     * resume the same action.
     */
    private static final int TYPE_LOGIN = 1;
    private static final int TYPE_LOGIN_CODE = 2;
    private static final int TYPE_LOGIN_WEIXIN = 3;
    private static final int TYPE_LOGIN_QQ = 4;
    private static final int TYPE_REGISTER = 5;
    private static final int TYPE_LOGIN_FORGET = 6;
    private static final int TYPE_LOGIN_AP = 7;
    private static final int TYPE_LOGIN_TWITTER = 8;
    private static final int TYPE_LOGIN_LOCAL = 9;
    private LinearLayout local_device;

    public static final String TAG_REGISTER = "TAG_REGISTER";
    public static final String TAG_FORGET = "TAG_FORGET";
    private boolean isFirstLogin = true;
    /**
     * Set in onPause; showDialog and dismissDialog do nothing while it is true, so no dialog is
     * touched on a paused screen.
     */
    private boolean isPause = false;
    private int type = TYPE_LOGIN;
    /**
     * Ensures onDestroy unregisters `receiver` only after regFilter has registered it.
     */
    private boolean isRegFilter = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets the loading dialog be shown and dismissed again.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a still-visible social sign-in spinner when the screen leaves the foreground.
        if (thirdPreDialog != null) {
            if (thirdPreDialog.isShowing()) {
                thirdPreDialog.dismiss();
            }
        }
        isPause = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Adds the colored status-bar strip to the decor view before the layout is inflated.
        setTitleColor();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);

        notiDid = getIntent().getStringExtra("notiDid");
        // Views must be bound before initPrivacy, showCHView and updateArea run below, because all
        // of them write to these views.
        findView();
        initSNByArea();
        initPrivacy();
        // The country resolution and auto-login below read this preference store.
        session = PreferenceManager.getDefaultSharedPreferences(this);
        LogUtils.e("login", "noti:" + notiDid);
        // Created once and reused by every later show and dismiss.
        if (exitDialog == null) {
            exitDialog = new Dialog(LoginActivity.this,
                    R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_login_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        //=========自动定位国家
        if (LanguageTypeUtils.initLanguageActivity(getApplicationContext()) == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE
                || LanguageTypeUtils.initLanguageActivity(getApplicationContext()) == LanguageTypeUtils.LanguageType.TRADITIONAL_CHINESE) {
            // countryBean is still null here, so showCHView only toggles the social buttons and
            // skips the register-link layout.
            showCHView(true);
        }

        // The country passed in the intent takes priority. Otherwise the saved area and country
        // are used; if no country is saved, the saved "countryCode" is tried, then the locale's
        // country (for example "DE"), and CountryUtils.getBestCountry picks the entry.
        CountryBean country = (CountryBean) getIntent().getParcelableExtra("Country");
        if (country != null) {
            countryBean = country;
            serviceArea = CountryUtils.getServerArea(country);
        } else {
            serviceArea = session.getInt("serviceArea", -1);
            countryBean = SharedPreferenceUtil.getCurCountry(this);
            if (countryBean == null) {
                String countryCodeDefault = session.getString("countryCode", LanguageTypeUtils.getLocale(mContext).getCountry());
                countryBean = CountryUtils.getBestCountry(mContext, countryCodeDefault);
            } else {
                // A stored country without an area code is replaced by the full entry found for
                // its country code, when one exists.
                if (TextUtils.isEmpty(countryBean.getAreaCode())
                        && CountryUtils.getCountryByCountryCode(mContext, countryBean.getCountryCode()) != null)
                    countryBean = CountryUtils.getCountryByCountryCode(mContext, countryBean.getCountryCode());
            }
            // With no saved area, the area is derived from the country. A saved area wins instead,
            // and checkCountryBean rewrites the country to fit it.
            if (serviceArea < 0) {
                serviceArea = CountryUtils.getServerArea(countryBean);
            } else {
                countryBean = checkCountryBean(serviceArea, countryBean);
            }
        }
        // The label and API root are set before the auto-login below sends its first request.
        updateArea(countryBean);
        Api.setRoot(serviceArea);

        // Refreshes the country list from the server in the background. Only on success with no
        // stored current country does it pick a new best country; the UI update runs on the main
        // thread, and the API root changes only if the derived area differs.
        CountryUtils.UpdateCountryListForServer(mContext, null, new CountryUtils.OnCountryCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    countryBean = SharedPreferenceUtil.getCurCountry(mContext);
                    if (countryBean == null) {
                        String countryCodeDefault = session.getString("countryCode", LanguageTypeUtils.getLocale(mContext).getCountry());
                        countryBean = CountryUtils.getBestCountry(mContext, countryCodeDefault);
                        int newServiceArea = CountryUtils.getServerArea(countryBean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateArea(countryBean);
                                if (newServiceArea != serviceArea) {
                                    serviceArea = newServiceArea;
                                    Api.setRoot(serviceArea);
                                }
                            }
                        });

                    }
                }
            }
        });
        //============end


        if (thirdPreDialog == null) {
            // Spinner shown while the social SDK authorizes; umAuthListener's callbacks and
            // onPause dismiss it.
            thirdPreDialog = new Dialog(LoginActivity.this,
                    R.style.CommonDialogStyle);
            thirdPreDialog.setContentView(R.layout.dialog_layout);
            thirdPreDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            thirdPreDialog.setCancelable(true);
        }
        // Account history saved by loginByAccount, oldest first and capped at 10 entries.
        loginList = SharedPreferenceUtil.loadLoginArray(getApplicationContext());
        // The dropdown opens only when there is at least one saved account.
        ll_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 显示PopWindow窗口
                if (null != loginList && loginList.size() > 0) {
                    if (loginSpinerPopWindow == null) {
                        initPopupWindow();
                    }
                    loginSpinerPopWindow.showAsDropDown(etUser);
                    downArroImageView.setBackgroundResource(R.drawable.arraw_up);
                }
            }
        });
        // For account logins the saved values go into the fields, because login() reads them from
        // there. For social logins they go straight into username/password, because login() then
        // calls findByattr2Task, which uses those fields.
        thirdLogin = session.getBoolean("thirdLogin", false);
        if (session.getBoolean("autoLogin", false)) {
            if (!thirdLogin) {
                etUser.setText(session.getString("username", ""));
                etPwd.setText(session.getString("password", ""));
            } else {
                username = session.getString("username", "");
                password = session.getString("password", "");
            }
        }

        if (session.getBoolean("autoLogin", false)) {
            // Saved credentials start a login at once; callback.onStart shows the loading dialog
            // and arms the 10-second timeout.
            login();
        }
        // A notification launch outside a social session checks the local device table on a worker
        // thread while the loading dialog is shown.
        if (notiDid != null && notiDid.length() > 0 && !thirdLogin) {
            exitDialog.show();
            new MyCheckLocalThread().start();
        }
        String dps_token = session.getString("DPS_TOKEN", "");
        boolean fcmEnable = session.getBoolean("FCM_ENABLE", false);
        // A non-empty saved DPS token restarts the DPS service.
        if (dps_token.length() > 0) {
            startDPSAndDeamonService();
        }
        // While FCM_ENABLE is false (the default), Play services availability is checked again and
        // the result is saved.
        if (!fcmEnable) {
            checkGoogleServiceEnable();
        }
    }

    /**
     * Mutates and returns the same bean so the country fits the server area. For the China area, a
     * non-China bean is overwritten with the China entry. For the YL and WORLD areas, the bean
     * becomes a generic "Other" entry with an empty area code, so updateArea shows the name alone.
     * Any other area returns the bean unchanged.
     */
    public static CountryBean checkCountryBean(int netArea, CountryBean c) {
        if (netArea == Api.SERVICE_CHINA) {
            if (!CountryUtils.isChina(c)) {
                c.setCountryName("中国");
                c.setAreaCode("86");
                c.setArea(1);
                c.setPhoneRegular("^861[3456789]\\d{9}$");
                c.setSms(true);
                c.setId(49);
                c.setCountryCode("CN");
            }
        } else if (netArea == Api.SERVICE_YL) {
            c.setCountryName("Other");
            c.setAreaCode("");
            c.setArea(1);
            c.setPhoneRegular("");
            c.setSms(false);
            c.setId(-1);
            c.setCountryCode("IR");
        } else if (netArea == Api.SERVICE_WORLD) {
            c.setCountryName("Other");
            c.setAreaCode("");
            c.setArea(4);
            c.setPhoneRegular("");
            c.setSms(false);
            c.setId(-1);
            c.setCountryCode("");
        }
        return c;
    }

    @Override
    protected void onRestart() {
        // The server can be changed on another screen, so the label is refreshed on return.
        super.onRestart();
        refreshServerArea();
    }

    private void refreshServerArea() {
        // The label follows ServerUtils' stored area, not the `serviceArea` field.
        if (ServerUtils.getServerArea(mContext) != Api.SERVICE_CHINA) {
            mRightBtn.setText(R.string.server_international);
        } else {
            mRightBtn.setText(R.string.server_internal);
        }
    }

    private void initSNByArea() {
        Log.e("Huary", "is?");
        // HttpConst.SN is static, so switching to SN_IN affects every later request that sends
        // "sn".
        if (LanguageTypeUtils.isIn(mContext)) {
            Log.e("Huary", "isIn");
            HttpConst.SN = HttpConst.SN_IN;
        }
    }

    /**
     * Builds the "read and accept" sentence with two clickable spans; the format string takes the
     * privacy text first and the agreement text second.
     */
    private void initPrivacy() {
        llPrivacy = findViewById(R.id.read_privacy_layout);
        cbPrivacy = findViewById(R.id.read_privacy_check_box);
        tvPrivacy = findViewById(R.id.read_privacy);

        String agreementStr = getString(R.string.user_agreement);
        String privacyStr = getString(R.string.privacy);
        String content = String.format(mContext.getString(R.string.read_and_accept_privacy),privacyStr,agreementStr);
        String language = LanguageTypeUtils.getLanguage(mContext);
        String agreementUrl = CommonUtils.getAgreementUrl(language);
        String privacyUrl = CommonUtils.getPrivacyUrl(language);

        // indexOf finds the first occurrence. If a localized string is missing from the content,
        // the index is -1, setSpan throws, and the catch below falls back to plain text.
        int agreementIndex = content.indexOf(agreementStr);
        int agreementEnterpriseEndIndex = agreementIndex + agreementStr.length();

        int privacyIndex = content.indexOf(privacyStr);
        int privacyEnterpriseEndIndex = privacyIndex + privacyStr.length();

        // Each link opens WebActivity with its URL, title and span type.
        URLSpanNoUnderline.OnLinkClickListener l = new URLSpanNoUnderline.OnLinkClickListener() {
            @Override
            public void onLinkClick(int format, String url, String title) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("type", format);
                startActivity(intent);
            }
        };
        try {
            SpannableString spannableString = new SpannableString(content);
            //用户协议
            URLSpanNoUnderline privacyUrlSpan = new URLSpanNoUnderline(agreementUrl, agreementStr, URLSpanNoUnderline.TYPE_TERMS_SERVICE, l);
            spannableString.setSpan(privacyUrlSpan, agreementIndex, agreementEnterpriseEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //隐私协议
            URLSpanNoUnderline serviceUrlSpan = new URLSpanNoUnderline(privacyUrl, privacyStr, URLSpanNoUnderline.PRIVACY_SERVICE, l);
            spannableString.setSpan(serviceUrlSpan, privacyIndex, privacyEnterpriseEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvPrivacy.setText(spannableString);
            // LinkMovementMethod is needed for taps on the spans to reach their click handlers.
            tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            tvPrivacy.setText(content);
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the box is ticked. Otherwise it shows PolicyDialog and returns false, so
     * the caller stops and the dialog's agree button resumes the action.
     */
    private boolean checkPrivacy() {
        if (cbPrivacy.isChecked()) {
            return true;
        } else {
            showPolicyDialog();
            return false;
        }
    }

    /**
     * Agree ticks the box and replays the action stored in `type`; disagree only closes the
     * dialog.
     */
    private void showPolicyDialog() {
        PolicyDialog dialog = new PolicyDialog(mContext, R.style.common_dialog);
        dialog.show();
        dialog.setListener(new PolicyDialog.OnPolicyListener() {
            @Override
            public void onAgree() {
                cbPrivacy.setChecked(true);
                dialog.dismiss();
                loginOrRegisterByType();
            }

            @Override
            public void onNotAgree() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Replays the action recorded in onClick. TYPE_LOGIN clears thirdLogin so login() reads the
     * typed fields; TYPE_LOGIN_FORGET registers the receiver before opening the forget flow.
     */
    private void loginOrRegisterByType() {
        switch (type) {
            case TYPE_LOGIN:
                thirdLogin = false;
                login();
                break;
            case TYPE_LOGIN_CODE:
                toCodeLogin();
                break;
            case TYPE_LOGIN_WEIXIN:
                loginByWeiXin();
                break;
            case TYPE_LOGIN_QQ:
                loginByQQ();
                break;
            case TYPE_REGISTER:
                toRegisterPage();
                break;
            case TYPE_LOGIN_FORGET:
                regFilter();
                toForgetPage();
                break;
            case TYPE_LOGIN_AP:
                loginByLocalAP();
                break;
            case TYPE_LOGIN_TWITTER:
                loginByTwitter();
                break;
            case TYPE_LOGIN_LOCAL:
                loginLocal();
                break;
        }
    }

    /**
     * `show` toggles the QQ and WeChat buttons, and Twitter is hidden in both branches. When a
     * country is set, the codes IN, IR and CN show the code-login link and move the register link
     * to the left with a 40dp margin; other countries hide it and center the register link.
     */
    private void showCHView(boolean show) {
        if (show) {
            btnQQ.setVisibility(View.VISIBLE);
            btnWeixin.setVisibility(View.VISIBLE);
            btnTwitter.setVisibility(View.GONE);
        } else {
            btnQQ.setVisibility(View.GONE);
            btnWeixin.setVisibility(View.GONE);
            btnTwitter.setVisibility(View.GONE);
        }
        if (countryBean != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRegister.getLayoutParams();
            if (countryBean.getCountryCode().equalsIgnoreCase("IN") || countryBean.getCountryCode().equalsIgnoreCase("IR") || countryBean.getCountryCode().equalsIgnoreCase("CN")) {
                tvCode.setVisibility(View.VISIBLE);
                params.leftMargin = ScreenUtils.dip2px(mContext, 40);
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                tvCode.setVisibility(View.GONE);
                params.leftMargin = 0;
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            tvRegister.setLayoutParams(params);

        }

    }

    /**
     * 获取指定网站的内容，如果内容包含“The server is maintaining”，则使用Webview加载该网页
     *
     * @param uri
     */
    private void getStringFromUrl(final String uri) {
        // Blocking network read, so callers run it on a new thread; try-with-resources closes the
        // stream, reader and buffer on every exit.
        try (InputStream istr = new URL(uri).openStream();
             InputStreamReader reader = new InputStreamReader(istr, "utf-8");
             BufferedReader buff = new BufferedReader(reader)) {
            // Lines are joined without separators, so the checks below see one continuous string.
            String s = buff.readLine();
            StringBuilder b = new StringBuilder();
            while (s != null) {
                b.append(s);
                s = buff.readLine();
            }
            if (b.toString().length() <= 0) {
                return;
            }
            if (b.toString().contains("/*")) {
                return;
            }
            if (!b.toString().contains("The server is maintaining")) {
                return;
            }
            // Views may be touched only on the UI thread, so the page is shown and loaded from
            // there.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(uri);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and routes every button to onClick. initWeb configures the WebView before
     * its client is set.
     */
    private void findView() {
        rl_area = findViewById(R.id.rl_area);
        tvArea = findViewById(R.id.tv_area);
        etUser = findViewById(R.id.login_user);
        etPwd = findViewById(R.id.login_pwd);
        tvLogin = findViewById(R.id.login_login);
        tvRegister = findViewById(R.id.login_register);
        tvForget = findViewById(R.id.login_forget);
        tvCode = findViewById(R.id.login_code);
        layoutEye = findViewById(R.id.login_pwd_eye);
        ivEye = findViewById(R.id.login_iv_eye);
        btnAp = findViewById(R.id.login_local);
        mRightBtn = findViewById(R.id.iv_right_back);
        btnWeixin = findViewById(R.id.login_btn_weixin);
        btnQQ = findViewById(R.id.login_btn_qq);
        btnTwitter = findViewById(R.id.login_btn_twitter);

        ll_down_arrow = findViewById(R.id.ll_down_arrow);
        downArroImageView = findViewById(R.id.down_arrow);
        local_device = findViewById(R.id.btn_local_device);
        webView = findViewById(R.id.login_web);
        initWeb();
        // 点击网页里面的链接，还是在当前的webview里面跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        local_device.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);

        tvCode.setOnClickListener(this);
        layoutEye.setOnClickListener(this);
        btnAp.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        rl_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers every button handled here, including the eye toggle.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // The selected country comes back in onActivityResult under RESULT_SELECT_AREA.
            case R.id.rl_area:
                Intent areaIntent = new Intent(LoginActivity.this, SelectAreaActivity.class);
                areaIntent.putExtra("selectArea", true);
                startActivityForResult(areaIntent, RESULT_SELECT_AREA);
                break;
            case R.id.btn_local_device:
                // Each action stores its type before checkPrivacy, so PolicyDialog can resume it.
                type = TYPE_LOGIN_LOCAL;
                if (!checkPrivacy()) {
                    return;
                }
                loginLocal();
                break;
            case R.id.login_btn_qq:
                type = TYPE_LOGIN_QQ;
                if (!checkPrivacy()) {
                    return;
                }
                loginByQQ();
                break;
            case R.id.login_btn_twitter:
                type = TYPE_LOGIN_TWITTER;
                if (!checkPrivacy()) {
                    return;
                }
                loginByTwitter();
                break;
            case R.id.login_local:
                type = TYPE_LOGIN_AP;
                if (!checkPrivacy()) {
                    return;
                }
                loginByLocalAP();
                break;
            case R.id.login_btn_weixin:
                type = TYPE_LOGIN_WEIXIN;
                if (!checkPrivacy()) {
                    return;
                }
                loginByWeiXin();
                break;
            case R.id.login_login:
                type = TYPE_LOGIN;
                // The input is checked first, so an empty field only shows a toast and never opens
                // the policy dialog.
                if (checkInput() && checkPrivacy()) {
                    thirdLogin = false;
                    login();
                }
                break;
            case R.id.iv_right_back:
                // Cleared so that closing this popup does not start registration.
                registerServer = null;
                showChooseArea();
                break;
            case R.id.login_register:
                type = TYPE_REGISTER;
                if (!checkPrivacy()) {
                    return;
                }
                toRegisterPage();
                break;
            case R.id.login_code:
                type = TYPE_LOGIN_CODE;
                if (!checkPrivacy()) {
                    return;
                }
                toCodeLogin();
                break;
            case R.id.login_forget:
                type = TYPE_LOGIN_FORGET;
                if (!checkPrivacy()) {
                    return;
                }
                regFilter();
                toForgetPage();
                break;
            case R.id.login_pwd_eye:
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                pwdVisiable = !pwdVisiable;
                ivEye.setSelected(pwdVisiable);
                if (pwdVisiable) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd.setSelection(etPwd.getText().length());
                break;
        }
    }

    /**
     * Marks the session as "local" and opens the AP device-add screen with the same extra.
     */
    private void loginByLocalAP() {
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        SharedPreferences.Editor e = session.edit();
        e.putString("cloud_local", "local");
        e.apply();
        Intent intent = new Intent(LoginActivity.this, DeviceAddTypeAPActivity.class);
        intent.putExtra("cloud_local", "local");
        startActivity(intent);
    }

    /**
     * Shows the spinner, asks the SDK to authorize before fetching user info, and sends the result
     * to umAuthListener. Twitter and QQ follow the same steps for their platforms.
     */
    private void loginByWeiXin() {
        // 友盟分享
        thirdPreDialog.show();
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(this,
                com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    private void loginByTwitter() {
        thirdPreDialog.show();
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(this,
                com.umeng.socialize.bean.SHARE_MEDIA.TWITTER, umAuthListener);
    }

    /**
     * 点击qq跳转qq登录界面
     */
    private void loginByQQ() {
        thirdPreDialog.show();
        // QQ additionally sets Tencent's permission flag before the SDK call.
        Tencent.setIsPermissionGranted(true);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(this,
                com.umeng.socialize.bean.SHARE_MEDIA.QQ, umAuthListener);
    }

    private void toCodeLogin() {
        // Code login gets the currently selected country.
        Intent intent = new Intent(this, CodeLoginActivity.class);
        intent.putExtra("countryBean", countryBean);
        startActivity(intent);
    }

    private void toRegisterPage() {
        // Registration starts from the area picker, and the chosen country returns through
        // onActivityResult.
        startActivityForResult(new Intent(mContext,SelectAreaActivity.class),RESULT_SELECT_AREA);
    }

    private void toForgetPage() {
        Intent intent = new Intent(this,SelectAreaActivity.class);
        // The forget flow uses the same picker and request code, with the "forget" extra set.
        intent.putExtra("forget",true);
        startActivityForResult(intent,RESULT_SELECT_AREA);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals(REGISTER_ACTION);
        }
    };

    /**
     * Sets the flag before registering so onDestroy knows to unregister.
     */
    public void regFilter() {
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(REGISTER_ACTION);
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
            // Unregisters only what regFilter registered, and clears the flag first.
            unregisterReceiver(receiver);
        }
    }

    /**
     * commit writes synchronously, so MainActivity reads "localLogin" and thirdLogin=false; finish
     * removes the login screen from the back stack.
     */
    private void loginLocal() {
        SharedPreferences.Editor e = session.edit();
        e.putString("cloud_local", "localLogin");
        e.putBoolean("thirdLogin", false);
        e.commit();
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    /**
     * The layout is set directly in onCreate, so these BaseActivity hooks are left empty.
     */
    @Override
    public void setUpView() {
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
    }

    @Override
    public void setUpListeners() {

    }

    /**
     * callback.onStart shows the loading dialog and the 10-second timeout. A social session reuses
     * the stored username; otherwise the fields are read, with the user name trimmed and the
     * password kept as typed.
     */
    private void login() {
        if (callback != null) callback.onStart();
        if (thirdLogin) {
            this.findByattr2Task();
            return;
        }
        username = etUser.getText().toString().trim();
        password = etPwd.getText().toString();
        loginByAccount(username, password);
    }

    /**
     * 显示加载框
     */
    private void showDialog() {
        // Posted to the UI thread because network callbacks and MyCheckLocalThread call it;
        // skipped while the screen is paused.
        runOnUiThread(() -> {
            if (isPause) return;
            if (exitDialog != null && !exitDialog.isShowing()) {
                exitDialog.show();
            }
        });
    }

    /**
     * 隐藏加载框
     */
    private void dismissDialog() {
        // Same threading and pause rule as showDialog.
        runOnUiThread(() -> {
            if (isPause) return;
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * Posts the verify request. "mid" falls back to WELTEREN_MID when nothing is saved, and
     * "source" is 1 as in findByattr2Task.
     */
    private void loginByAccount(final String username, final String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", username);
        params.put("pwd", password);
        params.put("sn", HttpConst.SN);
        params.put("mid", SharedPreferenceUtil.getString(mContext, "mid", HttpConst.WELTEREN_MID));
        params.put("source", 1);
        params.put("clientVersion", CommonUtil.getVersionName(mContext));
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.LOGIN_VERIFY), params, new EasyLoginCallback(null) {
            @Override
            public void onSuccess(Response response, String result) {
                String country = "";
                try {
                    if (result == null) {
                        // A null result means no usable response, so only a network toast is
                        // shown.
                        ToastUtil.showToast(mContext, mContext.getString(R.string.check_network));
                        return;
                    }
                    // The token is saved before the data check, whatever the payload holds.
                    UserUtil.saveToken(mContext, result);
                    String data = LoginDataUtils.getData(result);
                    // A data string that is null or at most one character long is treated as
                    // empty, and processing stops.
                    if (data == null || data.length() <= 1) {
                        return;
                    }

                    // These keys feed the next launch's auto-login in onCreate.
                    SharedPreferences.Editor se = session.edit();
                    se.putString("username", username);
                    se.putString("password", password);
                    se.putString("cloud_local", "cloud");
                    se.putBoolean("autoLogin", true);
                    se.putBoolean("thirdLogin", thirdLogin);
                    // A social login marks the username key as true. An account login adds to the
                    // history only if the name was never a social account and is not listed yet;
                    // at 10 entries the oldest (index 0) is dropped first, so adding one more
                    // keeps the list at 10.
                    if (thirdLogin) {
                        se.putBoolean(username, true);
                    } else {
                        // This local shadows the field and reads the per-user social marker.
                        boolean thirdLogin = session.getBoolean(username, false);
                        se.putBoolean("isCodeLogin", false);
                        if (!thirdLogin) {
                            if (!loginList.contains(username)) {
                                if (loginList.size() >= 10) {
                                    loginList.remove(0);
                                }
                                loginList.add(username);
                                SharedPreferenceUtil.saveLoginArray(getApplicationContext(), loginList);
                            }
                        }
                    }

                    JSONObject json = new JSONObject(data);
                    // A missing userId is stored as -1 under "<username>_userId".
                    long userId = json.optLong("userId", -1);
                    se.putLong(username + "_userId", userId);

                    String account = json.optString("account");
                    try {
                        country = json.optString("country", "");
                        // A server country unknown to the local list makes OBS use the selected
                        // country's code; the raw value is saved either way.
                        if (CountryUtils.getCountryByCountryCode(mContext, country) == null) {
                            ObsServerApi.setCountry(mContext, countryBean.getCountryCode());
                        }
                        se.putString(username + "_country", country);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Committed synchronously so the OBS and main steps see the saved values.
                    se.commit();
                    // On the YL server the response header token goes to EasyHttpClient and the
                    // OBS device URL is fetched. Elsewhere obsLogin runs with the server country,
                    // or with the selected country's code when the value is empty or the literal
                    // "null".
                    if (Api.isServerYL()) {
                        String token = response.header("token");
                        EasyHttpClient.EALoginToken(token);
                        ObsServerApi.getObsEurDeviceURL(mContext, null);
                    } else {
                        obsLogin(TextUtils.isEmpty(country) || "null".equals(country) ? countryBean.getCountryCode() : country, account, false);
                    }
                    // Reached only if nothing above threw; this opens MainActivity.
                    if (callback != null) callback.onSuccess();
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }

            @Override
            public boolean onFail(int errorCode, String msg) {
                // LoginCallback.onFailed closes the dialog and timeout. It reports the error as
                // handled only for code -1; other codes go to the base callback.
                if (callback != null && callback.onFailed(errorCode, msg)) {
                    return true;
                }
                return super.onFail(errorCode, msg);
            }
        });
    }

    /**
     * Fetches the OBS config for the country, then runs the social or account OBS login and the
     * message login. The account OBS login reads the `password` field when the callback fires, not
     * a value captured at call time.
     */
    private void obsLogin(String country, String account, boolean isThirdLogin) {
        ObsServerApi.getConfig2(mContext, country, new ObsCallback() {
            @Override
            public void obsGetUrlSuccess() {
                super.obsGetUrlSuccess();
                if (isThirdLogin) {
                    ObsServerApi.obsThirdLogin(HttpConst.SN, username, account);
                } else {
                    ObsServerApi.obsLogin(HttpConst.SN, account, password);
                }
                MsgApi.login(mContext);
            }

            @Override
            public void obsLoginSuccess() {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 账号密码校验
     *
     * @return
     */
    private boolean checkInput() {
        // Also stores the values in the fields; the user name is trimmed and the password is kept
        // as typed.
        username = etUser.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(this, getString(R.string.login_name));
            return false;
        }
        password = etPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getString(R.string.login_password));
            return false;
        }
        return true;
    }

    /**
     * Only args[0] is used, so at least one argument is required.
     */
    private void start2Activity(Class cls, String... args) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("TAG", args[0]);
        startActivity(intent);
    }

    /**
     * The current area popup; initPopView's handlers dismiss it.
     */
    private PopupWindow window;

    /**
     * 显示选择地区popWindow
     */
    private void showChooseArea() {
        // 一个自定义的布局，作为显示的内容
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the PopupWindow below supplies the size.
        View popView = layoutInflater.inflate(R.layout.popwindow_choose_area, null);
        // 初始化PopView
        initPopView(popView);
        //设置宽度
        window = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置动画
        window.setAnimationStyle(R.style.choose_area_anim_style);
        //设置弹入模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //弹出输入法不影响其他view的布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置使其可以响应触屏事件
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(Color.WHITE);
        //设置弹出框的背景
        window.setBackgroundDrawable(cd);
        // 显示PopupWindow
        window.showAtLocation(etUser, Gravity.BOTTOM, 0, 0);
        //当弹出Popupwindow时，背景变半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the screen while the popup is open; the dismiss listener restores alpha to 1.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //设置Popupwindow关闭监听，当Popupwindow关闭，背景恢复1f
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

                // Registration starts only when an area handler turned the REGISTER_SERVER marker
                // into a concrete server.
                if (registerServer != null && ("CHINA".equals(registerServer) || "OVERSEAS".equals(registerServer))) {
                    goRegister();
                }
            }
        });
    }

    /**
     * 根据onClick点击事件，进行相应操作
     *
     * @param popView
     */
    private void initPopView(View popView) {
        // chinaArea
        popView.findViewById(R.id.china_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the marker so the dismiss listener calls goRegister. The area is saved
                // and applied before dismiss, because goRegister reads it back from preferences.
                if (registerServer != null && registerServer.equals(REGISTER_SERVER)) {
                    registerServer = "CHINA";
                }
                mRightBtn.setText(R.string.server_internal);
                session.edit().putInt("serviceArea", Api.SERVICE_CHINA).commit();
                serviceArea = Api.SERVICE_CHINA;
                showCHView(true);
                Api.setRoot(Api.SERVICE_CHINA);
                window.dismiss();
                /** 网站是否维护 */
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getStringFromUrl(ServerUtils.getStr() + "maintance.cloud-service.example/server_maintance_info.html");
                    }
                }).start();
            }
        });
        // worldArea
        popView.findViewById(R.id.world_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the China handler for the international server; the social buttons
                // are hidden.
                if (registerServer != null && registerServer.equals(REGISTER_SERVER)) {
                    registerServer = "OVERSEAS";
                }
                mRightBtn.setText(R.string.server_international);
                session.edit().putInt("serviceArea", Api.SERVICE_WORLD).commit();
                serviceArea = Api.SERVICE_WORLD;
                showCHView(false);
                Api.setRoot(Api.SERVICE_WORLD);
                window.dismiss();
                /** 网站是否维护 */
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getStringFromUrl(ServerUtils.getStr() + "maintance.cloud-service.example/foreign_server_maintance_info.html");
                    }
                }).start();
            }
        });
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("dev_", "auth start.......");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only the keys are logged, never the values.
            thirdPreDialog.dismiss();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // 只记录键名，避免令牌等敏感值写入日志
                LogUtils.e("umAuthListener", "key= " + entry.getKey());
            }
            // unionid is preferred over uid. The username is the id plus "@qq.com" for every
            // platform, and the password is the first 16 characters; for example the 20-character
            // id "ABCDEFGHIJKLMNOPQRST" gives the password "ABCDEFGHIJKLMNOP".
            String uid = map.get("uid");
            String unionid = map.get("unionid");
            String userName = map.get("name");
            session.edit().putString("thirdName", userName).commit();
            String token = map.get("accessToken");
            String icon = map.get("iconurl");
            // A non-empty avatar URL is downloaded on its own thread.
            if (icon != null && icon.length() > 0)
                new ThirdLoginIconThread(icon).start();
            if (unionid != null && unionid.length() > 0) {
                username = unionid + "@qq.com";
                if (unionid.length() > 16)
                    password = unionid.substring(0, 16);
                else
                    password = unionid;
            } else {
                username = uid + "@qq.com";
                if (uid.length() > 16)
                    password = uid.substring(0, 16);
                else
                    password = uid;
            }
            // Makes the saving code and the next auto-login follow the social path.
            thirdLogin = true;

            if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                showDialog();
                // Removing the old runnable first leaves at most one pending timeout.
                timeOutHandler.removeCallbacks(timeOutRunnable);
                timeOutHandler.postDelayed(timeOutRunnable, 10000);
            }
            // Calls findByattr2Task directly rather than login(), so callback.onStart is not used;
            // the dialog and timeout were started just above.
            findByattr2Task();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel close the spinner and nothing else.
            thirdPreDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            thirdPreDialog.dismiss();
        }
    };

    /**
     * Downloads the avatar to "user_icon.jpg" when the server answers HTTP 200, with a 5 s connect
     * and 1 s read timeout; exceptions are logged and ignored.
     */
    private class ThirdLoginIconThread extends Thread {
        private String uri;

        public ThirdLoginIconThread(String uri) {
            this.uri = uri;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(uri);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(1000);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    FileOperation.saveInputStream(LoginActivity.this, is, "user_icon.jpg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up the social user by attr2=username. A found user continues to thirdLogin; error 2102
     * sends the user to enrollment through the callback; other failures return false.
     */
    private void findByattr2Task() {
        Map<String, Object> params = new HashMap<>();
        params.put("attr2", username);
        params.put("source", 1);
        params.put("clientVersion", CommonUtil.getVersionName(mContext));
        EasyHttp.getInstance().get(mContext, HttpConst.getUrl(HttpConst.Account.GET_THIRD_PARTY_USER), params, new EasyCallBack() {
            @Override
            public void onSuccess(String s) {
                thirdLogin();
            }

            @Override
            public boolean onFail(int errorCode, String msg) {
                if (errorCode == 2102 && callback != null) {
                    return callback.onThirdLoginFailed(username, password);
                }
                return false;
            }
        });
    }

    /**
     * Posts sn and attr2 and saves the returned token. Unlike the account path, OBS login runs on
     * every server here, with isThirdLogin set to true.
     */
    private void thirdLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("attr2", username);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Account.USER_LOGIN_THIRD), params, new EasyLoginCallback(null) {
            @Override
            public void onSuccess(Response response, String result) {
                String country = "";
                UserUtil.saveToken(mContext, result);
                String data = LoginDataUtils.getData(result);
                if (data == null) {
                    return;
                }
                SharedPreferences.Editor se = session.edit();
                se.putString("username", username);
                se.putString("password", password);
                se.putString("cloud_local", "cloud");
                se.putBoolean("autoLogin", true);
                se.putBoolean("thirdLogin", thirdLogin);
                // The saved preference keeps true, but the field is reset so the next manual
                // attempt takes the account path.
                thirdLogin = false;
                se.putBoolean(username, true);
                try {
                    JSONObject json = new JSONObject(data);
                    // getString throws when "account" is missing. The catch below then skips the
                    // commit, the OBS login and navigation.
                    String account = json.getString("account");
                    se.putString("account", account);

                    long userId = json.optLong("userId", -1);
                    // A userId is saved only when it is positive.
                    if (userId > 0) {
                        se.putLong(username + "_userId", userId);
                    }
                    try {
                        country = json.optString("country", "");
                        if (CountryUtils.getCountryByCountryCode(mContext, country) == null) {
                            ObsServerApi.setCountry(mContext, countryBean.getCountryCode());
                        }
                        se.putString(username + "_country", country);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    se.commit();
                    if (Api.isServerYL()) {
                        String token = response.header("token");
                        EasyHttpClient.EALoginToken(token);
                    }
                    obsLogin(TextUtils.isEmpty(country) || "null".equals(country) ? countryBean.getCountryCode() : country, account, true);
                    if (callback != null) callback.onSuccess();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public boolean onFail(int errorCode, String msg) {
                return super.onFail(errorCode, msg);
            }
        });
    }

    private Dialog thirdPreDialog;
    private TextView tvLogin;
    /**
     * Central hooks for each attempt: start shows the dialog and timeout, and success, enroll and
     * failure each close them.
     */
    private LoginCallback callback = new LoginCallback() {
        @Override
        public void onStart() {
            showDialog();
            // After 10 seconds without a result, timeOutRunnable closes the dialog and shows a
            // network toast.
            timeOutHandler.postDelayed(timeOutRunnable, 10000);
        }

        @Override
        public void onSuccess() {
            // Forwards notiDid when present, then persists the current country and Api.ServiceArea
            // so the next launch starts with them.
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            if (notiDid != null && notiDid.length() > 0)
                intent.putExtra("notiDid", notiDid);
            startActivity(intent);
            finish();
            dismissDialog();
            // Passing null clears every pending runnable and message on this handler, including
            // the timeout.
            timeOutHandler.removeCallbacksAndMessages(null);
            timeOutHandler.removeCallbacksAndMessages(null);
            SharedPreferenceUtil.updateCurCountry(mContext, countryBean);
            session.edit().putInt("serviceArea",Api.ServiceArea).apply();
        }

        @Override
        public boolean onThirdLoginFailed(String username, String password) {
            dismissDialog();
            timeOutHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(LoginActivity.this, ThirdEnrollActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("password", password);
            intent.putExtra("CountryBean", countryBean);
            startActivity(intent);
            return true;
        }

        @Override
        public boolean onFailed(int errorCode, String msg) {
            dismissDialog();
            timeOutHandler.removeCallbacksAndMessages(null);
            if (errorCode == -1) {
                ToastUtil.showToast(LoginActivity.this, getString(R.string.check_network));
                return true;
            }
            return false;
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so the timeout runnable runs
     * there even when posted from a worker.
     */
    private Handler timeOutHandler = new Handler();
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            ToastUtil.showToast(LoginActivity.this, getString(R.string.check_network));
        }
    };

    /**
     * The boolean methods return true when they handled the failure themselves.
     */
    public interface LoginCallback {
        void onStart();

        void onSuccess();

        boolean onThirdLoginFailed(String username, String password);

        boolean onFailed(int errorCode, String msg);
    }

    private void updateArea(CountryBean bean) {
        // With an area code the label reads name plus code, for example "中国(+86)" for the China
        // entry set in checkCountryBean; without one it shows the name alone.
        if (!TextUtils.isEmpty(bean.getAreaCode())) {
            tvArea.setText(bean.getCountryName() + "(+" + bean.getAreaCode() + ")");
        } else {
            tvArea.setText(bean.getCountryName());
        }
        if (CountryUtils.isChina(bean)) {
            showCHView(true);
        } else {
            showCHView(false);
        }
    }

    private final void setTitleColor() {
        // Makes the status bar translucent, then places a theme-colored view of the status-bar
        // height at the top of the decor view to fill the area behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorViewGroup = (ViewGroup) getWindow().getDecorView();
        View statusBarView = new View(getWindow().getContext());
        int statusBarHeight = getStatusBarHeight(getWindow().getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));

        decorViewGroup.addView(statusBarView);
    }

    private void initPopupWindow() {
        // The width is copied from the user field, which has been laid out by the time the arrow
        // is tapped.
        loginSpinerPopWindow = new LoginSpinerPopWindow(LoginActivity.this, loginList, itemClickListene);
        loginSpinerPopWindow.setOnDismissListener(dismissListener);
        loginSpinerPopWindow.setWidth(etUser.getWidth());
    }

    /**
     * Picking a saved account fills the user field and clears the password.
     */
    private AdapterView.OnItemClickListener itemClickListene = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            loginSpinerPopWindow.dismiss();
            etUser.setText(loginList.get(position));
            etPwd.setText("");
        }
    };

    /**
     * Restores the down arrow when the dropdown closes.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            downArroImageView.setBackgroundResource(R.drawable.arraw_down);
        }
    };

    /**
     * Reads the saved area, defaulting to China for Simplified Chinese and to world otherwise.
     * China opens email/phone registration with TAG_REGISTER, world opens the area chooser, and
     * any other area does nothing.
     */
    private void goRegister() {
        if (LanguageTypeUtils.initLanguageActivity(getApplicationContext()) == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) {
            serviceArea = session.getInt("serviceArea", Api.SERVICE_CHINA);
        } else {
            serviceArea = session.getInt("serviceArea", Api.SERVICE_WORLD);
        }
        if (serviceArea == Api.SERVICE_CHINA) {
            String[] args = new String[]{TAG_REGISTER};
            start2Activity(RegiseterEmailOrPhoneActivity.class, args);
        } else if (serviceArea == Api.SERVICE_WORLD) {
            startActivity(new Intent(this, RegisterChooseAreaActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification intent on the running screen skips login, switches to local mode and
        // opens the device in MainActivity.
        notiDid = intent.getStringExtra("notiDid");
        if (notiDid != null && notiDid.length() > 0) {
            session = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor se = session.edit();
            se.putString("cloud_local", "localLogin");
            se.commit();
            Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
            mainIntent.putExtra("notiDid", notiDid);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Runs on a worker thread. A device found locally opens MainActivity in local mode with
     * auto-login turned off. When no device is found and auto-login is on, the login already
     * started in onCreate continues, with the loading dialog and a fresh timeout; with auto-login
     * off, MainActivity opens in local mode.
     */
    private class MyCheckLocalThread extends Thread {
        @Override
        public void run() {
            boolean isHave = initCameraList();
            exitDialog.dismiss();
            if (isHave) {
                SharedPreferences.Editor se = session.edit();
                se.putString("cloud_local", "localLogin");
                se.putBoolean("autoLogin", false);
                se.commit();
                Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                mainIntent.putExtra("notiDid", notiDid);
                startActivity(mainIntent);
                finish();
            } else {
                if (session.getBoolean("autoLogin", false)) {
                    showDialog();
                    timeOutHandler.removeCallbacks(timeOutRunnable);
                    timeOutHandler.postDelayed(timeOutRunnable, 10000);
                } else {// 若无自动登录
                    SharedPreferences.Editor se = session.edit();
                    se.putString("cloud_local", "localLogin");
                    se.commit();
                    Intent mainIntent = new Intent(LoginActivity.this,
                            MainActivity.class);
                    mainIntent.putExtra("notiDid", notiDid);
                    startActivity(mainIntent);
                    finish();
                }
            }
        }
    }

    /**
     * 根据推送的设备id判断本地是否存在此设备
     *
     * @return true, 本地存在此设备
     */
    private boolean initCameraList() {
        // Reads the device table newest first and compares column 2 (dev_uid) with notiDid. An
        // empty table returns false, and the cursor and database are closed on every return path.
        DatabaseManager databaseManager = new DatabaseManager(this);
        SQLiteDatabase sql = databaseManager.getReadableDatabase();
        Cursor cursor = sql.query("device", new String[]{"_id", "dev_nickname",
                        "dev_uid", "view_acc", "view_pwd"}, null, null, null, null,
                "_id desc LIMIT 9999");
        if (cursor.getCount() <= 0) {
            cursor.close();
            sql.close();
            return false;
        }
        while (cursor.moveToNext()) {
            if (cursor.getString(2).equals(notiDid)) {
                cursor.close();
                sql.close();
                return true;
            }
        }
        cursor.close();
        sql.close();
        return false;
    }

    private void initWeb() {
        // Settings for the WebView that shows the server maintenance page.
        WebSettings webSetting = webView.getSettings();
        // 支持javascript
        webSetting.setJavaScriptEnabled(true);
        // 支持内置缩放
        webSetting.setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        webSetting.setDisplayZoomControls(false);
        // 支持缩放
        webSetting.setSupportZoom(true);
        // 开启DOM存储功能
        webSetting.setDomStorageEnabled(true);
        // 开启数据库存储功能
        webSetting.setDatabaseEnabled(true);
        // 自适应屏幕，缩放至屏幕大小
        webSetting.setLoadWithOverviewMode(true);
        // 将图片调整到适合webView的大小、
        webSetting.setUseWideViewPort(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK country from the picker updates the label, area and API root. Every other
        // result goes to UMShareAPI, which the social sign-in needs to complete.
        if (resultCode == RESULT_OK && requestCode == RESULT_SELECT_AREA) {
            CountryBean country = (CountryBean) data.getParcelableExtra("Country");
            if (country != null) {
                countryBean = country;
                updateArea(countryBean);
                serviceArea = CountryUtils.getServerArea(countryBean);
                Api.setRoot(serviceArea);
            }
        } else {
            UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 启动DPS以及守护服务.
     */
    private void startDPSAndDeamonService() {
        // Starts the DPS service on the shared pool thread; setPackage limits the intent to this
        // app.
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Intent startIntent = new Intent();
                startIntent.setAction("com.torbemex.ppcs_api.DPS_Service.START_SERVICE");
                startIntent.setPackage(LoginActivity.this.getPackageName());
                startService(startIntent);
            }
        });
    }

    /**
     * 判断当前应用执行环境google服务是否可用使用.
     */
    private void checkGoogleServiceEnable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS saves FCM_ENABLE as false, so onCreate checks again on the
        // next launch.
        if (result != ConnectionResult.SUCCESS) {
            session.edit().putBoolean("FCM_ENABLE", false).commit();
        } else {
            session.edit().putBoolean("FCM_ENABLE", true).commit();
        }
    }

}
