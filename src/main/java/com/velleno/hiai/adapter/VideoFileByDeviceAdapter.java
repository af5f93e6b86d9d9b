/*
 * Shows video files in a ListView-style list, one row per VideoFileModel with its device id, its
 * device name and a check box that mirrors the model's selected flag. getView reuses rows through
 * a ViewHolder kept as the view's tag. update swaps in a new list and refreshes the rows. The
 * edit-mode flag is only stored, and callers read and write it through isEditMode and setEditMode.
 */
package com.velleno.hiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.VideoFileModel;

import java.util.List;

/**
 * Video File By Device Adapter
 */
public class VideoFileByDeviceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<VideoFileModel> videoFileModels;
    private Context mContext;
    private boolean editMode;

    public VideoFileByDeviceAdapter(Context con, List<VideoFileModel> list) {
        this.mContext = con;
        this.videoFileModels = list;
        this.mInflater = LayoutInflater.from(con);
    }

    public void update(List<VideoFileModel> list){
        this.videoFileModels = list;
        this.notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        // A null list, whether from the constructor or from update, counts as zero rows.
        return videoFileModels == null ? 0:videoFileModels.size();
    }

    @Override
    public Object getItem(int position) {
        return videoFileModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;

        // Only a newly inflated view does the findViewById lookups; a recycled view takes its
        // holder from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_video_by_device, null);
            viewHolder.tvDid = view.findViewById(R.id.tv_video_did);
            viewHolder.tvName = view.findViewById(R.id.tv_video_name);
            viewHolder.cbDel = view.findViewById(R.id.cb_delete);
            view.setTag(viewHolder);
        }else{
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        VideoFileModel model = videoFileModels.get(position);
        viewHolder.tvDid.setText(model.getDid());
        viewHolder.tvName.setText(model.getDeviceName());
        // The check box is set from the model on every bind, so a recycled row never keeps another
        // file's check state. This adapter sets no listener on the box.
        viewHolder.cbDel.setChecked(model.isSelected());
        return view;
    }

    private class ViewHolder{
        public TextView tvDid;
        public TextView tvName;
        public CheckBox cbDel;
    }
}
