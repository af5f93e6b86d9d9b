/*
 * Lets the user set a new password for one device account and sends it to the device. initData
 * picks the device from FList by position, fills the disabled first field with the device username
 * and hides the user layout for DIDs that DIDUtils.isP6SDid accepts. Tapping tv_apply runs
 * checkPasswd, which validates the two new-password fields, sends the change through modifyPwd and
 * shows a wait dialog whose 10-second timeout is armed through the handler. The CmdUser callback
 * in modifyPwd closes the dialog and, on status code 0, stores the new password on the DeviceInfo
 * and closes the screen.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.core.utils.Toast;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdUser;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.UserInfo;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public class DeviceSecurityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * etOldPasswd is disabled and only displays the device username set in initData.
     */
    private EditText etOldPasswd, etNewPasswd, etNewPasswd2;
    private LinearLayout layoutUser;
    private Button btnApply;
    private TextView tv_apply, tv_old_password, tv_new_password, tv_confirm_password;

    /**
     * Values last read by checkPasswd.
     */
    private String  password_old, password_new, password_re_new;
    private CheckBox cb_show_password;

    private DeviceInfo dev;
    private int position;
    /**
     * Non-cancelable wait dialog created on the first valid submit; the callback, the receiver,
     * the handler and onDestroy all dismiss it.
     */
    private Dialog exitDialog;
    private Activity mAcitivity;

    /**
     * Message codes for the handler below.
     */
    private static final int TIME_OUT = 0;
    private static final int SET_SECURITY_PREPARE = 1;

    /**
     * Created by modifyPwd on the first request and reused; onDestroy unregisters it only if it
     * exists.
     */
    private CmdManager cmdManager;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_security, container, false);
        etOldPasswd = view.findViewById(R.id.frag_dev_security_passwd_old);
        // The first field is read-only; checkPasswd still reads it, but only the new password is
        // sent.
        etOldPasswd.setEnabled(false);
        etNewPasswd = view.findViewById(R.id.frag_dev_security_passwd_new);
        etNewPasswd2 = view.findViewById(R.id.frag_dev_security_passwd_new2);
        btnApply = view.findViewById(R.id.frag_dev_security_apply);
        tv_apply=view.findViewById(R.id.tv_apply);
        tv_old_password=view.findViewById(R.id.tv_old_password);
        layoutUser =view.findViewById(R.id.frag_security_user_layout);
        tv_new_password=view.findViewById(R.id.tv_new_password);
        tv_confirm_password=view.findViewById(R.id.tv_confirm_password);
        cb_show_password=view.findViewById(R.id.cb_show_password);
        // Checked shows both new passwords as plain text; unchecked restores the password
        // variation so they are masked again.
        cb_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etNewPasswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    etNewPasswd2.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    etNewPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNewPasswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        //设置字体
        etNewPasswd.setTypeface(Typeface.DEFAULT);
        etNewPasswd2.setTypeface(Typeface.DEFAULT);
        // Both new-password fields start masked; the checkbox listener changes this only when it
        // is toggled.
        etNewPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewPasswd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return view;
    }

    @Override
    protected void initData() {
        this.mAcitivity = getActivity();
        btnApply.setOnClickListener(this);
        tv_apply.setOnClickListener(this);


        // Reads position once, so setPosition must be called before initData.
        dev = FList.getInstance().get(position);

        etOldPasswd.setText(dev.getUsername());
        // For DIDs accepted by DIDUtils.isP6SDid the user layout is hidden.
        if (DIDUtils.isP6SDid(dev.getDid())){
            layoutUser.setVisibility(View.GONE);}
        regFilter();
    }

    /**
     * Acts only on the RET_MODIFY_PWD action: it closes the wait dialog, then finishes the
     * activity on an ok result or shows a failure toast otherwise; other actions are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            String mode = intent.getStringExtra("mode");

            switch (intent.getAction()) {
                case "com.welteren.gcd10000.RET_MODIFY_PWD":
                    exitDialog.dismiss();
                    if ("ok".equals(result)) {
                        ToastUtil.showToast(mAcitivity, getString(R.string.modify_suc));
                        mAcitivity.finish();
                    } else {
                        ToastUtil.showToast(mAcitivity, getString(R.string.modify_fail));
                    }
                    break;
            }
        }
    };


    /**
     * Main-looper handler that shows the wait dialog and arms its timeout; unlike the CmdUser
     * timeout, its TIME_OUT also finishes the activity.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    ToastUtil.showToast(mAcitivity, getString(R.string.request_timeout));
                    exitDialog.dismiss();
                    mAcitivity.finish();
                    break;

                case SET_SECURITY_PREPARE:
                    exitDialog.show();
                    // After ten seconds, a dialog still showing means no reply dismissed it, so
                    // TIME_OUT is sent.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (exitDialog.isShowing()) {
                                handler.sendEmptyMessage(TIME_OUT);
                            }
                        }
                    }, 10000L);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Submission starts only from tv_apply.
        switch (v.getId()) {
            case R.id.tv_apply:
                checkPasswd();
                break;
        }
    }

    private void checkPasswd() {
        password_old = etOldPasswd.getText().toString();
        password_new = etNewPasswd.getText().toString();
        password_re_new = etNewPasswd2.getText().toString();

        Log.e("TAG",password_old.toString()+"/");

        // Rejects a new password longer than 20 characters first, then a confirmation that
        // differs; for example "abc" against "abd" shows the inconsistency message and sends
        // nothing. An empty new password with an empty confirmation passes both checks.
        if (password_new.length() > 20) {
            Toast.makeShort(getActivity(), getString(R.string.new_pwd_too_long));
            return;
        } else if (!password_re_new.equals(password_new)) {
            Toast.makeShort(getActivity(),getString(R.string.pwd_inconsistence));
            return ;
        }else {
            // The request goes out before the wait dialog is created; the dialog is built once and
            // reused on later submits.
            modifyPwd(dev.getDid(), dev.getUsername(), password_new);
            // 使用的是自定义提示等待框
            if (exitDialog == null) {
                exitDialog = new Dialog(getActivity(), R.style.CommonDialogStyle);
                exitDialog.setContentView(R.layout.dialog_layout);
                exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                exitDialog.setCancelable(false);
            }
            exitDialog.show();
            // Clearing every pending callback drops any timeout left from an earlier submit, so
            // only the one armed next can fire.
            handler.removeCallbacksAndMessages(null);
            // The posted runnable runs on a later loop pass and, if the dialog is still up, sends
            // SET_SECURITY_PREPARE, which arms the 10-second timeout.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (exitDialog.isShowing()) {
                        handler.sendEmptyMessage(SET_SECURITY_PREPARE);
                    }
                }
            });
        }


    }


    /**
     * Registers the receiver for the GET_SET_CONFIG_BY_HTTP action, the same action modifyPwd
     * gives to CmdManager.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(mAcitivity, receiver, filter);
    }


    public int getPosition() {
        return position;
    }

    /**
     * Must be set before initData, which reads position once.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending timeouts are removed first so none fires after destruction; then the dialog is
        // closed and both receivers are released.
        handler.removeCallbacksAndMessages(null);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (null != cmdManager) {
            cmdManager.unRegReceiver();
        }
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Sends the username and the new password as a user-info XML body through CmdUser, passing the
     * DID and the value 1 as given.
     */
    private void modifyPwd(String did, String username, String password) {
        // The CmdManager and its receiver registration are made once and reused on later submits.
        if (null == cmdManager) {
            cmdManager = new CmdManager();
            cmdManager.regReceiver(mAcitivity, new String[]{"com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"});
        }

        UserInfo password_info = new UserInfo();
        password_info.UserName = username;
        password_info.Password = password;
        String requestStr = PutXMLString.getUserInfo(password_info);
        CmdUser cmdUser = new CmdUser(cmdManager);
        cmdUser.putUserInfo(did, 1, requestStr, new ResponseStatusCallback() {
            @Override
            public boolean onSuccess(RESPONSESTATUS responseStatus, Intent intent) {
                exitDialog.dismiss();
                String statusString = responseStatus.statusCode;
                // A status code of "0" means success; any other code, null included, shows the
                // failure toast and keeps the screen open.
                if ("0".equals(statusString)) {
                    // The device list and Edit Camera connect with the password the camera now has.
                    dev.setPassword(password);
                    ToastUtil.showToast(mAcitivity, getString(R.string.modify_suc));
                    mAcitivity.finish();
                } else {
                    ToastUtil.showToast(mAcitivity, getString(R.string.modify_fail));
                }

                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                exitDialog.dismiss();
                ToastUtil.showToast(mAcitivity, getString(R.string.request_timeout));
            }
        });
    }

}
