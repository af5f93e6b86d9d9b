/*
 * Edits or removes one visitor's share of a device. The visitor record and device id come from the
 * launching intent, and the six permission switches are preset from the digits 1 to 6 found in the
 * record's `attr2` string. Save rebuilds a comma-separated digit list from the checked switches
 * and posts it with the record id. Delete sends the record's device and visitor in a form delete.
 * Both show the loading dialog before the call and dismiss it in either callback, and only a
 * successful delete closes the screen.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.VisitorInfo;
import com.velleno.hiai.utils.ToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 访客管理设置
 */
public class VisitorSettingsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_content;

    private Switch sh_preview;
    private Switch sh_playback;
    private Switch sh_ptz;
    private Switch sh_talk;
    private Switch sh_sound;
    private Switch sh_push;

    private Button bt_delete;
    private Button bt_save;

    private ImageView top_iv_left;
    private TextView top_tv;

    private LinkedHashMap<String, Switch> map = new LinkedHashMap<>();
    private SharedPreferences session;
    private String did;
    private String token = "";

    private TextView tv_name;
    private TextView tv_time;
    private VisitorInfo info;

    private Dialog exitDialog;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visitor_settings);

        sh_preview = findViewById(R.id.sh_preview);
        sh_playback = findViewById(R.id.sh_playback);
        sh_ptz = findViewById(R.id.sh_ptz);
        sh_talk = findViewById(R.id.sh_talk);
        sh_sound = findViewById(R.id.sh_sound);
        sh_push = findViewById(R.id.sh_push);

        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);

        bt_delete = findViewById(R.id.bt_delete);
        bt_save = findViewById(R.id.bt_save);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
    }

    @Override
    public void setUpView() {
        did = getIntent().getStringExtra("did");
        // `info` may be null. The name, time and switches then keep their layout defaults, and
        // both save and delete return without sending a request.
        info = (VisitorInfo) getIntent().getSerializableExtra("info");
        session = PreferenceManager.getDefaultSharedPreferences(this);
        top_tv.setText(getResources().getText(R.string.share_visitor_settings));

        if (info != null) {
            if (!TextUtils.isEmpty(info.account)) tv_name.setText(info.account);
            // The time is shown after the localized label and a full-width colon.
            if (!TextUtils.isEmpty(info.creat_time))
                tv_time.setText(getResources().getString(R.string.share_add_time) + "：" + info.creat_time);
        }

        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        // Save is wired here, while back and delete are wired in `setUpListeners`. All three are
        // handled in `onClick`.
        bt_save.setOnClickListener(this);

        // A null record or `attr2` becomes empty and no switch is turned on. Matching is by
        // substring, so "1,3,6" turns on preview, ptz and push.
        String attr2 = info != null && info.attr2 != null ? info.attr2 : "";
        if (attr2.contains("1")) sh_preview.setChecked(true);
        if (attr2.contains("2")) sh_playback.setChecked(true);
        if (attr2.contains("3")) sh_ptz.setChecked(true);
        if (attr2.contains("4")) sh_talk.setChecked(true);
        if (attr2.contains("5")) sh_sound.setChecked(true);
        if (attr2.contains("6")) sh_push.setChecked(true);
    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        bt_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.bt_save:
                // The dialog is shown before the request, and the success and failure callbacks of
                // `update` and `delete` each dismiss it.
                exitDialog.show();
                update();
                break;
            case R.id.bt_delete:
                exitDialog.show();
                delete();
                break;

        }
    }

    /**
     * 修改共享信息
     */
    private void update() {
        StringBuilder temp = new StringBuilder();
        if (sh_preview.isChecked()) temp.append(1 + ",");
        if (sh_playback.isChecked()) temp.append(2 + ",");
        if (sh_ptz.isChecked()) temp.append(3 + ",");
        if (sh_talk.isChecked()) temp.append(4 + ",");
        if (sh_sound.isChecked()) temp.append(5 + ",");
        if (sh_push.isChecked()) temp.append(6 + ",");


        // Drops the trailing comma. With preview and talk checked, "1,4," becomes "1,4"; with
        // nothing checked, rights is an empty string.
        String rights = !TextUtils.isEmpty(temp.toString()) ? temp.toString().substring(0, temp.toString().length() - 1) : "";
        // Without a visitor record there is no id or account to send, so no request is made.
        if (info == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("attr2", rights);
        params.put("did", did);
        params.put("sn", HttpConst.SN);
        params.put("visitor", info.getAccount());
        // The record id is appended as a path segment after the modify endpoint, and the params
        // map is posted as JSON.
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl("/safe/device-share-modify") + "/" + info.getId(), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                exitDialog.dismiss();
                ToastUtil.showToast(VisitorSettingsActivity.this, getResources().getString(R.string.modify_suc));

            }

            @Override
            public boolean onFail(int errorCode, String msg) {
                exitDialog.dismiss();
                return false;
            }
        });


    }

    /**
     * 删除共享
     */
    private void delete() {
        if (info == null) return;
        Map<String, Object> params = new HashMap<>();
        // Delete identifies the share by the record's own did field, not by the did extra that
        // `update` sends.
        params.put("did", info.did);
        params.put("visitor", info.account);
        EasyHttp.getInstance().deleteForm(mContext, HttpConst.getUrl("/safe/device-share-delete"), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                exitDialog.dismiss();

                // Only success closes the screen. On failure the dialog is dismissed and the
                // screen stays open.
                finish();
            }

            @Override
            public boolean onFail(int errorCode, String msg) {
                exitDialog.dismiss();
                return false;
            }
        });


    }

}
