/*
 * Holds a command manager, handler, activity and id as public fields, all null until assigned.
 */
package com.velleno.hiai.model;

import android.app.Activity;
import android.os.Handler;

import com.velleno.p6slite.lib.cmd.CmdManager;

public class BaseControllerModel {
    public CmdManager mCmdManager;
    public Handler mCmdHandler; //设置信息回调给主页面
    public Activity mContext;
    public String mDid;

}
