/*
 * Shows one device's channels as a pull-to-refresh list and lets the user add a device to a free
 * channel or edit a bound one. Setup requests the device info and, once a channel count is known,
 * fills the list with FREE placeholders and asks for the channel list. Replies arrive as
 * broadcasts carrying HTTP text. A channel-list reply replaces placeholders by channel ID and then
 * triggers a status request, whose reply fills in login states and closes the loading dialog. All
 * steps share channalList, where index i holds channel ID i + 1.
 */
package com.velleno.hiai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.kotlin.base.ExtKt;
import com.velleno.hiai.model.ChannalInfo;
import com.velleno.hiai.model.ChannalStatusInfo;
import com.velleno.hiai.model.DeviceInfoCGI;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class ChannelsManager extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Status strings as reported by the device; the adapter and the receiver compare a channel's
     * status against them, so each must match the device text exactly.
     */
    public static final String CONNECT_FAIL_OTHER = "other error";
    public static final String DISCONNECTED = "disconnected";
    public static final String FREE = "free";
    public static final String CONNECT_SUCCESS = "connect success";
    public static final String CONNECTING = "connectting";
    public static final String LOGIN_FAILED = "login failed";
    public static final String GETCONFIG_FAIL = "get config error";
    public static final String WEAK_PASSWORD = "weak password";
    public static final String COMMUNICATE_ERR = "communicate error";
    public static final String NETWORK_DISCONNECT = "network disconnect";
    public static final String CONNECT_LIMIT = "connect limit";
    /**
     * Request paths sent through cmd902; their replies come back in the config broadcast handled
     * by receiver.
     */
    private static final String GET_CHANNEL_STATUS = "GET /System/FrontConnectDeviceStatusList";
    private static final String GET_CHANNEL_LIST = "GET /System/FrontConnectDevicetList";
    /**
     * Response names returned by HttpUtils.getHttpXmlInfo, used by the receiver to tell a
     * status-list reply from a channel-list reply.
     */
    private static final String GET_CHANNEL_LIST_STATUS = "DevStatusList";
    private static final String GET_CHANNEL_LIST_RESPANSE = "DevConnectList";
    public static final String IP_SAME = "ip same";
    public static final String OFFLINE = "offline";
    public static final int REQUEST_CODE_CHANNEL_EDIT = 1001;
    public static final String CONNECT_WEAK_PASSWORD = "connect fail weak password";
    public static final String INTRAER_READY = "intranet-ready";
    private static final int REQUEST_CODE_CAMERA_ADD = 10001;
    /**
     * Message codes for handler: show the loading dialog, time it out, and end the pull-to-refresh
     * animation.
     */
    private static final int SEARCH_PREPARE = 100;
    private static final int SEARCH_FINISHED = 120;
    private static final int UPDATE_PULL_DOWN = 10006;
    protected XListView mListView;
    public ChannalAdapter channalAdapter;
    private ImageView mLeftBtn;
    private ImageView mRightBtn;
    private TextView mTitle;
    private Activity mContext;
    /**
     * Synchronized because it is written from the broadcast receiver and read by the adapter.
     * Index i always stands for channel ID i + 1, and both initList and the list-reply handler
     * rely on this.
     */
    private List<ChannalInfo> channalList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Device ID from the launching intent; replies for any other device are dropped by the
     * receiver.
     */
    protected String did;
    private boolean isRegFilter = false;
    private Dialog exitDialog;
    /**
     * Channel count kept as text, either from the intent or from a DeviceInfo reply; null, empty
     * or "0" means it is not known yet.
     */
    private String channel_count;
    private ImageView btnDeleteAll;
    private boolean isEditChannel = false;
    private Button mbtnSelectAll;
    private Button mbtnInverse;
    private String devType = "";

    /**
     * Runs on the main looper, so the dialog and list updates it makes are on the UI thread even
     * when the message is posted elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_PREPARE:
                    // The dialog is built once and reused; it cannot be cancelled, so only a
                    // status reply or the timeout below closes it.
                    if (exitDialog == null) {
                        exitDialog = new Dialog(mContext, R.style.CommonDialogStyle);
                        exitDialog.setContentView(R.layout.dialog_layout);
                        exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                        exitDialog.setCancelable(false);
                    }
                    exitDialog.show();
                    // After 5000 ms, a dialog that is still showing means no status reply came, so
                    // SEARCH_FINISHED reports a timeout.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (exitDialog.isShowing()) {
                                handler.sendEmptyMessage(SEARCH_FINISHED);
                            }
                        }
                    }, 5000);
                    break;
                case SEARCH_FINISHED:
                    // The check matters because a status reply may already have dismissed the
                    // dialog; then no toast is shown.
                    if (exitDialog.isShowing()) {
                        Toast.makeText(mContext, R.string.request_timeout,
                                Toast.LENGTH_LONG).show();
                        exitDialog.dismiss();
                    }
                    break;
                case UPDATE_PULL_DOWN:
                    // Ends both indicators and stamps the refresh time with the current local
                    // time.
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    mListView.setRefreshTime(new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            .format(new Date()));
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tong_dao_manager);
    }

    @Override
    public void setUpView() {
        initView();
        initDatas();
        regFilter();

        // Asks for the device info; its DeviceInfo reply can supply the channel count when the
        // intent had none.
        DevicesManage.getInstance().cmd902(did, "GET /System/DeviceInfo", "");//通道数

        // Builds the list at once if the intent already gave a count; otherwise the DeviceInfo
        // reply does it later.
        getChannelSum();

        // Shows the loading dialog, which the status-list reply or the 5-second timeout closes.
        handler.sendEmptyMessage(SEARCH_PREPARE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    public void setUpListeners() {

    }

    /**
     * @param channel_count 初始化列表
     */
    private void initList(String channel_count) {
        // A null count gives an empty list. Example: count "4" with an empty list gives four FREE
        // entries with IDs "1" to "4".
        int count = 0;
        if (channel_count != null) {
            count = Integer.parseInt(channel_count);
        }
        // The list is rebuilt only when its size differs, so a repeated count keeps the channel
        // data already received.
        if (channalList.size() != count) {
            channalList.clear();
            for (int i = 0; i < count; i++) {
                ChannalInfo channalInfo = new ChannalInfo(String.valueOf(i + 1));
                channalInfo.setStatus(FREE);
                channalList.add(i, channalInfo);
            }
        }
    }

    /**
     * The adapter is set here while channalList is still empty; getChannelSum later fills the list
     * and notifies it.
     */
    protected void initDatas() {
        mTitle.setText(R.string.channel_list);
        mRightBtn.setBackgroundResource(R.drawable.images_edit_selector);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA).format(new Date()));
        mListView.setAdapter(channalAdapter);
        mListView.setOnItemClickListener(this);
        mRightBtn.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // did and channel_count stay null when the intent lacks them, which delays loading
            // until a DeviceInfo reply.
            did = intent.getStringExtra("did");
            channel_count = intent.getStringExtra("channel_count");
        }
        btnDeleteAll.setOnClickListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mbtnSelectAll.setOnClickListener(this);
        mbtnInverse.setOnClickListener(this);
    }

    protected void initView() {
        mListView = findViewById(R.id.lv_dev_manager);
        mLeftBtn = findViewById(R.id.iv_left_back);
        mRightBtn = findViewById(R.id.iv_right_back);
        mTitle = findViewById(R.id.tv_top_title);
        mContext = this;
        channalAdapter = new ChannalAdapter(mContext);
        btnDeleteAll = findViewById(R.id.btnDeleteAll);
        mbtnSelectAll = findViewById(R.id.btn_select_all);
        mbtnInverse = findViewById(R.id.btn_inverse_all);
    }

    @Override
    public void onRefresh() {
        getChannelsList();
        handler.sendEmptyMessageDelayed(UPDATE_PULL_DOWN, 1200);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and the other positions map to channalList minus one, so position
        // 1 opens channel ID "1".
        if (position == 0) {
            return;
        }

        // Ignores a second tap that comes too soon after the first, so the add or edit screen is
        // not opened twice.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }

        ChannalInfo channalInfo = channalList.get(position - 1);
        // Free channels have no device bound yet, so there is nothing to edit: a device is added
        // to the channel instead.
        if (channalInfo.getStatus().equals(FREE)) {
            Intent add = new Intent(mContext, AddChannalActivity.class);
            add.putExtra("ch", channalInfo.getChannelID());
            add.putExtra("did", did);
            // The add screens read the devices already on channels, by UID, to leave them out.
            ArrayList<com.welteren.gcd10000.core.entity.ChannalInfo> bound = new ArrayList<>();
            for (ChannalInfo info : channalList) {
                if (!TextUtils.isEmpty(info.getDID())) {
                    // Only the part of the DID before the first comma is passed on, matching how
                    // the adapter shows it.
                    bound.add(new com.welteren.gcd10000.core.entity.ChannalInfo(info.getDID().split(",")[0]));
                }
            }
            add.putExtra("list", bound);
            startActivityForResult(add, REQUEST_CODE_CAMERA_ADD);
            return;
        }
        // Any other status, including failures, opens the edit screen with the whole ChannalInfo
        // and this device's ID.
        Intent intent = new Intent(mContext, ChannelEditActivity.class);
        intent.putExtra("channelInfo", channalInfo);
        intent.putExtra("DID", did);
        startActivityForResult(intent, REQUEST_CODE_CHANNEL_EDIT);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; the other views registered with this listener do
        // nothing on click.
        int id = v.getId();
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (id) {
            case R.id.iv_left_back:
                finish();
                break;
        }
    }

    /**
     * Caches the row's views in the row tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView tv_channel;
        TextView tv_channel_connect;
        TextView tv_channel_did;
        TextView tv_channel_status;
        TextView tv_channel_ip;
        android.widget.RelativeLayout linear_details;
        TextView tv_channel_tips;
        ImageView iv_dev_icon;
    }

    @SuppressLint("HandlerLeak")
    public class ChannalAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private boolean isEdit = false;
        private List<String> mSelectedImg = new ArrayList<String>();

        public ChannalAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list, so the view shows no rows.
            if (channalList == null) {
                return 0;
            }
            return channalList.size();
        }

        @Override
        public Object getItem(int position) {
            return channalList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final ChannalInfo channalInfo = channalList.get(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_listview_chanel,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.tv_channel = convertView
                        .findViewById(R.id.tv_channel);
                viewHolder.tv_channel_connect = convertView
                        .findViewById(R.id.tv_channel_connect);
                viewHolder.tv_channel_did = convertView
                        .findViewById(R.id.tv_channel_did);
                viewHolder.tv_channel_status = convertView
                        .findViewById(R.id.tv_channel_status);
                viewHolder.tv_channel_ip = convertView
                        .findViewById(R.id.tv_channel_ip);
                viewHolder.linear_details = convertView.findViewById(R.id.linear_details);
                viewHolder.tv_channel_tips = convertView.findViewById(R.id.tv_channel_tips);
                viewHolder.iv_dev_icon = convertView.findViewById(R.id.iv_dev_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (viewHolder != null && channalInfo != null) {
                // A null, empty or FREE status draws the greyed icon and hides the details block,
                // leaving only the channel number and the disabled label.
                if (TextUtils.isEmpty(channalInfo.getStatus()) || FREE.equals(channalInfo.getStatus())) {
                    viewHolder.iv_dev_icon.setImageDrawable(getResources().getDrawable(R.drawable.tdlj_icon04));
                    viewHolder.tv_channel_tips.setTextColor(getResources().getColor(R.color.channel_free_text));//channel关闭提示
                    viewHolder.linear_details.setVisibility(View.GONE);
                    //channel文字以及提示文字的变化
                    viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_free_text));//提示文字的变化
                    viewHolder.tv_channel_connect.setText(getString(R.string.channel_status_disabled));
                    viewHolder.tv_channel.setTextColor(getResources().getColor(R.color.channel_free_text));
                    viewHolder.tv_channel.setText(channalInfo.getChannelID());
                } else {
                    viewHolder.iv_dev_icon.setImageDrawable(getResources().getDrawable(R.drawable.tdlj_icon05));
                    viewHolder.tv_channel_tips.setTextColor(getResources().getColor(R.color.black));//channel关闭提示
                    viewHolder.linear_details.setVisibility(View.VISIBLE);
                    //channel文字以及提示文字的变化
                    viewHolder.tv_channel.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.tv_channel.setText(channalInfo.getChannelID());//通道
                    viewHolder.tv_channel_ip.setText(channalInfo.getIP());//IP
                    // The DID may hold several comma-separated values; only the first is shown,
                    // and an empty first part shows the unknown label.
                    String did = channalInfo.getDID().split(",")[0];//did
                    if (TextUtils.isEmpty(did)) {
                        viewHolder.tv_channel_did.setText(getString(R.string.unknown));
                    } else {
                        viewHolder.tv_channel_did.setText(did);
                    }
                    //channel状态获取
                    if (channalInfo.getStatus() == null) {
                        viewHolder.tv_channel_status.setText(getString(R.string.unknown));
                    } else {

                        ExtKt.log("hi_ai getStatus：", channalInfo.getStatus());
                        ExtKt.log("hi_ai getTutkStatus：", channalInfo.getTutkStatus());
                        // The connected label needs both checks: a CONNECT_SUCCESS login (matched
                        // ignoring case) and a TUTK status equal to INTRAER_READY. A successful
                        // login without that TUTK state reads as disconnected.
                        if (channalInfo.getStatus().equalsIgnoreCase(CONNECT_SUCCESS)) {//判断登录状态
                            if (INTRAER_READY.equals(channalInfo.getTutkStatus())) {//判断tutk连接状态
                                viewHolder.tv_channel_status.setText(getString(R.string.connstus_connected));
                            } else {
                                viewHolder.tv_channel_status.setText(getString(R.string.connstus_disconnect));
                            }
                        } else {
                            viewHolder.tv_channel_status.setText(getString(R.string.unknown));
                        }
                    }

                    //channel状态提示
                    switch (channalInfo.getStatus()) {
                        case CONNECTING:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.channel_status_connecting));
                            break;
                        case LOGIN_FAILED:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.login_fail));
                            break;
                        case CONNECT_FAIL_OTHER:
                        case DISCONNECTED:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.setting_disconnected));
                            break;
                        case CONNECT_SUCCESS:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.connect_text));
                            viewHolder.tv_channel_connect.setText(getString(R.string.setting_connection_succeeded));
                            break;
                        case WEAK_PASSWORD:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.title_color));
                            viewHolder.tv_channel_connect.setText(getString(R.string.channel_weak_password));
                            break;
                        case NETWORK_DISCONNECT:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.channel_status_disconnected));
                            break;
                        case CONNECT_LIMIT:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.setting_network_limitation));
                            break;
                        case COMMUNICATE_ERR:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.setting_communication_error));
                            break;
                        case GETCONFIG_FAIL:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.channel_status_get_config_failed));
                            break;
                        case IP_SAME:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.push_IP_Conflict));
                            break;
                        default:
                            viewHolder.tv_channel_connect.setTextColor(getResources().getColor(R.color.channel_offline));
                            viewHolder.tv_channel_connect.setText(getString(R.string.tips_wifi_disconnect));
                            break;
                    }
                }


            }
            return convertView;
        }

    }

    /**
     * The flag records the registration so onDestroy unregisters the receiver only once.
     */
    public void regFilter() {
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    /**
     * Nothing is sent until the device ID is known; the reply is handled in receiver under
     * DevConnectList.
     */
    protected void getChannelsList() {
        if (did != null) {
            Log.e("Test_getChannelList", GET_CHANNEL_LIST);
            DevicesManage.getInstance().cmd902(did, GET_CHANNEL_LIST, GET_CHANNEL_LIST);
        } else {
            Log.e("Test_getChannelList", "null");
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")) {
                String http = intent.getStringExtra("http");
                // Broadcasts whose HTTP text fails the check or has no response name are ignored
                // before the device ID is read.
                if (HttpUtils.checkInvalid(http) == false) {
                    return;
                }
                String xml = HttpUtils.getResponseXML(http);
                String responseString = HttpUtils.getHttpXmlInfo(xml);
                if (responseString == null) {
                    return;
                }
                String deviceId = intent.getStringExtra("deviceId");//不是本设备，不处理
                // Several devices can share this broadcast, so only replies for the device shown
                // here go on.
                if (!deviceId.equals(did)) {
                    return;
                }

                LogUtils.e("TAG", xml);

                if (responseString.equals("DeviceInfo")) {//通道数
                    DeviceInfoCGI devicesFroadManage = EasyGson.fromJson(ModelConverter.xmlToJson(xml), DeviceInfoCGI.class);
                    // The count is taken only while the list is empty, so a later DeviceInfo reply
                    // cannot rebuild a list that is already filled.
                    if (devicesFroadManage != null && channalList.size() == 0) {
                        channel_count = devicesFroadManage.videoInputChannels;
                        getChannelSum();
                    }
                } else if (responseString.equals(GET_CHANNEL_LIST_RESPANSE)) {
                    List<ChannalInfo> channalInfos = XmlUtils.parseChannalInfoList(xml);
                    if (channalInfos == null || channalInfos.size() <= 0) {
                        return;
                    }
                    // Each reply entry replaces the placeholder at its channel ID minus one.
                    // Example: ID "3" replaces index 2. Non-numeric IDs and IDs outside 1 to the
                    // list size are skipped.
                    int count = channalList.size();
                    for (ChannalInfo item : channalInfos) {
                        int index;
                        try {
                            index = Integer.parseInt(item.getChannelID());
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        if (index >= 1 && index <= count) {
                            channalList.set(index - 1, item);
                        }
                    }
                    /* 获取通道状态 */
                    DevicesManage.getInstance().cmd902(deviceId, GET_CHANNEL_STATUS, GET_CHANNEL_STATUS);
                } else if (responseString.equals(GET_CHANNEL_LIST_STATUS)) {
                    // A status reply ends the loading stage, so the dialog is closed before the
                    // timeout can fire.
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    // current marks the next channel that may take a status. Example: channels 1
                    // and 3 have IPs and channel 2 has none; statuses [A, B] give 1 → A and 3 → B.
                    // Channels without an IP keep their old status, and extra statuses are
                    // ignored.
                    int current = 0;
                    List<ChannalStatusInfo> channalStatusInfos = XmlUtils.parseChannalStatusList(xml);
                    if (channalStatusInfos != null && channalStatusInfos.size() > 0) {
                        // statuses are assigned in order to the channels that have an IP
                        for (int j = 0; j < channalStatusInfos.size(); j++) {

                            for (int i = current; i < channalList.size(); i++) {
                                ChannalInfo info = channalList.get(i);
                                if (TextUtils.isEmpty(info.getIP())) {
                                    continue;
                                }
                                channalList.get(i).setStatus(channalStatusInfos.get(j).getLoginStatus());
                                current = i + 1;
                                break;
                            }
                        }
                    }
                    // Runs even when the status list is empty, so channel data set by the list
                    // reply is still drawn.
                    channalAdapter.notifyDataSetChanged();
                }
            }

            // Runs for a device-info broadcast naming this device: it records the device type and,
            // while the list is empty, uses the reported channel count to build it.
            if (action.equals("com.welteren.gcd10000.RET_DEVICEINFO")) {
                String did = intent.getStringExtra("DID");//不是本设备，不处理
                if (did == null || !did.equals(ChannelsManager.this.did)) {
                    return;
                }
                String channel = intent.getStringExtra("channel");
                devType = intent.getStringExtra("dev_type");
                Log.e("dev__", "devType:" + devType);
                if (channalList.size() == 0) {
                    channel_count = channel;
                    getChannelSum();
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unregisters only when regFilter ran, so the receiver is never removed twice.
        if (isRegFilter) {
            isRegFilter = false;
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void getChannelSum() {
        // Null, empty and "0" counts are ignored, so the list and the channel-list request wait
        // until a real count arrives.
        if (channel_count != null && !channel_count.equals("") && !channel_count.equals("0")) {
            initList(channel_count);
            getChannelsList();
            channalAdapter.notifyDataSetChanged();
        }
    }

}
