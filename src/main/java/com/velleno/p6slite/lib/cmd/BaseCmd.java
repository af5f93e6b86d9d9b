/*
 * Thin registration helper that forwards callbacks to a shared CmdManager, filed either under a
 * command key string or under a serial number.
 */
package com.velleno.p6slite.lib.cmd;

import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;

public class BaseCmd {
    protected CmdManager mCmdManager;

    public BaseCmd(CmdManager cmdManager) {
        mCmdManager = cmdManager;
    }

    /**
     * Each ResponseStatusCallback is filed under fore formatted with index (for fore "cmd%d" and
     * index 3 the key is "cmd3"); every other non-null callback is filed under key.
     */
    @Deprecated
    public void addCmdCallbacks(String key, String fore, int index, CmdCallback... callbacks) {
        for (CmdCallback callback : callbacks) {
            if (callback instanceof ResponseStatusCallback) {
                String cmd = String.format(fore, index);
                mCmdManager.addCmdCallback(cmd, callback);
            } else if (callback instanceof CmdCallback){
                mCmdManager.addCmdCallback(key, callback);
            }
        }
    }

    /**
     * Only ResponseStatusCallback instances are registered, under the formatted key; any other
     * callback passed in is ignored.
     */
    @Deprecated
    public void addResponseStatusCallback(String fore, int index, CmdCallback... callbacks) {
        for (CmdCallback callback : callbacks) {
            if (callback instanceof ResponseStatusCallback) {
                String cmd = String.format(fore, index);
                mCmdManager.addCmdCallback(cmd, callback);
            }
        }
    }

    /**
     * Same filter as above, but the key is used as given, with no formatting.
     */
    @Deprecated
    public void addResponseStatusCallback(String key, CmdCallback... callbacks) {
        for (CmdCallback callback : callbacks) {
            if (callback instanceof ResponseStatusCallback) {
                mCmdManager.addCmdCallback(key, callback);
            }
        }
    }


    public void addCmdCallback(String cmd, CmdCallback... callbacks) {
        for (CmdCallback callback : callbacks) {
            // For a non-null element this test is always true, so it only drops null entries of
            // the varargs array.
            if (callback instanceof CmdCallback){
                mCmdManager.addCmdCallback(cmd, callback);
            }
        }
    }

    /**
     * A callback stored by serial number replaces any earlier one for the same cmdId, and it is
     * tried before keyed callbacks when a broadcast carries that serial number.
     */
    public void addCmdCallbackByCmdId(short cmdId, CmdCallback callback) {
        mCmdManager.addCmdCallbackByCmdId(cmdId, callback);
    }
}
