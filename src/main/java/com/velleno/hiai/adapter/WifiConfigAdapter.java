/*
 * Fills a list of Wi-Fi access points, one row per APListVO, showing its SSID, a signal icon
 * picked from the signal value and a mark when the entry is selected. Rows are recycled through a
 * ViewHolder kept in each view's tag, so every row field is set again on each bind.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.core.entity.APListVO;
import com.velleno.hiai.R;

import java.util.List;

public class WifiConfigAdapter extends BaseAdapter {
	private LayoutInflater mInfalter;  //视图容器
	private List<APListVO> APListVOs;
	private Context context;

	public WifiConfigAdapter(Context context, List<APListVO> APListVOs) {
		this.context = context;
		this.APListVOs = APListVOs;
		// The inflater is fetched once here and reused for every new row.
		mInfalter = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index the list directly.
		return APListVOs==null?0:APListVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return APListVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the row's root layout params from the XML are not
			// applied.
			convertView = mInfalter.inflate(R.layout.item_wifi_info, null);
			holder = new ViewHolder();
			holder.wifiSignal = convertView.findViewById(R.id.iv_wifiSignal);
			holder.wifName = convertView.findViewById(R.id.tv_wifiName);
			holder.wifiSelect = convertView.findViewById(R.id.iv_wifiSelect);
			holder.saveWifiPassword = convertView.findViewById(R.id.tv_ap_wif);
			// Storing the holder in the tag lets a recycled view skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		APListVO vo=APListVOs.get(position);
		
		holder.wifName.setText(vo.getSsid());

		// The signal arrives as text, and Integer.parseInt throws NumberFormatException if it is
		// not a whole number.
		int strength = Integer.parseInt(vo.getSignal());

		// Values from 90 to 100 get five bars; a value above 100 fails this test and falls to the
		// four-bar branch, and anything below 60, including negatives, gets one bar.
		if (strength>=90 && strength<=100){
			holder.wifiSignal.setImageResource(R.drawable.ic_strength5);
		}else if (strength>=80){
			holder.wifiSignal.setImageResource(R.drawable.ic_strength4);
		}else if (strength>=70){
			holder.wifiSignal.setImageResource(R.drawable.ic_strength3);
		}else if (strength>=60){
			holder.wifiSignal.setImageResource(R.drawable.ic_strength2);
		}else{
			holder.wifiSignal.setImageResource(R.drawable.ic_strength1);
		}

		// Both states are set because a recycled row may still show the previous entry's check
		// mark.
		if (vo.isSelected()) {
			holder.wifiSelect.setVisibility(View.VISIBLE);
		} else {
			holder.wifiSelect.setVisibility(View.GONE);
		}

		return convertView;
	}
	private class ViewHolder {
		ImageView wifiSignal;
		TextView wifName;
		ImageView wifiSelect;
		TextView saveWifiPassword;
	}
}
