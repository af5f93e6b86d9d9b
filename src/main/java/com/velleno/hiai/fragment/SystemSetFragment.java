/*
 * Settings screen whose entries each open DeviceConfigActivity with a "tag" extra naming the page:
 * unbinding, PTZ, about or language. The super-password entry instead opens CaptureActivity for a
 * result, and any non-empty "content" text it returns is shown in a dialog that can't be
 * cancelled. Clicks for which DoubleClickAble.isFastDoubleClick returns true are ignored.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.CaptureActivity;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.utils.DoubleClickAble;

public class SystemSetFragment extends BaseFragment implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mSuperPassword;
    private LinearLayout system_language, local_ptz;
    private RelativeLayout system_about;
    /**
     * Pairs the startActivityForResult call with the check in onActivityResult.
     */
    private static final int REQUEST_CODE_RETRIEVE_SUPER_PASSWORD = 1002;
    private LinearLayout dev_unbinding_layout;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_ attributes aren't turned into
        // layout params here.
        View view = inflater.inflate(R.layout.frag_system_set, null, false);
        system_language = view.findViewById(R.id.system_language);
        local_ptz = view.findViewById(R.id.local_ptz);
        system_about = view.findViewById(R.id.system_about);
        mSuperPassword = view.findViewById(R.id.super_password_ll);
        dev_unbinding_layout = view.findViewById(R.id.dev_unbinding_layout);
        return view;
    }

    @Override
    protected void initData() {
        // Kept so showPasswordDialog has a context for its builder.
        mContext = getActivity();
        system_language.setOnClickListener(this);
        local_ptz.setOnClickListener(this);
        system_about.setOnClickListener(this);
        mSuperPassword.setOnClickListener(this);
        dev_unbinding_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!DoubleClickAble.isFastDoubleClick()) {
            Intent intent;
            switch (v.getId()) {
                //解绑
                case R.id.dev_unbinding_layout:
                    intent = new Intent(getActivity(), DeviceConfigActivity.class);
                    intent.putExtra("tag", "tag_device_unbinding");
                    startActivity(intent);
                    break;
                //本地平台
                case R.id.local_ptz:
                    Intent intent1 = new Intent(mActivity, DeviceConfigActivity.class);
                    intent1.putExtra("tag", "tag_ptz");
                    startActivity(intent1);
                    break;
                // 超级密码
                case R.id.super_password_ll:
                    Intent intent2 = new Intent(mActivity, CaptureActivity.class);
                    // CaptureActivity receives "retrieve_password" under the key "extra", and its
                    // result comes back to onActivityResult under
                    // REQUEST_CODE_RETRIEVE_SUPER_PASSWORD.
                    intent2.putExtra("extra", "retrieve_password");
                    startActivityForResult(intent2, REQUEST_CODE_RETRIEVE_SUPER_PASSWORD);
                    break;
                // 关于
                case R.id.system_about:
                    Intent intent3 = new Intent(mActivity, DeviceConfigActivity.class);
                    intent3.putExtra("tag", "tag_about");
                    startActivity(intent3);
                    break;
                case R.id.system_language:
                    Intent intent4 = new Intent(mActivity, DeviceConfigActivity.class);
                    intent4.putExtra("tag", "tag_language_selection");
                    startActivity(intent4);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with this request code and non-null data is handled; RESULT_OK and
        // other codes are ignored.
        if (resultCode == 200 && REQUEST_CODE_RETRIEVE_SUPER_PASSWORD == requestCode && data != null) {
            // A missing or empty "content" shows no dialog.
            if (!TextUtils.isEmpty(data.getStringExtra("content"))) {
                showPasswordDialog(data.getStringExtra("content"));
            }
        }
    }

    private void showPasswordDialog(String content) {
        // Not cancelable, so back or an outside touch won't close it; only the OK button dismisses
        // it.
        new AlertDialog.Builder(mContext).setTitle(getString(R.string.app_name)).setCancelable(false)
                .setMessage(content).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
