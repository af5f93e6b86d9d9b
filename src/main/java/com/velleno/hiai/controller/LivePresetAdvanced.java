/*
 * Drives the advanced preset panel inside a popup: it finds an input field and two buttons in the
 * supplied content view, fills the field from a custom numeric keyboard, and turns the typed
 * number into either a save or a recall of a PTZ preset. Saving builds a PresetSetHelper that
 * stores the point locally and on the device, while recalling sends a CmdPreset use command and
 * shows a toast for the result. The popup passed in is kept only so the keyboard's back key can
 * dismiss it.
 */
package com.velleno.hiai.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPreset;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.cmd.callback.OnAddPresetCallback;
import com.velleno.hiai.controller.callback.LiveKeyboardCallback;
import com.velleno.hiai.controller.helper.PresetSetHelper;
import com.velleno.hiai.controller.ptz.PtzPresetPoint;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.view.LivePresetAdvancedKeyboard;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

/**
 * 高级预置点设置
 */
public class LivePresetAdvanced extends BaseLiveController {
    private View mContent;
    private EditText etInput;
    private View btnUse;
    private View btnSet;
    private LivePresetAdvancedKeyboard mKeyboard;
    private OnAddPresetCallback mCallback;
    private DatabaseManager db;
    private BasePopupWindow mPopup;

    /**
     * The content view holds the panel's widgets and root goes to the base controller; the widgets
     * are looked up in content, not in root.
     */
    public LivePresetAdvanced(View root, View content, DatabaseManager db, BasePopupWindow popup) {
        super(root);
        mContent = content;
        mPopup = popup;
        this.db = db;
    }

    @Override
    protected void initView() {
        etInput = mContent.findViewById(R.id.ptz_pointer_et);
        btnSet = mContent.findViewById(R.id.ptz_pointer_set);
        btnUse = mContent.findViewById(R.id.ptz_pointer_goto);
    }

    /**
     * Relies on initView having run first, since the listeners are attached to the buttons found
     * there.
     */
    @Override
    protected void initData() {
        btnSet.setOnClickListener(v -> setPreset());
        btnUse.setOnClickListener(v -> usePreset());

        mKeyboard = new LivePresetAdvancedKeyboard(mContent);
        mKeyboard.setKeyboardCallback(new LiveKeyboardCallback() {
            @Override
            public void onResult(String text) {
                // Each keyboard result replaces the whole field text, then the cursor goes to its
                // end, or to 0 when the text is empty.
                etInput.setText(text);
                if(TextUtils.isEmpty(text)) {
                    etInput.setSelection(0);
                } else {
                    etInput.setSelection(text.length());
                }
            }

            @Override
            public void onBack() {
                mPopup.dismissPopupWindow();
            }
        });
    }

    private void setPreset() {
        String preset = etInput.getText().toString();
        if (TextUtils.isEmpty(preset)) return;
        // Non-digit text makes parseInt throw NumberFormatException, and nothing here
        // catches it.
        int seq = Integer.parseInt(preset);

        // 保存本地数据
        PresetSetHelper helper = new PresetSetHelper(mContext, mMonitor, mDid, 1, db, mCmdManager, mCmdHandler);
        // Only numbers 1 to 48 are stored locally and reported through mCallback; for example 49
        // skips both. The device save that follows runs for every parsed number, in range or not.
        if (seq >= 1 && seq <= 48) {
            PtzPresetPoint p = helper.savePresetToLocal(seq);
            if (mCallback != null) mCallback.onAddPreset(p);
        }

        // 保存到设备端
        helper.savePresetToDevice(seq);
    }

    /**
     * Optional listener; when it is unset, a local save still happens but no one is told about the
     * new point.
     */
    public void setOnAddPresetCallback(OnAddPresetCallback callback) {
        mCallback = callback;
    }

    private void usePreset() {
        String text = etInput.getText().toString();
        if (TextUtils.isEmpty(text)) return;
        // Same parse as setPreset: non-digit text throws here.
        int index = Integer.parseInt(text);
        CmdPreset cmdPreset = new CmdPreset(mCmdManager);
        // The typed number is one-based while the command takes index - 1, so typing 5 recalls
        // device preset 4; the channel is fixed at 1.
        cmdPreset.putPresetUse(mDid, 1, index - 1, new CmdSaveCallback(mCmdHandler) {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS data, Intent extra) {
                showToast(R.string.ptz_call_success);
            }

            @Override
            protected void onSaveFailure(RESPONSESTATUS data, Intent extra) {
                // The base failure handling runs before the failure toast is shown.
                super.onSaveFailure(data, extra);
                showToast(R.string.ptz_call_failed);
            }
        });
    }

}
