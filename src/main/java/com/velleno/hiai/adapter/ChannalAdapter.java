/*
 * Binds a list of ChannelDetailsInfo entries to list rows, one row per channel. getView inflates
 * or recycles a row, keeps its child views in a ViewHolder tag, then picks one of two looks from
 * the channel's status string. An in-use row shows the ID, IP, first device ID, protocol name and
 * a colored connection message. A disabled row is greyed out with the details area hidden. The
 * list is held by reference through setList, so callers must notify the adapter themselves after
 * replacing or changing it.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.ChannelDetailsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannalAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;
    private boolean isEdit = false;
    private List<String> mSelectedImg = new ArrayList<>();
    /**
     * Starts as an empty synchronized list, but setList replaces it with the caller's list as
     * given, so the synchronized wrapper only applies until the first setList.
     */
    public List<ChannelDetailsInfo> channalList = Collections.synchronizedList(new ArrayList<ChannelDetailsInfo>());

    public ChannalAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must, or the view keeps using the old count
     * and rows.
     */
    public void setList(List<ChannelDetailsInfo> list) {
        channalList = list;
    }

    @Override
    public int getCount() {
        // A null list, which setList(null) can produce, shows as empty instead of failing.
        if (channalList == null) {
            return 0;
        }
        return channalList.size();
    }

    @Override
    public Object getItem(int position) {
        return channalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Read before the row is prepared; a null entry leaves the recycled or freshly inflated
        // row untouched.
        final ChannelDetailsInfo info = channalList.get(position);
        // Rows are recycled: only a new row pays for inflation and view lookups, while a reused
        // one gets its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_chanel, null);
            holder = new ViewHolder();
            holder.tv_channel = convertView.findViewById(R.id.tv_channel);
            holder.tv_channel_connect = convertView.findViewById(R.id.tv_channel_connect);
            holder.tv_channel_did = convertView.findViewById(R.id.tv_channel_did);
            holder.tv_channel_status = convertView.findViewById(R.id.tv_channel_status);
            holder.tv_channel_ip = convertView.findViewById(R.id.tv_channel_ip);
            holder.linear_details = convertView.findViewById(R.id.linear_details);
            holder.tv_channel_tips = convertView.findViewById(R.id.tv_channel_tips);
            holder.iv_dev_icon = convertView.findViewById(R.id.iv_dev_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder != null && info != null) {
            // Any status other than empty, null or "free" counts as an in-use channel; "free" and
            // a missing status both go to the disabled branch.
            if (!TextUtils.isEmpty(info.getStatus()) && !"free".equals(info.getStatus())) {
                // Each branch sets the icon, colors and text on the same views as the other,
                // because a recycled row may still carry the other branch's look.
                holder.iv_dev_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tdlj_icon05));
                holder.tv_channel_tips.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.linear_details.setVisibility(View.VISIBLE);
                holder.tv_channel.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_channel.setText(info.getChannelID());
                holder.tv_channel_ip.setText(info.getIP());
                // DID can list several IDs separated by commas, and only the first is shown:
                // "A1,B2" shows "A1", while "" or ",B2" gives an empty first part and shows the
                // unknown text.
                String did = info.getDID().split(",")[0];
                if (TextUtils.isEmpty(did)) {
                    holder.tv_channel_did.setText(mContext.getString(R.string.unknown));
                } else {
                    holder.tv_channel_did.setText(did);
                }
                // Protocol codes arrive as strings: "3" shows as P6S, "6" as ONVIF, and any other
                // code as unknown.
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
                // Status strings must match exactly, spelling and case included; only "connect
                // success" gets the connected color and "weak password" the warning color, and
                // every other case uses the offline color.
                switch (info.getStatus()) {
                    case "disconnected":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_disconnected));
                        break;
                    case "ip same":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.push_IP_Conflict));
                        break;
                    case "connect success":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.connect_text));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_connection_succeeded));
                        break;
                    case "connectting":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.channel_status_connecting));
                        break;
                    case "connect limit":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.setting_network_limitation));
                        break;
                    case "weak password":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.warning));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.channel_weak_password));
                        break;
                    case "connect fail weak password":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.connect_fail_weak_password));
                        break;
                    case "network disconnect":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.network_disconnect));
                        break;
                    // "other error" reuses the same text as "disconnected".
                    case "other error":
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
                    case "login failed":
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.user_pwd_error));
                        break;
                    // Any status not listed above ends up here and shows the tips_wifi_disconnect
                    // text.
                    default:
                        holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_offline));
                        holder.tv_channel_connect.setText(mContext.getString(R.string.tips_wifi_disconnect));
                        break;
                }
            } else {
                // Disabled row: the details area is hidden, so its IP, DID and protocol views keep
                // their old text out of sight, and only the channel ID is refreshed.
                holder.iv_dev_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tdlj_icon04));
                holder.tv_channel_tips.setTextColor(mContext.getResources().getColor(R.color.channel_free_text));
                holder.linear_details.setVisibility(View.GONE);
                holder.tv_channel_connect.setTextColor(mContext.getResources().getColor(R.color.channel_free_text));
                holder.tv_channel_connect.setText(mContext.getString(R.string.channel_status_disabled));
                holder.tv_channel.setTextColor(mContext.getResources().getColor(R.color.channel_free_text));
                holder.tv_channel.setText(info.getChannelID());
            }
        }

        return convertView;
    }

    /**
     * Filled once per inflated row and stored as the row's tag, so recycled rows skip the
     * findViewById calls.
     */
    protected class ViewHolder {
        TextView tv_channel;
        TextView tv_channel_connect;
        ImageView iv_dev_icon;
        TextView tv_did_tips;
        TextView tv_channel_did;
        TextView tv_status_tips;
        TextView tv_channel_status;
        TextView tv_ip_tips;
        TextView tv_channel_ip;
        TextView tv_channel_tips;
        RelativeLayout linear_details;
    }
}
