/*
 * Adds a device by hand from a DID, a nickname and the device credentials. Save is routed by the
 * "cloud_local" preference: "cloud" registers the device with the server through AddDeviceTask,
 * and "localLogin" writes it to the local database. Both paths reject an empty DID, nickname or
 * username, an invalid DID format, and a DID already in FList. On success they add the device to
 * FList and finish with RESULT_OK carrying the "DID" extra. For the cloud request, a
 * non-cancelable dialog is shown and is dismissed when the task finishes or after 5 s.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.core.utils.Toast;
import com.welteren.erp.operate.HttpOperate;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddNormalActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ImageView ivSave;
    private Dialog exitDialog;
    private String view_acc;
    private String view_pwd;
    private String dev_uid;
    private String dev_nickname;
    private EditText etNickname, etID, etUsername, etPassword;
    /**
     * 用来区分本地还是云端登陆
     */
    private String loginMode;

    private AddDeviceTask addTask;

    private static final int ADD_PREPARE = 100;
    private static final int ADD_FINISHED = 120;

    private SharedPreferences session;

    /**
     * ADD_PREPARE creates the dialog once and reuses it, then arms the 5 s runnable. ADD_FINISHED
     * dismisses the dialog only while it is showing and the activity is not destroyed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_PREPARE:
                    if (exitDialog == null) {
                        exitDialog = new Dialog(DeviceAddNormalActivity.this, R.style.CommonDialogStyle);
                        exitDialog.setContentView(R.layout.dialog_layout);
                        exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                        exitDialog.setCancelable(false);
                    }

                    exitDialog.show();
                    handler.postDelayed(runnable, 5000);
                    break;
                case ADD_FINISHED:
                    if (exitDialog.isShowing() && !isDestroyed()) {
                        exitDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Timeout fallback for the progress dialog. onPostExecute removes it when the request ends
     * first.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) {
                handler.sendEmptyMessage(ADD_FINISHED);
            }
        }
    };

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_nomal);
    }

    @Override
    public void setUpView() {
        findViews();
    }

    @Override
    public void setUpListeners() {

    }

    private void findViews() {
        ivBack = findViewById(R.id.iv_left_back);
        ivSave = findViewById(R.id.iv_right_back);
        ((TextView) findViewById(R.id.tv_top_title)).setText(getString(R.string.add_device_manual));
        etNickname = findViewById(R.id.add_normal_nikename);
        etID = findViewById(R.id.add_normal_uid);
        etUsername = findViewById(R.id.add_normal_username);
        etPassword = findViewById(R.id.add_normal_password);

        ivSave.setBackgroundResource(R.drawable.iv_save);
        ivBack.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        // The DID extra may hold comma-separated values, and only the first is used. For example,
        // "A-1-B,C" becomes "A-1-B", and the nickname is prefilled with its middle segment "1".
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("DID")) {
            String did = (String) extras.get("DID");
            if (did.contains(",")) {
                did = did.split(",")[0];
            }
            etID.setText(did);
            etNickname.setText(getDidNumber(did));
        }

        session = PreferenceManager.getDefaultSharedPreferences(DeviceAddNormalActivity.this);
        // An empty or unknown mode makes the save button do nothing, because onClick only handles
        // "cloud" and "localLogin".
        loginMode = session.getString("cloud_local", "");
    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers both back and save, so a rapid second tap on either is
        // dropped.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_back:
                if ("cloud".equals(loginMode)) {
                    goBack();
                } else if ("localLogin".equals(loginMode)) {
                    goBackByLocal();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cloud path. The DID is upper-cased before validation and sending. The checks run in this
     * order: DID present, nickname present, DID format, username present. The password may be
     * empty.
     */
    private void goBack() {
        dev_nickname = etNickname.getText().toString().trim();
        dev_uid = etID.getText().toString().trim().toUpperCase();
        view_acc = etUsername.getText().toString().trim();
        view_pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(dev_uid)) {
            ToastUtil.showToast(this, getString(R.string.tips_dev_uid));
            return;
        } else if (TextUtils.isEmpty(dev_nickname)) {
            ToastUtil.showToast(this, getString(R.string.tips_camera_name));
            return;
        } else if (!DIDUtils.isDid(dev_uid) && !DIDUtils.isP6SDid(dev_uid)) {
            ToastUtil.showToast(this, getString(R.string.did_error));
            return;
        } else if (TextUtils.isEmpty(view_acc)) {
            ToastUtil.showToast(this, getString(R.string.tips_dev_acc));
            return;
        }

        List<DeviceInfo> list = FList.getInstance().list();
        // The duplicate check ignores case against every device already loaded in FList.
        for (DeviceInfo dev : list) {
            if (dev_uid.equalsIgnoreCase(dev.getDid())) {
                ToastUtil.showToast(this, getString(R.string.dev_has_been_exist));
                return;
            }
        }

        // A task that is pending or still running means the tap is ignored, so only one add
        // request is in flight at a time.
        if (addTask != null && addTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }

        handler.sendEmptyMessage(ADD_PREPARE);
        String account;
        // The server account is the stored "account" for third-party logins and the stored
        // "username" otherwise. Either defaults to "" when unset.
        if (session.getBoolean("thirdLogin", false)) {
            // 第三方登陆，使用account作为account
            account = session.getString("account", "");
        } else {
            // 非第三方登陆，使用username作为account
            account = session.getString("username", "");
        }
        addTask = new AddDeviceTask(account, dev_uid, view_acc, view_pwd, dev_nickname);
        addTask.execute();

    }

    /**
     * Raw AsyncTask: doInBackground returns the HTTP response string, and onPostExecute parses it
     * on the UI thread.
     */
    class AddDeviceTask extends AsyncTask {
        String account;
        String did;
        String userName;
        String pwd;
        String alias;

        public AddDeviceTask(String account, String did, String userName, String pwd, String alias) {
            this.account = account;
            this.did = did;
            this.userName = userName;
            this.pwd = pwd;
            this.alias = alias;
        }

        @Override
        protected Object doInBackground(Object... params) {
            StringBuffer url = new StringBuffer();
            // The default service area follows the app language: Simplified Chinese defaults to
            // China, anything else to World. A stored "serviceArea" overrides this. Both known
            // areas post to the same path under Api.ERP_ROOT.
            int serverArea;
            if (LanguageTypeUtils.initLanguageActivity(getApplicationContext()) == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) {
                serverArea = session.getInt("serviceArea", Api.SERVICE_CHINA);
            } else {
                serverArea = session.getInt("serviceArea", Api.SERVICE_WORLD);
            }
            if (serverArea == Api.SERVICE_CHINA) {
                url.append(Api.ERP_ROOT + "/api/mgr/userDevice/addDevice");
            } else if (serverArea == Api.SERVICE_WORLD) {
                url.append(Api.ERP_ROOT + "/api/mgr/userDevice/addDevice");
            }

            // Each key is added once to a fresh object, so accumulate stores a plain value rather
            // than an array.
            JSONObject jObj = new JSONObject();
            try {
                jObj.accumulate("account", account);
                jObj.accumulate("sn", HttpConst.SN);
                jObj.accumulate("did", did);
                jObj.accumulate("username", userName);
                jObj.accumulate("pwd", pwd);
                jObj.accumulate("alias", alias);
            } catch (Exception e) {

            }
            return HttpOperate.requestPost(url.toString(), jObj.toString());
        }

        @Override
        protected void onPostExecute(Object result) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                handler.removeCallbacks(runnable);
            }

            // A null result or "-1" counts as a failed request. Otherwise the response's code and
            // data fields decide the outcome.
            if (result != null && !"-1".equals(result)) {
                String res = (String) result;
                String code = LoginDataUtils.getCode(res);
                String dataStr = LoginDataUtils.getData(res);
                // Code "0" means added. The data field must be a decimal number, and it becomes
                // the DeviceInfo id. Code "1" with data "2" means the server already has this
                // device. Every other combination shows a generic server error.
                if ("0".equals(code)) {
                    long data = Long.parseLong(dataStr);
                    DeviceInfo device = new DeviceInfo(data, did, this.userName, this.pwd, this.alias);
                    FList.getInstance().addNormal(device);
                    Intent intent = new Intent();
                    intent.putExtra("DID", did);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if ("1".equals(code) && "2".equals(dataStr)) {
                    Toast.makeShort(DeviceAddNormalActivity.this, getString(R.string.dev_has_been_exist));
                } else {
                    Toast.makeShort(DeviceAddNormalActivity.this, getString(R.string.server_data_exception));
                }
            } else {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                Toast.makeShort(DeviceAddNormalActivity.this, getString(R.string.server_data_exception));
            }
        }


    }

    /**
     * Splits on "-" and returns the second segment only when there are at least three. For
     * example, "ABC-123456-XYZ" gives "123456", while "ABC123" gives a single space.
     */
    public static final String getDidNumber(String did) {
        String[] didStr = did.split("-");
        if (didStr != null && didStr.length > 2) {
            return didStr[1];
        }
        return " ";
    }

    /**
     * Local path. It uses the same checks as goBack, but the DID is not upper-cased and a bad
     * format shows a different message. The database row id returned by addDevice becomes the
     * DeviceInfo id.
     */
    private void goBackByLocal() {
        String did = etID.getText().toString().trim();
        String username = etUsername.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String alias = etNickname.getText().toString().trim();

        if (TextUtils.isEmpty(did)) {
            ToastUtil.showToast(this, getString(R.string.tips_dev_uid));
            return;
        } else if (TextUtils.isEmpty(alias)) {
            ToastUtil.showToast(this, getString(R.string.tips_camera_name));
            return;
        } else if (!DIDUtils.isDid(did) && !DIDUtils.isP6SDid(did)) {
            ToastUtil.showToast(this, getString(R.string.channel_status_unsupport));
            return;
        } else if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(this, getString(R.string.tips_dev_acc));
            return;
        }

        List<DeviceInfo> list = FList.getInstance().list();
        for (DeviceInfo dev : list) {
            if (did.equalsIgnoreCase(dev.getDid())) {
                ToastUtil.showToast(this, getString(R.string.dev_has_been_exist));
                return;
            }
        }

        DatabaseManager manager = new DatabaseManager(DeviceAddNormalActivity.this);
        long dbId = manager.addDevice(alias, did, username, pwd);
        DeviceInfo device = new DeviceInfo(dbId, did, username, pwd, alias);
        FList.getInstance().addNormal(device);
        Intent intent = new Intent();
        intent.putExtra("DID", did);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Dismisses the dialog so its window is not left attached to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

}
