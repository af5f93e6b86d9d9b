package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceLanSearchActivity;
import com.velleno.hiai.activity.NVRSubActivity;
import com.velleno.hiai.activity.ReceiveShareActivity;
import com.velleno.hiai.cmd.CmdP6SMPServerParam;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.subscribe.DevSubManager;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.CustomDialogFullScreen;
import com.velleno.hiai.model.CamStatusCache;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.P6SMP_SERVER_PARAM;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.pushcore.WiPNSDK;
import com.velleno.pushcore.aipn.AiPNSDK;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentCamera extends BaseFragment implements View.OnClickListener {

    private Timer statusTimer;
    private Dialog exitDialog;
    private FList fList;

    private DeviceListAdapter adapter;
    private CustomDialog addDialog;

    private LinearLayout noDeviceLayout;

    private QrTimerThread qrTimerThread;
    private Handler mhandler;

    private long startMills = 0;

    private boolean isResume = true;
    private boolean canReceiveAlarm = false;

    P6SMP_SERVER_PARAM mParam;
    private SharedPreferences session;

    private ArrayList<String> list = new ArrayList<>();
    private Handler mHandler = new Handler();
    int i = 0;

    @Override
    public void onResume() {
        super.onResume();

        startDPSAndDeamonService();

        // isResume starts true, so the first resume after creation skips this block. The timer and
        // server check start only when coming back from onPause.
        if (!isResume) {
            if (statusTimer == null) {
                statusTimer = new Timer();
                // First tick comes 15 s after resume, then every 15 s. A cancelled Timer cannot be
                // rescheduled, so onPause drops it and a new one is made here.
                statusTimer.schedule(new StatusTimerTask(), 15 * 1000, 15 * 1000);
            }

            // Marks the moment of this check so a timer tick within 10 s of it is skipped.
            startMills = System.currentTimeMillis();

            checkAllCamerasByServer();
        }

        // Clearing the flag only stops the thread after its current 10 s sleep. One more
        // checkSingleCamera call may still run.
        if (qrTimerThread != null) {
            qrTimerThread.isRun = false;
            qrTimerThread = null;
        }
        if (fList.size() == 0) {
            noDeviceLayout.setVisibility(View.VISIBLE);
        }

        // Delayed by 600 ms and run on the fragment's handler. It checks for a pending share link
        // after the resume work above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String content = MyApplication.getParam();
                // Third-party logins are keyed by "account", others by "username". Either falls
                // back to "" when unset.
                String account = session.getBoolean("thirdLogin", false) ?
                        session.getString("account", "") :
                        session.getString("username", "") ;
                // Compares the 32 characters after "account=" with the lowercase hex MD5 of the
                // current account. The content must hold "account=" followed by at least 32
                // characters, or substring throws.
                if (!TextUtils.isEmpty(content)&&
                        !md5Decode32(account).equals(content.substring(content.indexOf("account=") + "account=".length(),content.indexOf("account=") + "account=".length() + 32))) {
                    // Without auto-login only a toast is shown and the param is kept. With it, the
                    // share screen opens and the param is cleared so it is handled once.
                    if (!session.getBoolean("autoLogin", false)) {
                        ToastUtil.showToast(mActivity, getString(R.string.share_login_add_device));
                    } else {
                        Intent intent = new Intent(getActivity(), ReceiveShareActivity.class);
                        intent.putExtra("content", content);
                        startActivityForResult(intent, 110);
                        MyApplication.setParam("");
                    }
                }
            }
        }, 600);

        isResume = true;
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte. Bytes under 16 get a leading zero,
     * so 0x0a becomes "0a", not "a".
     */
    public String md5Decode32(String content) {
        // 获取MD5算法对象
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        // 将字符串内容转换为byte数组
        byte[] b = null;
        try {
            b = digest.digest(content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // 将byte数组转换为16进制字符串
        StringBuilder builder = new StringBuilder(b.length * 2);
        for (byte anB : b) {
            int c = (0xFF & anB);
            if (c < 16) builder.append("0");
            builder.append(Integer.toHexString(c));
        }
        return builder.toString();
    }

    @Override
    public void onPause() {
        super.onPause();

        isResume = false;
        canReceiveAlarm = false;
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
    }

    private void initCameraList() {

        List<DeviceInfo> deviceList = new DatabaseManager(getActivity()).getDeviceList();
        deviceList = checkOrder(deviceList);
        if (deviceList.size() > 0) {
            noDeviceLayout.setVisibility(View.GONE);
            for (DeviceInfo deviceInfo : deviceList) {
                fList.put(deviceInfo);
                checkStatus(deviceInfo.getDid());
            }
        } else {
            noDeviceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If any device has orderId 0, every device is renumbered 1..n in the current list order. The
     * list is then reloaded from the database. The break keeps a single renumbering pass.
     */
    private List<DeviceInfo> checkOrder(List<DeviceInfo> deviceList) {
        List<DeviceInfo> list = deviceList;
        for (DeviceInfo info : list) {
            if (info.orderId == 0) {
                DatabaseManager databaseManager = new DatabaseManager(getActivity());
                int size = list.size();

                for (int i = 0; i < size; i++) {
                    databaseManager.updateOrderId(list.get(i).DBID, i + 1);
                }
                list = databaseManager.getDeviceList();
                break;
            }
        }

        return list;
    }

    private String dps_Token = "";

    private void getDPSToken() {
        dps_Token = session.getString("DPS_TOKEN", "");
        if (dps_Token.length() == 0) {
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String _dps_token = WiPNSDK.getInstance().getDPSToken();
                    // Message 1008 is sent before the result is checked, so it fires even when no
                    // token is fetched. This runs on a pool thread, not the main thread.
                    handler.sendEmptyMessage(1008);
                    if (_dps_token != null && _dps_token.length() > 0) {
                        dps_Token = _dps_token;
                        session.edit().putString("DPS_TOKEN", _dps_token).apply();
                        // Runs again now that a token exists. This callback runs on the pool
                        // thread.
                        startDPSAndDeamonService();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(1008);
        }
    }

    /**
     * Writes shared SDK singleton fields. Whichever prepare method ran last decides the token and
     * gateway name, so call it just before subscribing or unsubscribing.
     */
    private void dpsSubOrUnsubPrepare() {
        WiPNSDK.getInstance().sub_token = dps_Token;
        AiPNSDK.getInstance().sub_token = dps_Token;

        WiPNSDK.getInstance().AG_Name = "DPS";
        AiPNSDK.getInstance().AG_Name = "DPS";

        WiPNSDK.gAPP_Name = "HiAi";
        AiPNSDK.g_APPName = "HiAi";
    }

    public static String fcm_Token = "";

    private void fcmSubOrUnsubPrepare() {
        WiPNSDK.getInstance().sub_token = fcm_Token;
        AiPNSDK.getInstance().sub_token = fcm_Token;

        WiPNSDK.getInstance().AG_Name = "FCM";
        AiPNSDK.getInstance().AG_Name = "FCM";

        WiPNSDK.gAPP_Name = "HiAi";
        AiPNSDK.g_APPName = "HiAi";
    }

    @Override
    protected String[] getActions() {
        return DevSubManager.ACTIONS;
    }


    private void refreshDeviceList() {
        findDevice();
    }



    private void showMobileNetIsConnDialog(){
        final CustomDialog dialog = new CustomDialog(mActivity, R.style.CommonDialogStyle, R.layout.dialog_close_mobile);
        dialog.setCanceledOnTouchOutside(true);// 触摸窗口外自动关闭
        dialog.setCancelable(true);// 设置窗口可以取消
        dialog.show();
        dialog.findViewById(R.id.mobile_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mobileIntent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
                startActivity(mobileIntent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mobile_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DeviceLanSearchActivity.class);
                startActivityForResult(intent, 102);
                // Also closes the add-device dialog, so addDialog must already be set when this
                // dialog is opened.
                addDialog.dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * 收到消息时关闭退出对话框
     */
    private void initHandler() {
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any message posted to this handler closes the exit dialog, whatever its what
                // code.
                exitDialog.dismiss();
            }
        };
    }

    /**
     * Parses "major.minor.patch[-suffix]". For example, "2.0" and "1.1.0-beta" return true, while
     * "1.0.5", "0.9.9" and "1.0" return false. Missing parts or non-numeric parts fall into the
     * catch and return false.
     */
    private boolean checkObsVersion(String obsVer){
        String ver = "";
        if (obsVer == null || obsVer.length() == 0)
            return false;
        try {
            String s[] = obsVer.split("-");
            ver = s[0];
            String simpleV[] = ver.split("[.]");
            int v0 = Integer.parseInt(simpleV[0]);
            if (v0 > 1)
                return true;
            int v1 = Integer.parseInt(simpleV[1]);
            if (v0 >= 1 && v1 >= 1)
                return true;
            int v2 = Integer.parseInt(simpleV[2]);
            if (v0 >= 1 && v1 >= 1 && v2 >= 0)
                return true;
        }catch (Exception e){
            return false;
        }

        return false;
    }

    public static void showObsServerEnableDialog(Context context, String saleStopTime,String indexesStopTime,String storeStopTime){
        StringBuilder sb = new StringBuilder();
        // Each non-empty time adds a label line and a value line. If all three are empty no dialog
        // is shown. Arguments must not be null.
        if (saleStopTime.length() > 0) {
            sb.append(context.getString(R.string.obs_status_sale) + ":\n");
            sb.append(saleStopTime + "\n");
        }
        if (indexesStopTime.length() > 0) {
            sb.append(context.getString(R.string.obs_status_indexes) + ":\n");
            sb.append(indexesStopTime + "\n");
        }
        if (storeStopTime.length() > 0){
            sb.append(context.getString(R.string.obs_status_store) + ":\n");
            sb.append(storeStopTime + "\n");
        }
        if (TextUtils.isEmpty(sb.toString())){
            return;
        }
        new AlertDialog.Builder(context).setMessage(sb.toString()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void updateStatusByHistory(List<CamStatusCache> cacheList) {
        // Cached entries mark matching devices online (status 1) and set their channel count.
        // Unknown DIDs are ignored. The caller's list is cleared only when fList has devices, so
        // the cache is kept until devices load.
        if (cacheList != null && cacheList.size() > 0 && fList.size() > 0){
            for (int i =  0; i < cacheList.size(); i++){
                String did = cacheList.get(i).getDid();
                int channelSize = cacheList.get(i).getChannelSize();
                DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
                if (deviceInfo != null) {
                    deviceInfo.setStatus(1);
                    deviceInfo.setChannelSize(channelSize);
                }
            }
            cacheList.clear();
        }
    }

    private void putMessageUrl(final DeviceInfo info) {
        if (info == null) {
            return;
        }
        // Only devices reporting P6SMessageV2 "true" are touched. For shared devices, the URL is
        // written only when attr3 parses to 0, with no read first. A non-numeric attr3 other than
        // "null" throws NumberFormatException.
        if ("true".equals(info.P6SMessageV2)) {
            if (info.isDeviceShared) {
                if (!TextUtils.isEmpty(info.getAttr3()) && !"null".equals(info.getAttr3()) && Integer.parseInt(info.getAttr3()) == 0){
                    putP6SMPServerParam(info.getDid());
                }
            } else {
                getP6SMPServerParam(info.getDid());
            }
        }
    }

    private void getP6SMPServerParam(final String mDid) {
        CmdP6SMPServerParam param = new CmdP6SMPServerParam(mCmdManager);
        param.getP6SMPServerParam(mDid, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent i) {
                mParam = XmlUtils.parseP6SMPServerParam(xml);
                // Rewrites the device's message server when it is empty or differs from
                // ObsServerApi.messageUrl. Returning true marks the reply as handled.
                if (TextUtils.isEmpty(mParam.ServerIpAndPort) || !mParam.ServerIpAndPort.equals(ObsServerApi.messageUrl)) {
                    putP6SMPServerParam(mDid);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
            }

            @Override
            protected boolean onResponseStatus(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS s, Intent intent) {
                return true;
            }
        });
    }

    private void putP6SMPServerParam(final String mDid) {
        CmdP6SMPServerParam cmd = new CmdP6SMPServerParam(mCmdManager);
        String xml = PutXMLString.getP6SMPServerParam(ObsServerApi.messageUrl);
        cmd.putP6SMPServerParam(mDid, xml, new CmdSaveCallback(mHandler) {
            @Override
            protected void onSaveSuccess(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS s, Intent intent) {
                Log.e("dq", "putP6SMPServerParam onSaveSuccess" + mDid);
            }

            @Override
            protected void onSaveFailure(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS s, Intent intent) {
                super.onSaveFailure(s, intent);
                Log.e("dq", "putP6SMPServerParam onSaveFailure" + mDid);
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                Log.e("dq", "putP6SMPServerParam onTimeOut" + mDid);
            }
        });
    }

    private void showSubDialog(final DeviceInfo device) {
        final CustomDialogFullScreen dialog = new CustomDialogFullScreen(getActivity(), R.style.CommonDialogStyle, R.layout.dialog_dev_sub);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 多通道设备进入通道订阅页，其余直接订阅
                if (DeviceUtils.isMultiSubSupport(device)) {
                    Intent intent = new Intent(mActivity, NVRSubActivity.class);
                    intent.putExtra("did", device.getDid());
                    startActivityForResult(intent, 115);
                } else {
                    sub(device.getDid(), true);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showUnSub(String did) {
        // 0 marks the device as unsubscribed. Any pending resubscribe entry is dropped so the list
        // shows the new state, and the broadcast refreshes alarm messages elsewhere.
        adapter.subMap.put(did, 0);
        if (adapter.reSubMap.get(did) != null) {
            adapter.reSubMap.remove(did);
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.setAction("UPDATE_ALARM_MSG");
        MyApplication.app.sendBroadcast(intent);
    }

    class StatusTimerTask extends TimerTask {
        @Override
        public void run() {
            // Skips the server check if less than 10 s passed since the last one. startMills is
            // reset on every tick either way.
            if (System.currentTimeMillis() - startMills >= 10 * 1000 ) checkAllCamerasByServer();
            startMills = System.currentTimeMillis();
        }
    }


    class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

        public Map<String, Integer> subMap = new HashMap<String, Integer>();
        public Map<String, Integer> reSubMap = new HashMap<String, Integer>();

        private static final String INFO_FORMET = "%s   %s %d";
        private static final String DEFAULT_INFO_FORMET = "%s";
        private static final String DEFAULT_DRAWABLE = "drawable://2131231081";
        private final ImageLoader imageLoader = ImageLoader.getInstance();
        private final PorterDuffColorFilter porterDuffColorFilter =
                new PorterDuffColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.SRC_ATOP);
        private final StringBuilder builderBuilder;
        private final Formatter formatter;
        private LayoutInflater inflater;
        private Context mContext;
        private String statusWeakPassword;
        private String statusConnecting;
        private String statusconnected;
        private String statusdisconnect;
        private String deviceSubNo;
        private String deviceSub;

        public DeviceListAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
            statusConnecting = context.getText(R.string.tips_wifi_connecting).toString();
            statusconnected = context.getText(R.string.connstus_connected).toString();
            statusdisconnect = context.getText(R.string.connstus_disconnect).toString();
            statusWeakPassword = context.getText(R.string.channel_weak_password).toString();

            builderBuilder = new StringBuilder();
            // The formatter appends into builderBuilder, so the builder holds every formatted
            // string until it is cleared.
            formatter = new Formatter(builderBuilder);
            deviceSubNo = getText(R.string.cloth_withdrawal).toString();
            deviceSub = getText(R.string.cloth_withdrawal).toString();
        }

        public void deviceConnecting(int position) {
            notifyItemChanged(position, "deviceConnecting");
        }

        @Override
        public int getItemCount() {
            // fList may be null before setup, and then the list shows no rows.
            if (fList == null)
                return 0;
            else
                return fList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_device_normal, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position, List<Object> payloads) {
            // With no payload, a full bind runs. Otherwise only the first payload is read, and
            // "deviceConnecting" updates just the status text.
            if (payloads == null || payloads.size() == 0) {
                onBindViewHolder(holder, position);
            } else {
                switch (String.valueOf(payloads.get(0))) {
                    case "deviceConnecting":
                        holder.tvStatus.setText(R.string.connstus_disconnect);
                        break;
                    default:
                        break;
                }

            }
        }

    }

    class QrTimerThread extends Thread {
        private String did;
        public boolean isRun = true;

        public QrTimerThread(String did) {
            this.did = did;
        }

        @Override
        public void run() {
            super.run();
            // Polls one device every 10 s until isRun is cleared. An interrupt is only logged and
            // the loop keeps going.
            while (isRun) {
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (did != null && did.length() > 0) {
                    LogUtils.e("dev_", "qrthread...");
                    checkSingleCamera(did);
                }
            }
        }
    }
}
