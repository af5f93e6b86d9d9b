/*
 * Signs the user out. If an OBS server address is known, it first asks the server to log out. It
 * then blanks the OBS connection fields and server addresses held in static fields, clears the
 * saved login, and calls clear on the FList instance.
 */
package com.velleno.hiai.helper;

import android.content.Context;

import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;

/**
 * 退出登录处理
 * 处理 obs 退出，清除账号信息
 */
public class UserLogout {

    private Context mContext;

    public UserLogout(Context context){
        mContext = context;
    }

    public void logout() {
        // obsLogout comes first because obsLogoutForServer reads OBS_SERVER_IP before the lines
        // after it blank that address; the local fields are blanked whatever the server answers.
        obsLogout();
        // 清除账号信息
        clearAccountInfo();
        FList.getInstance().clear();
    }


    private void clearAccountInfo(){
        //删除 userName和password
        SharedPreferenceUtil.putString(mContext, "username", "");
        SharedPreferenceUtil.putString(mContext, "password", "");
        // username and password are always blanked, but the account is blanked only after a
        // third-party login.
        if(SharedPreferenceUtil.getBoolean(mContext, "thirdLogin")){
            SharedPreferenceUtil.putString(mContext, "account", "");
        }
    }

    private void obsLogout(){
        obsLogoutForServer();
        ObsOkhttpManager.userName = "";
        ObsOkhttpManager.account = "";
        ObsOkhttpManager.testIpObsUrl = "";
        ObsOkhttpManager.testIpStoreUrl = "";
        ObsOkhttpManager.fomalSaleDomainUrl = "";
        ObsOkhttpManager.fomalStoreDomainUrl = "";
        ObsServerApi.OBS_SERVER_IP = "";
        ObsServerApi.OBS_SERVER_IP_STORE = "";
    }

    private void obsLogoutForServer(){
        // No request is sent when no OBS server address is set.
        if(ObsServerApi.OBS_SERVER_IP.length() <= 0){
            return;
        }
        String logoutUrl = ObsServerApi.OBS_SERVER_IP + "/users-center-server/api/v1/userCenter/logout";
        // The logout call posts an empty JSON body; only a success clears ObsOkhttpManager.token,
        // so a failed call leaves the token as it was.
        String paramsJson = "";
        EasyHttp.getInstance().postJsonWithRawCallback(logoutUrl, paramsJson, new EasyCallBack() {
            @Override
            public void onSuccess(String s) {
                ObsOkhttpManager.token = "";
            }
        });
    }
}
