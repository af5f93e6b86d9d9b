/*
 * Shows PTZ preset points as rows with a name, an image, selection marks and a delete button,
 * working in either single-choice mode or edit mode depending on isEdit. Selection state lives in
 * each PtzPresetPoint's select field, so it survives rebinding and getSelectPoint reads it back.
 * Row taps change those flags and then call notifyDataSetChanged so every row re-binds. Delete
 * taps, and row taps outside edit mode, go to an optional OnItemActionListener.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.ptz.PtzPresetPoint;

import java.util.ArrayList;
import java.util.List;

public class PtzPresetPointListAdapter extends RecyclerView.Adapter<PtzPresetPointListAdapter.MyHolder>{
    private List<PtzPresetPoint> mList;
    private OnItemActionListener onItemActionListener;
    private Context mContext;
    private boolean isEdit = false;

    public PtzPresetPointListAdapter(Context context, List<PtzPresetPoint> list){
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset_point_list,parent,false);
        return new MyHolder(view);
    }

    /**
     * Replaces the list reference without copying it, so the select flags live on the same point
     * objects the caller holds.
     */
    public void setList(List<PtzPresetPoint> list){
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode without re-binding rows. The mode is read when a row is tapped.
     */
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    /**
     * Sets every point's flag to the same value and re-binds all rows.
     */
    public void selectAll(boolean select){
        for(PtzPresetPoint point:mList){
            point.select = select;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final PtzPresetPoint point = mList.get(position);
        holder.tvName.setText(point.name);
        // The border and the check icon both show point.select through their selected state.
        holder.ivBorder.setSelected(point.select);
        holder.ivSel.setSelected(point.select);
        if(!TextUtils.isEmpty(point.imgUrl)){
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.device_bg_default);
            Glide.with(mContext).load(point.imgUrl).apply(options).into(holder.ivImage);
        } else {
            // With no URL the Glide request on this view is cleared, so a recycled row stops
            // showing or loading another point's image.
            Glide.with(mContext).clear(holder.ivImage);
        }

        holder.itemLayout.setOnClickListener(view -> {
            if(!isEdit){
                // Outside edit mode every flag is cleared first, so the toggle below always leaves
                // only the tapped point selected. Tapping B while A is selected ends with A false
                // and B true, and tapping A again keeps A true. In edit mode only the tapped point
                // flips, so several points can be selected.
                for(PtzPresetPoint item : mList){
                    item.select = false;
                }
            }
            point.select = !point.select;
            notifyDataSetChanged();

            // The listener is told about a selection only outside edit mode.
            if(onItemActionListener != null && !isEdit){
                onItemActionListener.onItemSelect(point);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemActionListener != null){
                    onItemActionListener.onItemDelete(point);
                }
            }
        });
    }

    /**
     * Builds a new list of the flagged points in list order, or an empty list if none are flagged.
     */
    public List<PtzPresetPoint> getSelectPoint(){
        List<PtzPresetPoint> list = new ArrayList<>();
        for(PtzPresetPoint point:mList){
            if(point.select){
                list.add(point);
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        ImageView ivBorder;
        View itemLayout;
        ImageView ivImage;
        TextView tvName;
        TextView btnDelete;
        ImageView ivSel;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ivBorder = itemView.findViewById(R.id.border_preset_point_item);
            itemLayout = itemView.findViewById(R.id.preset_point_item_layout);
            ivImage = itemView.findViewById(R.id.preset_point_image);
            tvName = itemView.findViewById(R.id.preset_point_name);
            btnDelete = itemView.findViewById(R.id.preset_point_delete_btn);
            ivSel = itemView.findViewById(R.id.ptz_scene_sel_icon);
        }
    }

    public interface OnItemActionListener{
        void onItemDelete(PtzPresetPoint point);
        void onItemSelect(PtzPresetPoint point);
    }

    public void setOnItemActionListener(OnItemActionListener listener){
        this.onItemActionListener = listener;
    }
}
