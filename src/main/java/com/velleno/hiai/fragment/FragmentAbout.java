/*
 * Shows the app's version, an update row and links to the terms and privacy pages, and runs an
 * update check from the update row. initData fills the row from the cached "isNewVersion" and
 * "versionName" preferences and wires the two links to onLinkClick, which opens WebActivity. A tap
 * on the row, when the cached flag is set, shows a waiting dialog, schedules a 10-second timeout
 * and posts the request. The main-thread handler routes the dialog, the timeout and the reply; a
 * reply with code "0" goes to showUpdateDialog, which re-caches the flag and offers a store or
 * download link.
 */
package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteren.erp.operate.HttpOperate;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.WebActivity;
import com.velleno.hiai.model.AppUpdateInfo;
import com.velleno.hiai.utils.CommonUtil;
import com.velleno.hiai.utils.CommonUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UpdateUtil;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.URLSpanNoUnderline;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class FragmentAbout extends BaseFragment implements View.OnClickListener, URLSpanNoUnderline.OnLinkClickListener {
	private TextView mVersion;
	private Dialog exitDialog;
	/**
	 * Mirrors the "isNewVersion" preference as read in initData; it decides whether a tap on the
	 * update row sends a request or only shows a toast.
	 */
	private boolean isNewVersion = false;
	private RelativeLayout rlVersionUpdate;
	private TextView tvVersion;
	/**
	 * Default shared preferences, assigned in initData; showUpdateDialog and the handler also
	 * write to them, so initData must run before either one.
	 */
	private SharedPreferences session;
	/**
	 * Message codes for the handler: the reply is cast from msg.obj under code 1, 110 opens the
	 * waiting dialog and 120 marks the timeout.
	 */
	private static final int UPDATE_APP_INFO = 1;
	private static final int UPDATE_PREPARE = 110;
	private static final int UPDATE_FINISHED = 120;
	private TextView tv_terms_service;
	private TextView tv_privacy_agreement;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, null);
		mVersion = view.findViewById(R.id.about_version);
		rlVersionUpdate = view.findViewById(R.id.rl_version_update);
		tvVersion = view.findViewById(R.id.tv_vesion);
		tv_terms_service = view.findViewById(R.id.tv_terms_service);
		tv_privacy_agreement = view.findViewById(R.id.tv_privacy_agreement);
		return view;
	}

	@Override
	protected void initData() {
		mVersion.setText(CommonUtil.getPublishVersion(getActivity()));
		rlVersionUpdate.setOnClickListener(this);
		session = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// A missing key reads as false, so on a first run the row shows the new_version text
		// rather than a version name.
		isNewVersion = session.getBoolean("isNewVersion",false);
		if (isNewVersion) {
			// May be null if the flag was stored without a name; showUpdateDialog writes both keys
			// together.
			String versionName = session.getString("versionName", null);
			tvVersion.setText(versionName);
		} else {
			tvVersion.setText(getText(R.string.new_version).toString());
		}

		String termsService = getResources().getString(R.string.terms_service_two);
		String privacyAgreement = getResources().getString(R.string.privacy_agreement_one);
		String language = LanguageTypeUtils.getLanguage(getActivity());
		String agreementUrl = CommonUtils.getAgreementUrl(language);
		String privacyUrl = CommonUtils.getPrivacyUrl(language);  //隐私协议

		if (!TextUtils.isEmpty(termsService)) {
			SpannableString spannableString = new SpannableString(termsService);
			// The numbers 1 and 2 mark the terms and privacy links and come back as the type
			// argument of onLinkClick.
			URLSpanNoUnderline urlSpanNoUnderline = new URLSpanNoUnderline(agreementUrl, termsService, 1, this);
			// The span covers the whole string from 0 to its length, so the entire label is
			// clickable.
			spannableString.setSpan(urlSpanNoUnderline, 0, termsService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_terms_service.setText(spannableString);
			// Without LinkMovementMethod the TextView does not pass touches to the span and the
			// link does nothing.
			tv_terms_service.setMovementMethod(LinkMovementMethod.getInstance());
		}

		if (!TextUtils.isEmpty(privacyAgreement)) {
			SpannableString spannableString = new SpannableString(privacyAgreement);
			URLSpanNoUnderline urlSpanNoUnderline = new URLSpanNoUnderline(privacyUrl, privacyAgreement, 2, this);
			spannableString.setSpan(urlSpanNoUnderline, 0, privacyAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_privacy_agreement.setText(spannableString);
			tv_privacy_agreement.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	public void onClick(View v) {
		// Drops a second tap that arrives too quickly, so one tap cannot queue two requests and
		// two dialogs.
		if (DoubleClickAble.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.rl_version_update:
				if (isNewVersion) {
					// The message is queued, so the waiting dialog appears after onClick returns,
					// while the request below starts at once.
					handler.sendEmptyMessage(UPDATE_PREPARE);
					getApkInfoNew();
				} else {
					ToastUtil.showToast(getActivity(), getText(R.string.new_version).toString());
				}
				break;
		}
	}

	/**
	 * 向服务器请求软件信息
	 */
	private void getApkInfoNew() {
		PackageManager pm = getActivity().getPackageManager();
		// Stays empty if the package lookup fails, and the request is then sent with an empty
		// appVersion.
		String verName = "" ;
				try {
					PackageInfo info = pm.getPackageInfo(mActivity.getPackageName(), 0);
					int versionCode = info.versionCode ;
					verName = info.versionName;

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

		String url = Api.ERP_ROOT+"/api/mgr/app/getNew";
		JSONObject param = new JSONObject();
		try {
			// On a fresh JSONObject, accumulate acts like put because no key repeats.
			param.accumulate("platform", "android");    //平台  android
			param.accumulate("appName", "hiai");  //应用
			param.accumulate("appVersion", verName);  //版本
		} catch (Exception e) {
		}
		HttpOperate.request(handler, url, 2, param.toString());
	}

	/**
	 * Bound to the main looper, so every case may touch views whatever thread sends the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATE_PREPARE:
					// Created once and reused on later taps; it is cancelable false so the user
					// cannot close it while waiting.
					if(exitDialog==null){
						exitDialog = new Dialog(getActivity(), R.style.CommonDialogStyle);
						exitDialog.setContentView(R.layout.dialog_layout);
						exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
						exitDialog.setCancelable(false);
					}
					exitDialog.show();
					// 10000 ms: if no reply cancels this message within 10 seconds,
					// UPDATE_FINISHED closes the dialog and shows the timeout toast.
					handler.sendEmptyMessageDelayed(UPDATE_FINISHED, 10000);
					break;
				case UPDATE_FINISHED:
					// Checks isShowing so that a late timeout, once the dialog is gone, shows no
					// toast.
					if (exitDialog.isShowing()) {
						exitDialog.dismiss();
						ToastUtil.showToast(getActivity(),getString(R.string.request_timeout));
					}
					break;
				case UPDATE_APP_INFO:
					if(exitDialog.isShowing())
					exitDialog.dismiss();
					// Cancels the pending timeout so it cannot fire after the reply has been
					// handled.
					handler.removeMessages(UPDATE_FINISHED);
					String newInfo = (String) msg.obj;
					try {
						JSONObject jsonObject = new JSONObject(newInfo);
						// optString turns a numeric code into text too, so both 0 and "0" count as
						// success.
						if ("0".equals(jsonObject.optString("code"))) {
							showUpdateDialog(newInfo);
						} else {
							// Any other code clears the cached flag and name; the row shows the
							// result the next time initData runs.
							SharedPreferences.Editor edit = session.edit();
							edit.putBoolean("isNewVersion",false);
							edit.putString("versionName","");
							edit.commit();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Stores the flag and version name before deciding on the prompt, so the About row reflects
	 * them even when "isNoPrompt" suppresses the dialog or the screen was already left. A missing
	 * "data" object throws, is caught, and nothing is stored.
	 */
	private void showUpdateDialog(String newInfo) {
		try {
			JSONObject jsonObject = new JSONObject(newInfo);
			JSONObject data = jsonObject.getJSONObject("data");
			AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
			appUpdateInfo.appVersion = data.optString("appVersion");
			appUpdateInfo.cn = data.optString("cn");
			appUpdateInfo.tw = data.optString("tw");
			appUpdateInfo.en = data.optString("en");
			appUpdateInfo.download1 = data.optString("download1");
            // Copied into a final local so the "update now" listener can read it later.
            final String duwnloadUrl = appUpdateInfo.download1;
            SharedPreferences.Editor edit = session.edit();
            edit.putBoolean("isNewVersion", true);
            edit.putString("versionName", appUpdateInfo.appVersion);
            edit.commit();
			// A reply that comes after the screen was left only stores the version.
			if (getActivity() == null) {
				return;
			}
			final boolean isNoPrompt = session.getBoolean("isNoPrompt", false);
			boolean isSimplifiedShinese = false;
			// The language test picks both the store order used on "update now" and which notes
			// text appears.
			if (LanguageTypeUtils.initLanguageActivity(getActivity().getApplicationContext()) == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE){
				isSimplifiedShinese = true;
			}
			// Once the user has ticked the no-prompt box, later replies only update the cache and
			// no dialog appears.
			if (!isNoPrompt) {
				final CustomDialog dialog = new CustomDialog(getActivity(), R.style.CommonDialogStyle, R.layout.dialog_version_update);
				dialog.setCanceledOnTouchOutside(false);
				// The back key closes the dialog, but a touch outside it does not.
				dialog.setCancelable(true);
				dialog.show();
				final boolean finalIsSimplifiedShinese = isSimplifiedShinese;
				dialog.findViewById(R.id.app_update_now).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The checks run in order: Simplified Chinese tries two store packages in
						// turn, any other language tries one, and if none is installed the
						// download1 URL is opened with ACTION_VIEW.
						if (finalIsSimplifiedShinese && UpdateUtil.isAvilible(getActivity(), "com.huawei.appmarket")) {
							UpdateUtil.launchAppDetail(getActivity(), "com.velleno.hiai", "com.huawei.appmarket");
						} else if (finalIsSimplifiedShinese && UpdateUtil.isAvilible(getActivity(), "com.tencent.android.qqdownloader")) {
							UpdateUtil.launchAppDetail(getActivity(), "com.velleno.hiai", "com.tencent.android.qqdownloader");
						} else if (!finalIsSimplifiedShinese && UpdateUtil.isAvilible(getActivity(), "com.android.vending")) {
							UpdateUtil.launchAppDetail(getActivity(), "com.velleno.hiai", "com.android.vending");
						} else {
							Uri uri = Uri.parse(duwnloadUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						}
					}
				});
				dialog.findViewById(R.id.app_update_later).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				final CheckBox cbNoPrompt = dialog.findViewById(R.id.cb_no_prompt);
				// The dialog is shown only while "isNoPrompt" is false, so the box always starts
				// unchecked here.
				cbNoPrompt.setChecked(session.getBoolean("isNoPrompt", false));
				// A tap anywhere on the row flips the box and writes the matching preference at
				// once with commit.
				dialog.findViewById(R.id.ll_no_prompt).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbNoPrompt.isChecked()) {
							session.edit().putBoolean("isNoPrompt", false).commit();
							cbNoPrompt.setChecked(false);
						} else {
							session.edit().putBoolean("isNoPrompt", true).commit();
							cbNoPrompt.setChecked(true);
						}
					}
				});
				TextView tvVersionFeature = dialog.findViewById(R.id.tv_version_feature);
				// Simplified Chinese shows the "cn" notes; any other language shows the "en"
				// notes.
				if (isSimplifiedShinese) {
					tvVersionFeature.setText(appUpdateInfo.cn);
				} else {
					tvVersionFeature.setText(appUpdateInfo.en);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLinkClick(int type, String url, String title) {
		Intent intent = new Intent(mActivity, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing all queued messages stops a pending timeout or reply from touching the dialog
		// after the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
	}
}
