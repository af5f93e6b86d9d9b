package com.velleno.hiai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.databinding.ActivityAddChannalByHandBinding;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 手动添加通道设备: writes the camera as the DevConnect entry of channel ch on the NVR mydid
 * ("PUT /System/FrontConnectDevicetList/<ch>"), the entry the NVR's channel list shows.
 */
public class AddChannalByHandActivity extends BaseActivity implements View.OnClickListener {
    public static final String RET_SET_CODEC_CFG_SUCCESS = "AddChannalByHandActivity_RET_SET_CODEC_CFG_SUCCESS";
    private static final String PUT_CHANNEL = "PUT /System/FrontConnectDevicetList/";
    private ActivityAddChannalByHandBinding binding;
    private String ch, mydid;
    private boolean onvif;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        binding = ActivityAddChannalByHandBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        IntentFilter filter = new IntentFilter("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    @Override
    public void setUpView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.add_device_manual);
        ((TextView) findViewById(R.id.tv_right_back)).setText(R.string.save);
        ch = getIntent().getStringExtra("ch");
        mydid = getIntent().getStringExtra("mydid");
        String did = getIntent().getStringExtra("did");
        if (did != null) {
            binding.edtUID.setText(did);
        }
        showMode();
    }

    @Override
    public void setUpListeners() {
        findViewById(R.id.iv_left_back).setOnClickListener(this);
        findViewById(R.id.tv_right_back).setOnClickListener(this);
        binding.mode.setOnClickListener(this);
    }

    /** P6S cameras are reached by their UID, ONVIF ones by IP and port. */
    private void showMode() {
        binding.mode.setText(onvif ? "ONVIF" : "P6S");
        binding.linerUid.setVisibility(onvif ? View.GONE : View.VISIBLE);
        binding.linerIp.setVisibility(onvif ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.iv_left_back) {
            finish();
        } else if (v.getId() == R.id.mode) {
            onvif = !onvif;
            showMode();
        } else if (v.getId() == R.id.tv_right_back) {
            save();
        }
    }

    private void save() {
        String uid = binding.edtUID.getText().toString().trim();
        String ip = binding.edtIp.getText().toString().trim();
        if (TextUtils.isEmpty(onvif ? ip : uid)) {
            ToastUtil.showToast(this, getString(onvif ? R.string.input_IP : R.string.did_error));
            return;
        }
        StringBuilder body = new StringBuilder("<DevConnect Version=\"1.0\">\n<ChannelID>" + ch + "</ChannelID>\n");
        body.append("<ProtocolType>").append(onvif ? "6" : "3").append("</ProtocolType>\n");
        tag(body, "DeviceName", binding.edtNickName.getText().toString().trim());
        tag(body, "Username", binding.edtUserName.getText().toString().trim());
        tag(body, "Password", binding.edtSecurityCode.getText().toString());
        tag(body, onvif ? "IP" : "DID", onvif ? ip : uid);
        tag(body, "DevPort", onvif ? binding.edtPort.getText().toString().trim() : "");
        body.append("</DevConnect>");
        DevicesManage.getInstance().cmd902(mydid, PUT_CHANNEL + ch + "\r\n\r\n" + body, PUT_CHANNEL);
    }

    /** Fields left empty are not sent, so the NVR keeps what it has for them. */
    private static void tag(StringBuilder xml, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            xml.append('<').append(name).append('>').append(TextUtils.htmlEncode(value)).append("</").append(name).append(">\n");
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String http = intent.getStringExtra("http");
            if (!TextUtils.equals(intent.getStringExtra("deviceId"), mydid) || !HttpUtils.checkInvalid(http)) {
                return;
            }
            String xml = HttpUtils.getResponseXML(http);
            if (!"ResponseStatus".equals(HttpUtils.getHttpXmlInfo(xml))) {
                return;
            }
            RESPONSESTATUS status = XmlUtils.parseResponse(xml);
            if (!status.requestURL.contains("/System/FrontConnectDevicetList")) {
                return;
            }
            if ("0".equals(status.statusCode)) {
                sendBroadcast(new Intent(RET_SET_CODEC_CFG_SUCCESS));
                AddChannalByHandActivity.this.setResult(10007);
                finish();
            } else {
                ToastUtil.showToast(AddChannalByHandActivity.this, getString(R.string.add_fial));
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
