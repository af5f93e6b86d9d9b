/*
 * Menu screen that lets the user pick how to add a device, either manually through
 * DeviceAddNormalActivity or through the AP flow in DeviceAddTypeAPActivity, both started for a
 * result. A DID returned by either is passed on to this screen's own caller with RESULT_OK. Views
 * are bound in onCreate, since the base-class setup hooks here are empty.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.DoubleClickAble;

public class DeviceAddTypeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes that tell the two add flows apart in onActivityResult.
	 */
	private final static int REQUEST_CODE_MANUALLY_ADD_DEV = 1;
	private final static int REQUEST_CODE_AP_ADD_DEV = 2;
	private ImageView ivBack;
	private LinearLayout layoutAdd ,layoutAp;
	private TextView tvTitle;
	private ImageView ivIv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_device_type);
		findViews();
	}

	public void setContentView(Bundle savedInstanceState) {

	}

	public void setUpView() {

	}

	public void setUpListeners() {

	}
	public void findViews() {
		ivBack = findViewById(R.id.top_iv_left);
		layoutAdd = findViewById(R.id.acti_add_type_add);
		layoutAp = findViewById(R.id.acti_add_type_ap);
		tvTitle = findViewById(R.id.top_tv);
		ivBack.setBackgroundResource(R.drawable.back_icon_selector);
		tvTitle.setText("添加模式");
		ivBack.setOnClickListener(this);
		layoutAdd.setOnClickListener(this);
		layoutAp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (DoubleClickAble.isFastDoubleClick()) return;
		switch (v.getId()) {

			case R.id.top_iv_left:
				finish();
				break;

			case R.id.acti_add_type_add:
				Intent intent = new Intent(this, DeviceAddNormalActivity.class);
				startActivityForResult(intent, REQUEST_CODE_MANUALLY_ADD_DEV);
				break;

			case R.id.acti_add_type_ap:
				Intent apIntent = new Intent(this, DeviceAddTypeAPActivity.class);
				startActivityForResult(apIntent, REQUEST_CODE_AP_ADD_DEV);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_MANUALLY_ADD_DEV:
				if (data != null) {
					String did = (String) data.getExtras().get("DID");
					Intent intent = new Intent();
					intent.putExtra("DID", did);
					setResult(RESULT_OK, intent);
					finish();
				}

				break;
			case REQUEST_CODE_AP_ADD_DEV:
				if (data != null) {
					String did = (String) data.getExtras().get("DID");
					Intent intent = new Intent();
					intent.putExtra("DID", did);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					finish();
				}
				break;

			default:
				break;
		}

	}

	protected void onDestroy() {
		super.onDestroy();

	}

}
