/*
 * Shows PTZ scenes as numbered tiles, each either an image of the scene or, when the scene has no
 * image URL, an add button. Selection state lives in each PtzPresetPoint's select field and
 * changes only through image taps in edit mode. Taps go to an optional OnSceneClickListener, which
 * receives the adapter's own list and the tile's position.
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
import com.velleno.hiai.utils.UIUtils;

import java.util.List;

public class PtzSceneListAdapter extends RecyclerView.Adapter<PtzSceneListAdapter.MyHolder> {
    private List<PtzPresetPoint> mList;
    private OnSceneClickListener onItemClickListener;
    private Context mContext;
    private boolean isEdit = false;

    public PtzSceneListAdapter(Context context, List<PtzPresetPoint> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only stores the mode. It is read when an image is tapped.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setList(List<PtzPresetPoint> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ptz_scene_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final PtzPresetPoint point = mList.get(position);
        // Tiles are numbered from one by position, so position 0 shows the item_scene text
        // followed by 1. The point's own name is not used.
        holder.tvSceneName.setText(mContext.getString(R.string.item_scene) + (position + 1));
        UIUtils.setVisibility(holder.ivSceneSel, point.select);

        // A non-empty imgUrl shows the image and hides the add button, and an empty one does the
        // reverse. In the empty case no Glide request is made or cleared.
        if (!TextUtils.isEmpty(point.imgUrl)) {
            holder.ivSceneImage.setVisibility(View.VISIBLE);
            holder.ivSceneAdd.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.device_bg_default);
            Glide.with(mContext).load(point.imgUrl).apply(options).into(holder.ivSceneImage);
        } else {
            holder.ivSceneImage.setVisibility(View.GONE);
            holder.ivSceneAdd.setVisibility(View.VISIBLE);
        }

        holder.ivSceneImage.setOnClickListener(view -> {
            // In edit mode, with a non-empty URL, a tap toggles the flag and updates only this
            // tile's selection icon without notifying the adapter. Otherwise the tap is passed to
            // onSceneClick.
            if (isEdit && !TextUtils.isEmpty(point.imgUrl)) {
                point.select = !point.select;
                UIUtils.setVisibility(holder.ivSceneSel, point.select);
            } else if (onItemClickListener != null) {
                onItemClickListener.onSceneClick(view, mList, position);
            }
        });

        holder.ivSceneAdd.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The add button passes the adapter's list and the bind-time position to
                // onAddScene.
                onItemClickListener.onAddScene(view,mList, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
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

    public void setOnItemClickListener(OnSceneClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Every callback receives the adapter's list itself, so changes a listener makes to it are
     * seen by the adapter.
     */
    public interface OnSceneClickListener {
        void onSceneClick(View v,List<PtzPresetPoint> pointList,int position);
        void onAddScene(View v,List<PtzPresetPoint> pointList,int position);
        void onDeleteScene(View v,List<PtzPresetPoint> pointList,int position);
    }
}
