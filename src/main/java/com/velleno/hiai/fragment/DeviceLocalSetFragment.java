/*
 * Holds local viewing preferences: whether sound is on for live and playback views, the default
 * live quality, and the PTZ speed, plus a row that opens the PTZ settings page. Each sound switch
 * is stored inverted in SharedPreferences, so a checked switch writes false to its default_*_voice
 * key. Quality is picked in a bottom popup that writes default_live_smooth and dims the activity
 * window until it closes. onResume rereads ptz_speed, so a value changed on the PTZ page shows on
 * return.
 */
package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.kotlin.constants.LocalConfig;
import com.velleno.hiai.utils.ToastUtil;

public class DeviceLocalSetFragment extends BaseFragment implements View.OnClickListener, DeviceConfigActivity.OnSaveIVClickListener, CompoundButton.OnCheckedChangeListener {
	private Switch switchLive, switchBack;

	private LinearLayout layoutBack, layoutLive, layoutSmooth, layoutPtz;
	private static final int TIME_OUT=0;
	private static final int SET_SECURITY_PREPARE	= 1;

	private Dialog exitDialog;
	private SharedPreferences session;
	/**
	 * Same timeout scheme as elsewhere: SET_SECURITY_PREPARE shows the dialog and, if it is still
	 * open after 10000 ms, TIME_OUT toasts and finishes the activity.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TIME_OUT:
				ToastUtil.showToast(getActivity(), getString(R.string.request_timeout));
				exitDialog.dismiss();
				getActivity().finish();
				break;
			case SET_SECURITY_PREPARE:
				exitDialog.show();
				handler.postDelayed(new Runnable() {
					public void run() {
						if (exitDialog.isShowing()){
							handler.sendEmptyMessage(TIME_OUT);
						}
					}
				}, 10000);
				break;
			}
		}
	};
	private TextView tvSmooth;
	private TextView tvPtz;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dev_local, container, false);
		switchLive = view.findViewById(R.id.local_live_smooth_switch);
		switchBack = view.findViewById(R.id.local_back_smooth_switch);
		layoutLive = view.findViewById(R.id.local_live_sound);
		layoutBack = view.findViewById(R.id.local_back_sound);
		layoutSmooth = view.findViewById(R.id.local_live_smooth);
		layoutPtz = view.findViewById(R.id.local_ptz);
		tvSmooth = view.findViewById(R.id.local_smooth_tv);
		tvPtz = view.findViewById(R.id.system_ptz_tv);
		return view;
	}

	@Override
	protected void initData() {
		mActivity = getActivity();
		session = PreferenceManager.getDefaultSharedPreferences(mActivity);
		// Listeners are attached before the setChecked calls below, so those calls can fire
		// onCheckedChanged, which writes back the same false value.
		switchLive.setOnCheckedChangeListener(this);
		switchBack.setOnCheckedChangeListener(this);
		layoutLive.setOnClickListener(this);
		layoutBack.setOnClickListener(this);
		layoutPtz.setOnClickListener(this);
		layoutSmooth.setOnClickListener(this);
		// The label follows LocalConfig's default quality: "SD" shows the SD string, and any other
		// value shows the smooth string.
		if (LocalConfig.INSTANCE.getDefaultQuality().equals("SD")) {
			tvSmooth.setText(getString(R.string.record_quality_SD));
		} else {
			tvSmooth.setText(getString(R.string.record_quality_smooth));
		}
		// A missing key reads as false, so the switch is turned on by default; a stored true
		// leaves the switch as the layout sets it.
		if (!session.getBoolean("default_live_voice", false)) {
			switchLive.setChecked(true);
		}

		if (!session.getBoolean("default_back_voice", false)) {
			switchBack.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.local_ptz:
				// Opens the config activity with tag "tag_ptz"; onResume shows the new speed on
				// return.
				Intent intent = new Intent(mActivity, DeviceConfigActivity.class);
				intent.putExtra("tag", "tag_ptz");
				startActivity(intent);
				break;
			case R.id.local_live_sound:
				// Tapping the row toggles the switch, and onCheckedChanged then saves the change.
				if (switchLive.isChecked()) {
					switchLive.setChecked(false);
				} else {
					switchLive.setChecked(true);
				}
				break;
			case R.id.local_back_sound:
				if (switchBack.isChecked()) {
					switchBack.setChecked(false);
				} else {
					switchBack.setChecked(true);
				}
				break;
			case R.id.local_live_smooth:
				showChooseSmooth();
				break;
		}
	}

	@Override
	public void callback() {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.local_live_smooth_switch:
				// Stored inverted and written synchronously: checked saves false, unchecked saves
				// true.
				session.edit().putBoolean("default_live_voice", !isChecked).commit();
				break;
			case R.id.local_back_smooth_switch:
				session.edit().putBoolean("default_back_voice", !isChecked).commit();
				break;
		}
	}

	private void showChooseSmooth(){
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View chooseView = inflater.inflate(R.layout.popwindow_choose_smooth, null);
		initPopView(chooseView);
		// A new popup is made on each call; the button handlers read the window field only when
		// clicked, by which time it holds this popup.
		window = new PopupWindow(chooseView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置动画效果
		window.setAnimationStyle(R.style.choose_area_anim_style);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// setSoftInputMode replaces the earlier mode rather than combining with it, so
		// ADJUST_RESIZE is the mode in effect.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		window.setBackgroundDrawable(dw);
		// layoutBack serves only as the anchor for the window token; Gravity.BOTTOM with zero
		// offsets puts the popup at the bottom of the screen.
		window.showAtLocation(layoutBack, Gravity.BOTTOM, 0, 0);
		if (null != getActivity()) {
			// 产生背景变暗效果
			WindowManager.LayoutParams wlBackground = getActivity().getWindow().getAttributes();
			// The activity window is dimmed to half opacity while the popup is open; the dismiss
			// listener restores it.
			wlBackground.alpha = 0.5F;
			getActivity().getWindow().setAttributes(wlBackground);
			window.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Runs on every dismissal, whether from a choice, cancel or a touch outside,
					// and restores full opacity.
					WindowManager.LayoutParams wlBackground = getActivity().getWindow().getAttributes();
					wlBackground.alpha = 1F;
					getActivity().getWindow().setAttributes(wlBackground);
				}
			});
		} else {
			Log.e("DeviceLocalSetFragment", "getActivity() = null");
		}
	}
	private PopupWindow window;

	private void initPopView(View view) {
		view.findViewById(R.id.smooth_sd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvSmooth.setText(getString(R.string.record_quality_SD));
				// SD stores false and smooth stores true; cancel leaves the preference as it was.
				session.edit().putBoolean("default_live_smooth", false).commit();
				window.dismiss();
			}
		});

		view.findViewById(R.id.smooth_smooth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvSmooth.setText(getString(R.string.record_quality_smooth));
				session.edit().putBoolean("default_live_smooth", true).commit();
				window.dismiss();
			}
		});

		view.findViewById(R.id.smooth_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Defaults to 9 when the speed was never set; the int becomes text through string
		// concatenation.
		tvPtz.setText(PreferenceManager.getDefaultSharedPreferences(mActivity).getInt("ptz_speed",9)+"");
	}
}
