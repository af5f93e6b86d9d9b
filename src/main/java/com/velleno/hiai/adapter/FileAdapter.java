/*
 * Shows captured media in groups, one row per ImageBean. Each row has its time text, an optional
 * device name, and a nested grid of its ImageStateBean items, bound by a new ImageGridAdapter on
 * every bind. Tapping a grid item, outside edit mode and not as a fast double click, either plays
 * a video or opens ImagePagerActivity on the tapped image. Video playback goes through a
 * main-looper Handler that starts an external view intent. The edit flag is passed to each grid
 * adapter and is also read by the tap listener when the tap happens.
 */
package com.velleno.hiai.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.ImagePagerActivity;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter {
    /**
     * A device name is the part of the group's first item path before the first "_".
     */
    public static final String LINK = "_";
    public static final String SPRIT = "/";
    public static final String SCREEN_SHOT = "screenshot";

    /**
     * Length of the "p6s---" prefix that is stripped from device names.
     */
    private static final int protocalLength = 6;
    private static final int JUMP_PLAY = 100;
    /**
     * The list passed in is kept as is, not copied; setPhotoData swaps it and refreshes.
     */
    private List<ImageBean> mImageBean;
    private LayoutInflater mInfalter;
    private Context context;
    private boolean isEdit = false;
    private boolean isShowDeviceName = false;

    /**
     * Replaced on every row bind, so it refers only to the grid bound most recently.
     */
    private ImageGridAdapter imageGridAdapter;

    public FileAdapter(Context context, List<ImageBean> mImageBean, boolean isEdit) {
        this.mImageBean = mImageBean;
        this.isEdit = isEdit;
        mInfalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (mImageBean == null)
            return 0;
        return mImageBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInfalter.inflate(R.layout.item_file_gridview, null);
            holder = new ViewHolder();
            holder.mTextViewTitle = (TextView) convertView
                    .findViewById(R.id.date);
            holder.mGrid = (MyGridView) convertView
                    .findViewById(R.id.gridview_photos);

            holder.deviceName = (TextView) convertView
                    .findViewById(R.id.deviceName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageBean photoBean = mImageBean.get(position);
        String times = photoBean.imageTimes;
        if (!TextUtils.isEmpty(times)) {
            holder.mTextViewTitle.setText(times);
        }
        if (photoBean.imageStateBeanLists != null) {
            //从文件路径中获取数据
            initInfoImages(holder.mGrid, photoBean.imageStateBeanLists);

            if (isShowDeviceName) {
                // Taken from the first item of the group: a path "p6s---Door_1.jpg" gives
                // "p6s---Door", which the prefix check below trims to "Door".
                String imageFullPath = photoBean.imageStateBeanLists.get(0).imagePath;
                String deviceName = imageFullPath.substring(0, imageFullPath.indexOf(LINK));
                // 截取P6S-------
                if(deviceName.startsWith("p6s---")) {
                    deviceName = deviceName.substring(protocalLength);
                }
                holder.deviceName.setVisibility(View.VISIBLE);
                holder.deviceName.setText(deviceName);
            } else {
                holder.deviceName.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void initInfoImages(MyGridView gv_images, final List<ImageStateBean> imgspath) {
        // A new grid adapter carries the current isEdit value into each row's grid.
        imageGridAdapter = new ImageGridAdapter(context, imgspath, isEdit);
        gv_images.setAdapter(imageGridAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // isEdit is read when the tap happens, so a later setEditAble call also applies to
                // listeners already set.
                if (!DoubleClickAble.isFastDoubleClick() && !isEdit) {
                    String imgPath = imgspath.get(position).imagePath;
                    String videoPath = imgPath.substring(imgPath.lastIndexOf("video_") + 6, imgPath.lastIndexOf("."));
                    // Any path containing "video" is treated as a video, and its URI string is
                    // posted to the handler; a null video URI ignores the tap.
                    if (imgPath.contains("video")) {
                        Uri uri = imgspath.get(position).getVideoUri();
                        if (null != uri) {
                            Message message = Message.obtain();
                            message.what = JUMP_PLAY;
                            message.obj = uri.toString();
                            myHandler.sendMessage(message);// 发送消息
                        }
                    } else {
                        // Collects every non-video image URI across all groups, in list order, so
                        // the pager can swipe past the tapped group; groups with no item list are
                        // skipped. The start index is where the tapped URI first appears in this
                        // list.
                        ArrayList<String> urls = new ArrayList<>();
                        for (ImageBean imageBean : mImageBean) {
                            List<ImageStateBean> temp = imageBean.imageStateBeanLists;
                            if (temp == null) {
                                continue;
                            }
                            for (ImageStateBean imageStateBean : temp) {
                                if (!imageStateBean.imagePath.contains("video")) {
                                    urls.add(imageStateBean.imageUri.toString());
                                }
                            }
                        }
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", urls.indexOf(imgspath.get(position).imageUri.toString()));
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).overridePendingTransition(
                                android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 视频播放
            if (msg.what == JUMP_PLAY) {
                String path = (String) msg.obj;
                // A null or empty URI string is ignored.
                if (null != path && path.length() > 0) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The read-permission grant lets the receiving player read the URI, and
                    // NEW_TASK allows starting it from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri play = Uri.parse(path);
                    intent.setDataAndType(play, "video/mp4");
                    context.startActivity(intent);
                }
            }
        }
    };

    private class ViewHolder {
        public TextView mTextViewTitle;
        public TextView deviceName;
        public MyGridView mGrid;
    }

    /**
     * The refresh re-binds rows, which builds new grid adapters carrying the new flag.
     */
    public void setEditAble(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setPhotoData(List<ImageBean> mPhotoBeans) {
        mImageBean = mPhotoBeans;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the change shows on the next bind.
     */
    public void setShowDeviceName(boolean showDeviceName) {
        isShowDeviceName = showDeviceName;
    }
}
