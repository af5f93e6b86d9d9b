package com.velleno.hiai.kotlin.web

/**
 * Values must match the page's "type" strings exactly. BaseNativeApiHandler handles only
 * GET_APP_TOKEN, GET_APP_HOST and BACK_TO_APP.
 */
object WebFuncName {
    /**
     * H5 请求 APP 返回 token 等信息
     */
    const val GET_APP_TOKEN = "getAPPToken"
    const val BACK_TO_APP = "backToAPP"
    /**
     *  H5 请求云升级 返回 公司对应的域名
     */
    const val GET_CLOUD_UPGRADE_HOST = "getCloudUpgradeHost"
    const val GET_DOT_MATRIX = "dotMatrix"

    /**
     *  H5 请求 APP 发送 http请求
     */
    const val SEND_HTTP = "sendHTTP"

    /**
     * H5 首页  请求 APP ERP 接口 父级地址
     */
    const val GET_APP_HOST = "getAPPHost"

    /**
     * H5 发送自定义语音消息
     */
    const val CUSTOM_VOICE = "CustomVoice"

    /**
     * H5 请求 APP 删除记录设备
     */
    const val DELETE_DEVICE = "delDevice"

    /**
     * H5 请求 APP 播放滚动消息
     */
    const val START_YUV = "startYuv"

    /**
     * H5 请求 APP 停止滚动消息
     */
    const val STOP_YUV = "stopYuv"
}
