/*
 * Shows Wi-Fi scan results in a ListView-style list, one row per ScanResult with its SSID and a
 * signal-strength icon. getView reuses rows through a ViewHolder stored as the view's tag, so the
 * view lookups run only when a row is first inflated. The list given to the constructor is kept as
 * is and may be null, in which case getCount reports zero rows.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;

import java.util.List;

/**
 * Wi-Fi列表
 */

public class NewWifiConfigAdapter extends BaseAdapter {

    private Context context;
    private List<ScanResult> APListVOs;
    private LayoutInflater mInfalter;

    public NewWifiConfigAdapter(Context context, List<ScanResult> APListVOs) {
        this.context = context;
        this.APListVOs = APListVOs;
        mInfalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return APListVOs == null ? 0 : APListVOs.size();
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

        ViewHolder vh = null;
        if (null == convertView) {
            // Inflating with a null root means the layout's root layout parameters are not
            // resolved against the parent.
            convertView = mInfalter.inflate(R.layout.item_wifi_info, null);
            vh = new ViewHolder();
            vh.wifiSignal = convertView.findViewById(R.id.iv_wifiSignal);
            vh.wifName = convertView.findViewById(R.id.tv_wifiName);
            vh.wifiSelect = convertView.findViewById(R.id.iv_wifiSelect);
            vh.saveWifiPassword = convertView.findViewById(R.id.tv_ap_wif);
            // The holder is stored on the view so that a recycled convertView can skip the
            // findViewById calls.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ScanResult scanResult = APListVOs.get(position);
        vh.wifName.setText(scanResult.SSID);

        int level = scanResult.level;//强弱
        // The level ranges are tested top-down to pick one of five icons. A level of 95 gives
        // ic_strength5, 85 gives ic_strength4 and 65 gives ic_strength2. Anything below 60 gives
        // ic_strength1, and a value above 100 fails the first test and gets ic_strength4.
        if (level >= 90 && level <= 100) {
            vh.wifiSignal.setImageResource(R.drawable.ic_strength5);
        } else if (level >= 80) {
            vh.wifiSignal.setImageResource(R.drawable.ic_strength4);
        } else if (level >= 70) {
            vh.wifiSignal.setImageResource(R.drawable.ic_strength3);
        } else if (level >= 60) {
            vh.wifiSignal.setImageResource(R.drawable.ic_strength2);
        } else {
            vh.wifiSignal.setImageResource(R.drawable.ic_strength1);
        }

        return convertView;
    }

    /**
     * Caches the four row views, but getView sets only the signal icon and the name.
     */
    private class ViewHolder {
        ImageView wifiSignal;
        TextView wifName;
        ImageView wifiSelect;
        TextView saveWifiPassword;


    }
}
