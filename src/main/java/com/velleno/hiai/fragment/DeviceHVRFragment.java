/*
 * Shows a device's settings as a two-level expandable menu and turns a tapped entry into a
 * settings tag that opens the matching screen. initData runs from onActivityCreated. It reads the
 * device at the index given by setPosition, builds the child label lists and stores them in
 * dataSet keyed by each group title, with mainList fixing the group order. The adapter and the
 * child-click handler both read dataSet through mainList, and getCmd maps a tapped label back to a
 * tag by comparing it with the label arrays. A broadcast receiver, registered in initData and
 * unregistered in onDestroy, swaps in longer channel or maintenance lists while the menu is
 * showing.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ChannelsManager;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.DeviceEditActivity;
import com.velleno.hiai.activity.HvrChannelsManagerActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceHVRFragment extends Fragment implements View.OnClickListener {
    /**
     * Broadcast action the receiver listens for; its "result" extra chooses which menu group is
     * rebuilt.
     */
    public static final String INTENT_CHANNEL_MANAGER = "HVR_CHANNEL_MANAGER";

    /**
     * Maps each group title to its child labels; because the key is the translated title, lookups
     * work only while mainList holds the same strings used as keys.
     */
    private Map<String, List<String>> dataSet = new HashMap<>();
    private List<String> mainList = new ArrayList<String>();
    /**
     * Index into FList of the device whose menu is shown; it must be set through setPosition
     * before initData runs, and it is passed on to DeviceConfigActivity.
     */
    private int position;

    private String[] mainArray; // 一级菜单
    /**
     * Child labels double as lookup keys in getCmd, so the index of each entry decides which tag
     * that label maps to.
     */
    private String[] channelArray; // 通道设置
    private String[] aiArray; // AI面板
    private String[] videoArray; // 录像设置
    private String[] alarmArray; // 异常报警
    private String[] diskArray; // 磁盘管理
    private String[] netArray; // 网络配置
    private String[] sysArray; // 系统设置
    private String[] asistArray; // 辅助功能

    private ExpandableListView exList;
    private DeviceInfo dev;

    private MyExpandableListViewAdapter adapter;
    private Activity mAcitivity;
    /**
     * Host whose startRecordActivity is called for the record-plan entry; only the one-argument
     * constructor sets it.
     */
    private DeviceEditActivity activity;
    private boolean tag = false;

    private static final int TIME_OUT = 100;

    public DeviceHVRFragment() {
    }

    public DeviceHVRFragment(DeviceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data setup waits until the activity exists because it needs getActivity() for the
        // receiver registration and the adapter's inflater.
        initData();

    }

    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hvr, container, false);
        exList = v.findViewById(R.id.ex_hvr_config);
        return v;
    }

    protected void initData() {
        mAcitivity = getActivity();
        regFilter();

        // A null device is allowed here; the outer else branch below then picks a four-entry
        // channel list.
        dev = FList.getInstance().get(position);
        mainArray = new String[]{
                getString(R.string.channelSetting),
                getString(R.string.AI),
                getString(R.string.alarmSetting),
                getString(R.string.network),
                getString(R.string.systemSetting),
                getString(R.string.systemMaintenance)
        };

        aiArray = new String[]{
                getString(R.string.zone_arming), // 区域防护
                getString(R.string.linkage_setting) // 联动设置
        };

        if (dev != null) {
            // NVR and HVR devices get device-management and night-vision entries; other types get
            // a three-entry list without device management, which getCmd detects by its length of
            // 3.
            if ("NVR".equalsIgnoreCase(dev.getDtype()) || "HVR".equalsIgnoreCase(dev.getDtype())) {
                channelArray = new String[]{
                        getString(R.string.deviceManger), // 设备管理
                        getString(R.string.channelName), // 通道名称
                        getString(R.string.dev_set_ircut), // 夜视切换设置
                        getString(R.string.codeSetting)
                        // 编码设置
                };

            } else {
                channelArray = new String[]{
                        getString(R.string.channelName), // 通道名称
                        getString(R.string.lightingControl), // 灯光控制
                        getString(R.string.codeSetting)
                        // 编码设置
                };

            }
        } else {
            // Without a device, the four-entry list is used, with lighting control in place of
            // night-vision switching.
            channelArray = new String[]{
                    getString(R.string.deviceManger), // 设备管理
                    getString(R.string.channelName), // 通道名称
                    getString(R.string.lightingControl), // 灯光控制
                    getString(R.string.codeSetting)
                    // 编码设置
            };

        }

        videoArray = new String[]{
                getString(R.string.recordingPlan) // 录像计划
        };

        alarmArray = new String[]{
                getString(R.string.exceptionSetting), // 异常设置
        };

        diskArray = new String[]{
                getString(R.string.diskInfo), // 磁盘信息
        };

        netArray = new String[]{
                getString(R.string.dev_network_set) // 网络设置
        };

        sysArray = new String[]{
                getString(R.string.dev_info), // 系统信息
                getString(R.string.dateAndTime),
        };

        asistArray = new String[]{
                getString(R.string.defaultConfiguration), // 恢复默认设置
                getString(R.string.autoMaintenance), // 自动维护
                getString(R.string.reboot) // 立即重启
        };

        for (String parent : mainArray) {

            mainList.add(parent);
        }
        List<String> aiList = new ArrayList<>();
        for (String sub : aiArray) {
            aiList.add(sub);
        }
        List<String> channelList = new ArrayList<>();
        for (String sub : channelArray) {
            channelList.add(sub);
        }
        List<String> alarmList = new ArrayList<>();
        for (String sub : alarmArray) {
            alarmList.add(sub);
        }
        List<String> diskList = new ArrayList<>();
        for (String sub : diskArray) {
            diskList.add(sub);
        }
        List<String> netList = new ArrayList<>();
        for (String sub : netArray) {
            netList.add(sub);
        }
        List<String> sysList = new ArrayList<>();
        for (String sub : sysArray) {
            sysList.add(sub);
        }
        List<String> asistList = new ArrayList<>();
        for (String sub : asistArray) {
            asistList.add(sub);
        }
        // Keys go in by mainArray order, so groups 0 to 5 are channel, AI, alarm, network, system
        // and maintenance; the icon switch in getChildView relies on this order.
        dataSet.put(mainList.get(0), channelList);
        dataSet.put(mainList.get(1), aiList);
        dataSet.put(mainList.get(2), alarmList);
        dataSet.put(mainList.get(3), netList);
        dataSet.put(mainList.get(4), sysList);
        dataSet.put(mainList.get(5), asistList);

        adapter = new MyExpandableListViewAdapter(getActivity());
        exList.setAdapter(adapter);

        // Returning false keeps the list's default expand and collapse behaviour on group taps.
        exList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
                // When DoubleClickAble.isFastDoubleClick() reports true, the click is dropped
                // before any lookup.
                if (DoubleClickAble.isFastDoubleClick()) {
                    return false;
                }

                // The label is found through the group title and then turned back into a tag by
                // string comparison; an empty tag means nothing is opened.
                String curSet = dataSet.get(mainList.get(groupPosition)).get(childPosition);
                String cmd = getCmd(curSet);
                if (TextUtils.isEmpty(cmd))
                    return false;

                start2Activity(cmd);

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Pairs a menu label with its settings tag.
     */
    class ConfigInfo {
        public String confName;
        public String confTag;

        public ConfigInfo(String confName, String confTag) {
            super();
            this.confName = confName;
            this.confTag = confTag;
        }
    }


    /**
     * Serves groups and children from mainList and dataSet; the group count is the number of keys
     * in dataSet.
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        public MyExpandableListViewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Cached view references are stored in each row's tag so recycled rows skip findViewById;
         * group rows leave imageView unset.
         */
        class ViewHolder {
            public LinearLayout layoutMain;
            public TextView tvTitle;
            public ImageView imageView;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return dataSet.get(mainList.get(groupPosition)).get(childPosition);
        }

        public int getGroupCount() {
            return dataSet.size();
        }

        public int getChildrenCount(int groupPosition) {

            return dataSet.get(mainList.get(groupPosition)).size();
        }

        public Object getGroup(int groupPosition) {
            return dataSet.get(mainList.get(groupPosition));
        }

        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflating with a null parent means the layout params on the item's root element
                // are not applied from the list.
                convertView = inflater.inflate(R.layout.item_hvr_main, null);
                viewHolder = new ViewHolder();
                viewHolder.layoutMain = convertView.findViewById(R.id.hvr_layout_main);
                viewHolder.tvTitle = convertView.findViewById(R.id.hvr_main_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTitle.setText(mainList.get(groupPosition));
            return convertView;
        }

        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_hvr_sub, null);
                viewHolder = new ViewHolder();
                viewHolder.layoutMain = convertView.findViewById(R.id.hvr_layout_sub);
                viewHolder.tvTitle = convertView.findViewById(R.id.hvr_sub_tv);
                viewHolder.imageView = convertView.findViewById(R.id.img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The label and its log line come from the same dataSet lookup that the click handler
            // uses.
            String childName = dataSet.get(mainList.get(groupPosition)).get(childPosition);
            LogUtils.e("rzk", "childName: " + childName);
            viewHolder.tvTitle.setText(
                    dataSet.get(mainList.get(groupPosition)).get(childPosition));
            // Icons are picked by group and child position rather than by label, so a label's icon
            // depends on the order its list was built in; reordering any array needs a matching
            // change here.
            switch (groupPosition) {
                case 0:
                    if (childPosition == 0) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.channel_setting));
                    } else if (childPosition == 1) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.osd_setting));
                    } else if (childPosition == 2) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.light_setting));
                    } else if (childPosition == 3) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.video_setting));
                    }
                    break;
                case 1:
                    if (childPosition == 0) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_regional_protection));
                    } else if (childPosition == 1) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_alarm));
                    }
                    break;
                case 2:
                    if (childPosition == 0) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.error_setting));
                    }
                    break;
                case 3:
                    if (childPosition == 0) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_net));
                    }
                    break;
                case 4:
                    if (childPosition == 0) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_info));
                    } else if (childPosition == 1) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_time));
                    }
                    break;
                case 5:
                    if (childPosition == 0) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_set));
                    } else if (childPosition == 1 ) {
                        // Position 3 below exists only after the "update" broadcast has added the
                        // firmware upgrade entry.
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_maintenance));
                    } else if (childPosition == 2 ) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_set));
                    } else if (childPosition == 3) {
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.dev_update));
                    }

                    break;
            }

            return convertView;
        }

        /**
         * Ids are plain positions and hasStableIds is false, so ids carry no meaning across list
         * rebuilds.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public boolean hasStableIds() {
            return false;
        }

        /**
         * Every child is selectable, which is what lets onChildClick fire.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    public void setEmail(boolean tag) {
        this.tag = tag;
    }

    /**
     * Routes a tag: "tag_channel" opens a channel manager chosen by device type, and "tag_update"
     * calls the cloud-update callback if one is set. Every other tag opens DeviceConfigActivity
     * with the tag and the device position as extras.
     */
    private void start2Activity(String cmd) {
        if ("tag_channel".equals(cmd)) {
            if (dev == null) {
                return;
            }
            // NVR devices get ChannelsManager with the channel count passed as a string; all other
            // types, HVR included, go to HvrChannelsManagerActivity with only the device id.
            if (dev.getDtype().equalsIgnoreCase("NVR")) {
                Intent intent = new Intent(mAcitivity, ChannelsManager.class);
                intent.putExtra("did", dev.getDid());
                intent.putExtra("channel_count", "" + dev.getChannelSize());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mAcitivity, HvrChannelsManagerActivity.class);
                intent.putExtra("did", dev.getDid());
                startActivity(intent);
            }

        } else if ("tag_update".equals(cmd)) {

            if (onCloudUpdateClickListener != null) {
                onCloudUpdateClickListener.callback();
            }
        } else {
            Intent intent = new Intent(mAcitivity, DeviceConfigActivity.class);
            intent.putExtra("tag", cmd);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Maps a label to a tag by checking the label arrays in a fixed order, so the first array
     * holding an equal string wins.
     */
    private String getCmd(String curSet) {
        String cmd = "";
        // A length of 3 marks the list without device management, so every tag sits one index
        // lower: channelName maps to "tag_osd" at index 0 here but at index 1 in the four-entry
        // list.
        if (channelArray.length == 3) {
            if (channelArray[0].equals(curSet)) {
                cmd = "tag_osd";
            } else if (channelArray[1].equals(curSet)) {
                cmd = "tag_ircut";
            } else if (channelArray[2].equals(curSet)) {
                cmd = "tag_stream";
            }
        } else {
            if (channelArray[0].equals(curSet)) {
                cmd = "tag_channel";
            } else if (channelArray[1].equals(curSet)) {
                cmd = "tag_osd";
            } else if (channelArray[2].equals(curSet)) {
                cmd = "tag_ircut";
            } else if (channelArray[3].equals(curSet)) {
                cmd = "tag_stream";
            }
        }
        // A channel match returns at once, so the later arrays are checked only for labels outside
        // the channel group.
        if (!TextUtils.isEmpty(cmd)) {
            return cmd;
        }
        if (aiArray[0].equals(curSet)) {
            cmd = "tag_regional_protection";
        } else if (aiArray[1].equals(curSet)) {
            cmd = "tag_linkage_setting";
        } else if (videoArray[0].equals(curSet)) {
            // The record-plan entry is started by the host activity itself and yields an empty
            // tag, so the click handler opens nothing further.
            activity.startRecordActivity();
            cmd = "";
        } else if (alarmArray[0].equals(curSet)) {
            cmd = "tag_exception";
        } else if (diskArray[0].equals(curSet)) {
            cmd = "tag_disk_hvr";
        } else if (netArray[0].equals(curSet)) {
            cmd = "tag_net";
        } else if (sysArray[0].equals(curSet)) {
            cmd = "tag_info";
        } else if (sysArray[1].equals(curSet)) {
            cmd = "tag_time";
        } else if (asistArray[0].equals(curSet)) {
            cmd = "tag_system";
        } else if (asistArray[1].equals(curSet)) {
            cmd = "tag_uphold";
        } else if (asistArray[2].equals(curSet)) {
            cmd = "tag_reboot";
        } else if (asistArray[3].equals(curSet)) {
            cmd = "tag_update";
        }
        return cmd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with regFilter in initData; the receiver field is assigned when the fragment is
        // constructed, so it is non-null here.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Rebuilds a single group when a broadcast arrives: "channel" restores the four-entry channel
     * list with device management and lighting control, and "update" appends the firmware upgrade
     * entry to the maintenance group.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_CHANNEL_MANAGER)) {
                String type = intent.getStringExtra("result");
                if (type.equals("channel")) {
                    channelArray = new String[]{
                            getString(R.string.deviceManger), // 设备管理
                            getString(R.string.channelName), // 通道名称
                            getString(R.string.lightingControl), // 灯光控制
                            getString(R.string.codeSetting)
                            // 编码设置

                    };

                    List<String> channelList = new ArrayList<>();
                    for (String sub : channelArray) {
                        channelList.add(sub);
                    }
                    // Putting under the existing group title replaces the old list without
                    // changing group order or count.
                    dataSet.put(mainList.get(0), channelList);
                    // Both notifications are sent so that the list redraws with the new child
                    // count.
                    exList.deferNotifyDataSetChanged();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if ("update".equals(type)) {

                    asistArray = new String[]{
                            getString(R.string.defaultConfiguration), // 恢复默认设置
                            getString(R.string.autoMaintenance), // 自动维护
                            getString(R.string.reboot), // 立即重启
                            getString(R.string.firmwareUpgrade)

                            // 固件升级
                    };
                    List<String> asistList = new ArrayList<>();
                    for (String sub : asistArray) {
                        asistList.add(sub);
                    }
                    dataSet.put(mainList.get(5), asistList);
                    exList.deferNotifyDataSetChanged();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    };

    /**
     * Registers receiver for INTENT_CHANNEL_MANAGER through BroadcastUtils on the activity
     * captured in initData.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(INTENT_CHANNEL_MANAGER);
        BroadcastUtils.regBroadcastReceiver(mAcitivity, receiver, filter);

    }

    /**
     * Optional callback for the firmware upgrade entry; when it is unset, that entry does nothing.
     */
    OnCloudUpdateClick onCloudUpdateClickListener;

    public void setOnCloudUpdateClickListener(OnCloudUpdateClick callback) {
        onCloudUpdateClickListener = callback;
    }

    public interface OnCloudUpdateClick {
        void callback();
    }

}
