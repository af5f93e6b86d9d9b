/*
 * Runs the "my" tab: it shows whether a cloud account is logged in and sends each row tap to
 * another screen. initView collects the clickable rows into entries, and initData makes this
 * fragment their single click listener, so initView must run first. onClick drops fast repeated
 * taps through DoubleClickAble and then dispatches on the view id. Some rows start their own
 * activities, and the others open DeviceConfigActivity with a "tag" extra that names the page. The
 * account label is refreshed when the tab is set up and each time it is shown again.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.MyCollectionActivity;
import com.velleno.hiai.activity.PermissionActivity;
import com.velleno.hiai.kotlin.activity.my.AboutActivity;
import com.velleno.hiai.kotlin.activity.my.LocalConfigActivity;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.UserUtil;

/**
 * The "my" tab: the account (or, in local mode, the way to log in), language, local settings,
 * collection, permission guide, about, app store and log out. The pages themselves are the
 * existing screens, most of them hosted by DeviceConfigActivity under a tag.
 */
public class FragmentSystem extends BaseFragment implements View.OnClickListener {
    private TextView tvUser;
    private Button btnLogout;
    /**
     * Every row handled by onClick except logout, which is wired separately.
     */
    private View[] entries;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_buttom_system, container, false);
        tvUser = view.findViewById(R.id.system_user);
        btnLogout = view.findViewById(R.id.local_logout);
        entries = new View[]{view.findViewById(R.id.dev_sys_user_icon), view.findViewById(R.id.layout_system_user),
                view.findViewById(R.id.system_local_set), view.findViewById(R.id.system_about),
                view.findViewById(R.id.layout_lang), view.findViewById(R.id.layout_my_collection),
                view.findViewById(R.id.layout_permission_settings), view.findViewById(R.id.layout_gotoAppStore)};
        // No guide screen exists to show the welcome pages again.
        view.findViewById(R.id.layout_welcome_page).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        for (View entry : entries) {
            // One listener serves all rows and onClick tells them apart by id, so a row added to
            // entries also needs a case there.
            entry.setOnClickListener(this);
        }
        btnLogout.setOnClickListener(this);
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs when the tab is shown or hidden through fragment transactions;
        // refreshing on show picks up a login or logout made on another screen.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // Shows the account name when logged in to the cloud, and the not-logged-in text
        // otherwise.
        if (UserUtil.isCloudLogin(mActivity)) {
            tvUser.setText(UserUtil.getAccount(mActivity));
        } else {
            tvUser.setText(R.string.is_not_login);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows the previous one too quickly, so a double tap opens only one
        // screen.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.dev_sys_user_icon:
            case R.id.layout_system_user:
                // Logged-in users get the account page; otherwise the row goes through
                // FragmentUser.logout, which the class comment calls the way to log in from local
                // mode.
                if (UserUtil.isCloudLogin(mActivity)) {
                    openConfig(DeviceConfigActivity.TAG_USER);
                } else {
                    FragmentUser.logout(mActivity);
                }
                break;
            case R.id.system_local_set:
                startActivity(new Intent(mActivity, LocalConfigActivity.class));
                break;
            case R.id.system_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.layout_lang:
                openConfig(DeviceConfigActivity.TAG_LANGUAGE_SELECTION);
                break;
            case R.id.layout_my_collection:
                startActivity(new Intent(mActivity, MyCollectionActivity.class));
                break;
            case R.id.layout_permission_settings:
                startActivity(new Intent(mActivity, PermissionActivity.class));
                break;
            case R.id.layout_gotoAppStore:
                // Asks whichever store app handles market: links to open this app's own page.
                Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
                // Without this check startActivity would throw ActivityNotFoundException on a
                // phone with no store app; with it, the tap simply does nothing.
                if (market.resolveActivity(mActivity.getPackageManager()) != null) {
                    startActivity(market);
                }
                break;
            case R.id.local_logout:
                // Logout needs confirmation; Cancel only closes the dialog.
                new AlertDialog.Builder(mActivity).setTitle(R.string.tips).setMessage(R.string.logout_confirm)
                        .setPositiveButton(R.string.ok, (dialog, which) -> FragmentUser.logout(mActivity))
                        .setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    private void openConfig(String tag) {
        Intent intent = new Intent(mActivity, DeviceConfigActivity.class);
        // DeviceConfigActivity picks the page to show from this "tag" extra.
        intent.putExtra("tag", tag);
        startActivity(intent);
    }
}
