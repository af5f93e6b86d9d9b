/*
 * Shows a text label on the monitor view built as nickname, quality and code rate joined by
 * dashes. initData turns the label on and schedules a single update 1500 ms later. setCodeRate is
 * public, so callers can refresh the label again later. The monitor used for the rate lookup is
 * taken from the supplied view.
 */
package com.velleno.hiai.controller;

import android.view.View;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.view.EasyMonitorView;

public class LiveCodeRate extends BaseLiveController {
    private EasyMonitorView mMonitorView;
    private StringBuilder mCodeRate;
    private String mNickname;

    public LiveCodeRate(View root, EasyMonitorView monitorView) {
        super(root);
        mMonitorView = monitorView;
        // mMonitor is replaced by the view's monitor, so the channel used for the rate lookup is
        // the one this view shows.
        mMonitor = mMonitorView.getMonitor();
        mCodeRate = new StringBuilder();
    }

    @Override
    public void initData() {
        mMonitorView.showCodeRate(true);
        mNickname = mDeviceInfo.getNickName();

        intiTime();
    }

    private void intiTime() {
        // The update runs once after 1500 ms; it does not repeat by itself.
        mMonitorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCodeRate();
            }
        }, 1500);
    }

    public void setCodeRate() {
        int rate = DevicesManage.getInstance().getCodeRateByChannel(mDid, mMonitor.getMchannel());
        String codeRate = DeviceUtils.getCodeRateStr(rate);
        String quality = getQualityStr();

        // The builder is cleared and reused on each update.
        mCodeRate.delete(0, mCodeRate.length());
        // For example, nickname "Door", quality 6 and a rate string r give "Door-" + HD text + "-"
        // + r.
        mCodeRate.append(mNickname)
                .append("-")
                .append(quality)
                .append("-")
                .append(codeRate);
        mMonitorView.setCodeRate(mCodeRate.toString());
    }


    private String getQualityStr() {
        String quality = "";
        // Quality codes map as follows: 0, 4 and 5 are smooth, 1 to 3 are SD, and 6 is HD. Any
        // other code gives an empty string, which produces "nickname--rate".
        switch (getQuality()) {
            case 0:
            case 4:
            case 5:
                quality = mContext.getString(R.string.record_quality_smooth);
                break;
            case 1:
            case 2:
            case 3:
                quality = mContext.getString(R.string.record_quality_SD);
                break;
            case 6:
                quality = mContext.getString(R.string.record_quality_HD);
                break;
        }
        return quality;
    }
}
