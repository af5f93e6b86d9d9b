/*
 * Builds a storage card screen from the device's disk list and capabilities, and formats the card
 * on request. onCreate must run first, because it stores the context, device id, command manager
 * and handler that every other method uses. Capability replies and disk replies both call showUI,
 * so whichever arrives last completes the view. While isFormat is true, showUI leaves capacity and
 * status alone, a Timer repeats getDisk every 10 seconds, and checkIsFormat ends the cycle once
 * the disk reports a final format state. onDestroy stops any cycle still running.
 */
package com.velleno.hiai.kotlin.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.cmd.CmdDisk;
import com.velleno.hiai.kotlin.cmd.CmdFormat;
import com.velleno.hiai.kotlin.dialog.ImageCustomDialog;
import com.velleno.hiai.kotlin.dialog.ToastDialog;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.SDCardView;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SDCardControl {
    private Context mContext;
    private TextView tvStatus;
    private SDCardView sdcard_view;
    private TextView tvTotal;
    private TextView tvUsed;
    private TextView tvUnused;
    private TextView btnFormat;
    private LinearLayout lineSdcard;
    /**
     * Total capacity: TotalCapacity divided by 1024 and rounded half up to one decimal. A value of
     * 0 makes showUI blank the usage display.
     */
    private double sdTotalStr = 0;
    /**
     * A whole percent of AvailableCapacity over the total, rounded up. showUI shows it as the
     * unused share and 100 minus it as the used share.
     */
    private int sdUsedStr = 0;
    private ToastDialog toastDialog;
    private String did;
    private DISK disk;
    private DEV_CAP mCap;
    /**
     * Polling timer, created each time a format cycle starts. checkIsFormat cancels it on a final
     * status, and onDestroy cancels it too.
     */
    private Timer formatTimer;

    /**
     * These are compared with exact, case-sensitive equals: against disk.DiskStorageAttribute in
     * showUI and against disk.DiskFormatStatus in checkIsFormat.
     */
    private static final String DISK_STATUS_READONLY = "readonly";
    private static final String DISK_STATUS_READWRITE = "readwrite";
    private static final String DISK_STATUS_ED = "formatted";
    private static final String DISK_STATUS_ING = "formatting";
    private static final String DISK_STATUS_UN = "unformatted";
    private static final String DISK_STATUS_EXCEPTION = "format failure";
    private static final String DISK_STATUS_REBOOT = "umount failure";
    private static final String DISK_STATUS_IDLE = "idle";
    private static final String DISK_STATUS_BUSY = "device is busy";
    private static final String DISK_STATUS_WRITTING = "writting";
    private static final String DISK_STATUS_READING = "reading";
    private static final String DISK_STATUS_EXCE = "diskexception";
    private static final String DISK_STATUS_ERROR = "diskerror";
    private static final String DISK_STATUS_NO_SD = "nodisk";
    private static final String DISK_STATUS_ATTR_EXCEP_FORMAT = "exceptionneedformat";
    private static final String DISK_STATUS_ATTR_EXCEP_DISK = "exceptionneedChangeDisk";
    private static final String DISK_STATUS_ATTR_REBOOT = "formatfailedneedreboot";
    /**
     * True from the moment a format is confirmed, or a poll finds one already in progress. It
     * stays true until checkIsFormat sees a final status or the format command is answered with a
     * non-zero code. It gates the button, the timeout toast and the showUI refresh.
     */
    private boolean isFormat = false;
    protected CmdManager mCmdManager;
    protected Handler mCmdHandler;

    /**
     * Returns the view inflated with no parent, for the caller to place. The first capability and
     * disk queries start before the view is attached anywhere.
     */
    public View onCreate(Context context,String did,CmdManager cmdManager,Handler cmdHandler) {
        mContext = context;
        this.did = did;
        mCmdManager = cmdManager;
        mCmdHandler = cmdHandler;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_sdcard, null, false);
        setUpView(view);
        return view;
    }

    protected void setUpView(View view) {
        tvStatus = view.findViewById(R.id.tv_status);
        sdcard_view = view.findViewById(R.id.sdcard_view);
        tvTotal = view.findViewById(R.id.tv_total);
        tvUsed = view.findViewById(R.id.tv_used);
        tvUnused = view.findViewById(R.id.tv_unused);
        btnFormat = view.findViewById(R.id.btn_format);
        lineSdcard = view.findViewById(R.id.line_sdcard);
        initData();
        setUpListeners();
    }

    private void initData() {
        getDeviceCap();
        getDisk();
    }

    private void getDisk() {
        // 查询存储卡信息
        new CmdDisk(mCmdManager).getDisk(did, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                // Only the first disk in the list is shown, and a null or empty list leaves disk
                // and the screen unchanged. showUI runs before checkIsFormat. On a success status,
                // checkIsFormat then calls showUI a second time, after isFormat has been cleared.
                List<DISK> disks = XmlUtils.parseDiskList(xml);
                if (disks != null && disks.size() > 0) {
                    disk = disks.get(0);
                    showUI();
                    checkIsFormat();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                if (!isFormat)
                    ToastUtil.showToast(mContext, mContext.getString(R.string.request_timeout));
            }
        });
    }

    private void getDeviceCap() {
        // Only success is handled. If the query never succeeds, mCap stays null and showUI keeps
        // the total capacity line hidden.
        DeviceCapManager.INSTANCE.getDeviceCap(did, mCmdManager, mCmdHandler, new DeviceCapCallback() {
            @Override
            public void onSuccess(DEV_CAP dev_cap) {
                mCap = dev_cap;
                showUI();
            }
        });
    }

    private void showUI() {
        // With no disk yet, showUI only disables the format button; a later disk reply enables it.
        if (disk != null){
            btnFormat.setEnabled(true);
            // Worked example: TotalCapacity "30000" gives 29.296875, stored as 29.3.
            // AvailableCapacity "6000" gives 5.859375, rounded to 5.9. Then 5.9 / 29.3 * 100 =
            // 20.14, rounded up to 21, so the ring gets 79, tvUsed shows "79%" and tvUnused shows
            // "21%". A capacity string that is not a number makes Double.parseDouble throw.
            sdTotalStr = new BigDecimal(Double.parseDouble(disk.TotalCapacity) / 1024d).setScale(1, RoundingMode.HALF_UP).doubleValue();
            double sdUsedStrD = new BigDecimal(Double.parseDouble(disk.AvailableCapacity) / 1024d).setScale(1, RoundingMode.HALF_UP).doubleValue();
            // A zero total makes this a double division by zero, which yields NaN or infinity
            // instead of throwing; the zero branch below then ignores the result.
            sdUsedStr = (int) Math.ceil(sdUsedStrD / sdTotalStr * 100);
            if (!isFormat){
                if (sdTotalStr != 0){
                    // Only the exact text "false" hides the total; any other StorageCapacity value
                    // shows it.
                    if (mCap != null && !mCap.StorageCapacity.equals("false")) {
                        tvTotal.setText(mContext.getString(R.string.sdcard_values) + sdTotalStr + "G");
                        tvTotal.setVisibility(View.VISIBLE);
                    } else {
                        tvTotal.setVisibility(View.GONE);
                    }

                    if (mCap != null && !mCap.StoragePercent) {
                        lineSdcard.setVisibility(View.GONE);
                    }

                    sdcard_view.setProgress(100 - sdUsedStr);
                    tvUsed.setText(100 - sdUsedStr + "%");
                    tvUnused.setText(sdUsedStr + "%");
                } else {
                    sdcard_view.setProgress(0);
                    tvTotal.setVisibility(View.GONE);
                    tvUnused.setText("");
                    tvUsed.setText("");
                }
            }
            //显示当前存储卡的状态
            String state = disk.DiskStorageAttribute;
            // A state not listed here leaves the previous status text in place. Only "nodisk" also
            // hides the percentage row and the format button.
            if (!isFormat){
                if (DISK_STATUS_IDLE.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.channel_status_disabled));
                } else if (DISK_STATUS_WRITTING.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_writting));
                } else if (DISK_STATUS_READING.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_reading));
                } else if (DISK_STATUS_EXCE.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.playback_sd_exception));
                } else if (DISK_STATUS_ERROR.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.push_Device_Disk_Error));
                } else if (DISK_STATUS_READONLY.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.sdcard_set_status_ro));
                } else if (DISK_STATUS_READWRITE.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.sdcard_set_status_rw));
                } else if (DISK_STATUS_NO_SD.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.no_sdcard));
                    lineSdcard.setVisibility(View.GONE);
                    btnFormat.setVisibility(View.GONE);
                } else if (DISK_STATUS_ATTR_EXCEP_FORMAT.equals(state)){
                    tvStatus.setText(mContext.getString(R.string.playback_sd_exception));
                } else if (DISK_STATUS_ATTR_EXCEP_DISK.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_format_failure));
                } else if (DISK_STATUS_ATTR_REBOOT.equals(state)) {
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_umount_failure));
                }
            }
        }else {
            btnFormat.setEnabled(false);
        }
    }

    protected void setUpListeners() {
        btnFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFormat)
                    showFormatDialog();
                else
                    ToastUtil.showToast(mContext, mContext.getString(R.string.sdcard_set_status_format));
            }
        });
    }

    private void showFormatDialog() {
        ImageCustomDialog dialog = new ImageCustomDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.format_sdcard_title));
        dialog.setImgDrawable(R.mipmap.device_has_bind);
        dialog.setContent(mContext.getString(R.string.format_sdcard_info_01) + "\n" + mContext.getString(R.string.format_sdcard_info_02));
        dialog.setConfirm(mContext.getString(R.string.format_sdcard_start));
        dialog.setListener(new ImageCustomDialog.OnCustomDialogListener() {
            @Override
            public void onCancel(ImageCustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(ImageCustomDialog dialog) {
                dialog.dismiss();
                // isFormat is set before the command goes out, so the button cannot open a second
                // dialog and showUI stops updating while the reply is pending.
                isFormat = true;
                formatSdcard();
            }
        });
        dialog.show();
    }

    private void formatSdcard() {
        new CmdFormat(mCmdManager).putFormat(did, new ResponseStatusCallback() {
            @Override
            public boolean onSuccess(RESPONSESTATUS responsestatus, Intent intent) {
                // Only status code "0" starts polling and the timeout. Any other code shows a
                // failure toast and clears isFormat.
                if ("0".equals(responsestatus.statusCode)) {
                    showFormatSdcardDialog(mContext.getString(R.string.sdcard_set_status_format));
                    tvStatus.setText(mContext.getString(R.string.sdcard_set_status_format));

                    // The first poll runs 500 ms after the device accepts the format, then every
                    // 10,000 ms, on the Timer's own background thread. Each tick only issues
                    // getDisk, whose reply drives checkIsFormat.
                    formatTimer = new Timer();
                    //500ms后开始查询格式化SDCard的状态，直到设备返回结果才取消定时器
                    //这里设置成10s更新一次
                    formatTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getDisk();
                        }
                    }, 500, 10000L);

                    //格式化SDCard超时时间设置为2分钟
                    mCmdHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs 2 * 60 * 1000 = 120,000 ms after acceptance, unless
                            // checkIsFormat or onDestroy clears the handler's callbacks first. It
                            // only shows the timeout message and dismisses it one second later;
                            // the polling timer and isFormat are left as they are.
                            showFormatSdcardDialog(mContext.getString(R.string.dev_sdcard_timeout));
                            dismissFormatSdcardDialog(1000);
                        }
                    }, 2 * 60 * 1000);
                } else {
                    isFormat = false;
                    ToastUtil.showToast(mContext, mContext.getString(R.string.tips_format_sdcard_failed));
                }
                return true;
            }
        });
    }

    private void showFormatSdcardDialog(String msg) {
        // One dialog is reused while it exists, with only its message swapped, so the in-progress,
        // timeout and result messages appear in the same window. Once dismissFormatSdcardDialog
        // nulls the field, the next call builds a new dialog.
        if (toastDialog == null) {
            toastDialog = new ToastDialog(mContext, msg, R.style.FormatDialog);
            toastDialog.setCanceledOnTouchOutside(false);
        } else {
            toastDialog.setMsg(msg);
        }
        toastDialog.show();
    }

    private void dismissFormatSdcardDialog(long delay) {
        // The dismissal is posted on mCmdHandler, so removeCallbacksAndMessages(null) also drops a
        // pending dismissal. checkIsFormat therefore clears the handler first and posts this
        // afterwards. Nulling the field lets showFormatSdcardDialog build a fresh dialog next
        // time.
        mCmdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastDialog.dismiss();
                toastDialog = null;
            }
        }, delay);
    }

    private void checkIsFormat() {
        if (disk != null){
            String format_data_state = disk.DiskFormatStatus;
            // The four final statuses are formatted, format failure, umount failure and device is
            // busy. Each runs the same teardown: clear isFormat, cancel the timer, and drop every
            // pending runnable on mCmdHandler, including the 2-minute timeout. It then shows its
            // message and posts the dismissal one second later. Any other status keeps the cycle
            // running.
            if (isFormat) {
                if (DISK_STATUS_ED.equals(format_data_state)) {
                    isFormat = false;
                    if (formatTimer != null) {
                        formatTimer.cancel();
                    }
                    mCmdHandler.removeCallbacksAndMessages(null);
                    showFormatSdcardDialog(mContext.getString(R.string.tips_format_sdcard_success));
                    dismissFormatSdcardDialog(1000);
                    // Only the success branch shows a system toast and calls showUI again, so
                    // capacity and status refresh now that isFormat is false. The failure branches
                    // write their message into tvStatus instead.
                    Toast.makeText(mContext, R.string.tips_format_sdcard_success, Toast.LENGTH_SHORT).show();
                    showUI();
                } else if (DISK_STATUS_EXCEPTION.equals(format_data_state)) {
                    isFormat = false;
                    if (formatTimer != null) {
                        formatTimer.cancel();
                    }
                    mCmdHandler.removeCallbacksAndMessages(null);
                    showFormatSdcardDialog(mContext.getString(R.string.dev_sdcard_format_failure));
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_format_failure));
                    dismissFormatSdcardDialog(1000);
                } else if (DISK_STATUS_REBOOT.equals(format_data_state)) {
                    isFormat = false;
                    if (formatTimer != null) {
                        formatTimer.cancel();
                    }
                    mCmdHandler.removeCallbacksAndMessages(null);
                    showFormatSdcardDialog(mContext.getString(R.string.dev_sdcard_umount_failure));
                    dismissFormatSdcardDialog(1000);
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_umount_failure));
                } else if (DISK_STATUS_BUSY.equals(format_data_state)) {
                    isFormat = false;
                    if (formatTimer != null) {
                        formatTimer.cancel();
                    }
                    mCmdHandler.removeCallbacksAndMessages(null);
                    showFormatSdcardDialog(mContext.getString(R.string.dev_sdcard_busy));
                    dismissFormatSdcardDialog(1000);
                    tvStatus.setText(mContext.getString(R.string.dev_sdcard_busy));
                }
            } else {
                // A disk already formatting while isFormat is false, for example on the first load
                // while a format is in progress, puts the screen into format mode. It gets its own
                // 500 ms then 10-second polling timer and 2-minute timeout, just as formatSdcard
                // sets up.
                if (DISK_STATUS_ING.equals(format_data_state)) {
                    //返回正在格式化，继续刷新格式化的状态
                    isFormat = true;
                    showFormatSdcardDialog(mContext.getString(R.string.sdcard_set_status_format));
                    tvStatus.setText(mContext.getString(R.string.sdcard_set_status_format));
                    // showUI will not touch these while isFormat is true, so the ring is set to 0
                    // here and the labels to 0% used and 100% unused.
                    sdcard_view.setProgress(0);
                    tvUsed.setText("0%");
                    tvUnused.setText("100%");

                    formatTimer = new Timer();
                    //500ms后查询一次格式化SDCard的状态
                    formatTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getDisk();
                        }
                    }, 500, 10000L);//这里设置10s更新一次

                    //格式化SDCard超时时间设置为2分钟
                    mCmdHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showFormatSdcardDialog(mContext.getString(R.string.dev_sdcard_timeout));
                            dismissFormatSdcardDialog(1000);
                        }
                    }, 2 * 60 * 1000);
                }
            }
        }
    }

    /**
     * Stops polling and removes every pending runnable on mCmdHandler, including the format
     * timeout and any queued dialog dismissal. The handler comes from the caller through onCreate,
     * so any other pending messages the caller posted on it are removed as well.
     */
    public void onDestroy() {
        if (formatTimer != null) {
            formatTimer.cancel();
            formatTimer = null;
        }
        mCmdHandler.removeCallbacksAndMessages(null);
    }
}
