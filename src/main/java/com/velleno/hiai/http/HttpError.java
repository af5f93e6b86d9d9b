/*
 * Turns server status codes into localized prompt text from the app's string resources. The
 * three-argument form checks the request url first and returns an empty string for
 * subscription-cancel calls; otherwise it falls back to the plain code lookup. An empty result can
 * mean no context, a suppressed url or an unmapped code, so an empty string is the signal for no
 * prompt.
 */
package com.velleno.hiai.http;

import android.content.Context;

import com.velleno.hiai.R;

/**
 * Stateless helper: both methods are static and keep nothing between calls.
 */
public class HttpError {

    /**
     * 状态码获取提示，取消订阅接口不提示
     */
    public static String getErrorMsg(Context context, int statusCode, String url) {
        // This is a substring match on the whole url, so any url containing the
        // cancel-subscription path is silenced whatever its host or query. url must not be null,
        // because contains is called on it directly.
        if (url.contains(HttpConst.Device.DEVICE_SUB_CANCEL)) {
            return "";
        }
        return getErrorMsg(context, statusCode);
    }

    /**
     * 状态码获取提示
     */
    public static String getErrorMsg(Context context, int statusCode) {
        // Every mapped code needs resources, so a null context yields "" for all codes.
        if (context == null) return "";
        // Codes fall into ranges: 20xx cover verification codes and input formats, and 21xx cover
        // account state. 22xx cover device adding, transfer and sharing, 23xx cover communication,
        // token and system errors, and 3002 stands alone.
        switch (statusCode) {
            case 2001:
                return context.getString(R.string.param_error); // 参数错误
            case 2002:
                return context.getString(R.string.error_code_sended); // 验证码已发送
            // 2003 and 2013 share one message, as do 2007 and 2019, so editing either resource
            // changes what both codes show.
            case 2003:
                return context.getString(R.string.phone_verification_code_expired); // 验证码已过期
            case 2004:
                return context.getString(R.string.sms_verification_code_failed); // 验证码错误
            case 2005:
                return context.getString(R.string.error_sms_failed); // 短信发送失败
            case 2006:
                return context.getString(R.string.sms_verification_code_valid); // 短信验证码已发送
            case 2007:
                return context.getString(R.string.email_fmt_error); // 邮箱格式错误
            case 2008:
                return context.getString(R.string.phone_form_error); // 手机号码格式错误
            case 2009:
                return context.getString(R.string.pwd_different); // 密码两次输入不一致，请重新输入
            case 2010:
                return context.getString(R.string.error_sms_out_of_size); // 今日短信条数已超限
            case 2011:
                return context.getString(R.string.user_pwd_error); // 用户密码错误,请重新输入
            case 2012:
                return context.getString(R.string.firmware_no_update); // 该型号暂不支持升级
            case 2013:
                return context.getString(R.string.phone_verification_code_expired); // 手机验证码已过期
            case 2014:
                return context.getString(R.string.sms_code_failed); // 验证码错误
            case 2015:
                return context.getString(R.string.sending_quantity_exceeds_limit); // 发送数量超过限制
            case 2016:
                return context.getString(R.string.share_email_code_error); // 验证码错误
            case 2017:
                return context.getString(R.string.send_frequently); // 短信发送频繁
            case 2018:
                return context.getString(R.string.share_code_prompt); // 验证码是空的，请输入验证码
            case 2019:
                return context.getString(R.string.email_fmt_error); // 邮箱格式错误
            case 2020:
                return context.getString(R.string.dev_cloud_no_data); // 设备与云数据不一致
            case 2021:
                return context.getString(R.string.image_verify_code_expired); // 图片验证码已过期
            case 2022:
                return context.getString(R.string.image_verification_code_failed); // 图片验证码错误
            case 2023:
                return context.getString(R.string.email_verification_code_failed); // 邮箱验证码错误
            case 2024:
                return context.getString(R.string.email_verification_code_expired); // 邮箱验证码已过期
            case 2025:
                return context.getString(R.string.email_verification_code_error); // 邮箱验证码不存在
            case 2034:
                return context.getString(R.string.email_cant_use); // 非常抱歉，此邮箱暂不支持注册登录，可更换邮箱登录，谢谢
            case 3002:
                return context.getString(R.string.verify_code_not_matched); // 短信验证码错误,请输入正确的验证码
            case 2101: // 账号未注册
                return context.getString(R.string.no_account_info);
            case 2102: // easyVms用户不存在
                return context.getString(R.string.easy_vms_user_not_exist);
            case 2103: // 用户已注册
                return context.getString(R.string.error_user_registered);
            case 2104:
                return context.getString(R.string.the_guest_user_does_not_exist);
            case 2105:
                return context.getString(R.string.share_visitor); // 请使用邀请函中的用户名和密码登录
            case 2201:
                return context.getString(R.string.tips_no_device); // 增加设备失败，请确实该设备是否已经添加
            case 2202: // "错误码T02", "设备已经被其他账号添加"},
                return context.getString(R.string.tips_have_add_device); // 该设备已经被其他账号添加过
            case 2203: // "非设备的主帐号,不能进行此操作"},
                return context.getString(R.string.share_device_not_master); // 请用设备添加者的账号登录,进行此操作
            case 2204: // "不能转让给自己"},
                return context.getString(R.string.enabel_transfer_to_oneself);
            case 2205: // "已申请转移账号，请勿重复操作"},
                return context.getString(R.string.only_transfer_once);
            case 2206: // "转移账号接受超时"},
                return context.getString(R.string.transfer_timeout_error);
            case 2207: // "不能分享给自己"},
                return context.getString(R.string.sharing_own_error);
            case 2208: // "分享人数已经超过最大限制16人"},
                return context.getString(R.string.share_support_16);
            case 2209: // "此设备所属机器与服务器不匹配，不能添加"},
                return context.getString(R.string.device_match_server_error);
            case 2210: // "分享接受超时"},
                return context.getString(R.string.sharing_timeout_error);
            case 2211: // "设备信息不存在"},
                return context.getString(R.string.not_device_info_error);
            case 2212: // "非Guest账号登录,不能进行此操作"}
                return context.getString(R.string.guest_device_error);
            case 2213:
                return context.getString(R.string.qrcode_connect_tip8);
            case 2214: // 设备属性值已存在
                return context.getString(R.string.device_value_exist_error);
            case 2215: // 属性组不存在
                return context.getString(R.string.device_value_not_exist_error);
            case 2301: // 更新失败
                return context.getString(R.string.qrcode_connect_tip3);
            case 2302: // 通信错误
                return context.getString(R.string.setting_communication_error);
            case 2303: // 解密消息错误
                return context.getString(R.string.decryption_error);
            case 2304: // 已被其它用户使用
                return context.getString(R.string.another_used_error);
            case 2305: // 校验失败
                return context.getString(R.string.check_error);
            case 2306: // 系统维护
                return context.getString(R.string.systemMaintenance);
            case 2307: // 呼叫失败
                return context.getString(R.string.call_failed_error);
            // 2308 to 2310 are the codes HttpToken.handleInvalidToken treats as token failures and
            // retries on. The text here is what the user is shown once those retries run out.
            case 2308: // token为空
                return context.getString(R.string.token_null_error);
            case 2309: // token超时
                return context.getString(R.string.token_timeout_error);
            case 2310: // token不匹配
                return context.getString(R.string.token_failed_error);
            case 2311: // 人脸库不存在
                return context.getString(R.string.face_set_error_3);
            case 2312: // 设备异常，请使用设备对应app操作
                return context.getString(R.string.download_app);
            case 2313: // 未获取到共享权限
                return context.getString(R.string.share_permission_fail);
        }
        // Codes without a case fall through to "", including 200, HttpConst.HTTP_ERROR (-1) and
        // any new server code.
        return "";
    }
}
