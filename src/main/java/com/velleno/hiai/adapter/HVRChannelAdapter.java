/*
 * Renders one row per channel, using the list, inflater, context and holder type inherited from
 * ChannalAdapter. getView inflates item_hvr_chanel only when no view is recycled, caches its child
 * views in a holder kept as the view's tag, then picks one of three looks from the channel's
 * status string. A null, empty or "free" status gives a greyed row without details; "analog" gives
 * a coaxial row without IP or protocol; any other status gives a network row with IP, protocol
 * name and a coloured connection message. Because rows are reused, each branch sets the visibility
 * of the views it relies on.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.ChannelDetailsInfo;

/**
 * Overrides only getView; the row data, inflater and holder class all come from ChannalAdapter.
 */
public class HVRChannelAdapter extends ChannalAdapter {
    public HVRChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChannalAdapter.ViewHolder holder;
        // Read before any view work, so the list must hold an entry at i; a null entry leaves the
        // returned row showing whatever it last held.
        ChannelDetailsInfo info = channalList.get(i);
        if (view == null) {
            // Inflated with a null parent, so the row root gets no layout params from viewGroup.
            view = mInflater.inflate(R.layout.item_hvr_chanel, null);
            holder = new ChannalAdapter.ViewHolder();
            holder.tv_channel = view.findViewById(R.id.tv_channel);
            holder.tv_channel_connect = view.findViewById(R.id.tv_channel_connect);
            holder.tv_channel_did = view.findViewById(R.id.tv_channel_did);
            holder.tv_channel_status = view.findViewById(R.id.tv_channel_status);//protocol type
            holder.tv_channel_ip = view.findViewById(R.id.tv_channel_ip);
            holder.linear_details = view.findViewById(R.id.linear_details);
            holder.tv_channel_tips = view.findViewById(R.id.tv_channel_tips);
            holder.iv_dev_icon = view.findViewById(R.id.iv_dev_icon);
            holder.tv_did_tips = view.findViewById(R.id.tv_did_tips);
            holder.tv_status_tips = view.findViewById(R.id.tv_status_tips);
            holder.tv_ip_tips = view.findViewById(R.id.tv_ip_tips);
            // Storing the holder as the tag is what lets a recycled view skip these lookups on
            // later calls.
            view.setTag(holder);
        } else {
            // The cast relies on the tag having been set by the branch above.
            holder = (ViewHolder) view.getTag();
        }

        if (holder != null && info != null) {
            // The label before tv_channel_did is always the type label, so that field shows the
            // coaxial or network text set below.
            holder.tv_did_tips.setText(mContext.getString(R.string.type_label));
            // Null, empty and "free" all count as an unused channel: the details block is hidden,
            // so its child views need no reset here, and the connect text shows the disabled
            // string in the free colour.
            if (TextUtils.isEmpty(info.getStatus()) || "free".equals(info.getStatus())) {
                // tdlj_icon04 marks an unused channel; the analog and network looks both use
                // tdlj_icon05.
                holder.iv_dev_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tdlj_icon04));
                holder.tv_channel_tips.setTextColor(mContext.getResources().getColor(R.color.channel_free_text));
                holder.linear_details.setVisibility(View.GONE);
                holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_free_text));
                holder.tv_channel_connect.setText(mContext.getString(R.string.channel_status_disabled));
                holder.tv_channel_connect.setVisibility(View.VISIBLE);
                holder.tv_channel.setTextColor(mContext.getResources().getColor(R.color.channel_free_text));
                holder.tv_channel.setText(info.getChannelID());
            } else if ("analog".equals(info.getStatus())) {
                holder.iv_dev_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tdlj_icon05));
                holder.tv_channel_tips.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.linear_details.setVisibility(View.VISIBLE);
                holder.tv_channel_connect.setVisibility(View.GONE);
                holder.tv_channel_did.setText(mContext.getString(R.string.coaxial));
                holder.tv_ip_tips.setVisibility(View.GONE);
                holder.tv_status_tips.setVisibility(View.GONE);
                holder.tv_channel_status.setVisibility(View.GONE);
                holder.tv_channel_ip.setVisibility(View.GONE);
                holder.tv_channel.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_channel.setText(info.getChannelID());
            } else {
                holder.iv_dev_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tdlj_icon05));
                holder.tv_channel_tips.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.linear_details.setVisibility(View.VISIBLE);
                holder.tv_ip_tips.setVisibility(View.VISIBLE);
                holder.tv_status_tips.setVisibility(View.VISIBLE);
                holder.tv_channel_status.setVisibility(View.VISIBLE);
                holder.tv_channel_ip.setVisibility(View.VISIBLE);
                holder.tv_channel.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_channel.setText(info.getChannelID());
                holder.tv_channel_ip.setText(info.getIP());
                holder.tv_channel_did.setText(mContext.getString(R.string.network));
                holder.tv_channel_connect.setVisibility(View.VISIBLE);

                // Protocol code "3" shows P6S, "6" shows ONVIF and any other code the unknown
                // string; a switch on a String needs a non-null value.
                switch (info.getProtocolType()) {
                    case "3":
                        holder.tv_channel_status.setText("P6S");
                        break;
                    case "6":
                        holder.tv_channel_status.setText("ONVIF");
                        break;
                    default:
                        holder.tv_channel_status.setText(mContext.getString(R.string.unknown));
                        break;
                }
                // Status is non-empty here because the first branch took null and empty. Only
                // "connect success" uses the connect colour; every other case uses the offline
                // colour. "other error" reuses the disconnected text, and any unlisted status
                // falls to the default text.
                switch (info.getStatus()) {
                    case "login failed":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.user_pwd_error));
                        break;
                    case "connect success":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.connect_text));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_connection_succeeded));
                        break;
                    case "connect limit":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_network_limitation));
                        break;
                    case "disconnected":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_disconnected));
                        break;
                    case "communicate error":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_communication_error));
                        break;
                    case "get config error":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.channel_status_get_config_failed));
                        break;
                    // Labels are matched exactly, so the status string must arrive spelled as
                    // written here.
                    case "connectting":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.channel_status_connecting));
                        break;
                    case "ip same":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.push_IP_Conflict));
                        break;
                    case "network disconnect":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.network_disconnect));
                        break;
                    case "other error":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_disconnected));
                        break;
                    default:
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.tips_wifi_disconnect));
                        break;
                }
            }
        }
        return view;
    }
}
