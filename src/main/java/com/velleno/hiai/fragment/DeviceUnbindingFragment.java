/*
 * Lets a user release a device from its current owner account. The device ID is typed or scanned
 * from a QR code, the server is asked which account holds it, and that account is shown masked.
 * The user then asks for a verification code sent to that account, by email when it contains "@"
 * and by SMS otherwise, and enters it to confirm a self-unbind request. A one-second Timer feeds
 * the shared codeTime counter to a main-thread Handler, which drives the countdown on the
 * send-code button; each success callback that sets codeTime to 180 starts a new countdown.
 * queryHost must succeed first, since it fills account, which the send-code click depends on.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.Api;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.CaptureActivity;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.HttpError;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MacAddressUtil;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.hiai.utils.country.CountryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSaveIVClickListener with an empty callback(), and handles the clicks of the five
 * views that initData wires to this object.
 */
public class DeviceUnbindingFragment extends BaseFragment implements DeviceConfigActivity.OnSaveIVClickListener, View.OnClickListener {

    private static final int REQUEST_ADD_QR = 103;//扫描二维码请求码

    private TextView tv_query, tv_account, tv_unbind;
    /**
     * Package-private, like codeTime, so DeviceUnbindingCodeCallback in the same package can
     * disable it after a code is sent; its text doubles as the countdown label.
     */
    TextView tv_code;
    /**
     * Started in initTimeHandler and cancelled in onDestroy; it ticks once per second for the
     * fragment's whole life, not only during a countdown.
     */
    private Timer mtimer;
    private EditText et_did, et_code, etImgCode;
    private Handler timerHandler;// 倒计时handler

    /**
     * Read from et_did on query and again on unbind, so the unbind uses whatever the field holds
     * at that moment.
     */
    private String did = "";
    /**
     * Copied from et_code by checkCode just before selfHelpUnbind sends it.
     */
    private String code;
    /**
     * Raw owner account from the last successful host query; empty means no owner is known, and
     * then the send-code button does nothing.
     */
    private String account = "";

    private LinearLayout ll_unbind, ll_image_code;// ll_unbind 查询到did码绑定的账户后展示，可进行解绑;ll_image_code 发送图形验证码时需要用户输入，填写相应的图形验证码

    private String areaCode;
    private String loginMode;
    /**
     * Non-cancelable loading dialog shared by the query, unbind, email-code and image-code
     * requests, so the user cannot act while one is pending.
     */
    private Dialog exitDialog;
    private SharedPreferences session;

    private ImageView iv_scan, iv_refresh, iv_verify_image;// iv_scan 扫码图标;iv_refresh 验证码刷新;iv_verify_image 验证码图片

    protected String mUuid;
    /**
     * Seconds left before another code can be requested: the timer thread sends and decrements it
     * each tick, success callbacks set it to 180, and the handler puts it back to 0 once the
     * countdown ends.
     */
    int codeTime = 0;

    /**
     * Only inflates the layout and caches its views; listeners are attached later in initData.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ftagment_device_unbinding, container, false);
        tv_query = view.findViewById(R.id.tv_query);
        et_did = view.findViewById(R.id.et_did);
        ll_unbind = view.findViewById(R.id.ll_unbind);

        tv_account = view.findViewById(R.id.tv_account);
        tv_code = view.findViewById(R.id.tv_code);
        tv_unbind = view.findViewById(R.id.tv_unbind);

        et_code = view.findViewById(R.id.et_code);

        iv_scan = view.findViewById(R.id.iv_scan);
        iv_refresh = view.findViewById(R.id.iv_refresh);
        iv_verify_image = view.findViewById(R.id.iv_verify_image);
        ll_image_code = view.findViewById(R.id.ll_image_code);
        etImgCode = view.findViewById(R.id.et_image_code);
        return view;
    }

    /**
     * Starts the countdown timer, builds the shared loading dialog, and wires the click listeners;
     * the two input fields need none.
     */
    @Override
    protected void initData() {
        initTimeHandler();
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        loginMode = session.getString("cloud_local", "");
        // Built once per fragment instance; later calls reuse the same dialog.
        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
            exitDialog.setOwnerActivity(getActivity());
        }
        iv_refresh.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
    }

    /**
     * Clicks that DoubleClickAble reports as too fast are dropped, so a double tap cannot fire two
     * requests.
     */
    @Override
    public void onClick(View view) {
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_refresh:
                    receiveVerifyImage();
                    break;
                case R.id.tv_query:
                    // The ID is trimmed and must pass DIDUtils.isDid before any network call;
                    // empty input gets its own prompt.
                    did = et_did.getText().toString().trim();
                    if (TextUtils.isEmpty(did)) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_query_owner));
                    } else {
                        if (!DIDUtils.isDid(did)) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.did_error));
                            return;
                        }
                        exitDialog.show();
                        queryHost(did);
                    }
                    break;
                case R.id.tv_code:
                    // Depends on a prior successful queryHost: with no account nothing happens, an
                    // account containing "@" gets an email code, and any other is treated as a
                    // phone number.
                    if (TextUtils.isEmpty(account)) {
                        // 未查询到账户信息

                    } else if (account.contains("@")) {// 邮箱
                        //每次执行请求前，删除上次的Cookie
                        OkhttpManager.cookieStore.clear();
                        EmailCode(account);
                    } else {
                        LoginCode(account);
                    }
                    break;
                case R.id.tv_unbind:
                    // Read again rather than reusing the queried ID, so an edit after the query,
                    // or a scanned ID, is what gets unbound.
                    did = et_did.getText().toString().trim();
                    if (TextUtils.isEmpty(did)) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_query_owner));
                    } else {
                        // The unbind needs a non-empty code; checkCode also stores it in the code
                        // field.
                        if (checkCode()) {
                            selfHelpUnbind();
                        }
                    }
                    break;
                case R.id.iv_scan:
                    // The scanner result comes back in onActivityResult under REQUEST_ADD_QR.
                    Intent scanIntent = new Intent(mActivity, CaptureActivity.class);
                    scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                    scanIntent.putExtra("SCAN_ADD_MODE", true);
                    startActivityForResult(scanIntent, REQUEST_ADD_QR);
                    break;
            }
        }
    }

    /**
     * 获取手机验证码
     */
    private void LoginCode(String account){
        // Uses the cancelable spinner rather than exitDialog; both callbacks below dismiss it.
        showCommonDialog();
        // Sends the owner account and the area code from getCountry; both callbacks switch to the
        // UI thread with runOnUiThread before touching views.
        DevicesManage.getInstance().getPhoneCode(mActivity, HttpConst.SN, HttpConst.APP_KEY,
                10, "HiAi", account, 5, getCountry().getAreaCode(),HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
            @Override
            public void onFail(int code, String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissCommonDialog();
                        // The message is mapped from the numeric error code; an empty mapping
                        // shows no toast, and only the spinner closes.
                        String msg = HttpError.getErrorMsg(mActivity, code, "");
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(mActivity, msg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                dismissCommonDialog();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting 180 lets the next timer tick start the countdown; the button
                        // stays disabled until the handler sees the count reach 0.
                        codeTime = 180;
                        tv_code.setEnabled(false);
                        showToast(R.string.get_verify_code_suc);
                    }
                });
            }

        });
    }
    /**
     * Prefers the saved country. If none is saved, the locale's country code, overridden by a
     * stored "countryCode" value, is resolved with getBestCountry. A saved country with an empty
     * area code is replaced by the lookup for its country code when that lookup finds one, so the
     * phone-code request gets an area code where possible.
     */
    private CountryBean getCountry(){
        CountryBean countryBean = SharedPreferenceUtil.getCurCountry(mActivity);
        if(countryBean==null){
            String countryCode = LanguageTypeUtils.getLocale(mActivity).getCountry();
            countryCode = SharedPreferenceUtil.getString(mActivity,"countryCode",countryCode);
            countryBean = CountryUtils.getBestCountry(mActivity, countryCode);
        }else if(TextUtils.isEmpty(countryBean.getAreaCode())&&
                CountryUtils.getCountryByCountryCode(mActivity,countryBean.getCountryCode())!=null){
            countryBean = CountryUtils.getCountryByCountryCode(mActivity,countryBean.getCountryCode());
        }
        return countryBean;
    }
    /**
     * Asks for confirmation before sending did and code as a DELETE form to the self-unbind
     * endpoint; cancelling only closes the prompt.
     */
    private void selfHelpUnbind() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.unbind_tips))//设置显示的内容
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        exitDialog.show();
                        Map<String, Object> requestBody = new HashMap<>();
                        requestBody.put("did", did);
                        requestBody.put("code", code);
                        EasyHttp.getInstance().deleteForm(mActivity, HttpConst.getUrl("/safe/device-self-unbind"), requestBody, new EasyCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                exitDialog.dismiss();
                                ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_untied_success));
                                Intent intent = new Intent();
                                intent.setAction("com.welteren.gcd10000.FIND_DEVICE");
                                // After success the fragment sends a FIND_DEVICE broadcast through
                                // the application object; its own views, including the owner
                                // label, are left as they were.
                                MyApplication.app.sendBroadcast(intent);
                            }

                            @Override
                            public boolean onFail(int code, String msg) {
                                exitDialog.dismiss();
                                // Closes the loading dialog, then returns whatever EasyCallBack's
                                // default failure handling returns.
                                return super.onFail(code, msg);
                            }
                        });
                        // The confirmation dialog closes at once while the request runs under
                        // exitDialog.
                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {//添加取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.dismiss();
            }
        }).create()
                .show();
    }

    /**
     * Copies et_code's text into code without trimming and accepts any non-empty value; an empty
     * field shows the input prompt and blocks the unbind.
     */
    private boolean checkCode() {
        String text = et_code.getText().toString();
        code = text;
        if (text == null) {
            showToast(R.string.input_verify_code);
            return false;
        } else if (text.length() > 0) {
            return true;
        } else {
            showToast(R.string.input_verify_code);
            return false;
        }
    }

    private void EmailCode(String account) {
        // The mode value depends on whether the app targets the China server; type 5 is the same
        // value the phone-code request passes.
        String mode = Api.isServerChina() ? "drrui" : "email_code";
        String url = HttpConst.getUrl(HttpConst.Account.SEND_EMAIL);
        Map<String, Object> params = new HashMap<>();
        params.put("email", account);
        params.put("mode", mode);
        params.put("type", 5);
        params.put("sn", HttpConst.SN);
        // exitDialog is handed to EasyLoadingCallback; on success the same 180-second countdown as
        // the phone path starts, with an email-specific toast.
        EasyHttp.getInstance().postJson(mActivity, url, params, new EasyLoadingCallback(exitDialog) {
            @Override
            public void onSuccess(String s) {
                codeTime = 180;
                tv_code.setEnabled(false);
                ToastUtil.showToast(getActivity(), getString(R.string.login_third_email_suc));
            }
        });
    }

    /**
     * Asks the server which account owns did and fills the owner label. A "200" response with data
     * shows the masked account and the unbind panel; empty or "null" data, a "2001" response and
     * any other code each clear account, so the send-code button does nothing afterwards.
     */
    private void queryHost(String did) {
        Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        EasyHttp.getInstance().get(mActivity, HttpConst.getUrl(HttpConst.Device.QUERY_HOST), params, new EasyCallBack() {
            @Override
            public void onSuccess(String d) {
                exitDialog.dismiss();
                // Both the payload and the status code are pulled from the raw body by
                // LoginDataUtils; the status is compared as a string.
                String data = LoginDataUtils.getData(d);
                String code = LoginDataUtils.getCode(d);
                if ("200".equals(code)) {
                    if (TextUtils.isEmpty(data) || "null".equals(data)) {
                        tv_account.setText(getResources().getString(R.string.share_device_owner) + "：");
                        account = "";
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.share_device_not_master));
                        ll_unbind.setVisibility(View.GONE);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            account = jsonObject.getString("account");
                            areaCode = jsonObject.getString("attr1");
                            StringBuilder stringBuilder = new StringBuilder();
                            if (account.contains("@")) {// 账户为邮箱
                                String pwdPre = account.split("@")[0];
                                int repCount = pwdPre.length() / 2;// 总个数的一半
                                stringBuilder.append(pwdPre.substring(0, pwdPre.length() - repCount));
                                for (int i = 0; i < repCount; i++) {
                                    stringBuilder.append("*");
                                }
                                stringBuilder.append("@").append(account.split("@")[1]);
                                // The image-code row is hidden for email owners.
                                ll_image_code.setVisibility(View.GONE);
                            } else {// 手机，显示规则为：前三位+****+第八位起
                                // Shows the first three characters, four stars, then everything
                                // from the eighth on: "13812345678" becomes "138****5678", and
                                // "1234567" becomes "123****"; anything shorter than 7 leaves the
                                // label with no account text.
                                if (account.length() >= 7) {
                                    stringBuilder.append(account.substring(0, 3)).append("****").append(account.substring(7, account.length()));
                                }
                                if (Api.isServerChina()) {

                                }
                            }
                            tv_account.setText(getResources().getString(R.string.share_device_owner) + "：" + stringBuilder.toString());
                            ll_unbind.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("2001".equals(code)) {
                    tv_account.setText(getResources().getString(R.string.share_device_owner) + "：");
                    account = "";
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.param_error));
                } else {
                    tv_account.setText(getResources().getString(R.string.share_device_owner) + "：");
                    account = "";
                    ToastUtil.showToast(getActivity(), getString(R.string.server_data_exception));
                }
            }

            @Override
            public boolean onFail(int code, String msg) {
                // Only the loading dialog closes here; the label and account keep their previous
                // values.
                exitDialog.dismiss();
                return super.onFail(code, msg);
            }
        });
    }

    /**
     * 获取图形验证码图片
     */
    private void receiveVerifyImage() {
        // A new UUID is generated, kept in mUuid and sent with the request each time the image is
        // refreshed.
        mUuid = MacAddressUtil.getUUID();
        Map<String, Object> headers = new HashMap<>();
        headers.put("uuid", mUuid);
        EasyHttp.getInstance().get(mActivity, HttpConst.getUrl(HttpConst.Account.GET_IMAGE_CODE), headers, new EasyLoadingCallback(exitDialog) {
            @Override
            public void onSuccess(String data) {
                String imageStr = LoginDataUtils.getData(data);
                if (!TextUtils.isEmpty(imageStr)) {
                    Bitmap bitmap;
                    // The Base64 text after the first comma of the returned string is decoded into
                    // the bitmap; empty data gets an error toast instead.
                    byte[] bytes = Base64.decode(imageStr.split(",")[1], Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    iv_verify_image.setImageBitmap(bitmap);
                } else {
                    showToast(R.string.server_data_exception);
                }
            }
        });
    }

    /**
     * The Timer fires every 1000 ms from the start, sends codeTime's current value, then
     * decrements it; the main-looper handler shows "N s" for positive values and restores the
     * button for zero or less. With codeTime at 180, the label runs from 180 s down to 1 s, then a
     * 0 tick re-enables the button and puts codeTime back from -1 to 0; while idle, every tick
     * repeats that reset.
     */
    private void initTimeHandler() {
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int time = msg.what;
                if (time <= 0) {
                    // A countdown started after this tick was queued keeps running.
                    if (codeTime > 0) {
                        return;
                    }
                    codeTime = 0;
                    if (mActivity != null)
                        tv_code.setText(mActivity.getResources().getString(R.string.get_verify_code));
                    tv_code.setEnabled(true);
                } else {
                    tv_code.setText(time + " s");
                }
            }
        };
        mtimer = new Timer("timer_verify_code");
        mtimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = codeTime--;
                timerHandler.sendMessage(message);
            }
        }, 0, 1 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the fragment is destroyed.
        if (mtimer != null) {
            mtimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QR request with returned data is handled; the scanned text goes into et_did and
        // is queried directly, without the isDid check the query button applies.
        if (requestCode == REQUEST_ADD_QR && data != null) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                Log.e("unBinding", "onActivityResult: "+content);
                et_did.setText(content);
                exitDialog.show();
                queryHost(content);
            } else {
                ToastUtil.showToast(mActivity, getString(R.string.load_two_dimensional_error));
            }
        }
    }

    @Override
    public void callback() {
    }

    protected Dialog mCommonDialog;
    /**
     * Builds the cancelable spinner on first use and reuses it afterwards; within this class only
     * LoginCode shows it.
     */
    public void showCommonDialog() {
        if (mCommonDialog == null) {
            mCommonDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            mCommonDialog.setContentView(R.layout.dialog_layout);
            mCommonDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            mCommonDialog.setCancelable(true);

        }
        mCommonDialog.show();

    }
    public void dismissCommonDialog() {
        // Does nothing if the spinner was never built or is already hidden.
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
    }
}
