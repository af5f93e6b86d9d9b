/*
 * Shows the channel names from the push-image activity's channelList as tappable rows, marking the
 * one whose index equals the controller's channelClick. The constructor casts its Activity to
 * PushImgActivityNew, so any other activity throws ClassCastException. A tap only reports the row
 * index to the listener set through setListener; updating channelClick and refreshing the list
 * happen outside this adapter.
 */
package com.velleno.hiai.adapter.push;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.controller.push.PushDataController;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    private PushImgActivityNew activity;
    private PushDataController controller;
    private ClickListener listener = null;

    public ChannelAdapter(Activity activity, PushDataController controller) {
        this.activity = (PushImgActivityNew)activity;
        this.controller = controller;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it twice.
        return new ChannelAdapter.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_push_channel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Copying the index into a final local lets the anonymous click handler below use it; the
        // value is fixed when the row is bound.
        final int position = i;
        String channel = activity.channelList.get(position);
        viewHolder.tv.setText(channel);
        // A row is highlighted only when its index matches channelClick and its text differs from
        // the al_face_follow string, so that entry never shows the mark even when selected.
        if (controller.channelClick==position&&!activity.getResources().getString(R.string.al_face_follow).equals(channel)) {
            viewHolder.iv.setVisibility(View.VISIBLE);
            // Both branches set the icon and colour because recycled holders keep whatever the
            // previous row left.
            viewHolder.tv.setTextColor(activity.getResources().getColor(R.color.get_code));
        } else {
            viewHolder.iv.setVisibility(View.GONE);
            viewHolder.tv.setTextColor(activity.getResources().getColor(R.color.date_text_color));
        }
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener starts as null, so setListener must be called before any row is
                // tapped.
                listener.onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the activity's list, so that list must be filled before
        // the RecyclerView lays out rows.
        return activity.channelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public TextView tv_name;
        public ImageView iv;
        public LinearLayout ll;
        public ImageView iv_go_to;

        public ViewHolder(View itemView) {
            super(itemView);
            // The same item layout serves several lists; tv_name and iv_go_to are looked up here
            // but not used in binding.
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            ll = itemView.findViewById(R.id.ll);
            iv_go_to = itemView.findViewById(R.id.iv_go_to);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ClickListener {
        public void onClicked(int position);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
