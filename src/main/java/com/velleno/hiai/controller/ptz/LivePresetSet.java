/*
 * Handles the tab where a preset number is typed and saved. Confirming parses the entered number
 * and saves the preset locally. It then tells the registered callback about the new point before
 * sending the preset to the device. Cancelling, or pressing back in the text field, closes the
 * owning popup.
 */
package com.velleno.hiai.controller.ptz;

import android.view.View;
import android.widget.EditText;

import com.velleno.hiai.R;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.controller.helper.PresetEditWrapper;
import com.velleno.hiai.controller.helper.PresetSetHelper;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;

import java.util.List;

public class LivePresetSet extends BaseLiveController {
    private View mContent;
    private BasePopupWindow mPopup;
    private EditText etInput;
    private View tvCancel, tvSure;
    private List<PtzPresetPoint> mList;
    private OnAddPresetCallback mCallback;
    private DatabaseManager db;

    public LivePresetSet(View root, View content, DatabaseManager manager, BasePopupWindow popup) {
        super(root);
        this.mContent = content;
        this.mPopup = popup;
        this.db = manager;
    }

    @Override
    protected void initView() {
        etInput = mContent.findViewById(R.id.set_preset_point_number_edit);
        tvCancel = mContent.findViewById(R.id.set_preset_point_cancel_btn);
        tvSure = mContent.findViewById(R.id.set_preset_point_sure_btn);
    }

    @Override
    protected void initData() {
        tvCancel.setOnClickListener(v -> mPopup.dismissPopupWindow());
        tvSure.setOnClickListener(view -> {
            // Parses the field as an int. For example, "12" saves position 12, while empty or
            // non-numeric text returns without saving.
            String editText = etInput.getText().toString();
            int position;
            try {
                position = Integer.parseInt(editText);
            } catch (NumberFormatException e) {
                // empty or non-numeric input: nothing to save
                return;
            }
            savePreset(position);
        });
        // Pressing back inside the number field closes the whole popup, the same as the cancel
        // button.
        new PresetEditWrapper(etInput)
                .setOnBackClickListener(() -> mPopup.dismissPopupWindow());
    }

    private void savePreset(int pos) {
        // A new helper is made for each save, using the controller's current monitor, device,
        // command manager and handler.
        PresetSetHelper helper = new PresetSetHelper(mContext, mMonitor, mDid, 1, db, mCmdManager, mCmdHandler);
        // The point from the local save goes to the callback before the device save runs, so the
        // use panel gets the new preset first.
        PtzPresetPoint point = helper.savePresetToLocal(pos);
        if (mCallback != null) {
            mCallback.onAddPreset(point);
        }
        helper.savePresetToDevice(pos);
    }

    public void setOnAddPresetCallback(OnAddPresetCallback callback) {
        this.mCallback = callback;
    }

    public interface OnAddPresetCallback {
        void onAddPreset(PtzPresetPoint point);
    }
}
