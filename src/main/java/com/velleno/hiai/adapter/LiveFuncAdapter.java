/*
 * Lists function buttons, each an icon and text taken from a LiveFuncInfo. setList copies the
 * caller's items into the adapter's own list and redraws; setItemSel later flips the isSel flag of
 * the item with a given tag, which binding passes to the icon's selected state. Taps report the
 * item's tag and its icon view to the listener, so the caller can act on that function and restyle
 * the icon.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.LiveFuncInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveFuncAdapter extends RecyclerView.Adapter<LiveFuncAdapter.ViewHolder> {
    private OnItemClickListener mListener;
    /**
     * Owned by the adapter; only setList and setItemSel change it.
     */
    private final List<LiveFuncInfo> mList = new ArrayList<>();

    private Context mContext;

    public LiveFuncAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen until setList runs
     * again; an empty list clears the buttons.
     */
    public void setList(List<LiveFuncInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the first item whose tag equals the given one changes, then the whole list redraws;
     * with no match nothing changes and no redraw happens. Example: for tags A, B, B and tag B,
     * only index 1 is updated.
     */
    public void setItemSel(String tag, boolean isSel) {
        for (int i = 0; i < mList.size(); i++) {
            LiveFuncInfo item = mList.get(i);
            if (item.tag.equals(tag)) {
                item.isSel = isSel;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live_func, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveFuncInfo info = mList.get(position);
        // A zero resource id leaves the icon or text as the holder already had it.
        if (info.imgId != 0) {
            holder.ivFunc.setImageResource(info.imgId);
        }
        if (info.nameId != 0) {
            holder.tvFunc.setText(info.nameId);
        }
        holder.ivFunc.setSelected(info.isSel);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The icon view itself is passed, so the caller can change it without a
                    // rebind.
                    mListener.onItemClick(info.tag, holder.ivFunc);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup layout;
        ImageView ivFunc;

        TextView tvFuncStatus;
        TextView tvFunc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_live_func_item);
            ivFunc = itemView.findViewById(R.id.item_live_func_icon);
            tvFuncStatus = itemView.findViewById(R.id.item_live_func_status_text);
            tvFunc = itemView.findViewById(R.id.item_live_func_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String tag, ImageView iv);
    }
}
