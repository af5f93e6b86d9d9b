/*
 * Holds integer result codes and empty default hooks that callers override. Error codes include
 * -1, the 101 to 104 subscription-step codes noted beside them, and the token codes 201 and 301 to
 * 303, which are declared out of numeric order.
 */
package com.velleno.hiai.controller.subscribe;

public class OnSubResult {
	public static final int ERROR_TYPE_NULL = -1;
	public static final int ERROR_TYPE_UUID = 101;        //连接服务器获取UUID失败
	public static final int ERROR_TYPE_SUBKEY = 102;      //从push服务器获取密钥失败
	public static final int ERROR_TYPE_NOTIFY = 103;      //设置报警推送开关失败
	public static final int ERROR_TYPE_SUBKEY_SET_ERROR = 104;


	public static final int ERROR_TYPE_TOKEN = 201;
	public static final int ERROR_TYPE_TOKEN_INVALID = 302;
	public static final int ERROR_TYPE_TOKEN_DISABLE = 301;
	public static final int ERROR_TYPE_TOKEN_DISABLE_THIRD = 303;

	public static final int ERROR_TYPE_BOT_SPS = 202;

	public void onSubSuccess(int type){}

	/**
	 * The deprecated codes 2 to 5 share one number range with TYPE_MORE_CHANNEL 1 and TYPE_EASYCAM
	 * 6, so any new type code must avoid 1 to 6.
	 */
	@Deprecated public static final int TYPE_ALARM_OPEN = 2;					//打开移动侦测
	@Deprecated public static final int TYPE_ALARM_NOT_OPEN = 3;		//未打开移动侦测
	@Deprecated public static final int TYPE_PEOPLE_OPEN = 4;				//打开人形侦测
	@Deprecated public static final int TYPE_PEOPLE_NOT_OPEN = 5;		//未打开人形侦测
	public static final int TYPE_MORE_CHANNEL = 1;		//多人订阅
	public static final int TYPE_EASYCAM = 6;		//easycam订阅

	public void onMiddleSubSuccess(){}
	/**
	 *  订阅失败，操作使用
	 * @param errorType
     */
	public void onSubError(int errorType){}

	/**
	 *  退订成功，操作使用
     */
	public void onUnSubSuccess(){}

	/**
	 * 退订失败，操作使用
	 */
	public void onUnSubError(){}

	public void onTimeout(){}
}
