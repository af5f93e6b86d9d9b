/*
 * Reads the device's intelligent-tracking config once and lets the user toggle its enable flag,
 * sending the whole config back. initData fetches XML and converts it to an IntelligentTrackInfo,
 * which is cached. The cached enable value is copied into the inherited isOpen and shown. A click
 * flips isOpen and hands the new value to setIntelligentTrack. That method writes the value into
 * the cache, serializes it and sends it. The save callback either shows the new state with a
 * success toast, or rolls the state back and shows a failure toast.
 */
package com.velleno.hiai.controller;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdIntelligentTrack;
import com.velleno.hiai.cmd.LiveTrack;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.model.IntelligentTrackInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

/**
 * 智能追踪
 */
public class LiveIntelligentTrack extends LiveTrack {

    protected IntelligentTrackInfo mIntelligentTrackInfo;

    public LiveIntelligentTrack(View rootView, DualLiveFunc liveFunc) {
        super(rootView, liveFunc);
    }

    @Override
    public void initData() {
        getIntelligentTrack();
    }

    private void getIntelligentTrack() {
        new CmdIntelligentTrack(mCmdManager).getIntelligentTrack(mDid, new CmdSerialCallback(mCmdHandler) {

            @Override
            protected boolean onResult(String xmlData, Intent intent) {
                // convertXml can give null; then nothing is shown, and click and
                // setIntelligentTrack stay no-ops until a later read succeeds.
                mIntelligentTrackInfo = ModelConverter.convertXml(xmlData, IntelligentTrackInfo.class);
                if (mIntelligentTrackInfo != null) {
                    isOpen = mIntelligentTrackInfo.enable;
                    showTrack(isOpen);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                showToast(R.string.request_timeout);
            }
        });
    }

    @Override
    public void click(ImageView view) {
        // isOpen flips here, before the device answers. It does not flip when no config has been read
        // yet, and onSaveFailure restores it.
        if (mIntelligentTrackInfo == null) return;
        isOpen = !isOpen;
        setIntelligentTrack(isOpen);
    }

    /**
     * The parameter isOpen shadows the inherited field, so in the callbacks isOpen is the
     * requested value; that is why the failure path must name the field as
     * LiveIntelligentTrack.this.isOpen.
     */
    protected void setIntelligentTrack(final boolean isOpen) {
        if (mIntelligentTrackInfo == null) return;
        showCommonDialog();
        // The cached info takes the new value before the request is sent and keeps it if the
        // save succeeds; a failed save restores the previous value.
        final boolean wasOpen = mIntelligentTrackInfo.enable;
        mIntelligentTrackInfo.enable = isOpen;
        String putIntelligentTrackXML = PutXMLString.putIntelligentTrackXML(mIntelligentTrackInfo);
        new CmdIntelligentTrack(mCmdManager).setIntelligentTrack(mDid, putIntelligentTrackXML, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS result, Intent intent) {
                dismissCommonDialog();
                showTrack(isOpen);
                if (isOpen) {
                    showToast(R.string.open_people_detect_success);
                } else {
                    showToast(R.string.close_people_detect_success);
                }
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS result, Intent intent) {
                dismissCommonDialog();
                mIntelligentTrackInfo.enable = wasOpen;
                LiveIntelligentTrack.this.isOpen = wasOpen;
                // The toast follows the requested value: a failed attempt to switch on shows the
                // open-failed text, and a failed switch-off shows the close-failed text.
                if (isOpen) {
                    showToast(R.string.open_people_detect_failed);
                } else {
                    showToast(R.string.close_people_detect_failed);
                }
            }
        });
    }
}
