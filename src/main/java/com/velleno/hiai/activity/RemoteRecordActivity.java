/*
 * Shows a device's recorded video files for a chosen time range and lets the user play back or
 * download one. A search sends the time range and then a page request to the device named by the
 * "did" extra. Replies arrive later as broadcasts, which the receiver parses into beans, formats
 * and appends to the list shared with the adapter. A main-thread handler dismisses the loading
 * dialog after 15 seconds if no reply has cleared it, and stops the list's pull indicators 1.2
 * seconds after each pull. The popup search options and the custom-range result clear the list,
 * set a new range and reset the page counter before searching again.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.widget.XListView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RemoteRecordActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Request line for one page of the device's record list; %d is filled with curPage, so the
     * first search asks for page 1.
     */
    private static final String GET_RECORD_FILELIST = "GET /RecordFileList/Pages/%d?Pathtype=1 HTTP/1.1";
    /**
     * Header line for the request that carries the search range; the XML body from
     * getPutRemoteRecordXML is appended after a blank line.
     */
    private static final String PUT_RECORD_FILELIST = "PUT /RecordFileList/Attribute";
    /**
     * Bytes per megabyte (1048576), used by convertFileSize to turn the reported byte count into
     * MB.
     */
    private static final int CONVERSION = 1024 * 1024;
    /**
     * Handler message codes and the request code for the custom search screen; they only need to
     * be distinct from one another.
     */
    private static final int LV_UPDATE = 0x3e9;
    private static final int SEARCH_RECORD_FINISHED = 0x8c;
    private static final int REQUEST_CODE_SEARCH_CUSTOM = 0x96;
    /**
     * The right button opens the search popup, and the popup is also anchored to it.
     */
    private ImageView mLeftBtn, mRightBtn;
    private TextView mTitle;
    private TextView tvSearchStartTime;
    private TextView tvSearchEndTime;
    /**
     * Range sent to the device, in "yyyyMMdd HHmmss" form, while the two TextViews show the same
     * range as "yyyy-MM-dd HH:mm:ss".
     */
    private String mStartTime;
    private String mEndTime;
    private XListView listView;
    private RemoteRecordAdapter remoteRecordAdapter;
    private Calendar calendar;
    /**
     * Rows shown by the adapter; it is cleared on every new search and only appended to by the
     * broadcast receiver.
     */
    private List<RemoteRecordBean> remoteRecordLists;
    private int searchYear = 0;
    private int searchMonth = 0;
    private int searchDay = 0;
    /**
     * Hour and minute are only filled by the half-day search.
     */
    private int searchHour = 0;
    private int searchMinute = 0;
    /**
     * Page number used by the next request; searchRemoteRecordLists increments it after each send.
     */
    private int curPage = 1;
    private DeviceInfo curDeviceInfo;
    /**
     * Negated local UTC offset plus DST in milliseconds, added to each record's duration before
     * formatting; in UTC+8 without DST it is -28800000.
     */
    private int m_timezoneOffset;
    /**
     * Loading dialog shown while a search is pending; the receiver and the 15-second timeout are
     * the two things that dismiss it.
     */
    private Dialog exitDialog;
    private PopupWindow window;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setTitleColor();
        setContentView(R.layout.activity_record_download);
    }

    @Override
    public void setUpView() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        mRightBtn = findViewById(R.id.iv_right_back);
        tvSearchStartTime = findViewById(R.id.tv_start_time);
        tvSearchEndTime = findViewById(R.id.tv_end_time);
        listView = findViewById(R.id.lv_remote_image);
    }

    @Override
    public void setUpListeners() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        mTitle.setText(getString(R.string.video_list));
        initCurrentTime();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        remoteRecordLists = new ArrayList<>();
        remoteRecordAdapter = new RemoteRecordAdapter(this);
        listView.setAdapter(remoteRecordAdapter);
        regFilter();
        // The device comes from the "did" extra; if no device matches, the first search fails when
        // it reads the did.
        Intent intent = getIntent();
        if (intent != null) {
            String did = intent.getStringExtra("did");
            curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
        }
        m_timezoneOffset = -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        // exitDialog is still null on this first search, so searchRemoteRecordLists skips showing
        // it; it is created and shown just after.
        searchRemoteRecordLists();
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        exitDialog.show();
        // Starts the 15-second timeout; the receiver removes this message when a record list or an
        // empty-status reply arrives.
        handler.sendEmptyMessageDelayed(SEARCH_RECORD_FINISHED, 15000);
    }

    @Override
    public void onClick(View view) {
        // Ignores a second tap that comes too soon after the first, so the popup or finish cannot
        // run twice.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_back:
                showSearchRecordTime();
                break;
        }
    }

    /**
     * Requests a translucent status bar and then lays a themed view of status-bar height over the
     * top of the decor, so the bar shows the theme colour.
     */
    public final void setTitleColor() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        final View statusBarView = new View(getWindow().getContext());
        /*获取状态栏高度*/
        int statusBarHeight = BaseActivity.getStatusBarHeight(getWindow().getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        decor.addView(statusBarView);
    }

    /**
     * Resets the search to the whole current day, from 00:00:00 to 23:59:59, and refreshes the
     * calendar to now; the half-day option later reads this same calendar.
     */
    private void initCurrentTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        searchYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to get 1 to 12 for the strings.
        searchMonth = calendar.get(Calendar.MONTH) + 1;
        searchDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear,
                searchMonth, searchDay, 0, 0, 0);
        mEndTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear,
                searchMonth, searchDay, 23, 59, 59);
        String startText = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear,
                searchMonth, searchDay, 0, 0, 0);
        tvSearchStartTime.setText(startText);
        String endText = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear,
                searchMonth, searchDay, 23, 59, 59);
        tvSearchEndTime.setText(endText);
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        searchRemoteRecordLists();
        // Stops the pull indicators after 1.2 seconds whether or not the device has answered.
        handler.sendEmptyMessageDelayed(LV_UPDATE, 1200);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one requested, since curPage was already advanced.
        searchRemoteRecordLists();
        handler.sendEmptyMessageDelayed(LV_UPDATE, 1200);
    }

    private void regFilter() {
        // The config action carries device replies; "GET_IMAGE_FRAGMENT" closes this screen.
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        commandFilter.addAction("GET_IMAGE_FRAGMENT");
        BroadcastUtils.regBroadcastReceiver(this, receiver, commandFilter);
    }

    /**
     * Parses a byte count and returns it in MB rounded half-up to two places, e.g. "1572864" gives
     * "1.5" and "1000000" gives "0.95". A value that is not a number throws NumberFormatException.
     */
    private String convertFileSize(String temp) {
        double v = Double.parseDouble(temp);
        BigDecimal size = new BigDecimal(v / CONVERSION);
        v = size.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return Double.toString(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with no action would make this string switch throw NullPointerException.
            switch (action) {
                case "GET_IMAGE_FRAGMENT":
                    RemoteRecordActivity.this.finish();
                    break;
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    // Only replies for the device shown here are handled; other devices'
                    // broadcasts are ignored.
                    if (intent.getStringExtra("deviceId").equals(curDeviceInfo.getDid())) {
                        String http = intent.getStringExtra("http");
                        // Pulls the XML body out of the raw HTTP reply, and then the name used to
                        // tell a record list from a plain status reply.
                        String responseXML = HttpUtils.getResponseXML(http);
                        String xmlInfo = HttpUtils.getHttpXmlInfo(responseXML);
                        if(xmlInfo != null){
                            Log.e("RemoteRecordActivity", "  responseXML=" + responseXML);
                            Log.e("RemoteRecordActivity", "  xmlInfo=" + xmlInfo);
                            if (xmlInfo.contains("RecordFileList")) {
                                List<RemoteRecordBean> records = XmlUtils.parseRemoteRecord(responseXML);
                                if(!records.isEmpty()) {
                                    // Any non-empty reply ends the wait, so the timeout message is
                                    // cancelled together with the dialog.
                                    if (exitDialog.isShowing()) {
                                        exitDialog.dismiss();
                                        handler.removeMessages(SEARCH_RECORD_FINISHED);
                                    }
                                    // A lone entry dated 1 January 1970 is the device's stand-in
                                    // for "no files", as on the snapshot list.
                                    if (records.size() == 1 && String.valueOf(records.get(0).startTime).startsWith("19700101")) {
                                        ToastUtil.showToast(RemoteRecordActivity.this, getString(R.string.fileDesc_NoFiles));
                                        return;
                                    }
                                    for (RemoteRecordBean recordBean : records) {
                                        // Rows that contains already finds are skipped, so a
                                        // refresh that fetches page 1 again does not repeat them.
                                        if (!remoteRecordLists.contains(recordBean)) {
                                            // The label is the start time as a full time string, a
                                            // dash, and the stop time minus its first nine
                                            // characters (the "yyyyMMdd " part), so only its clock
                                            // time is shown.
                                            recordBean.recordTime = TimeUtils.long2String(TimeUtils.formatP6SToMills(recordBean.startTime)) + "-" +
                                                    recordBean.stopTime.substring(9);
                                            long startTime = TimeUtils.formatP6SToMills(recordBean.startTime);
                                            long stopTime = TimeUtils.formatP6SToMills(recordBean.stopTime);
                                            // Duration is stop minus start in milliseconds plus
                                            // m_timezoneOffset; in UTC+8 a 10-minute file gives
                                            // 600000 - 28800000 before formatting.
                                            recordBean.totalTime = TimeUtils.formatTotalTimeToString(stopTime - startTime + m_timezoneOffset);
                                            recordBean.showfileSize = convertFileSize(recordBean.fileSize);
                                            remoteRecordLists.add(recordBean);
                                        }
                                    }
                                    remoteRecordAdapter.notifyDataSetChanged();
                                }else {
                                    ToastUtil.showToast(RemoteRecordActivity.this, getString(R.string.fileDesc_NoFiles));
                                }
                            } else if (xmlInfo.equalsIgnoreCase("ResponseStatus") && responseXML.contains("/RecordFileList/Pages")) {
                                exitDialog.dismiss();
                                ToastUtil.showToast(RemoteRecordActivity.this, getString(R.string.fileDesc_NoFiles));
                                handler.removeMessages(SEARCH_RECORD_FINISHED);
                            }
                        }
                    }
                    break;
            }

        }
    };
    /**
     * Runs on the main looper so that the list and the dialog can be touched directly from delayed
     * messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LV_UPDATE:
                    // Both indicators are stopped because the same message follows both a refresh
                    // and a load-more.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    listView.setRefreshTime(simpleDateFormat.format(new Date()));
                    break;
                case SEARCH_RECORD_FINISHED:
                    // Only reports a timeout if nothing has dismissed the dialog in the meantime.
                    if (exitDialog.isShowing()) {
                        ToastUtil.showToast(RemoteRecordActivity.this, getString(R.string.request_timeout));
                        exitDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Each search is two commands to the same device: first the filter with the current range,
     * then the request for page curPage. Results come back only through the broadcast receiver.
     */
    private void searchRemoteRecordLists() {
        if (exitDialog != null) {
            exitDialog.show();
        }
        //put record xml
        String putRemoteRecordXML = getPutRemoteRecordXML(mStartTime, mEndTime);
        // Joins the header line and the XML with a blank line, in the manner of an HTTP request.
        putRemoteRecordXML = PUT_RECORD_FILELIST + "\r\n\r\n" + putRemoteRecordXML;
        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), putRemoteRecordXML, PUT_RECORD_FILELIST);
        //get record xml
        String getCmd = String.format(GET_RECORD_FILELIST, curPage);
        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), getCmd, GET_RECORD_FILELIST);
        // Every call moves to the next page. onLoadMore does not reset it. A pull-to-refresh and
        // the search options set curPage back to 1.
        curPage++;
    }

    /**
     * Builds the filter body sent before each page request. It holds the begin and end times as
     * given, a fixed time-zone field of 480 minutes, a total count of 0 and 15 files per page.
     */
    private static final String getPutRemoteRecordXML(String startTime, String endTime) {
        StringBuilder sb = new StringBuilder(350);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        sb.append("<RecordFileListAttribute Version=\"1.0\">\n");
        sb.append("<begin_time>");
        sb.append(startTime);
        sb.append("</begin_time>\n");
        sb.append("<end_time>");
        sb.append(endTime);
        sb.append("</end_time>\n");
        sb.append("<timezone_min_between_utc>480</timezone_min_between_utc>\n");
        sb.append("<RecordFileSumCount>0</RecordFileSumCount>\n");
        sb.append("<RecordFileCountPerPage>15</RecordFileCountPerPage>\n");
        sb.append("</RecordFileListAttribute>\n");
        return sb.toString();
    }

    /**
     * The popup is built once and reused. Each time it is shown the activity window is dimmed to
     * half alpha, and the dismiss listener set on first build restores it to full.
     */
    private void showSearchRecordTime() {
        if (window == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popwindow_search_remote_image, null);
            initPopView(layout);
            window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setAnimationStyle(R.style.choose_area_anim_style);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
            window.setBackgroundDrawable(dw);
            window.showAtLocation(mRightBtn, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.alpha = 0.5f;
            getWindow().setAttributes(wl);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            });
        } else {
            window.showAtLocation(mRightBtn, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.alpha = 0.5f;
            getWindow().setAttributes(wl);
        }
    }

    /**
     * Wires the four popup choices. The first two set a new range here and search at once. Custom
     * search opens another screen and searches in onActivityResult, and cancel only closes the
     * popup.
     */
    private void initPopView(View layout) {
        TextView tv_search_one_day = layout.findViewById(R.id.tv_search_one_day);
        tv_search_one_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // The list is emptied first so rows from the old range are not mixed with the new
                // results.
                remoteRecordLists.clear();
                remoteRecordAdapter.notifyDataSetChanged();
                initCurrentTime();
                curPage = 1;
                searchRemoteRecordLists();
                exitDialog.show();
                // Each new search gets its own 15-second timeout message.
                handler.sendEmptyMessageDelayed(SEARCH_RECORD_FINISHED, 15000);
            }
        });
        TextView tv_search_half_day = layout.findViewById(R.id.tv_search_half_day);
        tv_search_half_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                remoteRecordLists.clear();
                remoteRecordAdapter.notifyDataSetChanged();
                // Uses the calendar time last set by initCurrentTime, not a fresh clock reading.
                searchYear = calendar.get(Calendar.YEAR);
                searchMonth = calendar.get(Calendar.MONTH) + 1;
                searchDay = calendar.get(Calendar.DAY_OF_MONTH);
                searchHour = calendar.get(Calendar.HOUR_OF_DAY);
                searchMinute = calendar.get(Calendar.MINUTE);
                int startS = 0;
                int startHour = 0;
                int startMinute = 0;
                // The range is the last 12 hours but never crosses midnight: at 15:20 it runs from
                // 03:20:00 to 15:20:59, while at 09:30 the start stays at 00:00:00.
                if (searchHour - 12 >= 0) {
                    startHour = searchHour - 12;
                    startMinute = searchMinute;
                }
                mStartTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear,
                        searchMonth, searchDay, startHour, startMinute, startS);
                mEndTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear,
                        searchMonth, searchDay, searchHour, searchMinute, 59);
                String startText = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear,
                        searchMonth, searchDay, startHour, startMinute, startS);
                tvSearchStartTime.setText(startText);
                String endText = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear,
                        searchMonth, searchDay, searchHour, searchMinute, 59);
                tvSearchEndTime.setText(endText);
                curPage = 1;
                searchRemoteRecordLists();
                exitDialog.show();
                handler.sendEmptyMessageDelayed(SEARCH_RECORD_FINISHED, 15000);
            }
        });
        TextView tv_search_custom = layout.findViewById(R.id.tv_search_custom);
        tv_search_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent intent = new Intent(RemoteRecordActivity.this, RemoteImageCustomSearchActivity.class);
                // Tells the search screen that the range is for recordings; the chosen range comes
                // back through onActivityResult.
                intent.putExtra("isRecord", true);
                startActivityForResult(intent, REQUEST_CODE_SEARCH_CUSTOM);

            }
        });
        TextView tv_search_cancel = layout.findViewById(R.id.tv_search_cancel);
        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled search screen returns without RESULT_OK, so the current list and range are
        // kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SEARCH_CUSTOM:    //自定义查找
                    Bundle bundle = intent.getExtras();
                    // Each field defaults to -1 when the extra is absent; seconds are not passed
                    // and are set to 0 for the start and 59 for the end.
                    int startYear = bundle.getInt("searchStartYear", -1);
                    int startMonth = bundle.getInt("searchStartMonth", -1);
                    int startDay = bundle.getInt("searchStartDay", -1);
                    int startHour = bundle.getInt("searchStartHour", -1);
                    int startMinute = bundle.getInt("searchStartMinute", -1);

                    int endYear = bundle.getInt("searchEndYear", -1);
                    int endMonth = bundle.getInt("searchEndMonth", -1);
                    int endDay = bundle.getInt("searchEndDay", -1);
                    int endHour = bundle.getInt("searchEndHour", -1);
                    int endMinute = bundle.getInt("searchEndMinute", -1);
                    remoteRecordLists.clear();
                    remoteRecordAdapter.notifyDataSetChanged();
                    mStartTime = String.format("%04d%02d%02d %02d%02d%02d", startYear,
                            startMonth, startDay, startHour, startMinute, 0);
                    mEndTime = String.format("%04d%02d%02d %02d%02d%02d", endYear,
                            endMonth, endDay, endHour, endMinute, 59);
                    String startText = String.format("%04d-%02d-%02d %02d:%02d:%02d", startYear,
                            startMonth, startDay, startHour, startMinute, 0);
                    tvSearchStartTime.setText(startText);
                    String endText = String.format("%04d-%02d-%02d %02d:%02d:%02d", endYear,
                            endMonth, endDay, endHour, endMinute, 59);
                    tvSearchEndTime.setText(endText);
                    curPage = 1;
                    searchRemoteRecordLists();
                    exitDialog.show();
                    handler.sendEmptyMessageDelayed(SEARCH_RECORD_FINISHED, 15000);
                    break;
            }
        }
    }

    /**
     * Shows remoteRecordLists directly, so any change to the list needs notifyDataSetChanged
     * before the view catches up.
     */
    public class RemoteRecordAdapter extends BaseAdapter {

        private LayoutInflater mInfalter;

        public RemoteRecordAdapter(Context context) {
            mInfalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Returns 0 before the list exists, because the adapter can be asked for rows before
            // setUpListeners has created it.
            return remoteRecordLists == null ? 0 : remoteRecordLists.size();
        }

        @Override
        public Object getItem(int position) {
            return remoteRecordLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Rows are reused: a new view is inflated only when none is given, and its child views
            // are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = mInfalter.inflate(R.layout.item_remote_record, null);
                vh = new ViewHolder();
                vh.recordTime = convertView.findViewById(R.id.tv_record_Time);
                vh.totalTime = convertView.findViewById(R.id.tv_total_time);
                vh.download = convertView.findViewById(R.id.iv_download);
                vh.showfileSize = convertView.findViewById(R.id.tv_size);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            RemoteRecordBean recordBean = remoteRecordLists.get(position);
            vh.recordTime.setText(recordBean.recordTime);
            vh.totalTime.setText(recordBean.totalTime);
            vh.showfileSize.setText(recordBean.showfileSize);
            // A new listener is set on every bind so that a recycled row opens the bean at its
            // current position, read from the list at click time.
            vh.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSetDialog(remoteRecordLists.get(position));
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView recordTime;
            TextView totalTime;
            ImageView download;
            TextView showfileSize;
        }
    }

    /**
     * Offers playback or download for one record, with the row's label as the dialog title. Each
     * choice closes the dialog first and passes the bean and the device did to the next screen.
     */
    private void showSetDialog(final RemoteRecordBean recordBean) {
        final Dialog dialog;
        dialog = new CustomDialog(this, R.style.CommonDialogStyle, R.layout.dialog_choose_remote_record);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        TextView title = dialog.findViewById(R.id.dialog_title);
        title.setText(recordBean.recordTime);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_liveview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The flag is written with commit, which finishes before the playback screen
                // starts and reads it.
                PreferenceManager.getDefaultSharedPreferences(RemoteRecordActivity.this).edit()
                        .putBoolean("remote_jump_playback", true).commit();
                Intent intent = new Intent(RemoteRecordActivity.this, LiveOrBackActivity.class);
                intent.putExtra("remoteRecordBean", recordBean);
                intent.putExtra("did", curDeviceInfo.getDid());
                // Marks the launch as playback of a remote recording, not live view.
                intent.putExtra("isRemoteRecord", true);
                startActivity(intent);
            }
        });

        dialog.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(RemoteRecordActivity.this, RemoteRecordDownloadActivity.class);
                intent.putExtra("remoteRecordBean", recordBean);
                intent.putExtra("did", curDeviceInfo.getDid());
                startActivity(intent);
            }
        });
    }
}
