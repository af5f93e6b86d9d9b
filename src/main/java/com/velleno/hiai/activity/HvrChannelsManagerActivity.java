/*
 * Loads and shows a recorder's channels by combining its capability reply, channel details and
 * per-channel login status into channalList, which the inherited adapter displays. getChannelsList
 * sends a capability request. The broadcast receiver takes the reply for this DID, marks the first
 * AChNum channels analog, and calls getList with DChStart. getList then issues two requests on one
 * CmdConnectDeviceList, one for channel details and one for login status, and each callback
 * updates shared fields before the list is refreshed. A tap on a channel either shows a toast
 * explaining why it cannot be edited or opens ChannelEditActivity.
 */
package com.velleno.hiai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.HVRChannelAdapter;
import com.velleno.hiai.cmd.CmdConnectDeviceList;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.kotlin.base.ExtKt;
import com.velleno.hiai.model.ChannalInfo;
import com.velleno.hiai.model.ChannelDetailsInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.Utils;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

import java.util.Iterator;

public class HvrChannelsManagerActivity extends ChannelsNewManager {
    CmdManager mCmdManager;

    protected void initView() {
        super.initView();
        this.mCmdManager = new CmdManager();
        this.mCmdManager.regReceiver(this, new String[]{"com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"});
        this.channalAdapter = new HVRChannelAdapter(this);
        BroadcastUtils.regBroadcastReceiver(this, this.receiver, new IntentFilter("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            ExtKt.log("hi_ai", "intent:" + intent.getAction());
            String http = intent.getStringExtra("http");
            // Only this recorder's answers: the home asks the other devices' capabilities too.
            if (Utils.checkInvalid(http) && did.equals(intent.getStringExtra("DID"))) {
                String responseXml = Utils.getResponseXML(http);
                if (Utils.getXmlRoot(responseXml) != null) {
                    ExtKt.log("hi_ai", "responseXml:" + responseXml);
                    DEV_CAP devCap = XmlUtils.parseCAP(responseXml);
                    if (devCap != null) {
                        // Assumes channalList already holds at least AChNum entries; with AChNum
                        // 2, entries 0 and 1 become analog, which onItemClick later lets through
                        // without opening the editor.
                        for (int i = 0; i < devCap.AChNum; i++) {
                            HvrChannelsManagerActivity.this.channalList.get(i).setStatus("analog");
                        }

                        int start = devCap.DChStart;
                        // DChStart becomes the start index used both to parse channel details and
                        // to begin status assignment in showList(start).
                        HvrChannelsManagerActivity.this.getList(start);
                        if (HvrChannelsManagerActivity.this.channalAdapter != null) {
                            HvrChannelsManagerActivity.this.channalAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    protected void onDestroy() {
        this.mCmdManager.unRegReceiver();
        // Both registrations from initView are undone here, before the parent's own teardown.
        this.unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    protected void getChannelsList() {
        // Only asks for capabilities; the list is filled later, when the receiver gets the reply.
        CmdSystem.getDeviceCap(this.did, 1, "");
    }

    private void getList(final int start) {
        CmdConnectDeviceList cmdConnectDeviceList = new CmdConnectDeviceList(this.mCmdManager);
        cmdConnectDeviceList.getChannelList(this.did, new CmdSerialCallback() {
            protected boolean onResult(String http, Intent intent) {
                HvrChannelsManagerActivity.this.channelDetailsInfos = XmlUtils.parseChannelDetailsInfoList(http, start);
                int listSize = HvrChannelsManagerActivity.this.channalList.size();
                if (HvrChannelsManagerActivity.this.channelDetailsInfos != null && HvrChannelsManagerActivity.this.channelDetailsInfos.size() > 0) {
                    Iterator<ChannelDetailsInfo> iterator = HvrChannelsManagerActivity.this.channelDetailsInfos.iterator();

                    while (iterator.hasNext()) {
                        ChannelDetailsInfo channelDetailsInfo = iterator.next();
                        // channelID is read as a 1-based number: ID "3" replaces entry 2, and an
                        // ID above the current list size is dropped rather than growing the list.
                        int channelId = Integer.parseInt(channelDetailsInfo.getChannelID());
                        if (channelId <= listSize) {
                            HvrChannelsManagerActivity.this.channalList.set(channelId - 1, channelDetailsInfo);
                        }
                    }

                    // The no-argument showList is inherited; statuses are applied separately by
                    // showList(start) from the other callback.
                    HvrChannelsManagerActivity.this.showList();
                }

                return true;
            }
        });
        cmdConnectDeviceList.getChannelListStatus(this.did, new CmdSerialCallback() {
            protected boolean onResult(String http, Intent intent) {
                // The waiting dialog is dismissed on the status reply, even when that reply parses
                // to an empty list.
                HvrChannelsManagerActivity.this.dismissCommonDialog();
                HvrChannelsManagerActivity.this.channalInfoList = XmlUtils.parseChannalStatusList(http);
                if (HvrChannelsManagerActivity.this.channalInfoList != null && HvrChannelsManagerActivity.this.channalInfoList.size() > 0) {
                    HvrChannelsManagerActivity.this.showList(start);
                }

                return true;
            }
        });
    }

    protected void showList(int start) {
        // Called only from the status callback; if channel details have not been parsed yet, the
        // statuses are not applied and nothing refreshes.
        if (this.channalInfoList != null && this.channalInfoList.size() > 0 && this.channelDetailsInfos != null && this.channelDetailsInfos.size() > 0) {
            int j = 0;

            // Statuses are taken in order and matched only to entries that have an IP: with start
            // 4 and IPs at entries 4 and 6, status 0 goes to entry 4 and status 1 to entry 6,
            // while entry 5 is skipped.
            for (int i = start; i < this.channalList.size(); ++i) {
                if (!TextUtils.isEmpty(this.channalList.get(i).getIP())) {
                    this.channalList.get(i).setStatus(this.channalInfoList.get(j).getLoginStatus());
                    ++j;
                }
            }

            this.channalAdapter.notifyDataSetChanged();
        }

    }

    public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
        // Position 0 is ignored, so other list positions shift down by one to index channalList,
        // and taps DoubleClickAble reports as fast double clicks are dropped.
        int position = mPosition - 1;
        if (mPosition != 0 && !DoubleClickAble.isFastDoubleClick()) {
            ChannelDetailsInfo channelDetailsInfo = this.channalList.get(position);
            if (channelDetailsInfo != null) {
                // The free check is case-sensitive while the later status checks ignore case; the
                // checks run in order, so a free channel reports free even when its protocol type
                // is 6.
                if (channelDetailsInfo.getStatus().equals("free")) {
                    ToastUtil.showToast(this, this.getString(R.string.setting_channel_state));
                } else if (channelDetailsInfo.getStatus().equalsIgnoreCase("login failed")) {
                    ToastUtil.showToast(this, this.getString(R.string.user_pwd_error));
                } else if (channelDetailsInfo.getStatus().equalsIgnoreCase("connect fail weak password")) {
                    ToastUtil.showToast(this, this.getString(R.string.connect_fail_weak_password));
                } else if ("6".equals(channelDetailsInfo.getProtocolType())) {
                    ToastUtil.showToast(this, this.getString(R.string.onvf_dev_can_not_setting));
                } else if (!"analog".equals(channelDetailsInfo.getStatus()) && !channelDetailsInfo.getStatus().equalsIgnoreCase("connect success") && !channelDetailsInfo.getStatus().equalsIgnoreCase("weak password")) {
                    ToastUtil.showToast(this, this.getString(R.string.dev_not_connect_can_not_setting));
                } else {
                    // Analog channels pass every check but open nothing. Only connect success and
                    // weak password channels open the editor with REQUEST_CODE_CHANNEL_EDIT.
                    if (!"analog".equalsIgnoreCase(channelDetailsInfo.getStatus())) {
                        Intent intent = new Intent(this, ChannelEditActivity.class);
                        // ChannelEditActivity reads a ChannalInfo, the class of the same fields.
                        intent.putExtra("channelInfo", GsonUtils.fromJson(GsonUtils.toJson(channelDetailsInfo), ChannalInfo.class));
                        intent.putExtra("DID", this.did);
                        this.startActivityForResult(intent, REQUEST_CODE_CHANNEL_EDIT);
                    }

                }
            }
        }
    }
}
