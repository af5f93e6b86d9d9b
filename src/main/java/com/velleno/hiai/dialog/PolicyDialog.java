package com.velleno.hiai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.velleno.hiai.R;

/**
 * The privacy consent. Agreeing is recorded as pref isFirst = false, which lets MyApplication run
 * the full analytics init from the next start on; then the listener hears onAgree. Not agreeing
 * records nothing.
 */
public class PolicyDialog extends Dialog {
    private OnPolicyListener listener;

    public PolicyDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setListener(OnPolicyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_policy);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.privacy);
        ((TextView) findViewById(R.id.read_privacy)).setText(R.string.privacy_agreement_dialog_content);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("isFirst", false).apply();
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.btn_not_agree).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNotAgree();
            }
        });
    }

    public interface OnPolicyListener {
        void onAgree();

        void onNotAgree();
    }
}
