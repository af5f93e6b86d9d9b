/*
 * Shows the signed-in account's stored name, account, region and server, and sends each tapped row
 * to its screen. Account info and password change open DeviceConfigActivity with a "tag" extra,
 * unbinding and account deletion start their own activities, and log out runs only after a
 * confirmation dialog. initView must run before initData, because initData fills in and wires the
 * views that initView looked up. logout is static and takes the Activity to act on, so it uses
 * none of this fragment's fields.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.UnbindActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.activity.logoff.LogoffActivity;
import com.velleno.hiai.helper.UserLogout;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.UserUtil;
import com.velleno.hiai.utils.country.CountryBean;

/**
 * The account page (DeviceConfigActivity, tag_user): the account, its region and server, and the
 * ways out of it: login records, password change, device unbinding, account deletion, log out.
 */
public class FragmentUser extends BaseFragment implements View.OnClickListener {
    /**
     * Looked up once in initView and filled in and given click listeners in initData.
     */
    private TextView tvUsername, tvPhone, tvRegion, tvServer;
    private View layoutAccountInfo, layoutModifyPwd, layoutUnbind, layoutLogoff;
    private Button btnLogout;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_buttom_user, container, false);
        tvUsername = view.findViewById(R.id.user_username);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvRegion = view.findViewById(R.id.tv_region);
        tvServer = view.findViewById(R.id.tv_server);
        layoutAccountInfo = view.findViewById(R.id.user_account_info);
        layoutModifyPwd = view.findViewById(R.id.user_modifypwd);
        layoutUnbind = view.findViewById(R.id.layout_unbind);
        layoutLogoff = view.findViewById(R.id.account_logoff);
        btnLogout = view.findViewById(R.id.user_logout);
        return view;
    }

    @Override
    protected void initData() {
        // Shows an empty name when no "username" has been stored.
        tvUsername.setText(SharedPreferenceUtil.getString(mActivity, "username", ""));
        tvPhone.setText(UserUtil.getAccount(mActivity));
        CountryBean country = SharedPreferenceUtil.getCurCountry(mActivity);
        // With no saved country, the region text stays as the layout defines it.
        if (country != null) {
            tvRegion.setText(country.getCountryName());
        }
        // Only Api.SERVICE_CHINA shows server_internal; any other ServiceArea value shows
        // server_international.
        tvServer.setText(Api.ServiceArea == Api.SERVICE_CHINA ? R.string.server_internal : R.string.server_international);
        layoutAccountInfo.setOnClickListener(this);
        layoutModifyPwd.setOnClickListener(this);
        layoutUnbind.setOnClickListener(this);
        layoutLogoff.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that DoubleClickAble reports as a fast repeat is dropped, so a quick double tap
        // cannot open two screens or two dialogs.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_account_info:
                openConfig(DeviceConfigActivity.TAG_ACCOUNT_INFO);
                break;
            case R.id.user_modifypwd:
                openConfig(DeviceConfigActivity.TAG_USRE_PWD);
                break;
            case R.id.layout_unbind:
                startActivity(new Intent(mActivity, UnbindActivity.class));
                break;
            case R.id.account_logoff:
                startActivity(new Intent(mActivity, LogoffActivity.class));
                break;
            case R.id.user_logout:
                // The positive button is the only path to logout; the cancel button has no
                // listener, so it just dismisses the dialog.
                new AlertDialog.Builder(mActivity).setTitle(R.string.tips).setMessage(R.string.logout_confirm)
                        .setPositiveButton(R.string.ok, (dialog, which) -> logout(mActivity))
                        .setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    /**
     * Both config rows open the same activity, and the "tag" extra carries which of its pages to
     * show.
     */
    private void openConfig(String tag) {
        Intent intent = new Intent(mActivity, DeviceConfigActivity.class);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    /**
     * Leaves the account (or local mode): the stored session is dropped, every screen is closed and
     * the login screen opens without logging in again.
     */
    static void logout(Activity activity) {
        // The server request and UserLogout run only for a cloud login; local mode goes straight
        // to resetting the stored flags.
        if (UserUtil.isCloudLogin(activity)) {
            // Ends the session on the server too, so the old token is no longer accepted.
            EasyHttp.getInstance().post(activity, HttpConst.getUrl(HttpConst.USER_LOGOUT), null, new EasyCallBack() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public boolean onFail(int status, String msg) {
                    // The request is not awaited: UserLogout and the steps below run right after
                    // post is issued, whatever the server answers.
                    return true;
                }
            });
            new UserLogout(activity).logout();
        }
        // Both flags are reset whether or not the session was a cloud one.
        SharedPreferenceUtil.putBoolean(activity, "autoLogin", false);
        SharedPreferenceUtil.putString(activity, "cloud_local", "");
        // Open screens are closed first and LoginActivity is started afterwards, so it is not
        // closed along with them; the calling activity then finishes itself.
        ActivityCollector.finishAll();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
