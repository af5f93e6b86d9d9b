/*
 * Lets the user choose which channels of a multi-channel device receive push subscriptions,
 * starting from the state saved in default SharedPreferences under the key did + "_sub". statusMap
 * holds what the list currently shows, historyStatusMap holds the saved state, and each click
 * records the difference in subMap (channels to add) and unSubMap (channels to remove). On
 * confirm, the removals are sent first through DevSubManager, and only after they succeed are the
 * additions sent. A dialog stays up while a request runs, and the activity closes once the last
 * step succeeds.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteren.gcd10000.global.FList;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.subscribe.DevSubManager;
import com.velleno.hiai.controller.subscribe.OnSubResult;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.component.SwitchView;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 多通道订阅
 */
public class NVRSubActivity extends BaseActivityNew {
    private SwipeRecyclerView lv;
    private SharedPreferences session;
    private Adapter mAdapter;
    private String did = "";
    /**
     * Stays -1 until setUpListeners reads the device; after that it is the device's channel count
     * plus one, because index 0 is the system channel and indices 1..N are CH1..CHN.
     */
    private int channelSize = -1;
    private Map<Integer, Boolean> statusMap = new HashMap<>();//当前状态
    private Map<Integer, Boolean> historyStatusMap = new HashMap<>();//历史状态
    /**
     * Channels selected now that were not subscribed in the saved state; getSubString turns them
     * into the request string.
     */
    private Map<Integer, Boolean> subMap = new HashMap<>();
    /**
     * Channels deselected now that were subscribed in the saved state; getUnSubString turns them
     * into the request string.
     */
    private Map<Integer, Boolean> unSubMap = new HashMap<>();
    private boolean selectAll = false;
    /**
     * Shown while a subscribe or unsubscribe request is in flight and dismissed by the result
     * callbacks.
     */
    private Dialog exitDialog;
    private TextView tvCancel, tvSure;
    private CmdManager subCmdManager;

    @Override
    protected int getLayoutId() {
        return R.layout.nvr_sub;
    }

    @Override
    public void setUpView() {
        tvCancel = findViewById(R.id.nvr_cancel);
        tvSure = findViewById(R.id.nvr_sure);
        lv = findViewById(R.id.nvr_sub_lv);
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setOwnerActivity(this);
        }

        // Cancel reloads the saved state and discards every pending change, then redraws the list;
        // mAdapter must already exist, and setUpListeners creates it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Removals go first; if there are none, additions are sent directly; with no change at all
        // the screen just closes. When both kinds of change exist, the additions are sent later
        // from onUnSubSuccess.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unSubStr = getUnSubString();
                String subStr = getSubString();
                if (!TextUtils.isEmpty(unSubStr)) {
                    sub(did, false, unSubStr);
                } else {
                    if (!TextUtils.isEmpty(subStr)) {
                        sub(did, true, subStr);
                    } else {
                        finish();
                    }
                }

            }
        });

        initTitle();
    }

    private void initTitle() {
        setLeftImage(R.drawable.back_white);
        decorViewGroup.removeView(statusBarView);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).autoDarkModeEnable(true).flymeOSStatusBarFontColor(R.color.black).init();
        commonTitle.setBackground(R.color.colorPrimary);
        setCommonTitle(getResources().getString(R.string.multichannel_subscription), getResources().getColor(R.color.white), 18);
        TextView sureView = findViewById(R.id.common_title_right_text);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll = !selectAll;
                changeSelectByAll(selectAll);
            }
        });
    }

    /**
     * Calls historyStatusMap.get(i) for every index, so initData must already have put an entry
     * for each of 0..channelSize-1. Selecting all queues a subscription only for channels not
     * already saved as subscribed, and clears unSubMap because no channel is deselected any more.
     * Deselecting all does the reverse and clears subMap.
     */
    private void changeSelectByAll(boolean isSelect) {
        for (int i = 0; i < channelSize; i++) {
            statusMap.put(i, isSelect);
            if (isSelect) {
                if (!historyStatusMap.get(i))
                    subMap.put(i, true);
            } else {
                if (historyStatusMap.get(i))
                    unSubMap.put(i, true);
            }
        }
        if (isSelect) {
            unSubMap.clear();
        } else {
            subMap.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpListeners() {
        session = PreferenceManager.getDefaultSharedPreferences(this);
        did = getIntent().getStringExtra("did");
        // The device count excludes the system channel; for example, 4 channels become channelSize
        // 5 (indices 0..4), and the list gets 6 rows once the select-all row is added.
        channelSize = FList.getInstance().getDevice(did).getChannelSize();
        // With no channels there is nothing to show, so the activity closes before any map or
        // adapter is built.
        if (channelSize <= 0) {
            finish();
            return;
        }
        channelSize += 1;
        initData();
        lv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter(NVRSubActivity.this);
        lv.setAdapter(mAdapter);

        // selectAll starts true only when every saved entry is subscribed; the first unsubscribed
        // channel sets it false and stops the loop. If the map is empty it stays false.
        for (Map.Entry<Integer, Boolean> entry : historyStatusMap.entrySet()) {
            if (entry.getValue()) {
                selectAll = true;
            } else {
                selectAll = false;
                break;
            }
        }
    }

    /**
     * Resets every index to unselected and clears both pending-change maps, then applies the saved
     * string. Cancel reuses this method to undo unsaved changes.
     */
    private void initData() {
        String subInfoJson = session.getString(did + "_sub", ""); //获取保存的订阅状态
        LogUtils.e("sub_", "subInfoJson:" + subInfoJson);
        if (channelSize > 0) {
            for (int i = 0; i < channelSize; i++) {
                statusMap.put(i, false);
                historyStatusMap.put(i, false);
            }
            subMap.clear();
            unSubMap.clear();
        }
        if (!TextUtils.isEmpty(subInfoJson)) {
            SubInfo subInfo = GsonUtils.fromJson(subInfoJson, SubInfo.class);
            if (subInfo != null) {
                // Saved channels are marked only when DeviceUtils reports the device as
                // subscribed; otherwise every channel stays unselected.
                if (DeviceUtils.isSub(this, did)) {
                    String dps = null;
                    // The dps string is preferred when its status flag is set; the fcm string is
                    // the fallback. Character i being '1' means channel index i is subscribed, so
                    // "10100" marks the system channel and CH2.
                    if (subInfo.getDpsStatus()) {
                        dps = subInfo.getDps();
                    } else {
                        if (subInfo.getFcmStatus()) {
                            dps = subInfo.getFcm();
                        }
                    }
                    if (!TextUtils.isEmpty(dps)) {
                        for (int i = 0; i < dps.length(); i++) {
                            if ('1' == dps.charAt(i)) {
                                statusMap.put(i, true); //界面选中状态
                                historyStatusMap.put(i, true);//保存的订阅状态
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns one character per channel index, '1' for each pending addition. With channelSize 5
     * and subMap {2:true} the result is "00100". It returns "" when nothing is pending, which
     * callers test with TextUtils.isEmpty.
     */
    private String getSubString() {
        boolean sub = false;
        StringBuilder context = new StringBuilder();
        for (int i = 0; i < channelSize; i++) {
            if (subMap.get(i) != null && subMap.get(i)) {
                context.append("1");
                sub = true;
            } else {
                context.append("0");
            }
        }
        Log.e("sub_", "sub:" + context.toString());
        if (sub) {
            return context.toString();
        }
        return "";
    }

    /**
     * Same layout as getSubString, but built from unSubMap, so {1:true} with channelSize 5 gives
     * "01000".
     */
    private String getUnSubString() {
        boolean unSub = false;
        StringBuilder context = new StringBuilder();
        for (int i = 0; i < channelSize; i++) {
            if (unSubMap.get(i) != null && unSubMap.get(i)) {
                context.append("1");
                unSub = true;
            } else {
                context.append("0");
            }
        }
        Log.e("sub_", "unSub:" + context.toString());
        if (unSub) {
            return context.toString();
        }
        return "";
    }

    /**
     * Unregisters the previous CmdManager's receiver before creating a new one, so chained
     * requests never leave two receivers registered. onDestroy unregisters the last one.
     */
    private void sub(String did, boolean isSub, String subChannel) {
        if (subCmdManager != null) {
            subCmdManager.unRegReceiver();
        }
        subCmdManager = new CmdManager();
        subCmdManager.regReceiver(this, DevSubManager.ACTIONS);
        DevSubManager manager = new DevSubManager(this, subCmdManager, "", new OnSubResult() {
            @Override
            public void onMiddleSubSuccess() {

            }

            @Override
            public void onSubSuccess(int type) {
                // Reached either directly from confirm or as the second step after removals
                // succeed; either way nothing is left to send, so the activity closes.
                LogUtils.e("sub_", "onSubSuccess str:");
                exitDialog.dismiss();
                ToastUtil.showToast(NVRSubActivity.this, getString(R.string.defense_suc));
                finish();
            }

            @Override
            public void onSubError(int type) {
                exitDialog.dismiss();
                new AlertDialog.Builder(NVRSubActivity.this)
                        .setTitle(getString(R.string.defense_failure))
                        .setMessage(getResources().getString(R.string.sub_error_code) + ":" + type)
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onUnSubSuccess() {
                LogUtils.e("sub_", "onUnSubSuccess str:");
                if (!TextUtils.isEmpty(getSubString())) {
                    sub(did, true, getSubString());
                    return;
                }
                exitDialog.dismiss();
                ToastUtil.showToast(NVRSubActivity.this, getString(R.string.push_unsub_success_1));
                // A broadcast with action UN_SUB_SUCCESS and extra "DID" is sent only when
                // DeviceUtils no longer reports the device as subscribed, meaning the removals
                // left no channel subscribed.
                if (!DeviceUtils.isSub(NVRSubActivity.this, did)) {
                    Intent intent = new Intent();
                    intent.putExtra("DID", did);
                    intent.setAction("UN_SUB_SUCCESS");
                    sendBroadcast(intent);
                }
                finish();
            }

            @Override
            public void onUnSubError() {
                LogUtils.e("sub_", "onUnSubError type:");
                exitDialog.dismiss();
                final AlertDialog alert = new AlertDialog.Builder(NVRSubActivity.this)
                        .setMessage(getResources().getString(R.string.failure__withdrawal))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                alert.show();
                // The failure alert closes itself after 5000 ms if the user has not already
                // dismissed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alert != null && alert.isShowing())
                            alert.dismiss();
                    }
                }, 5000);
            }

            @Override
            public void onTimeout() {
                exitDialog.dismiss();
                ToastUtil.showToast(NVRSubActivity.this, getString(R.string.request_timeout));
            }
        });
        if (exitDialog != null) {
            exitDialog.show();
        }
        manager.startSub(did, isSub, subChannel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subCmdManager != null) {
            subCmdManager.unRegReceiver();
        }
    }

    /**
     * Row 0 is the select-all row, and row p shows channel index p-1: row 1 is the system channel
     * and row 2 is CH1.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private LayoutInflater inflater;

        private Context mContext;

        public Adapter(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_nvr_sub, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, final int position) {
            if (position == 0) {
                holder.tvName.setText(getResources().getString(R.string.selectall));
                holder.ivSelect.setVisibility(View.VISIBLE);
                // The select-all icon is always visible and only switches drawable; the channel
                // rows below hide their check icon instead.
                if (selectAll) {
                    holder.ivSelect.setBackground(getDrawable(R.drawable.select_all_2));
                } else {
                    holder.ivSelect.setBackground(getDrawable(R.drawable.select_all_1));
                }
            } else if (position == 1) {
                holder.tvName.setText(getResources().getString(R.string.system_channel));
                // Unboxes statusMap.get directly, relying on initData having filled every index.
                boolean b = statusMap.get(position - 1);
                holder.ivSelect.setVisibility(b ? View.VISIBLE : View.GONE);
                holder.ivSelect.setBackground(getDrawable(R.mipmap.select));
            } else {
                holder.tvName.setText(getResources().getString(R.string.channel_CH) + (position - 1));
                boolean b = statusMap.get(position - 1);
                holder.ivSelect.setVisibility(b ? View.VISIBLE : View.GONE);
                holder.ivSelect.setBackground(getDrawable(R.mipmap.select));
            }

            // position is captured per bind, so the listener acts on the channel this row showed
            // when it was bound.
            holder.layoutSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        selectAll = !selectAll;
                        changeSelectByAll(selectAll);
                        return;
                    }
                    // The row's icon is updated in place without notifying the adapter.
                    // Deselecting a saved channel queues it for removal and drops any pending
                    // addition; selecting does the opposite. For example, deselecting and then
                    // reselecting a subscribed CH2 adds index 3 to unSubMap and then removes it,
                    // leaving no net change.
                    boolean e = statusMap.get(position - 1);
                    if (e) {
                        holder.ivSelect.setVisibility(View.GONE);
                        statusMap.put(position - 1, false);
                        if (historyStatusMap.get(position - 1)) {
                            unSubMap.put(position - 1, true);
                        }
                        if (subMap.containsKey(position - 1)) {
                            subMap.remove(position - 1);
                        }
                    } else {
                        holder.ivSelect.setVisibility(View.VISIBLE);
                        statusMap.put(position - 1, true);
                        if (!historyStatusMap.get(position - 1)) {
                            subMap.put(position - 1, true);
                        }
                        if (unSubMap.containsKey(position - 1)) {
                            unSubMap.remove(position - 1);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per channel index plus the select-all row at position 0.
            return statusMap.size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView ivSelect;
            LinearLayout layoutSub;
            SwitchView sv;

            public ViewHolder(View view) {
                super(view);
                layoutSub = view.findViewById(R.id.item_nvr_sub_layout);
                tvName = view.findViewById(R.id.item_nvr_sub_tv);
                ivSelect = view.findViewById(R.id.item_nvr_sub_iv);
            }
        }
    }
}
