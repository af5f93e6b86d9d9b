/*
 * Shows PtzPresetPoint items as numbered scene cards, each with an image or an add placeholder and
 * a selection mark. Tapping a card's image toggles that item and clears every other item, so at
 * most one stays selected. It then passes the list and the selected index to an
 * OnSceneClickListener. The adapter keeps the caller's list by reference and changes its select
 * flags in place.
 */
package com.velleno.hiai.kotlin.adapter;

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
import com.velleno.hiai.utils.UIUtils;

import java.util.List;

public class NursingPositionListAdapter extends RecyclerView.Adapter <NursingPositionListAdapter.MyHolder>{
    private OnSceneClickListener onItemClickListener;

    public interface OnSceneClickListener {
        void onSceneClick(View view, List<PtzPresetPoint> mList, int position);
    }

    private final Context mContext;
    /**
     * This is the caller's list object, not a copy, so select changes made on click are visible to
     * whoever owns it.
     */
    private List<PtzPresetPoint> mList;

    public NursingPositionListAdapter(Context context, List<PtzPresetPoint> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * 更新数据
     *
     * @param list
     */
    public void setList(List<PtzPresetPoint> list) {
        // notifyDataSetChanged rebinds every row because the whole list is replaced. The list must
        // not be null, since getItemCount reads its size.
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nursing_list, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        PtzPresetPoint scene = mList.get(position);

        // The label is the scene string followed by the 1-based position, so position 0 shows the
        // string plus "1".
        holder.tvSceneName.setText(mContext.getString(R.string.item_scene) + (position + 1));
        UIUtils.setVisibility(holder.ivSceneSel, scene.select);
        // A non-empty imgUrl shows the image, loaded by Glide with device_bg_default on error, and
        // hides the add button. Otherwise the add button shows instead.
        if (!TextUtils.isEmpty(scene.imgUrl)) {
            holder.ivSceneImage.setVisibility(View.VISIBLE);
            holder.ivSceneAdd.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.device_bg_default);
            Glide.with(mContext).load(scene.imgUrl).apply(requestOptions).into(holder.ivSceneImage);
        } else {
            holder.ivSceneImage.setVisibility(View.GONE);
            holder.ivSceneAdd.setVisibility(View.VISIBLE);
        }

        // The handler uses the position and scene captured when this row was bound.
        holder.ivSceneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected index passed to the listener, -1 when the item is deselected
                int selectedIndex = position;
                // Example with three items where item 1 is selected: tapping item 1 clears it and
                // reports -1. Tapping item 2 instead selects item 2, clears items 0 and 1, and
                // reports 2.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        if (scene.select) {
                            scene.select = false;
                            selectedIndex = -1;
                        } else {
                            scene.select = true;
                        }
                    } else {
                        mList.get(i).select = false;
                    }
                }
                // The listener is optional, and the select flags change even when none is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onSceneClick(view, mList, selectedIndex);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnSceneClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each row's views once, when the row is inflated.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivSceneAdd;
        ImageView ivSceneImage;
        ImageView ivSceneSel;
        TextView tvSceneName;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ivSceneAdd = itemView.findViewById(R.id.ptz_scene_add_btn);
            ivSceneImage = itemView.findViewById(R.id.ptz_scene_image);
            ivSceneSel = itemView.findViewById(R.id.ptz_scene_sel_icon);
            tvSceneName = itemView.findViewById(R.id.ptz_scene_name);
        }
    }
}
