/*
 * Binds a RecyclerView of text keys from a list of maps, showing each map's "name" value, and
 * reports a tapped key's position to the listener. With no listener set, taps do nothing; item ids
 * equal positions.
 */
package com.velleno.hiai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * @ClassName LivePresetAdvancedKeyBoardAdapter
 * @Description 直播页，云台控制面板，预置点进阶功能键盘adapter
 */
public class LivePresetAdvancedKeyBoardAdapter extends RecyclerView.Adapter<LivePresetAdvancedKeyBoardAdapter.KeyViewHolder> {

    private LivePresetAdvancedKeyBoardAdapter.OnItemClickListener listener;

    /**
     * 布局数据源
     */
    private ArrayList<Map<String, String>> valueList;

    /**
     * LivePresetAdvancedKeyBoardAdapter构造方法
     *
     * @param valueList 布局数据源
     */
    public LivePresetAdvancedKeyBoardAdapter(ArrayList<Map<String, String>> valueList) {
        this.valueList = valueList;
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_preset_advanced_keyboard, viewGroup, false);
        return new KeyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder viewHolder, int pos) {
        // The label comes only from the "name" key; any other keys in the map are not read.
        String name = valueList.get(pos).get("name");
        viewHolder.item.setText(name);
        // The listener gets the bound index, not the label, so a listener wanting the label looks
        // it up in the same list by index.
        viewHolder.item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(pos);
            }
        });
    }

    public void setListener(LivePresetAdvancedKeyBoardAdapter.OnItemClickListener listener) {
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
     * Same position-as-id scheme as KeyBoardAdapter, so ids do not follow reordered items.
     */
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public static class KeyViewHolder extends RecyclerView.ViewHolder {
        public TextView item;

        public KeyViewHolder(View convertView) {
            super(convertView);
            item = convertView.findViewById(R.id.live_preset_advanced_keyboard_item);
        }
    }
}
