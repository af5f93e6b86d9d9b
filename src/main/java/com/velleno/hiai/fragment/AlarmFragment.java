/*
 * Shows the alarm messages of every device in FList as one list, rebuilt by loadData from
 * DatabaseManager. A rebuild happens on start, when the fragment is shown again, on
 * pull-to-refresh, after a filter change or a delete, and on the UPDATE_ALARM_MSG and
 * refresh_devices broadcasts. The filters filterDid, filterEvent and filterDate narrow each query,
 * and selected keeps edit-mode choices by DBID across rebuilds. Tapping a row either toggles its
 * selection or marks it read and opens it, and markRead keeps the per-device and total unread
 * counters in the preferences in step.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ImagePagerActivity;
import com.velleno.hiai.activity.PushImgActivity;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.view.widget.XListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The "messages" tab: the alarm messages stored for the devices in the list, newest first,
 * filtered by device, type and day; a message with a picture opens the picture, the others open
 * the device's message screen; in edit mode messages are selected and deleted.
 */
public class AlarmFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * The read flag is inverted: readed "1" means unread and gets the orange colour, any other
     * value gets the grey one.
     */
    private static final String COLOR_UNREADED = "#f37f4c";
    private static final String COLOR_READED = "#FF888888";
    private XListView mLv;
    private LinearLayout layoutNoData, layoutDelete;
    private Button btnEdit, btnSelectAll, btnDelete, btnFilter;
    private MyAdapter adapter;
    /**
     * Rows shown, cleared and refilled in place by loadData; the adapter and the click listener
     * read this same instance.
     */
    private final List<PushBean> list = new ArrayList<>();
    /**
     * DBIDs of the messages selected in edit mode.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean isEdit = false;
    /**
     * A device id to show, or "" for every device in FList.
     */
    private String filterDid = "";
    /**
     * An event type passed as is to getPushData; "" is what the menus set for all types.
     */
    private String filterEvent = "";
    /**
     * A day as "yyyy-MM-dd", or "" for every day.
     */
    private String filterDate = "";
    private DatabaseManager dm;
    /**
     * Holds "username" and the unread counters, keyed by username + did and by username +
     * "totalMsg".
     */
    private SharedPreferences session;

    /**
     * Either registered action triggers a full reload.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        mLv = view.findViewById(R.id.frag_push_xlv);
        layoutNoData = view.findViewById(R.id.alarm_no_data_layout);
        layoutDelete = view.findViewById(R.id.frag_alarm_delete_layout);
        btnEdit = view.findViewById(R.id.bt_delete);
        btnSelectAll = view.findViewById(R.id.frag_alarm_select_all);
        btnDelete = view.findViewById(R.id.frag_alarm_select_delete);
        btnFilter = view.findViewById(R.id.frag_alarm_sub);
        view.findViewById(R.id.ll_delete).setVisibility(View.GONE);
        view.findViewById(R.id.iv_left_back).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        dm = new DatabaseManager(mActivity);
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        btnEdit.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        layoutDelete.setVisibility(View.GONE);
        // The whole list is loaded at once, so only pull-to-refresh is on and onLoadMore stays
        // empty.
        mLv.setPullRefreshEnable(true);
        mLv.setPullLoadEnable(false);
        mLv.setAutoLoadEnable(false);
        mLv.setXListViewListener(this);
        adapter = new MyAdapter();
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener((parent, view, position, id) -> {
            // Row positions count the list header.
            int index = position - mLv.getHeaderViewsCount();
            if (index >= 0 && index < list.size()) {
                openMessage(list.get(index));
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_ALARM_MSG");
        filter.addAction("refresh_devices");
        // Unregistered in onDestroy.
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilding each time the fragment becomes visible picks up messages stored while it was
        // hidden.
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Rebuilds the list from the stored messages of the listed devices under the current filters.
     */
    private void loadData() {
        // Clearing first keeps a reload from appending duplicates of the rows already shown.
        list.clear();
        // A chosen day D becomes the whole-day range "D 00:00:00" to "D 23:59:59"; with no day
        // both bounds stay "".
        String start = filterDate.isEmpty() ? "" : filterDate + " 00:00:00";
        String end = filterDate.isEmpty() ? "" : filterDate + " 23:59:59";
        for (DeviceInfo info : FList.getInstance().list()) {
            if (filterDid.isEmpty() || filterDid.equals(info.getDid())) {
                list.addAll(dm.getPushData(info.getDid(), filterEvent, start, end, "", 0));
            }
        }
        // Newest first: the time strings are compared as text in reverse, so they order by time
        // only while all share one fixed-width format; equal times fall back to the larger DBID
        // first, which must parse as a long. Example: "12:00:10" comes before "12:00:05".
        Collections.sort(list, (a, b) -> {
            int byTime = String.valueOf(b.time).compareTo(String.valueOf(a.time));
            return byTime != 0 ? byTime : Long.compare(Long.parseLong(b.DBID), Long.parseLong(a.DBID));
        });
        // Drops selections whose message is no longer listed, so that select-all can compare sizes
        // and delete touches only rows still shown.
        selected.retainAll(dbids());
        layoutNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private Set<String> dbids() {
        Set<String> ids = new HashSet<>();
        for (PushBean bean : list) {
            ids.add(bean.DBID);
        }
        return ids;
    }

    /** Where DPS_Service keeps a message's picture. */
    private String alarmPicture(PushBean bean) {
        return MediaManager.getRootPath(mActivity) + "/hiai/alarm/" + bean.did + "/" + bean.url + bean.DBID + ".jpg";
    }

    /**
     * In edit mode a tap only toggles the selection; otherwise it marks the message read if needed
     * and opens it.
     */
    private void openMessage(PushBean bean) {
        if (isEdit) {
            // remove returns false when the DBID was not selected, so the add runs only then and a
            // second tap deselects.
            if (!selected.remove(bean.DBID)) {
                selected.add(bean.DBID);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // Only an unread message ("1") changes the counters, so opening it again does not lower
        // them a second time.
        if ("1".equals(bean.readed)) {
            markRead(bean);
            adapter.notifyDataSetChanged();
        }
        Intent intent;
        // A stored picture opens in ImagePagerActivity as a one-item list at index 0, with the
        // bean; without one, the device's message screen opens, the new one for a cloud login and
        // the older one otherwise.
        if (new File(alarmPicture(bean)).exists()) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(alarmPicture(bean));
            intent = new Intent(mActivity, ImagePagerActivity.class);
            intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls);
            intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, 0);
            intent.putExtra("alarm", "true");
            intent.putExtra("bean", bean);
        } else if (UserUtil.isCloudLogin(mActivity)) {
            intent = new Intent(mActivity, PushImgActivityNew.class);
            intent.putExtra("did", bean.did);
        } else {
            intent = new Intent(mActivity, PushImgActivity.class);
            intent.putExtra("did", bean.did);
        }
        startActivity(intent);
    }

    /** An unread message counts one less for its device and the account, and the badge follows. */
    private void markRead(PushBean bean) {
        bean.readed = "0";
        dm.updatePushDataReaded("0", bean.DBID);
        String username = session.getString("username", "");
        int didCount = session.getInt(username + bean.did, 0);
        int total = session.getInt(username + "totalMsg", 0);
        session.edit().putInt(username + bean.did, Math.max(didCount - 1, 0))
                .putInt(username + "totalMsg", Math.max(total - 1, 0)).commit();
        // This action is not one the receiver above listens for, so marking read does not trigger
        // this fragment's own reload.
        Intent intent = new Intent("UPDATE_ALARM_MSG_BY_ALARM");
        intent.putExtra("msg", "1");
        MyApplication.app.sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_delete:
                // Entering and leaving edit mode both clear the selection.
                isEdit = !isEdit;
                selected.clear();
                layoutDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.frag_alarm_select_all:
                // Relies on selected holding only listed DBIDs: with 3 rows and 3 selected it
                // clears them all; with 2 of 3 selected it selects all 3.
                if (selected.size() == list.size()) {
                    selected.clear();
                } else {
                    selected.addAll(dbids());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.frag_alarm_select_delete:
                // With nothing selected no confirmation is shown.
                if (selected.isEmpty()) {
                    return;
                }
                new AlertDialog.Builder(mActivity).setTitle(R.string.tips_warning).setMessage(R.string.confirm_delete)
                        .setPositiveButton(R.string.ok, (dialog, which) -> deleteSelected())
                        .setNegativeButton(R.string.cancel, null).show();
                break;
            case R.id.frag_alarm_sub:
                // Menu positions 0, 1 and 2 map to the device, type and day filters below.
                String[] items = {getString(R.string.device), getString(R.string.all_event), getString(R.string.dateAndTime)};
                new AlertDialog.Builder(mActivity).setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        chooseDevice();
                    } else if (which == 1) {
                        chooseType();
                    } else {
                        chooseDate();
                    }
                }).show();
                break;
        }
    }

    /**
     * Each selected message that is still unread is marked read before removal, so the unread
     * counters drop with it; afterwards edit mode ends and the list is rebuilt.
     */
    private void deleteSelected() {
        for (PushBean bean : list) {
            if (selected.contains(bean.DBID)) {
                if ("1".equals(bean.readed)) {
                    markRead(bean);
                }
                dm.removePushData(bean.did, bean.DBID, bean.DBID);
            }
        }
        selected.clear();
        isEdit = false;
        layoutDelete.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Entry 0 is "all" and entry i is device i - 1 of FList.
     */
    private void chooseDevice() {
        List<DeviceInfo> devices = FList.getInstance().list();
        String[] names = new String[devices.size() + 1];
        names[0] = getString(R.string.ClassificationAll);
        for (int i = 0; i < devices.size(); i++) {
            names[i + 1] = devices.get(i).getNickName();
        }
        new AlertDialog.Builder(mActivity).setItems(names, (dialog, which) -> {
            // Example: entry 2 picks devices.get(1). The type filter is reset because chooseType
            // offers only the types stored for the chosen device or devices.
            filterDid = which == 0 ? "" : devices.get(which - 1).getDid();
            filterEvent = "";
            loadData();
        }).show();
    }

    /**
     * The types offered are those among the messages of the chosen device(s).
     */
    private void chooseType() {
        // A LinkedHashSet drops duplicate types and keeps them in the order first found; empty
        // event strings are skipped.
        Set<String> events = new LinkedHashSet<>();
        for (DeviceInfo info : FList.getInstance().list()) {
            if (filterDid.isEmpty() || filterDid.equals(info.getDid())) {
                for (PushBean bean : dm.getPushDataByDid(info.getDid(), 0)) {
                    if (!TextUtils.isEmpty(bean.event)) {
                        events.add(bean.event);
                    }
                }
            }
        }
        List<String> types = new ArrayList<>(events);
        String[] names = new String[types.size() + 1];
        names[0] = getString(R.string.all_event);
        for (int i = 0; i < types.size(); i++) {
            names[i + 1] = types.get(i);
        }
        new AlertDialog.Builder(mActivity).setItems(names, (dialog, which) -> {
            // Same offset as the device menu: entry 0 clears the filter, entry i picks types.get(i
            // - 1).
            filterEvent = which == 0 ? "" : types.get(which - 1);
            loadData();
        }).show();
    }

    private void chooseDate() {
        // The picker opens on today; the same Calendar is then set to the picked day and
        // formatted.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mActivity, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            // Locale.US keeps the digits of the yyyy-MM-dd string ASCII, as loadData appends the
            // time of day to it.
            filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
            loadData();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The neutral button clears the day filter instead of picking a day.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ClassificationAll), (d, which) -> {
            filterDate = "";
            loadData();
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // loadData runs synchronously, so the refresh indicator can be stopped straight after.
        loadData();
        mLv.stopRefresh();
        mLv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initData.
        if (mActivity != null) {
            mActivity.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Reads list and selected from the fragment directly; its positions index list without the
     * header offset.
     */
    private class MyAdapter extends BaseAdapter {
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
            // Views are reused, so every field of the row is set below on each call and a recycled
            // row keeps nothing of its previous message.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_listview_alarm, parent, false);
            }
            PushBean bean = list.get(position);
            DeviceInfo info = FList.getInstance().getDeviceInfoById(bean.did);
            TextView tvTitle = convertView.findViewById(R.id.item_alarm_title);
            TextView tvTime = convertView.findViewById(R.id.item_alarm_time);
            ImageView ivShow = convertView.findViewById(R.id.item_alarm_iv);
            // Falls back to the raw did when the device is no longer in FList.
            String name = info != null ? info.getNickName() : bean.did;
            tvTitle.setText("[" + name + "] " + bean.event);
            tvTitle.setTextColor(Color.parseColor("1".equals(bean.readed) ? COLOR_UNREADED : COLOR_READED));
            tvTime.setText(bean.time);
            // In edit mode the icon shows selection; otherwise a stored picture is loaded, else an
            // icon chosen by device status 1 or any other value. Glide is cleared before a fixed
            // image so a pending load cannot overwrite it.
            if (isEdit) {
                Glide.with(mActivity).clear(ivShow);
                ivShow.setImageResource(R.drawable.sub_selector);
                ivShow.setSelected(selected.contains(bean.DBID));
            } else if (new File(alarmPicture(bean)).exists()) {
                Glide.with(mActivity).load(alarmPicture(bean)).placeholder(R.drawable.zhanwei).error(R.drawable.zhanwei).into(ivShow);
            } else {
                Glide.with(mActivity).clear(ivShow);
                ivShow.setImageResource(info != null && info.getStatus() == 1 ? R.drawable.live_recording : R.drawable.live_recording_sel);
            }
            return convertView;
        }
    }
}
