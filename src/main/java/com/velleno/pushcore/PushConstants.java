/*
 * Shared constants for the push code: platform and device-ID check keys, vendor agent codes,
 * integer result states, negative server error codes, cache keys and subscription action names.
 * The strings are plain literals, and no method here reads or changes them.
 */
package com.velleno.pushcore;

public class PushConstants {
    //推送平台
    public static final String CHECK_PLATFORM = "CK_PLATFORM";
    public static final String CHECK_PLATFORM_WIPN = "CK_WIPN";
    public static final String CHECK_PLATFORM_AIPN = "CK_AIPN";
    public static final String CHECK_PLATFORM_BOTE = "CK_BOTE";
    public static final String CHECK_PLATFORM_BOTC = "CK_BOTC";
    public static final String CHECK_PLATFORM_GZ = "CK_GZ";

    //DID
    public static final String CHECK_DID = "CK_DID";
    public static final String DID_BOTE = "BOTE";
    public static final String DID_BOTC = "BOTC";
    public static final String DID_GZ = "GZ";

    //WIPN
    public static final String WIPN_TOKEN_INVALID = "";//token 已经过期
    public static final String WIPN_TOKEN_DISABLE = ""; //token 不可用
    public static final String WIPN_CHK_ERROR_INFO = "chk_error";  //检查错误


    //VA
    public static final String AG_FCM = "FCM"; //google agent code
    public static final String AG_XM = "MI"; //xiaomi agent code
    public static final String AG_HW = "Huawei"; //hw agent code
    public static final String AG_VV = "VIVO"; //vv agent code
    public static final String AG_OP = "OPPO"; //op agent code
    public static final String AG_HONOR = "HONOR"; //honor agent code
    public static final String AG_DPS = "DPS"; //default agent code


    //结果状态
    public static final int NET_ERROR = 1001;
    public static final int NET_SUCCESS = 1002;
    public static final int INIT_SUCCESS = 1003;
    public static final int INIT_FAIL = 1004;
    public static final int CHK_SUCCESS = 1005;
    public static final int CHK_TOKEN_DISABLE = 1006;
    public static final int CHK_NO_SUBER = 1007;
    public static final int CHK_ERROR = 1008;
    public static final int CHK_TOKEN_INVALID = 1009;
    public static final int RET_200 = 1010;
    public static final int NET_SUCCESS_UNSUB_ALL = 1011;

    //Vendor
    public static final int NO_SPS = -40;  //没有服务提供商，直接不用查server registration
    //AIPN
    public static final int AIPN_TOKEN_DISABLE = -118; //token失效
    public static final int AIPN_TOKEN_INVALID = -120; //无效的token


    //Cache
    public static final String SUB_LIST = "sub_list";
    public static final String SUB_JSON_ARRAY = "sub_json_array";
    public static final String TOKEN_SAVE_NAME = "sub_token";


    //Group Action
    public static final String PUSH_ACT_SUB = "Subscribe";
    public static final String PUSH_ACT_UNSUB = "UnSubscribe";
    public static final String PUSH_ACT_UNSUB_ALL = "UnSubscribeAll";

}
