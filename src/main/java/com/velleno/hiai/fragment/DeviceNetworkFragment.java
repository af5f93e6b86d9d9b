/*
 * Shows and edits the IP settings of one device's network interface through a command channel, not
 * direct HTTP. initData asks the device for its network config and shows a blocking dialog with a
 * 10 second timeout. The receiver then sends a GET for interface 1's IPAddress whenever a wired
 * interface is reported. It parses the HTTP-style reply into mIp and fills the form. callback
 * copies the form back into mIp and sends it as an XML PUT. Multi-channel devices instead get a
 * refresh button that repeats the fetch. The shared state is mIp, channel and the dialog/handler
 * timeout pair.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.IPADDRESS;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

import java.util.List;

public class DeviceNetworkFragment extends BaseFragment implements View.OnClickListener ,DeviceConfigActivity.OnSaveIVClickListener{

    private static final String RESUME_OK = "ok";
    private static final String RESULT_OK = "ok";
    private static final String TYPE_WIRE="wire";
    private static final String TYPE_WIRELESS="wireless";
    /**
     * Path pieces joined into HTTP-style request lines for cmd902; for example GET_NETWORK_ID +
     * "1" + GET_NETWORK_ID_IP gives "GET /Network/Interfaces/1/IPAddress".
     */
    private static final String GET_NETWORK = "GET /Network/Interfaces";
    private static final String GET_NETWORK_ID ="GET /Network/Interfaces/";
    private static final String GET_NETWORK_ID_IP ="/IPAddress";
    private static final String GET_NETWORK_ID_IP_XML ="IPAddress";
    private static final String PUT_NETWORK_ID = "PUT /Network/Interfaces/";
    private static final String PUT_NETWORK_ID_IP_XML = "/IPAddress";
    /**
     * Message "what" code the handler reacts to; it is also removed in onDestroy so no timeout
     * toast fires after teardown.
     */
    private static final int TIME_OUT = 0;
    private EditText etIp, etMask, etGateway, etPriDNS, etSecDNS,etMac;
    private Spinner spIpType;
    private LinearLayout layoutManual;
    private Activity mAcitivity;
    private DeviceInfo dev;
    private TextView btnSave;
    private String mode = "";
    /**
     * Interface id used in the PUT path; it stays 0 until a wired interface appears in the netcfg
     * reply, which sets it to 1.
     */
    private int channel = 0;
    /**
     * Index into FList chosen through setPosition; initData reads it, so it must be set before the
     * fragment initializes or device 0 is used.
     */
    private int position;
    /**
     * Device's current IP settings; null until a reply is parsed, and it is both the source for
     * the form and the object rewritten before saving.
     */
    private IPADDRESS mIp;
    private Dialog exitDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_set_network,container,false);
        etIp= view.findViewById(R.id.frag_dev_net_ip_et);
        etMask= view.findViewById(R.id.frag_dev_net_mask_et);
        etGateway= view.findViewById(R.id.frag_dev_net_gateway_et);
        etPriDNS= view.findViewById(R.id.frag_dev_net_pridns_et);
        etSecDNS= view.findViewById(R.id.frag_dev_net_secdns_et);
        etMac= view.findViewById(R.id.frag_dev_net_mac_et);
        spIpType= view.findViewById(R.id.frag_dev_net_type_sp);
        layoutManual= view.findViewById(R.id.dev_manual_layout);
        btnSave= view.findViewById(R.id.frag_net_save);
        btnSave.setOnClickListener(this);
        // Spinner position 0 means DHCP (getDatas maps it to DHCP_Enable "true"), so the address,
        // mask and gateway fields are locked; DNS fields stay editable in both modes.
        spIpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                    etIp.setEnabled(false);
                    etMask.setEnabled(false);
                    etGateway.setEnabled(false);
                }else{
                    etIp.setEnabled(true);
                    etMask.setEnabled(true);
                    etGateway.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    @Override
    protected void initData() {
        mAcitivity = getActivity();
        // The device entry must be chosen before regFilter and getNetcfg, because the receiver and
        // the request both use dev's id.
        dev = FList.getInstance().get(position);
        regFilter();
        DevicesManage.getInstance().getNetcfg(dev.getDid());
        if(exitDialog == null){
            // Built once and reused by every later request; it is not cancelable, so only a reply
            // or the timeout removes it.
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        exitDialog.show();
        // Arms the 10 second timeout; dialogRun only reports a timeout if the dialog is still
        // showing by then.
        handler.postDelayed(dialogRun,10*1000);
        spIpType.setAdapter(new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item,getResources().getStringArray(R.array.dev_net)));
        // With more than one channel the save button is reworded and restyled as refresh, matching
        // the branch taken in onClick.
        if (dev!=null&&dev.getChannelSize()>1){//多通道
            btnSave.setText(getString(R.string.refresh));
            btnSave.setTextColor(Color.BLACK);
            btnSave.setBackground(getResources().getDrawable(R.drawable.button_enable_bg));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.frag_net_save:
                if (dev.getChannelSize()>1){//多通道是刷新
                    DevicesManage.getInstance().getNetcardInfo(dev.getDid());
                    DevicesManage.getInstance().getNetcfg(dev.getDid());
                    // Cancels any pending timeout before re-arming, so only one 10 second timer is
                    // outstanding per request.
                    handler.removeCallbacks(dialogRun);
                    exitDialog.show();
                    handler.postDelayed(dialogRun,10*1000);
                }else {
                    // Single-channel devices save the edited settings with the same path the host
                    // activity's save icon uses.
                    callback();
                }
                break;
        }
    }

    private void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        intentFilter.addAction("com.welteren.gcd10000.RET_GET_NETCFG");
        BroadcastUtils.regBroadcastReceiver(mAcitivity, receiver, intentFilter);
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver!=null){
            getActivity().unregisterReceiver(receiver);
        }
        handler.removeCallbacks(dialogRun);
        handler.removeMessages(TIME_OUT);
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }



    /**
     * Handles two broadcasts in sequence. The netcfg reply triggers the IPAddress GET, and HTTP
     * replies for this device carry either the IP data or a status for the PUT. Failures close the
     * dialog, show a toast, and in most cases finish the host activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            switch (intent.getAction()) {
                case "com.welteren.gcd10000.RET_GET_NETCFG":
                    if (RESUME_OK.equals(result)) {
                        List<NetworkVO> network = (List<NetworkVO>) intent.getSerializableExtra("network");
                        if(network!=null) {
                            for (NetworkVO networkVO : network) {
                                String type = networkVO.getType();
                                if (TYPE_WIRE.equals(type)) {
                                    // Each wired entry issues the same GET for interface 1, so a
                                    // list with two wired entries sends it twice; wireless entries
                                    // are ignored.
                                    DevicesManage.getInstance().cmd902(dev.getDid(), GET_NETWORK_ID + "1" + GET_NETWORK_ID_IP, GET_NETWORK_ID_IP);
                                    channel = 1;
                                }
                            }
                        }else{
                            exitDialog.dismiss();
                            ToastUtil.showToast(mActivity, getString(R.string.param_error));
                            mAcitivity.finish();
                        }
                    }else {
                        exitDialog.dismiss();
                        ToastUtil.showToast(mActivity, getString(R.string.param_error));
                        mAcitivity.finish();
                    }
                    break;
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String http = intent.getStringExtra("http");
                    String tag = intent.getStringExtra("tag");
                    String deviceId = intent.getStringExtra("deviceId");
                    // HTTP replies for other devices share this action, so anything whose deviceId
                    // does not match dev is dropped.
                    if(deviceId!=null&&deviceId.equals(dev.getDid())){
                        if (!HttpUtils.checkInvalid(http)) {
                            exitDialog.dismiss();
                            ToastUtil.showToast(mActivity, getString(R.string.mirror_toast_unsupport));
                            mActivity.finish();
                            return;
                        }
                        String responseXML = HttpUtils.getResponseXML(http);
                        String info = HttpUtils.getHttpXmlInfo(responseXML);
                        if(info!=null){
                            // A reply whose body mentions IPAddress is treated as the fetched
                            // settings; a ResponseStatus body is treated as the answer to a PUT.
                            if (info.contains(GET_NETWORK_ID_IP_XML)) {//获取到IP地址并展示
                                exitDialog.dismiss();
                                mIp = XmlUtils.parseIPAddress(responseXML);
                                if (mIp != null) {
                                    initViews();
                                } else {
                                    ToastUtil.showToast(mActivity, getString(R.string.param_error));
                                    mAcitivity.finish();
                                }
                            }else if(info.contains("ResponseStatus")){
                                exitDialog.dismiss();
                                RESPONSESTATUS response = XmlUtils.parseResponse(responseXML);
                                // Only statuses for a request URL containing "/IPAddress" are
                                // reported; statusCode "0" means success, and any other code shows
                                // the failure toast.
                                if(response.requestURL.contains(PUT_NETWORK_ID_IP_XML)){
                                    exitDialog.dismiss();
                                    if("0".equals(response.statusCode)){
                                        ToastUtil.showToast(mActivity, getString(R.string.modify_suc));
                                    }else{
                                        ToastUtil.showToast(mActivity, getString(R.string.modify_fail));
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Only an explicit "false" selects the static entry (position 1); any other value leaves the
     * spinner at its current selection. The MAC field is shown read-only.
     */
    private void initViews() {
        if("false".equals(mIp.DHCP_Enable)){
            spIpType.setSelection(1);
        }
        etIp.setText(mIp.ipAddress);
        etMask.setText(mIp.SubnetMask);
        etGateway.setText(mIp.Gateway);
        etPriDNS.setText(mIp.DNS_PrimaryDNS);
        etSecDNS.setText(mIp.DNS_SecondaryDNS);
        etMac.setText(mIp.MacAddress);
        etMac.setEnabled(false);

    }

    /**
     * Runs on the main looper so the toast and dialog dismissal happen on the UI thread even
     * though dialogRun is posted with a delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TIME_OUT:
                    ToastUtil.showToast(mAcitivity,getString(R.string.request_timeout));
                    exitDialog.dismiss();
                    break;
            }
        }
    };

    private Runnable dialogRun = new Runnable() {
        @Override
        public void run() {
            if(exitDialog.isShowing()){
                handler.sendEmptyMessage(TIME_OUT);
            }
        }
    };

    /**
     * Overwrites only the fields the form exposes. ipVersion, IPAdaptive, DHCP_Status and
     * DNS_Enable keep the values from the device's reply, so the PUT body echoes them back
     * unchanged.
     */
    private void getDatas() {
        if(spIpType.getSelectedItemPosition() == 1){
            mIp.DHCP_Enable = "false";
        }else{
            mIp.DHCP_Enable = "true";
        }

        mIp.ipAddress = etIp.getText().toString().trim();
        mIp.SubnetMask = etMask.getText().toString().trim();
        mIp.Gateway = etGateway.getText().toString().trim();
        mIp.DNS_PrimaryDNS = etPriDNS.getText().toString().trim();
        mIp.DNS_SecondaryDNS = etSecDNS.getText().toString().trim();
        mIp.MacAddress = etMac.getText().toString().trim();
    }

    @Override
    public void callback() {
        // Nothing is sent before a reply has been parsed, since the PUT body is built from mIp.
        if (mIp == null){
            return;
        }
        getDatas();
        String xml = responseXmlString();
        // Header and XML body are separated by a blank line as in HTTP; with channel 1 the command
        // starts "PUT /Network/Interfaces/1/IPAddress".
        String cmd = PUT_NETWORK_ID + channel + PUT_NETWORK_ID_IP_XML + "\r\n\r\n" + xml;
        Log.e("put",cmd);
        DevicesManage.getInstance().cmd902(dev.getDid(), cmd, PUT_NETWORK_ID);
        handler.removeCallbacks(dialogRun);
        exitDialog.show();
        handler.postDelayed(dialogRun,10*1000);
    }
    /**
     * Fills the IPAddress XML template from mIp with positional arguments %1$s to %11$s, in the
     * order they are passed. A null field is rendered by String.format as the text "null", and
     * values are inserted without XML escaping.
     */
    private String responseXmlString(){
        String xml = "<IPAddress Version=\"1.0\">\n"
                + "<ipVersion>%1$s</ipVersion>\n"
                + "<ipAddress>%2$s</ipAddress>\n"
                + "<SubnetMask>%3$s</SubnetMask>\n"
                + "<Gateway>%4$s</Gateway>\n"
                + "<MacAddress>%5$s</MacAddress>\n"
                + "<IPAdaptive>%6$s</IPAdaptive>\n"
                + "<DHCP Version=\"1.0\">\n"
                + "<Enable>%7$s</Enable>\n"
                + "<Status>%8$s</Status>\n"
                + "</DHCP>\n"
                + "<DNS Version=\"1.0\">\n"
                + "<Enable>%9$s</Enable>\n"
                + "<PrimaryDNS>%10$s</PrimaryDNS>\n"
                + "<SecondaryDNS>%11$s</SecondaryDNS>\n"
                + "</DNS>\n"
                + "</IPAddress>";
        return String.format(xml, mIp.ipVersion,mIp.ipAddress,mIp.SubnetMask,
                mIp.Gateway,mIp.MacAddress, mIp.IPAdaptive, mIp.DHCP_Enable,mIp.DHCP_Status,mIp.DNS_Enable,
                mIp.DNS_PrimaryDNS,mIp.DNS_SecondaryDNS);
    }
}
