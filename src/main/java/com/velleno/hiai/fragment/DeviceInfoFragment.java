/*
 * Shows one device's model, firmware version, nickname and network settings, and copies a text
 * summary of the device to the clipboard. initData looks up the device in FList by the index given
 * to setPosition, shows the stored values, asks for netcard info and opens a non-cancelable wait
 * dialog guarded by a 10-second timeout that closes the activity. Replies arrive as broadcasts:
 * the network-info reply picks wired or wireless mode and requests the network config, whose reply
 * fills the IP, MAC, mask, gateway and DNS of the matching entry, while the device-info reply
 * refreshes version and model. callback builds the clipboard text from the values received from
 * broadcasts, falling back to the device record.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.util.List;

public class DeviceInfoFragment extends BaseFragment implements View.OnClickListener, DeviceConfigActivity.OnSaveIVClickListener {
	private TextView tvDevVersion, tvDevModel, tvDevIp, tvDevMac, tvName, tvType, tvMask, tvGateway, tvDNS;
	private boolean ipc = true;
	private Activity mActivity;
	private Dialog exitDialog;
	private DeviceInfo dev;
	private SharedPreferences session;
	/**
	 * Index into FList read by initData; setPosition must run before initData, or index 0 is used.
	 */
	private int position;
	//网络连接模式
	private String mode = "";
	//无线
	private static final String TYPE_WIRELESS = "wireless";
	//有线
	private static final String TYPE_WIRE = "wire";

	/**
	 * Only RESUME_OK is compared, against the "result" extra of the network-config reply; any
	 * other result hides the IP/MAC block.
	 */
	private static final String RESUME_OK = "ok";
	private static final String RESUME_NEED_REBOOT = "need_reboot";
	private static final String RESUME_OTHER_ERROR = "other error";
	private LinearLayout layoutIpMac;
	private static final int SET_INFO_PREPARE = 1;

	private static final int TIME_OUT = 0;
	/**
	 * TIME_OUT toasts, dismisses the dialog and finishes the activity; SET_INFO_PREPARE reopens
	 * the dialog and arms the same 10-second check used in initData.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TIME_OUT:
				ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
				exitDialog.dismiss();
				mActivity.finish();
				break;
			case SET_INFO_PREPARE:
				exitDialog.show();
				handler.postDelayed(new Runnable() {
					public void run() {
						// After 10000 ms the timeout fires only if the dialog is still open, so a
						// reply cancels it just by dismissing the dialog.
						if (exitDialog.isShowing()) {
							handler.sendEmptyMessage(TIME_OUT);
						}
					}
				}, 10000);
				break;
			}
		}
	};
	/**
	 * Values taken from broadcast replies; they stay empty until a reply arrives, and callback
	 * then falls back to the device record.
	 */
	private String version = "";
	private String model = "";
	private String mac = "";

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dev_info, container, false);
		tvDevModel = view.findViewById(R.id.frag_dev_info_model);
		tvDevVersion = view.findViewById(R.id.frag_dev_info_version);
		tvDevIp = view.findViewById(R.id.frag_dev_info_ip);
		tvDevMac = view.findViewById(R.id.frag_dev_info_mac);
		tvName = view.findViewById(R.id.frag_dev_info_name);
		tvType = view.findViewById(R.id.frag_dev_info_type);
		tvMask = view.findViewById(R.id.frag_dev_info_mask);
		tvGateway = view.findViewById(R.id.frag_dev_info_gateway);
		tvDNS = view.findViewById(R.id.frag_dev_info_dns);
		layoutIpMac = view.findViewById(R.id.frag_info_ip_mac_layout);
		return view;
	}

	@Override
	protected void initData() {
		// mActivity must be set before regFilter, which registers the receiver on it.
		mActivity = getActivity();
		regFilter();
		dev = FList.getInstance().get(position);
		session = PreferenceManager.getDefaultSharedPreferences(mActivity);

		// Stored values are shown at once; a device-info reply may replace them later.
		tvDevModel.setText(dev.model);
		tvDevVersion.setText(dev.version);
		// Starts the chain: the netcard-info reply requests the network config, and that reply
		// fills the network fields.
		DevicesManage.getInstance().getNetcardInfo(dev.getDid());
		tvName.setText(dev.getNickName());

		// The dialog is built once and reused; it cannot be cancelled, so the user waits for a
		// reply or the timeout.
		if (exitDialog == null) {
			exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
			exitDialog.setContentView(R.layout.dialog_layout);
			exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
			exitDialog.setCancelable(false);
		}
		exitDialog.show();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (exitDialog.isShowing()) {
					handler.sendEmptyMessage(TIME_OUT);
				}
			}
		}, 10000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			default:
				break;
		}
	}

	private void regFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welteren.gcd10000.RET_DEVICEINFO");
		filter.addAction("com.welteren.gcd10000.RET_GET_NETCFG");
		filter.addAction("com.welteren.gcd10000.RET_GET_NETWORK_INFO");
		BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Read for every action but only checked by the network-config reply.
			String strResult = intent.getStringExtra("result");
			switch (intent.getAction()) {
				case "com.welteren.gcd10000.RET_GET_NETWORK_INFO":
					DevicesManage.getInstance().getNetcfg(dev.getDid());
					String netcardType = intent.getStringExtra("netcardType");
					// Matching is case-sensitive: "wifi", "3G", "4G" or "5G" set wireless mode,
					// and any other value, such as "WIFI", counts as wired.
					if (netcardType.equals("wifi") || "3G".equals(netcardType) || "4G".equals(netcardType) || "5G".equals(netcardType)) {
						mode = TYPE_WIRELESS;
					} else {
						mode = TYPE_WIRE;
					}
					break;
				case "com.welteren.gcd10000.RET_DEVICEINFO":
					String did = intent.getStringExtra("DID");
					// A reply whose DID belongs to another device is ignored and leaves the dialog
					// open.
					if (dev == null || did.equals(dev.getDid())) {
						exitDialog.dismiss();
						version = intent.getStringExtra("version");
						model = intent.getStringExtra("model");
						tvDevModel.setText(model);
						tvDevVersion.setText(version);
					}
					break;
				case "com.welteren.gcd10000.RET_GET_NETCFG":
					// Dismissed for any result, which also disarms the pending timeout.
					exitDialog.dismiss();
					if (RESUME_OK.equals(strResult)) {
						List<NetworkVO> devList = (List<NetworkVO>) intent.getSerializableExtra("network");
						if (devList == null) return;
						// Only entries whose type equals the chosen mode are shown; if several
						// match, the last one wins, and if none match, the fields keep their text.
						for (NetworkVO vo : devList) {
							if (TYPE_WIRELESS.equals(mode)) {//无线
								if (TYPE_WIRELESS.equals(vo.getType())) {
									String ip = vo.getIp();
									mac = vo.getMac();
									tvDevIp.setText(ip);
									tvDevMac.setText(mac);
									tvType.setText(getString(R.string.dev_info_type_wireless));
									tvMask.setText(vo.getNetmask());
									tvGateway.setText(vo.getGw());
									tvDNS.setText(vo.getDns1());
								}
							}
							else {//有线
								if (TYPE_WIRE.equals(vo.getType())) {
									String ip = vo.getIp();
									mac = vo.getMac();
									tvDevIp.setText(ip);
									tvDevMac.setText(mac);
									tvType.setText(getString(R.string.dev_info_type_wire));
									tvMask.setText(vo.getNetmask());
									tvGateway.setText(vo.getGw());
									tvDNS.setText(vo.getDns1());
								}
							}
						}
					} else {
						layoutIpMac.setVisibility(View.GONE);
					}
					break;
			}
		}
	};

	public void setPosition(int position) {
		this.position = position;
	}

	public void setIpc(boolean ipc) {
		this.ipc = ipc;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending timeout so it cannot finish the activity after the fragment is gone.
		handler.removeCallbacksAndMessages(null);
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void callback() {
		// dev is null until initData has run, and nothing is copied then.
		if (dev == null) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(dev.getDid())) {
			builder.append("DID:").append(dev.getDid());
		}
		// An empty broadcast value is replaced by the device record's value, and a line is added
		// only when the result is non-empty.
		if (TextUtils.isEmpty(version)) {
			version = dev.version;
		}
		if (!TextUtils.isEmpty(version)) {
			builder.append("\nVersion:").append(version);
		}
		if (TextUtils.isEmpty(model)) {
			model = dev.model;
		}
		if (!TextUtils.isEmpty(model)) {
			builder.append("\nModel:").append(model);
		}
		if (TextUtils.isEmpty(mac)) {
			mac = dev.mac;
		}
		// The MAC line is left out for devices that DeviceUtils.is4GCard reports as 4G cards.
		if (!TextUtils.isEmpty(mac) && !DeviceUtils.is4GCard(dev)) {
			builder.append("\nMac:").append(mac);
		}
		if (!TextUtils.isEmpty(dev.iccid)) {
			builder.append("\nICCID:").append(dev.iccid);
		}
		if (dev.isDeviceShared) {
			// attr3 must be numeric when present, since parseInt throws on other text; only a
			// value of 0 adds the Host line.
			if (!TextUtils.isEmpty(dev.getAttr3()) && Integer.parseInt(dev.getAttr3()) == 0) {
				String name = session.getString("username", "");
				String hostName;
				// A third-party login, or a username longer than 26 characters (for example 27),
				// makes the account name the host instead of the username.
				if (session.getBoolean("thirdLogin", false) || (!TextUtils.isEmpty(name) && name.length() > 26)) {
					hostName = session.getString("account", "");
				} else {
					hostName = session.getString("username", "");
				}
				builder.append("\nHost:").append(hostName);
			} else if (!TextUtils.isEmpty(dev.getAttr3())) {
				Integer.parseInt(dev.getAttr3());
			}
		}
		ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		String info = builder.toString();
		// The same text goes through both clipboard calls, ending as a plain-text clip with a null
		// label.
		clip.setText(info);
		clip.setPrimaryClip(ClipData.newPlainText(null, info));
		ToastUtil.showToast(getActivity(), getResources().getString(R.string.dev_info_copy_success));
	}
}
