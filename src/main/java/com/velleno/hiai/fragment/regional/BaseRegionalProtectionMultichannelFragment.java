/*
 * Hosts the regional protection settings for one device and swaps in a child fragment that matches
 * the device's reported capabilities. initData picks the device from FList by the intent's
 * "position" and registers capReceiver. getDeviceCap sends a capability request for mCurChannel.
 * The reply arrives as a broadcast that capReceiver filters by device id and parses into cap, and
 * handleCap then replaces any earlier child in the container. Choosing a different channel repeats
 * that round trip.
 */
package com.velleno.hiai.fragment.regional;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.XmlUtils;

public class BaseRegionalProtectionMultichannelFragment extends RegionalProtectionFragment {
    /**
     * One reference per kind of child. After handleCap, only the most recently created one is
     * attached to the container.
     */
    RegionalProtectionMultichannelFragment mRegionalProtectionMultichannelFragment;
    RegionalProtectionMultichannelFragment mRegionalProtectionMotionFragment;
    RegionalProtectionMultichannelFragment mRegionalProtectionPeopleFragment;
    private ImageView mDefaultImage;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regional_protection_multichannel, container, false);
        mDefaultImage = view.findViewById(R.id.default_image);
        return view;
    }

    @Override
    protected void initData() {
        // Index into the shared FList. It defaults to 0 when the extra is absent.
        int position = getActivity().getIntent().getIntExtra("position", 0);
        mDeviceInfo = FList.getInstance().get(position);
        regReceiver();
    }

    @Override
    protected void regReceiver() {
        // The first action carries HTTP config replies, and the second closes the loading dialog.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        filter.addAction(ACTION_DISMISS_BASE_LOADING_DIALOG);
        BroadcastUtils.regBroadcastReceiver(mActivity, capReceiver, filter);
    }

    @Override
    protected void unRegReceiver() {
        if(capReceiver != null) {
            getActivity().unregisterReceiver(capReceiver);
        }
    }

    @Override
    protected void handleCap() {
        // A null cap leaves the default image and any current child untouched.
        if (cap == null)
            return;
        mDefaultImage.setVisibility(View.GONE);
        FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
        // The old child is removed in the same transaction that adds the new one, so the container
        // never holds two children.
        removeAllFragments(fragTransaction);
        LogUtils.e("rzk", "cap.PolygonRegion: " + cap.PolygonRegion + ", cap.PeopleDetect: " + cap.PeopleDetect);
        // PolygonRegion takes precedence over PeopleDetect. For example, a cap with both flags
        // true gets the multichannel child, and one with both false gets the motion child.
        if (cap.PolygonRegion) {
            mRegionalProtectionMultichannelFragment = RegionalProtectionMultichannelFragment.newInstance(cap, mCurChannel);
            fragTransaction.add(R.id.base_regional_protection_multichannel_layout, mRegionalProtectionMultichannelFragment);
            fragTransaction.commit();
        } else {
            if (cap.PeopleDetect) {
                mRegionalProtectionPeopleFragment = RegionalProtectionPeopleFragment.newInstance(cap, mCurChannel);
                fragTransaction.add(R.id.base_regional_protection_multichannel_layout, mRegionalProtectionPeopleFragment);
                fragTransaction.commit();
            } else {
                mRegionalProtectionMotionFragment = RegionalProtectionMotionFragment.newInstance(cap, mCurChannel);
                fragTransaction.add(R.id.base_regional_protection_multichannel_layout, mRegionalProtectionMotionFragment);
                fragTransaction.commit();
            }
        }
    }

    private void removeAllFragments(FragmentTransaction fragTransaction) {
        if (mRegionalProtectionMultichannelFragment != null) {
            fragTransaction.remove(mRegionalProtectionMultichannelFragment);
        }
        if (mRegionalProtectionPeopleFragment != null) {
            fragTransaction.remove(mRegionalProtectionPeopleFragment);
        }
        if (mRegionalProtectionMotionFragment != null) {
            fragTransaction.remove(mRegionalProtectionMotionFragment);
        }
    }

    public void onChannelClicked(int channel) {
        // positions are zero-based, channels start at 1
        channel += 1;
        // For example, clicking position 0 while on channel 1 yields 1 and does nothing, so no
        // request or dialog appears.
        if (mCurChannel != channel) {
            // The loading dialog is closed only by the ACTION_DISMISS_BASE_LOADING_DIALOG
            // broadcast handled in capReceiver.
            showDialog(true);
            mCurChannel = channel;
            getDeviceCap();
        }
    }

    @Override
    protected void getDeviceCap() {
        // No result is returned here. The reply comes back through capReceiver, which looks for
        // the "Device" tag passed as the third argument.
        CmdSystem.getDeviceCap(mDeviceInfo.getDid(), mCurChannel, "Device");
    }

    private BroadcastReceiver capReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP":
                    String http = intent.getStringExtra("http");
                    String deviceId = intent.getStringExtra("deviceId");
                    // The action is shared by all devices, so replies for other device ids are
                    // ignored.
                    if (TextUtils.equals(deviceId, mDeviceInfo.getDid())) {
                        // When checkInvalid returns false, the user is told and the activity is
                        // closed instead of parsing.
                        if (!HttpUtils.checkInvalid(http)) {
                            showToast(R.string.push_sub_error);
                            mActivity.finish();
                            return;
                        }
                        String responseXml = HttpUtils.getResponseXML(http);
                        String httpXmlInfo = HttpUtils.getHttpXmlInfo(responseXml);
                        // The same action also carries other config replies. Only those whose info
                        // mentions "Device" are parsed as capabilities.
                        if (httpXmlInfo == null || !httpXmlInfo.contains("Device")) {
                            return;
                        }
                        LogUtils.e("rzk", "BaseRegionalProtectionMultichannelFragment responseXml: " + responseXml);
                        // The parsed capabilities replace the previous cap and immediately rebuild
                        // the child fragment.
                        cap = XmlUtils.parseCAP(responseXml);
                        handleCap();
                    }
                    break;
                case ACTION_DISMISS_BASE_LOADING_DIALOG:
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * The action string matched in capReceiver. Any component that broadcasts it closes the
     * loading dialog.
     */
    public static final String ACTION_DISMISS_BASE_LOADING_DIALOG = "dismiss_loading_dialog";
}
