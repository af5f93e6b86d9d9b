/*
 * Lists the alarm records kept as lines in "Alarm.txt" for the device id held in did, newest
 * first, and lets the user delete them. getListViewData first resets this device's unread counters
 * with clearRedMsg, then rereads the file. It splits each line on "&" into five fields and keeps
 * the complete records for did. A long press deletes one row; the edit icon turns on edit mode,
 * where rows are checked into the adapter's deleteMap and removed together. Deletion goes through
 * FileOperation and the list is rebuilt from the file. Pull-to-refresh reloads and, 1200 ms later,
 * posts UPDATE_PULL_DOWN to close the indicator and set its label.
 */
package com.velleno.hiai.fragment;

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
import com.velleno.hiai.activity.LiveOrBackActivity;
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

public class AlarmDidFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private ImageView ivRight;
    private ImageView ivLeft;
    private TextView tvTitle;
    private XListView mLv;
    private LinearLayout layoutDelete;
    private Button btnSelectAll;//全选
    private Button btnDelete;// 删除
    private MyAdapter adapter;
    public static boolean isPush = false;
    private LinearLayout layoutNoData;
    private TextView tvNoData;
    private List<AlarmInfo> list = new ArrayList<AlarmInfo>();
    /**
     * Counts finished pull refreshes; on every third one the label shows push_alarm_most instead
     * of a timestamp.
     */
    private int self = 0;
    public static int channel = 0;
    public static int day = 1;
    public static int hour = 13;
    public static int minute = 50;
    public static int month = 9;
    public static int sec;
    public static int year = 2017;
    /**
     * Device id used to filter records; when it is empty no rows match and the empty view shows
     * param_error.
     */
    public String did = "";
    /**
     * True while rows are in normal mode; the edit icon flips it, and AlarmInfo reads it so
     * reloaded rows follow the current mode.
     */
    private boolean isEdit = true;
    /**
     * True when the next select-all press should check every row; false when it should uncheck
     * them.
     */
    private boolean isEditAll = true;
    private static final int UPDATE_PULL_DOWN = 1004;
    private SharedPreferences session;
    private Map<String, List<String>> msgMap = new HashMap<String, List<String>>();
    private Set<String> didSet = new HashSet<>();
    private List<String> didList = new ArrayList<>();
    /**
     * Runs on the main looper; onDestroy removes its pending messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PULL_DOWN:
                    mLv.stopRefresh();
                    mLv.stopLoadMore();
                    self++;
                    // For example, self goes 1 and 2 (timestamp shown), then 3 (message shown,
                    // reset to 0).
                    if (self % 3 == 0) {
                        mLv.setRefreshTime(getString(R.string.push_alarm_most));
                        self = 0;
                    } else {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        String date = df.format(new Date());
                        mLv.setRefreshTime(date);
                    }
                    break;
            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        ivRight = view.findViewById(R.id.iv_right_back);
        ivRight.setBackgroundResource(R.drawable.images_edit);
        ivLeft = view.findViewById(R.id.iv_left_back);
        tvTitle = view.findViewById(R.id.tv_top_title);
        mLv = view.findViewById(R.id.frag_push_xlv);
        layoutDelete = view.findViewById(R.id.frag_alarm_delete_layout);
        btnSelectAll = view.findViewById(R.id.frag_alarm_select_all);
        btnDelete = view.findViewById(R.id.frag_alarm_select_delete);
        layoutNoData = view.findViewById(R.id.alarm_no_data_layout);
        tvNoData = view.findViewById(R.id.alarm_nodata_tv);
        return view;
    }

    @Override
    protected void initData() {
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivRight.setBackgroundResource(R.drawable.images_edit);

        tvTitle.setText(getString(R.string.main_message));

        mLv.setPullRefreshEnable(true);
        // Load-more is off because getListViewData reads the whole file at once.
        mLv.setPullLoadEnable(false);
        mLv.setAutoLoadEnable(false);
        mLv.setXListViewListener(this);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(new Date());
        mLv.setRefreshTime(date);
        // This call must follow the session assignment above, because clearRedMsg reads the
        // session.
        getListViewData();
        if (list.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            // Only an empty did changes the text; otherwise the layout's own no-data text stays.
            if (did == null || did.length() == 0) {
                tvNoData.setText(getString(R.string.param_error));
            }
        }
        adapter = new MyAdapter(getActivity());
        mLv.setAdapter(adapter);
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog dlg = new AlertDialog.Builder(getActivity()).setMessage(getText(R.string.confirm_delete)).setTitle(getText(R.string.tips_warning))
                        .setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener's position is one ahead of the list index, so
                                // position - 1 is used for both the file delete and the removal;
                                // the record is matched by its ID followed by the field separator.
                                FileOperation.delete2File2(getActivity(), "Alarm.txt", list.get(position - 1).ID + "&");
                                list.remove(position - 1);
                                // Selections below the removed row move up one index with it.
                                Map<Integer, Boolean> shifted = new HashMap<>();
                                // deleteMap is keyed by list index, so keys above the removed row
                                // move down one. Removing index 2 from selections {1, 3, 4} gives
                                // {1, 2, 3}, and any entry for index 2 is dropped.
                                for (Map.Entry<Integer, Boolean> e : adapter.deleteMap.entrySet()) {
                                    if (e.getKey() < position - 1) {
                                        shifted.put(e.getKey(), e.getValue());
                                    } else if (e.getKey() > position - 1) {
                                        shifted.put(e.getKey() - 1, e.getValue());
                                    }
                                }
                                adapter.deleteMap.clear();
                                adapter.deleteMap.putAll(shifted);
                                adapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dlg.show();
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_back:
                // Leaving edit mode clears every selection and hides the delete bar.
                if (!isEdit) {
                    for (int i = 0; i < list.size(); i++)
                        list.get(i).editMode = false;
                    adapter.notifyDataSetChanged();
                    isEdit = true;
                    adapter.deleteMap.clear();
                    ivRight.setBackgroundResource(R.drawable.images_edit);
                    layoutDelete.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < list.size(); i++)
                        list.get(i).editMode = true;
                    adapter.notifyDataSetChanged();
                    isEdit = false;
                    ivRight.setBackgroundResource(R.drawable.image_cancel);
                    layoutDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_left_back:
                mActivity.finish();
                break;
            case R.id.frag_alarm_select_all:
                if (isEditAll) {
                    // Marks indices 0 to size - 1, so the map holds one entry per current row.
                    for (int i = 0; i < list.size(); i++) {
                        adapter.deleteMap.put(i, true);
                    }
                    isEditAll = false;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        adapter.deleteMap.put(i, false);
                    }
                    isEditAll = true;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.frag_alarm_select_delete:
                AlertDialog dlg = new AlertDialog.Builder(getActivity()).setMessage(getText(R.string.confirm_delete)).setTitle(getText(R.string.tips_warning))
                        .setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the file is changed inside this loop; list stays as it was
                                // until getListViewData, so every key still points at the row that
                                // was checked.
                                for (Integer position : adapter.deleteMap.keySet()) {
                                    if (adapter.deleteMap.get(position)) {
                                        String ID = list.get(position).ID;
                                        FileOperation.delete2File2(getActivity(), "Alarm.txt", ID + "&");
                                    }
                                }
                                // Rebuilds the list from the file, then resets deleteMap to false
                                // for every remaining row.
                                getListViewData();
                                adapter.deleteMap.clear();
                                for (int i = 0; i < list.size(); i++)
                                    adapter.deleteMap.put(i, false);
                                adapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dlg.show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Selections are cleared first because the reload can shift row positions.
        adapter.deleteMap.clear();
        getListViewData();
        // In edit mode the next select-all press checks all rows again.
        if (!isEdit) isEditAll = true;
        adapter.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(UPDATE_PULL_DOWN, 1200);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed UPDATE_PULL_DOWN so the handler does not touch the list after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Row index to checked state; a missing key counts as unchecked.
         */
        private Map<Integer, Boolean> deleteMap = new HashMap<>();

        public MyAdapter(Context main) {
            mInflater = LayoutInflater.from(main);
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHoler = null;
            AlarmInfo pb = list.get(position);
            // deviceInfo is null when FList has no entry for the record's did; the title is then
            // plain and the icon is not set here.
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(pb.did);

            if (convertView == null) {
                viewHoler = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_listview_alarm, null);
                viewHoler.tvTitle = convertView.findViewById(R.id.item_alarm_title);
                viewHoler.tvTime = convertView.findViewById(R.id.item_alarm_time);
                viewHoler.ivShow = convertView.findViewById(R.id.item_alarm_iv);
                viewHoler.layoutControl = convertView.findViewById(R.id.item_alarm_control);
                convertView.setTag(viewHoler);
            } else {
                viewHoler = (ViewHolder) convertView.getTag();
            }
            if (deviceInfo != null) {//避免报错
                viewHoler.tvTitle.setText("[" + deviceInfo.getNickName() + "] " + pb.show);
                if (deviceInfo.getStatus() == 1)
                    viewHoler.ivShow.setBackgroundResource(R.drawable.live_recording);
                else
                    viewHoler.ivShow.setBackgroundResource(R.drawable.live_recording_sel);
            } else {
                viewHoler.tvTitle.setText(pb.show);
            }

            viewHoler.tvTime.setText(pb.time);
            // In edit mode the icon becomes a selector that toggles the row in deleteMap. Its
            // selected state is set from the map on each bind because recycled views keep the
            // previous row's state.
            if (pb.editMode) {
                viewHoler.ivShow.setBackgroundResource(R.drawable.sub_selector);
                final ViewHolder tempVH = viewHoler;
                viewHoler.ivShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check is needed because unchecked rows may have no key.
                        if (deleteMap.get(position) != null && deleteMap.get(position)) {
                            tempVH.ivShow.setSelected(false);
                            deleteMap.put(position, false);
                        } else {
                            tempVH.ivShow.setSelected(true);
                            deleteMap.put(position, true);
                        }
                    }
                });
                if (deleteMap.get(position) != null && deleteMap.get(position)) {
                    viewHoler.ivShow.setSelected(true);
                } else {
                    viewHoler.ivShow.setSelected(false);
                }

            } else {
                if (deviceInfo != null) {
                    if (deviceInfo.getStatus() == 1)
                        viewHoler.ivShow.setBackgroundResource(R.drawable.live_recording);
                    else
                        viewHoler.ivShow.setBackgroundResource(R.drawable.live_recording_sel);
                }
                final DeviceInfo deviceInfo1 = deviceInfo;
                viewHoler.ivShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only for a known device with status 1; any other case,
                        // a missing device included, shows the offline toast.
                        if (deviceInfo1 != null && deviceInfo1.getStatus() == 1) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.CommonDialogStyle, R.layout.dialog_alarm);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.show();
                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                            // Width is 200 dp converted to pixels and applied to the already shown
                            // dialog's window.
                            params.width = DimensionConvert.dip2px(getActivity(), 200);
                            //设置标题
                            TextView textView = dialog.findViewById(R.id.dialog_alarm_content);
                            textView.setText("[" + deviceInfo1.getNickName() + "] " + list.get(position).show);
                            dialog.getWindow().setAttributes(params);
                            //取消button
                            dialog.findViewById(R.id.dialog_alarm_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            //实时播放
                            dialog.findViewById(R.id.dialog_alarm_live).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens LiveOrBackActivity for the device tied to this alarm.
                                    Intent intent = new Intent(mActivity, LiveOrBackActivity.class);
                                    intent.putExtra("did", deviceInfo1.getDid());
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.device_offline));
                        }
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {

            public ImageView ivShow;
            public TextView tvTitle;
            public TextView tvTime;
            private LinearLayout layoutControl;


        }
    }


    private void getListViewData() {
        clearRedMsg();
        list.clear();
        // Each line of the file is one record.
        String[] arrayData = FileOperation.readFromFile(getActivity(), "Alarm.txt").split("\n");
        for (int i = 0; i < arrayData.length; i++) {//解析到自己的推送
            AlarmInfo pb = new AlarmInfo(arrayData[i]);
            // Lines that do not split into exactly five fields leave every field null and are
            // skipped here.
            if (pb.ID != null && pb.time != null && pb.show != null && pb.did != null && pb.channel != null) {
                if (did.equals(pb.did))
                    list.add(new AlarmInfo(arrayData[i]));
            }
        }
        // Reversing puts the last line of the file at the top of the list.
        if (list.size() > 0) Collections.reverse(list);//倒序
    }

    private void clearRedMsg() {
        // With no did, no counters change and no broadcast is sent.
        if (did == null || did.length() == 0)
            return;
        // Counters are keyed by the username plus "totalMsg" or plus did. A total of 7 with 3 for
        // this did becomes 4 and 0; a total of 2 with 3 is clamped to 0.
        String appName = session.getString("username", "");
        int allRedMsgNum = session.getInt(appName + "totalMsg", 0);
        int msgNumByDid = session.getInt(appName + did, 0);
        session.edit().putInt(appName + did, 0).commit();
        session.edit().putInt(appName + "totalMsg", allRedMsgNum - msgNumByDid >= 0 ? allRedMsgNum - msgNumByDid : 0).commit();
        //清楚红点
        Intent intent = new Intent();
        // Sends the number of cleared messages as a string so receivers can lower their badges.
        intent.setAction("UPDATE_ALARM_MSG_BY_ALARM");
        intent.putExtra("msg", msgNumByDid + "");
        MyApplication.app.sendBroadcast(intent);
    }

    class AlarmInfo {
        public String ID;
        public String show;
        public String time, did, channel;
        public boolean editMode;

        /**
         * A line such as "a&b&c&d&e" gives ID a, show b, time c, did d and channel e; any other
         * count of fields leaves all five null.
         */
        public AlarmInfo(String value) {
            String[] index = value.split("&");
            if (index.length == 5) {
                ID = index[0];
                show = index[1];
                time = index[2];
                did = index[3];
                channel = index[4];
            }

            // Records built while the fragment is in edit mode start in edit mode, so a reload
            // keeps the selectors visible.
            if (!isEdit) editMode = true;
        }
    }

}
