/*
 * Holds what the app keeps about one camera or recorder: identity, login credentials, capability
 * flags and server attributes. Most of these are public fields that callers write directly, and a
 * few private ones are reached through getters and setters. The short constructor takes identity
 * and credentials and sets many flags to their defaults. The long one also takes stored attributes
 * such as iccid, mac, dtype and the attr strings. No setter checks its input or links one field to
 * another, and toString renders a fixed subset of fields as one string.
 */
package com.velleno.hiai.model;

public class DeviceInfo {

    /**
     * The network codes below are ints while the category codes are strings, so category codes
     * must be compared with equals, not ==.
     */
    public static final String MODEL_IPC = "IPG";
    public static final String MODEL_NVR = "NBD";
    public static final String MODEL_HVR = "AHB";

    //V3接口返回的网络类型
    public static final int V3_NET_WIRED = 1;           //有线
    public static final int V3_NET_WIFI = 2;            //WiFi
    public static final int V3_NET_WIRED_WIFI = 3;      //有线和WiFi
    public static final int V3_NET_4G = 4;              //4G
    public static final int V3_NET_WIRED_4G = 5;        //有线和4G

    public static final String V3_AIOT_IPC = "11";        //智慧IPC
    public static final String V3_AIOT_PHR = "12";        //智慧门铃
    public static final String V3_AIOT_PHM = "13";        //楼宇门禁

    public static final String V3_CCTV_NVR = "15";        //NVR
    public static final String V3_CCTV_HVR = "16";        //HVR

    public static final String V3_4G_OFFLINE = "17";        //4G离线存储

    public boolean RejectEmptyPassword;//是否拒绝空密码
    public boolean isWeakPassword;
    /**
     * model, dtype, audio_format, mac, subKey, deviceId, xmlDeviceId, uuid, aiotuiedit and devInfo
     * start as empty strings, while version, serial_no, imagePath and supportMessage start null,
     * so readers of the latter must expect null.
     */
    public String model = ""; //设备型号
    private String sCode = ""; //服务代码
    public boolean sdCardSupport; //是否支持SD卡

    public boolean isDeviceShared; //是否共享设备
    public boolean isAutoBind; //是否自动绑定
    public String dtype = ""; //设备类型 ipc nvr hfl hvr等等
    /**
     * DBID is taken by both constructors and has a setter but no getter; it is read through the
     * public field.
     */
    public long DBID;

    /**
     * Neither constructor sets is4gcard, isAutoBind, isAudioSupport or peopleDetectAble, so they
     * stay false until a caller writes them.
     */
    public boolean is4gcard;
    public String iccid; //4G卡ICCID
    private String did; //设备id
    private String nickName; //设备昵称
    private String username; //摄像机用户名
    private String password; //摄像机密码
    public int orderId; //iOT order id
    /**
     * Both constructors start status at 2; only setStatus changes it afterwards.
     */
    private int status; //注销-未绑定，或绑定成功
    public boolean openMask;
    public boolean isAPDevice;
    public boolean isAudioSupport; //是否支持音频
    public String audio_format = ""; //g711_ula g711_ulb等等
    public boolean isAlarmOutSupport; //是否支持警出口
    public int channelSize; //通道数
    public boolean isLiveviewCap;
    /**
     * Private and reached only through its accessors; it starts false and no constructor touches
     * it.
     */
    private boolean tooManyClient; //是否客户端过多
    public boolean validPwd; //密码是否正确

    public boolean isDoubleIrcut; //双光设备
    public String imagePath; //图片地址

    public boolean isSub; // 是否有子账号
    public boolean isSDCard; //是否移动录像机跟单目的区别, true 移动录像机
    public boolean isFastPlayback; //是否支持快速回放
    public int ptzSpeed; //Ptz 速度

    public boolean isPtzWatchSupport;
    public boolean isCapGet;
    public boolean isCapPtzGet;

    public boolean isShakingHead; //是否支持预设点摇头
    public boolean peopleDetectAble; //是否支持人形检测
    public boolean cloudStorageSupport; //是否支持云存储
    public String mac = "";
    public String subKey = ""; //子账号的key
    public String deviceId = ""; //服务器的id；  webservice 接口返回id

    public String xmlDeviceId = ""; //xml 里的Device id
    public boolean isObsVersion;
    public boolean isHistoryStreamSupport; //是否支持历史码流
    public String P6SMessageV2 = "";
    /**
     * Only the short constructor writes refreshCount, resetting it to 0; the long one leaves it at
     * the same int default.
     */
    private int refreshCount;

    public String serial_no;
    public String uuid = "";
    public String supportMessage;
    public String aiotuiedit = "";
    public boolean AIOTConfigV1 = false;
    public boolean isCanUpdate = false;
    public int PreviewVersion;
    public boolean SubscribeByChannel;
    public String devInfo = "";

    public boolean AppNoAEC;
    public String version;//固件版本
    public boolean isCHSpecial;

    /**
     * Accessors may appear before the field they use, because Java resolves fields regardless of
     * declaration order. token starts empty, so getToken returns null only after setToken(null).
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token = "";
    private String attr5DevType = "";
    private String attr1 = "";
    /**
     * Unlike attr1 and attr3, attr2 has no initializer, so after the short constructor it is null
     * and toString prints null for it.
     */
    private String attr2;
    /**
     * dtype and model are public, so these accessors and direct field writes share one value.
     */
    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public String getModel() {
        return model;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getDid() {
        return did;
    }

    /**
     * attr3 starts empty; the long constructor overwrites it with whatever is passed, including
     * null.
     */
    private String attr3 = "";
    public boolean isPanel;
    public int getServerStatus() {
        return serverStatus;
    }
    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    /**
     * No constructor sets serverStatus, so it reads 0 until setServerStatus is called.
     */
    private int serverStatus;
    /**
     * Sets channelSize to 0 and iccid, deviceId and xmlDeviceId to empty strings. Most of the flag
     * assignments repeat Java's false defaults, so they only make the starting state explicit.
     */
    public DeviceInfo(long DBID, String did, String username, String pwd, String nickName) {
        this.DBID = DBID;
        this.did = did;
        this.username = username;
        password = pwd;
        status = 2;
        isAPDevice = false;
        openMask = false;
        isAlarmOutSupport = false;
        channelSize = 0;
        sdCardSupport = false;
        this.nickName = nickName;
        isSub = false;
        iccid = "";
        isFastPlayback = false;
        isPtzWatchSupport = false;
        isCapGet = false;
        isCapPtzGet = false;
        isLiveviewCap = false;
        deviceId = "";
        xmlDeviceId = "";
        isHistoryStreamSupport = false;
        refreshCount = 0;
    }

    /**
     * Unlike the short constructor, this one takes channelSize, iccid, mac, dtype, aiotuiedit and
     * the attr values from its caller. It leaves deviceId, xmlDeviceId and refreshCount at their
     * initializers.
     */
    public DeviceInfo(long DBID, String did, String username, String pwd, String nickName, String iccid, String attr3,
                      String attr2, String attr1, boolean isDeviceShared, String mac, String dtype, String aiotuiedit,
                      int channelSize, String attr5DevType) {
        this.DBID = DBID;
        this.did = did;
        this.username = username;
        password = pwd;
        status = 2;
        isAPDevice = false;
        openMask = false;
        isAlarmOutSupport = false;
        sdCardSupport = false;
        this.nickName = nickName;
        isSub = false;
        this.iccid = iccid;
        this.attr3 = attr3;
        this.attr2 = attr2;
        this.attr1 = attr1;
        this.isDeviceShared = isDeviceShared;
        this.mac = mac;
        this.dtype = dtype;
        this.aiotuiedit = aiotuiedit;
        this.channelSize = channelSize;
        this.attr5DevType = attr5DevType;
    }

    public void setDBID(long DBID) {
        this.DBID = DBID;
    }


    public void setDid(String did) {
        this.did = did;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public void setPassword(String password) {
        this.password = password;
    }


    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The getter isAPDevice() shares its name with the public field; Java keeps fields and methods
     * apart, so both compile and refer to the same value.
     */
    public void setAPDevice(boolean APDevice) {
        isAPDevice = APDevice;
    }

    public boolean isAPDevice() {
        return isAPDevice;
    }

    public boolean isOpenMask() {
        return openMask;
    }

    public void setOpenMask(boolean openMask) {
        this.openMask = openMask;
    }

    public String getNickName() {
        return nickName;
    }

    public int getChannelSize() {
        return channelSize;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setChannelSize(int channelSize) {
        this.channelSize = channelSize;
    }

    public boolean isTooManyClient() {
        return tooManyClient;
    }

    public void setTooManyClient(boolean tooManyClient) {
        this.tooManyClient = tooManyClient;
    }

    public boolean isValidPwd() {
        return validPwd;
    }

    public void setValidPwd(boolean validPwd) {
        this.validPwd = validPwd;
    }


    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }


    public String getAttr5DevType() {
        return attr5DevType;
    }

    public void setAttr5DevType(String attr5DevType) {
        this.attr5DevType = attr5DevType;
    }

    /**
     * Lists a fixed subset of fields; model, token, attr5DevType, serverStatus, version and uuid
     * are among those left out, so a field must be added here to appear in the output.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "dtype='" + dtype + '\'' +
                ", sCode='" + sCode + '\'' +
                ", attr3='" + attr3 + '\'' +
                ", sdCardSupport=" + sdCardSupport +
                ", isDeviceShared=" + isDeviceShared +
                ", isAutoBind=" + isAutoBind +
                ", DBID=" + DBID +
                ", is4gcard=" + is4gcard +
                ", iccid='" + iccid + '\'' +
                ", did='" + did + '\'' +
                ", nickName='" + nickName + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", orderId=" + orderId +
                ", status=" + status +
                ", openMask=" + openMask +
                ", isAPDevice=" + isAPDevice +
                ", isAudioSupport=" + isAudioSupport +
                ", audio_format='" + audio_format + '\'' +
                ", isAlarmOutSupport=" + isAlarmOutSupport +
                ", channelSize=" + channelSize +
                ", isLiveviewCap=" + isLiveviewCap +
                ", tooManyClient=" + tooManyClient +
                ", validPwd=" + validPwd +
                ", isDoubleIrcut=" + isDoubleIrcut +
                ", imagePath='" + imagePath + '\'' +
                ", isSub=" + isSub +
                ", isSDCard=" + isSDCard +
                ", isFastPlayback=" + isFastPlayback +
                ", ptzSpeed=" + ptzSpeed +
                ", isPtzWatchSupport=" + isPtzWatchSupport +
                ", isCapGet=" + isCapGet +
                ", isCapPtzGet=" + isCapPtzGet +
                ", isShakingHead=" + isShakingHead +
                ", peopleDetectAble=" + peopleDetectAble +
                ", cloudStorageSupport=" + cloudStorageSupport +
                ", mac='" + mac + '\'' +
                ", subKey='" + subKey + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", xmlDeviceId='" + xmlDeviceId + '\'' +
                ", isObsVersion=" + isObsVersion +
                ", isHistoryStreamSupport=" + isHistoryStreamSupport +
                ", refreshCount=" + refreshCount +
                ", attr1='" + attr1 + '\'' +
                ", attr2='" + attr2 + '\'' +
                '}';
    }
}
