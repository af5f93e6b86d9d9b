/*
 * Edits the on-screen display settings of one recorder channel: a name label with its position and
 * a time label with its position, each with an on/off switch. initData registers a broadcast
 * receiver, sends a GET for the current channel through DevicesManage.cmd902, and shows a
 * non-cancelable wait dialog guarded by a 10-second timeout. Replies arrive only as broadcasts;
 * the receiver fills the form from an OSD body or reports the result of a PUT from a
 * ResponseStatus body. The apply button validates the form and sends a PUT, and the activity's
 * save icon opens a channel picker whose result triggers a fresh GET; every request reshows the
 * dialog and rearms the same timeout.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.HVRChannelsActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.OSD;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.SwitchButton;

public class HvrDeviceOSDFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DeviceConfigActivity.OnSaveIVClickListener {
    private EditText etName, etNameX, etNameY, etTimeX, etTimeY;
    private Button btnApply;
    private SwitchButton sbName, sbTime;
    /**
     * Looked up from FList by position in initData, so setPosition must be called before that; its
     * id filters the incoming broadcasts.
     */
    private DeviceInfo dev;
    private Activity mActivity;
    /**
     * Only message the handler knows; it toasts, dismisses the dialog and closes the activity.
     */
    private static final int TIME_OUT = 0;
    /**
     * Wait dialog whose showing state tells the timeout runnable whether a reply has arrived,
     * because handled replies dismiss it.
     */
    private Dialog exitDialog;
    private int position;
    /**
     * Passed as the third argument of cmd902 for reads and writes; the real request line is built
     * from curChannel, so these stay at channel 1 whatever channel is selected.
     */
    private static final String GET_OSD = "GET /Pictures/1/OSD";
    private static final String PUT_OSD = "PUT /Pictures/1/OSD";
    /**
     * Matched as a substring of the reply body to recognise an OSD read reply; PUT_OSD_XML is
     * matched against the requestURL of a status reply to recognise a write result.
     */
    private static final String GET_OSD_XML = "OSD";
    private static final String PUT_OSD_XML = "/OSD";
    /**
     * Channel count taken from the device and forwarded to the channel picker.
     */
    private int channelSize = 0;
    /**
     * One-based channel number as text, spliced into the "/Pictures/<n>/OSD" paths; the picker
     * receives it as a zero-based index.
     */
    private String curChannel = "1";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hvr_dev_osd, container, false);
        etName = view.findViewById(R.id.frag_dev_osd_name);
        etNameX = view.findViewById(R.id.frag_dev_osd_namex);
        etNameY = view.findViewById(R.id.frag_dev_osd_namey);
        etTimeX = view.findViewById(R.id.frag_dev_osd_timex);
        etTimeY = view.findViewById(R.id.frag_dev_osd_timey);
        btnApply = view.findViewById(R.id.frag_dev_osd_apply);
        sbName = view.findViewById(R.id.frag_dev_osd_name_enable);
        sbTime = view.findViewById(R.id.frag_dev_osd_time_enable);
        return view;
    }

    @Override
    protected void initData() {
        mActivity = getActivity();
        btnApply.setOnClickListener(this);
        sbName.setOnCheckedChangeListener(this);
        sbTime.setOnCheckedChangeListener(this);
        // The receiver is registered before the GET goes out so the reply broadcast has a
        // listener.
        regFilter();
        dev = FList.getInstance().get(position);
        channelSize = dev.getChannelSize();
        String strCmd = "GET /Pictures/" + curChannel + "/OSD";
        DevicesManage.getInstance().cmd902(dev.getDid(), strCmd, GET_OSD);
        if (exitDialog == null) {
            exitDialog = new Dialog(getContext(), R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        exitDialog.show();
        // If no reply dismisses the dialog within 10 seconds, exitRunable triggers the timeout
        // path and the activity finishes.
        handler.postDelayed(exitRunable, 10 * 1000);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_dev_osd_apply:
                checkValue();
                break;
            default:
        }
    }

    /**
     * Config replies for any device arrive here; only those whose deviceId extra equals dev's id
     * are processed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String http = intent.getStringExtra("http");
                    String tag = intent.getStringExtra("tag");
                    String deviceId = intent.getStringExtra("deviceId");
                    if (deviceId != null && deviceId.equals(dev.getDid())) {
                        // When HttpUtils.checkInvalid returns false the feature is treated as
                        // unsupported: dialog dismissed, toast shown, activity closed.
                        if (!HttpUtils.checkInvalid(http)) {
                            exitDialog.dismiss();
                            ToastUtil.showToast(mActivity, getString(R.string.mirror_toast_unsupport));
                            mActivity.finish();
                            return;
                        }
                        String xml = HttpUtils.getResponseXML(http);
                        xml = HttpUtils.getHttpXmlInfo(xml);
                        if (xml != null) {
                            // A body containing "OSD" but not "ResponseStatus" takes this
                            // branch. Status replies go to the ResponseStatus branch.
                            if (xml.contains(GET_OSD_XML) && !xml.contains("ResponseStatus")) {
                                exitDialog.dismiss();
                                String temp = HttpUtils.getResponseXML(http);
                                // The parse uses the full response XML from getResponseXML, not
                                // the extracted body checked above; a null result is handled like
                                // an unsupported device.
                                OSD osd = XmlUtils.parseOSD(temp);
                                if (osd == null) {
                                    ToastUtil.showToast(mActivity, getString(R.string.mirror_toast_unsupport));
                                    mActivity.finish();
                                    return;
                                }
                                // Positions are written back into the same fields that checkValue
                                // later parses, so an unchanged form resends the device's values.
                                etName.setText(osd.displayName.name + "");
                                etNameX.setText(osd.displayName.posX + "");
                                etNameY.setText(osd.displayName.posY + "");
                                // The switches follow the device. A value other than "true"
                                // turns a switch off.
                                sbName.setChecked("true".equals(osd.displayName.enable));
                                etTimeX.setText(osd.displayTime.posX + "");
                                etTimeY.setText(osd.displayTime.posY + "");
                                sbTime.setChecked("true".equals(osd.displayTime.enable));
                            } else if (xml.contains("ResponseStatus")) {
                                String temp = HttpUtils.getResponseXML(http);
                                RESPONSESTATUS osd = XmlUtils.parseResponse(temp);
                                // Only status replies whose request URL contains "/OSD" are
                                // consumed; any other status leaves the dialog up, so the timeout
                                // can still fire. Status code "0" shows success, any other code or
                                // null shows the error toast.
                                if (osd.requestURL.contains(PUT_OSD_XML)) {
                                    exitDialog.dismiss();
                                    if ("0".equals(osd.statusCode)) {
                                        ToastUtil.showToast(mActivity, getString(R.string.modify_success));
                                    } else ToastUtil.showToast(mActivity, getString(R.string.modify_error));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Bound to the main looper so the toast, dismiss and finish run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                    exitDialog.dismiss();
                    mActivity.finish();
                    break;
            }
        }
    };

    /**
     * Listens for the config-by-HTTP action only, registered through BroadcastUtils on the hosting
     * activity.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds the PUT body with positional format specifiers, so %1$s is enableName, %4$s the name
     * and %6$d and %7$d the time position. The name is passed through TextUtils.htmlEncode first,
     * so "A&B" is sent as "A&amp;B" and cannot break the markup.
     */
    private String responseXmlString(String enableName, int posNameX, int posNameY, String name, String enableTime, int posTimeX, int posTimeY) {
        String value = String.format("<OSD Version=\"1.0\">\n" +
                "<DisplayName Version=\"1.0\">\n" +
                "   <Enable>%1$s</Enable>\n" +
                "   <PosX>%2$d</PosX>\n" +
                "   <PosY>%3$d</PosY>\n" +
                "   <Name>%4$s</Name>\n" +
                "</DisplayName>\n" +
                "<DisplayTime Version=\"1.0\">\n" +
                "   <Enable>%5$s</Enable>\n" +
                "   <PosX>%6$d</PosX>\n" +
                "   <PosY>%7$d</PosY>\n" +
                "   </DisplayTime>\n" +
                "   </OSD>\n"                                                               //模板
                , HttpUtils.defaultValue(enableName)                                        //名称使能
                , HttpUtils.defaultValue(posNameX), HttpUtils.defaultValue(posNameY)        //名称位置XY
                , HttpUtils.defaultValue(TextUtils.htmlEncode(name))                        //名称
                , HttpUtils.defaultValue(enableTime)                                        //时间使能
                , HttpUtils.defaultValue(posTimeX), HttpUtils.defaultValue(posTimeY));      //时间位置XY
        return value;
    }

    /**
     * Reads the form, checks it and sends the PUT. Switches become the strings "true" or "false",
     * and an empty position field counts as 0.
     */
    private void checkValue() {
        String enableName, enableTime;
        enableName = sbName.isChecked() ? "true" : "false";
        enableTime = sbTime.isChecked() ? "true" : "false";
        int xName = etNameX.getText().toString().length() == 0 ? 0 : Integer.parseInt(etNameX.getText().toString());
        int yName = etNameY.getText().toString().length() == 0 ? 0 : Integer.parseInt(etNameY.getText().toString());
        int xTime = etTimeX.getText().toString().length() == 0 ? 0 : Integer.parseInt(etTimeX.getText().toString());
        int yTime = etTimeY.getText().toString().length() == 0 ? 0 : Integer.parseInt(etTimeY.getText().toString());
        // Only upper bounds are checked and the first failure wins: both X values at most 703,
        // both Y values at most 505. Example: name X "704" shows param_error and nothing is sent,
        // while "703" passes.
        if (xName > 703) {
            ToastUtil.showToast(mActivity, getString(R.string.param_error));
            return;
        } else if (yName > 505) {
            ToastUtil.showToast(mActivity, getString(R.string.param_error));
            return;
        } else if (xTime > 703) {
            ToastUtil.showToast(mActivity, getString(R.string.param_error));
            return;
        } else if (yTime > 505) {
            ToastUtil.showToast(mActivity, getString(R.string.param_error));
            return;
        } else if (etName.getText().toString().trim().length() > 10) {
            ToastUtil.showToast(mActivity, getString(R.string.osd_name_too_long));
            return;
        }
        // Request line and XML body are separated by a blank line (CRLF CRLF), as in an HTTP
        // message.
        String send = "PUT /Pictures/" + curChannel + "/OSD\r\n\r\n" + responseXmlString(
                enableName
                , xName, yName
                , etName.getText().toString()
                , enableTime
                , xTime, yTime);
        DevicesManage.getInstance().cmd902(dev.getDid(), send, PUT_OSD);
        exitDialog.show();
        // Removing the pending runnable first keeps an earlier countdown from ending this wait
        // early.
        handler.removeCallbacks(exitRunable);
        handler.postDelayed(exitRunable, 10 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    /**
     * Runs 10 seconds after a request; does nothing if a reply already dismissed the dialog,
     * otherwise hands TIME_OUT to the handler.
     */
    private Runnable exitRunable = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) handler.sendEmptyMessage(TIME_OUT);
        }
    };

    @Override
    public void callback() {
        Intent intent = new Intent(mActivity, HVRChannelsActivity.class);
        intent.putExtra("channelSize", channelSize + "");
        intent.putExtra("index", Integer.parseInt(curChannel) - 1);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with data is handled. A picked channel of 0 or less, or equal to the
        // current one, is ignored; picking 2 while on "1" sets curChannel to "2" and sends GET
        // /Pictures/2/OSD with a fresh timeout.
        if (requestCode == 1 && data != null) {
            int selectChannel = (int) data.getExtras().get("channel");
            if (selectChannel > 0 && !curChannel.equals(selectChannel + "")) {
                curChannel = selectChannel + "";
                String strCmd = "GET /Pictures/" + curChannel + "/OSD";
                DevicesManage.getInstance().cmd902(dev.getDid(), strCmd, GET_OSD);
                exitDialog.show();
                handler.removeCallbacks(exitRunable);
                handler.postDelayed(exitRunable, 10 * 1000);
            }
        }
    }
}
