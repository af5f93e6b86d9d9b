/*
 * Shows a list of channel names with one highlighted row and reports taps to an optional
 * OnChannelClickListener. The highlighted row is the index in selectItem, which starts at 0, so
 * the first row is highlighted before any tap. onBindViewHolder compares each position with that
 * index to choose the view_bg or white background.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;

import java.util.List;

public class PlaybackChannelListAdapter extends RecyclerView.Adapter<PlaybackChannelListAdapter.ChannelsHolder> {
    private List<String> mList;
    private OnChannelClickListener mListener;
    private int selectItem = 0;
    private Context mContext;

    public PlaybackChannelListAdapter(Context context, List<String> list){
        super();
        mList = list;
        mContext = context;
    }

    /**
     * Replaces the list reference without copying it and re-binds every row.
     */
    public void setData(List<String> list){
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index. The highlight on screen changes the next time rows are bound, for
     * example after setData.
     */
    public void setSelectItem(int position){
        selectItem = position;
    }

    @Override
    public ChannelsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_channel,parent,false);
        return new ChannelsHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelsHolder holder, final int position) {
        String channxelName = mList.get(position);
        holder.channelName.setText(channxelName);

        if(selectItem == position) {
            holder.item.setBackground(mContext.getResources().getDrawable(R.color.view_bg));
        }else{
            holder.item.setBackground(mContext.getResources().getDrawable(R.color.white));
        }

        holder.item.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The tap stores the index without notifying the adapter, so the highlight moves
                // only on the next rebind. The listener gets the position captured at bind time
                // and the name read from the current list at that index.
                selectItem = position;

                if(mListener != null){
                    mListener.onChannelClick(position,mList.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ChannelsHolder extends RecyclerView.ViewHolder{
        View item;
        TextView channelName;

        public ChannelsHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.layout_channel_item);
            channelName = itemView.findViewById(R.id.channel_name);
        }
    }

    public interface OnChannelClickListener{
        void onChannelClick(int position, String channelName);
    }

    public void setOnChannelClickListener(OnChannelClickListener listener){
        mListener = listener;
    }
}
