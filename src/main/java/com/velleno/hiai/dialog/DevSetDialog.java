/*
 * Builds a device settings menu as a grid of icon-and-label cells, three per row, then routes a
 * tapped cell to the listener registered for its action. onCreate always adds a delete cell, then
 * adds share, Wi-Fi and album cells depending on the device flags, the login mode and attr3. It
 * then pads the grid with empty cells so it ends as two full rows. addLineView starts a row and
 * addView appends to it; they share the views counter and the ll_view row, so cells must go
 * through them in order. Tapping a cell passes its label to myOnClick.
 */
package com.velleno.hiai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteren.core.utils.PublicFunction;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DIDUtils;

public class DevSetDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context context;
	private DeviceInfo device;
	private Button bt_cancel;
	private Button bt_ok;
	private IOnShareListener iOnShareListener;
	private IOn4GListener iOn4GListener;
	private IOnDeleteListener iOnDeleteListener;
	private IOnPicListener iOnPicListener;
	private IOnWiFiListener iOnWiFiListener;
	/**
	 * Row currently being filled: addLineView replaces it with a new row, addView and the padding
	 * code append to it, so addLineView must run before any addView call.
	 */
	LinearLayout ll_view;
    private IOnCloudStorageListener iOnCloudStorageListener;
	private LinearLayout ll_content;
	private String loginMode;
	private SharedPreferences session;
	/**
	 * One more than the number of cells added so far, so views % 3 gives the column of the next
	 * cell: 1 for the first, 2 for the second, 0 for the third. For example, after delete and
	 * share views is 3, so the next cell goes in the third column.
	 */
	int views = 1;
	
	public DevSetDialog(Context context, DeviceInfo device) {
		super(context);
		this.context = context;
		this.device = device;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog2);
		ll_content = findViewById(R.id.ll_content);
		
		// Login mode comes from the default shared preferences under key cloud_local, with an
		// empty string as default, and it only gates the share cell.
		session = PreferenceManager.getDefaultSharedPreferences(context);
		loginMode = session.getString("cloud_local", "");
		// Reset so the grid starts at the first column each time the content is built.
		views = 1;

		// The delete cell always comes first and goes through addLineView, which creates the first
		// row that later addView calls append to.
		addLineView(context.getResources().getString(R.string.delete_device), context.getResources().getDrawable(R.drawable.dev_dialog_delete));
		if (DIDUtils.isDid(device.getDid()))
		{
			// Share needs a shared device, cloud login mode and an attr3 that is non-empty, is not
			// the text null and parses to an int of at least 0. A non-numeric attr3 makes
			// Integer.parseInt throw NumberFormatException.
			if (device.isDeviceShared && "cloud".equals(loginMode) && device.isDeviceShared &&
							!TextUtils.isEmpty(device.getAttr3()) && !"null".equals(device.getAttr3()) &&
							Integer.parseInt(device.getAttr3()) >= 0) {
					// Only delete precedes this cell, so views is 2 here and addView is taken.
					if (views % 3 == 1)
						addLineView(context.getResources().getString(R.string.share_management),
								context.getResources().getDrawable(R.drawable.dev_dialog_share));
					else
						addView(context.getResources().getString(R.string.share_management),
								context.getResources().getDrawable(R.drawable.dev_dialog_share));
			}
			// Wi-Fi settings are offered for AP devices that are either not shared or have attr3
			// exactly 0; the same test gates the album cell below.
			if (device.isAPDevice &&
					(!device.isDeviceShared || (!TextUtils.isEmpty(device.getAttr3()) && "0".equals(device.getAttr3()))))
			{
				if (views % 3 == 1) {
					addLineView(
							context.getResources().getString(R.string.dev_wifi_set),
							context.getResources().getDrawable(R.drawable.dev_dialog_wifi));
				}else {
					addView(
							context.getResources().getString(R.string.dev_wifi_set),
							context.getResources().getDrawable(R.drawable.dev_dialog_wifi));
				}
			}

			// The album needs an SD card plus that same test.
			if (device.isSDCard &&
					(!device.isDeviceShared || (!TextUtils.isEmpty(device.getAttr3()) && "0".equals(device.getAttr3()))))
			{
				if (views % 3 == 1)
					addLineView(context.getResources().getString(R.string.equipment_album), context.getResources().getDrawable(R.drawable.dev_dialog_picture));
				else
					addView(context.getResources().getString(R.string.equipment_album), context.getResources().getDrawable(R.drawable.dev_dialog_picture));
			}
		}

		// Fill the remaining cells of the last row with empty placeholders
		if (views % 3 == 1)
		{

		}
		else if (views % 3 == 2)
		{
			// A remainder of 2 means only the first column of the last row is filled, so two empty
			// weighted cells go in with a divider after the first. The else branch (remainder 0)
			// fills just the third column, and a remainder of 1 means the last row is already
			// full.
			for (int i = 0; i <= 1; i++) {
				RelativeLayout relativeLayout = new RelativeLayout(context);
				LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				rl.weight = 1;
				relativeLayout.setLayoutParams(rl);
				relativeLayout.setGravity(Gravity.CENTER);
				ll_view.addView(relativeLayout);
				if (i == 0){
					View lineView = new View(context);
					lineView.setLayoutParams(new LinearLayout.LayoutParams(
							PublicFunction.dip2px(context, 1),
							LinearLayout.LayoutParams.MATCH_PARENT));
					lineView.setBackgroundColor(context.getResources().getColor(
							R.color.window_bg));
					ll_view.addView(lineView);
				}
			}
		}
		else
		{
			RelativeLayout relativeLayout = new RelativeLayout(context);
			LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			rl.weight = 1;
			relativeLayout.setLayoutParams(rl);
			relativeLayout.setGravity(Gravity.CENTER);
			ll_view.addView(relativeLayout);
		}

		// views below 5 means at most three cells were added, all in the first row, so an empty
		// second row is built. With four cells views is 5, and the padding above has already
		// completed row two, so the grid ends as two rows of three either way.
		if (views < 5) {
			ll_view  = new LinearLayout(context);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					PublicFunction.dip2px(context, 100));
			ll_view.setWeightSum(3);
			ll_view.setLayoutParams(ll);
			ll_view.setOrientation(LinearLayout.HORIZONTAL);
			ll_view.setBackgroundColor(context.getResources().getColor(R.color.white));

			RelativeLayout relativeLayout = new RelativeLayout(context);
			LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			rl.weight = 1;
			relativeLayout.setLayoutParams(rl);
			relativeLayout.setGravity(Gravity.CENTER);
			ll_view.addView(relativeLayout);
			ll_content.addView(ll_view);

			View lineView = new View(context);
			lineView.setLayoutParams(new LinearLayout.LayoutParams(
					PublicFunction.dip2px(context, 1),
					LinearLayout.LayoutParams.MATCH_PARENT));
			lineView.setBackgroundColor(context.getResources().getColor(
					R.color.window_bg));
			ll_view.addView(lineView);
			setView();
		}
	}

	/**
	 * Appends two empty weighted cells with a divider between them to ll_view, which must point at
	 * the row just created in onCreate.
	 */
	private void setView() {
		for (int i = 0; i <= 1; i++) {
			RelativeLayout relativeLayout = new RelativeLayout(context);
			LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			rl.weight = 1;
			relativeLayout.setLayoutParams(rl);
			relativeLayout.setGravity(Gravity.CENTER);
			ll_view.addView(relativeLayout);
			if (i == 0){
				View lineView = new View(context);
				lineView.setLayoutParams(new LinearLayout.LayoutParams(
						PublicFunction.dip2px(context, 1),
						LinearLayout.LayoutParams.MATCH_PARENT));
				lineView.setBackgroundColor(context.getResources().getColor(
						R.color.window_bg));
				ll_view.addView(lineView);
			}
		}
	}

	/**
	 * Appends a clickable icon-and-label cell to the current row, adds a vertical divider unless
	 * the cell is in the first column, then advances views. It tests views before incrementing, so
	 * a third-column cell (views % 3 == 0) is still followed by a divider.
	 */
	private void addView(final String name, Drawable drawable){
		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rl.weight = 1;

		relativeLayout.setLayoutParams(rl);
		relativeLayout.setGravity(Gravity.CENTER);

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(
				PublicFunction.dip2px(context, 30),
				PublicFunction.dip2px(context, 30));
		il.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(il);
		imageView.setBackground(drawable);

		TextView textView = new TextView(context);
		LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tl.gravity = Gravity.CENTER_HORIZONTAL;
		textView.setLayoutParams(tl);
		textView.setIncludeFontPadding(false);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setText(name);
		textView.setTextSize(12.0f);

		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		relativeLayout.addView(linearLayout);
		ll_view.addView(relativeLayout);
		// The label is the action key: myOnClick matches it against resource strings, so a label
		// equal to none of them does nothing.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOnClick(name);
			}
		});

		if (views % 3 != 1)
		{
			View lineView = new View(context);
			lineView.setLayoutParams(new LinearLayout.LayoutParams(
					PublicFunction.dip2px(context, 1),
					LinearLayout.LayoutParams.MATCH_PARENT));
			lineView.setBackgroundColor(context.getResources().getColor(
					R.color.window_bg));
			ll_view.addView(lineView);
		}

		views++;
	}

	/**
	 * Starts a new weighted row of three in ll_content, puts the first cell in it and advances
	 * views. onCreate calls it only when views % 3 == 1, so its cell always lands in the first
	 * column.
	 */
	private void addLineView(final String name, Drawable drawable) {
		ll_view = new LinearLayout(context);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				PublicFunction.dip2px(context, 100));
		ll_view.setWeightSum(3);
		ll_view.setLayoutParams(ll);
		ll_view.setOrientation(LinearLayout.HORIZONTAL);
		ll_view.setBackgroundColor(context.getResources().getColor(R.color.white));
		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rl.weight = 1;
		relativeLayout.setLayoutParams(rl);
		relativeLayout.setGravity(Gravity.CENTER);


		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(
				PublicFunction.dip2px(context, 30),
				PublicFunction.dip2px(context, 30));
		il.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(il);
		imageView.setBackground(drawable);

		TextView textView = new TextView(context);
		LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tl.gravity = Gravity.CENTER_HORIZONTAL;
		textView.setIncludeFontPadding(false);
		textView.setLayoutParams(tl);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setText(name);
		textView.setTextSize(12.0f);

		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOnClick(name);
			}
		});

		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		relativeLayout.addView(linearLayout);
		ll_view.addView(relativeLayout);
		ll_content.addView(ll_view);
		// Only the first row gets a horizontal divider below it, separating it from the second
		// row.
		if (views == 1) {
			View lineView = new View(context);
			lineView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					PublicFunction.dip2px(context, 1)));
			lineView.setBackgroundColor(context.getResources().getColor(
					R.color.window_bg));
			ll_content.addView(lineView);
		}

		views++;

		// views was incremented first and the method is entered with views % 3 == 1, so this test
		// always sees 2 and adds the divider between the first and second columns.
		if (views % 3 != 1)
		{
			View lineView = new View(context);
			lineView.setLayoutParams(new LinearLayout.LayoutParams(
					PublicFunction.dip2px(context, 1),
					LinearLayout.LayoutParams.MATCH_PARENT));
			lineView.setBackgroundColor(context.getResources().getColor(
					R.color.window_bg));
			ll_view.addView(lineView);
		}
	}

	/**
	 * Compares the tapped label with each action's resource string, dismisses the dialog, then
	 * calls the matching listener with the device. The listener for every shown action must be set
	 * before the user taps, since it is called directly.
	 */
	public void myOnClick(String string) {
		if (context.getResources().getString(R.string.share_management).equals(
				string)) {
			dismiss();
			iOnShareListener.onShare(this, device);
		} else if (context.getResources().getString(R.string.traffic_4g)
				.equals(string)) {
			dismiss();
			iOn4GListener.on4G(this, device);
		} else if (context.getResources().getString(R.string.equipment_album)
				.equals(string)) {
			dismiss();
			iOnPicListener.onPic(this, device);
		} else if (context.getResources().getString(R.string.delete_device)
				.equals(string)) {
			dismiss();
			iOnDeleteListener.onDelete(this, device);
		} else if (context.getResources().getString(R.string.dev_wifi_set)
				.equals(string)) {
			dismiss();
			iOnWiFiListener.onWiFi(this, device);
		} else if(context.getResources().getString(R.string.obs).equals(string)) {
			dismiss();
			iOnCloudStorageListener.onCloudShare(this,device);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * Listeners are plain fields read at tap time, so setting them any time before a tap is
	 * enough.
	 */
	public void setShare(IOnShareListener iOnShareListener) {
		this.iOnShareListener = iOnShareListener;
	}

	public void set4G(IOn4GListener iOn4GListener) {
		this.iOn4GListener = iOn4GListener;
	}

	public void setDelete(IOnDeleteListener iOnDeleteListener) {
		this.iOnDeleteListener = iOnDeleteListener;
	}

	public void setWiFi(IOnWiFiListener iOnWiFiListener) {
		this.iOnWiFiListener = iOnWiFiListener;
	}
	public void setPic(IOnPicListener iOnPicListener) {
		this.iOnPicListener = iOnPicListener;
	}
	public interface IOnShareListener {
		public void onShare(DevSetDialog dialog, DeviceInfo device);
	}

	public interface IOn4GListener {
		public void on4G(DevSetDialog dialog, DeviceInfo device);
	}

	public interface IOnDeleteListener {
		public void onDelete(DevSetDialog dialog, DeviceInfo device);
	}

	public interface IOnWiFiListener {
		public void onWiFi(DevSetDialog dialog, DeviceInfo device);
	}

	public interface IOnPicListener {
		public void onPic(DevSetDialog dialog, DeviceInfo device);
	}

	public void setCloudStorage(IOnCloudStorageListener iOnCloudStorageListener) {
		this.iOnCloudStorageListener = iOnCloudStorageListener;
	}
	public interface IOnCloudStorageListener {
		public void onCloudShare(DevSetDialog dialog, DeviceInfo device);
	}
}
