/*
 * Holds the request constants for the ERP account and device API: status codes, identity values
 * sent with requests, and relative endpoint paths grouped by area in nested classes. getUrl joins
 * a relative path onto Api.ERP_ROOT plus the mutable ERP_INDEX_SERVER and ERP_API_PREFIX. Those
 * two default to the CN values, so reassigning them changes every later getUrl result. SN is read
 * once from ServerUtils.setting and is also built into some path strings when their nested class
 * initializes.
 */
package com.velleno.hiai.http;

import android.text.TextUtils;

import com.velleno.hiai.Api;
import com.velleno.hiai.utils.server.ServerUtils;

public class HttpConst {
    /**
     * Matches the literal 200 check in the callbacks. The values -1 and -2 are local codes outside
     * the HTTP status range, so they cannot clash with a real server status.
     */
    public static final int HTTP_SUCCESS = 200;
    public static final int HTTP_ERROR = -1;
    public static final int HTTP_TOKEN_ERROR = -2;
    public static final String HTTP_ERROR_STR = "-1";

    /**
     * Chosen once per process as "android" followed by a random number from 0 to 9999. For
     * example, Math.random() returning 0.12345 gives "android1234".
     */
    public static String WELTEREN_MID = "android" + (int) (Math.random() * 10000);// 不同手机mid不同
    /**
     * Both values come from ServerUtils.setting when the class initializes, so a setting changed
     * afterwards is not seen unless the field is reassigned.
     */
    public static String SN = ServerUtils.setting("hiai.sn", "YOUR_SN"); // 渠道号，不能修改
    public static String APP_KEY = ServerUtils.setting("hiai.appkey", "YOUR_APP_KEY");
    /**
     * Final copy taken at class initialization, so it keeps the first SN even if SN is reassigned
     * later.
     */
    public static final String SN_IN = SN;
    /**
     * Defaults to the CN route. Setting ERP_INDEX_EU and ERP_PREFIX_EU instead puts
     * "/p6scloud-server/api/v1/lite" in front of each path.
     */
    public static String ERP_INDEX_SERVER = HttpConst.ERP_INDEX_CN;
    public static String ERP_API_PREFIX = HttpConst.ERP_PREFIX_CN;
    public static String USER_LOGOUT = "/safe/logout";

    public static final String ERP_PREFIX_CN = "/api/mgr/lite/v1";
    public static final String ERP_PREFIX_CN_OLD = "/api/mgr/terminal";
    public static final String ERP_PREFIX_EU = "/api/v1/lite";
    public static final String ERP_INDEX_CN = "";
    public static final String ERP_INDEX_EU = "/p6scloud-server";

    public static String getErpRoot() {
        return Api.ERP_ROOT;
    }

    /**
     * Returns "" for a null, empty or already absolute path (anything starting with "http").
     * Otherwise it concatenates root, index, prefix and path, so with the CN defaults
     * "/user-login" becomes Api.ERP_ROOT + "/api/mgr/lite/v1/user-login". No separator is added,
     * so paths must start with a slash.
     */
    public static String getUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return "";
        return getErpRoot() + ERP_INDEX_SERVER + ERP_API_PREFIX + url;
    }

    public static class Account {
        public static String LOGIN_VERIFY = "/user-login";
        public static String REFRESH_TOKEN = "/refresh-token";
        public static String USER_LOGIN_THIRD = "/user-login-third";
        /**
         * SN is appended when Account is first initialized, so a later change to SN does not
         * update this path.
         */
        public static String GET_THIRD_PARTY_USER = "/get-third-party-user/" + SN;
        public static String SEND_EMAIL = "/send-email";
        @Deprecated
        public static String SEND_SMS = "/send-sms";
        public static String USER_FORGET_PHONE_PASSWORD = "/user-forget-phone-password";
        public static String USER_DELETE = "/safe/delete-user";
        public static String GET_IMAGE_CODE = "/get-image-code";
        public static String USER_ENROLL = "/user-enroll";
        public static String USER_ENROLL_EMAIL = "/user-enroll-email";
        public static String USER_LOGIN_PHONE = "/user-login-phone";
        public static String USER_ENROLL_THIRD = "/user-enroll-third";
        public static String DEVICE_DELETE = "/safe/device-delete";
        public static String GET_COUNTRY_LIST = "/countries";
        public static String IMAGE_CODE = ":2392/#/verify";
        public static String USER_FORGET_EMAIL_PASSWORD = "/user-forget-email-password";
        public static String GET_CT_KEY = "/cloud/key-open";
        public static String GET_P6S_DEVID = "/cloud/p6sdevid-open";
        public static String GET_CODE = "/cloud/xphone-open";
    }

    public static class Device {
        /**
         * As in Account, SN is fixed into this path when Device initializes.
         */
        public static String GET_DEVICE_LIST = "/safe/get-device-list/" + SN;
        public static String QUERY_HOST = "/safe/get-host";
        public static String ADD_DEVICE = "/safe/add-device";
        public static String MODIFY_DEVICE = "/safe/modify-device";
        public static String DEVICE_UNBIND = "/safe/device-unbind";
        public static String DEVICE_BIND = "/safe/device-bind";
        public static String DEVICE_SORT = "/safe/device-sort";
        public static String DEVICE_PWD = "/safe/user-modify-password";
        public static String DEVICE_SUB_CANCEL = "/safe/cancel-subscription";
        public static String DEVICE_CONFIRE_SHARE = "/safe/device-confire-share";
        public static String DEVICE_CONFIRE_TRANSFER = "/safe/device-confire-transfer";
        public static String GET_SHARE_LIST = "/safe/get-share-list";
        public static String DEVICE_TO_TRANSFER = "/safe/device-to-transfer";
        public static String DEVICE_SHARE_ENTER = "/safe/device-share-enter";
        public static String DEVICE_ATTR5_ADD = "/safe/device-attribute-add";
        public static String DEVICE_ATTR5_MODIFY = "/safe/device-attribute-modify";
    }

    /**
     * Unlike the Account and Device paths, these are final and cannot be redirected at runtime.
     */
    public static class Share {
        public static final String SHARE_ADD_HOST = "/safe/device-to-host";
        public static final String SHARE_UNBIND_HOST = "/safe/device-host-unbind";
        public static final String SHARE_QR = "/safe/device-share-QRcode";
        public static final String SHARE_SELF_UNBIND = "/safe/device-self-unbind";
        public static final String SHARE_HOST_STATUS = "/safe/get-device-host-status";
        public static final String SHARE_DELETE_INFO = "/safe/device-info-cancel";
        public static final String SHARE_QUERY_INFO = "/safe/get-share-info";
        public static final String SHARE_DELETE_VISITOR = "/safe/device-share-delete";
        public static final String SHARE_PERMISSION_MODIFY = "/safe/device-share-modify";
        public static final String SHARE_LINK = "/safe/device-share-link";
    }

    public static class App {

    }

    /**
     * Each path carries its own service segment and API version, and most endpoints come in v1 and
     * v2 forms. getUrl would still place the ERP root, index and prefix in front of them.
     */
    public static class EVENT {

        // 读取消息
        public static final String READ_EVENT = "/dispose-server/api/v1/msg/read-event";
        public static final String READ_EVENT_V2 = "/dispose-server/api/v2/msg/read-event";

        public static final String GET_EVENT_USER = "/dispose-server/api/v1/msg/get-user-list";
        public static final String GET_EVENT_USER_V2 = "/dispose-server/api/v2/msg/get-user-list";

        // 告警消息获取
        public static final String GET_EVENT = "/dispose-server/api/v1/msg/get-event";
        public static final String GET_EVENT_V2 = "/dispose-server/api/v2/msg/get-event";
        // 删除消息
        public static final String DEL_EVENT = "/dispose-server/api/v1/msg/del-event";
        public static final String DEL_EVENT_V2 = "/dispose-server/api/v2/msg/del-event";

        // 获取每日告警图表
        public static final String GET_CHARGE = "/dispose-server/api/v1/msg/get-charge";
        public static final String GET_CHARGE_V2 = "/dispose-server/api/v2/msg/get-charge";

        // 按照设备ID查询
        public static final String GET_READ_COUNT_BY_DIDS = "/dispose-server/api/v1/msg/select-count";
        public static final String GET_READ_COUNT_BY_DIDS_V2 = "/dispose-server/api/v2/msg/select-count";

        // 获取用户下的设备列表
        public static final String GET_TARGET_LIST = "/dispose-server/api/v1/msg/get-target-list";
        public static final String GET_TARGET_LIST_V2 = "/dispose-server/api/v2/msg/get-target-list";

        // 根据设备ID和类型查询日历
        public static final String GET_DATE_EVENT = "/dispose-server/api/v1/msg/date-event";
        public static final String GET_DATE_EVENT_V2 = "/dispose-server/api/v2/msg/date-event";
        public static final String GET_EVENT_TYPE = "/dispose-server/api/v1/msg/get-type-list";
        public static final String GET_EVENT_TYPE_V2 = "/dispose-server/api/v2/msg/get-type-list";
        public static final String GET_EVENT_COUNT = "/dispose-server/api/v1/msg/select-count-time";
        public static final String GET_EVENT_COUNT_V2 = "/dispose-server/api/v2/msg/select-count-time";
        public static final String DEL_EVENT_BATCH = "/dispose-server/api/v1/msg/del-event-batch";
        public static final String DEL_EVENT_BATCH_V2 = "/dispose-server/api/v2/msg/del-event-batch";

        /**
         * From here on only v2 paths exist, and the last four belong to services other than
         * dispose-server.
         */
        public static final String GET_PLATE_LIST = "/dispose-server/api/v2/msg/get-plate-list";

        public static final String MSG_LOGIN = "/message-user-server/api/v2/userCenter/login";

        public static final String GET_GUESS_KEYWORDS = "/ailargemodel-server/api/v2/guess/keywords";
        public static final String GET_SEARCH_CALENDAR = "/ailargemodel-server/api/v2/search/calendar";
        public static final String GET_SEARCH_MSG = "/ailargemodel-server/api/v2/search/query-msg";
    }

    public static class OBS {

    }
}
