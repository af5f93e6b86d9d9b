package com.velleno.hiai.view.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of an IndexableLayout and how their rows look. getIndexName gives the text whose
 * first letter files an entry under A-Z (else under '#').
 */
public abstract class IndexableAdapter<T> {
    List<T> datas = new ArrayList<>();
    OnItemContentClickListener<T> listener;
    Runnable onChanged;

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.listener = listener;
    }

    public abstract String getIndexName(T entity);

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public interface OnItemContentClickListener<T> {
        /** originalPosition: index in the data given to setDatas, -1 for a header entry. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
