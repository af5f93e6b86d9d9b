/*
 * Base of the push filter's choice lists. A subclass names which of the controller's lists to show
 * and which index is chosen, and this class inflates, binds and reports taps. Both are read again
 * on every count and bind, so the rows follow the controller's current values once the adapter is
 * notified.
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
import com.velleno.hiai.controller.push.PushDataController;

import java.util.List;

/**
 * A list of the push filter's choices in the channel row layout, with the chosen row marked. A tap
 * reports the row and its label.
 */
public abstract class PushFilterAdapter extends RecyclerView.Adapter<PushFilterAdapter.ViewHolder> {
    protected final Activity activity;
    protected final PushDataController controller;
    private ClickListener listener;

    /**
     * Package-private, so only the subclasses in this package build it.
     */
    PushFilterAdapter(Activity activity, PushDataController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    abstract List<String> items();

    abstract int selected();

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_push_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String label = items().get(position);
        holder.tv.setText(label);
        // Only the row whose position equals selected() gets the visible mark and the highlight
        // colour; an index outside the list marks none.
        boolean chosen = selected() == position;
        holder.iv.setVisibility(chosen ? View.VISIBLE : View.GONE);
        holder.tv.setTextColor(activity.getResources().getColor(chosen ? R.color.get_code : R.color.date_text_color));
        holder.ll.setOnClickListener(v -> {
            // Taps before a listener is set do nothing; the position and label reported are those
            // of this bind.
            if (listener != null) {
                listener.onClicked(position, label);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the subclass list's size each time, so the count follows changes to it.
        return items().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;
        final ImageView iv;
        final LinearLayout ll;

        ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    public interface ClickListener {
        void onClicked(int position, String name);
    }
}
