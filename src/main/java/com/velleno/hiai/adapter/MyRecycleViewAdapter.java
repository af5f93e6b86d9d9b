/*
 * Binds a list of FAMILY records to rows of item_family_user, each showing a name label and a face
 * image, and passes taps and long presses to optional listeners. onCreateViewHolder inflates a
 * row, MyHolder caches its text and image views, and onBindViewHolder fills them from the record
 * at that position, taking images from FamilyImageManager's cache. The constructor keeps the
 * caller's list by reference and does not copy it. The click handlers read the listener fields at
 * tap time, so listeners can be set before or after binding.
 */
package com.velleno.hiai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.FAMILY;
import com.velleno.hiai.utils.FamilyImageManager;

import java.util.List;

public class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyHolder> {
    private List<FAMILY> mList;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Takes an untyped List whose elements are read as FAMILY in onBindViewHolder, so an element
     * of any other type fails there with a ClassCastException.
     */
    public MyRecycleViewAdapter(List list) {
        mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_user, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        FAMILY family = mList.get(position);
        // A null entry skips all binding, so the holder keeps the text, image and listeners from
        // the record it showed before.
        if (family != null) {
            //Remark = true 并且 姓名length > 0 则代表是一个已经认证的用户，否则是未认证的用户
            if(family.PersonName.length() > 0 && family.Remark.equalsIgnoreCase("true")){
                holder.textView.setText(family.PersonName);
            }else{
                holder.textView.setText("未认证");
            }

            // The cache key is the fixed prefix plus imgUri, so imgUri "a.jpg" gives
            // "/HiAi/faceImg/a.jpg". On a cache miss the row shows the bitmap cached under
            // DEFAULT_KEY.
            Bitmap bitmap = FamilyImageManager.getInstance().getFromCache("/HiAi/faceImg/"+family.imgUri);
            if(bitmap != null)
                holder.iamgeView.setImageBitmap(bitmap);
            else
                holder.iamgeView.setImageBitmap(FamilyImageManager.getInstance().getFromCache("DEFAULT_KEY"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at tap time, so the reported index reflects
                        // items inserted or removed after this row was bound.
                        onItemClickListener.onItemClick(v,holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(v,holder.getAdapterPosition());
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iamgeView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.family_user_tv);
            iamgeView = itemView.findViewById(R.id.family_user_iv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v,int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(View v,int position);
    }
}
