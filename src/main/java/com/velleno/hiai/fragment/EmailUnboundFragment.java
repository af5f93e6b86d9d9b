package com.velleno.hiai.fragment;

import android.app.Activity;
import android.content.Intent;

import com.velleno.hiai.model.xmlconfig.EMAIL;

/**
 * 解绑报警邮箱: shows the mailbox bound on a shaking-head camera; saving clears the sender and
 * receivers on the camera and hands the emptied EMAIL back to DeviceEditActivity.
 */
public class EmailUnboundFragment extends DeviceEmailFragment {

    public void setEmail(EMAIL email) {
        mEmail = email;
    }

    @Override
    protected void save() {
        if (mEmail == null) {
            return;
        }
        mEmail.enable = false;
        mEmail.smtpServer = "";
        mEmail.senderAdd = "";
        mEmail.senderPwd = "";
        mEmail.receiver1 = "";
        mEmail.receiver2 = "";
        mEmail.receiver3 = "";
        putEmail(() -> {
            Intent data = new Intent();
            data.putExtra("mEmail", mEmail);
            setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        });
    }
}
