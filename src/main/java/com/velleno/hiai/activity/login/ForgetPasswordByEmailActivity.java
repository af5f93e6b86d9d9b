/*
 * Asks for an email address, checks its format, and requests a password email from the server. The
 * layout is set in setContentView(Bundle), setUpView finds the views, and setUpListeners wires the
 * buttons and pre-fills the field from an "account" extra. On submit, emailSubmit validates the
 * address, shows a non-cancelable dialog and starts EmailSubmitTask. The task sends a GET request
 * off the main thread, and onPostExecute dismisses the dialog and turns the server's code into a
 * message. The protected exitDialog is built once and reused across submits;
 * ForgetEmailOrPhoneActivity and ForgetPhoneActivity extend or sit beside this class in the same
 * flow.
 */
package com.velleno.hiai.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.core.utils.Toast;
import com.welteren.core.utils.ValidateUtil;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.BaseActivity;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.DataUtils;
import com.velleno.hiai.utils.MyHttpOperate;

import org.json.JSONObject;

public class ForgetPasswordByEmailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftBtn;
    private TextView mTitle;
    private static final String TAG = "ForgetPasswordByEmailActivity";
    private EditText et_email_find;
    private Button btn_email_next;
    /**
     * Built lazily on the first submit and kept; onPostExecute dismisses it, so it must exist
     * before any task starts.
     */
    protected Dialog exitDialog;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password_by_email);
    }

    @Override
    public void setUpView() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        et_email_find = findViewById(R.id.find_password_user);
        btn_email_next = findViewById(R.id.btn_email_next);
    }

    @Override
    public void setUpListeners() {
        // The back arrow opens LoginActivity instead of finishing this screen.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForgetPasswordByEmailActivity.this, LoginActivity.class));
            }
        });
        mTitle.setText(getString(R.string.forget));
        btn_email_next.setOnClickListener(this);
        // A non-empty "account" extra pre-fills the field; a missing or empty one leaves it as
        // laid out.
        Intent intent = getIntent();
        if (null != intent) {
            String account = intent.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                et_email_find.setText(account);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Only the next button is routed here; the back arrow has its own listener.
        switch (v.getId()) {
            case R.id.btn_email_next:
                emailSubmit();
                break;
        }
    }

    private void emailSubmit() {
        String email = et_email_find.getText().toString();
        // A blank field stops here with a prompt, before the format check.
        if (email == null || "".equals(email)) {
            Toast.makeShort(this, R.string.input_email);
            return;
        }

        String mail_phone = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        boolean isEmail = ValidateUtil.check(mail_phone, email);
        if (!isEmail) {
            Toast.makeShort(this, R.string.email_fmt_error);
            return;
        }

        // The dialog is made non-cancelable so it stays up until the request returns.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            Window dialogWindow = exitDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        exitDialog.show();

        // The task keeps its own copy of the address, so edits made while it runs do not change
        // the request.
        new EmailSubmitTask(email).execute();
    }

    @Override
    public void onBackPressed() {
        // The system back key also opens LoginActivity.
        startActivity(new Intent(ForgetPasswordByEmailActivity.this, LoginActivity.class));
    }

    /**
     * Raw AsyncTask: doInBackground runs off the main thread and hands its return value to
     * onPostExecute on the UI thread.
     */
    class EmailSubmitTask extends AsyncTask {

        private String email;

        public EmailSubmitTask(String mail) {
            this.email = mail;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            StringBuffer sb = new StringBuffer();
            // Example: with ERP_ROOT "R" and SN "S" the URL becomes
            // "R/api/mgr/terminal/sendmsg/S".
            sb.append(Api.ERP_ROOT + "/api/mgr/terminal/sendmsg").append("/").append(HttpConst.SN);
            JSONObject object = new JSONObject();
            // If accumulate throws, the error is only logged and the body goes out as the empty
            // object "{}".
            try {
                object.accumulate("email", email);
            } catch (Exception ex) {
                Log.e(TAG, ex.toString(), ex);
            }
            return MyHttpOperate.requestGet(sb.toString(), object.toString());
        }


        @Override
        protected void onPostExecute(Object result) {
            // Dismissed first so that every outcome below, errors included, frees the screen.
            exitDialog.dismiss();

            // A null result or the string "-1" is treated as a failed request.
            if (result == null || "-1".equals(result)) {
                Toast.makeShort(ForgetPasswordByEmailActivity.this, getString(R.string.server_data_exception));
                return;
            }

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            // The extracted code picks the message: "2" bad format, "3" not registered, "1" email
            // sent; any other code ends with no message and the screen unchanged.
            String msgInfo = DataUtils.getData((String) result);
            if ("2".equals(msgInfo)) {
                Toast.makeShort(ForgetPasswordByEmailActivity.this, getString(R.string.email_fmt_error));
                return;
            } else if ("3".equals(msgInfo)) {
                Toast.makeShort(ForgetPasswordByEmailActivity.this, getString(R.string.user_not_register));
                return;
            } else if ("1".equals(msgInfo)) {
                Toast.makeShort(ForgetPasswordByEmailActivity.this, getString(R.string.send_pwd_email));
                // On success the user goes back to the login screen.
                startActivity(new Intent(ForgetPasswordByEmailActivity.this, LoginActivity.class));
                return;
            }

        }
    }


}
