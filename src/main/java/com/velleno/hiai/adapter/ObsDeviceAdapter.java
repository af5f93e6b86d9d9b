/*
 * Lists devices as rows showing the id, nick name, a single-choice check box and an optional OBS
 * status badge. Device rows come from mList, which is the caller's list kept by reference and
 * grown by addDeviceInfo. Status entries come from beanList, an internal copy that setBeanList
 * replaces. The chosen row is stored as an index in checkPosition, and every change to it or to
 * either list calls notifyDataSetChanged, so all rows re-bind and only the chosen one stays
 * checked. getCurSelectDevice turns that index back into a DeviceInfo.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.obsreturn.EntriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Obs Adapter
 */
public class ObsDeviceAdapter extends RecyclerView.Adapter<ObsDeviceAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty list created here is replaced by the constructor argument, so the adapter and the
     * caller share one list.
     */
    private List<DeviceInfo> mList = new ArrayList<>();
    private List<EntriesBean> beanList = new ArrayList<>();
    /**
     * Index into mList of the checked row, or -1 when no row is checked.
     */
    private int checkPosition = -1;

    public ObsDeviceAdapter(Context con, List<DeviceInfo> mList) {
        this.context = con;
        this.inflater = LayoutInflater.from(context);
        this.mList = mList;
    }

    /**
     * A null device is ignored. Otherwise the device is appended to the shared list and all rows
     * refresh.
     */
    public void addDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            mList.add(deviceInfo);
            notifyDataSetChanged();
        }
    }

    public void setBeanList(List<EntriesBean> beanList) {
        if (beanList != null) {
            // Copies the entries, so later changes to the caller's list do not reach the adapter.
            // A null argument leaves the current entries in place.
            this.beanList.clear();
            this.beanList.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    public DeviceInfo getCurSelectDevice() {
        if (checkPosition == -1) {
            return null;
        }
        // Returns the device at the stored index. The index is not adjusted when mList changes, so
        // it refers to whichever device now sits at that position.
        return mList.get(checkPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_obs_device, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        final int position = pos;
        DeviceInfo deviceInfo = mList.get(position);
        viewHolder.tv_dev_did.setText(deviceInfo.getDid());
        viewHolder.tv_dev_name.setText(deviceInfo.getNickName());

        if (checkPosition == position) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }

        // The badge is hidden at the start of every bind so a recycled row does not keep the
        // status of a device it showed before.
        viewHolder.tv_obs_status.setVisibility(View.GONE);

        //bind bucket status obs
        for(EntriesBean bean : beanList){
            // Entries are matched to the device by did, ignoring case, and the break below means
            // only the first match is used. Any status other than OPEN (compared ignoring case)
            // gets the not-open style.
            if(!bean.getDid().equalsIgnoreCase(deviceInfo.getDid())){
                continue;
            }else{
                viewHolder.tv_obs_status.setVisibility(View.VISIBLE);
                if(bean.getStatus().equalsIgnoreCase("OPEN")){
                    viewHolder.tv_obs_status.setText(context.getString(R.string.obs_quick_open));
                    viewHolder.tv_obs_status.setBackground(context.getResources().getDrawable(R.drawable.tv_obs_open_bg));
                    viewHolder.tv_obs_status.setTextColor(context.getResources().getColor(R.color.blue_text));

                }else{
                    viewHolder.tv_obs_status.setText(context.getString(R.string.obs_quick_not_open));
                    viewHolder.tv_obs_status.setBackground(context.getResources().getDrawable(R.drawable.tv_obs_shut_bg));
                    viewHolder.tv_obs_status.setTextColor(context.getResources().getColor(R.color.red));

                }
                break;
            }
        }

        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row clears the choice, and tapping any other row moves the
                // choice there. With row 2 checked, tapping row 5 sets checkPosition to 5, and the
                // full refresh unchecks row 2.
                if (checkPosition == position) {
                    checkPosition = -1;
                } else {
                    checkPosition = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position, so it changes whenever rows shift.
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dev_did,tv_dev_name,tv_obs_status;
        CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_obs_status = itemView.findViewById(R.id.tv_obs_status);
            this.tv_dev_name = itemView.findViewById(R.id.tv_dev_name);
            this.tv_dev_did = itemView.findViewById(R.id.tv_dev_did);
            this.cb = itemView.findViewById(R.id.cb);
        }
    }
}
