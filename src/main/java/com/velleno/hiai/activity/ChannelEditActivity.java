/*
 * Shows one channel's details, received as intent extras, and lets the user edit only its gateway
 * and push that change to the device. setContentView registers the broadcast receiver before any
 * request can be sent; setUpView binds the views and then fills them from the extras. save
 * serializes the edited channel into a PUT-style request and hands it to cmd902, addressed by the
 * DID extra. The reply arrives as a broadcast, which closes the progress dialog and shows a toast.
 * The fields channalInfo, did, qrBitmap and exitDialog carry state between these steps.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.model.ChannalInfo;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BitmapUtils;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 编辑通道信息
 *
 */
public class ChannelEditActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top_title, tvSave;
    private ImageView iv_left_back;
    private ChannalInfo channalInfo;
    private TextView tvNikeName, tvAgreement, tvDevType, tvDevInfoVersion, tvDID, tvDIDStatus, tvIp, tvSubNetMask;
    private EditText tvGateway;
    /**
     * Set only when the first DID part is non-empty; while null, tapping the DID image does
     * nothing.
     */
    private Bitmap qrBitmap;
    private ImageView imgDID;
    /**
     * Device identifier taken from the "DID" extra and used as the target of cmd902, separate from
     * the channel's own DID string.
     */
    private String did;
    /**
     * Blocking progress dialog, created on the first save and reused afterwards; only the receiver
     * dismisses it.
     */
    private Dialog exitDialog;
    /**
     * Serves both as the prefix of the request line and as the tag passed to cmd902 with it.
     */
    public final String PUT_INTER_FACE_EASY_INFO = "PUT /Network/InterfaceEasyInfo/";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channal_edit);
        // Registering here, before any click listener exists, makes sure the reply to a save
        // cannot arrive before the receiver is listening.
        regFilter();
    }

    @Override
    public void setUpView() {
        tvSave = findViewById(R.id.tv_right_back);
        iv_left_back = findViewById(R.id.iv_left_back);
        tv_top_title = findViewById(R.id.tv_top_title);

        tvNikeName = findViewById(R.id.tvNickName);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvDevType = findViewById(R.id.tvDevType);
        tvDevInfoVersion = findViewById(R.id.tvDevInfoVersion);
        tvDID = findViewById(R.id.tvDID);
        tvDIDStatus = findViewById(R.id.tvDIDStatus);
        tvIp = findViewById(R.id.tvIp);
        tvSubNetMask = findViewById(R.id.tvSubNetMask);

        imgDID = findViewById(R.id.imgDID);
        tvGateway = findViewById(R.id.tvGateway);

        // Must run after the lookups above, because initData writes into these views.
        initData();
    }

    @Override
    public void setUpListeners() {
        iv_left_back.setOnClickListener(this);
        imgDID.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        // Same action string that the receiver checks before handling an intent.
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(ChannelEditActivity.this, receiver, filter);
    }

    /**
     * Without a "channelInfo" extra it returns early, leaving every view as the layout defines it
     * and the gateway field editable.
     */
    private void initData() {
        tv_top_title.setText(getString(R.string.setting_camera_details));
        tvSave.setText(getString(R.string.save));
        Intent intent = getIntent();
        if (intent != null) {
            did = intent.getStringExtra("DID");
            channalInfo = intent.getParcelableExtra("channelInfo");
            if (channalInfo == null) {
                return;
            }
            tvNikeName.setText(getString(R.string.channel_CH) + channalInfo.getChannelID());

            // Matches on string codes; any value other than "6" or "3", including an empty one,
            // shows unknown.
            switch (channalInfo.getProtocolType()) {
                case "6":
                    tvAgreement.setText("ONVIF");
                    break;
                case "3":
                    tvAgreement.setText("P6S");
                    break;
                default:
                    tvAgreement.setText(getString(R.string.unknown));
                    break;
            }

            if (TextUtils.isEmpty(channalInfo.getDevType())) {
                tvDevType.setText(getString(R.string.unknown));
            } else {
                tvDevType.setText(channalInfo.getDevType());
            }

            if (TextUtils.isEmpty(channalInfo.getSoftwareVersion())) {
                tvDevInfoVersion.setText(getString(R.string.unknown));
            } else {
                tvDevInfoVersion.setText(channalInfo.getSoftwareVersion());
            }

            // DID may hold several comma-separated values; only the first is shown, but the QR
            // code below encodes the whole string. An empty DID splits to [""], which shows as
            // unknown.
            String id = channalInfo.getDID().split(",")[0];
            if (TextUtils.isEmpty(id)) {
                tvDID.setText(getString(R.string.unknown));
            } else {
                tvDID.setText(id);
            }


            // Shows connected only when the status equals "connect success" (case ignored) and the
            // TUTK status is exactly "intranet-ready". A successful status with any other TUTK
            // value shows disconnected, and every other status shows unknown.
            if (channalInfo.getStatus().equalsIgnoreCase("connect success")) {
                if("intranet-ready".equals(channalInfo.getTutkStatus())){
                    tvDIDStatus.setText(getString(R.string.connstus_connected));
                }else {
                    tvDIDStatus.setText(getString(R.string.connstus_disconnect));
                }
            } else {
                tvDIDStatus.setText(getString(R.string.unknown));
            }

            if (TextUtils.isEmpty(channalInfo.getIP())) {
                tvIp.setText(getString(R.string.unknown));
            } else {
                tvIp.setText(channalInfo.getIP());
            }

            if (TextUtils.isEmpty(channalInfo.getSubnetMask())) {
                tvSubNetMask.setText(getString(R.string.unknown));
            } else {
                tvSubNetMask.setText(channalInfo.getSubnetMask());
            }

            //生成二维码
            if (!TextUtils.isEmpty(id)) {
                qrBitmap = BitmapUtils.generateBitmap(channalInfo.getDID(), 600, 600);
                imgDID.setImageBitmap(qrBitmap);
            }

            // The gateway is the only editable field, so with no gateway the save button is hidden
            // and the field disabled; the "unknown" placeholder can then never be sent.
            if (TextUtils.isEmpty(channalInfo.getGateway())) {
                tvSave.setVisibility(View.GONE);
                tvGateway.setEnabled(false);
                tvGateway.setText(getString(R.string.unknown));
            } else {
                tvGateway.setEnabled(true);
                tvSave.setVisibility(View.VISIBLE);
                tvGateway.setText(channalInfo.getGateway());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped, which keeps save from sending
        // the request twice.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgDID:
                // qrBitmap stays null when the DID was empty, so there is nothing to enlarge.
                if(qrBitmap != null)
                {
                    showImageDialog();
                }
                break;
            case R.id.iv_left_back:
                this.finish();
                break;
            case R.id.tv_right_back:
                save();
                break;
        }
    }

    private void save() {
        // Trimming first means a gateway of only spaces is rejected by the empty check below.
        String Gateway = tvGateway.getText().toString().trim();
        if (TextUtils.isEmpty(Gateway)) {
            ToastUtil.showToast(ChannelEditActivity.this, "网关信息不能为空");
            return;
        }
        if (exitDialog == null) {
            // Not cancelable, so the user waits until the receiver gets a ResponseStatus and
            // dismisses it.
            exitDialog = new Dialog(ChannelEditActivity.this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);  // 设置点击屏幕Dialog不消失
        }
        exitDialog.show();

        // Written into channalInfo before serializing so the XML body carries the new gateway; the
        // object keeps it even if the device rejects the change.
        channalInfo.setGateway(Gateway);

        String str = XmlUtils.getInterfaceEasyInfo(channalInfo);
        StringBuilder builder = new StringBuilder();

        // For channel ID 2 this builds "PUT /Network/InterfaceEasyInfo/2/1", then a blank line
        // from CRLF CRLF, then the XML body, like an HTTP request head and body.
        builder.append(PUT_INTER_FACE_EASY_INFO);
        builder.append(channalInfo.getChannelID());
        builder.append("/");
        builder.append("1");
        builder.append("\r\n\r\n");
        builder.append(str);
        // Sends asynchronously; the outcome only comes back through the registered broadcast.
        DevicesManage.getInstance().cmd902(did, builder.toString(), PUT_INTER_FACE_EASY_INFO);
    }


    /**
     * Builds a square view as wide as the screen in both dimensions, so the 600×600 QR bitmap is
     * scaled to full width.
     */
    private ImageView getView() {
        ImageView img = new ImageView(this);
        int width = ScreenUtils.getScreenWidth(this);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
        img.setLayoutParams(para);
        img.setImageBitmap(qrBitmap);
        return img;
    }

    private void showImageDialog() {
        // Can be closed by back, by touching outside, or by tapping the image itself.
        final Dialog dialog = new Dialog(ChannelEditActivity.this, R.style.dialog_translucent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ImageView img = getView();
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(img);
        dialog.show();
    }

    /**
     * Handles device replies relayed as broadcasts, with the raw HTTP text in the "http" extra.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")) {
                String httpStr = intent.getStringExtra("http");
                // Returns whenever checkInvalid reports false, before any parsing.
                if (!HttpUtils.checkInvalid(httpStr)) {
                    return;
                }
                String value = HttpUtils.getResponseXML(httpStr);
                String xmlType = HttpUtils.getHttpXmlInfo(value);
                // A null type means the body could not be classified, so the message is ignored.
                if (xmlType == null) {
                    return;
                }
                LogUtils.e("TAG", value);
                // Any ResponseStatus closes the dialog, even one for another request; success
                // needs the URL to contain the interface path and a status code of "0".
                if (xmlType.equals("ResponseStatus")) {
                    if (null != exitDialog)
                        exitDialog.dismiss();
                    RESPONSESTATUS responseStatus = XmlUtils.parseResponse(value);
                    if (responseStatus.requestURL.contains("/Network/InterfaceEasyInfo") && "0".equals(responseStatus.statusCode)) {
                        ToastUtil.showToast(ChannelEditActivity.this, getString(R.string.modify_success));
                    } else {
                        ToastUtil.showToast(ChannelEditActivity.this, getString(R.string.modify_error));
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
