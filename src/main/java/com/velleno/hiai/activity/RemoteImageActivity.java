/*
 * Lists snapshot images stored on a remote device for a chosen time window and lets the user
 * preview or download one. Each search sends a PUT of the time range plus a GET for one page
 * through DevicesManage.cmd902. Results come back later as broadcasts, which the receiver filters
 * by device id and merges into remoteImageLists, the list behind the adapter. curPage, mStartTime
 * and mEndTime are shared state: the popup, the custom search and pull-to-refresh reset the list
 * and the page before searching, while load-more keeps them. A main-looper Handler stops the
 * list's refresh animation after a fixed delay, and it closes the loading dialog with a timeout
 * toast if no list arrives in time.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.RemoteImageBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 远程查看快照图片
 */
public class RemoteImageActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Message id that ends the pull-to-refresh and load-more animation; it is posted 1200 ms after
     * each refresh or load-more, whether or not a reply has come.
     */
    private static final int LV_UPDATE = 1001;
    /**
     * Message id for the search timeout; the handler toasts and closes exitDialog if it is still
     * showing, and a successful list reply removes the message first.
     */
    private static final int SEARCH_IMAGWE_FINISHED = 140;
    /**
     * Request code matched in onActivityResult for the result of the custom-search screen.
     */
    private static final int REQUEST_CODE_SEARCH_CUSTOM = 150;

    /**
     * Device the search commands go to, and whose id incoming broadcasts must match; it is looked
     * up from the "did" extra.
     */
    private DeviceInfo curDeviceInfo;
    private ImageView mLeftBtn;
    private ImageView mRightBtn;
    private TextView mTitle;

    private XListView listView;
    private RemoteImageAdapter remoteImageAdapter;
    /**
     * Backing list for the adapter; it is cleared on each new search and appended to by the
     * receiver, so pages pile up in the order they arrive.
     */
    private List<RemoteImageBean> remoteImageLists;
    /**
     * Page number for the next GET; it starts at 1 and searchRemoteImageLists increments it after
     * sending.
     */
    private int curPage = 1;

    private TextView tvSearchStartTime;
    private TextView tvSearchEndTime;
    /**
     * Calendar reused across searches, created in initCurrentTime; the half-day search uses it
     * directly and relies on initCurrentTime having run from initDatas.
     */
    private Calendar calendar;
    private int searchYear = 0;
    private int searchMonth = 0;
    private int searchDay = 0;
    private int searchHour = 0;
    private int searchMinute = 0;
    /**
     * Search range in compact "yyyyMMdd HHmmss" form, as sent in the PUT body; the two text views
     * show the same range with dashes and colons.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Search popup, created on first use and kept for later showings.
     */
    private PopupWindow window;
    /**
     * Loading dialog shown while a search is pending; either a successful list reply in the
     * receiver or the timeout message closes it.
     */
    private Dialog exitDialog;

    /**
     * Tints the status bar before the base onCreate runs, then inflates the layout and wires views
     * and data; initViews must run before initDatas because initDatas uses the views it finds.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        setTitleColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_image);
        initViews();
        initDatas();
    }

    private void initViews() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mRightBtn = findViewById(R.id.iv_right_back);
        mTitle = findViewById(R.id.tv_top_title);
        listView = findViewById(R.id.lv_remote_image);
        tvSearchStartTime = findViewById(R.id.tv_start_time);
        tvSearchEndTime = findViewById(R.id.tv_end_time);
    }

    /**
     * Sets up the list and registers the broadcast receiver before the first search is sent, since
     * replies only come back as broadcasts. It then searches today's range and shows the loading
     * dialog with a 15 second timeout.
     */
    private void initDatas() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        mTitle.setText(getString(R.string.remoteImage));

        // Pull-to-refresh and load-more are both on, but auto-load is off, so further pages load
        // only when the user triggers load-more.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);

        remoteImageLists = new ArrayList<RemoteImageBean>();
        remoteImageAdapter = new RemoteImageAdapter(this);
        listView.setAdapter(remoteImageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is taken as the list's header row, so indices shift by one: tapping
                // the first image gives position 1 and reads remoteImageLists.get(0).
                RemoteImageBean remoteImageBean = remoteImageLists.get(position - 1);
                showSetDialog(remoteImageBean);
            }
        });

        regFilter();

        // Without an intent no device is set and no search is sent, but the loading dialog below
        // still shows and is closed by the timeout.
        Intent intent = getIntent();
        if (null != intent) {
            String did = intent.getStringExtra("did");
            curDeviceInfo = FList.getInstance().getDeviceInfoById(did);
            initCurrentTime();
            searchRemoteImageLists();
        }

        // The dialog is built once with the shared layout and is cancelable, so the back key can
        // close it before the timeout fires.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        exitDialog.show();
        // A 200 list reply removes this message before it fires.
        handler.sendEmptyMessageDelayed(SEARCH_IMAGWE_FINISHED, 15 * 1000);
    }

    /**
     * Empty BaseActivity hooks; setup happens in initViews and initDatas, called from onCreate.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {

    }

    @Override
    public void setUpListeners() {

    }

    @Override
    public void setUpView() {

    }

    /**
     * Ignores clicks that DoubleClickAble reports as too fast; the back arrow closes the screen
     * and the right icon opens the search popup.
     */
    @Override
    public void onClick(View v) {
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_back:
                showChooseArea();
                break;
        }
    }

    /**
     * Makes the status bar translucent and adds a plain view of status-bar height, filled with the
     * theme color and pinned to the top of the decor view, so that color shows behind the status
     * bar.
     */
    public final void setTitleColor() {
        //透明着色栏
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentView = (ViewGroup) this.getWindow().getDecorView();
        View statusBarView = new View(this.getWindow()
                .getContext());
        int statusBarHeight = getStatusBarHeight(this
                .getWindow().getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_color));
        contentView.addView(statusBarView);
    }

    /**
     * Starts over from page 1 with the current mStartTime and mEndTime; the list is cleared first
     * so replies are not added after old rows.
     */
    @Override
    public void onRefresh() {
        remoteImageLists.clear();
        remoteImageAdapter.notifyDataSetChanged();
        curPage = 1;
        searchRemoteImageLists();
        handler.sendEmptyMessageDelayed(LV_UPDATE, 1200);
    }

    /**
     * Fetches the next page of the same range; the previous search already advanced curPage, so
     * nothing is reset here.
     */
    @Override
    public void onLoadMore() {
        searchRemoteImageLists();
        handler.sendEmptyMessageDelayed(LV_UPDATE, 1200);
    }

    /**
     * Orders beans by mSnapshotTime, newest first: a bean at 2000 ms sorts before one at 1000 ms
     * because compare returns -1, and equal times return 0.
     */
    public class RemoteImageComparatorUp implements Comparator<RemoteImageBean> {

        @Override
        public int compare(RemoteImageBean remoteImageBean1, RemoteImageBean remoteImageBean2) {
            //降序排序
            if (remoteImageBean1.mSnapshotTime > remoteImageBean2.mSnapshotTime) {
                return -1;
            } else if (remoteImageBean1.mSnapshotTime == remoteImageBean2.mSnapshotTime) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Reads straight from the outer remoteImageLists, so every change to that list must be
     * followed by notifyDataSetChanged; each row shows only the bean's display time.
     */
    public class RemoteImageAdapter extends BaseAdapter {

        private LayoutInflater mInfalter;

        public RemoteImageAdapter(Context mContext) {
            mInfalter = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Guards calls made before initDatas creates the list.
            if (remoteImageLists == null) {
                return 0;
            }
            return remoteImageLists.size();
        }

        @Override
        public Object getItem(int position) {
            return remoteImageLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is passed in, and its text view is kept
            // in the tag so later binds skip the lookup.
            if (convertView == null) {
                convertView = mInfalter.inflate(
                        R.layout.item_remote_image, null);
                holder = new ViewHolder();
                //拿到控件
                holder.imageTime = convertView.findViewById(R.id.tv_imageTime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Shows snapshotTime, which the receiver has already rewritten into display form
            // before adding the bean.
            holder.imageTime.setText(remoteImageLists.get(position).snapshotTime);

            return convertView;
        }

        private class ViewHolder {
            TextView imageTime;
        }
    }

    /**
     * Action dialog for one image, titled with its time; preview and download each close the
     * dialog first, then start their own activity with the bean and the device id.
     */
    private void showSetDialog(final RemoteImageBean remoteImageBean) {
        final CustomDialog dialog = new CustomDialog(this, R.style.CommonDialogStyle, R.layout.dialog_choose_remote_image);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.show();

        // The dialog's views are looked up only after show().
        TextView tvDialogTitle = dialog.findViewById(R.id.dialog_title);
        tvDialogTitle.setText(remoteImageBean.snapshotTime);
        //关闭相册弹窗
        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //预览
        View tvPreview = dialog.findViewById(R.id.tv_liveview);
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(RemoteImageActivity.this, RemoteImagePreviewActivity.class);//远程预览
                intent.putExtra("remoteImageBean", remoteImageBean);
                intent.putExtra("did", curDeviceInfo.getDid());
                startActivity(intent);
            }
        });

        //下载
        View tvDownload = dialog.findViewById(R.id.tv_download);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(RemoteImageActivity.this, RemoteImageDownloadActivity.class);//下载
                intent.putExtra("remoteImageBean", remoteImageBean);
                intent.putExtra("did", curDeviceInfo.getDid());
                startActivity(intent);
            }
        });
    }

    /**
     * Text searched for in the reply's XML info to pick snapshot-list replies out of all
     * configuration reply broadcasts.
     */
    private static final String GET_SNAPSHOT_FILELIST_XML = "SnapshotFileList";

    /**
     * Listens for device HTTP replies and for the request to switch to the file fragment.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        filter.addAction("GET_IMAGE_FRAGMENT");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    /**
     * Handles two actions. For an HTTP reply it skips other devices and ignores the reply to the
     * PUT. For a list reply with code 200 it parses the beans, closes the loading dialog, cancels
     * its timeout and appends beans not already listed. For GET_IMAGE_FRAGMENT it closes this
     * screen and sends GET_FILE_FRAGMENT through the application.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String did = intent.getStringExtra("deviceId");
                    // Replies carrying another device id are dropped here.
                    if (!did.equals(curDeviceInfo.getDid())) {
                        return;
                    }
                    String getHttpResult_XML = intent.getStringExtra("http");
                    String xml = HttpUtils.getResponseXML(getHttpResult_XML);
                    String xmlInfo = XmlUtils.getMyHttpXmlInfo(xml);
                    if (xmlInfo != null) {
                        Log.e("RemoteImageActivity", "  xmlInfo=" + xmlInfo + " " + getHttpResult_XML);
                        if (xmlInfo.contains(GET_SNAPSHOT_FILELIST_XML)) {
                            // The reply to the PUT has exactly this info path and carries no list,
                            // so only the other SnapshotFileList paths are parsed.
                            if (xmlInfo.equals("/SnapshotFileList/Attribute")) {
                                //设置搜索条件的反馈,直接忽略
                            } else {
                                //SnapshotFileList列表结果
                                int code = HttpUtils.getResponseCode(getHttpResult_XML);

                                // List replies with any other code are ignored, which leaves the
                                // loading dialog to the timeout.
                                if (code == 200) {
                                    //具体业务逻辑实现
                                    List<RemoteImageBean> tempRemoteImageLists = XmlUtils.parseRemoteImage(xml);
                                    // Only the first successful reply finds the dialog showing;
                                    // later pages from load-more skip this step.
                                    if (exitDialog.isShowing()) {
                                        exitDialog.dismiss();
                                        handler.removeMessages(SEARCH_IMAGWE_FINISHED);
                                    }

                                    if (tempRemoteImageLists != null && !tempRemoteImageLists.isEmpty()) {
                                        // A reply holding exactly one bean with this file name is
                                        // treated like an empty list: it shows the no-files toast
                                        // and leaves the list unchanged.
                                        if (tempRemoteImageLists.size() == 1 && tempRemoteImageLists.get(0).fileName.equals("T_19700101000000.jpg")) {
                                            ToastUtil.showToast(RemoteImageActivity.this, getString(R.string.fileDesc_NoFiles));
                                            return;
                                        }
                                        for (RemoteImageBean bean : tempRemoteImageLists) {
                                            // snapshotTime is turned into milliseconds for
                                            // mSnapshotTime, then replaced by the TimeUtils string
                                            // of those milliseconds, which the adapter and the
                                            // dialog title show.
                                            bean.mSnapshotTime = TimeUtils.formatP6SToMills(bean.snapshotTime);
                                            bean.snapshotTime = TimeUtils.long2String(bean.mSnapshotTime);

                                            // Beans equal by RemoteImageBean.equals are skipped,
                                            // so a page received twice does not add rows twice.
                                            if (!remoteImageLists.contains(bean)) {
                                                remoteImageLists.add(bean);
                                            }
                                        }
                                        remoteImageAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(RemoteImageActivity.this, getString(R.string.fileDesc_NoFiles));
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Finishes this screen, then sends GET_FILE_FRAGMENT from the application object
                // so the broadcast is not tied to this activity.
                case "GET_IMAGE_FRAGMENT":
                    finish();
                    Intent intentGetFileFragement = new Intent();
                    intentGetFileFragement.setAction("GET_FILE_FRAGMENT");
                    MyApplication.app.sendBroadcast(intentGetFileFragement);
            }
        }
    };

    /**
     * Unregisters the receiver added in regFilter so replies stop reaching this screen once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Bound to the main looper, so its list and dialog updates run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LV_UPDATE:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // Header time shown in local time as yyyy-MM-dd HH:mm:ss.
                    listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    break;
                case SEARCH_IMAGWE_FINISHED:
                    // Toasts only while the dialog is still up; if a list reply already closed it,
                    // the timeout does nothing.
                    if (exitDialog.isShowing()) {
                        ToastUtil.showToast(RemoteImageActivity.this, getString(R.string.request_timeout));
                        exitDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Sends two commands to the device in order: a PUT of the search attributes (request line,
     * blank line, then the XML body) and a GET for page curPage. Load-more repeats the PUT as
     * well, so the range is sent again before each page request. For example, curPage 3 gives "GET
     * /SnapshotFileList/Pages/3?Pathtype=1 HTTP/1.1".
     */
    private void searchRemoteImageLists() {
        StringBuilder cmd = new StringBuilder();
        cmd.append(PUT_SNAPSHOT_FILELIST).append("\r\n\r\n").append(getPutRemoteImageXML(mStartTime, mEndTime));
        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), cmd.toString(), "");
        cmd = new StringBuilder();
        cmd.append(String.format(GET_SNAPSHOT_FILELIST, curPage));
        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), cmd.toString(), "");
        // Every call moves to the next page. Pull-to-refresh, the search popup and the custom
        // search reset curPage to 1.
        curPage++;
    }

    /**
     * Request line for one page; %d is filled with curPage.
     */
    private static final String GET_SNAPSHOT_FILELIST = "GET /SnapshotFileList/Pages/%d?Pathtype=1 HTTP/1.1";
    private static final String PUT_SNAPSHOT_FILELIST = "PUT /SnapshotFileList/Attribute";


    /**
     * Builds the attribute XML body from the compact begin and end times, with fixed values 480, 0
     * and 15 in the timezone, sum-count and per-page tags. The capacity of 350 only sizes the
     * buffer.
     */
    private static final String getPutRemoteImageXML(String beginTime, String endTime) {
        StringBuilder sb = new StringBuilder(350);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>").append("\n")
                .append("<SnapshotFileListAttribute Version=\"1.0\">").append("\n")
                .append("<begin_time>").append(beginTime).append("</begin_time>").append("\n")
                .append("<end_time>").append(endTime).append("</end_time>").append("\n")
                .append("<timezone_min_between_utc>").append(480).append("</timezone_min_between_utc>").append("\n")
                .append("<SnapshotFileSumCount>").append(0).append("</SnapshotFileSumCount>").append("\n")
                .append("<SnapshotFileCountPerPage>").append(15).append("</SnapshotFileCountPerPage>").append("\n")
                .append("</SnapshotFileListAttribute>").append("\n");

        return sb.toString();
    }

    /**
     * Sets the range to the whole current day, from 00:00:00 to 23:59:59, both in the compact form
     * sent to the device and in the dashed form shown on screen. Calendar.MONTH counts from zero,
     * hence the +1.
     */
    private void initCurrentTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        calendar.setTimeInMillis(System.currentTimeMillis());

        searchYear = calendar.get(Calendar.YEAR);
        searchMonth = calendar.get(Calendar.MONTH) + 1;
        searchDay = calendar.get(Calendar.DATE);

        // The compact start ends in " 000000" and the end in " 235959", each after today's eight
        // date digits.
        mStartTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear, searchMonth, searchDay, 0, 0, 0);
        mEndTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear, searchMonth, searchDay, 23, 59, 59);
        String startTimeTemp = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear, searchMonth, searchDay, 0, 0, 0);
        tvSearchStartTime.setText(startTimeTemp);
        String endTimeTemp = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear, searchMonth, searchDay, 23, 59, 59);
        tvSearchEndTime.setText(endTimeTemp);
    }

    /**
     * The first call inflates the popup, wires its buttons and sets the dismiss listener; later
     * calls reuse it. Each showing dims the activity window to alpha 0.5, and the dismiss listener
     * set at creation puts it back to 1.0.
     */
    private void showChooseArea() {
        if (window == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_search_remote_image, null);
            initPopView(view);
            window = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setAnimationStyle(R.style.choose_area_anim_style);
            window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setFocusable(true);
            // -1 as an ARGB int is opaque white.
            ColorDrawable cd = new ColorDrawable(-1);
            window.setBackgroundDrawable(cd);
            window.showAtLocation(mRightBtn, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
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
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Wires the four popup buttons. The two fixed searches close the popup, clear the list, set a
     * new range, restart at page 1 and show the loading dialog with a 10 second timeout. Custom
     * search hands off to another screen, and cancel only closes the popup.
     */
    private void initPopView(View view) {
        View tvSearchOneDay = view.findViewById(R.id.tv_search_one_day);
        tvSearchOneDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索一天的
                window.dismiss();
                remoteImageLists.clear();
                remoteImageAdapter.notifyDataSetChanged();

                initCurrentTime();

                //向DVR发送数据,搜索条件
                curPage = 1;
                searchRemoteImageLists();
                exitDialog.show();
                handler.sendEmptyMessageDelayed(SEARCH_IMAGWE_FINISHED, 10 * 1000);
            }
        });

        View tvSearchHalfDay = view.findViewById(R.id.tv_search_half_day);
        tvSearchHalfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索半天的
                window.dismiss();
                remoteImageLists.clear();
                remoteImageAdapter.notifyDataSetChanged();

                // These values come from a fresh read of the clock.
                calendar.setTimeInMillis(System.currentTimeMillis());
                searchYear = calendar.get(Calendar.YEAR);
                searchMonth = calendar.get(Calendar.MONTH) + 1;
                searchDay = calendar.get(Calendar.DATE);
                searchHour = calendar.get(Calendar.HOUR_OF_DAY);
                searchMinute = calendar.get(Calendar.MINUTE);

                // The half-day range reaches up to 12 hours back within today. At 15:20 it runs
                // from 03:20:00 to 15:20:59. At 09:30 the start hour is 9 - 12 = -3, so the start
                // is clamped to 00:00:00 and the range becomes 00:00:00 to 09:30:59, never
                // reaching into the day before.
                int startHour = searchHour - 12;
                int startMinute = searchMinute;
                int startSecond = 0;
                if (startHour < 0) {
                    startHour = 0;
                    startMinute = 0;
                    startSecond = 0;
                }
                //向DVR发送数据,搜索条件
                mStartTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear, searchMonth, searchDay, startHour, startMinute, startSecond);
                mEndTime = String.format("%04d%02d%02d %02d%02d%02d", searchYear, searchMonth, searchDay, searchHour, searchMinute, 59);
                String startTimeTemp = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear, searchMonth, searchDay, startHour, startMinute, startSecond);
                tvSearchStartTime.setText(startTimeTemp);
                String endTimeTemp = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchYear, searchMonth, searchDay, searchHour, searchMinute, 59);
                tvSearchEndTime.setText(endTimeTemp);

                curPage = 1;
                searchRemoteImageLists();
                exitDialog.show();
                handler.sendEmptyMessageDelayed(SEARCH_IMAGWE_FINISHED, 10 * 1000);
            }
        });

        View tvSearchCustom = view.findViewById(R.id.tv_search_custom);
        tvSearchCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                //自定义搜索
                Intent intent = new Intent(RemoteImageActivity.this, RemoteImageCustomSearchActivity.class);
                // False marks this as a snapshot search, not a recording search, for the custom
                // screen.
                intent.putExtra("isRecord", false); //是否是录像搜索
                startActivityForResult(intent, REQUEST_CODE_SEARCH_CUSTOM);
            }
        });

        View tvSearchCancel = view.findViewById(R.id.tv_search_cancel);
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Applies the range returned by the custom-search screen, then searches from page 1 with a 15
     * second timeout. Start seconds are 0 and end seconds 59, so the whole end minute is included.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_CUSTOM) {
            Bundle bundle = data.getExtras();
            // Each missing key defaults to -1, which %02d prints as "-1" and %04d as "-001".
            int searchStartYear = bundle.getInt("searchStartYear", -1);
            int searchStartMonth = bundle.getInt("searchStartMonth", -1);
            int searchStartDay = bundle.getInt("searchStartDay", -1);
            int searchStartHour = bundle.getInt("searchStartHour", -1);
            int searchStartMinute = bundle.getInt("searchStartMinute", -1);

            int searchEndYear = bundle.getInt("searchEndYear", -1);
            int searchEndMonth = bundle.getInt("searchEndMonth", -1);
            int searchEndDay = bundle.getInt("searchEndDay", -1);
            int searchEndHour = bundle.getInt("searchEndHour", -1);
            int searchEndMinute = bundle.getInt("searchEndMinute", -1);

            remoteImageLists.clear();
            remoteImageAdapter.notifyDataSetChanged();

            //向DVR发送数据,搜索条件
            mStartTime = String.format("%04d%02d%02d %02d%02d%02d", searchStartYear, searchStartMonth, searchStartDay, searchStartHour, searchStartMinute, 0);
            mEndTime = String.format("%04d%02d%02d %02d%02d%02d", searchEndYear, searchEndMonth, searchEndDay, searchEndHour, searchEndMinute, 59);
            String startTimeTemp = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchStartYear, searchStartMonth, searchStartDay, searchStartHour, searchStartMinute, 0);
            tvSearchStartTime.setText(startTimeTemp);
            String endTimeTemp = String.format("%04d-%02d-%02d %02d:%02d:%02d", searchEndYear, searchEndMonth, searchEndDay, searchEndHour, searchEndMinute, 59);
            tvSearchEndTime.setText(endTimeTemp);

            curPage = 1;
            searchRemoteImageLists();
            exitDialog.show();
            handler.sendEmptyMessageDelayed(SEARCH_IMAGWE_FINISHED, 15 * 1000);
        }
    }
}
