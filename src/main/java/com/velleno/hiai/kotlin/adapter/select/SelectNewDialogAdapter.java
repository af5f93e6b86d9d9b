/*
 * Keeps all of SelectDialogAdapter's behaviour and only changes the row layout to
 * item_select_new_box, wrapping each inflated row in the parent's ViewHolder.
 */
package com.velleno.hiai.kotlin.adapter.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velleno.hiai.R;

public class SelectNewDialogAdapter extends SelectDialogAdapter {
    public SelectNewDialogAdapter(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, because RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_new_box, parent, false);
        return new ViewHolder(view);
    }
}
