/*
 * Shows a single-choice list of IrCutItem entries, each with a name, a prompt line and a check
 * image driven by isChecked. A tap marks only the tapped item as checked, redraws the list and
 * reports the position and that item's irCutMode to the listener. setList keeps the given list
 * itself, so these checked flags are written into the caller's objects.
 */
package com.velleno.hiai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.IrCutItem;

import java.util.ArrayList;
import java.util.List;

public class LiveIrCutAdapter extends RecyclerView.Adapter<LiveIrCutAdapter.ViewHolder> {

    /**
     * Starts empty so the list shows no rows before setList is called.
     */
    private List<IrCutItem> list = new ArrayList<>();

    private OnItemSelectListener mListener;

    private LayoutInflater inflater;

    public LiveIrCutAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setList(List<IrCutItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_live_ircut, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final IrCutItem bean = list.get(position);
        holder.tvValue.setText(bean.name);
        holder.tvParam.setText(bean.prompt);
        holder.ivCheck.setSelected(bean.isChecked);

        // The divider is hidden under the last row only; both cases are set because holders are
        // reused.
        if (position == list.size() - 1) {
            holder.divideLine.setVisibility(View.GONE);
        } else {
            holder.divideLine.setVisibility(View.VISIBLE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewrites every flag so exactly one item is checked: with three items and a tap
                // on index 1 the flags become false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isChecked = position == i;
                }

                // The redraw is requested before the listener runs, so the new choice is already
                // marked when the listener is told.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemSelect(position, bean.irCutMode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private TextView tvValue, tvParam;
        private ImageView ivCheck;
        private View divideLine;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ircut_item_layout);
            tvValue = itemView.findViewById(R.id.param_name);
            tvParam = itemView.findViewById(R.id.param_prompt);
            ivCheck = itemView.findViewById(R.id.check_image);
            divideLine = itemView.findViewById(R.id.ircut_item_divide_line);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int pos, String mode);
    }
}
