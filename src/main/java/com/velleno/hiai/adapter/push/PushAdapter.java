/*
 * Feeds a RecyclerView of push alarm entries: each row shows an event icon and label, the time, a
 * read marker, an optional NVR channel name and a snapshot picture, and has a swipe-out delete
 * menu. Rows come from a private copy of the controller's showList, which updateList replaces and
 * diffs so RecyclerView gets per-item notifications. Binding looks for the snapshot in
 * app-specific storage under hiai/alarm/<did>/ before fetching it over HTTP with Glide, and hands
 * the image to the activity for its playback background. Tapping a row marks it in the database
 * and asks the activity to play it back, while the swipe menu deletes the entry from the database,
 * disk and both lists. State is shared with the host activity (gifPosition, progress, max,
 * channelList) and the controller (showList, isTag), so those should be current before rows are
 * rebound.
 */
package com.velleno.hiai.adapter.push;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.swipe.SwipeLayout;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ImagePagerActivity;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.controller.push.PushDataController;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.CustomDialog;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.RoundedGifImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the push list; it keeps its own list separate from controller.showList, and the
 * delete path has to update both.
 */
public class PushAdapter extends RecyclerView.Adapter<PushAdapter.ViewHolder> {
    private PushImgActivityNew activity;
    private LayoutInflater inflater;
    /**
     * Taken from the activity once in the constructor, so a later change to activity.curDeviceInfo
     * is not seen by this adapter.
     */
    private DeviceInfo curDeviceInfo;
    private DatabaseManager dm;
    private PushDataController controller;
    private String adapterLang;
    /**
     * The one row whose swipe menu was last opened, shared across all holders so that opening a
     * new menu can close the previous one.
     */
    private SwipeLayout lastOpenedSwipeLayout;
    private List<PushBean> currentList = new ArrayList<>(); // 内部维护的列表

    /**
     * Rows count as the same entry when DBID and did match, and they need rebinding when readed,
     * time or event also differ; TextUtils.equals treats two nulls as equal.
     */
    private static final DiffUtil.ItemCallback<PushBean> DIFF_CALLBACK = new DiffUtil.ItemCallback<PushBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull PushBean oldItem, @NonNull PushBean newItem) {
            return TextUtils.equals(oldItem.DBID, newItem.DBID) &&
                   TextUtils.equals(oldItem.did, newItem.did);
        }

        @Override
        public boolean areContentsTheSame(@NonNull PushBean oldItem, @NonNull PushBean newItem) {
            return TextUtils.equals(oldItem.DBID, newItem.DBID) &&
                   TextUtils.equals(oldItem.did, newItem.did) &&
                   TextUtils.equals(oldItem.readed, newItem.readed) &&
                   TextUtils.equals(oldItem.time, newItem.time) &&
                   TextUtils.equals(oldItem.event, newItem.event);
        }
    };
    public PushAdapter(PushImgActivityNew activity, PushDataController controller) {
        this.activity = activity;
        this.curDeviceInfo = activity.curDeviceInfo;
        this.controller = controller;
        this.inflater = LayoutInflater.from(activity);
        // Stores how this string resource resolves now, so onBindViewHolder can detect that it
        // resolves differently later and reapply the locale.
        this.adapterLang = activity.getString(R.string.privacy_agreement_dialog_content);
        this.dm = new DatabaseManager(activity);
        // 初始化内部列表
        this.currentList = new ArrayList<>(controller.showList);
    }

    /**
     * Lets the host close the swipe menu left open, for example before the list changes; it does
     * nothing when no menu has been opened yet.
     */
    public void closeMenus() {
        if (lastOpenedSwipeLayout != null) {
            lastOpenedSwipeLayout.close();
        }
    }

    @Override
    public PushAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_lv_push_img_p6smessage, parent, false);
        return new PushAdapter.ViewHolder(view);
    }

    /** DPS_Service keeps a push's picture as <did>/<url><DBID>.jpg, with an empty url. */
    private boolean hasStoredPicture(PushBean bean) {
        // True when <did>/<url><DBID>.jpg exists under the app's external files dir; a null url or
        // DBID would become the text "null" in the name.
        return new File(activity.getExternalFilesDir(null), "hiai/alarm/" + bean.did + "/" + bean.url + bean.DBID + ".jpg").exists();
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }

    /**
     * Snapshots the old rows first, because currentList is replaced on the next line and the diff
     * must compare old with new; a null newList clears the list.
     */
    public void updateList(ArrayList<PushBean> newList) {
        final List<PushBean> oldList = new ArrayList<>(currentList);
        // The incoming list is copied, so later changes the caller makes to newList do not alter
        // the rows shown.
        this.currentList = newList != null ? new ArrayList<>(newList) : new ArrayList<>();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return currentList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return DIFF_CALLBACK.areItemsTheSame(oldList.get(oldItemPosition), currentList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return DIFF_CALLBACK.areContentsTheSame(oldList.get(oldItemPosition), currentList.get(newItemPosition));
            }
        });

        // Sends insert, remove, move and change events computed by the diff instead of a full
        // refresh, so unchanged rows keep their views.
        diffResult.dispatchUpdatesTo(PushAdapter.this);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
       final PushBean bean = this.currentList.get(position);
        // If the resource string no longer matches the text captured in the constructor, the
        // locale is reapplied before any text is set for this row.
        if (!this.adapterLang.equalsIgnoreCase(this.activity.getString(R.string.privacy_agreement_dialog_content))) {
            LocalManageUtil.setLocal(this.activity);
        }
        // Reset first because holders are recycled; it is made visible again below only for NVR
        // rows with a real channel.
        viewHolder.tvChannelName.setVisibility(View.GONE);
        viewHolder.tvLayout.setTag(bean.event);
        viewHolder.rl_img.setVisibility(View.VISIBLE);
        viewHolder.pushLayout.setVisibility(View.VISIBLE);
        viewHolder.iv_type.setBackground(getDrawable(bean.event));
        String eventName = bean.event;
        // An event equal to the area-detection alarm text is shown with the field-invade label;
        // any other event is shown as it is.
        if (activity.getString(R.string.ai_area_detection_alarm).equals(bean.event)) {
            eventName = activity.getResources().getString(R.string.push_field_invade);
        }
        viewHolder.push_tv_type.setText(eventName);
        // These event codes hide the snapshot, but only when the row has no picture: the picture
        // branch below sets ivSnap visible again.
        if("211".equals(bean.event)||"212".equals(bean.event)||"10123".equals(bean.event)||
        "10106".equals(bean.event)||"10112".equals(bean.event)){
            viewHolder.ivSnap.setVisibility(View.GONE);
        }else
            viewHolder.ivSnap.setVisibility(View.VISIBLE);
        // An empty channel or "1000" shows no channel name; otherwise channel must parse as an int
        // or parseInt throws.
        if (!TextUtils.isEmpty(bean.channel) && !"1000".equals(bean.channel)) {
            if (this.activity.isNVR()){
                viewHolder.tvChannelName.setVisibility(View.VISIBLE);
                // Example: channel "0" without multi-sub support becomes 1, and with three names
                // in channelList it shows channelList.get(1); channel "4" becomes 5, which is past
                // the list, so it shows "[D5] ".
                int channelIndex = Integer.parseInt(bean.channel);
                if (!this.activity.isMultiSubSupport()) {
                    channelIndex++;
                }
                // An index of 0 leaves the text as it was while the view is visible.
                if (channelIndex > 0) {
                    if (channelIndex < this.activity.channelList.size()) {
                        viewHolder.tvChannelName.setText(this.activity.channelList.get(channelIndex));
                    } else {
                        viewHolder.tvChannelName.setText("[D" + channelIndex + "] ");
                    }
                }
            }
        }
        String timeText;
        if (!TextUtils.isEmpty(bean.time)) {
            // Keeps everything from index 11 on, so time must be at least 11 characters long; with
            // no time, eventTime is formatted instead.
            timeText = bean.time.substring(11, bean.time.length());
            viewHolder.tvTime.setText(timeText);
        } else {
            timeText = TimeUtils.format(bean.eventTime);
            viewHolder.tvTime.setText(timeText);
        }
        // The read dot shows unless the device reports P6SMessageV2 "true" and messageSaleUrl is
        // set; readed "1" gets alarm_shape, any other value the not-read shape.
        if (!"true".equalsIgnoreCase(this.curDeviceInfo.P6SMessageV2) || TextUtils.isEmpty(ObsServerApi.messageSaleUrl)) {
            viewHolder.iv_isRead.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(bean.readed)) {
                viewHolder.iv_isRead.setBackground(this.activity.getResources().getDrawable(R.drawable.alarm_shape));
            } else {
                viewHolder.iv_isRead.setBackground(this.activity.getResources().getDrawable(R.drawable.alarm_not_read_shape));
            }
        } else {
            viewHolder.iv_isRead.setVisibility(View.GONE);
        }
        String timeSuffix;
        // Placeholder first, so a recycled holder does not briefly show the previous row's
        // picture.
        viewHolder.ivSnap.setBackground(this.activity.getResources().getDrawable(R.drawable.zhanwei));
        if (!TextUtils.isEmpty(bean.url) || hasStoredPicture(bean)) {
            String alarmBasePath = this.activity.getExternalFilesDir(null).getAbsolutePath() + "/hiai/alarm/";
            // Example: did "D1", url "abc", DBID "42" gives .../D1/abc42.jpg here and
            // .../D1/42.jpg on the next line; an empty DBID uses time in its place.
            String storedFilePath = alarmBasePath + bean.did + "/" + bean.url + (TextUtils.isEmpty(bean.DBID) ? bean.time : bean.DBID) + ".jpg";
            timeSuffix = alarmBasePath + bean.did + "/" + (TextUtils.isEmpty(bean.DBID) ? bean.time : bean.DBID) + ".jpg";
            viewHolder.ivSnap.setVisibility(View.VISIBLE);
            viewHolder.zhanwei_iv.setVisibility(View.GONE);
            // Cancels any Glide request still pending on this recycled view, so an older load
            // cannot overwrite this row's picture.
            Glide.with(this.activity).clear(viewHolder.ivSnap);
            // Local files are tried in order, the url-prefixed name before the plain name, and the
            // network is used only when neither file exists.
            if ((new File(storedFilePath)).exists()) {
                viewHolder.zoomLayout.setVisibility(View.VISIBLE);
                viewHolder.ivSnap.setTag(storedFilePath);
                viewHolder.ivSnap.setImageResource(R.drawable.zhanwei);
                Glide.with(this.activity).load(storedFilePath).placeholder(R.drawable.zhanwei).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivSnap);
                this.activity.setPlayBackground(storedFilePath, bean);
            } else if ((new File(timeSuffix)).exists()) {
                viewHolder.zoomLayout.setVisibility(View.VISIBLE);
                viewHolder.ivSnap.setTag(timeSuffix);
                viewHolder.ivSnap.setImageResource(R.drawable.zhanwei);
                Glide.with(this.activity).load(timeSuffix).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).fallback(R.drawable.zhanwei).into(viewHolder.ivSnap);
                this.activity.setPlayBackground(timeSuffix, bean);
            } else if (bean.url.contains("http") || bean.url.contains("https")) {
                viewHolder.ivSnap.setTag(bean.url);
                Glide.with(this.activity).asBitmap().load(bean.url).placeholder(R.drawable.zhanwei).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Bitmap>() {
                    // Returning true marks the failure as handled, so Glide does not apply an
                    // error drawable; the zoom area is hidden.
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        viewHolder.zoomLayout.setVisibility(View.GONE);
                        return true;
                    }

                    // Returning false lets Glide still put the bitmap into ivSnap; the bitmap is
                    // also passed to the activity to save under <DBID or time>.jpg.
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        PushAdapter.this.activity.setPlayBackground(bean, resource);
                        viewHolder.zoomLayout.setVisibility(View.VISIBLE);
                        PushAdapter.this.activity.saveBitmap(resource, bean, (TextUtils.isEmpty(bean.DBID) ? bean.time : bean.DBID) + ".jpg");
                        return false;
                    }
                }).into(viewHolder.ivSnap);
            }
        } else {
            // No url and no stored picture: only the placeholder is shown, and the zoom area is
            // hidden so the picture cannot be opened.
            Glide.with(this.activity).load(R.drawable.zhanwei).into(viewHolder.ivSnap);
            viewHolder.zoomLayout.setVisibility(View.GONE);
        }

        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Called on every bind, including for recycled holders; the menu view is attached as the
        // right-edge drag target.
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.menuLayout);
        // The old listener is removed before a new one is added; otherwise listeners would pile up
        // on recycled holders and each would run on every swipe.
        viewHolder.swipeLayout.removeSwipeListener(viewHolder.swipeListener);
        viewHolder.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // 当一个SwipeLayout开始打开时，关闭之前打开的SwipeLayout
                if (lastOpenedSwipeLayout != null && lastOpenedSwipeLayout != layout) {
                    lastOpenedSwipeLayout.close();
                }
                // 更新最后打开的SwipeLayout
                lastOpenedSwipeLayout = layout;
            }
            // 其他方法保持空实现
            @Override public void onOpen(SwipeLayout layout) {}
            @Override
            public void onClose(SwipeLayout layout) {}
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}
            @Override
            public void onStartClose(SwipeLayout layout) {}

            @Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        viewHolder.swipeLayout.addSwipeListener(viewHolder.swipeListener);
        // The target paths are rebuilt on tap rather than reusing the bind-time ones, so a file
        // saved after binding is found.
        viewHolder.zoomLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.url) || hasStoredPicture(bean)) {
                    Intent intent = new Intent(PushAdapter.this.activity, ImagePagerActivity.class);
                    List<String> list = new ArrayList();
                    String basePath = PushAdapter.this.activity.getExternalFilesDir(null).getAbsolutePath() + "/hiai/alarm/";
                    String imgPath = basePath + bean.did + "/" + bean.url + (TextUtils.isEmpty(bean.DBID) ? bean.time : bean.DBID) + ".jpg";
                    String plainImgPath = basePath + bean.did + "/" + (TextUtils.isEmpty(bean.DBID) ? bean.time : bean.DBID) + ".jpg";
                    // Falls back to the plain path even if that file is missing, so the pager
                    // always receives exactly one path.
                    if ((new File(imgPath)).exists()) {
                        list.add(imgPath);
                    } else {
                        list.add(plainImgPath);
                    }

                    intent.putExtra("image_urls", (Serializable) list);
                    intent.putExtra("alarm", "true");
                    intent.putExtra("bean",bean);
                    // Set on the activity before starting the pager, so the activity can tell that
                    // it is being left for the image pager.
                    PushAdapter.this.activity.isFinishing = true;
                    PushAdapter.this.activity.startActivity(intent);
                }

            }
        });
        viewHolder.pushLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any readed value other than "0" is set to "0" in memory and in the database by
                // DBID, and the marker is redrawn without a rebind; playback starts in either
                // case.
                if (!"0".equalsIgnoreCase(bean.readed)) {
                    bean.readed = "0";
                    PushAdapter.this.dm.updatePushDataReaded("0", bean.DBID);
                    viewHolder.iv_isRead.setBackground(PushAdapter.this.activity.getResources().getDrawable(R.drawable.alarm_not_read_shape));
                }

                // Position is the one captured at bind time; it is passed to the activity together
                // with the bean.
                PushAdapter.this.activity.playBack(bean, position);
            }
        });
        // Same as the row click above, so tapping the text area behaves like tapping the row.
        viewHolder.tvLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!"0".equalsIgnoreCase(bean.readed)) {
                    bean.readed = "0";
                    PushAdapter.this.dm.updatePushDataReaded("0", bean.DBID);
                    viewHolder.iv_isRead.setBackground(PushAdapter.this.activity.getResources().getDrawable(R.drawable.alarm_not_read_shape));
                }

                PushAdapter.this.activity.playBack(bean, position);
            }
        });
        // Only the row matching activity.gifPosition shows the progress strip, except for event
        // "10112".
        if (this.activity.gifPosition == position && !"10112".equals(bean.event)) {
            // A set isTag is used up by one bind: it is cleared and the strip is left as it was
            // for that bind.
            if (this.controller.isTag) {
                this.controller.isTag = false;
            } else {
                viewHolder.ll_gif.setVisibility(View.VISIBLE);
                updateProgressOverlay(viewHolder);
            }
        } else {
            viewHolder.ll_gif.setVisibility(View.GONE);
            // Other rows hide the strip and shrink the overlay to zero width, so a recycled holder
            // does not show stale progress.
            if (viewHolder.progressOverlay != null) {
                viewHolder.progressOverlay.getLayoutParams().width = 0;
                viewHolder.progressOverlay.requestLayout();
            }
        }

        viewHolder.menuLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 正在播放的条目不允许删除
                if (PushAdapter.this.activity.checkPlay(position)) {
                    ToastUtil.showToast(PushAdapter.this.activity, PushAdapter.this.activity.getString(R.string.playing));
                } else {
                    final CustomDialog dialog = new CustomDialog(PushAdapter.this.activity);
                    dialog.setTitle(PushAdapter.this.activity.getString(R.string.confirm_delete));
                    dialog.setShowTitle(true);
                    dialog.setShowContent(false);
                    // Deletion waits for confirmation; cancel only closes the dialog.
                    dialog.setListener(new CustomDialog.OnCustomDialogListener() {
                        public void onCancel(CustomDialog dialogView) {
                            dialogView.dismiss();
                        }

                        public void onConfirm(CustomDialog dialogView) {
                            String did = bean.DBID;
                            dialogView.dismiss();
                            // DBID is passed as both the second and the third argument, after did.
                            PushAdapter.this.dm.removePushData(bean.did, bean.DBID, did);
                            // Only the first entry in showList with this DBID is removed, along
                            // with its <did>/<url><DBID>.jpg file; the break right after remove
                            // avoids changing the list while iterating it.
                            for (PushBean item : PushAdapter.this.controller.showList) {
                                if (item.DBID.equals(did)) {
                                    String basePath = PushAdapter.this.activity.getExternalFilesDir(null).getAbsolutePath() + "/hiai/alarm/";
                                    String imgPath = basePath + item.did + "/" + item.url + item.DBID + ".jpg";
                                    File file = new File(imgPath);
                                    if (file.exists() && file.isFile()) {
                                        file.delete();
                                    }

                                    PushAdapter.this.controller.showList.remove(item);
                                    break;
                                }
                            }

                            Intent intent = new Intent();
                            // currentList is a separate copy, so the same bean is removed here
                            // too; otherwise the row would still be counted.
                            PushAdapter.this.currentList.remove(bean);
                            intent.setAction("UPDATE_ALARM_MSG_BY_ALARM");
                            // Broadcasts the remaining count as a string so other screens can
                            // refresh their alarm totals.
                            intent.putExtra("msg", "" + PushAdapter.this.controller.showList.size());
                            MyApplication.app.sendBroadcast(intent);
                            // A full refresh rather than a diff, so every visible row is rebound
                            // and gets a fresh captured position.
                            PushAdapter.this.notifyDataSetChanged();
                            // When the last entry is deleted, the controller is asked to load push
                            // data again.
                            if (PushAdapter.this.controller.showList.size() == 0) {
                                PushAdapter.this.controller.getPushData();
                            }

                        }
                    });
                   dialog.show();
                }
            }
        });
    }

    /**
     * Example: progress 7.8 and max 10.2 floor to 7 and 10, giving 0.7; with a 300 px wide strip
     * the overlay becomes 210 px wide. A max at or below 0 gives 0, and the ratio is capped at 1.
     */
    private void updateProgressOverlay(PushAdapter.ViewHolder viewHolder) {
        if (viewHolder.progressOverlay != null && activity != null) {
            float progressPercent;
            int day = (int) Math.floor((double) activity.progress);
            int maxDay = (int) Math.floor((double) activity.max);
            int overlayBg;
            if (maxDay > 0) {
                progressPercent = Math.min(1.0F, (float) day / (float) maxDay);
            } else {
                progressPercent = 0.0F;
            }

            // A full strip uses the plain play background; any partial progress uses the overlay
            // background.
            if (progressPercent >= 1.0F) {
                overlayBg = R.drawable.push_play_bg;
            } else {
                overlayBg = R.drawable.push_play_overlay_bg;
            }

            viewHolder.progressOverlay.setBackgroundResource(overlayBg);
            // Posted so the width is read after layout; if the strip still has zero width, the
            // overlay size is left unchanged.
            viewHolder.ll_gif.post(new Runnable() {
                public void run() {
                    int totalWidth = viewHolder.ll_gif.getWidth();
                    if (totalWidth > 0) {
                        int overlayWidth = (int) ((float) totalWidth * progressPercent);
                        ViewGroup.LayoutParams params = viewHolder.progressOverlay.getLayoutParams();
                        params.width = overlayWidth;
                        viewHolder.progressOverlay.setLayoutParams(params);
                    }

                }
            });
        }

    }

    /**
     * Maps an event code to its icon, and any code not listed gets the default icon; a null event
     * makes the string switch throw.
     */
    private Drawable getDrawable(String event) {
        switch (event) {
            case "100":
                return this.activity.getDrawable(R.drawable.alarm_move_bg);
            case "200":
                return this.activity.getDrawable(R.drawable.push_face_bg);
            case "201":
                return this.activity.getDrawable(R.drawable.push_traverse_plane_bg);
            case "202":
                return this.activity.getDrawable(R.drawable.push_field_invade_bg);
            case "600":
                return this.activity.getDrawable(R.drawable.push_car_detect_bg);
            case "601":
                return this.activity.getDrawable(R.drawable.push_flame_detect_bg);
            case "602":
                return this.activity.getDrawable(R.drawable.push_quit_post_detect_bg);
            case "714":
                return this.activity.getDrawable(R.drawable.push_face_sanpshot_bg);
            case "10103":
                return this.activity.getDrawable(R.drawable.push_car_sanpshot_bg);
            case "10111":
                return this.activity.getDrawable(R.drawable.push_follow_people_bg);
            case "10115":
                return this.activity.getDrawable(R.drawable.push_face_identification_bg);
            case "10127":
                return this.activity.getDrawable(R.drawable.push_car_identification_bg);
            case "10132":
                return this.activity.getDrawable(R.drawable.push_license_plate_surveillance_bg);
            case "10133":
                return this.activity.getDrawable(R.drawable.push_electric_bike_bg);
            default:
                return this.activity.getDrawable(R.drawable.push_default_bg);
        }
    }

    /**
     * Caches the row's child views, plus the swipe listener last attached, so that binding can
     * replace it instead of stacking listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View menuLayout;
        public SwipeLayout swipeLayout;
        public SwipeLayout.SwipeListener swipeListener;
        public TextView push_tv_type;
        public TextView tvTime;
        public ImageView iv_isRead;
        public RoundedGifImageView ivSnap;
        public TextView tv_playback;
        public LinearLayout pushLayout;
        public LinearLayout tvLayout;
        public RelativeLayout zoomLayout;
        public FrameLayout ll_gif;
        public View progressOverlay;
        public ImageView ivRecord;
        public RelativeLayout rl_img;
        public ImageView zhanwei_iv;
        public TextView tvChannelName;
        public ImageView iv_type;

        /**
         * Looks up each child once when the row is inflated; fields with no matching lookup here
         * stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.menuLayout = itemView.findViewById(R.id.menu_layout);
            this.swipeLayout = itemView.findViewById(R.id.swipe_layout);
            this.push_tv_type = itemView.findViewById(R.id.push_tv_type);
            this.tvTime = itemView.findViewById(R.id.push_tv_time);
            this.iv_isRead = itemView.findViewById(R.id.iv_isRead);
            this.ivSnap = itemView.findViewById(R.id.push_iv);
            this.zhanwei_iv = itemView.findViewById(R.id.zhanwei_iv);
            this.zoomLayout = itemView.findViewById(R.id.iv);
            this.pushLayout = itemView.findViewById(R.id.push_layout);
            this.tvLayout = itemView.findViewById(R.id.push_img_tv_layout);
            this.rl_img = itemView.findViewById(R.id.rl_img);
            this.ll_gif = itemView.findViewById(R.id.ll_gif);
            this.progressOverlay = itemView.findViewById(R.id.progress_overlay);
            this.tvChannelName = itemView.findViewById(R.id.push_tv_channel_name);
            this.iv_type = itemView.findViewById(R.id.iv_type);

        }
    }
}
