/*
 * Shows a device's live video next to three mutually exclusive switches for up-down flip,
 * left-right mirror and center mode. It reads the device's current flip mode into those switches
 * and writes a new mode when the user taps. Taps land on mask views paired with the disabled
 * switches; each handler clears the other two switches, toggles its own and passes the chosen mode
 * string to putMirrorCgi. putMirrorCgi sends a BASIC record carrying the new flipMode and restores
 * the old mode if the device rejects it. The BASIC record read by getMirrorCgi is the shared
 * state, and until it arrives every tap only shows a failure toast. setPosition, and
 * setShakingHead if it is to take effect, must be called before initData, which reads both values
 * once.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.cmd.CmdIrCutFilter;
import com.velleno.hiai.model.BASIC;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.ArrayList;
import java.util.List;

public class DeviceMirrorFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Values of BASIC.flipMode and of the "mode" broadcast extra; MODE_DISABLE means no mirroring
     * and leaves all three switches unchecked.
     */
    private static final String MODE_LEFT_RIGHT = "leftright";
    private static final String MODE_UP_DOWN = "updown";
    private static final String MODE_CENTER = "center";
    private static final String MODE_DISABLE = "close";

    private Monitor mMonitor;
    private SharedPreferences session;
    private DeviceInfo dev;
    private int position;
    private Dialog exitDialog;
    private CmdManager mCmdManager;

    /**
     * Compared with the "result" extra of the mirror-mode broadcasts; any value other than
     * RESULT_OK and RESULT_UNSUPPORT takes the generic failure branch.
     */
    private static final String RESULT_OK = "ok";
    private static final String RESULT_UNSUPPORT = "notsupport";
    private static final String RESULT_OTHER_ERROR = "other error";
    /**
     * Message codes for handler: TIME_OUT shows a timeout toast, closes the dialog and finishes
     * the activity, while SET_MIRROR_PREPARE shows the dialog again and arms another 10-second
     * check.
     */
    private static final int TIME_OUT = 0;
    private static final int SET_MIRROR_PREPARE = 1;
    /**
     * Assigned in initData; this is the activity that shows the toasts, registers the command
     * receiver and is finished on timeout or failure.
     */
    private Activity mAcitivity;
    /**
     * Created lazily by getMirrorCgi and reused for reads; putMirrorCgi builds its own instance
     * for each write.
     */
    private CmdIrCutFilter mCmdIrcut;
    /**
     * The device's BASIC record from the first successful read. It is null until then, which makes
     * the mask handlers and putMirrorCgi refuse to write. putMirrorCgi changes its flipMode in
     * place before the device answers.
     */
    private BASIC mBasic;

    /**
     * Set by onCheckedChanged; the SET_MIRROR_PREPARE timeout check only fires while it is false.
     */
    private boolean isSet = false;
    /**
     * True until the first read applies the device mode, so onCheckedChanged ignores the
     * setChecked calls made while that mode is shown instead of sending them back to the device.
     */
    private boolean isFirst = true;

    /**
     * Compared case-insensitively with "true" once in initData; any other value keeps the
     * shaking-head row visible and the center label unchanged.
     */
    private String isShakingHead = "";
    private LinearLayout ll_shaking_head;
    private TextView tv_center;

    /**
     * Each Switch only displays state; it is disabled and paired with the following mask view,
     * which receives the taps.
     */
    private Switch sbUpDown;
    private View sbUpDownMask;
    private Switch sbLeftRight;
    private View sbLeftRightMask;
    private Switch sbCenter;
    private View sbCenterMask;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_mirror, container, false);
        sbUpDown = view.findViewById(R.id.frag_dev_mirror_up_down);
        sbUpDownMask = view.findViewById(R.id.frag_dev_mirror_up_down_mask);
        sbLeftRight = view.findViewById(R.id.frag_dev_mirror_left_right);
        sbLeftRightMask = view.findViewById(R.id.frag_dev_mirror_left_right_mask);
        sbCenter = view.findViewById(R.id.frag_dev_mirror_center);
        sbCenterMask = view.findViewById(R.id.frag_dev_mirror_center_mask);
        mMonitor = view.findViewById(R.id.frag_dev_mirror_monitor);
        ll_shaking_head = view.findViewById(R.id.ll_shaking_head);
        tv_center = view.findViewById(R.id.tv_center);
        return view;
    }

    @Override
    public String[] getActions() {
        // The action string handed to CmdManager.regReceiver in initData.
        return new String[]{"com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"};
    }

    @Override
    protected void initData() {
        mAcitivity = getActivity();
        // Disabled so taps never toggle a switch directly; the mask click listeners below change
        // the switches and decide which mode to send.
        sbUpDown.setEnabled(false);
        sbLeftRight.setEnabled(false);
        sbCenter.setEnabled(false);

        // Reading isChecked before toggling gives the state before the tap: unchecked means the
        // user turns up-down on and MODE_UP_DOWN is sent, checked means it is turned off and
        // MODE_DISABLE is sent. The switch flips at once, and putMirrorCgi resets it through
        // showMode if the device rejects the change.
        sbUpDownMask.setOnClickListener((v) -> {
            if (mBasic == null) {
                ToastUtil.showToast(mAcitivity, getString(R.string.channel_status_get_config_failed));
                return;
            }
            // The other two switches are cleared first because only one flip mode can be active at
            // a time.
            sbLeftRight.setChecked(false);
            sbCenter.setChecked(false);
            boolean checked = sbUpDown.isChecked();
            sbUpDown.setChecked(!checked);
            if (!checked) {
                putMirrorCgi(MODE_UP_DOWN);
            } else {
                putMirrorCgi(MODE_DISABLE);
            }
        });

        // Same pattern as the up-down mask, for left-right mirroring.
        sbLeftRightMask.setOnClickListener((v) -> {
            if (mBasic == null) {
                ToastUtil.showToast(mAcitivity, getString(R.string.channel_status_get_config_failed));
                return;
            }
            sbUpDown.setChecked(false);
            sbCenter.setChecked(false);
            boolean checked = sbLeftRight.isChecked();
            sbLeftRight.setChecked(!checked);
            if (!checked) {
                putMirrorCgi(MODE_LEFT_RIGHT);
            } else {
                putMirrorCgi(MODE_DISABLE);
            }
        });

        // Same pattern for center mode, which is relabelled with R.string.rotate_image on
        // shaking-head devices.
        sbCenterMask.setOnClickListener((v) -> {
            if (mBasic == null) {
                ToastUtil.showToast(mAcitivity, getString(R.string.channel_status_get_config_failed));
                return;
            }
            sbUpDown.setChecked(false);
            sbLeftRight.setChecked(false);
            boolean checked = sbCenter.isChecked();
            sbCenter.setChecked(!checked);
            if (!checked) {
                putMirrorCgi(MODE_CENTER);
            } else {
                putMirrorCgi(MODE_DISABLE);
            }
        });

        // Stores set_reconn as true in the default preferences with a synchronous commit.
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        session.edit().putBoolean("set_reconn", true).commit();
        // dev comes from the shared device list at the index given to setPosition, so position
        // must be set before this runs.
        dev = FList.getInstance().get(position);
        mCmdManager = new CmdManager();
        // The manager is registered before getMirrorCgi sends the first request through it.
        mCmdManager.regReceiver(mAcitivity, getActions());
        getMirrorCgi();
        // The dialog is created once and reused for the read and for later writes; the user cannot
        // cancel it, so only a response, the timeout or onDestroy closes it.
        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        exitDialog.show();
        // Ten seconds after the read starts, a dialog that is still visible means no response
        // came, and TIME_OUT finishes the activity. If the response arrived, onResult has already
        // dismissed the dialog and the check does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exitDialog.isShowing()) {
                    handler.sendEmptyMessage(TIME_OUT);
                }
            }
        }, 10 * 1000);
        // The monitor's DID must be set before startPlay, which skips playback when the DID is
        // empty.
        mMonitor.setDID(dev.getDid());
        startPlay(mMonitor);

        // Only the text "true", in any letter case, hides the shaking-head row and relabels the
        // center option.
        if ("true".equalsIgnoreCase(isShakingHead)) {
            ll_shaking_head.setVisibility(View.GONE);
            tv_center.setText(getResources().getString(R.string.rotate_image));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores changes until the device's mode has been applied, so showing that mode sends
        // nothing.
        if (isFirst) {
            return;
        }
        // Each case clears the other two switches and sends the tapped mode, or sends MODE_DISABLE
        // when the switch was turned off.
        isSet = true;
        switch (buttonView.getId()) {
            case R.id.frag_dev_mirror_up_down:
                sbLeftRight.setChecked(false);
                sbCenter.setChecked(false);
                if (isChecked) {
                    sbUpDown.setChecked(isChecked);
                    putMirrorCgi(MODE_UP_DOWN);
                } else {
                    putMirrorCgi(MODE_DISABLE);
                }
                break;
            case R.id.frag_dev_mirror_left_right:
                sbUpDown.setChecked(false);
                sbCenter.setChecked(false);
                if (isChecked) {
                    sbLeftRight.setChecked(isChecked);
                    putMirrorCgi(MODE_LEFT_RIGHT);
                } else {
                    putMirrorCgi(MODE_DISABLE);
                }
                break;
            case R.id.frag_dev_mirror_center:
                sbUpDown.setChecked(false);
                sbLeftRight.setChecked(false);
                if (isChecked) {
                    sbCenter.setChecked(isChecked);
                    putMirrorCgi(MODE_CENTER);
                } else {
                    putMirrorCgi(MODE_DISABLE);
                }
                break;
            default:
                break;
        }
        // Posts SET_MIRROR_PREPARE so the dialog reappears and a new 10-second check is armed
        // after the write is sent.
        handler.post(() -> handler.sendEmptyMessage(SET_MIRROR_PREPARE));
    }

    /**
     * Listens for the get and set mirror-mode result broadcasts, which receiver handles.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.RET_GET_MIRROR_MODE");
        filter.addAction("com.welteren.gcd10000.RET_SET_MIRROR_MODE");
        BroadcastUtils.regBroadcastReceiver(mAcitivity, receiver, filter);
    }

    /**
     * Bound to the main looper so toasts, dialog calls and finish run on the UI thread whichever
     * thread posts. It is also passed to the ResponseStatusCallback in putMirrorCgi.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    ToastUtil.showToast(mAcitivity, getString(R.string.request_timeout));
                    exitDialog.dismiss();
                    mAcitivity.finish();
                    break;
                // Reshows the dialog and, 10 seconds later, sends TIME_OUT only if the dialog is
                // still visible and isSet is false.
                case SET_MIRROR_PREPARE:
                    exitDialog.show();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (exitDialog.isShowing() && !isSet) {
                                handler.sendEmptyMessage(TIME_OUT);
                            }
                        }
                    }, 10 * 1000);
                default:
                    break;
            }
        }
    };

    /**
     * A successful read shows the reported mode and ends the isFirst phase, and a successful write
     * only confirms. Any unsupported or failed result shows a toast and finishes the activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            String result = intent.getStringExtra("result");
            String mode = intent.getStringExtra("mode");
            switch (intent.getAction()) {
                case "com.welteren.gcd10000.RET_GET_MIRROR_MODE":
                    // The switch matching the mode is checked; MODE_DISABLE or an unknown mode
                    // checks none.
                    if ("ok".equals(result)) {
                        exitDialog.dismiss();
                        if (MODE_DISABLE.equals(mode)) {
                            // mirroring is off, all switches stay unchecked
                        } else if (MODE_UP_DOWN.equals(mode)) {
                            sbUpDown.setChecked(true);
                        } else if (MODE_LEFT_RIGHT.equals(mode)) {
                            sbLeftRight.setChecked(true);
                        } else if (MODE_CENTER.equals(mode)) {
                            sbCenter.setChecked(true);
                        }
                        // From here on, onCheckedChanged reacts to switch changes.
                        isFirst = false;
                        break;
                    } else if (RESULT_UNSUPPORT.equals(result)) {
                        ToastUtil.showToast(mAcitivity, getString(R.string.mirror_toast_unsupport));
                    } else {
                        ToastUtil.showToast(mAcitivity, getString(R.string.channel_status_get_config_failed));
                    }
                    exitDialog.dismiss();
                    mAcitivity.finish();
                    break;
                case "com.welteren.gcd10000.RET_SET_MIRROR_MODE":
                    // A successful write keeps the screen open; every other result finishes the
                    // activity.
                    if (RESULT_OK.equals(result)) {
                        ToastUtil.showToast(mAcitivity, getString(R.string.modify_suc));
                        exitDialog.dismiss();
                        break;
                    } else if (RESULT_UNSUPPORT.equals(result)) {
                        ToastUtil.showToast(mAcitivity, getString(R.string.mirror_toast_unsupport));
                    } else {
                        ToastUtil.showToast(mAcitivity, getString(R.string.modify_fail));
                    }
                    exitDialog.dismiss();
                    mAcitivity.finish();
                    break;
                default:
                    break;
            }
        }
    };

    public int getPosition() {
        return position;
    }

    /**
     * The index into FList that initData uses to pick dev.
     */
    public void setPosition(int position) {
        this.position = position;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending timeout runnables and messages so none of them calls finish or touches
        // the dialog after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (mCmdManager != null) {
            mCmdManager.unRegReceiver();
        }
        // Stops the stream that startPlay opened; dev is read here, so initData must have run.
        closeSingleVideo(mMonitor, dev.getChannelSize(), dev.isOpenMask());
    }

    /**
     * Listens on and opens channel 0 only, passing 5 as the quality; nothing happens when the
     * monitor has no DID.
     */
    private void startPlay(Monitor monitor) {
        if (!TextUtils.isEmpty(monitor.getDID())) {
            String devId = monitor.getDID();
            if (monitor != null) {
                DevicesManage.getInstance().regAVListener(devId, 0, monitor);
                // Opening runs on a new thread so the call does not block the UI thread.
                openVideoStream(devId, String.valueOf(0), 5);
            }
        }
    }

    /**
     * Runnable that opens one video stream with the given ids and no callback; openVideoStream
     * runs it on a background thread.
     */
    public final class StartVideo implements Runnable {
        private String did, channel, quality;

        public StartVideo(String did, String channel, String quality) {
            this.did = did;
            this.channel = channel;
            this.quality = quality;
        }

        @Override
        public void run() {
            DevicesManage.getInstance().openVideoStream(did, channel, quality, null);
        }
    }

    /**
     * Starts a new thread for each call; the int quality becomes its decimal string, so 5 becomes
     * "5".
     */
    private void openVideoStream(String devId, String channel, int quality) {
        Thread thr = new Thread(new StartVideo(devId, channel, String.valueOf(quality)));
        thr.start();
    }

    /**
     * 设置是否为摇头机
     */
    public void setShakingHead(String isShakingHead) {
        this.isShakingHead = isShakingHead;
    }

    /**
     * Undoes startPlay: unregisters the monitor from its channel, closes that channel's stream and
     * clears the monitor's frame size and YUV data. On devices with more than one channel and the
     * mask flag set, the channel is sent as a bitmask string instead of the plain number.
     */
    private void closeSingleVideo(Monitor monitor, int ChannelSize, boolean IsOpenMask) {
        if (monitor == null || TextUtils.isEmpty(monitor.getDID())) {
            return;
        }

        String devId = monitor.getDID();
        int nch = monitor.getMchannel();

        // chs starts as the channel number in text, for example "0".
        String chs = "" + nch;

        DevicesManage.getInstance().unregAVListener(devId, nch, monitor);
        // Example: channel 1 on a 4-channel device with the mask enabled gives "mask0100" instead
        // of "1".
        if (ChannelSize > 1 && IsOpenMask) {
            List<Integer> mList = new ArrayList<>();
            mList.add(nch);
            chs = getChannel(mList, ChannelSize);
        }

        DevicesManage.getInstance().closeVideoStream(devId, chs);
        // Reset so no stale frame size or image data stays in the monitor after the stream closes.
        monitor.m_width = 0;
        monitor.m_height = 0;
        monitor.m_yuvDatas = null;
    }

    /**
     * Builds "mask" followed by one digit for each channel from 0 to channelSize - 1, 1 when the
     * channel is in currentList and 0 otherwise. With [0, 2] and 3 channels the result is
     * "mask101", and a channelSize of 0 or less yields just "mask".
     */
    private String getChannel(List<Integer> currentList, int channelSize) {
        StringBuffer maskStr = new StringBuffer("mask");
        for (int i = 0; i < channelSize; i++) {
            if (currentList.contains(i)) {
                maskStr.append("1");
            } else {
                maskStr.append("0");
            }
        }
        return maskStr.toString();
    }

    /**
     * 获取镜像参数
     */
    private void getMirrorCgi() {
        // Reused across calls and built on the same CmdManager that initData registered.
        if (mCmdIrcut == null) {
            mCmdIrcut = new CmdIrCutFilter(mCmdManager);
        }
        // Reads the device's BASIC record; the response dismisses the loading dialog whether or
        // not it converts.
        mCmdIrcut.getIrCutBasic(dev.getDid(), 1, new CmdSerialCallback() {

            @Override
            protected boolean onResult(String xml, Intent intent) {
                exitDialog.dismiss();
                // If conversion yields null, mBasic stays null, so every later tap only shows the
                // config-failed toast.
                mBasic = ModelConverter.convertXml(xml, BASIC.class);
                // Same mapping as the broadcast path: only the matching switch is checked, and
                // MODE_DISABLE or an unknown value checks none.
                if (null != mBasic) {
                    String mode = mBasic.flipMode;
                    if (MODE_DISABLE.equals(mode)) {
                        // mirroring is off, all switches stay unchecked
                    } else if (MODE_UP_DOWN.equals(mode)) {
                        sbUpDown.setChecked(true);
                    } else if (MODE_LEFT_RIGHT.equals(mode)) {
                        sbLeftRight.setChecked(true);
                    } else if (MODE_CENTER.equals(mode)) {
                        sbCenter.setChecked(true);
                    }
                    // Cleared only after a record was converted; with a null record isFirst stays
                    // true.
                    isFirst = false;
                }
                return true;
            }

        });
    }

    /**
     * Sets all three switches from one mode and unchecks the others; MODE_DISABLE or any unknown
     * value unchecks all three. Used to roll the switches back after a rejected write.
     */
    private void showMode(String mode) {
        sbUpDown.setChecked(MODE_UP_DOWN.equals(mode));
        sbLeftRight.setChecked(MODE_LEFT_RIGHT.equals(mode));
        sbCenter.setChecked(MODE_CENTER.equals(mode));
    }

    /**
     * 设置镜像参数
     */
    private void putMirrorCgi(String mode) {
        // Without a record from getMirrorCgi there is nothing to send, so the call does nothing.
        if (mBasic == null) {
            return;
        }

        // The previous mode is kept so a rejected write can restore both mBasic and the switches;
        // mBasic changes before the request so the generated XML carries the new mode.
        final String oldMode = mBasic.flipMode;
        mBasic.flipMode = mode;
        String xml = PutXMLString.getAntiFlickerXml(mBasic);
        // A new command object for each write, while reads keep using mCmdIrcut.
        CmdIrCutFilter cgi = new CmdIrCutFilter(mCmdManager);
        cgi.putIrCutBasic(dev.getDid(), 1, xml, new ResponseStatusCallback(handler) {
            @Override
            public boolean onSuccess(RESPONSESTATUS xml, Intent intent) {
                exitDialog.dismiss();
                // Status code "0" counts as success; any other code restores oldMode in mBasic and
                // on the switches.
                if ("0".equals(xml.statusCode)) {
                    ToastUtil.showToast(mAcitivity, getString(R.string.modify_suc));
                } else {
                    mBasic.flipMode = oldMode;
                    showMode(oldMode);
                    showToast(R.string.modify_fail);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                exitDialog.dismiss();
                showToast(R.string.request_timeout);
            }
        });
    }
}
