/*
 * Holds the integer order values 0 to 9 and the string tags used to identify live-view feature
 * controls. Each ORDER constant has a matching TAG constant for the same feature, and
 * TAG_VIDEO_QUALITY is the only tag without an order value.
 */
package com.velleno.hiai.controller;

public class LiveConst {
    public static final int ORDER_VIDEO_RECORD = 0;//视频录制
    public static final int ORDER_PTZ = 1;//云台
    public static final int ORDER_DUAL_LIGHT = 2;//双光开关
    public static final int ORDER_NIGHT_LED = 3;//黑夜红外灯开关
    public static final int ORDER_PEOPLE_TRACK = 4;//人脸跟踪

    public static final int ORDER_VIDEO_MIRROR = 5;     //视频镜像
    public static final int ORDER_PLAYBACK = 6;         //回放
    public static final int ORDER_ONE_KEY_ALARM = 7;    //一键报警

    public static final int ORDER_SDCARD_PLAYBACK = 8;  //SD卡回放

    public static final int ORDER_CLOUD_PLAYBACK = 9;   //云回放

    /**
     * This tag has no ORDER counterpart.
     */
    public static final String TAG_VIDEO_QUALITY = "tag_video_quality";
    /**
     * TAG_RECORD pairs with ORDER_VIDEO_RECORD even though their names differ.
     */
    public static final String TAG_RECORD = "tag_record";//视频录制
    public static final String TAG_PTZ = "tag_ptz";//云台
    public static final String TAG_DUAL_LIGHT = "tag_dual_light";//双光开关
    public static final String TAG_NIGHT_LED = "tag_night_led";//黑夜红外灯开关
    public static final String TAG_PEOPLE_TRACK = "tag_people_track";//人脸跟踪

    public static final String TAG_VIDEO_MIRROR = "tag_video_mirror";   //视频镜像
    public static final String TAG_PLAYBACK = "tag_playback";   //回放

    public static final String TAG_ONE_KEY_ALARM = "tag_one_key_alarm";   //一键报警

    public static final String TAG_SDCARD_PLAYBACK = "tag_sdcard_playback"; //sd卡回放

    public static final String TAG_CLOUD_PLAYBACK = "tag_cloud_playback";   //云回放
}
