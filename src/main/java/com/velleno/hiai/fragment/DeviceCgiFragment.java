package com.velleno.hiai.fragment;

import android.content.Intent;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

/**
 * Base of the device-settings pages hosted by DeviceConfigActivity that read one or more CGI
 * documents from the camera with cmd902 and write the user's change back. The header save icon
 * (clickListener) calls save().
 */
public abstract class DeviceCgiFragment extends BaseFragment implements DeviceConfigActivity.OnSaveIVClickListener {
    protected int position;
    protected DeviceInfo dev;

    public interface XmlListener {
        void onXml(String xml);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected String[] getActions() {
        return new String[]{"com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"};
    }

    @Override
    protected void initData() {
        if (dev == null) {
            dev = FList.getInstance().get(position);
        }
        // Registered here as well as in onResume, so answers to the first reads are not missed.
        mCmdManager.regReceiver(mActivity, getActions());
        load();
    }

    /** Sends the reads that fill the page. */
    protected abstract void load();

    /** Writes the page back to the camera. */
    protected void save() {
    }

    @Override
    public void callback() {
        save();
    }

    /**
     * Sends "GET path"; the answer's XML goes to listener. An answer that arrives after the user
     * switched to another channel is dropped.
     */
    protected void get(String cmd, XmlListener listener) {
        showDialog(true, false);
        int channel = curChannel;
        short serial = CmdUtils.cmd902Serial(dev.getDid(), cmd);
        new BaseCmd(mCmdManager).addCmdCallbackByCmdId(serial, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent response) {
                dismissDialog();
                if (channel == curChannel) {
                    listener.onXml(xml);
                }
                return true;
            }

            @Override
            protected boolean onResponseStatus(RESPONSESTATUS responseStatus, Intent response) {
                dismissDialog();
                showToast(R.string.channel_status_get_config_failed);
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                dismissDialog();
                requestTimeOut();
            }
        });
    }

    protected void put(String cmd, String body) {
        put(cmd, body, null);
    }

    /** Sends "PUT path" with the XML body; onSaved runs when the camera answers statusCode 0. */
    protected void put(String cmd, String body, Runnable onSaved) {
        showDialog(true, false);
        short serial = CmdUtils.cmd902Serial(dev.getDid(), body == null ? cmd : cmd + "\r\n\r\n" + body);
        new BaseCmd(mCmdManager).addCmdCallbackByCmdId(serial, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS response, Intent intent) {
                dismissDialog();
                showToast(R.string.modify_suc);
                if (onSaved != null) {
                    onSaved.run();
                }
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS response, Intent intent) {
                dismissDialog();
                showToast(response == null ? R.string.request_timeout : R.string.modify_fail);
            }
        });
    }

    /** Null-safe element text, so a value the camera never sent is written back empty. */
    protected static String nz(String value) {
        return value == null ? "" : value;
    }

    /** Hands a result back to the activity that opened DeviceConfigActivity. */
    protected void setResult(int resultCode, Intent data) {
        if (mActivity != null) {
            mActivity.setResult(resultCode, data);
        }
    }
}
