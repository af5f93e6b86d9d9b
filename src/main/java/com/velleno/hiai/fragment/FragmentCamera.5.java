package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.MsgApi;
import com.velleno.hiai.http.ObsCallback;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.MyHttpOperate;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera list fragment: device list with drag-and-drop reordering, cloud share
 * notices, device binding and sorting, and startup logic that depends on the
 * login mode.
 */
public class FragmentCamera extends BaseFragment implements View.OnClickListener {

    private ImageView ivQR, ivAdd, ivObs, ivRefresh, ivNoDeviceAdd;
    private LinearLayout noDeviceLayout;

    private List<DeviceInfo> cameras;

    private FList fList;

    private SwipeRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRecyclerView;

    private DeviceListAdapter adapter;

    private SharedPreferences session;
    private String loginMode;
    private Dialog exitDialog;
    private long startMills = 0;
    private long lastStartMills = 0;
    private Timer statusTimer;
    private int countryCode;
    private boolean isLocal = false; //本地模式标识位
    public static String fcm_Token = "";
    public static boolean cellularEnable;
    private boolean isGoogleSupport = false;
    /**
     * Stays -1 until the first item state change.
     */
    private int mDragActionState = -1;
    private int mDragPosition, mSrcPosition, mTempDragPosition;
    private int mDragCount = 0;
    private String curDeleteDeviceDid = "";
    /**
     * Pre-drag copy of the device order, used to roll back a failed cloud sort.
     */
    private List<DeviceInfo> mTempDragList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private String mDeletingDid;
    private RelativeLayout rl_share_messages;
    private Handler mHandler = new Handler();
    TextView tv_share_messages;

    /**
     * This runs queryShare(), which posts the runnable again, so share polling repeats every 60 s
     * for as long as the login mode is cloud.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryShare();
        }
    };


    class StatusTimerTask extends TimerTask {
        @Override
        public void run() {
            // Only ask the server when no refresh happened in the last 10 seconds
            if (System.currentTimeMillis() - startMills >= 10 * 1000) {
                checkAllCamerasByServer();
            }
            // startMills is overwritten on every tick, so with a 15 s period the 10 s check only
            // skips the server query when refresh() set startMills less than 10 s before this
            // tick.
            startMills = System.currentTimeMillis();
        }
    }

    private Handler mhandler;

    private String notiDid;

    private void bindDevice(final String did, String dtype) {
        final DeviceInfo dev = fList.getDeviceInfoById(did);
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("did", did);
        // An empty dtype is sent as "1".
        params.put("dtype", TextUtils.isEmpty(dtype) ? "1" : dtype);
        params.put("alias", dev.getNickName());
        params.put("username", dev.getUsername());
        params.put("pwd", dev.getPassword());
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_BIND), params, new EasyCallBack() {
            @Override
            public void onSuccess(String s) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                // exitDialog must already exist. It is created in initData().
                exitDialog.dismiss();
                String data = LoginDataUtils.getData(s);
                String sCode = "", encrypt = "";
                // If parsing fails, sCode and encrypt stay empty strings, and those empty values
                // are still stored on the device and sent in the bind config.
                try {
                    JSONObject object = new JSONObject(data);
                    sCode = object.getString("sCode");
                    encrypt = object.getString("encrypt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i = 0;
                dev.setAttr1(encrypt);
                dev.setAttr3("0");
                dev.setsCode(sCode);
                String decodeStr = "PUT /System/DeviceBindConfig\r\n\r\n" + PutXMLString.getBindConfig(sCode);
                DevicesManage.getInstance().cmd902(dev.getDid(), decodeStr, "");
            }

            @Override
            public boolean onFail(int status, String msg) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return true;
                }
                // A failed bind clears the pending delete id.
                curDeleteDeviceDid = "";
                return true;
            }
        });
    }

    int i = 0;

    private void replaceAttr(DeviceInfo dev, String iccid) {
        JSONObject object = new JSONObject();
        try {
            // Third-party logins are identified by the stored account, and others by the username.
            String account = session.getBoolean("thirdLogin", false) ? session.getString("account", "") : session.getString("username", "");
            object.accumulate("account", account);
            object.accumulate("did", dev.getDid());
            object.accumulate("attr", "iccid");
            object.accumulate("value", iccid);

            // 94 is only the starting capacity; the builder grows if the URL is longer.
            StringBuilder sb = new StringBuilder(94);
            sb.append(Api.ERP_ROOT).append("/api/mgr/userDevice/replaceAttr").append("/").append(HttpConst.SN);
            MyHttpOperate.request(mhandler, sb.toString(), 1, object.toString());
        } catch (Exception e) {
        }
    }

    private void queryShare() {
        // 获取 share list
        if (!"cloud".equals(loginMode)) {
            return;
        }
        // Removing the pending runnable before posting keeps at most one poll queued. Repeated
        // calls restart the 60 s wait instead of stacking extra polls.
        mHandler.removeCallbacks(runnable);
        // 延迟60秒去获取新数据
        mHandler.postDelayed(runnable, 60000);//60秒

        EasyHttp.getInstance().get(mActivity,
                HttpConst.getUrl("/safe/get-share-info") + "/" + HttpConst.SN, null, new EasyCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            String data = LoginDataUtils.getData(s);
                            // Empty data, empty entries or an empty share list all hide the
                            // banner. The stored shareList is replaced only when new shares
                            // arrive.
                            if (!TextUtils.isEmpty(data)) {
                                String entries = LoginDataUtils.getEntries(data);
                                if (TextUtils.isEmpty(entries)) {
                                    rl_share_messages.setVisibility(View.GONE);
                                    return;
                                }
                                ArrayList<ShareInfo> list = (ArrayList<ShareInfo>) LoginDataUtils.getShares(entries);
                                if (list != null && list.size() > 0) {
                                    shareList.clear();
                                    shareList.addAll(list);
                                    rl_share_messages.setVisibility(View.VISIBLE);
                                    String format = String.format(getResources().getString(R.string.share_messages_now), shareList.size());
                                    tv_share_messages.setText(format);
                                } else {
                                    rl_share_messages.setVisibility(View.GONE);
                                }
                            } else {
                                rl_share_messages.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onFail(int errCode, String errorMsg) {
                        // Failures are ignored, so the banner keeps its last state until the next
                        // poll.
                        return true;
                    }
                });
    }

    ArrayList<ShareInfo> shareList = new ArrayList<>();

    /**
     * Same payload as replaceAttr(); only the endpoint differs. The reply is delivered to
     * mhandler, and exceptions are dropped.
     */
    private void addAttr(final DeviceInfo dev, String iccid) {
        JSONObject object = new JSONObject();
        try {
            String account = session.getBoolean("thirdLogin", false) ? session.getString("account", "") : session.getString("username", "");
            object.accumulate("account", account);
            object.accumulate("did", dev.getDid());
            object.accumulate("attr", "iccid");
            object.accumulate("value", iccid);

            StringBuilder sb = new StringBuilder(94);
            sb.append(Api.ERP_ROOT).append("/api/mgr/userDevice/addAttr").append("/").append(HttpConst.SN);
            MyHttpOperate.request(mhandler, sb.toString(), 1, object.toString());
        } catch (Exception e) {
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_buttom_camera, null, false);
        ivQR = (ImageView) view.findViewById(R.id.top_iv_left);
        ivAdd = (ImageView) view.findViewById(R.id.top_iv_right);
        ivObs = (ImageView) view.findViewById(R.id.top_iv_obs);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.device_refresh_layout);
        mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.device_recycler_view);
        noDeviceLayout = (LinearLayout) view.findViewById(R.id.device_no_layout);
        ivRefresh = (ImageView) view.findViewById(R.id.top_iv_refresh);
        ivNoDeviceAdd = (ImageView) view.findViewById(R.id.device_add_iv);
        rl_share_messages = (RelativeLayout) view.findViewById(R.id.rl_share_messages);
        tv_share_messages = (TextView) view.findViewById(R.id.tv_share_messages);
        return view;
    }

    private void initRecyclerView() {
        queryShare();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DeviceListAdapter(mActivity);
        mRecyclerView.setAdapter(adapter);
        // Long-press reordering is off in "local" mode. In that mode onDragFinished is never
        // reached from a drag.
        if (!TextUtils.equals(loginMode, "local")) {
            mRecyclerView.setLongPressDragEnabled(true);
        }

        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                mDragActionState = actionState;
                // Idle state ends the gesture. The move counter is reset so the next drag takes a
                // fresh snapshot, and onDragFinished compares the gesture's start index with the
                // last target.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    mDragCount = 0;
                    mDragPosition = mTempDragPosition;
                    onDragFinished(mSrcPosition, mDragPosition);
                }
            }
        });

        mRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return itemMove(srcHolder, targetHolder);
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDeletingDid = null;
                refresh();
            }
        });
    }

    private boolean itemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        // Adapter positions include header rows, so the header count is subtracted to get indexes
        // into cameras.
        final int fromPosition = srcHolder.getAdapterPosition() - mRecyclerView.getHeaderCount();
        final int toPosition = targetHolder.getAdapterPosition() - mRecyclerView.getHeaderCount();
        if (mDragActionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mDragCount++;
            // Only the first move of a drag gesture snapshots the list. That snapshot is the order
            // that sortDeviceList() restores if the server rejects the new order.
            if (mDragCount == 1) {
                mSrcPosition = fromPosition;
                mTempDragList.clear();
                mTempDragList.addAll(fList.list());
            }
        }
        // The last target seen becomes the final drop position when the drag goes idle.
        mTempDragPosition = toPosition;
        // Out-of-range indexes refuse the move rather than swapping. Returning false tells the
        // touch helper the move did not happen.
        if (cameras != null && fromPosition >= 0 && toPosition >= 0 && fromPosition < cameras.size() && toPosition < cameras.size()) {
            Collections.swap(cameras, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    private void refresh() {
        queryShare();
        startMills = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1003, 1200);
        // startMills is updated above even when this returns, but lastStartMills only changes on a
        // full refresh. Within 3000 ms of the last full refresh, only the share query and message
        // 1003 run; device commands are skipped.
        if (startMills - lastStartMills < 3000) {
            LogUtils.e("dev_", "goback");
            return;
        }

        lastStartMills = startMills;
        LogUtils.e("dev_", "goon");
        // Only devices whose did starts with "IOTB" are asked for their P2PV2 network config.
        for (DeviceInfo devInfo : cameras) {
            if (!TextUtils.isEmpty(devInfo.getDid()) && devInfo.getDid().startsWith("IOTB")) {
                DevicesManage.getInstance().cmd902(devInfo.getDid(), "GET /Network/P2PV2", "");
            }
        }

        checkAllCamerasandSnapshot();
        handler.sendEmptyMessageDelayed(1003, 1200);
        // findDevice() runs only when auto-login is enabled.
        if (!session.getBoolean("autoLogin", false)) {
            return;
        }
        findDevice();
    }

    private void onDragFinished(int dragSrcPosition, int dragPosition) {
        // A drag that ends where it began changes nothing, so there is no server call and no
        // database write.
        if (dragSrcPosition == dragPosition) {
            return;
        }
        if (loginMode.equals("cloud")) {
            sortDeviceList();
        } else if (TextUtils.equals(loginMode, "localLogin")) {
            DatabaseManager dbMgr;
            int devCount = fList.list().size(), sortId;
            DeviceInfo info;
            for (int i = 0; i < devCount; i++) {
                // Local order ids run downward from the list size. With 3 devices, index 0 gets 3,
                // index 1 gets 2 and index 2 gets 1. Only rows whose id changed are written.
                sortId = devCount - i;
                info = fList.get(i);
                dbMgr = new DatabaseManager(getActivity());
                if (sortId != info.orderId) {
                    info.orderId = sortId;
                    dbMgr.updateOrderId(info.DBID, sortId);
                }
            }
        }

        // RecyclerView throws if the adapter is notified while it is computing a layout, so in
        // that case the refresh is posted to run afterwards.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }
            );
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private void sortDeviceList() {
        // Both lists end with a trailing comma that is cut off below. For DBIDs 12, 7 and 30 this
        // sends ids "12,7,30" and sortIds "1,2,3". Unlike the local database, cloud sort ids
        // ascend from 1.
        StringBuilder sbIds = new StringBuilder();
        StringBuilder sbSortIds = new StringBuilder();
        for (int i = 0; i < fList.list().size(); i++) {
            sbIds.append(fList.get(i).DBID + ",");
            sbSortIds.append((i + 1) + ",");
        }
        // With no devices, no request is made and the dialog is never shown.
        if (TextUtils.isEmpty(sbIds.toString())) {
            return;
        }

        String ids = sbIds.toString().substring(0, sbIds.toString().length() - 1);
        String sortIds = sbSortIds.toString().substring(0, sbSortIds.toString().length() - 1);
        exitDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("sortIds", sortIds);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_SORT), params, new EasyCallBack() {
            @Override
            public void onSuccess(String s) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                // After a successful sort, the snapshot is dropped because the new order is now
                // the server's order.
                mTempDragList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onFail(int status, String msg) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return true;
                }

                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }

                // On failure the pre-drag snapshot replaces the list so the screen matches the
                // server again. An empty snapshot leaves the list as dragged.
                if (mTempDragList.size() > 0) {
                    fList.list().clear();
                    fList.list().addAll(mTempDragList);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        initHandler();
        NewbieGuide.with(getActivity()).
                setLabel("guide100").
                addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_simple)).show();
        fList = FList.getInstance();
        cameras = fList.list();
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        //是本地模式还是云端模式
        loginMode = session.getString("cloud_local", "");
        regFilter();
        notiDid = session.getString("notiDid", "");
        // The notification device id is removed from preferences once read, so it is acted on only
        // once.
        if (notiDid.length() > 0) {
            session.edit().remove("notiDid").commit();
        }
        ivObs.setVisibility(View.GONE);
        LogUtils.e("fragcam", "notiDid:" + notiDid);
        ivQR.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivObs.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivNoDeviceAdd.setOnClickListener(this);
        rl_share_messages.setOnClickListener(this);
        initRecyclerView();

        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }

        countryCode = session.getInt("country", 1);
        fcm_Token = session.getString("FCM_TOKEN", "");
        // Only whether a token is cached is logged, never the token itself.
        LogUtils.e("dev_", "fcm_Token:" + (fcm_Token.length() > 0 ? "present" : "empty"));
        isGoogleSupport = session.getBoolean("FCM_ENABLE", false);
        // A token is requested only when FCM is enabled and none is cached. The result is kept
        // both in preferences and in the static fcm_Token.
        if (isGoogleSupport && fcm_Token.length() == 0) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            Log.w("dev_", "Fetching FCM registration token failed", task.getException());
                                            return;
                                        }
                                        // Get new FCM registration token
                                        fcm_Token = task.getResult();
                                        session.edit().putString("FCM_TOKEN", fcm_Token).commit();
                                        LogUtils.e("dev_", "get_fcm_token");
                                    }
                                });
                    } catch (Exception e) {
                        LogUtils.e("dev_", "fcm exception:" + e.toString());
                    }
                }
            }).start();
        }

        cellularEnable = session.getBoolean("cellular", false);
        // Only one timer is created. It first fires 15 s after start and then every 15 s.
        if (statusTimer == null) {
            statusTimer = new Timer();
            statusTimer.schedule(new StatusTimerTask(), 15 * 1000, 15 * 1000);
        }
        if (notiDid != null && notiDid.length() > 0) {
            exitDialog.show();
        }
        if ("local".equals(loginMode)) {
            ivQR.setVisibility(View.GONE);
            isLocal = true;
            if (fList.size() > 0) {
                noDeviceLayout.setVisibility(View.GONE);
            }
        } else {
            if ("cloud".equals(loginMode)) {
                //区域
                String name = session.getString("username", "");
                String mCountryCode = session.getString(name + "_country", "");
                // A stored country of "null" is treated like a missing one, and the current
                // country from preferences is used instead.
                if (TextUtils.isEmpty(mCountryCode) || "null".equals(mCountryCode)) {
                    mCountryCode = SharedPreferenceUtil.getCurCountry(getActivity()).getCountryCode();
                }
                // OBS config is fetched only when no sale URL is known yet and the server is not
                // YL. On a YL server, the EU device URL is fetched instead, but only if messageUrl
                // is empty.
                if (TextUtils.isEmpty(ObsServerApi.messageSaleUrl) && !Api.isServerYL()) {
                    ObsServerApi.getConfig2(getActivity(), mCountryCode, new ObsCallback() {
                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }

                        @Override
                        public void obsGetUrlSuccess() {
                            super.obsGetUrlSuccess();
                            MsgApi.login(mActivity);
                        }

                        @Override
                        public void obsLoginSuccess() {
                        }
                    });
                } else {
                    if (Api.isServerYL() && TextUtils.isEmpty(ObsServerApi.messageUrl)) {
                        ObsServerApi.getObsEurDeviceURL(getActivity(), obsHandler);
                    }
                }
                session.getBoolean("thirdLogin", false);
                ObsServerApi.getObsServerStatus(obsHandler);

                // Without a known OBS server IP, the URL is requested first, using service area 1
                // by default. Otherwise the client is initialised directly.
                if (ObsServerApi.OBS_SERVER_IP.length() <= 0) {
                    ObsServerApi.getObsServerURL(session.getInt("serviceArea", 1), obsHandler);
                } else {
                    DevicesManage.getInstance().initObsClient();
                }

                findDevice();
            } else {
                localDeviceRefresh();
                if (notiDid != null && notiDid.length() > 0) {
                    if(fList.map().containsKey(notiDid)){
                        // Dual devices open the dual live screen and the rest open the single live
                        // screen. notiDid is cleared after either launch.
                        if(DeviceUtils.isDualDevice(FList.getInstance().getDeviceInfoById(notiDid))){
                            Intent dulIt = new Intent(getActivity(), DualLiveActivity.class);
                            dulIt.putExtra("did", notiDid);
                            dulIt.putExtra("noti_did", notiDid);
                            startActivity(dulIt);
                            notiDid = "";
                        }else {
                            Intent it = new Intent(getActivity(), LiveOrBackActivity.class);
                            it.putExtra("did", notiDid);
                            it.putExtra("noti_did", notiDid);
                            startActivity(it);
                            notiDid = "";
                        }
                    }else {
                        ToastUtil.showToast(mActivity, getString(R.string.tips_no_device));
                    }
                }
            }
        }
    }
}
