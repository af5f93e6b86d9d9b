/*
 * Feeds a RecyclerView keyboard grid from a list of maps, each giving its key label under "name".
 * Binding gives index 9 a text key with a transparent background and index 11 a delete image in
 * place of text; every other index shows its label. A tap on any cell, the delete cell included,
 * reports only its index to the listener set by setListener, so the caller maps the index to a
 * key.
 */
package com.velleno.hiai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * @ClassName KeyBoardAdapter
 * @Description 键盘分类adapter
 */
public class KeyBoardAdapter extends RecyclerView.Adapter<KeyBoardAdapter.KeyViewHolder> {

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    /**
     * 布局数据源
     */
    private final ArrayList<Map<String, String>> valueList;

    /**
     * KeyBoardAdapter构造方法
     *
     * @param valueList 布局数据源
     */
    public KeyBoardAdapter(ArrayList<Map<String, String>> valueList) {
        this.valueList = valueList;
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_virtual_keyboard, viewGroup, false);
        return new KeyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder viewHolder, int pos) {

        // 键盘布局显示
        if (pos == 9) {
            viewHolder.imgDelete.setVisibility(View.INVISIBLE);
            viewHolder.btnKey.setVisibility(View.VISIBLE);
            viewHolder.btnKey.setBackgroundResource(R.color.transparent);
            viewHolder.btnKey.setText(valueList.get(pos).get("name"));
        } else if (pos == 11) {
            viewHolder.btnKey.setBackgroundResource(R.mipmap.keyboard_delete_img);
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            viewHolder.btnKey.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imgDelete.setVisibility(View.INVISIBLE);
            viewHolder.btnKey.setVisibility(View.VISIBLE);
            viewHolder.btnKey.setText(valueList.get(pos).get("name"));
        }
        // pos is captured at bind time, so the reported index is the one this cell was last bound
        // at.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取数据源数据长度
     */
    @Override
    public int getItemCount() {
        return valueList.size();
    }

    /**
     * Ids equal positions, so an id does not follow its item if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public static class KeyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlItem;
        public TextView btnKey;

        public RelativeLayout imgDelete;

        public KeyViewHolder(View convertView) {
            super(convertView);
            rlItem = convertView.findViewById(R.id.rl_item);
            btnKey = convertView.findViewById(R.id.btn_keys);
            imgDelete = convertView.findViewById(R.id.imgDelete);
        }
    }
}
