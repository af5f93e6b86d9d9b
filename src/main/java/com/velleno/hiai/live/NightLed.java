/*
 * Drives a night LED toggle icon. It reads the device's LED settings as XML, mirrors their Enable
 * flag in the icon's selected state, and on a tap saves the flipped flag while a non-cancelable
 * dialog is shown. isOpen is the shared on/off state: the fetch callback, taps, a failed save and
 * the auto-off timer task all change it. The view passed in must belong to a LiveOrBackActivity.
 * Callers then call init, and call release to cancel any pending timer.
 */
package com.velleno.hiai.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.cmd.system.CmdNightLed;
import com.velleno.hiai.model.NightLedInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.Timer;
import java.util.TimerTask;

public class NightLed {
    private ImageView ivNightLed;
    private View mRootView;
    private Context mContext;
    private Timer mTimer;
    private Dialog mCommonDialog;
    private CmdManager mCmdManager;
    private CmdNightLed mCmdNightLed;
    private NightLedInfo mLedInfo;
    private Handler mCmdHandler;

    private boolean isOpen;

    private String mDid;

    public NightLed(View contentView, String did) {
        mRootView = contentView;
        this.mDid = did;
        mContext = contentView.getContext();
        // getParent casts the view's context, so a context that is not a LiveOrBackActivity throws
        // ClassCastException here.
        mCmdManager = getParent().getCmdManager();
        mCmdHandler = getParent().getCmdHandler();
        mCmdNightLed = new CmdNightLed(mCmdManager);
    }

    public void init() {
        // initView must come first because the fetch callback calls controlLed, which uses
        // ivNightLed.
        initView();
        initData();
    }

    private LiveOrBackActivity getParent() {
        return (LiveOrBackActivity) mContext;
    }

    private void initView() {
        ivNightLed = mRootView.findViewById(R.id.night_led_iv);
        ivNightLed.setVisibility(View.VISIBLE);
        ivNightLed.setOnClickListener((v) -> {
            clickLed();
        });
    }

    private void initData() {
        mCmdNightLed.getNightLed(mDid, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                mLedInfo = ModelConverter.convertXml(xml, NightLedInfo.class);
                // A null parse result leaves isOpen and the icon untouched, and mLedInfo stays
                // null, so later taps are ignored.
                if (mLedInfo != null) {
                    // The flag is copied here and applied on the UI thread, because views may only
                    // be changed there.
                    boolean enabled = mLedInfo.Enable;
                    ((Activity) mContext).runOnUiThread(() -> {
                        isOpen = enabled;
                        controlLed(enabled);
                    });
                }
                return true;
            }
        });
    }

    private void clickLed() {

        // Taps before the settings arrive do nothing, since the save builds its XML from mLedInfo.
        if (mLedInfo == null) return;
        // isOpen is flipped before the request is sent, and onSaveFailure flips it back. For
        // example, false becomes true here and false again if the save fails.
        setNightLed(isOpen = !isOpen);
    }

    private void setNightLed(boolean isLedOpen) {
        showCommonDialog(false);
        // The cached info is changed in place, so the XML is built from the loaded settings with
        // the new Enable value.
        mLedInfo.Enable = isLedOpen;
        String nightLedXml = PutXMLString.getNightLedXml(mLedInfo);
        mCmdNightLed.setNightLed(mDid, nightLedXml, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS status, Intent intent) {
                dismissCommonDialog();
                // The icon changes only after a successful save, so a failed save leaves it
                // showing the old state.
                controlLed(isLedOpen);
                ToastUtil.showToast(mContext, mContext.getString(R.string.save_ok));
                if (isLedOpen) {
                    startCountDown(mLedInfo);
                } else {
                    cancelTimer();
                }
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS status, Intent intent) {
                dismissCommonDialog();
                isOpen = !isLedOpen;
            }
        });
    }


    // Turns the LED icon off again after the configured duration (seconds)
    private void startCountDown(NightLedInfo ledInfo) {
        // A Duration of 0 means no auto-off is scheduled.
        if (ledInfo == null || ledInfo.Duration == 0) return;
        // A cancelled Timer cannot accept new tasks, which is why cancelTimer nulls the field and
        // a fresh Timer is made here.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Duration is widened to long before the multiply, so 30 seconds becomes 30000 ms with no
        // int overflow for large values.
        long durTime = ledInfo.Duration;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and changes only local state and the icon; no command
                // is sent to the device.
                isOpen = false;
                ((Activity) (mContext)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        controlLed(isOpen);
                    }
                });
            }
        }, durTime * 1000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void release() {
        cancelTimer();
    }

    private void controlLed(boolean isOpen) {
        ivNightLed.setSelected(isOpen);
    }

    public void showNightLed(boolean isShow) {
        UIUtils.setVisibility(ivNightLed, isShow);
    }

    public void showCommonDialog(boolean isCancelable) {
        // The dialog is built once and reused; later calls only update whether it can be
        // cancelled.
        if (mCommonDialog == null) {
            mCommonDialog = new Dialog(mContext, R.style.CommonDialogStyle);
            mCommonDialog.setContentView(R.layout.dialog_layout);
            mCommonDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            mCommonDialog.setCancelable(isCancelable);
            mCommonDialog.setOwnerActivity(getParent());
        } else {
            mCommonDialog.setCancelable(isCancelable);
        }
        Activity activity = mCommonDialog.getOwnerActivity();
        // Showing a dialog over a finishing or destroyed activity fails, so nothing is shown in
        // that case.
        if (activity != null && !(activity.isDestroyed() || activity.isFinishing())) {
            mCommonDialog.show();
        }
    }

    public void dismissCommonDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (mCommonDialog != null && mCommonDialog.isShowing())
            mCommonDialog.dismiss();
    }
}
