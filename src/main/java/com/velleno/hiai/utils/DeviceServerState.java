package com.velleno.hiai.utils;

/**
 * 返回设备模块状态
 */
public class DeviceServerState {
    /**
     * 设备状态
     */
    //连接成功
    public static final int ONLINE = 1;
    //连接中
    public static final int ONLINING = 0;
    //Time out
    public static final int TIME_OUT=-3;
    //OFFLINE
    public static final int OFFLINE=-6;
}
