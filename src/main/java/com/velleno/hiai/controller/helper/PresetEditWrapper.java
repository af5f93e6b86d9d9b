/*
 * Connects a custom preset keyboard to an EditText. The keyboard is created inside the field's
 * parent, and each result it sends replaces the field's text with the cursor placed at the end.
 * Focus changes and clicks show or hide the keyboard. Its back key is passed on to an optional
 * listener.
 */
package com.velleno.hiai.controller.helper;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velleno.hiai.controller.callback.LiveKeyboardCallback;
import com.velleno.hiai.view.LivePresetSetKeyboard;

public class PresetEditWrapper {
    private EditText etEdit;
    private ViewGroup mParent;
    private LivePresetSetKeyboard mKeyboard;
    private OnBackClickListener mListener;

    public PresetEditWrapper(EditText view) {
        etEdit = view;
        // The field must already sit inside a ViewGroup when it is wrapped, because the keyboard
        // is built in that parent.
        mParent = (ViewGroup) view.getParent();
        initKeyboard();
    }

    private void initKeyboard() {
        mKeyboard = new LivePresetSetKeyboard(mParent);
        mKeyboard.setKeyboardCallback(new LiveKeyboardCallback() {
            @Override
            public void onResult(String result) {
                // Each result replaces the whole text; an empty result puts the cursor at 0 and
                // otherwise it goes after the last character, so "12" puts it at 2.
                etEdit.setText(result);
                if (TextUtils.isEmpty(result)) {
                    etEdit.setSelection(0);
                } else {
                    etEdit.setSelection(result.length());
                }
            }

            @Override
            public void onBack() {
                if (mListener != null) {
                    mListener.onBackClicked();
                }
            }
        });

        // Gaining focus shows the keyboard and losing focus hides it.
        etEdit.setOnFocusChangeListener((view, hasFocus) -> {
            mKeyboard.show(hasFocus);
        });

        // A click toggles the keyboard whatever the focus state is.
        etEdit.setOnClickListener((view) -> {
            boolean isShow = mKeyboard.isShow();
            mKeyboard.show(!isShow);
        });
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mListener = listener;
    }

    public interface OnBackClickListener {
        public void onBackClicked();
    }
}
