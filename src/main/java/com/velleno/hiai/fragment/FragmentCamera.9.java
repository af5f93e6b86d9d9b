package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.p2p.pppp_api.st_PPCS_Session;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.DeviceEditActivity;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.NVRSubActivity;
import com.velleno.hiai.activity.NetWorkConfigActivity;
import com.velleno.hiai.activity.ObsWebViewActivity;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.activity.RemoteImageActivity;
import com.velleno.hiai.activity.WebViewActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.dialog.DevSetDialog;
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.kotlin.activity.live.DualPlaybackActivity;
import com.velleno.hiai.kotlin.activity.setting.DeviceSettingsActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.NetConnUtil;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.RegexUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.CustomDialog;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Device list screen. Each row offers play, playback, settings, subscription and a settings
 * dialog, and what is allowed depends on login mode, share rights (attr2/attr3) and whether the
 * phone is on a ZWAP network.
 */
public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so one user choice about cellular playback applies to every instance.
     */
    public static boolean cellularEnable;
    private DeviceListAdapter adapter;
    private FList fList;
    private String loginMode;
    private LinearLayout noDeviceLayout;
    private SharedPreferences session;
    private boolean isLocal = false;
    private boolean obsIsSelect = true;
    private boolean obsServerEnable = true;
    private String saleStopTime = "";
    private String indexesStopTime = "";
    private String storeStopTime = "";
    /** 可直接进入设置页的设备did */
    private Set<String> showSettingDevices = new HashSet<>();
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * Keyed by did and used only to append remote addresses in engineered mode.
     */
    private final Map<String, st_PPCS_Session> mSessionMap = new HashMap<>();

    /**
     * Binds one row per fList entry. Listeners capture the device, status and position as they
     * were at bind time.
     */
    class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
        /**
         * Shared by every row. SRC_ATOP tints only where the image has pixels.
         */
        private final PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.SRC_ATOP);
        private Context mContext;
        /**
         * Keyed by did. A value of 1 means subscribed in subMap and marks the re-subscribe icon in
         * reSubMap.
         */
        public Map<String, Integer> subMap = new HashMap<>();
        public Map<String, Integer> reSubMap = new HashMap<>();

        private String deviceSubNo;
        private String deviceSub;
        private final StringBuilder builderBuilder;
        private final Formatter formatter;

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            DeviceInfo device = fList.get(position);
            String did = device.getDid();

            // The literal string "null" is treated like an empty nickname and is normalised on the
            // stored device itself.
            if("null".equals(device.getNickName())||TextUtils.isEmpty(device.getNickName())){
                device.setNickName("");
            }
            holder.tvName.setText(device.getNickName());
            int status = device.getStatus();
            int serverStatus = device.getServerStatus();

            // serverStatus -6 takes precedence over every device status and is shown with
            // statusUtil code 2.
            if (serverStatus == -6) {
                // Formatter.format appends to its destination and toString returns all of it, so
                // the shared buffer is cleared after each write. Without that, rows would repeat
                // earlier text.
                holder.tvStatus.setText(formatter.format("%s", statusUtil(2, mContext, device)).toString());
                builderBuilder.setLength(0);
            } else if (isNoAccess(device) && device.getStatus() != 1) {
                if ("cloud".equals(loginMode)) {
                    if (status == 8) {
                        holder.tvStatus.setText(getResources().getString(R.string.device_status_abnormal));
                    }
                }
            } else if (status == 1 || serverStatus == 1) {
                if (status == 5 || status == 7 || status == 8) {
                    holder.tvStatus.setText(formatter.format("%s", statusUtil(status, mContext, device)).toString());
                } else {
                    if (device.getChannelSize() > 1) {
                        // Multi-channel devices get the channel count after three spaces. For 4
                        // channels it reads "<online text>   <channel label> 4".
                        holder.tvStatus.setText(formatter.format("%s   %s %d", statusUtil(1, mContext, device), getString(R.string.channel_count), device.getChannelSize()).toString());
                    } else {
                        holder.tvStatus.setText(formatter.format("%s", statusUtil(1, mContext, device)).toString());
                    }
                }
                builderBuilder.setLength(0);
            } else {
                // Status 5 text is shown here only while the phone's Wi-Fi name contains ZWAP.
                if (status == 5 && NetworkUtils.getWifiName(mActivity).contains("ZWAP")) {
                    holder.tvStatus.setText(formatter.format("%s", statusUtil(status, mContext, device)).toString());
                }
                builderBuilder.setLength(0);
            }
            // This runs after the status text above, so it replaces that text for online devices.
            // It warns when the device is flagged weak. It also warns when the password is empty
            // or fails the rule, but only if the device rejects empty passwords and the did is not
            // P6S. The rule is 8 to 16 letters or digits with at least one uppercase letter and
            // one digit. "Abc12345" passes; "abc12345" (no uppercase) and "Abc1234" (7 chars)
            // fail.
            if (status == 1 && (device.isWeakPassword || ((TextUtils.isEmpty(device.getPassword()) || !RegexUtil.matches("^(?=.*?[A-Z])(?=.*?[0-9])[0-9a-zA-Z]{8,16}$", device.getPassword()))
                    && device.RejectEmptyPassword && !DIDUtils.isP6SDid(device.getDid())))) {

                holder.tvStatus.setText(getString(R.string.pwd_not_safe));
            }
            // Appends to whatever status text was set last, so it must stay after all status and
            // password writes.
            if (session.getBoolean("engineered_mode", false)) {
                appendRemoteIp(holder.tvStatus, did, mSessionMap);
            }
            // A live image path is used only while the device is online. Otherwise the locally
            // saved snapshot for the did is loaded, with the default background if it fails.
            if (device.imagePath != null && isOnline(status, serverStatus)) {
                Glide.with(mContext)
                        .load(device.imagePath)
                        .error(R.drawable.device_bg_default)
                        .into(holder.ivSnapShot);
            } else {
                Glide.with(mContext).load(DeviceUtils.getSnapshot(mActivity, did))
                        .error(R.drawable.device_bg_default)
                        .into(holder.ivSnapShot);
            }

            holder.ll_dev_sets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DevSetDialog devSetDialog = new DevSetDialog(getActivity(), device);
                    devSetDialog.setWiFi(new DevSetDialog.IOnWiFiListener() {
                        @Override
                        public void onWiFi(DevSetDialog dialog, DeviceInfo device) {
                            // Shared-device gate for Wi-Fi config and remote pictures. On a
                            // non-ZWAP network a shared device passes only in cloud mode with
                            // attr3 exactly 0. Play, playback and settings instead accept any
                            // attr3 >= 0. attr3 must be empty, "null" or a decimal integer,
                            // because other text makes Integer.parseInt throw
                            // NumberFormatException.
                            if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                                    (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) != 0) || !"cloud".equals(loginMode))) {
                                ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), NetWorkConfigActivity.class);
                            intent.putExtra("did", device.getDid());
                            startActivity(intent);
                        }
                    });
                    devSetDialog.setShare(new DevSetDialog.IOnShareListener() {
                        @Override
                        public void onShare(DevSetDialog dialog, DeviceInfo device) {
                            Intent intent = new Intent(getActivity(), DeviceConfigActivity.class);
                            // The host of a share (attr3 "0") opens the share page with a
                            // different tag.
                            if ("0".equals(device.getAttr3())) {
                                intent.putExtra("tag", "tag_share_host");
                            } else {
                                intent.putExtra("tag", "tag_share");
                            }
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 110);
                        }
                    });
                    devSetDialog.set4G(new DevSetDialog.IOn4GListener() {
                        @Override
                        public void on4G(DevSetDialog dialog, DeviceInfo device) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("iccid", device.iccid);
                            startActivity(intent);
                        }
                    });
                    devSetDialog.setDelete(new DevSetDialog.IOnDeleteListener() {
                        @Override
                        public void onDelete(DevSetDialog dialog, DeviceInfo device) {
                            // attr3 "0" goes to the custom removal dialog below. Every other
                            // value, including empty, gets a plain confirm dialog.
                            if (TextUtils.isEmpty(device.getAttr3()) || !"0".equals(device.getAttr3())) {
                                String resMsg;
                                if (!TextUtils.isEmpty(device.getAttr3()) && "0".equals(device.getAttr3())) {
                                    resMsg = getResources().getString(R.string.delete_tips);
                                } else {
                                    resMsg = getResources().getString(R.string.confirm_delete);
                                }
                                new AlertDialog.Builder(getActivity()).setMessage(resMsg)
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // In cloud mode, deletion is refused while on the
                                                // device hotspot. Otherwise a subscribed device is
                                                // unsubscribed first; if not subscribed,
                                                // UPDATE_ALARM_MSG is broadcast so alarm views
                                                // refresh. Only then is the server delete sent.
                                                if (loginMode.equals("cloud")) {
                                                    String wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                                                    // 当前连接的是设备AP热点
                                                    if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                                                        ToastUtil.showToast(mActivity, getString(R.string.ap_tips_enabel_dele));
                                                        return;
                                                    }
                                                    handler.sendEmptyMessage(100);
                                                    if (adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                                        unSubByDelete(did);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setAction("UPDATE_ALARM_MSG");
                                                        MyApplication.app.sendBroadcast(intent);
                                                    }
                                                    delDeviceNew(fList.get(position).DBID, position);
                                                } else if (loginMode.equals("localLogin")) {
                                                    // Local mode deletes the database row and push data.
                                                    // It then removes the list entry before toggling the
                                                    // empty layout and notifying the adapter, so both
                                                    // see the new size. Disconnecting comes last.
                                                    DatabaseManager dbManager = new DatabaseManager(getActivity());
                                                    dbManager.removeDeviceByUID(did);
                                                    dbManager.removePushData(did);
                                                    if (subMap.get(did) != null && subMap.get(did) == 1) {
                                                        unSubByDelete(did);

                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setAction("UPDATE_ALARM_MSG");
                                                        MyApplication.app.sendBroadcast(intent);
                                                    }
                                                    fList.delete(device, position);
                                                    if (fList.size() <= 0) {
                                                        noDeviceLayout.setVisibility(View.VISIBLE);
                                                    } else {
                                                        noDeviceLayout.setVisibility(View.GONE);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    DevicesManage.getInstance().disconnectDevice(device.getDid());
                                                }
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                            } else {
                                // Reset on every open so a toggle from an earlier dialog does not
                                // carry over.
                                obsIsSelect = true;
                                final CustomDialog removeDialog = new CustomDialog(getActivity(), R.style.CommonDialogStyle, R.layout.dialog_obs_remove);
                                removeDialog.setCanceledOnTouchOutside(true);
                                removeDialog.setCancelable(true);
                                removeDialog.show();

                                ImageView ivCheck = removeDialog.findViewById(R.id.obs_remove_iv);
                                TextView cancel = removeDialog.findViewById(R.id.obs_remove_cancel);
                                TextView sure = removeDialog.findViewById(R.id.obs_remove_sure);
                                removeDialog.findViewById(R.id.dialog_obs_remove).setVisibility(View.GONE);
                                ivCheck.setSelected(obsIsSelect);
                                ivCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        obsIsSelect = !obsIsSelect;
                                        ivCheck.setSelected(obsIsSelect);
                                    }
                                });
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removeDialog.dismiss();
                                    }
                                });
                                sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (loginMode.equals("cloud")) {
                                            String wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                                            // 当前连接的是设备AP热点
                                            if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                                                ToastUtil.showToast(mActivity, getString(R.string.ap_tips_enabel_dele));
                                                return;
                                            }
                                            handler.sendEmptyMessage(100);
                                            if (adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                                unSubByDelete(did);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("UPDATE_ALARM_MSG");
                                                MyApplication.app.sendBroadcast(intent);
                                            }
                                            delDeviceNew(device.DBID, position);
                                        } else if (loginMode.equals("localLogin")) {
                                            DatabaseManager dbManager = new DatabaseManager(getActivity());
                                            dbManager.removeDeviceByUID(did);
                                            dbManager.removePushData(did);
                                            if (subMap.get(did) != null && subMap.get(did) == 1) {
                                                unSubByDelete(did);

                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("UPDATE_ALARM_MSG");
                                                MyApplication.app.sendBroadcast(intent);
                                            }
                                            fList.delete(device, position);
                                            if (fList.size() <= 0) {
                                                noDeviceLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                noDeviceLayout.setVisibility(View.GONE);
                                            }
                                            adapter.notifyDataSetChanged();
                                            DevicesManage.getInstance().disconnectDevice(device.getDid());
                                        }
                                        removeDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                    devSetDialog.setPic(new DevSetDialog.IOnPicListener() {
                        @Override
                        public void onPic(DevSetDialog dialog, DeviceInfo device) {
                            if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                                    (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) != 0) || !"cloud".equals(loginMode))) {
                                ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                return;
                            }
                            // Remote pictures need status exactly 1; any other status shows its
                            // status text instead.
                            if (status != 1) {
                                ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                            } else {
                                Intent intent = new Intent(mContext, RemoteImageActivity.class);
                                intent.putExtra("did", did);
                                startActivity(intent);
                            }
                        }
                    });
                    devSetDialog.setCloudStorage(new DevSetDialog.IOnCloudStorageListener() {
                        @Override
                        public void onCloudShare(DevSetDialog dialog, DeviceInfo device) {
                            // While the storage server is disabled, the stop times are shown and
                            // the status is queried again through obsHandler, instead of opening
                            // the web page.
                            if (!obsServerEnable) {
                                showObsServerEnableDialog(mActivity, saleStopTime, indexesStopTime, storeStopTime);
                                ObsServerApi.getObsServerStatus(obsHandler);
                            } else {
                                Intent intent = new Intent(mActivity, ObsWebViewActivity.class);
                                intent.putExtra("did", did);
                                startActivity(intent);
                            }
                        }
                    });
                    devSetDialog.show();
                }
            });

            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops a second tap that comes too soon, so the player is not opened twice.
                    if (DoubleClickAble.isFastDoubleClick()) {
                        return;
                    }
                    if (isOnline(status, serverStatus)) {
                        // Status 5 is refused with the wrong-Wi-Fi-password tip before any player
                        // is opened.
                        if (status == 5) {
                            showToast(R.string.tips_wifi_wrongpassword);
                            return;
                        }

                        //正在使用流量播放
                        boolean cellularEe = session.getBoolean("default_paly", false);
                        // checkConn returning 2 is the cellular case from the comment above. The
                        // prompt appears unless the user has already stored default_paly.
                        if (2 == NetConnUtil.checkConn(mActivity) && !cellularEe) {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(getResources().getString(R.string.cellular_data))
                                    .setMessage(getResources().getString(R.string.cellular_data_now))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The static flag is shared by every FragmentCamera
                                            // instance. commit() writes the "cellular" preference
                                            // synchronously before the player starts.
                                            cellularEnable = true;
                                            SharedPreferences.Editor editor = session.edit();
                                            editor.putBoolean("cellular", true);
                                            editor.commit();
                                            Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                            intent.putExtra("did", device.getDid());
                                            startActivityForResult(intent, 999);
                                        }
                                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            // Looser than the Wi-Fi and picture gate: a shared device in cloud
                            // mode passes with any attr3 >= 0. Being on a ZWAP network skips the
                            // check entirely.
                            if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                                    (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                                ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                return;
                            }
                            // Dual devices use their own live activity. All players share request
                            // code 999.
                            if (DeviceUtils.isDualDevice(device)) {
                                Intent intent = new Intent(mContext, DualLiveActivity.class);
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", false);
                                startActivityForResult(intent, 999);
                            } else {
                                Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", false);
                                startActivityForResult(intent, 999);
                            }
                        }
                    } else {
                        ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                    }
                }
            });
            holder.ll_playBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                            (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                        return;
                    }
                    // The attr2 codes are parsed into the fragment-wide list, which is cleared
                    // first so codes from a previously tapped device never leak in.
                    String sub = device.getAttr2();
                    list.clear();
                    if (!TextUtils.isEmpty(sub)) {
                        String[] split = sub.split(",");
                        for (String num : split) {
                            list.add(num);
                        }
                    }
                    // attr3 > 0 off the device hotspot marks a shared device with limited rights.
                    // Playback then needs code "2" in the comma-separated attr2 list, for example
                    // "2,6".
                    if (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP") && !TextUtils.isEmpty(device.getAttr3()) && !"null".equals(device.getAttr3()) && (Integer.parseInt(device.getAttr3()) > 0)) {
                        if (list.contains("2")) {
                            // On the device hotspot, or when deviceId is empty, playback goes
                            // straight to the device and needs it online. Otherwise it goes
                            // through the storage server path.
                            if (NetworkUtils.getWifiName(getActivity()).contains("ZWAP") || device.deviceId.length() <= 0) {
                                if (isOnline(status, serverStatus)) {
                                    if (status == 5) {
                                        showToast(R.string.tips_wifi_wrongpassword);
                                        return;
                                    }
                                    if (DeviceUtils.isDualDevice(device)) {
                                        Intent intent = new Intent(mContext, DualPlaybackActivity.class);
                                        intent.putExtra("did", did);
                                        intent.putExtra("isPlayBack", true);
                                        startActivityForResult(intent, 999);
                                    } else {
                                        Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                        intent.putExtra("did", did);
                                        intent.putExtra("isPlayBack", true);
                                        startActivityForResult(intent, 999);
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                                }

                            } else {
                                // With the storage server disabled, an online device (status 1)
                                // still opens the player, flagged obsServerEnable=false. Any other
                                // status shows the stop-time dialog and queries the server status
                                // again.
                                if (!obsServerEnable) {
                                    if (status == 1) {
                                        Intent intent = null;
                                        if (DeviceUtils.isDualDevice(device)) {
                                            intent = new Intent(mContext, DualPlaybackActivity.class);
                                        } else {
                                            intent = new Intent(mContext, LiveOrBackActivity.class);
                                        }
                                        intent.putExtra("did", did);
                                        intent.putExtra("isPlayBack", true);
                                        intent.putExtra("obsServerEnable", false);
                                        startActivityForResult(intent, 999);
                                    } else {
                                        showObsServerEnableDialog(mActivity, saleStopTime, indexesStopTime, storeStopTime);
                                        ObsServerApi.getObsServerStatus(obsHandler);
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                    intent.putExtra("did", did);
                                    intent.putExtra("isPlayBack", true);
                                    startActivityForResult(intent, 999);
                                }
                            }
                        } else {
                            ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                        }
                    } else {
                        if (NetworkUtils.getWifiName(getActivity()).contains("ZWAP") || device.deviceId.length() <= 0) {
                            if (isOnline(status, serverStatus)) {
                                if (status == 5) {
                                    showToast(R.string.tips_wifi_wrongpassword);
                                    return;
                                }
                                Intent intent = null;
                                if (DeviceUtils.isDualDevice(device)) {
                                    intent = new Intent(mContext, DualPlaybackActivity.class);
                                } else {
                                    intent = new Intent(mContext, LiveOrBackActivity.class);
                                }
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", true);
                                startActivityForResult(intent, 999);
                            } else {
                                ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                            }

                        } else {
                            if (!obsServerEnable) {
                                if (status == 1) {
                                    Intent intent = null;
                                    if (DeviceUtils.isDualDevice(device)) {
                                        intent = new Intent(mContext, DualPlaybackActivity.class);
                                    } else {
                                        intent = new Intent(mContext, LiveOrBackActivity.class);
                                    }

                                    intent.putExtra("did", did);
                                    intent.putExtra("isPlayBack", true);
                                    intent.putExtra("obsServerEnable", false);
                                    startActivityForResult(intent, 999);
                                } else {
                                    showObsServerEnableDialog(mActivity, saleStopTime, indexesStopTime, storeStopTime);
                                    ObsServerApi.getObsServerStatus(obsHandler);
                                }
                            } else {
                                Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", true);
                                startActivityForResult(intent, 999);
                            }
                        }

                    }


                }
            });
            holder.layoutSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                            (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                        return;
                    }
                    // Off the hotspot, a shared device with attr3 > 0 may not open settings.
                    if (!TextUtils.isEmpty(device.getAttr3()) && !NetworkUtils.getWifiName(getActivity()).contains("ZWAP")
                            && !"null".equals(device.getAttr3()) && (Integer.parseInt(device.getAttr3()) > 0)) {
                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                    } else {
                        // NVR and HVR devices open the settings page even when offline and never
                        // wait on showSettingDevices.
                        boolean carryDevice = DeviceUtils.isNVR(device) || DeviceUtils.isHVR(device);
                        if (carryDevice) {
                            Intent intent = new Intent(mActivity, DeviceSettingsActivity.class);
                            intent.putExtra("deviceDid", did);
                            intent.putExtra("deviceType", DeviceUtils.isNVR(device) ? "NVR" : "HVR");
                            intent.putExtra("mac", device.mac);
                            startActivity(intent);
                        } else if (status == 5 || !isOnline(status, serverStatus)) {
                            Intent intent = new Intent(mContext, DeviceEditActivity.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 110);
                        } else if (!showSettingDevices.contains(did)) {
                            aiotSetting();
                        } else {
                            if (RegexUtil.isAIOTDevice(device) || DeviceUtils.isDualDevice(device)) {
                                Intent intent = new Intent(mContext, AiotSettingActivity.class);
                                intent.putExtra("did", did);
                                startActivityForResult(intent, 110);
                                return;
                            } else {
                                Intent intent = new Intent(mContext, DeviceEditActivity.class);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 110);
                                return;
                            }
                        }

                    }
                }

                // Used only for non-NVR/HVR devices whose did is not yet in showSettingDevices.
                // AIOT and dual devices open AiotSettingActivity at once. Any other device waits
                // behind a progress dialog until its did is let through.
                private void aiotSetting() {
                    if (RegexUtil.isAIOTDevice(device) || DeviceUtils.isDualDevice(device)) {
                        Intent intent = new Intent(mContext, AiotSettingActivity.class);
                        intent.putExtra("did", did);
                        startActivityForResult(intent, 110);
                        return;
                    }
                    // Shows the progress dialog before the timer starts; the timer dismisses it on
                    // the UI thread.
                    showDialog(false, false);
                    // 每秒检查一次，10秒后放行该设备进入设置页
                    new Timer().schedule(new TimerTask() {
                        int index = 0;

                        @Override
                        public void run() {
                            index++;
                            if (showSettingDevices.contains(did)) {
                                cancel();
                                // The tick runs on the Timer thread, and the fragment may have
                                // lost its activity by then. The UI work is posted to the main
                                // thread only while mActivity is set.
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(() -> {
                                        // Re-reads the row at the captured position when the wait
                                        // ends, not the device bound earlier. It decides the
                                        // target page from the item that is at that position now.
                                        DeviceInfo deviceInfo = fList.get(position);
                                        dismissDialog();
                                        if (RegexUtil.isAIOTDevice(deviceInfo) || DeviceUtils.isDualDevice(deviceInfo)) {
                                            Intent intent = new Intent(mContext, AiotSettingActivity.class);
                                            intent.putExtra("did", did);
                                            startActivityForResult(intent, 110);
                                        } else {
                                            Intent intent = new Intent(mContext, DeviceEditActivity.class);
                                            intent.putExtra("position", position);
                                            startActivityForResult(intent, 110);
                                        }
                                    });
                                }

                            } else {
                                if (index == 10) {
                                    showSettingDevices.add(did);
                                }
                            }
                        }
                    }, 1000, 1000);
                }
            });
            // The isLocal check below must stay after this, so local mode hides the subscribe and
            // delete entries even for non-P6S dids.
            if (DIDUtils.isP6SDid(did)) {
                holder.layoutSub.setVisibility(View.GONE);
            } else {
                holder.layoutSub.setVisibility(View.VISIBLE);
            }
            if (isLocal) {
                holder.layoutSub.setVisibility(View.GONE);
                holder.layoutDelete.setVisibility(View.GONE);
            }
            // A subMap or reSubMap value of 1 means set. Null or any other value counts as not
            // set.
            if (subMap.get(did) != null && subMap.get(did) == 1) {
                holder.tvSub.setText(deviceSub);
            } else {
                holder.tvSub.setText(deviceSubNo);
            }
            if (reSubMap.get(did) != null && reSubMap.get(did) == 1) {
                holder.ivResub.setVisibility(View.VISIBLE);
            } else {
                holder.ivResub.setVisibility(View.GONE);
            }
            holder.layoutSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subscription work starts only after the notification permission check
                    // reports yes.
                    PermissionUtils.checkNotificationPermissionByDialogV33((FragmentActivity) mActivity, yes -> {
                        if (yes) {
                            String sub = device.getAttr2();
                            list.clear();
                            if (!TextUtils.isEmpty(sub)) {
                                String[] split = sub.split(",");
                                for (String num : split) {
                                    list.add(num);
                                }
                            }
                            String wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                            // 当前连接的是设备AP热点
                            if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                                ToastUtil.showToast(mActivity, getString(R.string.hotspot_not_def));
                                return;
                            }
                            // A subscribed device (subMap value 1) opens its pushed-image list
                            // instead of subscribing again.
                            if (adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                Intent intent = new Intent(getActivity(), PushImgActivityNew.class);
                                intent.putExtra("did", did);
                                startActivity(intent);
                            } else {

                                // Runs before the share check below, so multi-channel devices
                                // reach NVRSubActivity whatever attr3 holds. Request code 115
                                // separates this result from 110 and 999.
                                if (DeviceUtils.isMultiSubSupport(device)) {  // 多通道设备走子设备订阅
                                    Intent intent = new Intent(mActivity, NVRSubActivity.class);
                                    intent.putExtra("did", device.getDid());
                                    startActivityForResult(intent, 115);
                                    return;
                                }

                                // No hotspot clause here, because a ZWAP_ hotspot already returned
                                // above.
                                if (device.isDeviceShared && (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                                    ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                    return;
                                }
                                // Empty, "null" or attr3 <= 0 gets full subscribe rights. attr3 >
                                // 0 needs code "6" in attr2.
                                if (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) <= 0)) {
                                    if (isOnline(status, serverStatus)) {
                                        if (status == 5) {
                                            showToast(R.string.tips_wifi_wrongpassword);
                                            return;
                                        }
                                        showSubDialog(device);
                                    } else {
                                        ToastUtil.showToast(mActivity, getString(R.string.connstus_disconnect));
                                    }
                                } else {
                                    if (list.contains("6")) {
                                        if (isOnline(status, serverStatus)) {
                                            if (status == 5) {
                                                showToast(R.string.tips_wifi_wrongpassword);
                                                return;
                                            }
                                            showSubDialog(device);
                                        } else {
                                            ToastUtil.showToast(mActivity, getString(R.string.connstus_disconnect));
                                        }
                                    } else {
                                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                    }

                                }


                            }
                        }

                    });

                }
            });
            // Rows are recycled, so the dim filter (about 47% black, alpha 0x77 = 119/255) is
            // cleared explicitly for online devices.
            if (!isOnline(status, serverStatus)) {
                holder.ivPlay.setColorFilter(porterDuffColorFilter);
                holder.ivSnapShot.setColorFilter(porterDuffColorFilter);
            } else {
                holder.ivPlay.setColorFilter(null);
                holder.ivSnapShot.setColorFilter(null);
            }

            // The IR-cut icon shows only for single-channel devices. It is set in both branches
            // because rows are recycled.
            if (device.isDoubleIrcut && device.getChannelSize() == 1) {
                holder.ivIrcut.setVisibility(View.VISIBLE);
            } else {
                holder.ivIrcut.setVisibility(View.GONE);
            }
            // The re-subscribe icon only shows a tip and changes nothing.
            holder.ivResub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mActivity, getString(R.string.defense_again_tips));
                }
            });

        }
    }
}
