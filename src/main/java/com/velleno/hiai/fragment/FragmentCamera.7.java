package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.google.gson.Gson;
import com.velleno.hiai.Api;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.subscribe.DevSubManager;
import com.velleno.hiai.controller.subscribe.OnSubResult;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.model.sub.SubInfoUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fragment state for the device list: host binding, device deletion, push subscription and
 * snapshot paths. Results for the QR add screen go out as app-wide broadcasts, so each action
 * string must match that screen's receiver filter.
 */
public class FragmentCamera extends BaseFragment implements View.OnClickListener {

    private File imagePathFile = null;

    private String[] paths;

    private CmdManager subCmdManager;

    private Dialog exitDialog;

    private boolean isGoogleSupport = false;
    /**
     * Static, so it is shared by every instance; empty means no token yet, and subTokenPrepare
     * then fetches one.
     */
    public static String fcm_Token = "";

    /**
     * Did of the device going through the QR add-and-host flow. Empty means none is pending; it is
     * cleared after one result is broadcast.
     */
    private String addAndHostDid = "";
    private String addHostDid = "";
    /**
     * Did whose delete request is in flight. addHost skips it until the response clears it.
     */
    private String mDeletingDid;


    private String newDevSubDid;



    private ArrayList<String> list = new ArrayList<>();


    int i = 0;

    /**
     * Bound to the main looper because updateVisitorLogin's OkHttp callbacks arrive on a
     * background thread and the dialog must be dismissed on the UI thread. what is -1 on failure
     * with no obj, or 1 with the response body.
     */
    private Handler updateVisitorLoginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            String code = (String) msg.obj;

        }
    };


    /**
     * Asks the server for the host of uid. Empty data, or the literal "null", means no host yet,
     * so binding starts through addHost.
     */
    private void queryHost(String uid) {
        Map<String, Object> param = new HashMap<>();
        param.put("did", uid);
        EasyHttp.getInstance().get(mActivity, HttpConst.getUrl(HttpConst.Device.QUERY_HOST),
                param, new EasyCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // uid must already be in FList, since the else branch reads this result
                        // without a null check.
                        DeviceInfo deviceInfoById = FList.getInstance().getDeviceInfoById(uid);
                        String data = LoginDataUtils.getData(body);
                        if (TextUtils.isEmpty(data) || "null".equals(data)) {
                            addHost(uid);
                        } else {
                            String attr1 = "";
                            String hostType = "";

                            if (TextUtils.isEmpty(deviceInfoById.getAttr1())) {
                                attr1 = "";
                            } else {
                                attr1 = deviceInfoById.getAttr1();
                            }
                            // attr3 decides the host type only in cloud login mode. "0" gives OWN,
                            // a positive value gives GUE, and a negative, empty or "null" value
                            // gives none. An empty type reports a failed host connection instead
                            // of verifying.
                            if (TextUtils.isEmpty(deviceInfoById.getAttr3()) || "null".equals(deviceInfoById.getAttr3())) {
                                hostType = "";
                            } else {
                                if ("cloud".equals(loginMode)) {
                                    if (Integer.parseInt(deviceInfoById.getAttr3()) == 0) {
                                        hostType = "OWN";
                                    }
                                    if (Integer.parseInt(deviceInfoById.getAttr3()) > 0) {
                                        // A guest device fails any pending add-and-host flow but
                                        // is still verified as GUE.
                                        connHostFailed();
                                        hostType = "GUE";
                                    }
                                } else {
                                    hostType = "";
                                }
                            }
                            if (hostType == "") {
                                sendConnHostBroadcast(false);
                            } else {
                                DevicesManage.getInstance().verificationV2(deviceInfoById.getDid(),
                                        deviceInfoById.getUsername(), deviceInfoById.getPassword(),
                                        attr1, hostType);
                            }

                        }
                    }
                });
    }


    /**
     * Acts only while an add-and-host flow is pending. Clearing the did makes the failure
     * broadcast go out once.
     */
    private void connHostFailed() {
        if ((addAndHostDid != null) && (addAndHostDid.length() > 0)) {
            sendConnHostBroadcast(false);
            addAndHostDid = "";
        }
    }

    /**
     * 广播主设备绑定结果
     */
    private void sendConnHostBroadcast(boolean host) {
        Intent mIntent = new Intent();
        mIntent.putExtra("host", host);
        mIntent.setAction("DeviceAddTypeQRConnActivity_QR_CONN_HOST");
        MyApplication.app.sendBroadcast(mIntent);
    }

    private void sendConnAuthV2Broadcast(boolean authv2) {
        Intent mIntent = new Intent();
        mIntent.putExtra("authv2", authv2);
        mIntent.setAction("DeviceAddTypeQRConnActivity_QR_CONN_AUTHV2");
        MyApplication.app.sendBroadcast(mIntent);
    }

    /**
     * Reports only for the device being added, then clears the did so later results for it do not
     * broadcast again.
     */
    private void sendConnAuthNormalBroadcast(String did, boolean normal) {

        if (TextUtils.equals(addAndHostDid, did)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("normal", normal);
            mIntent.setAction("DeviceAddTypeQRConnActivity_QR_CONNA_AUTH_NORMAL");
            MyApplication.app.sendBroadcast(mIntent);
            addAndHostDid = "";
        }
    }

    /*****************************主从设备****************************************/
    private void addHost(String uid) {
        // No host binding for a device whose deletion is in flight.
        if (TextUtils.equals(mDeletingDid, uid)) return;
        // The callback looks the device up by this field, not by uid, so only one binding should
        // be in flight at a time.
        addHostDid = uid;
        Map<String, Object> paramHost = new HashMap<>();
        paramHost.put("sn", HttpConst.SN);
        paramHost.put("did", uid);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl("/safe/device-to-host"),
                paramHost, new EasyCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        exitDialog.dismiss();
                        String data = LoginDataUtils.getData(body);
                        DeviceInfo deviceInfoHost = fList.getDeviceInfoById(addHostDid);
                        // The returned data becomes attr1 and attr3 is set to "0", which queryHost
                        // later reads as OWN. Empty data changes nothing and broadcasts nothing.
                        if (!TextUtils.isEmpty(data)) {
                            deviceInfoHost.setAttr1(data);
                            deviceInfoHost.setAttr3("0");
                            DevicesManage.getInstance().verificationV2(deviceInfoHost.getDid(),
                                    deviceInfoHost.getUsername(), deviceInfoHost.getPassword(),
                                    data, "OWN");
                            // Success is broadcast only when the bound device is the one in the QR
                            // add flow. addAndHostDid is left set here.
                            if (TextUtils.equals(addAndHostDid, addHostDid)) {
                                sendConnHostBroadcast(true);
                            }
                        }
                    }

                    @Override
                    public boolean onFail(int code, String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return true;
                        }
                        exitDialog.dismiss();
                        return super.onFail(code, body);
                    }
                });
    }

    private FList fList;
    private LinearLayout noDeviceLayout;
    private DeviceListAdapter adapter;



    private SharedPreferences session;

    private String loginMode;

    /****************** 新的删除设备接口*********************/
    private void delDeviceNew(long id, final int position) {
        Map param = new HashMap();
        param.put("id", ("" + id));
        param.put("sn", HttpConst.SN);
        EasyHttp.getInstance().deleteForm(mActivity,
                HttpConst.getUrl(HttpConst.Account.DEVICE_DELETE), param, new EasyCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }

                        // Removing message 99 cancels the 10-second timeout that subTokenPrepare
                        // schedules.
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            handler.removeMessages(99);
                        }
                        DeviceInfo deviceInfo = fList.get(position);
                        fList.delete(deviceInfo, position);
                        mDeletingDid = null;
                        DevicesManage.getInstance().disconnectDevice(new String[]{deviceInfo.getDid()});
                        // An empty list shows the no-device placeholder.
                        if (fList.size() == 0) {
                            noDeviceLayout.setVisibility(View.VISIBLE);
                        }

                        String Did = deviceInfo.getDid();


                        DatabaseManager manager = new DatabaseManager(getActivity());

                        //删除对应的推送数据
                        manager.removePushData(Did);

                        //删除相应Did的快照
                        String screenshotRootPath = MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/";
                        // list() is null when the directory is missing or unreadable; then nothing
                        // is deleted and snapshot paths are not refreshed.
                        String[] list2del = new File(screenshotRootPath).list();
                        if (list2del != null) {
                            for (String file : list2del) {
                                // Matches by substring, so every file name that contains Did
                                // anywhere is removed.
                                if (file.contains(Did))
                                    deleteImageByPath(MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/" + file);
                            }
                            //刷新快照路径
                            updateDeviceSnapshot();
                        }


                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onFail(int code, String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return true;
                        }
                        // Failure also clears the deleting did, so addHost can act on that device
                        // again.
                        mDeletingDid = null;
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            handler.removeMessages(99);
                        }
                        return false;
                    }
                });
    }

    /**
     * Only status 1 adds channelSize, and only when the device is known.
     */
    private static final void setEditDeviceStatus(int status, String did) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("DID", did);
        if (status == 1) {
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            if (deviceInfo != null) {
                intent.putExtra("channelSize", deviceInfo.getChannelSize());
            }
        }
        intent.setAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * Same action as the status overload, but carries only tag; receivers tell the two apart by
     * their extras.
     */
    private static final void setEditDeviceStatus(boolean tag) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.setAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * True only for a shared device when the Wi-Fi name lacks "ZWAP" and attr3 grants no host
     * right. parseInt runs only after the empty and "null" checks. Example: shared, Wi-Fi "Home",
     * cloud mode, attr3 "2" gives false; attr3 "-1" gives true.
     */
    private boolean isNoAccess(DeviceInfo deviceInfo) {
        return deviceInfo.isDeviceShared && !NetworkUtils.getWifiName(mActivity).contains("ZWAP") && (TextUtils.isEmpty(deviceInfo.getAttr3()) || "null".equals(deviceInfo.getAttr3()) || (Integer.parseInt(deviceInfo.getAttr3()) < 0) || !"cloud".equals(loginMode));
    }

    // 设备订阅
    private void sub(final String did, boolean isSub) {
        // Every call creates a new CmdManager and registers it for DevSubManager.ACTIONS.
        if (exitDialog != null) exitDialog.show();

        subCmdManager = new CmdManager();
        subCmdManager.regReceiver(mActivity, DevSubManager.ACTIONS);
        new DevSubManager(mActivity, subCmdManager, "", new OnSubResult() {
            @Override
            public void onSubError(int type) {
                if (exitDialog.isShowing()) exitDialog.dismiss();
                String msg = getString(R.string.defense_failure);
                // 301 and 303 get the subscribe-error title, all others the defense-failure title;
                // the raw code is always shown.
                if (type == 301 || type == 303) {
                    msg = getString(R.string.subcribe_error);
                }
                new AlertDialog.Builder(mActivity).setTitle(msg).setMessage(getResources().getString(R.string.sub_error_code) + ":" + type).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onUnSubError() {
                LogUtils.e("sub_", "onUnSubError type:");
                if (exitDialog.isShowing()) exitDialog.dismiss();
                AlertDialog alert = new AlertDialog.Builder(mActivity).setMessage(getResources().getString(R.string.failure__withdrawal)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alert.show();
                // Closes the alert after 5 seconds if the user has not already closed it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alert != null && alert.isShowing()) {
                            alert.dismiss();
                        }
                    }
                }, 5000);
            }

            @Override
            public void onMiddleSubSuccess() {
                // Intermediate success marks the device subscribed but leaves the progress dialog
                // open.
                adapter.subMap.put(did, 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSubSuccess(int type) {
                LogUtils.e("sub_", "onSubSuccess type:" + type);
                if (exitDialog.isShowing()) exitDialog.dismiss();
                adapter.subMap.put(did, 1);
                adapter.notifyDataSetChanged();
                switch (type) {
                    case 1:
                        new AlertDialog.Builder(mActivity).setTitle(getResources().getString(R.string.defense_suc)).setMessage(getResources().getString(R.string.push_sub_success_msg4)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onUnSubSuccess() {
                LogUtils.e("sub_", "onUnSubSuccess type:");
                if (exitDialog.isShowing()) exitDialog.dismiss();
                adapter.subMap.put(did, 0);
                // Unsubscribing also drops any resubscribe entry for this did.
                if (adapter.reSubMap.get(did) != null) {
                    adapter.reSubMap.remove(did);
                }
                adapter.notifyDataSetChanged();
                AlertDialog alert = new AlertDialog.Builder(mActivity).setMessage(getResources().getString(R.string.successful_withdrawal)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alert.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alert != null && alert.isShowing()) {
                            alert.dismiss();
                        }
                    }
                }, 5000);

                // Tells alarm message screens to refresh after an unsubscribe.
                Intent i = new Intent();
                i.setAction("UPDATE_ALARM_MSG");
                MyApplication.app.sendBroadcast(i);
            }

            @Override
            public void onTimeout() {
                // On timeout the map is rebuilt from stored state, not from the request. The toast
                // shows only if no result has dismissed the dialog yet.
                initSubData();
                adapter.notifyDataSetChanged();
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                    ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                }
            }
        }).startSub(did, isSub);
    }

    /**
     * Unsubscribe when a device is deleted uses the shared mCmdManager; its results are only
     * logged.
     */
    private void unSubByDelete(String did) {
        String language = LanguageTypeUtils.getSubLanguage(mActivity);
        new DevSubManager(mActivity, mCmdManager, language, new OnSubResult() {
            @Override
            public void onSubSuccess(int type) {

            }

            @Override
            public void onSubError(int type) {
                LogUtils.e("TAG", "onSubError = " + type);
            }

            @Override
            public void onUnSubError() {
                LogUtils.e("TAG", "onUnSubError");
            }

            @Override
            public void onUnSubSuccess() {
                LogUtils.e("TAG", "onUnSubSuccess");
            }

            @Override
            public void onMiddleSubSuccess() {
                LogUtils.e("TAG", "onMiddleSubSuccess");
            }

            @Override
            public void onTimeout() {
                LogUtils.e("TAG", "onTimeout");
            }
        }).unSubByDelete(did);
    }

    /**
     * 订阅前置操作，获取Token
     */
    private void subTokenPrepare() {
        // Without Google support a DPS token is always fetched. With it, a cached fcm_Token is
        // reused and message 1008 is posted at once. Message 99 is removed before it is re-posted,
        // so only one 10-second timeout is pending. The dialog is skipped while a new device is
        // subscribing.
        if (!isGoogleSupport) {
            if (newDevSubDid == null) {
                exitDialog.show();
            }
            handler.removeMessages(99);
            handler.sendEmptyMessageDelayed(99, 10000);
            getDPSToken();
        } else {
            if (!TextUtils.isEmpty(fcm_Token)) {
                //Token已存在，直接进行订阅
                fcmSubOrUnsubPrepare();
                handler.sendEmptyMessage(1008);
            } else {
                if (newDevSubDid == null) {
                    exitDialog.show();
                }
                handler.removeMessages(99);
                handler.sendEmptyMessageDelayed(99, 10000);
                getDPSToken();
            }
        }
    }

    private void updateVisitorLogin(long id) {

        String name;
        if (session.getBoolean("thirdLogin", false)) {
            name = session.getString("account", "");
        } else {
            name = session.getString("username", "");
        }

        Request request = new Request.Builder().url(Api.ERP_ROOT + "/api/mgr/new/updateVisitorLogin/" + id).build();

        OkhttpManager.okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = -1;
                updateVisitorLoginHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread; the body can be consumed only once.
                String res = response.body().string();

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = res;

                updateVisitorLoginHandler.sendMessage(msg);

            }
        });

    }

    /**
     * 在主线程刷新设备列表
     */
    private void updateSingleRow(int pos) {

        // Callers may be on background threads, so the refresh is posted to the UI thread. pos is
        // only used for logging.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("rzk", "pos: " + pos);
        }
    }

    /**
     * Stored subscription files are first moved into session, then each device's "<did>_sub" JSON
     * is read. Devices with no stored JSON keep their previous subMap value.
     */
    private void initSubData() {
        SubInfoUtils.convertSubFile2Session(mActivity, session);
        List<DeviceInfo> list = fList.list();
        if (list != null && list.size() > 0) {
            for (DeviceInfo info : list) {
                String did = info.getDid();
                String strData = session.getString(did + "_sub", "");
                if (!TextUtils.isEmpty(strData)) {
                    Gson gson = new Gson();
                    SubInfo subInfo = gson.fromJson(strData, SubInfo.class);
                    if (subInfo != null) {
                        if (DeviceUtils.isSub(mActivity, did)) {
                            adapter.subMap.put(subInfo.getDid(), 1);
                        } else {
                            adapter.subMap.put(did, 0);
                        }
                    }
                }
            }
        }
    }


    // 根据存储目录中快照命名情况进行更新操作
    private final void updateDeviceSnapshot() {
        // The directory File is created once and reused on later calls.
        if (imagePathFile == null) imagePathFile = new File(MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/");
        // 105 is only the initial capacity.
        int length = 105;
        StringBuilder sb = new StringBuilder(length);
        sb.append("file://");
        if ((paths = imagePathFile.list()) != null) {
            if (paths.length > 0) {
                for (String path : paths) {
                    if (path != null && path.length() != 0) {
                        int i = path.indexOf("_snapshot");
                        // Index 0 would give an empty did, so it is skipped.
                        if (i != -1 && i != 0) {
                            String did = path.substring(0, i);
                            sb.setLength(length = 7);
                            sb.append(MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/");
                            sb.append(path);
                            DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
                            if (deviceInfo != null) deviceInfo.imagePath = sb.toString();
                        }
                    }
                }
            }
        }
    }


    /**
     * The result of delete is ignored; a missing file is a no-op.
     */
    public static final void deleteImageByPath(String path) {
        File file = new File(path);
        file.delete();
    }
}
