/*
 * Wraps a command for one channel in a transfer XML and sends it through CmdTransferRequest with
 * the given callback. get, put and post differ only in the method name written into the transfer
 * XML and in the body; put and post take theirs from xmlStr through getParamsBody, while get sends
 * an empty one.
 */
package com.velleno.hiai.helper;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.kotlin.cmd.CmdTransferRequest;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class NVRTransfer {

    public static void get(CmdManager cmdManager, String did, int chlNo, String cmd, CmdCallback callback) {
        // A command template containing %s is filled with 1 before it is built; a null cmd skips
        // this and is passed straight to Cmd.
        if (null != cmd && cmd.contains("%s")) {
            cmd = String.format(cmd, 1);
        }
        String con_content = new Cmd(cmd).build();
        // chlNo is 1-based here and sent 0-based, e.g. channel 3 goes out as 2.
        String transferXML = PutXMLString.getTransferXML(chlNo - 1, "Get", con_content, "");
        new CmdTransferRequest(cmdManager).putTransferRequestInfoByCmdId(did, transferXML, callback);
    }

    public static void put(CmdManager cmdManager, String did, int chlNo, String cmd, String xmlStr, CmdCallback callback) {
        // The body is extracted before the command is built; post repeats these steps with "Post".
        String bodyStr = CmdTransferRequest.Companion.getParamsBody(xmlStr);
        if (null != cmd && cmd.contains("%s")) {
            cmd = String.format(cmd, 1);
        }
        String con_content = new Cmd(cmd).build();
        String transferXML = PutXMLString.getTransferXML(chlNo - 1, "Put", con_content, bodyStr);
        new CmdTransferRequest(cmdManager).putTransferRequestInfoByCmdId(did, transferXML, callback);
    }

    public static void post(CmdManager cmdManager, String did, int chlNo, String cmd, String xmlStr, CmdCallback callback) {
        String bodyStr = CmdTransferRequest.Companion.getParamsBody(xmlStr);
        if (null != cmd && cmd.contains("%s")) {
            cmd = String.format(cmd, 1);
        }
        String con_content = new Cmd(cmd).build();
        String transferXML = PutXMLString.getTransferXML(chlNo - 1, "Post", con_content, bodyStr);
        new CmdTransferRequest(cmdManager).putTransferRequestInfoByCmdId(did, transferXML, callback);
    }

}
