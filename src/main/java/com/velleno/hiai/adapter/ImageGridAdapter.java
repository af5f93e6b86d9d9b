/*
 * Shows a grid of ImageStateBean entries, loading each picture with Glide from its imageUri and
 * captioning it with a time slice cut from its imagePath. In edit mode each cell shows a check
 * mark and a tap flips the bean's isSelected flag, darkening the picture with a translucent black
 * filter while selected; outside edit mode the filter and check mark are cleared. Paths containing
 * "video" also show a play icon. The list is held by reference, so selection changes are visible
 * to the code that passed it in.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velleno.hiai.R;
import com.velleno.hiai.model.ImageStateBean;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * One filter shared by all cells; SRC_ATOP draws the semi-transparent black only over the
     * image's own pixels.
     */
    private final static PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.SRC_ATOP);
    private static final String TIME_SPRIT = ":";
    private final Context mContext;
    private LayoutInflater mInfalter;
    private List<ImageStateBean> mImgPaths;

    private boolean isEdit = false;

    public ImageGridAdapter(Context mContext, List<ImageStateBean> mImgPaths, boolean isEdit) {
        this.mContext = mContext;
        this.mImgPaths = mImgPaths;
        this.isEdit = isEdit;
        mInfalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never asked for one.
        if (mImgPaths == null)
            return 0;
        return mImgPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return mImgPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInfalter.inflate(R.layout.item_images_gridview, null);
            holder = new ViewHolder();
            holder.mCheck = view.findViewById(R.id.id_item_select);
            holder.mImg = view.findViewById(R.id.id_item_image);
            holder.play = view.findViewById(R.id.id_item_image_Play);
            holder.time = view.findViewById(R.id.id_item_image_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Glide.with(mContext)
                .load(mImgPaths.get(position).imageUri)
                .into(holder.mImg);

        String imgName = mImgPaths.get(position).imagePath;
        // Caption example: with the first underscore at index 4, characters 16 to 23 are taken and
        // each underscore in them becomes a colon, so "12_30_45" shows as "12:30:45". The path
        // must run at least 20 characters past that underscore; with none, indexOf gives -1 and
        // characters 11 to 18 are used.
        int start = imgName.indexOf("_");
        String timeHMS = imgName.substring(start + 12, start + 20);
        timeHMS = timeHMS.replace("_", TIME_SPRIT);
        holder.time.setText(timeHMS);
        if (isEdit) {
            holder.mCheck.setVisibility(View.VISIBLE);
            if (mImgPaths.get(position).isSelected) {
                holder.mImg.setColorFilter(porterDuffColorFilter);
                holder.mCheck.setBackgroundResource(R.drawable.image_choose);
            } else {
                holder.mImg.setColorFilter(null);
                holder.mCheck.setBackgroundResource(R.drawable.image_not_chose);
            }

            // The listener captures this holder and position and updates the bean and both views
            // directly, without notifyDataSetChanged.
            ViewHolder finalHolder = holder;
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImgPaths.get(position).isSelected) {
                        mImgPaths.get(position).isSelected = false;
                        finalHolder.mImg.setColorFilter(null);
                        finalHolder.mCheck.setBackgroundResource(R.drawable.image_not_chose);
                    } else {
                        mImgPaths.get(position).isSelected = true;
                        finalHolder.mImg.setColorFilter(porterDuffColorFilter);
                        finalHolder.mCheck.setBackgroundResource(R.drawable.image_choose);
                    }
                }
            });

        } else {
            // Clearing the filter matters for cells recycled from edit mode, where a selected
            // image was darkened.
            holder.mImg.setColorFilter(null);
            holder.mCheck.setVisibility(View.GONE);
        }

        // "video" may appear anywhere in the path for the play icon to show.
        if (imgName.contains("video")) {
            holder.play.setVisibility(View.VISIBLE);
        } else {
            holder.play.setVisibility(View.GONE);
        }

        return view;
    }

    private class ViewHolder {
        ImageView mImg;
        ImageView mCheck;
        ImageView play;
        TextView time;
    }
}
