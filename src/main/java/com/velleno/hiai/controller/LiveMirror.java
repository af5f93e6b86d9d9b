/*
 * Reads and toggles the mirror (flip) mode of the current channel over one of two paths, chosen by
 * DIDUtils.isP6SDid. P6S devices use the IR-cut basic XML config, read into mBasic and written
 * back with a new flipMode. Other devices use CmdMirror with plain mode strings carried in intent
 * extras. isModeCenter holds the last state the device confirmed. It changes only on a confirmed
 * read or save, and showMirror then reports it to the DualLiveFunc item "tag_video_mirror". On the
 * P6S path, click depends on mBasic having been cached by the read that initData starts.
 */
package com.velleno.hiai.controller;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdMirror;
import com.velleno.hiai.kotlin.cmd.CmdIrCutFilter;
import com.velleno.hiai.model.BASIC;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

/**
 * 镜像
 */
public class LiveMirror extends BaseLiveController {

    /**
     * "center" means mirrored on both paths; MODE_DISABLE is only sent on the non-P6S path, while
     * the P6S path writes "close" for off.
     */
    private static final String MODE_CENTER = "center";
    private static final String MODE_DISABLE = "disable";

    private final CmdMirror mCmdMirror;
    private final CmdIrCutFilter mCmdIrcut;
    private BASIC mBasic;
    /**
     * Starts false and becomes true only after the device reports or accepts center mode.
     */
    private boolean isModeCenter;
    private DualLiveFunc mLiveFunc;

    public LiveMirror(View rootView, DualLiveFunc liveFunc) {
        super(rootView);
        mLiveFunc = liveFunc;
        mCmdMirror = new CmdMirror(mCmdManager);
        mCmdIrcut = new CmdIrCutFilter(mCmdManager);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        if (DIDUtils.isP6SDid(mDid)) {
            getMirrorCgi();
        } else {
            // The reply is read from the "result" and "mode" extras, not from result; any result
            // other than "ok" leaves isModeCenter false and the item unselected.
            mCmdMirror.getMirror(mDid, mChannel, new CmdCallback() {
                @Override
                public boolean onSuccess(String result, Intent intent) {
                    String rsp = intent.getStringExtra("result");
                    String mode = intent.getStringExtra("mode");
                    if ("ok".equals(rsp)) {
                        isModeCenter = MODE_CENTER.equals(mode);
                        showMirror(isModeCenter);
                    }
                    return true;
                }
            });
        }

    }

    /**
     * The target is the opposite of the confirmed state: with isModeCenter false, isCenter is true
     * and mode is "center". The image_rotate toast appears before any reply, and mode is used only
     * on the non-P6S path.
     */
    public void click(ImageView view) {
        boolean isCenter = !isModeCenter;
        showToast(R.string.image_rotate);
        showCommonDialog();
        String mode = isCenter ? MODE_CENTER : MODE_DISABLE;
        if (DIDUtils.isP6SDid(mDid)) {
            putMirrorCgi(isCenter);
            return;
        }
        mCmdMirror.setMirror(mDid, mChannel, mode, new CmdCallback() {
            @Override
            public boolean onSuccess(String result, Intent intent) {
                dismissCommonDialog();
                String rsp = intent.getStringExtra("result");
                // "ok" commits the new state, "unsupport" shows a device-unsupported toast, and
                // any other reply shows a generic failure; the last two leave isModeCenter
                // unchanged.
                if ("ok".equals(rsp)) {
                    isModeCenter = isCenter;
                    showMirror(isCenter);
                } else if ("unsupport".equals(rsp)) {
                    showToast(R.string.mirror_toast_unsupport);
                } else {
                    showToast(R.string.modify_fail);
                }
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


    private void showMirror(boolean isMirror) {
        // 通知设置模式点击变更
        mLiveFunc.setItemSel("tag_video_mirror", isMirror);
    }

    private void getMirrorCgi() {
        // The IR-cut commands number channels from one, so mChannel 0 is sent as 1; the same
        // offset is used when writing.
        mCmdIrcut.getIrCutBasic(mDid, mChannel + 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xmlData, Intent intent) {
                mBasic = ModelConverter.convertXml(xmlData, BASIC.class);
                if (mBasic == null || mBasic == null)
                    return true;
                // Only "center" changes state; any other flipMode leaves isModeCenter as it was
                // and does not call showMirror(false).
                if (MODE_CENTER.equals(mBasic.flipMode)) {
                    isModeCenter = true;
                    showMirror(true);
                }
                return true;
            }
        });
    }

    /**
     * Needs the config cached by getMirrorCgi; if that read has not succeeded, the save fails at
     * once with modify_fail and no request is sent.
     */
    private void putMirrorCgi(boolean isMirror) {
        if (mBasic == null) {
            dismissCommonDialog();
            showToast(R.string.modify_fail);
            return;
        }
        if (isMirror) {
            // mBasic is changed in place and then serialized whole, so the other fields from the
            // earlier read go back with it.
            mBasic.flipMode = MODE_CENTER;
        } else {
            mBasic.flipMode = "close";
        }
        String antiFlickerXml = PutXMLString.getAntiFlickerXml(mBasic);
        new CmdIrCutFilter(mCmdManager).putIrCutBasic(mDid, mChannel + 1, antiFlickerXml, new ResponseStatusCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(RESPONSESTATUS result, Intent intent) {
                dismissCommonDialog();
                // Status code "0" counts as success; any other code shows modify_fail and keeps
                // the previous isModeCenter.
                if ("0".equals(result.statusCode)) {
                    isModeCenter = isMirror;
                    showMirror(isMirror);
                } else {
                    showToast(R.string.modify_fail);
                }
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
}
