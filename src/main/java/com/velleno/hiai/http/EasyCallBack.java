package com.velleno.hiai.http;

public abstract class EasyCallBack {


    public abstract void onSuccess(String result);

    /**
     * 请求失败
     *
     * @param status 态码
     * @param msg    描述
     * @return 是否已拦截默认状态码处理
     */
    public boolean onFail(int status, String msg) {
        return false;
    }

}
