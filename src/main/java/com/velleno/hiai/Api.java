/*
 * Holds the process-wide server selection: fixed root addresses per region and build, the mutable
 * ERP_ROOT, and the current ServiceArea. setRoot picks a root for a service code, sets the
 * matching HttpConst index path and API prefix, and may rebuild the root's scheme part with
 * ServerUtils. isServerYL and isServerChina read the ServiceArea that setRoot stores; it starts as
 * SERVICE_CHINA. getUpdateUrl chooses between two upgrade endpoints using the same
 * ObsServerApi.isTest flag.
 */
package com.velleno.hiai;

import com.google.gson.Gson;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.server.ServerUtils;

public class Api {
    //pro
    public static final String SERVER_INTERNAL = "https://erp-cn.cloud.example/p6s";//正式服务器中国
    public static final String SERVER_INTERNATIONAL = "https://erp-sgp.cloud.example/p6s";//正式服务器国际
    public static final String SERVER_YL = "https://store-pe-yl-1.partner.example:8089";//正式服务器YL
    //test
    public static final String SERVER_INTERNAL_TEST = "https://test-erp-cn.cloud.example/p6s";//测试服务器中国
    public static final String SERVER_INTERNATIONAL_TEST = "https://test-erp-sgp.cloud.example/p6s";//测试服务器国际
    public static final String SERVER_YL_TEST = "https://store-yl-cs-1.partner.example:8089";//测试服务器YL

    /**
     * This is the starting root, prefixed by ServerUtils.getStr(), and it is used until setRoot
     * replaces it.
     */
    public static String ERP_ROOT = ServerUtils.getStr() + "erp.service.example:8080/p6s";

    /**
     * These codes are the only ones setRoot acts on. Any other value leaves the root, prefixes and
     * ServiceArea untouched.
     */
    public static final int SERVICE_CHINA = 1;// 中国
    public static final int SERVICE_WORLD = 2;// 国际

    public static final int SERVICE_YL = 5;// YL

    public static final String URL_UPDATE_RELEASE = ServerUtils.getStr() + "erp.service.example:8090/UtilERP/device/GetCloudUpgradeHost";//升级,生产版本接口
    public static final String URL_UPDATE_TEST = ServerUtils.getStr() + "203.0.113.10:8090/UtilERP/device/GetCloudUpgradeHost";//升级,测试版本接口

    public static final String LOGOFF_NOTICE_CN = ServerUtils.getStr() + "maintance.service.example/cn/hiai_cancel_world.html"; // 账号注销临时页面链接中文版
    public static final String LOGOFF_NOTICE_EN = ServerUtils.getStr() + "maintance.service.example/en/hiai_cancel_worldInternet.html"; // 账号注销临时页面链接英文版

    public static final boolean isOpenObs = false;

    /**
     * A single Gson instance is shared by all callers instead of being built per use.
     */
    public static final Gson gson = new Gson();

    public static int ServiceArea = SERVICE_CHINA;

    /**
     * Mutates static state read elsewhere (ERP_ROOT, HttpConst fields, ServiceArea), so requests
     * built before this call still use the old values.
     */
    public static void setRoot(int service) {
        ObsServerApi.isTest=false;
        if (SERVICE_CHINA == service) {
            // Each region has a test and a production root, chosen by ObsServerApi.isTest.
            if (ObsServerApi.isTest) {
                // 测试
                ERP_ROOT = SERVER_INTERNAL_TEST;
            } else {
                // 正式
                ERP_ROOT = SERVER_INTERNAL;
            }

        } else if (SERVICE_WORLD == service) {
            if (ObsServerApi.isTest) {
                // 测试
                ERP_ROOT = SERVER_INTERNATIONAL_TEST;
            } else {
                // 正式
                ERP_ROOT = SERVER_INTERNATIONAL;
            }
        } else if (SERVICE_YL == service) {
            if (ObsServerApi.isTest) {
                // 测试
                ERP_ROOT = SERVER_YL_TEST;
            } else {
                // 正式
                ERP_ROOT = SERVER_YL;
            }
        }
        // Only SERVICE_YL gets a non-empty index path and a different API prefix. The other two
        // regions share the same prefix.
        switch (service) {
            case SERVICE_CHINA:
                // 中国
                HttpConst.ERP_INDEX_SERVER = "";
                HttpConst.ERP_API_PREFIX = "/api/mgr/lite/v1";
                ServiceArea = SERVICE_CHINA;
                break;

            case SERVICE_WORLD:
                //国际
                HttpConst.ERP_INDEX_SERVER = "";
                HttpConst.ERP_API_PREFIX = "/api/mgr/lite/v1";
                ServiceArea = SERVICE_WORLD;
                break;

            case SERVICE_YL:
                //YL
                HttpConst.ERP_INDEX_SERVER = "/p6scloud-server";
                HttpConst.ERP_API_PREFIX = "/api/v1/lite";
                ServiceArea = SERVICE_YL;
                break;
        }
        if (ServerUtils.getServer() != null && !ERP_ROOT.startsWith(ServerUtils.getStr()))
            ERP_ROOT = ServerUtils.getStr() + ERP_ROOT.substring(ERP_ROOT.indexOf("://") + 3);
    }

    /**
     * 是否是YL服务器
     */
    public static boolean isServerYL() {
        // This reflects the last successful setRoot, or the default China area if setRoot has not
        // been called.
        if (Api.ServiceArea == Api.SERVICE_YL) {
            return true;
        }
        return false;
    }

    /**
     * 返回是否中国服务器
     *
     * @return true：中国服务器。false：其他服务器
     */
    public static boolean isServerChina() {
        if (Api.ServiceArea == Api.SERVICE_CHINA) {
            return true;
        }
        return false;
    }
    public static String getUpdateUrl() {
        // ObsServerApi.isTest is a static flag that setRoot also writes, so the result depends on
        // that call.
        if (ObsServerApi.isTest) {
            return Api.URL_UPDATE_TEST;
        } else {
            return Api.URL_UPDATE_RELEASE;
        }
    }

}
