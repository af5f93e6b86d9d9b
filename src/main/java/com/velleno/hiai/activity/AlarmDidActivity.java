/*
 * Shows, newest first in a pull-to-refresh list, the alarm records in the Alarm.txt file that
 * belong to one device id, and lets the user delete them singly by long press or in bulk through
 * an edit mode. The id comes from the "did" extra, replaced by a non-empty "noti_did", and
 * onNewIntent can switch it while the activity stays open. getListViewData rebuilds the shared
 * list from the file after every delete, refresh or new intent, and it also clears the device's
 * unread counters. MyAdapter's deleteMap marks selected rows by list index, so it is cleared,
 * shifted or rebuilt whenever the list changes.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DimensionConvert;
import com.velleno.hiai.utils.FileOperation;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AlarmDidActivity  extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
    private XListView mLv;
    private List<AlarmInfo> list = new ArrayList<AlarmInfo>();
    private MyAdapter adapter;
    private LinearLayout layoutNoData;
    private TextView tvNoData;
    /**
     * Message code posted 1200 ms after a pull-down refresh to close the refresh header and update
     * its caption.
     */
    private final static int UPDATE_PULL_DOWN = 1004;
    private ImageView ivLeft;
    private ImageView ivRight;
    private LinearLayout layoutDelete;
    private Button btnSelectAll;
    private Button btnDelete;
    private TextView tvTitle;
    /**
     * Counts completed refreshes so that every third one shows a fixed tip instead of the current
     * time.
     */
    private int showTip = 0;
    public String did="";
    public static int year = 2017, month = 9, day = 1, hour = 13, minute = 50, sec = 0;
    public static int channel = 0;
    public static boolean isPush = false;
    /**
     * isEdit true means rows are in normal mode and the right button will enter edit mode;
     * isEditAll true means the next select-all press selects every row rather than clearing them.
     */
    private boolean isEdit = true,isEditAll = true;
    private Map<String, List<String>> msgMap = new HashMap<String, List<String>>();
    private Set<String> didSet = new HashSet<String>();
    private List<String> didList = new ArrayList<String>();
    /**
     * Device id taken from a notification extra; a non-empty value marks entry from a notification
     * and wins over "did".
     */
    private String notiDid="";
    private SharedPreferences session;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PULL_DOWN:
                    mLv.stopRefresh();
                    mLv.stopLoadMore();
                    // Trace: showTip goes 1 and 2 (time shown), then 3, which shows the tip string
                    // and resets the counter to 0.
                    showTip++;
                    if (showTip % 3 == 0) {
                        mLv.setRefreshTime(getString(R.string.push_alarm_most));
                        showTip = 0;
                    } else {
                        mLv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void setContentView(Bundle savedInstanceState) {
        Log.e("dev_", "onCreate..");
        setContentView(R.layout.fragment_alarm);
        // did may end up null when neither extra is present; setUpListeners then shows the
        // parameter-error text, and no record matches.
        did = getIntent().getStringExtra("did");
        notiDid = getIntent().getStringExtra("noti_did");
        if(notiDid != null && notiDid.length() > 0){
            Log.e("dev_", "onCreate.."+notiDid);
            did = notiDid;
        }
    }

    @Override
    public void setUpView() {
        ivRight = findViewById(R.id.iv_right_back);
        ivRight.setBackgroundResource(R.drawable.images_edit);
        ivLeft = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_top_title);
        mLv = findViewById(R.id.frag_push_xlv);
        layoutDelete = findViewById(R.id.frag_alarm_delete_layout);
        btnSelectAll = findViewById(R.id.frag_alarm_select_all);
        btnDelete = findViewById(R.id.frag_alarm_select_delete);
        layoutNoData = findViewById(R.id.alarm_no_data_layout);
        tvNoData = findViewById(R.id.alarm_nodata_tv);
    }
    @Override
    public void setUpListeners() {
        // session must be set before getListViewData runs below, because clearRedMsg reads it.
        session = PreferenceManager.getDefaultSharedPreferences(this);
        //如果收到did消息，主动清除红点
        if(notiDid != null && notiDid.length() > 0){
            // Opening from a notification clears the global unread badge count.
            session.edit().putInt("noti_unread",0).commit();
        }
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivRight.setBackgroundResource(R.drawable.images_edit);
        tvTitle.setText(getString(R.string.main_message));
        mLv.setPullRefreshEnable(true);
        mLv.setPullLoadEnable(false);
        mLv.setAutoLoadEnable(false);
        mLv.setXListViewListener(this);
        mLv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        getListViewData();
        // An empty list shows the no-data layout, and a missing did swaps its text for the
        // parameter-error message.
        if(list.size() == 0){
            layoutNoData.setVisibility(View.VISIBLE);
            if(did == null || did.length() == 0){
                tvNoData.setText(getString(R.string.param_error));
            }
        }
        adapter = new MyAdapter(this);
        mLv.setAdapter(adapter);
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Confirmation dialog for deleting the single long-pressed record.
                new AlertDialog.Builder(AlarmDidActivity.this).setMessage(getText(R.string.confirm_delete))
                        .setTitle(getText(R.string.tips_warning))
                        .setPositiveButton(getText(R.string.ok),
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The long-press position counts the list view's header
                                        // row first, so position-1 is the index into list. The
                                        // record is removed from the file by its ID followed by
                                        // "&", the first field of a stored line, and then from
                                        // memory.
                                        FileOperation.delete2File2(AlarmDidActivity.this,"Alarm.txt",""+list.get(position-1).ID+"&");
                                        list.remove(position-1);
                                        // Selections are keyed by list index, so every mark after
                                        // the removed row moves down one and the removed row's
                                        // mark is dropped. Example: deleting index 2 with marks at
                                        // {1,3,4} leaves {1,2,3}.
                                        Map<Integer,Boolean> shifted = new HashMap<Integer, Boolean>();
                                        for(Map.Entry<Integer,Boolean> e : adapter.deleteMap.entrySet()){
                                            if(e.getKey() < position-1){
                                                shifted.put(e.getKey(), e.getValue());
                                            }else if(e.getKey() > position-1){
                                                shifted.put(e.getKey()-1, e.getValue());
                                            }
                                        }
                                        adapter.deleteMap.clear();
                                        adapter.deleteMap.putAll(shifted);
                                        adapter.notifyDataSetChanged();
                                        if(list.size() == 0){
                                            layoutNoData.setVisibility(View.VISIBLE);
                                        }
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(getText(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                return false;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only extras with a non-empty noti_did switch the device; the list is rebuilt in place
        // and the unread badge is cleared.
        Bundle b = intent.getExtras();
        Log.e("dev_", "onNewIntent..");
        if(b!=null){
            notiDid = b.getString("noti_did");

            if(notiDid != null && notiDid.length() > 0){
                Log.e("dev_", "onNew"+notiDid);
                did = notiDid;
                getListViewData();
                adapter.notifyDataSetChanged();
                session.edit().putInt("noti_unread",0).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back://返回键
                finish();
                break;
            case R.id.iv_right_back://编辑
                // Leaving edit mode: each row returns to normal mode, and all selections and the
                // select-all toggle are reset.
                if(!isEdit){
                    for(int i=0; i<list.size(); i++){
                        list.get(i).editMode = false;
                    }
                    adapter.notifyDataSetChanged();
                    isEdit = true;
                    adapter.deleteMap.clear();
                    isEditAll = true;
                    ivRight.setBackgroundResource(R.drawable.images_edit);
                    layoutDelete.setVisibility(View.GONE);
                }else {
                    // Entering edit mode: each row shows a selectable icon and the delete bar
                    // appears.
                    for(int i=0; i<list.size(); i++){
                        list.get(i).editMode = true;
                    }
                    adapter.notifyDataSetChanged();
                    isEdit = false;
                    ivRight.setBackgroundResource(R.drawable.image_cancel);
                    layoutDelete.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.frag_alarm_select_all:
                // Alternates between marking every index from 0 to size-1 as selected and marking
                // each as unselected.
                if(isEditAll){
                    for(int i=0; i<list.size(); i++){
                        adapter.deleteMap.put(i,true);
                    }
                    isEditAll = false;
                }else {
                    for(int i=0; i<list.size(); i++){
                        adapter.deleteMap.put(i,false);
                    }
                    isEditAll = true;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.frag_alarm_select_delete:
                new AlertDialog.Builder(this).setMessage(getText(R.string.confirm_delete))
                        .setTitle(getText(R.string.tips_warning))
                        .setPositiveButton(getText(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Every record marked true is removed from the file by ID.
                                        // The list is then reloaded from the file rather than
                                        // edited in memory, and deleteMap is refilled with false
                                        // for each new index so that it matches the rebuilt list.
                                        for(Integer integer:adapter.deleteMap.keySet()){
                                            if(adapter.deleteMap.get(integer)){
                                                String channelID = list.get(integer).ID;
                                                FileOperation.delete2File2(AlarmDidActivity.this,"Alarm.txt",""+channelID+"&");
                                            }
                                        }
                                        getListViewData();
                                        adapter.deleteMap.clear();
                                        for(int i=0;i<list.size();i++){
                                            adapter.deleteMap.put(i,false);
                                        }
                                        adapter.notifyDataSetChanged();
                                        if(list.size() == 0){
                                            layoutNoData.setVisibility(View.VISIBLE);
                                        }
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(getText(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Selections are dropped before reloading because indices may shift; in edit mode the
        // select-all toggle returns to "select".
        adapter.deleteMap.clear();
        getListViewData();
        if(!isEdit){
            isEditAll = true;
        }
        adapter.notifyDataSetChanged();
        // The header is closed later through the handler instead of immediately.
        handler.sendEmptyMessageDelayed(UPDATE_PULL_DOWN, 1200);
    }

    /**
     * No load-more work is needed because pull-load is turned off in setUpListeners.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * One stored line, "ID&show&time&did&channel". A line that does not split into exactly five
     * parts, such as "a&b&c", leaves every field null, so getListViewData skips it. editMode
     * copies the current edit state, so rows parsed while editing show the selection icon.
     */
    class AlarmInfo{
        public String show;
        public String time;
        public String did;
        public String channel;
        public String ID;
        public boolean editMode;

        public AlarmInfo(String info){
            String[] convent = info.split("&");
            if (convent.length == 5) {
                this.ID = convent[0];
                this.show = convent[1];
                this.time = convent[2];
                this.did = convent[3];
                this.channel = convent[4];
            }
            if(!isEdit){
                editMode = true;
            }
        }
    }

    /**
     * Clears this device's unread count, then rebuilds list from the file. Only complete records
     * whose did equals this.did are kept, and a null did keeps none. The file order is
     * reversed, so the last written line comes first.
     */
    private void getListViewData(){
        clearRedMsg();
        list.clear();
        String fileInfo = FileOperation.readFromFile(this,"Alarm.txt");
        // An empty file gives a single empty line, which parses with null fields and is skipped,
        // so the list stays empty.
        String[] array = fileInfo.split("\n");
        for (int i = 0; i < array.length; i++) {
            AlarmInfo alarmInfo = new AlarmInfo(array[i]);
            if (alarmInfo.ID != null && alarmInfo.time != null && alarmInfo.show != null && alarmInfo.did != null && alarmInfo.channel != null && alarmInfo.did.equals(did))
                list.add(new AlarmInfo(array[i]));
        }
        if (list.size()>0) {
            Collections.reverse(list);
            layoutNoData.setVisibility(View.GONE);
        }else{
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Per-user counters are keyed by username+did for this device and username+"totalMsg" for the
     * total. The device's count is subtracted from the total, floored at 0: total 5 with device 3
     * gives 2, and total 2 with device 3 gives 0. A broadcast then reports how many were cleared.
     * Nothing is done when did is null or empty.
     */
    private void clearRedMsg() {
        if (did != null && did.length() != 0) {
            String username = session.getString("username", "");
            String totalMsgS = username + "totalMsg";
            int totalMsg = session.getInt(totalMsgS, 0);
            int delMsg = session.getInt(username + did,0);
            session.edit().putInt(username + did, 0).commit();
            session.edit().putInt(totalMsgS, totalMsg > delMsg ? (totalMsg - delMsg) : 0).commit();
            Intent intent = new Intent();
            intent.setAction("UPDATE_ALARM_MSG_BY_ALARM");
            intent.putExtra("msg", "" + delMsg);
            MyApplication.app.sendBroadcast(intent);

        }
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Maps a list index to its selected state; a missing key counts as unselected.
         */
        private Map<Integer,Boolean> deleteMap = new HashMap<Integer, Boolean>();

        public MyAdapter(Context context){
            this.mInflater = LayoutInflater.from(context);
        }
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
            // Rows have no stable id, so the position is used.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AlarmInfo pushInfo = list.get(position);
            // Looks up the record's device; null when it is unknown, and then the title is the
            // bare text and no action dialog can open.
            com.velleno.hiai.model.DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(pushInfo.did);
            final com.velleno.hiai.model.DeviceInfo device = deviceInfo;
            final ViewHolder viewHolder;
            // Views are recycled, so the holder caches child views and each branch below resets
            // the icon and its click listener.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_listview_alarm, null);
                viewHolder.tvTitle = (TextView) convertView
                        .findViewById(R.id.item_alarm_title);
                viewHolder.tvTime = (TextView) convertView
                        .findViewById(R.id.item_alarm_time);
                viewHolder.ivShow = convertView.findViewById(R.id.item_alarm_iv);
                viewHolder.layoutControl = convertView.findViewById(R.id.item_alarm_control);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            if(device != null){
                viewHolder.tvTitle.setText("["+device.getNickName()+"] "+pushInfo.show);
                // Status 1 is treated as online, which matches the check in the click listener
                // below.
                if(device.getStatus() == 1){
                    viewHolder.ivShow.setBackgroundResource(R.drawable.live_recording_sel);
                }else {
                    viewHolder.ivShow.setBackgroundResource(R.drawable.live_recording);
                }
            }else {
                viewHolder.tvTitle.setText(pushInfo.show);
            }
            viewHolder.tvTime.setText(pushInfo.time);
            // Normal mode: the icon reflects online state and opens an action dialog for online
            // devices.
            if(!pushInfo.editMode){
                viewHolder.ivShow.setBackgroundResource(R.drawable.live_recording);
                if(device != null) {
                    if(device.getStatus() != 1){
                        viewHolder.ivShow.setBackgroundResource(R.drawable.live_recording);
                    }else {
                        viewHolder.ivShow.setBackgroundResource(R.drawable.live_recording_sel);
                    }
                }

                viewHolder.ivShow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Offline or unknown devices get only a toast.
                        if(device == null || device.getStatus() != 1){
                            ToastUtil.showToast(AlarmDidActivity.this,getString(R.string.device_offline));
                            return;
                        }
                        final CustomDialog dialog = new CustomDialog(AlarmDidActivity.this, R.style.CommonDialogStyle, R.layout.dialog_alarm);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();
                        // The width can only be applied to the window after show(), so the
                        // attributes are read, changed and written back.
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = DimensionConvert.dip2px(AlarmDidActivity.this, 200);
                        TextView tvContent = dialog.findViewById(R.id.dialog_alarm_content);
                        tvContent.setText("["+device.getNickName()+"] "+list.get(position).show);
                        dialog.getWindow().setAttributes(lp);
                        dialog.findViewById(R.id.dialog_alarm_cancel).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Opens live view of the device.
                        dialog.findViewById(R.id.dialog_alarm_live).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AlarmDidActivity.this, LiveOrBackActivity.class);
                                intent.putExtra("did", device.getDid());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        // Opens playback, passing the record's time so that playback can start at
                        // the alarm.
                        dialog.findViewById(R.id.dialog_alarm_playback).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AlarmDidActivity.this, LiveOrBackActivity.class);
                                intent.putExtra("did", device.getDid());
                                intent.putExtra("isPlayBack", true);
                                intent.putExtra("playback_data", pushInfo.time);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }else {
                // Edit mode: tapping toggles this position's entry in deleteMap and the icon's
                // selected state.
                viewHolder.ivShow.setBackgroundResource(R.drawable.sub_selector);
                viewHolder.ivShow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if(deleteMap.get(position) == null || !deleteMap.get(position)){
                            viewHolder.ivShow.setSelected(true);
                            deleteMap.put(position,true);
                        }else {
                            viewHolder.ivShow.setSelected(false);
                            deleteMap.put(position,false);
                        }
                    }
                });
                // Restores the selection on a recycled view from deleteMap, not from the view's
                // old state.
                if(deleteMap.get(position) == null || !deleteMap.get(position)){
                    viewHolder.ivShow.setSelected(false);
                }else {
                    viewHolder.ivShow.setSelected(true);
                }
            }
            return convertView;
        }

        class ViewHolder {
            public TextView tvTime;
            public TextView tvTitle;
            public ImageView ivShow;
            private LinearLayout layoutControl;
        }
    }
}
