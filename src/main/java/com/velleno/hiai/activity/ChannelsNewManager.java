/*
 * Shows one device's channels in a pull-to-refresh list. It starts with one FREE placeholder row
 * per channel of the device named by the "did" intent extra. A subclass fetches the real data
 * through getChannelsList, and showList then copies login statuses onto the rows that have an IP.
 * setUpView must run initView before initDatas because initDatas uses the list view, adapter and
 * buttons; initDatas must run before getChannelSum because it sets info, which initList reads.
 * Tapping a row is routed by that row's status, and only connected or weak-password rows can open
 * ChannelEditActivity.
 */
package com.velleno.hiai.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.ChannalAdapter;
import com.velleno.hiai.model.ChannalStatusInfo;
import com.velleno.hiai.model.ChannelDetailsInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ChannelsNewManager extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code passed to startActivityForResult when a row opens ChannelEditActivity.
     */
    protected static final int REQUEST_CODE_CHANNEL_EDIT = 1001;
    private static final int REQUEST_CODE_CAMERA_ADD = 10001;
    private static final int SEARCH_PREPARE = 100;
    private static final int SEARCH_FINISHED = 120;
    private static final int UPDATE_PULL_DOWN = 10006;
    public static final String GET_CHANNEL_LIST = "GET /System/FrontConnectDevicetList";
    public static final String GET_CHANNEL_STATUS = "GET /System/FrontConnectDeviceStatusList";
    private static final String GET_CHANNEL_LIST_RESPANSE = "DevConnectList";
    private static final String GET_CHANNEL_LIST_STATUS = "DevStatusList";
    /**
     * Status strings compared against ChannelDetailsInfo.getStatus in onItemClick: FREE is matched
     * exactly, the others ignoring case.
     */
    public static final String CONNECTING = "connectting";
    public static final String IP_SAME = "ip same";
    public static final String ANALOG = "analog";
    public static final String CONNECT_FAIL_OTHER = "other error";
    public static final String INTRAER_READY = "intranet-ready";
    public static final String OFFLINE = "offline";
    public static final String DISCONNECTED = "disconnected";
    public static final String CONNECT_SUCCESS = "connect success";
    public static final String WEAK_PASSWORD = "weak password";
    public static final String FREE = "free";
    public static final String CONNECT_LIMIT = "connect limit";
    public static final String CONNECT_WEAK_PASSWORD = "connect fail weak password";
    public static final String LOGIN_FAILED = "login failed";
    public static final String NETWORK_DISCONNECT = "network disconnect";
    public static final String COMMUNICATE_ERR = "communicate error";
    public static final String GETCONFIG_FAIL = "get config error";

    private XListView mListView;
    private Activity mContext;

    /**
     * One row per channel, numbered from "1". It is synchronized because subclasses may change it
     * from other threads while the adapter reads it.
     */
    public List<ChannelDetailsInfo> channalList = Collections.synchronizedList(new ArrayList<ChannelDetailsInfo>());
    private boolean isRegFilter = false;
    private boolean isEditChannel = false;

    protected DeviceInfo info;
    protected String did;

    protected ChannalAdapter channalAdapter;

    // 全选按钮
    private Button mbtnSelectAll, mbtnInverse;

    @Override
    public void setContentView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_tong_dao_manager);
    }

    @Override
    public void setUpView() {
        initView();
        initDatas();

        getChannelSum();
        handler.sendEmptyMessage(SEARCH_PREPARE);
    }

    @Override
    public void setUpListeners() {
        findViewById(R.id.iv_left_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.channel_list);
    }

    /**
     * Clears the subclass result lists on every call. Rows are rebuilt only when the count differs
     * from the device's channel size, so a refresh with an unchanged count keeps the existing rows
     * and statuses. For example, a size of 4 with an empty list gives rows "1" to "4", all FREE.
     * With a null info nothing changes.
     */
    protected void initList() {
        if (info != null) {
            if (channalInfoList != null) {
                channalInfoList.clear();
            }
            if (channelDetailsInfos != null) {
                channelDetailsInfos.clear();
            }

            // 获取需要显示的通道总数
            int channalCount = info.getChannelSize();

            if (channalList.size() != channalCount) {
                channalList.clear();

                for (int i = 0; i < channalCount; i++) {
                    ChannelDetailsInfo e = new ChannelDetailsInfo(String.valueOf(i + 1));
                    e.setStatus(FREE);
                    channalList.add(i, e);

                }
            }
        }
    }

    private void initDatas() {

        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(this);
        // Sets the "last refreshed" label shown in the pull-down header.
        mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        mListView.setAdapter(channalAdapter);
        mListView.setOnItemClickListener(this);

        // The device is resolved from the "did" extra. If the extra is missing or empty, info
        // stays null and initList leaves the rows untouched.
        Intent intent = getIntent();
        if (intent != null) {
            did = intent.getStringExtra("did");
            if (!TextUtils.isEmpty(did)) {
                info = FList.getInstance().getDeviceInfoById(did);
            }
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mbtnSelectAll.setOnClickListener(this);
        mbtnInverse.setOnClickListener(this);

    }

    protected void initView() {
        mListView = findViewById(R.id.lv_dev_manager);
        mContext = this;
        channalAdapter = new ChannalAdapter(mContext);
        mbtnSelectAll = findViewById(R.id.btn_select_all);
        mbtnInverse = findViewById(R.id.btn_inverse_all);
    }

    /**
     * Re-seeds the rows and re-queries the channels. The pull indicator is stopped after a fixed
     * 1200 ms, whether or not the query has answered.
     */
    @Override
    public void onRefresh() {
        getChannelSum();
        handler.sendEmptyMessageDelayed(UPDATE_PULL_DOWN, 1200);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        DoubleClickAble.isFastDoubleClick();
    }

    /**
     * Position 0 is skipped and the other positions are shifted by one, so tapping position 1
     * reads channalList index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        if (position == 0) {
            return;
        }
        position = position - 1;

        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }

        ChannelDetailsInfo channalInfo = channalList.get(position);
        if (channalInfo != null) {
            String channalStatus = channalInfo.getStatus();
            // Status checks run in this order: unset, bad login, weak-password refusal, then
            // connected. Any other status, such as offline or connecting, falls through to the
            // "not connected" toast.
            if (channalStatus.equals(FREE)) {
                ToastUtil.showToast(this, getString(R.string.setting_channel_state));
                return;
            } else if (channalStatus.equalsIgnoreCase(LOGIN_FAILED)) {
                ToastUtil.showToast(this, getString(R.string.user_pwd_error));
                return;
            } else if (channalStatus.equalsIgnoreCase(CONNECT_WEAK_PASSWORD)) {
                ToastUtil.showToast(this, getString(R.string.connect_fail_weak_password));
                return;
            }else if (channalStatus.equalsIgnoreCase(CONNECT_SUCCESS) || channalStatus.equalsIgnoreCase(WEAK_PASSWORD)) {
                // 连接成功才可以点击
                if (channalInfo.getProtocolType().equalsIgnoreCase("6")) {
                    ToastUtil.showToast(this, getString(R.string.onvf_dev_can_not_setting));
                } else {
                    Intent intent = new Intent(mContext, ChannelEditActivity.class);
                    intent.putExtra("channelInfo", channalInfo);
                    intent.putExtra("DID", did);
                    startActivityForResult(intent, REQUEST_CODE_CHANNEL_EDIT);
                }
            }else {
                ToastUtil.showToast(this, getString(R.string.dev_not_connect_can_not_setting));
            }
        }

    }

    /**
     * Returns true only when the device's dtype equals "nvr" ignoring case. A missing device or an
     * empty dtype gives false.
     */
    protected boolean isNVR(String did) {
        boolean isNVR = false;
        DeviceInfo deviceInfo = FList.getInstance().getDevice(did);
        if (deviceInfo != null) {
            if (!TextUtils.isEmpty(deviceInfo.getDtype())) {
                isNVR = TextUtils.equals(deviceInfo.getDtype().toLowerCase(), "nvr");
            }
        }

        return isNVR;
    }

    /**
     * Order matters: the rows are reset first, then the subclass request is issued, then the
     * adapter is pointed at the rows, so placeholders appear until showList applies statuses.
     */
    private void getChannelSum() {
        initList();
        getChannelsList();
        channalAdapter.setList(channalList);
        channalAdapter.notifyDataSetChanged();
    }


    /**
     * showList reads channalInfoList and channelDetailsInfos, so both must be filled by this point
     * for statuses to appear.
     */
    protected abstract void getChannelsList();

    protected List<ChannalStatusInfo> channalInfoList = null;
    protected List<ChannelDetailsInfo> channelDetailsInfos = null;

    /**
     * Only rows with a non-empty IP receive a status. If there are exactly as many statuses as
     * rows, row i takes status i. Otherwise statuses are used in order across the IP rows: with 4
     * rows where rows 2 and 4 have IPs and 2 statuses, row 2 gets status 0 and row 4 gets status
     * 1. The loop stops once the statuses run out. channelDetailsInfos only has to be non-empty
     * here.
     */
    protected void showList() {
        if (channalInfoList != null && channalInfoList.size() > 0) {
            if (channelDetailsInfos != null && channelDetailsInfos.size() > 0) {
                int statusIndex = 0;
                for (int i = 0; i < channalList.size(); i++) {
                    if (!TextUtils.isEmpty(channalList.get(i).getIP())) {
                        if (channalInfoList.size() == channalList.size()) {
                            statusIndex = i;
                        }
                        if (statusIndex >= channalInfoList.size()) {
                            break;
                        }
                        channalList.get(i).setStatus(channalInfoList.get(statusIndex).getLoginStatus());
                        statusIndex++;
                    }
                }

                channalAdapter.setList(channalList);
                channalAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the main looper so the dialog and list calls happen on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case SEARCH_PREPARE:
                    showCommonDialog();
                    // Timeout: if the dialog is still up after 10 s, SEARCH_FINISHED reports a
                    // request timeout and dismisses it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCommonDialog.isShowing()) {
                                handler.sendEmptyMessage(SEARCH_FINISHED);
                            }
                        }
                    }, 10000);

                    break;

                case SEARCH_FINISHED:
                    if (mCommonDialog.isShowing()) {
                        Toast.makeText(mContext, R.string.request_timeout, Toast.LENGTH_LONG).show();
                        dismissCommonDialog();
                    }
                    break;
                case UPDATE_PULL_DOWN://下拉刷新
                    // Closes the pull-down header started by onRefresh and stamps the new refresh
                    // time.
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    break;

            }

        }

    };
}
