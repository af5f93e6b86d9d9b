/*
 * Controls the infrared-cut mode of channel 1 from the live view. initData quietly prefetches the
 * IRCUT settings into mIrCut. A click shows a three-choice popup from that cache; if nothing is
 * cached yet, it first fetches the settings behind a loading dialog and then shows the popup.
 * Picking a choice writes the new Mode into mIrCut, normalizes the record with handleIrCutError
 * and saves it, with a toast for success or failure.
 */
package com.velleno.hiai.cmd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.LiveFuncAdapter;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.kotlin.cmd.CmdIrCutFilter;
import com.velleno.hiai.model.IrCutItem;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.view.LiveIrCutPopup;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.ArrayList;
import java.util.List;

public class LiveDualLight extends BaseLiveController {

    private CmdIrCutFilter mCmdIrCut;
    private LiveFuncAdapter mAdapter;
    /**
     * These cached settings are shared by the prefetch, the click path and the popup; the field
     * stays null until a read result has been converted.
     */
    private IRCUT mIrCut;

    public LiveDualLight(View rootView, LiveFuncAdapter adapter) {
        super(rootView);
        mAdapter = adapter;
        mCmdIrCut = new CmdIrCutFilter(mCmdManager);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        // This read has no dialog and no timeout handling, so a failed read leaves mIrCut null and
        // the next click fetches again.
        mCmdIrCut.getIrCutFilter(mDid, 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                mIrCut = ModelConverter.convertXml(xml, IRCUT.class);
                return true;
            }
        });
    }

    public void click(ImageView view) {
        if (mIrCut != null) {
            showIrCutPopup(mIrCut);
        } else {
            getIrCut();
        }
    }

    private void showIrCutPopup(IRCUT ircut) {
        if (ircut == null) return;
        List<IrCutItem> list = getIrCutList(ircut);
        LiveIrCutPopup popup = new LiveIrCutPopup(mContext, mRootView);
        popup.setList(list);
        // The popup returns the key of the chosen item: intelligent, color or initiative. The key
        // is stored on mIrCut before the save; on both call paths mIrCut is the same object as
        // ircut.
        popup.setCallback((position, key) -> {
            popup.dismissPopupWindow();
            mIrCut.Mode = key;
            setIrCut(ircut);
        });
        popup.show();
    }

    protected List<IrCutItem> getIrCutList(IRCUT ircut) {
        List<IrCutItem> list = new ArrayList<>();
        boolean intelligent_check = TextUtils.equals(ircut.Mode, "intelligent");
        boolean color_check = TextUtils.equals(ircut.Mode, "color");
        // Any other Mode, including null, ticks the third item; for example, Mode "initiative"
        // gives false, false, true.
        boolean initiative_check = !intelligent_check && !color_check;
        IrCutItem intelligent = new IrCutItem(mContext.getString(R.string.config_ircut_night_intelligence), mContext.getString(R.string.ir_cut_intelligent_mode_prompt), "intelligent", intelligent_check);
        IrCutItem color = new IrCutItem(mContext.getString(R.string.ir_cut_color_mode), mContext.getString(R.string.ir_cut_color_mode_prompt), "color", color_check);
        IrCutItem normal = new IrCutItem(mContext.getString(R.string.ir_cut_normal_infrared_mode), mContext.getString(R.string.ir_cut_normal_infrared_mode_prompt), "initiative", initiative_check);

        list.add(intelligent);
        list.add(color);
        list.add(normal);
        return list;
    }


    /**
     * Runs only when nothing is cached. The dialog is dismissed both when a result arrives and
     * when the request times out.
     */
    private void getIrCut() {
        showCommonDialog();
        mCmdIrCut.getIrCutFilter(mDid, 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                dismissCommonDialog();
                mIrCut = ModelConverter.convertXml(xml, IRCUT.class);
                showIrCutPopup(mIrCut);
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                dismissCommonDialog();
                showToast(R.string.request_timeout);
            }
        });
    }

    private void setIrCut(IRCUT ircut) {
        showCommonDialog();
        // The record is normalized in place before it is turned into the PUT XML.
        String xml_ircut = PutXMLString.putIrcutXML(handleIrCutError(ircut));
        // A new CmdIrCutFilter is built for the save; the dialog shown above is dismissed on both
        // outcomes.
        new CmdIrCutFilter(mCmdManager).putIrCutFilter(mDid, 1, xml_ircut, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS status, Intent intent) {
                dismissCommonDialog();
                showToast(R.string.modify_suc);
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS status, Intent intent) {
                super.onSaveFailure(status, intent);
                dismissCommonDialog();
                showToast(R.string.modify_fail);
            }
        });
    }

    /**
     * Changes and returns the same IRCUT object before saving. A Sensitivity of zero becomes 25.
     * SwitchTime is copied from the current mode's own switch time, with a minimum of 3:
     * InitiveSwitchTime 1 gives 3, and 10 gives 10. An IrCutReverse of "true", in any letter case,
     * becomes "reverse". All other values pass through unchanged.
     */
    public static IRCUT handleIrCutError(IRCUT ircut) {
        if (ircut.Sensitivity == 0) {
            ircut.Sensitivity = 25;
        }
        // Only the initiative mode uses InitiveSwitchTime; intelligent, color and any other Mode
        // take PassivitySwitchTime.
        if (TextUtils.equals("initiative", ircut.Mode)) {
            ircut.SwitchTime = Math.max(ircut.InitiveSwitchTime, 3);
        } else {
            ircut.SwitchTime = Math.max(ircut.PassivitySwitchTime, 3);
        }
        if ("true".equalsIgnoreCase(ircut.IrCutReverse)) {
            ircut.IrCutReverse = "reverse";
        }
        return ircut;
    }
}
