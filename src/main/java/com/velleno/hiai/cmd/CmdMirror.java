/*
 * Reads or sets the image mirror mode of one channel through the DevicesManage singleton,
 * registering the caller's callback under the command id each call returns. The channel goes to
 * the device layer as a decimal string.
 */
package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 视频-图像-镜像
 */
public class CmdMirror extends BaseCmd {

    public CmdMirror(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取图像镜像模式
     *
     * @param devId
     * @param ch
     */
    public void getMirror(String devId, int ch, CmdCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        // ch + "" turns channel 2 into "2", the string form getMirrorMode takes.
        short cmd = manage.getMirrorMode(devId, ch + "");
        addCmdCallbackByCmdId(cmd, callback);
    }

    /**
     * 设置图像镜像模式
     *
     * @param devId
     * @param ch
     * @param mode  镜像模式
     */
    public void setMirror(String devId, int ch, String mode, CmdCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        short cmd = manage.setMirrorMode(devId, ch + "", mode);
        addCmdCallbackByCmdId(cmd, callback);
    }
}
