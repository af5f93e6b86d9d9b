/*
 * Shows a scanned share link passed in the "content" extra and pulls the device id out of it for
 * display. When the user taps connect, fields cut from the same link are posted to the
 * device-share endpoint. A success code opens the success screen, and returning from that screen
 * either launches the main activity or finishes with result 200. Views are looked up in
 * setContentView, and the dialog and preferences created in setUpView are used later by onClick
 * and the request callbacks.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.LoginDataUtils;

import java.util.HashMap;
import java.util.Map;

public class ReceiveShareActivity extends BaseActivity implements View.OnClickListener{

    private ImageView top_iv_left;
    private TextView top_tv;
    private TextView tv_content;
    private Button bt_connect;
    /**
     * setUpView overwrites this with the intent extra, which may be null, so valueBetween and
     * QRCode both check for null.
     */
    private String  content = "";
    private SharedPreferences session;
    private Dialog exitDialog;
    private TextView tv_did;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receive_share);
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        tv_content = findViewById(R.id.tv_content);
        bt_connect = findViewById(R.id.bt_connect);
        tv_did = findViewById(R.id.tv_did);
    }

    @Override
    public void setUpView() {
        // The dialog is created only once. It is shown while the share request is in flight and
        // dismissed in both callbacks.
        if (exitDialog == null) {
            exitDialog = new Dialog(this,R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }

        session = PreferenceManager.getDefaultSharedPreferences(this);

        content  = getIntent().getStringExtra("content");
        top_tv.setText(getResources().getText(R.string.share_results));

        if(!TextUtils.isEmpty(content)){
            // The 6 is the length of "param=", so "x?param=abc" is displayed as "abc".
            tv_content.setText(content.contains("param=")?content.substring(content.indexOf("param=") + 6):content);
            if(content.contains("did=")){
                String did = valueBetween("did=", "&appName");
                if(!TextUtils.isEmpty(did)){
                    tv_did.setText(did);
                }
            }
        }

    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        bt_connect.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.bt_connect:
                // In local login mode, read from default preferences under "cloud_local", sharing
                // is refused before any dialog or request.
                if ("localLogin".equals(session.getString("cloud_local", ""))){
                    showToast(R.string.local_mode_share_error);
                    return;
                }
                exitDialog.show();
                QRCode();
                break;
        }
    }

    /**
     * Returns the text between the first occurrence of key and the first occurrence of nextKey, or
     * "" if either is missing or nextKey starts before the value does. For
     * "account=bob&InviteCode=7", from is 0 and to is 11, so substring(8, 11) gives "bob".
     */
    private String valueBetween(String key, String nextKey){
        if (content == null) {
            return "";
        }
        int from = content.indexOf(key);
        int to = content.indexOf(nextKey);
        if (from < 0 || to < from + key.length()) {
            return "";
        }
        return content.substring(from + key.length(), to);
    }

    private void QRCode(){

        // Pull the share fields out of the scanned link
        String userName = valueBetween("account=", "&InviteCode");
        String InviteCode= valueBetween("InviteCode=", "&did");
        String did  = valueBetween("did=", "&appName");
        Map<String, Object> params = new HashMap<>();
        // Optional fields are sent only when non-empty, while appName and appKind are always sent
        // with fixed values.
        if (!TextUtils.isEmpty(HttpConst.SN)){
            params.put("sn", HttpConst.SN);
        }
        if (!TextUtils.isEmpty(userName)){
            params.put("account", userName);
        }
        if (!TextUtils.isEmpty(InviteCode)){
            params.put("inviteCode", InviteCode);
        }
        if (!TextUtils.isEmpty(did)){
            params.put("did", did);
        }
        params.put("appName", "3");
        params.put("appKind", "1");
        // Takes everything after "share=" up to the end of the link, so "...&share=1" yields "1".
        String share  = content != null && content.contains("share=") ? content.substring(content.indexOf("share=") + 6, content.length()) : "";
        if (!TextUtils.isEmpty(share)){
            params.put("share", share);
        }
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl("/safe/device-share-QRcode"), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                exitDialog.dismiss();
                String code = LoginDataUtils.getCode(result);
                // Only codes "0" and "200" count as success. Any other code just closes the dialog
                // and stays on this screen.
                if("0".equals(code) || "200".equals(code)){
                    Intent intent =  new Intent(ReceiveShareActivity.this, SharingSuccessActivity.class);
                    // Request code 100 is handled in onActivityResult below.
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public boolean onFail(int status, String msg) {
                exitDialog.dismiss();
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                // This runs whatever result code the success screen returns. With the "main" extra
                // set, MainActivity is started and this screen stays open. Otherwise result 200 is
                // returned to the caller.
                if(getIntent().getBooleanExtra("main", false)){
                    Intent intent  =  new Intent(this, MainActivity.class);
                    startActivity(intent);
                }else{
                    setResult(200);
                    finish();
                }
                break;
        }
    }
}
