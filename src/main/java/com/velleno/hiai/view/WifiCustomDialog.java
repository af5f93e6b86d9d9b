/*
 * Builds a WifiCustomDialog from settings collected on a Builder. create() sets the layout, fills
 * in the title and message, shows or hides the password field with its eye toggle, and wires each
 * button. The Builder keeps the EditText of the last dialog it created. So getWifiPassword,
 * setWifiPassword and showKeyboard do nothing before create(), and afterward they act on that
 * dialog's field. A button whose text resource is 0 is hidden.
 */
package com.velleno.hiai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velleno.hiai.R;

/**
 * A confirm dialog with an optional password field (dialog_normal_layout): the title, a message
 * (the Wi-Fi name), the field with a show/hide eye, and OK / cancel buttons.
 */
public class WifiCustomDialog extends Dialog {

    public WifiCustomDialog(Context context) {
        super(context, R.style.dialog_normal);
    }

    public static class Builder {
        private final Context context;
        private String title, message;
        /**
         * String resource ids; 0, the default, means the button is left out.
         */
        private int positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * The field shows unless hideEdit is called before create().
         */
        private boolean showEdit = true;
        private EditText passwordEdit;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves the resource at once with the Builder's context.
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Leaves out the password field (a plain confirm). */
        public Builder hideEdit() {
            showEdit = false;
            return this;
        }

        public String getWifiPassword() {
            // Returns null before create(), and the field's current text afterward.
            return passwordEdit == null ? null : passwordEdit.getText().toString();
        }

        public void setWifiPassword(String password) {
            if (passwordEdit != null) {
                passwordEdit.setText(password);
                // Puts the cursor after the new text; password must not be null, since its length
                // is read.
                passwordEdit.setSelection(password.length());
            }
        }

        public void showKeyboard() {
            if (passwordEdit != null) {
                // Focus comes first because the input method opens for the focused view;
                // SHOW_IMPLICIT is a request the system may decline.
                passwordEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        public WifiCustomDialog create() {
            WifiCustomDialog dialog = new WifiCustomDialog(context);
            // The content view must be set before the findViewById lookups, which search this
            // layout.
            dialog.setContentView(R.layout.dialog_normal_layout);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            TextView name = dialog.findViewById(R.id.wifiName);
            name.setText(message);
            // A null message hides the name line rather than leaving it empty.
            name.setVisibility(message == null ? View.GONE : View.VISIBLE);
            passwordEdit = dialog.findViewById(R.id.wifiPassword);
            View eye = dialog.findViewById(R.id.iv_pwd_visible);
            passwordEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
            eye.setVisibility(showEdit ? View.VISIBLE : View.GONE);
            // The field starts masked: the text class with the password variation hides the
            // characters.
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eye.setOnClickListener(v -> {
                // The eye's selected state records whether the password is visible; each tap flips
                // it and swaps the variation to match.
                v.setSelected(!v.isSelected());
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (v.isSelected()
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Keeps the cursor at the end after the input type changes.
                passwordEdit.setSelection(passwordEdit.getText().length());
            });
            bind(dialog, dialog.findViewById(R.id.positiveButton), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, dialog.findViewById(R.id.negativeButton), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(Dialog dialog, TextView button, int text, DialogInterface.OnClickListener listener, int which) {
            // A zero text id hides the button, and no click handler is set on it.
            if (text == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // With no listener the button just dismisses the dialog. With a listener, dismissing
            // is left to it, and it gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
