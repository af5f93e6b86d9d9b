/*
 * Reads and changes one user's name and permission record on a device. Each method fills the
 * USER_INFO path with the user index, sends it through CmdUtils.cmd902Serial, and registers the
 * callback under the returned command id so that the reply reaches that callback.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;

public class CmdUser extends BaseCmd {

    /**
     * %1$d is a Java format slot for an integer; the builder receives the user index through
     * channel().
     */
    public static final String USER_INFO = "/System/Users/%1$d";

    public CmdUser(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取用户名和权限信息
     *
     * @param did
     * @param index
     * @param callback
     */
    public void getUserInfo(String did, int index, CmdSerialCallback callback) {
        String cmd = new Cmd(USER_INFO).get().channel(index).build();
        short id = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(id, callback);
    }

    /**
     * 修改用户名或密码
     *
     * @param did
     * @param index
     * @param xml
     * @param callback
     */
    public void putUserInfo(String did, int index, String xml, ResponseStatusCallback callback) {
        String cmd = new Cmd(USER_INFO).put().channel(index).params(xml).build();
        short id = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(id, callback);
    }
}
