/*
 * Share-management screen for the device at the intent's "position" in FList, with 0 used when the
 * extra is absent. Friend and third-party sharing open other screens and pass them the device's
 * DID. The confirm button sends the typed visitor to the server. Normally that request is a share;
 * when "isAssignment" is true it is a transfer. A transfer first asks whether to delete visitor
 * info, and on success broadcasts DEVICE_TRANSFER with the DID and closes the screen.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.EasyLoadingCallback;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action sent through MyApplication.app after a transfer succeeds, with the DID in
     * the "did" extra.
     */
    public static final String DEVICE_TRANSFER = "DEVICE_TRANSFER";
    private ImageView top_iv_left;
    private TextView top_tv;
    private LinearLayout ll_sharing,
            ll_social_tool_sharing;
    private TextView tv_share, tv_title;

    private EditText et_visitor;
    private SharedPreferences session;
    /**
     * Read from the intent in setUpView. When true, the labels change to transfer, rl_bottom is
     * hidden, and tv_share calls transfer instead of device.
     */
    private boolean isAssignment;
    private RelativeLayout rl_bottom;
    /**
     * Set in setUpView and used by transfer and device, which send nothing when it is null.
     */
    private DeviceInfo deviceInfo;

    public void findViews() {
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        ll_sharing = findViewById(R.id.ll_sharing);
        ll_social_tool_sharing = findViewById(R.id.ll_social_tool_sharing);
        tv_share = findViewById(R.id.tv_share);
        et_visitor = findViewById(R.id.et_visitor);
        tv_title = findViewById(R.id.tv_title);
        rl_bottom = findViewById(R.id.rl_bottom);

    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        ll_sharing.setOnClickListener(this);
        ll_social_tool_sharing.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void setUpView() {
        session = PreferenceManager.getDefaultSharedPreferences(this);
        top_tv.setText(getResources().getText(R.string.share_management));
        int pos = getIntent().getIntExtra("position", 0);
        // If FList holds nothing at this position, this stays null and the server calls return
        // early.
        deviceInfo = FList.getInstance().get(pos);
        isAssignment = getIntent().getBooleanExtra("isAssignment", false);
        if (isAssignment) {
            tv_title.setText(getResources().getString(R.string.transfer_account));
            tv_share.setText(getResources().getString(R.string.transfer));
            rl_bottom.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_share);
        findViews();
    }

    @Override
    public void onClick(View v) {
        // Looked up again on each click, so the DID passed to other screens comes from FList's
        // current entry. A null entry gives an empty DID.
        int pos = getIntent().getIntExtra("position", 0);
        DeviceInfo deviceInfo=  FList.getInstance().get(pos);
        String did="";
        if(deviceInfo!=null){
            did=deviceInfo.getDid();
        }
        switch (v.getId()) {
            //好友共享
            case R.id.ll_sharing:
                Intent intent = new Intent(this, SharingActivity.class);
                intent.putExtra("did", did);
                startActivity(intent);
                break;
            //第三方分享
            case R.id.ll_social_tool_sharing:
                Intent socialShareIntent = new Intent(this, SocialToolSharingActivity.class);
                socialShareIntent.putExtra("did", did);
                startActivity(socialShareIntent);
                break;
            //确定共享
            case R.id.tv_share:
                // Only trimmed, so an empty visitor is sent as is.
                String visitor = et_visitor.getText().toString().trim();
                if (isAssignment) {
                    // Delete sends deleteVisitor=true and Retain sends false; Cancel only
                    // dismisses the dialog.
                    new AlertDialog.Builder(mContext)
                            .setTitle(getResources().getString(R.string.tips_title))
                            .setMessage(getResources().getString(R.string.delete_visitor_info))
                            .setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    transfer(visitor, true);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.retain), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    transfer(visitor, false);
                                }
                            })
                            .setNeutralButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    device(visitor);
                }
                break;
            case R.id.top_iv_left:
                finish();
                break;


        }
    }

    private void transfer(String visitor, boolean del) {
        // No request is made when setUpView found no device.
        if (deviceInfo == null)
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("visitor", visitor);
        params.put("did", deviceInfo.getDid());
        params.put("deleteVisitor", del);
        // initCommonDialog runs before the callback is built, so mCommonDialog is already set when
        // EasyLoadingCallback receives it.
        initCommonDialog(this);
        EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Device.DEVICE_TO_TRANSFER), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String responseBody) {
                showToast(R.string.transfer_suc);
                Intent intent = new Intent();
                intent.setAction(DEVICE_TRANSFER);
                intent.putExtra("did", deviceInfo.getDid());
                MyApplication.app.sendBroadcast(intent);
                finish();
            }
        });
    }

    private void device(String visitor) {
        if (deviceInfo == null)
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("visitor", visitor);
        params.put("did", deviceInfo.getDid());
        // A fixed share list, sent unchanged with every share request.
        params.put("share", "1,2,3,4,5,6");

        initCommonDialog(this);
        EasyHttp.getInstance().postJson(this, HttpConst.getUrl(HttpConst.Device.DEVICE_SHARE_ENTER), params, new EasyLoadingCallback(mCommonDialog) {
            @Override
            public void onSuccess(String responseBody) {
                showToast(R.string.sharing_success);
            }
        });

    }

}
