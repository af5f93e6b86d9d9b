/*
 * Shows the firmware versions a device can take and starts the chosen one's download on the
 * device. Requests go out through DevicesManage.cmd902 as HTTP-style text, and replies come back
 * as broadcasts that one receiver sorts by their XML. A firmware list replaces the shown list. A
 * status reply to the download request either hands the device to Update_Service and closes the
 * page, or shows why it failed. The list and the passport are shared by the request methods, the
 * receiver and the row adapter.
 */
package com.velleno.hiai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbemex.ppcs_api.Update_Service;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.databinding.ItemListviewUpdateNewBinding;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Cloud firmware upgrade of one device (extras did, curVersion, list, isNvr). The firmware the
 * user picks is downloaded by the device under a new passport; Update_Service then follows the
 * download and starts the upgrade.
 */
public class UpdateActivity extends BaseActivity {

    /**
     * The version type is appended to this line, as "default" or "all".
     */
    private static final String GET_UPDATELIST = "GET /System/CloudUpgradeFirmwareList?VersionType=";
    /**
     * Replies whose XML info contains this text are taken as a firmware list.
     */
    private static final String GET_UPDATELIST_XML = "FirmwareList";
    private static final String PUT_DOWNSTART = "PUT /System/CloudUpgradeDownloadStart";
    /**
     * A status reply counts only if its request URL contains this path, so status replies to other
     * requests are ignored.
     */
    private static final String PUT_DOWNSTART_XML = "/System/CloudUpgradeDownloadStart";

    private final List<UPDATE_FIRMWARE> list = new ArrayList<>();
    private FirmwareAdapter adapter;
    private String did;
    /**
     * Set anew for each download start and read back when the status reply arrives, so the service
     * follows the same download the device was told to start.
     */
    private String passport;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setUpView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.firmwareUpgrade);
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        did = getIntent().getStringExtra("did");
        // A list handed in by the caller is shown as it is and spares the first request.
        List<UPDATE_FIRMWARE> given = (List<UPDATE_FIRMWARE>) getIntent().getSerializableExtra("list");
        if (given != null) {
            list.addAll(given);
        }
        adapter = new FirmwareAdapter();
        ((ListView) findViewById(R.id.acti_update_lv)).setAdapter(adapter);
    }

    @Override
    public void setUpListeners() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        // Registered before the first request below, so its reply can be received.
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
        // "More" lists every version the upgrade host offers, not only the recommended one.
        findViewById(R.id.dev_update_more).setOnClickListener(v -> getFirmwareList("all"));
        // Only asks the device for the default list when the caller gave none.
        if (list.isEmpty()) {
            getFirmwareList("default");
        }
    }

    private void getFirmwareList(String versionType) {
        // The waiting dialog stays until the receiver sees a firmware list reply.
        showCommonDialog();
        DevicesManage.getInstance().cmd902(did, GET_UPDATELIST + versionType, GET_UPDATELIST + "UpdateActivity");
    }

    private void startDownload(UPDATE_FIRMWARE firmware) {
        showCommonDialog();
        // The passport is the first ten characters of a random UUID's text.
        passport = UUID.randomUUID().toString().substring(0, 10);
        // The request line and the XML body are separated by a blank line.
        String con = PUT_DOWNSTART + "\r\n\r\n" + PutXMLString.getDownloadStartXml(firmware.Name, passport);
        DevicesManage.getInstance().cmd902(did, con, PUT_DOWNSTART + "UpdateActivity");
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String content = intent.getStringExtra("http");
            // Replies for other devices, or content that HttpUtils.checkInvalid rejects, are
            // dropped.
            if (!did.equals(intent.getStringExtra("deviceId")) || !HttpUtils.checkInvalid(content)) return;
            String xml = HttpUtils.getResponseXML(content);
            String mn = HttpUtils.getHttpXmlInfo(xml);
            if (mn == null) return;
            if (mn.contains(GET_UPDATELIST_XML)) {
                dismissCommonDialog();
                List<UPDATE_FIRMWARE> firmwares = XmlUtils.parseFirmwares(xml);
                // Each list reply replaces the whole list, so "More" shows only what the last
                // reply held; a null parse leaves the list empty and brings the no-update toast.
                list.clear();
                if (firmwares != null) list.addAll(firmwares);
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) showToast(R.string.firmware_no_update);
            } else if (mn.contains("ResponseStatus")) {
                RESPONSESTATUS status = XmlUtils.parseResponse(xml);
                // Dropped without closing the dialog when the status is unparsed or answers
                // another request.
                if (status == null || status.requestURL == null || !status.requestURL.contains(PUT_DOWNSTART_XML)) return;
                dismissCommonDialog();
                // Only "0" starts the service. Two further codes have their own messages, and any
                // other code is shown inside a general message.
                if ("0".equals(status.statusCode)) {
                    // The service follows the download, then starts the upgrade and reports it.
                    Intent service = new Intent(UpdateActivity.this, Update_Service.class);
                    service.putExtra("did", did);
                    service.putExtra("passport", passport);
                    service.putExtra("step", "one");
                    startService(service);
                    showToast(R.string.dev_cloud_downing);
                    finish();
                } else if ("18028".equals(status.statusCode)) {
                    showToast(R.string.dev_cloud_big);
                } else if ("18013".equals(status.statusCode)) {
                    showToast(R.string.dev_cloud_conflict);
                } else {
                    showToast(String.format(getString(R.string.dev_cloud_tip_exception), status.statusCode));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private class FirmwareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound again rather than inflated, and every field and the button's
            // listener are reset for the new position.
            ItemListviewUpdateNewBinding item = convertView == null
                    ? ItemListviewUpdateNewBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemListviewUpdateNewBinding.bind(convertView);
            UPDATE_FIRMWARE firmware = list.get(position);
            item.itemUpdateName.setText(firmware.Version);
            item.itemUpdateSize.setText(firmware.TotalSize);
            item.itemUpdateDesc.setText(firmware.Desc);
            // Each row's button starts the download of its own firmware by Name.
            item.itemUpdateStart.setOnClickListener(v -> startDownload(firmware));
            return item.getRoot();
        }
    }
}
