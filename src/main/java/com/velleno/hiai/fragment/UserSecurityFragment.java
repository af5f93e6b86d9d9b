package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welteren.core.utils.Toast;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.ActivityCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Password change screen. Both the host activity's save icon and the apply text end in callback(),
 * which validates the input and posts the change.
 */
public class UserSecurityFragment extends BaseFragment implements View.OnClickListener, DeviceConfigActivity.OnSaveIVClickListener {
    private final String TAG = "UserSecurityFragment";
    SharedPreferences session;
    private Dialog exitDialog;
    boolean progressShow = true;
    Button btn_save;
    EditText et_old_pwd, et_new_pwd, et_re_new_pwd;
    String password_old, password_new, password_re_new;
    private TextView tv_apply;
    TextView tv_old_password, tv_new_password, tv_confirm_password;
    private CheckBox cb_show_password;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_security, container, false);
        btn_save = view.findViewById(R.id.frag_dev_security_apply);
        et_old_pwd = view.findViewById(R.id.frag_dev_security_passwd_old);
        et_new_pwd = view.findViewById(R.id.frag_dev_security_passwd_new);
        et_re_new_pwd = view.findViewById(R.id.frag_dev_security_passwd_new2);
        tv_apply = view.findViewById(R.id.tv_apply);
        tv_old_password = view.findViewById(R.id.tv_old_password);
        tv_new_password = view.findViewById(R.id.tv_new_password);
        tv_confirm_password = view.findViewById(R.id.tv_confirm_password);
        cb_show_password = view.findViewById(R.id.cb_show_password);
        // All three fields switch together, so they are always all shown or all hidden.
        cb_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_old_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_re_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    et_old_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_re_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        btn_save.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                callback();
                break;
        }
    }

    @Override
    public void callback() {
        password_old = et_old_pwd.getText().toString();
        password_new = et_new_pwd.getText().toString();
        password_re_new = et_re_new_pwd.getText().toString();
        // Checks run in this order and stop at the first failure, each with its own toast. Blank
        // means empty after trimming, but the length limits count the untrimmed text. The new
        // password must be 6 to 20 characters; the old one at most 20, with no minimum.
        if ("".equals(password_old.trim())) {
            Toast.makeShort(mActivity, getString(R.string.input_old_pwd));
            return;
        }
        if ("".equals(password_new.trim())) {
            Toast.makeShort(mActivity, getString(R.string.input_new_pwd));
            return;
        }
        if (password_old.length() > 20) {
            Toast.makeShort(mActivity, getString(R.string.old_pwd_too_long));
            return;
        }
        if (password_new.length() > 20) {
            Toast.makeShort(mActivity, getString(R.string.new_pwd_too_long));
            return;
        }
        if (password_new.length() < 6) {
            Toast.makeShort(mActivity, R.string.tips_pwd_length);
            return;
        }
        if ("".equals(password_re_new.trim())) {
            Toast.makeShort(mActivity, getString(R.string.tips_pwd_length));
            return;
        }
        // The comparison is exact, so "abc123" and "abc123 " do not match.
        if (!password_re_new.equals(password_new)) {
            Toast.makeShort(mActivity, getString(R.string.pwd_inconsistence));
            return;
        }
        // This is reset before each request, so whichever of success or failure arrives first
        // dismisses the dialog exactly once.
        progressShow = true;
        // The dialog is built once and reused. It cannot be cancelled, so the screen waits for the
        // server reply.
        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        exitDialog.show();
        modifyPwd(mActivity, password_old, password_new);
    }

    private void modifyPwd(Context context, String oldPwd, String newPwd) {
        Map<String, Object> map = new HashMap<>();
        // The new password is sent as both the new and the confirmation field, since the match was
        // already checked locally.
        map.put("sn", HttpConst.SN);
        map.put("pwd", oldPwd);
        map.put("npwd", newPwd);
        map.put("confirepwd", newPwd);
        EasyHttp.getInstance().postJson(context, HttpConst.getUrl(HttpConst.Device.DEVICE_PWD), map, new EasyCallBack() {
            @Override
            public void onSuccess(String json) {
                {
                    if (progressShow) {
                        progressShow = false;
                        exitDialog.dismiss();
                    }
                }

                Toast.makeShort(mActivity, getString(R.string.modify_suc));
                // After a successful change, the stored user id and password are cleared, auto-login is switched off, the
                // device list is emptied and every activity is finished. The user must then log in
                // again with the new password.
                SharedPreferences.Editor editor = session.edit();
                editor.remove("USER_ID");
                editor.putString("password", "");
                editor.putBoolean("autoLogin", false);
                editor.commit();
                FList.getInstance().clear();
                ActivityCollector.finishAll();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                mActivity.finish();
            }

            @Override
            public boolean onFail(int code, String e) {
                if (progressShow) {
                    progressShow = false;
                    exitDialog.dismiss();
                }
                return false;
            }
        });
    }
}
