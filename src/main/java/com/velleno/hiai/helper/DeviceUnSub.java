/*
 * Unsubscribes push notifications for each device in the FList that has a subscription record
 * stored in default SharedPreferences under its ID plus "_sub". startUnSub parses that JSON into
 * SubInfo, queues unSub on the shared cached thread pool and removes the preference entry at once,
 * without waiting for the result. unSub sets the push SDK singletons' token and gateway name for
 * DPS or FCM, then calls subOrUnSub with false on AiPNSDK for IoT IDs or on WiPNSDK otherwise,
 * passing the constructor's Handler. getSubList reads subscribed IDs and tokens from a SUB.txt
 * file.
 */
package com.velleno.hiai.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.google.gson.Gson;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.FileOperation;
import com.velleno.pushcore.WiPNSDK;
import com.velleno.pushcore.aipn.AiPNSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUnSub {

    private Handler mHandler;
    private Map<String, String> mSubTokenMap;
    private Context mContext;

    public DeviceUnSub(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        mSubTokenMap = new HashMap<>();
    }

    public void startUnSub(Context context) {
        List<DeviceInfo> deviceInfoList = FList.getInstance().list();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDid())) {
                continue;
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            String value = sp.getString(deviceInfo.getDid() + "_sub", "");
            // The default "" marks a device with no stored record, which is skipped.
            if (value.length() > 0) {
                Gson gson = new Gson();
                SubInfo subInfo = gson.fromJson(value, SubInfo.class);
                if (subInfo != null) {
                    unSub(deviceInfo.getDid(), subInfo);
                    // The entry is removed once the request is queued, so the next startUnSub does
                    // not retry it even if the background unsubscribe fails.
                    sp.edit().remove(deviceInfo.getDid() + "_sub").apply();
                }
            }

        }

    }

    private void unSub(final String did, final SubInfo subInfo) {
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The shared SDK settings are written and used while holding the lock.
                synchronized (DeviceUnSub.class) {
                    // If neither the DPS nor the FCM flag is "1", the SDKs keep the token and
                    // gateway name last set on them.
                    if ("1".equals(subInfo.getDps())) {
                        dpsPrepare(subInfo.getDpsToken());
                    } else if ("1".equals(subInfo.getFcm())) {
                        fcmPrepare(subInfo.getFcmToken());
                    }
                    // Only the part before the first "-" decides the SDK, for example
                    // "ABC-123456-XYZ" checks "ABC", while the full ID is still passed to
                    // subOrUnSub.
                    String dids[] = did.split("-");
                    if (dids != null && DIDUtils.isIOT(dids[0])) {
                        AiPNSDK.getInstance().subOrUnSub(mHandler, did, "", false);
                    } else {
                        WiPNSDK.getInstance().subOrUnSub(mHandler, did, false);
                    }
                }
            }
        });
    }

    private void dpsPrepare(String token) {
        WiPNSDK wIpnsdk = WiPNSDK.getInstance();
        wIpnsdk.sub_token = token;
        AiPNSDK aiPNSDK = AiPNSDK.getInstance();
        aiPNSDK.sub_token = token;
        // Both SDKs get the same gateway and app name, so either one can be used for the call that
        // follows.
        wIpnsdk.AG_Name = "DPS";
        aiPNSDK.AG_Name = "DPS";
        wIpnsdk.gAPP_Name = "HiAi";
        aiPNSDK.g_APPName = "HiAi";
    }

    private void fcmPrepare(String token) {
        WiPNSDK wIpnsdk = WiPNSDK.getInstance();
        wIpnsdk.sub_token = token;
        AiPNSDK aiPNSDK = AiPNSDK.getInstance();
        aiPNSDK.sub_token = token;
        wIpnsdk.AG_Name = "FCM";
        aiPNSDK.AG_Name = "FCM";
        wIpnsdk.gAPP_Name = "HiAi";
        aiPNSDK.g_APPName = "HiAi";
    }


    private List<String> getSubList() {
        List<String> did_list = new ArrayList<>();
        String sub_list = FileOperation.readFromFile(mContext, "SUB.txt");
        // Each line splits on "&": "ABC123&1&tok" adds ABC123 and maps it to tok, while lines with
        // a flag other than "1" or fewer than two parts are skipped.
        String strs[] = sub_list.split("\n");
        if (strs != null && strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                String[] dids = strs[i].split("&");
                if (dids != null && dids.length > 1) {
                    String did = dids[0];
                    String flag = dids[1];
                    if ("1".equals(flag)) {
                        did_list.add(did);
                        if (dids.length > 2) {
                            String token = dids[2];
                            mSubTokenMap.put(did, token);
                        }
                    }
                }
            }
        }
        return did_list;
    }
}
