/*
 * Shows the controller's licensePlateList as tappable rows, reusing the channel item layout and
 * marking the row whose index equals licensePlateClick. A tap hands the listener the row index and
 * a name to use: the "record all" entry is swapped for the pay_attention_to_license_plates string,
 * while any other entry passes its own text. Highlight state and list contents live in
 * PushDataController, so after changing licensePlateClick the caller must refresh this adapter to
 * move the mark.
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

public class LicensePlateAdapter extends RecyclerView.Adapter<LicensePlateAdapter.ViewHolder> {
    private PushImgActivityNew activity;
    private PushDataController controller;
    private ClickListener listener = null;

    public LicensePlateAdapter(Activity activity, PushDataController controller) {
        // The cast fails with ClassCastException unless the activity is PushImgActivityNew.
        this.activity = (PushImgActivityNew)activity;
        this.controller = controller;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_push_channel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final int position = i;
        String channel = controller.licensePlateList.get(position);
        viewHolder.tv.setText(channel);
        // Unlike ChannelAdapter, every entry can be highlighted, including the "record all" one.
        if (controller.licensePlateClick==position) {
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.tv.setTextColor(activity.getResources().getColor(R.color.get_code));
        } else {
            viewHolder.iv.setVisibility(View.GONE);
            viewHolder.tv.setTextColor(activity.getResources().getColor(R.color.date_text_color));
        }
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String car;
                // The entry is read when the row is tapped, not when it is bound, so if the list
                // changed without a refresh the position may point at a different plate or past
                // the end.
                if (activity.getResources().getString(R.string.record_all).equals(controller.licensePlateList.get(position))){
                    // Example: tapping the row whose text equals record_all sends the
                    // pay_attention_to_license_plates text instead, while a row holding a plate
                    // number sends that number.
                    car = activity.getResources().getString(R.string.pay_attention_to_license_plates);
                } else {
                    car = controller.licensePlateList.get(position);
                }
                // The listener is null until setListener is called, so it must be set before rows
                // can be tapped.
                listener.onClicked(position, car);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count and the bound rows both read the controller's list, so it must not be null
        // when the RecyclerView asks for items.
        return controller.licensePlateList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public ImageView iv;
        public LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    public interface ClickListener {
        /**
         * The name is the text the caller should act on, which differs from the row text only for
         * the "record all" entry.
         */
        public void onClicked(int position, String name);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
