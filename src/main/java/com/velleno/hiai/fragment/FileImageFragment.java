/*
 * Lists captured images and videos held in ImageBean groups, each carrying ImageStateBean items
 * with a selection flag, and lets the user select, save, delete or share them. initData scans
 * media through GetImageInfo when storage permission is granted, binds the mPhotos list to a
 * FileAdapter and registers a broadcast receiver. Each scan posts UPDATE_IMG to a main-thread
 * handler, which swaps between list and placeholder, refreshes the adapter and broadcasts the size
 * of mPhotos. Broadcasts from other screens turn edit mode on and off, which shows or hides the
 * bottom bar whose buttons walk mPhotos for selected items. Scanning, the adapter, the handler and
 * every action all share the one mPhotos instance, which is cleared and refilled in place and
 * never reassigned.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ProtocolPlayActivity;
import com.velleno.hiai.adapter.FileAdapter;
import com.velleno.hiai.helper.media.GetImageInfo;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.CaptureDelete;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so the four bottom-bar buttons share one onClick that
 * dispatches on the view id.
 */
public class FileImageFragment extends MyBaseFragment implements View.OnClickListener{
    private static final String TAG = "FileImageFragment";
    /**
     * Passed unchanged to GetImageInfo on every scan; it stays false unless the one-argument
     * constructor sets it.
     */
    private boolean tag=false;
    private ListView mGroupListView;
    /**
     * Groups of items, each holding its own list of selectable entries; the adapter holds this
     * same instance, so changes made here show after a notify.
     */
    private List<ImageBean> mPhotos = new ArrayList<ImageBean>();
    private FileAdapter fileAdapter;
    /**
     * Edit mode, switched by the SET_IMAFE_CHECKED_SUCCESS broadcast and cleared by type-change
     * broadcasts or by deleting the last item.
     */
    private boolean isEditPhoto = false;
    private LinearLayout noImageLayout;
    private LinearLayout bottomFrame;
    private LinearLayout ll_share_photo;
    private LinearLayout ll_collection_photo;
    private LinearLayout ll_del_photo;
    private LinearLayout ll_multi_photo;
    private ImageView iv_multi_photo;
    /**
     * Lets onDestroy unregister the receiver only after regFilter ran, and at most once.
     */
    private boolean isRegFilter = false;
    /**
     * Rebuilt on every share press with one Uri per selected item; the share methods read it
     * afterwards.
     */
    private ArrayList<Uri> uriList;
    /**
     * Despite the name, it collects the imagePath of every selected item, images and videos alike.
     */
    private ArrayList<String> videoList;
    /**
     * Stays true unless some selected item's path contains "video".
     */
    private boolean isAllImage;
    private List<String> times = new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume.
     */
    private boolean isPause = false;
    /**
     * Message code telling uiHandler to refresh the list views.
     */
    private static final int UPDATE_IMG = 10;
    /**
     * Read on each share or collect press to decide whether the action is allowed.
     */
    private String wifiName;
    /**
     * A public no-argument constructor lets the framework recreate the fragment; tag then stays
     * false.
     */
    public FileImageFragment() {
    }

    public FileImageFragment(boolean isLocal) {
        this.tag = isLocal;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_manager_file, container, false);
        mGroupListView = view.findViewById(R.id.datalist);
        noImageLayout= view.findViewById(R.id.no_photo_layout);
        bottomFrame= view.findViewById(R.id.fl_bottom);
        ll_share_photo = view.findViewById(R.id.ll_share_photo);
        ll_collection_photo = view.findViewById(R.id.ll_collection_photo);
        ll_del_photo = view.findViewById(R.id.ll_del_photo);
        ll_multi_photo = view.findViewById(R.id.ll_multi_photo);
        iv_multi_photo = view.findViewById(R.id.iv_multi_photo);
        return view;
    }


    @Override
    protected void initData() {
        // The scan refills mPhotos before the adapter exists, but its UI refresh goes through
        // uiHandler's queue. If initData runs on the main thread, that message is handled after
        // this method returns, by which point fileAdapter has been created.
        checkImagesWithPermission(mActivity);
        fileAdapter = new FileAdapter(getActivity(), mPhotos, false);
        mGroupListView.setAdapter(fileAdapter);
        regFilter();

        ll_share_photo.setOnClickListener(this);
        ll_del_photo.setOnClickListener(this);
        ll_multi_photo.setOnClickListener(this);
        ll_collection_photo.setOnClickListener(this);
    }

    /**
     * Bound to the main looper, so view and adapter updates run on the UI thread wherever
     * checkImages was called from.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_IMG:
                    // An empty mPhotos shows the placeholder layout in place of the list.
                    if (!mPhotos.isEmpty()) {
                        noImageLayout.setVisibility(View.GONE);
                        mGroupListView.setVisibility(View.VISIBLE);
                    } else {
                        noImageLayout.setVisibility(View.VISIBLE);
                        mGroupListView.setVisibility(View.GONE);
                    }
                    fileAdapter.notifyDataSetChanged();
                    // After each refresh the new size is broadcast to listeners.
                    setImageSize();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so a double tap cannot run an action twice.
        if (!DoubleClickAble.isFastDoubleClick()) {
            // Shared by the cases below and starts false on every press.
            boolean isSelect = false;

            switch (v.getId()) {
                case R.id.ll_collection_photo:
                    wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                    // A Wi-Fi name that starts with "ZWAP_" blocks saving with a toast.
                    // TextUtils.isEmpty also covers null, so a missing name lets the action
                    // proceed.
                    if (!TextUtils.isEmpty(wifiName)&&wifiName.startsWith("ZWAP_")){
                        ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
                    }else{
                        // First pass only checks whether anything is selected; with nothing
                        // selected the user is prompted and nothing is saved.
                        for (ImageBean imageBean : mPhotos) {
                            List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                            for (ImageStateBean imgState : imageStateBeanLists) {
                                if (imgState.isSelected) {
                                    isSelect = true;
                                }
                            }
                        }
                        if (!isSelect) {

                            ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                            return;
                        }
                        // Second pass saves every selected item through
                        // MediaManager.saveScreenShot, passing both its path and its Uri.
                        for (ImageBean imageBean : mPhotos) {
                            List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;

                            for (ImageStateBean imgState : imageStateBeanLists) {

                                if (imgState.isSelected) {
                                    String imagePath = imgState.imagePath;
                                    // Storage state is checked before each item. If storage is not
                                    // mounted the method returns at once, and items saved earlier
                                    // in the loop stay saved.
                                    boolean externalStorageExxist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                                    if (!externalStorageExxist) {
                                        ToastUtil.showToast(getActivity(), getActivity().getText(R.string.tips_no_sdcard).toString());
                                        return;
                                    }
                                    boolean result = MediaManager.saveScreenShot(getActivity(), imagePath, imgState.imageUri);
                                    // A toast appears for each successful save; a failed save
                                    // shows nothing.
                                    if (result) {
                                        ToastUtil.showToast(getActivity(), getString(R.string.collect_tip));
                                    }
                                }
                            }
                        }
                    }
                    break;
                case R.id.ll_del_photo:
                    // The inner break only leaves the current group's loop, and the outer loop
                    // keeps going; either way isSelect ends up true.
                    for (ImageBean imageBean : mPhotos) {
                        List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                        for (ImageStateBean imgState : imageStateBeanLists) {
                            if (imgState.isSelected) {
                                isSelect = true;
                                break;
                            }
                        }
                    }
                    if (!isSelect) {
                        ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                        return;
                    } else {
                        // Nothing is removed until the user confirms; Cancel only dismisses the
                        // dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.confirm_delete)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The name and Uri lists gather entries across all groups. delList
                                // is cleared for each group, so it holds only that group's
                                // selected items.
                                List<ImageStateBean> delList = new ArrayList<>();
                                List<ImageBean> removeList = new ArrayList<>();
                                List<String> fileNames = new ArrayList<>();
                                List<String> videoNames = new ArrayList<>();
                                List<Uri> fileUris = new ArrayList<>();
                                for (ImageBean imageBean : mPhotos) {
                                    delList.clear();
                                    List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                                    for (ImageStateBean img : imageStateBeanLists) {
                                        if (img.isSelected) {
                                            delList.add(img);
                                            String path = img.imageUri.toString();
                                            fileUris.add(Uri.parse(path));
                                            int i = path.lastIndexOf("/");
                                            fileNames.add(path.substring(i + 1));
                                            // An item whose path contains "video" also queues its
                                            // companion video Uri, when getVideoUri returns one.
                                            // That Uri's last segment goes into videoNames, so
                                            // such an item contributes two Uris.
                                            if(img.imagePath.contains("video")){
                                                Uri videoUri = img.getVideoUri();
                                                if (videoUri!=null){
                                                    fileUris.add(videoUri);

                                                    String videoPath = videoUri.toString();
                                                    int j = videoPath.lastIndexOf("/");
                                                    videoNames.add(videoPath.substring(j + 1));
                                                }
                                            }
                                        }
                                    }
                                    // Removal happens after the inner loop because removing from a
                                    // list during its for-each would throw
                                    // ConcurrentModificationException.
                                    imageStateBeanLists.removeAll(delList);
                                    // Groups left empty are gathered and removed from mPhotos
                                    // after the outer loop, for the same reason.
                                    if (imageStateBeanLists.isEmpty()) {
                                        removeList.add(imageBean);
                                    }

                                }
                                if (!removeList.isEmpty()) {
                                    mPhotos.removeAll(removeList);
                                }
                                // mPhotos has already been trimmed before CaptureDelete reports
                                // whether the files were actually deleted.
                                CaptureDelete captureDelete = new CaptureDelete(mActivity, fileNames, videoNames,fileUris);
                                captureDelete.delete(new CaptureDelete.FileDeleteCallback() {
                                    @Override
                                    public void onDeleteSuccess(boolean isSuccess) {
                                        // On failure the list is rebuilt by rescanning storage,
                                        // which restores entries whose files still exist.
                                        if (!isSuccess) {
                                            checkImagesWithPermission(mActivity);
                                            return;
                                        }
                                        // On success the trimmed list is pushed to the adapter and
                                        // the select-all icon is reset.
                                        fileAdapter.setPhotoData(mPhotos);
                                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);//   全选   Select  All
                                        // Once the last item is deleted, edit mode ends, the bar
                                        // hides, a deleted broadcast carrying size 0 goes out and
                                        // the placeholder is shown.
                                        if (mPhotos.isEmpty()) {
                                            isEditPhoto = false;
                                            fileAdapter.setEditAble(isEditPhoto);
                                            bottomFrame.setVisibility(View.GONE);
                                            Intent intent = new Intent();
                                            intent.putExtra("mPhotosSize", mPhotos.size());
                                            intent.setAction("FileManagerByTimesFragment_SET_IMAFE_DELETED_SUCCESS");
                                            MyApplication.app.sendBroadcast(intent);
                                            noImageLayout.setVisibility(View.VISIBLE);
                                            mGroupListView.setVisibility(View.GONE);
                                        }
                                        // Runs after every successful delete, whether or not the
                                        // list became empty.
                                        ProtocolPlayActivity.delVideoSuccess();
                                    }
                                });
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }
                    break;
                case R.id.ll_multi_photo:
                    // If any item is unselected, everything is selected; otherwise everything is
                    // cleared. Example: three items with one unselected are all selected. An empty
                    // mPhotos counts as all selected, so it takes the clear branch.
                    boolean isAllSelect = true;
                    for (ImageBean imageBean : mPhotos) {
                        List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                        for (ImageStateBean imgState : imageStateBeanLists) {
                            if (!imgState.isSelected)
                                isAllSelect = false;
                        }
                    }
                    if (!isAllSelect) {
                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_press);//  全选   Select  All
                        selectOrInverseAll(true);
                    } else {
                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);//   全选   Select  All
                        selectOrInverseAll(false);
                    }
                    // The flags were changed in place, so the adapter has to be told to redraw.
                    fileAdapter.notifyDataSetChanged();
                    break;
                case R.id.ll_share_photo:
                    wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                    // Same Wi-Fi name check as for saving: a "ZWAP_" prefix blocks sharing.
                    if (!TextUtils.isEmpty(wifiName)&&wifiName.startsWith("ZWAP_")){
                        ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
                    }else{
                        for (ImageBean imageBean : mPhotos) {
                            List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                            for (ImageStateBean imgState : imageStateBeanLists) {
                                if (imgState.isSelected) {
                                    isSelect = true;
                                }
                            }
                        }
                        if (!isSelect) {
                            ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                            return;
                        }
                        // The share lists start fresh on each press, so earlier selections never
                        // carry over.
                        uriList = new ArrayList<>();
                        videoList = new ArrayList<>();
                        isAllImage = true;
                        for (ImageBean imageBean : mPhotos) {
                            List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;

                            for (ImageStateBean imgState : imageStateBeanLists) {

                                if (imgState.isSelected) {
                                    // Each selected item adds exactly one Uri: getVideoUri for
                                    // paths containing "video", imageUri otherwise. The size of
                                    // uriList therefore equals the number of selected items.
                                    String path = imgState.imagePath;
                                    videoList.add(path);
                                    if (path.contains("video")){
                                        path.substring(path.lastIndexOf("video_")+6, path.lastIndexOf("."));
                                        isAllImage = false;
                                        Uri videoUri = imgState.getVideoUri();
                                        uriList.add(videoUri);
                                    }else{

                                        Uri uri = imgState.imageUri;
                                        uriList.add(uri);
                                    }
                                }
                            }
                        }
                        if (!isAllImage&&videoList.size()==1){
                            String s = videoList.get(0);
                            String name = s.substring(s.lastIndexOf("video_")+6, s.lastIndexOf("."));
                            name.substring(0, name.lastIndexOf("."));
                        }
                        // With several items, any video refuses the share and more than nine
                        // images shows a limit toast; two to nine images go to share(). With
                        // exactly one item, the image or the video single-item method runs.
                        // Example: ten images are refused; one image plus one video is refused.
                        if (uriList.size()>1){
                            if(!isAllImage&&uriList.size()>1){
                                ToastUtil.showToast(mActivity,getResources().getString(R.string.video_only_supports_single_sharing));
                                return;
                            }
                            if (uriList.size() > 9) {
                                ToastUtil.showToast(mActivity, getResources().getString(R.string.Share_pictures_9));
                            } else {
                                share();
                            }
                        }else{
                            if (isAllImage){
                                ShareImageToWeiXin();
                            }else{
                                ShareFileToWeiXin();
                            }
                        }
                    }


                    break;
            }
        }
    }

    private void share() {

        Intent sendIntent = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (Uri u : uriList) {
                uris.add(u);
            }
        } else {
            for (Uri u : uriList) {
                uris.add(u);
            }
        }
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("image/*");
        // The grant flags let the receiving app open the content Uris without holding storage
        // permission itself.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // A chooser is shown every time, even when a default handler exists.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }

    /**
     * Shares the single image at index 0 of uriList; the caller only arrives here when uriList has
     * exactly one entry.
     */
    private void ShareImageToWeiXin(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = uriList.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share));

        // If no installed app can handle the send intent, the method returns and nothing is shown.
        if (shareIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(chooserIntent);
        }
    }

    private void ShareFileToWeiXin(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = uriList.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("video/*");
        Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share));
        if (shareIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(chooserIntent);
        }
    }

    /**
     * Without storage permission it returns without scanning, so neither mPhotos nor the views
     * change and no UPDATE_IMG is posted.
     */
    private void checkImagesWithPermission(Context context) {
        boolean hasPermission = PermissionUtils.hasStoragePermission(context);
        if (!hasPermission) {
            return;
        }
        checkImages();
    }

    /**
     * 扫描所有图片信息
     */
    private void checkImages() {
        // The scan result is copied into mPhotos in place, so the adapter's reference to the same
        // list stays valid.
        List<ImageBean> imageBeans = new ArrayList<>();
        GetImageInfo getImageInfo = new GetImageInfo(mActivity, tag);
        List<ImageBean> imagelist = getImageInfo.getImages();
        imageBeans.addAll(imagelist);
        mPhotos.clear();
        mPhotos.addAll(imageBeans);
        // The view refresh is sent through the handler rather than done here, so it happens on the
        // main thread.
        uiHandler.sendEmptyMessage(UPDATE_IMG);
    }

    /**
     * 注册接收广播接收器
     */
    public void regFilter() {
        // Marks the receiver as registered so that onDestroy unregisters it.
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        // The receiver handles four actions: edit toggle, type change, video deleted in the
        // player, and switch to images.
        filter.addAction("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS");
        filter.addAction("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS");
        filter.addAction("MP4PlayActivity_DEL_VIDEO_SUCCESS");
        filter.addAction("FileManagerByTypeFragment_SET_TYPE_CHANGED_TO_IMAGE");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
            // Unregisters from the hosting activity, matching the BroadcastUtils registration on
            // mActivity.
            getActivity().unregisterReceiver(receiver);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS")) {
                // The edit toggle is ignored while mPhotos is empty. Missing extras default to
                // false.
                if (mPhotos != null && mPhotos.size() != 0) {
                    isEditPhoto = intent.getBooleanExtra("isEditPhoto", false);

                    boolean collection_is_not_show = intent.getBooleanExtra("collection_is_not_show", false);
                    if (isEditPhoto) {
                        bottomFrame.setVisibility(View.VISIBLE);
                        // The collect button can be hidden on its own while the rest of the bar
                        // stays visible.
                        if (collection_is_not_show) {
                            ll_collection_photo.setVisibility(View.GONE);
                        } else {
                            ll_collection_photo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Leaving edit mode through this broadcast also clears every selection and
                        // resets the select-all icon.
                        bottomFrame.setVisibility(View.GONE);
                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);//   全选   Select  All
                        selectOrInverseAll(false);
                    }
                    if (fileAdapter!=null){
                        fileAdapter.setEditAble(isEditPhoto);
                    }
                }
            }else if (action.equals("MP4PlayActivity_DEL_VIDEO_SUCCESS")){
                        // After a video is deleted in the player, storage is rescanned; the
                        // handler then refreshes the views again when its message arrives.
                        checkImagesWithPermission(mActivity);
                        fileAdapter.notifyDataSetChanged();
            }
            else if (action.equals("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS")) {
                // This branch leaves edit mode but keeps the selection flags, unlike the edit-off
                // branch above.
                if (isEditPhoto) {
                    isEditPhoto = false;
                    bottomFrame.setVisibility(View.GONE);
                    if (fileAdapter!=null){
                        fileAdapter.setEditAble(isEditPhoto);
                    }
                }
            }else if (action.equals("FileManagerByTypeFragment_SET_TYPE_CHANGED_TO_IMAGE")){
                // Switching to images also resets the select-all icon before the rescan.
                if (isEditPhoto){
                    isEditPhoto = false;
                    bottomFrame.setVisibility(View.GONE);
                    fileAdapter.setEditAble(isEditPhoto);
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);//   全选   Select  All
                }
                checkImagesWithPermission(mActivity);
                fileAdapter.notifyDataSetChanged();
                // The scan has already refilled mPhotos synchronously, so this broadcast and the
                // handler's later one report the same size.
                setImageSize();

            }
        }
    };

    /**
     * Broadcasts the size of mPhotos, which counts groups rather than single items. Example: two
     * groups holding three and two items send 2.
     */
    private void setImageSize() {
        Intent intent = new Intent();
        intent.setAction("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS");
        intent.putExtra("mPhotosSize", mPhotos.size());
        // Sent through the application instance, so it does not depend on this fragment's
        // activity.
        MyApplication.app.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag on return; nothing else is reloaded here.
        if (isPause) {
            isPause = false;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * 全选或反选
     */
    public void selectOrInverseAll(boolean tag) {
        // Sets every item's flag to the argument, which shadows the field tag. It does not touch
        // the adapter, so callers handle refreshing.
        for(ImageBean bean:mPhotos){
            List<ImageStateBean> imageStateBeanLists = bean.imageStateBeanLists;
            for (ImageStateBean img:imageStateBeanLists){
                img.isSelected = tag;
            }
        }
    }
}
