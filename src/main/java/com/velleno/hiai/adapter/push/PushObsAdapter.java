/*
 * Feeds a RecyclerView with push alarm events from a private copy of the controller's list,
 * binding each PushBean into one swipeable row layout. updateList replaces that copy and picks how
 * to notify: a range insert for load-more, a full refresh when either list is empty, and otherwise
 * a DiffUtil pass keyed on eventId plus did. Binding sets the row's title from the event code and
 * its plate or target fields, then the time, read marker, channel label and snapshot. It also
 * wires clicks that mark the event read and hand playback, image viewing and deletion to the
 * activity and controller. Only one swipe menu is kept open, and the activity's gifPosition,
 * progress and max drive the progress overlay on the playing row.
 */
package com.velleno.hiai.adapter.push;

import android.content.Intent;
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

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ImagePagerActivity;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.controller.push.PushDataController;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.NotifyBean;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.CustomDialog;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.RoundedGifImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushObsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_BUY_ITEM = 1;
    private static final int VIEW_TYPE_NORMAL_ITEM = 2;
    private LayoutInflater inflater;
    private PushImgActivityNew activity;
    private PushDataController controller;
    /**
     * Row whose swipe menu last started opening; onStartOpen replaces it so opening one row closes
     * the previous one, and closeMenus closes it from outside.
     */
    private SwipeLayout lastOpenedSwipeLayout;
    /**
     * Every count, bind and diff reads this snapshot, not controller.showList, so changes to the
     * controller's list reach the screen only through updateList.
     */
    private List<PushBean> currentList = new ArrayList<>();
    private DeviceInfo curDeviceInfo;
    /**
     * Hook that loads snapshot images; while it is null, rows with picture URLs have their
     * snapshot cleared and nothing loaded into it.
     */
    private onCallBack callBack;
    /**
     * The reference is not cleared after closing, so a repeat call just calls close again on the
     * same layout.
     */
    public void closeMenus() {
        if (lastOpenedSwipeLayout != null) {
            lastOpenedSwipeLayout.close();
        }
    }
    /**
     * Per-did memo for getCachedDevice; only non-null lookups are stored, and entries are never
     * evicted or refreshed while the adapter lives.
     */
    private Map<String, DeviceInfo> deviceCache = new HashMap<>();

    /**
     * Copies showList so the adapter starts with the controller's current rows without sharing the
     * list object with it.
     */
    public PushObsAdapter(PushImgActivityNew activity, PushDataController controller) {
        this.activity = activity;
        this.curDeviceInfo = activity.curDeviceInfo;
        this.controller = controller;
        this.inflater = LayoutInflater.from(activity);
        this.currentList = new ArrayList<>(controller.showList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lv_push_img_p6smessage, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getPosition returns its argument unchanged, so the guard below just skips a position
        // outside the snapshot and leaves the holder's old content.
        int dataPosition = getPosition(position);
        if (dataPosition < 0 || dataPosition >= currentList.size()) {
            return;
        }

        PushBean bean = currentList.get(dataPosition);
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, bean, dataPosition);
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }

    /**
     * Adds nothing to ItemViewHolder; rows are created as ItemViewHolder directly.
     */
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views once per holder. swipeListener keeps the listener added by the last
     * bind, so the next bind can remove it before adding a fresh one. tv_playback and ivRecord are
     * not looked up here and stay null.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View menuLayout;
        public SwipeLayout swipeLayout;
        public SwipeLayout.SwipeListener swipeListener;
        public TextView push_tv_type;
        public TextView tvTime;
        public RoundedGifImageView ivSnap;
        public ImageView zhanwei_iv;
        public ImageView iv_isRead;
        public RelativeLayout zoomLayout;
        public LinearLayout pushLayout;
        public LinearLayout tvLayout;
        public RelativeLayout rl_img;
        public FrameLayout ll_gif;
        public TextView tv_playback;
        public ImageView ivRecord;
        public TextView tvChannelName;
        public ImageView iv_type;
        public View progressOverlay; // 进度条
        public ItemViewHolder(View itemView) {
            super(itemView);
            menuLayout = itemView.findViewById(R.id.menu_layout);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            push_tv_type = itemView.findViewById(R.id.push_tv_type);
            tvTime = itemView.findViewById(R.id.push_tv_time);
            iv_isRead = itemView.findViewById(R.id.iv_isRead);
            ivSnap = itemView.findViewById(R.id.push_iv);
            zhanwei_iv = itemView.findViewById(R.id.zhanwei_iv);
            zoomLayout = itemView.findViewById(R.id.iv);
            pushLayout = itemView.findViewById(R.id.push_layout);
            tvLayout = itemView.findViewById(R.id.push_img_tv_layout);
            rl_img = itemView.findViewById(R.id.rl_img);
            ll_gif = itemView.findViewById(R.id.ll_gif);
            progressOverlay = itemView.findViewById(R.id.progress_overlay);
            tvChannelName = itemView.findViewById(R.id.push_tv_channel_name);
            iv_type = itemView.findViewById(R.id.iv_type);
        }

    }

    /**
     * Identity is the pair eventId and did, so one event id on two devices gives two rows.
     * Contents also compare readState, time and event, so a read change yields a change
     * notification instead of a remove and insert. Plate, target and picture fields are not
     * compared, so a change only there gets no rebind from the diff path.
     */
    private static final DiffUtil.ItemCallback<PushBean> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<PushBean>() {
                @Override
                public boolean areItemsTheSame(PushBean oldItem, PushBean newItem) {
                    return TextUtils.equals(oldItem.eventId, newItem.eventId)
                            && TextUtils.equals(oldItem.did, newItem.did);
                }
                @Override
                public boolean areContentsTheSame(PushBean oldItem, PushBean newItem) {
                    return TextUtils.equals(oldItem.eventId, newItem.eventId) &&
                        TextUtils.equals(oldItem.did, newItem.did) &&
                        oldItem.readState == newItem.readState &&
                        TextUtils.equals(oldItem.time, newItem.time) &&
                        TextUtils.equals(oldItem.event, newItem.event);
                }
            };
    // ================= 数据更新方法 =================
    public void updateList(ArrayList<PushBean> newList, boolean isLoadMore) {
        // Taken before currentList is replaced; the diff callbacks compare this copy with the new
        // snapshot, so currentList must hold the new data before dispatch.
        List<PushBean> oldList = new ArrayList<>(currentList);
        // A null list is treated as empty, and the copy keeps the caller's later edits out of the
        // adapter.
        currentList = (newList != null) ? new ArrayList<>(newList) : new ArrayList<>();
        // True when either side is empty, where a diff would only report one full insert or
        // removal anyway.
        boolean isInitialLoad = oldList.isEmpty() || currentList.isEmpty();
        // Load-more assumes the new page is appended: 20 old rows and 30 new notify an insert of
        // 10 at position 20. A shorter list forces a full refresh, and an equal size notifies
        // nothing, so edited rows are not rebound in this branch.
        if (isLoadMore){
            int oldSize = oldList.size();
            int newSize = currentList.size();
            if (newSize > oldSize) {
                notifyItemRangeInserted(oldSize, newSize - oldSize);
            } else if (newSize < oldSize) {
                notifyDataSetChanged();
            }

        }else if (isInitialLoad){
            notifyDataSetChanged();
        }else{
            // Runs on the calling thread, and its cost grows with both list sizes.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() { return oldList.size(); }
                        @Override
                        public int getNewListSize() { return currentList.size(); }
                        @Override
                        public boolean areItemsTheSame(int oldPos, int newPos) {
                            // Bounds guards so a size mismatch reports "different" instead of
                            // throwing.
                            if (oldPos >= oldList.size() || newPos >= currentList.size()) return false;
                            return DIFF_CALLBACK.areItemsTheSame(
                                    oldList.get(oldPos),
                                    currentList.get(newPos)
                            );
                        }
                        @Override
                        public boolean areContentsTheSame(int oldPos, int newPos) {
                            if (oldPos >= oldList.size() || newPos >= currentList.size()) return false;
                            return DIFF_CALLBACK.areContentsTheSame(
                                    oldList.get(oldPos),
                                    currentList.get(newPos)
                            );
                        }
                    }
            );
            // A one-element array lets the anonymous callback below record that an update was
            // dispatched.
            final boolean[] hasUpdates = {false};
            // Forwards each insert, remove, move and change range to the matching notify call,
            // recording that at least one was sent.
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    hasUpdates[0] = true;
                    notifyItemRangeInserted(position, count);
                }
                @Override
                public void onRemoved(int position, int count) {
                    hasUpdates[0] = true;
                    notifyItemRangeRemoved(position, count);
                }
                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    hasUpdates[0] = true;
                    notifyItemMoved(fromPosition, toPosition);
                }
                @Override
                public void onChanged(int position, int count, Object payload) {
                    hasUpdates[0] = true;
                    notifyItemRangeChanged(position, count, payload);
                }
            });
            // When the diff finds nothing, the list is still fully refreshed, so every updateList
            // call on this path rebinds rows.
            if (!hasUpdates[0]) {
                notifyDataSetChanged();
            }
        }
    }

    // ================= 工具方法 =================
    private void requestSetRead(ItemViewHolder holder, PushBean bean, int dataPos) {
        // Acts only on unread beans (readState 0). The bean is set to 1 in place, and the list
        // copies here copy references only, so the same object in the caller's list changes too.
        if (bean == null || bean.readState != 0) return;
        // NO_POSITION means the holder is detached or its position is pending layout; the whole
        // list is then refreshed instead of one row.
        int adapterPos = (holder != null) ? holder.getAdapterPosition() : RecyclerView.NO_POSITION;
        bean.readState = 1;
        if (adapterPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(adapterPos);
        } else {
            notifyDataSetChanged(); // 冲突或失效项强制刷新
        }
        // dataPos is the index captured at bind time, which can differ from the current position
        // if the list changed since.
        controller.readEvent(bean.did, bean.eventId, dataPos);
    }
    /**
     * Holders are recycled, so every view field and click listener is set again on each bind. The
     * channel label starts hidden, and later branches may show it; the last text set wins, so NVR
     * channel text overrides the preview-version text, which overrides the plate text.
     */
    private void bindItem(final ItemViewHolder viewHolder, final PushBean bean, final int mPosition) {
        viewHolder.tvChannelName.setVisibility(View.GONE);
        // The event code is stored on the text area as its view tag.
        viewHolder.tvLayout.setTag(bean.event);
        if (!TextUtils.isEmpty(bean.time)) {
            try {
                // For a time shaped like yyyy-MM-dd HH:mm:ss, index 11 starts the HH:mm:ss part. A
                // shorter string throws, the exception is swallowed, and tvTime keeps its previous
                // text.
                viewHolder.tvTime.setText(bean.time.substring(11, bean.time.length()));
            } catch (Exception e) {
            }
        } else {
            // eventTime is used only when the time string is empty.
            viewHolder.tvTime.setText(TimeUtils.format(bean.eventTime));
        }
        viewHolder.iv_isRead.setVisibility(View.VISIBLE);
        // readState 0 gets alarm_shape; any other value gets alarm_not_read_shape.
        if (bean.readState == 0) {
            viewHolder.iv_isRead.setBackground(activity.getResources().getDrawable(R.drawable.alarm_shape));
        } else {
            viewHolder.iv_isRead.setBackground(activity.getResources().getDrawable(R.drawable.alarm_not_read_shape));
        }
        viewHolder.rl_img.setVisibility(View.VISIBLE);
        viewHolder.pushLayout.setVisibility(View.VISIBLE);
        // event must be non-null here, because a switch on a null String throws
        // NullPointerException.
        viewHolder.iv_type.setBackground(getDrawable(bean.event));
        // Title chain keyed on event code; a code with no branch here falls through to
        // NotifyBean.getEventName.
        if ("10110".equals(bean.event)) {
            viewHolder.push_tv_type.setText(activity.getString(R.string.al_face_stanger));
        } else if ("10111".equals(bean.event)) {
            // The literal text "null" is treated like an empty user name.
            if (TextUtils.isEmpty(bean.userName) || "null".equals(bean.userName)) {
                viewHolder.push_tv_type.setText(activity.getString(R.string.al_face_follow));
            } else {
                viewHolder.push_tv_type.setText(bean.userName + activity.getString(R.string.al_discover));
            }
        } else if ("10103".equals(bean.event)) {
            // For this event, "NA" gets its own text, separate from an empty or "null" plate.
            if ("NA".equals(bean.licencePlate)) {
                viewHolder.push_tv_type.setText(activity.getString(R.string.car_identification));
            } else if (TextUtils.isEmpty(bean.licencePlate) || "null".equals(bean.licencePlate)) {
                viewHolder.push_tv_type.setText(activity.getString(R.string.no_card_car));
            } else {
                viewHolder.push_tv_type.setText(bean.licencePlate + activity.getString(R.string.al_discover));
            }
        }else if ("10132".equals(bean.event)){
            // plateType is checked for null before the comparisons; values 0 to 4 get fixed texts,
            // and any other value gets the generic event name.
            if (bean.plateType != null){
                if (bean.plateType==0){
                    viewHolder.push_tv_type.setText(activity.getString(R.string.unfamiliar_license_plate));
                }else if (bean.plateType==1){
                    if("NA".equals(bean.licencePlate)||TextUtils.isEmpty(bean.licencePlate)||"null".equals(bean.licencePlate)){
                        viewHolder.push_tv_type.setText(activity.getString(R.string.pay_attention_to_license_plates));
                    }else {
                        viewHolder.push_tv_type.setText(bean.licencePlate+activity.getString(R.string.al_discover));
                    }
                }else if (bean.plateType==2){
                    viewHolder.push_tv_type.setText(activity.getString(R.string.non_green_license_plate));
                }else if (bean.plateType==3){
                    viewHolder.push_tv_type.setText(activity.getString(R.string.yellow_license_plate));
                }else if (bean.plateType==4) {
                    viewHolder.push_tv_type.setText(activity.getString(R.string.no_license_plate));
                }else{
                    viewHolder.push_tv_type.setText(NotifyBean.getEventName(activity, bean.event));
                }
            }else{
                viewHolder.push_tv_type.setText(NotifyBean.getEventName(activity, bean.event));
            }
            // The plate also goes into the channel label unless plateType is 1, whose title
            // already contains it; plateType 3 with a plate shows the yellow-plate title and the
            // plate as the label.
            if (!"NA".equals(bean.licencePlate)&&!TextUtils.isEmpty(bean.licencePlate)&&!"null".equals(bean.licencePlate) &&(bean.plateType==null ||bean.plateType!=1)){
                viewHolder.tvChannelName.setVisibility(View.VISIBLE);
                viewHolder.tvChannelName.setText(bean.licencePlate);
            }
        } else if ("710".equals(bean.event)) {
            viewHolder.push_tv_type.setText(activity.getString(R.string.push_field_invade));
        } else if ("10136".equals(bean.event)) {
            // target 形如 "person-enter"：目标类型-动作
            String invade = activity.getString(R.string.push_field_invade);
            if (!TextUtils.isEmpty(bean.target)) {
                try {
                    // "person-enter" splits into target "person" and action "enter"; only the
                    // first two parts are read, so extra segments are ignored.
                    String[] split = bean.target.split("-");
                    if (split.length > 1) {
                        String target = split[0];
                        String type = split[1];
                        if ("person".equals(target)) {
                            if ("enter".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.person_enter);
                            } else if ("leave".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.person_leave);
                            } else if ("retention".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.person_retention);
                            }

                        } else if ("MotorVehicle".equals(target)) {
                            if ("enter".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.motorVehicle_enter);
                            } else if ("leave".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.motorVehicle_leave);
                            } else if ("retention".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.motorVehicle_retention);
                            }
                        } else if ("NonMotorVehicle".equals(target)) {
                            if ("enter".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.non_motorVehicle_enter);
                            } else if ("leave".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.non_motorVehicle_leave);
                            } else if ("retention".equals(type)) {
                                invade = activity.getString(R.string.push_field_invade) + "-" + activity.getString(R.string.non_motorVehicle_retention);
                            }
                        }
                    }

                } catch (Exception e) {
                    // The text is set here and again just below, so the base text shows either
                    // way.
                    viewHolder.push_tv_type.setText(invade);
                }

            }
            viewHolder.push_tv_type.setText(invade);
        } else {
            viewHolder.push_tv_type.setText(NotifyBean.getEventName(activity, bean.event));
        }
        // The device comes from the per-did cache and falls back to the global device list.
        DeviceInfo deviceInfo = getCachedDevice(bean.did);
        // For PreviewVersion 1, channel "1" and "2" get names; any other channel makes the label
        // visible with empty text.
        if ((deviceInfo != null) && deviceInfo.PreviewVersion == 1) {
            String channelname="";
            if ("1".equals(bean.channel)){
                channelname=activity.getString(R.string.tracking_ball_machine);
            }else if ("2".equals(bean.channel)){
                channelname=activity.getString(R.string.panoramic_gun_machine);
            }
            viewHolder.tvChannelName.setVisibility(View.VISIBLE);
            viewHolder.tvChannelName.setText(channelname);
        }
        // These five codes hide the snapshot, but if any picture URL is present, the next image
        // block shows it again.
        if ("211".equals(bean.event) || "212".equals(bean.event)||  "10123".equals(bean.event)
                || "10106".equals(bean.event) || "10112".equals(bean.event)) {
            // 这些事件不显示抓拍图
            viewHolder.ivSnap.setVisibility(View.GONE);
        } else {
            viewHolder.ivSnap.setVisibility(View.VISIBLE);
        }
        // Applies only on NVR devices, and skips an empty channel or "1000". Integer.parseInt
        // throws NumberFormatException on a non-numeric channel. Without multi-sub support,
        // channel "0" becomes 1 and reads channelList.get(1). An index past the list shows "[D5] "
        // for channel 5.
        if (!TextUtils.isEmpty(bean.channel) && !"1000".equals(bean.channel)) {
            if (activity.isNVR()) {
                int channel = Integer.parseInt(bean.channel);
                if (!(activity.isMultiSubSupport())) {
                    channel++;
                }
                if (channel > 0) {
                    viewHolder.tvChannelName.setVisibility(View.VISIBLE);
                    if (channel < activity.channelList.size()) {
                        viewHolder.tvChannelName.setText(activity.channelList.get(channel));
                    } else {
                        viewHolder.tvChannelName.setText("[D" + channel + "] ");
                    }
                }
            }
        }
        // Any one of the four URLs counts as having a picture.
        if (!TextUtils.isEmpty(bean.facePictureUrl) || !TextUtils.isEmpty(bean.spareFacePictureUrl)||
                !TextUtils.isEmpty(bean.url)||!TextUtils.isEmpty(bean.spareUrl)) {
            String defPicDirPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/hiai/alarm/";
            String picDirPath = defPicDirPath + bean.did + "/" + bean.url + "/" + (TextUtils.isEmpty(bean.eventId) ? bean.time : bean.eventId);
            String filePath = picDirPath + "/" + bean.did + "/" + (TextUtils.isEmpty(bean.eventId) ? bean.time : bean.eventId);
            viewHolder.ivSnap.setVisibility(View.VISIBLE);
            viewHolder.zhanwei_iv.setVisibility(View.GONE);
            // Clearing cancels an earlier Glide request on this recycled ImageView so another
            // row's image cannot land here; the actual load is left to the callback with this
            // row's position.
            Glide.with(activity).clear(viewHolder.ivSnap);
            if (callBack != null)callBack.loadImageView(viewHolder, bean, mPosition);
        }else {
            // Rows without a picture show the placeholder and hide the zoom area, so its click
            // listener below cannot be reached; this method never sets it back to VISIBLE.
            Glide.with(activity).load(R.drawable.zhanwei).into(viewHolder.ivSnap);
            viewHolder.zoomLayout.setVisibility(View.GONE);
        }
        // The right-edge drag view is set on every bind.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.menuLayout);
        // Removing the listener from the previous bind first keeps one listener per holder.
        viewHolder.swipeLayout.removeSwipeListener(viewHolder.swipeListener);
        viewHolder.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Opening a different row closes the previously opened one, so at most one menu is
                // open from swipes.
                if (lastOpenedSwipeLayout != null && lastOpenedSwipeLayout != layout) {
                    lastOpenedSwipeLayout.close();
                }
                lastOpenedSwipeLayout = layout;
            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        viewHolder.swipeLayout.addSwipeListener(viewHolder.swipeListener);
        // Only acts when url is non-empty, yet the list passed on holds addFacePictureUrl.
        // isAddFace is true only for event 10110. channelName follows the same channel rules as
        // the label above. The activity receives the result with request code 999 in
        // onActivityResult.
        viewHolder.zoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.url)) {
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(bean.addFacePictureUrl);
                    intent.putExtra("image_urls", list);
                    intent.putExtra("alarm", "true");
                    intent.putExtra("isAddFace", "10110".equals(bean.event));
                    intent.putExtra("bean", bean);
                    if (!TextUtils.isEmpty(bean.channel) && !"1000".equals(bean.channel)) {
                        if (activity.isNVR()) {
                            int channel = Integer.parseInt(bean.channel);
                            if (!(activity.isMultiSubSupport())) {
                                channel++;
                            }
                            if (channel > 0) {
                                if (channel < activity.channelList.size()) {
                                    intent.putExtra("channelName", activity.channelList.get(channel));
                                } else {
                                    intent.putExtra("channelName", "[D" + channel + "] ");
                                }
                            }
                        }
                    }
                    // isFinishing is set on the activity before it starts the image viewer.
                    activity.isFinishing = true;
                    activity.startActivityForResult(intent, 999);
                }
            }
        });
        // Both the row and its text area mark the event read first, then start playback with the
        // bind-time position.
        viewHolder.pushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSetRead(viewHolder, bean, mPosition);
                activity.playBack(bean, mPosition);
            }
        });
        viewHolder.tvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSetRead(viewHolder, bean, mPosition);
                activity.playBack(bean, mPosition);
            }
        });
        // The playing-progress panel shows only on the row at activity.gifPosition, and never for
        // event 10112. controller.isTag is a one-shot flag: the bind that sees it clears it and
        // leaves ll_gif as it was.
        if (activity.gifPosition == mPosition && !"10112".equals(bean.event)) {
                if (controller.isTag){
                    controller.isTag = false;
                }else {
                    viewHolder.ll_gif.setVisibility(View.VISIBLE);
                    updateProgressOverlay(viewHolder);
                }
        } else {
            // Other rows hide the panel and zero the overlay width, so a recycled holder shows no
            // leftover progress.
            viewHolder.ll_gif.setVisibility(View.GONE);
            if (viewHolder.progressOverlay != null) {
                viewHolder.progressOverlay.getLayoutParams().width = 0;
                viewHolder.progressOverlay.requestLayout();
            }

        }
        // Deletion is refused while checkPlay reports this position as playing; on confirm,
        // delEvent gets the eventId and the bind-time position only, without the did.
        viewHolder.menuLayout.setOnClickListener(v -> {
            if (activity.checkPlay(mPosition)) {
                ToastUtil.showToast(activity, activity.getString(R.string.playing));
            } else {
                CustomDialog customDialog = new CustomDialog(activity);
                customDialog.setTitle(activity.getString(R.string.confirm_delete));
                customDialog.setShowTitle(true);
                customDialog.setShowContent(false);
                customDialog.setCancelColor(activity.getColor(R.color.black));
                customDialog.setListener(new CustomDialog.OnCustomDialogListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        dialog.dismiss();
                        controller.delEvent(bean.eventId,mPosition);
                    }
                });
                customDialog.show();
            }
        });

    }

    /**
     * Maps an event code to the type icon, with push_default_bg for any unlisted code; the codes
     * here differ from the title chain, so 10110 gets the default icon.
     */
    private Drawable getDrawable(String event) {
        final Drawable drawable;
          switch (event) {
              case "100":
                  drawable = activity.getDrawable(R.drawable.alarm_move_bg);
                  break;
              case "200":
                  drawable =   activity.getDrawable(R.drawable.push_face_bg);
                  break;
              case "201":
                  drawable =    activity.getDrawable(R.drawable.push_traverse_plane_bg);
                  break;
              case "202":
                  drawable =   activity.getDrawable(R.drawable.push_field_invade_bg);
                  break;
              case "600":
                  drawable =   activity.getDrawable(R.drawable.push_car_detect_bg);
                  break;
              case "601":
                  drawable =   activity.getDrawable(R.drawable.push_flame_detect_bg);
                  break;
              case "602":
                  drawable =    activity.getDrawable(R.drawable.push_quit_post_detect_bg);
                  break;
              case "714":
                  drawable =    activity.getDrawable(R.drawable.push_face_sanpshot_bg);
                  break;
              case "10103":
                  drawable =  activity.getDrawable(R.drawable.push_car_sanpshot_bg);
                  break;
              case "10111":
                  drawable =    activity.getDrawable(R.drawable.push_follow_people_bg);
                  break;
              case "10115":
                  drawable =    activity.getDrawable(R.drawable.push_face_identification_bg);
                  break;
              case "10127":
                  drawable =    activity.getDrawable(R.drawable.push_car_identification_bg);
                  break;
              case "10132":
                  drawable = activity.getDrawable(R.drawable.push_license_plate_surveillance_bg);
                  break;
              case "10133":
                  drawable =    activity.getDrawable(R.drawable.push_electric_bike_bg);
                  break;
              default:
                  drawable = activity.getDrawable(R.drawable.push_default_bg);
                  break;
          }
        return drawable;
    }

    /**
     * Identity mapping: adapter position and index in currentList are the same number.
     */
    private int getPosition(int position) {
        return position;
    }

    /**
     * Misses are not stored, so a did that is not found is looked up again on each bind.
     */
    private DeviceInfo getCachedDevice(String did) {
        DeviceInfo deviceInfo = deviceCache.get(did);
        if (deviceInfo == null) {
            deviceInfo = FList.getInstance().getDevice(did);
            if (deviceInfo != null) {
                deviceCache.put(did, deviceInfo);
            }
        }
        return deviceInfo;
    }

    /**
     * The fraction is progress divided by max, capped at 1, and 0 when max is 0 or less. With
     * progress 30 and max 120 it is 0.25, and a 400px panel gets a 100px overlay. A full fraction
     * switches the background to push_play_bg.
     */
    private void updateProgressOverlay(ItemViewHolder viewHolder) {
        if (viewHolder.progressOverlay == null || activity == null) return;
        int progress = activity.progress;
        int max = activity.max;
        final float progressPercent = max > 0 ? Math.min(1.0f, (float) progress / max) : 0f;
        int backgroundRes =progressPercent >= 1f?R.drawable.push_play_bg:R.drawable.push_play_overlay_bg;
        viewHolder.progressOverlay.setBackgroundResource(backgroundRes);
       // Posted so the width is read after layout; if the panel still measures 0, the overlay
       // keeps its current width.
       viewHolder. ll_gif.post(new Runnable() {
            @Override
            public void run() {
                int gifWidth = viewHolder.ll_gif.getWidth();
                if (gifWidth > 0) {
                    int p = (int) (gifWidth * progressPercent);
                    ViewGroup.LayoutParams params = viewHolder.progressOverlay.getLayoutParams();
                    params.width = p;
                    viewHolder.progressOverlay.setLayoutParams(params);

                }
            }
        });
    }
    /**
     * Implemented by the host to load a row's snapshot image into the given holder.
     */
    public interface onCallBack {
        void  loadImageView(ItemViewHolder holder,PushBean pushBean,int position);
    }
    /**
     * Set this before rows bind; rows bound earlier load no image until they are bound again.
     */
    public void setOnCallBack(onCallBack onCallBack) {
        this.callBack = onCallBack;
    }
    /**
     * Rebinds only the row at activity.gifPosition, and only when that position is inside 0 to
     * getItemCount() - 1. bindItem then resizes the overlay, unless controller.isTag consumes that
     * bind.
     */
    public void updateProgressOverlay(int position) {
        if (activity!=null && activity.gifPosition==position){
           for ( int i= 0; i<getItemCount();i++){
               if (i==position){
                   notifyItemChanged(i);
                   return;
               }
          }
        }

    }
}
