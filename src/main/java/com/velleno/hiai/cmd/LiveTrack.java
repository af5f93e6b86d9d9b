/*
 * Turns person tracking on channel 1 on and off from the live view, and keeps the landscape icon
 * and the DualLiveFunc item in step with the device. initData reads the people-detection record
 * into mPeople. A click flips isOpen and writes the record back with Track changed. The display
 * changes only after the read or after a successful save, and a failed save restores both isOpen
 * and Track.
 */
package com.velleno.hiai.cmd;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.controller.DualLiveFunc;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public class LiveTrack extends BaseLiveController {

    /**
     * Holds the last people-detection record read; writes are skipped while it is null.
     */
    protected PEOPLE mPeople;
    protected boolean isOpen;
    protected ImageView ivTrackLand;
    protected DualLiveFunc mLiveFunc;

    public LiveTrack(View rootView, DualLiveFunc liveFunc) {
        super(rootView);
        mLiveFunc = liveFunc;
    }

    @Override
    protected void initView() {
        ivTrackLand = findViewById(R.id.land_liveview_people_iv);
        ivTrackLand.setVisibility(View.VISIBLE);
        ivTrackLand.setOnClickListener(view -> click(ivTrackLand));
    }

    @Override
    public void initData() {
        getPeopleDetect();
    }

    private void getPeopleDetect() {
        new CmdPeopleDetect(mCmdManager).getPeopleDetectByCmdId(mDid, 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                // If parsing yields null, isOpen and the display stay as they were.
                mPeople = XmlUtils.parsePeople(xml);
                if (mPeople != null) {
                    isOpen = mPeople.Track;
                    showTrack(isOpen);
                }
                return true;
            }
        });
    }

    public void click(ImageView view) {
        // The field flips before the request is sent, and setPeopleTrack receives the new value.
        isOpen = !isOpen;
        setPeopleTrack(isOpen);
    }

    protected void setPeopleTrack(boolean isOpen) {
        if (mPeople == null) return;
        showCommonDialog();
        mPeople.Track = isOpen;
        String xml = PutXMLString.getPeopleXml(mPeople);
        // Inside this callback, isOpen means the parameter, which is the requested state, not the
        // field.
        new CmdPeopleDetect(mCmdManager).putPeopleDetectByCmdId(mDid, 1, xml, new CmdSaveCallback() {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS status, Intent intent) {
                dismissCommonDialog();
                showTrack(isOpen);
                if (isOpen) {
                    showToast(R.string.open_people_detect_success);
                } else {
                    showToast(R.string.close_people_detect_success);
                }
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS status, Intent intent) {
                super.onSaveFailure(status, intent);
                dismissCommonDialog();
                // Restores the field and the record to their state before the click: a request for
                // true leaves the field false and Track false. The icon needs no reset, because
                // showTrack runs only on success.
                LiveTrack.this.isOpen = !isOpen;
                mPeople.Track = !isOpen;
                if (isOpen) {
                    showToast(R.string.open_people_detect_failed);
                } else {
                    showToast(R.string.close_people_detect_failed);
                }
            }
        });
    }

    /**
     * Updates both the function-list item tagged tag_people_track and the selected state of the
     * landscape icon.
     */
    protected void showTrack(boolean isOpen) {
        mLiveFunc.setItemSel("tag_people_track", isOpen);
        ivTrackLand.setSelected(isOpen);
    }

    public boolean isOpen() {
        return isOpen;
    }
}
