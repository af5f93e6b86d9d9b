/*
 * Lists captured media as groups (ImageBean) of items (ImageStateBean), loads them off the main
 * thread, and lets the user share, save, delete or select all items while edit mode is on. A
 * pooled thread runs GetVideoInfo, then posts to the main thread to swap the results into mPhotos
 * and send UPDATE_IMG; the handler then toggles the empty placeholder and broadcasts the item
 * count. The receiver registered in initData switches edit mode and triggers reloads, and it is
 * unregistered in onDestroy. Selection lives only in each item's isSelected flag, which every
 * action button reads or changes by walking mPhotos.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ProtocolPlayActivity;
import com.velleno.hiai.adapter.FileAdapter;
import com.velleno.hiai.helper.media.GetVideoInfo;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.CaptureDelete;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileVideoFragment extends MyBaseFragment implements View.OnClickListener {
    private final static String TAG = "FileVideoFragment";
    private ListView mGroupListView;
    private LinearLayout ll_share_photo, ll_collection_photo, ll_del_photo, ll_multi_photo;
    private FileAdapter fileAdapter;
    private LinearLayout noImageLayout;
    private LinearLayout bottomFrame;
    private String wifiName;
    /**
     * Rebuilt on every share click with one Uri per selected item, in list order; share() and the
     * two single-item share methods read it.
     */
    private ArrayList<Uri> uriList;
    /**
     * Absolute paths of the selected items, collected alongside uriList during a share click.
     */
    private ArrayList<String> videoList;
    /**
     * Passed unchanged to GetVideoInfo on every load; it is false unless the one-argument
     * constructor set it.
     */
    private boolean tag = false;
    private boolean isAllImage;
    private static final int UPDATE_IMG = 10;
    /**
     * The same list instance is handed to FileAdapter, so it is only cleared and refilled in
     * place, never reassigned.
     */
    private List<ImageBean> mPhotos = new ArrayList<>();
    /**
     * Edit mode as last set by a broadcast or by emptying the list; it is mirrored into the
     * adapter through setEditAble.
     */
    private boolean isEditPhoto = false;
    /**
     * Set when the receiver is registered so onDestroy unregisters it at most once.
     */
    private boolean isRegFilter = false;
    private List<String> times = new ArrayList<>();
    /**
     * Mirrors the last onHiddenChanged value; while true the receiver ignores every broadcast.
     */
    private boolean isHide = false;
    private ImageView iv_multi_photo;
    private boolean isPause = false;

    public FileVideoFragment() {
    }

    /**
     * The flag set here is forwarded to GetVideoInfo on each load.
     */
    public FileVideoFragment(boolean b) {
        tag = b;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caches the list, placeholder, bottom bar and button views that initData, the receiver
        // and the handler use later.
        View view = inflater.inflate(R.layout.fragment_video_manager_file, container, false);
        mGroupListView = view.findViewById(R.id.datalist);
        noImageLayout = view.findViewById(R.id.no_photo_layout);
        bottomFrame = view.findViewById(R.id.fl_bottom);
        ll_share_photo = view.findViewById(R.id.ll_share_photo);
        ll_collection_photo = view.findViewById(R.id.ll_collection_photo);
        ll_del_photo = view.findViewById(R.id.ll_del_photo);
        ll_multi_photo = view.findViewById(R.id.ll_multi_photo);
        iv_multi_photo = view.findViewById(R.id.iv_multi_photo);
        return view;
    }

    @Override
    protected void initData() {
        // Only starts an asynchronous load; its results reach mPhotos later through uiHandler, so
        // the adapter built next on the same list sees them once notified.
        checkImagesWithPermission(mActivity);
        fileAdapter = new FileAdapter(getActivity(), mPhotos, false);

        mGroupListView.setAdapter(fileAdapter);
        // The receiver stays registered until onDestroy, independent of hide and show.
        regFilter();
        ll_share_photo.setOnClickListener(this);
        ll_collection_photo.setOnClickListener(this);
        ll_del_photo.setOnClickListener(this);
        ll_multi_photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that DoubleClickAble judges too soon after the previous one is dropped entirely.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            //分享
            case R.id.ll_share_photo:
                // First pass only establishes that at least one item is selected, so the second
                // pass always yields a non-empty uriList.
                boolean isSelectedShare = false;
                for (ImageBean imageBean : mPhotos) {
                    List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                    for (ImageStateBean bean : imageStateBeanLists) {
                        if (bean.isSelected) {
                            isSelectedShare = true;
                        }
                    }
                }
                if (!isSelectedShare) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                } else {
                    uriList = new ArrayList<>();
                    videoList = new ArrayList<>();
                    isAllImage = true;
                    for (ImageBean imageBean : mPhotos) {
                        List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                        for (ImageStateBean bean : imageStateBeanLists) {
                            if (bean.isSelected) {
                                String imagePath = bean.imagePath;
                                videoList.add(imagePath);//收集所有文件的绝对地址
                                // Any path containing "video" anywhere counts as a video and is
                                // shared through getVideoUri; all other items use imageUri. For
                                // example, a path ending in "video_0001.mp4" goes the video way.
                                if (imagePath.contains("video")) {//如果是视频文件，获取Uri
                                    String substring = imagePath.substring(imagePath.lastIndexOf("video_") + 6, imagePath.lastIndexOf("."));
                                    isAllImage = false;//说明不都是图片文件
                                    Uri videoUri = bean.getVideoUri();
                                    uriList.add(videoUri);
                                } else {
                                    uriList.add(bean.imageUri);
                                }
                            }
                        }
                    }
                    //如果是视频文件，且size等于1，那么看下它的绝对地址
                    if (!isAllImage && videoList.size() == 1) {
                        String videoPath = videoList.get(0);
                        String substring = videoPath.substring(videoPath.lastIndexOf("video_") + 6, videoPath.lastIndexOf("."));
                        if (substring.contains(".")) {
                            substring = substring.substring(0, substring.lastIndexOf("."));
                        }
                    }
                    //如果只选择了一个文件，则用掉用到单文件分享功能
                    if (uriList.size() > 1) {
                        //如果选中数量大于1，但不都是图片（即含有视频）
                        if (!isAllImage && uriList.size() > 1) {
                            ToastUtil.showToast(mActivity, getResources().getString(R.string.video_only_supports_single_sharing));
                            return;
                        }
                        if (uriList.size() > 9) {
                            ToastUtil.showToast(mActivity, getResources().getString(R.string.Share_pictures_9));
                            return;
                        }
                        share();
                    } else {
                        // Exactly one item is selected here, so uriList holds one Uri and
                        // isAllImage picks the MIME type.
                        if (isAllImage) {
                            ShareImageToWeiXin();
                        } else {
                            ShareFileToWeiXin();
                        }
                    }
                }
                break;
            //收藏
            case R.id.ll_collection_photo:
                wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                // With no Wi-Fi name, or one without the "ZWAP_" prefix, saving goes ahead; only
                // that prefix blocks it.
                if (!TextUtils.isEmpty(wifiName)) {
                    //如果当前连接的是AP热点，就不能使用，需要切换到其他热点
                    if (wifiName.startsWith("ZWAP_")) {
                        ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
                        return;
                    }
                }
                // Saving is refused with a toast unless at least one item is selected.
                boolean selected = false;
                for (ImageBean imageBean : mPhotos) {
                    List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                    for (ImageStateBean bean : imageStateBeanLists) {
                        if (bean.isSelected) {
                            selected = true;
                        }
                    }
                }
                if (!selected) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                }

                // Each selected item is saved separately through MediaManager.saveScreenShot, and
                // every success shows its own toast. If storage is not mounted, the loop returns
                // at that item, and items saved before it stay saved.
                for (ImageBean imageBean : mPhotos) {
                    List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                    for (ImageStateBean bean : imageStateBeanLists) {
                        if (bean.isSelected) {
                            String path = bean.imagePath;
                            //保存到本地
                            if (!Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                ToastUtil.showToast(getActivity(),
                                        getActivity().getText(
                                                R.string.tips_no_sdcard).toString());
                                return;
                            } else {
                                if (MediaManager.saveScreenShot(getActivity(), path, bean.imageUri))
                                    ToastUtil
                                            .showToast(getActivity(),
                                                    getString(R.string.collect_tip));
                            }
                        }
                    }
                }
                break;
            //删除
            case R.id.ll_del_photo:
                //判断是否有选中的图片或视频
                boolean isSelected = false;
                // The break leaves only the inner loop; the outer loop keeps running but cannot
                // clear the flag once it is set.
                for (ImageBean imageBean : mPhotos) {
                    List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                    for (ImageStateBean bean : imageStateBeanLists) {
                        if (bean.isSelected) {
                            isSelected = true;
                            break;
                        }
                    }
                }
                if (!isSelected) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                }
                // Nothing is removed unless the positive button is pressed; the negative button
                // only closes the dialog.
                new AlertDialog.Builder(getActivity()).setMessage(R.string.confirm_delete).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Reused for every group and cleared at the start of each one, so
                        // removeAll takes out only that group's own selected items.
                        List<ImageStateBean> selectedImageStateBeanList = new ArrayList<>();
                        List<ImageBean> imageBeans = new ArrayList<>();
                        List<String> iamgeNames = new ArrayList<>();
                        List<String> videoNames = new ArrayList<>();
                        List<Uri> uris = new ArrayList<>();
                        for (ImageBean imageBean : mPhotos) {
                            selectedImageStateBeanList.clear();
                            List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                            for (ImageStateBean bean : imageStateBeanLists) {
                                if (bean.isSelected) {
                                    selectedImageStateBeanList.add(bean);
                                    // Every selected item contributes its imageUri and that Uri's
                                    // last path segment, for example "42" from a Uri ending in
                                    // "/42". A video item also contributes its video Uri and name,
                                    // but only when getVideoUri returns non-null.
                                    String imageName = bean.imageUri.toString();
                                    uris.add(Uri.parse(imageName));
                                    imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
                                    iamgeNames.add(imageName);
                                    //获取其中的视频文件Uri
                                    if (bean.imagePath.contains("video")) {
                                        Uri videoUri = bean.getVideoUri();
                                        if (videoUri != null) {
                                            uris.add(videoUri);
                                            String videoName = videoUri.toString();
                                            videoName = videoName.substring(videoName.lastIndexOf("/") + 1);
                                            videoNames.add(videoName);
                                        }
                                    }
                                }
                            }
                            // Groups left empty are gathered and removed after the outer loop,
                            // because removing them from mPhotos while iterating it would throw
                            // ConcurrentModificationException.
                            imageStateBeanLists.removeAll(selectedImageStateBeanList);
                            if (imageStateBeanLists.isEmpty()) {
                                imageBeans.add(imageBean);
                            }
                        }
                        if (!imageBeans.isEmpty()) {
                            mPhotos.removeAll(imageBeans);
                        }
                        //删除本地的归档文件
                        CaptureDelete fileDelete = new CaptureDelete(mActivity, iamgeNames, videoNames,
                                uris);
                        fileDelete
                                .delete(new CaptureDelete.FileDeleteCallback() {
                                    @Override
                                    public void onDeleteSuccess(boolean isSuccess) {
                                        if (!isSuccess) {
                                            checkImagesWithPermission(mActivity);
                                            return;
                                        }
                                        // On success the adapter receives the pruned list, and the
                                        // select-all icon is reset because nothing is selected any
                                        // more.
                                        fileAdapter.setPhotoData(mPhotos);
                                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                                        // When the last item is gone, edit mode ends, the bottom
                                        // bar hides, the placeholder shows, and the zero count is
                                        // broadcast to the screen that owns edit mode.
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
                                        // Runs after every successful deletion, whether or not the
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
                }).show();
                break;
            //全选或取消全选
            case R.id.ll_multi_photo:
                //首先判断是否全选
                boolean isAllState = true;
                for (ImageBean imageBean : mPhotos) {
                    List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
                    for (ImageStateBean bean : imageStateBeanLists) {
                        if (!bean.isSelected) {
                            isAllState = false;
                        }
                    }
                }
                //如果没有全选，则需要全选。如果已经全选，则需要取消全选
                if (!isAllState) {
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_press);
                    //全部设为已选择
                    selectOrInverseAll(true);
                } else {
                    selectOrInverseAll(false);
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                }
                // The flags are changed in place, so the adapter must be told to redraw.
                fileAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void share() {
        Intent shareIntent = new Intent();
        ArrayList<Uri> imageUris = new ArrayList<>();//其中文件的uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (Uri uri : uriList) {
                imageUris.add(uri);
            }
        } else {
            for (Uri file : uriList) {
                imageUris.add(file);
            }
        }
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
        shareIntent.setType("image/*");//设置分享内容的类型
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//设置临时访问权限
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);//添加分享内容
        //创建分享的Dialog
        Intent share = Intent.createChooser(shareIntent, getString(R.string.share));
        startActivity(share);
    }

    private void ShareImageToWeiXin() {
        Intent imageIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = uriList.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
        imageIntent.setType("image/*");
        Intent intent = Intent.createChooser(imageIntent, getString(R.string.share));
        if (imageIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }
    }

    private void ShareFileToWeiXin() {
        Intent imageIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = uriList.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
        imageIntent.setType("video/*");
        Intent intent = Intent.createChooser(imageIntent, getString(R.string.share));
        if (imageIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }
    }


    /**
     * Resolves a file to a content Uri in three steps. It first looks up the MediaStore video row
     * whose DATA column equals the absolute path. If there is none, it inserts a row for that
     * path. If the insert returns null, it falls back to a FileProvider Uri with the authority
     * packageName + ".fileProvider".
     */
    private Uri getVideoContentUri(Context context, File videoFile) {
        String filePath = videoFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?",
                new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/video/media");
                uri = Uri.withAppendedPath(baseUri, "" + id);
            }
            // The cursor is closed whether or not a row matched, before any insert is attempted.
            cursor.close();
        }
        // Reached when the query returned no cursor or no row.
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (uri == null) {
            return FileProvider.getUriForFile(
                    context,
                    mActivity.getPackageName() + ".fileProvider",
                    videoFile);
        }
        return uri;
    }

    /**
     * Without storage permission nothing is loaded, and mPhotos and the views keep their current
     * state.
     */
    private void checkImagesWithPermission(Context context) {
        if (PermissionUtils.hasStoragePermission(context)) {
            checkImages(context);
        }
    }

    /**
     * Results are gathered into a local list on the pool thread, so mPhotos, which the adapter
     * reads on the main thread, is only changed inside the posted runnable.
     */
    private void checkImages(Context context) {
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageBean> images = new ArrayList<>();
                GetVideoInfo video = new GetVideoInfo(mActivity, tag);
                images.addAll(video.getImages());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refilling keeps the list instance that FileAdapter holds,
                        // so the next notify shows the new data.
                        mPhotos.clear();
                        mPhotos.addAll(images);
                        // Queues the view update behind this runnable; the handler then toggles
                        // the placeholder, notifies the adapter and broadcasts the count.
                        uiHandler.sendEmptyMessage(UPDATE_IMG);
                    }
                });
            }
        });
    }

    /**
     * Registers for the edit-mode, type-change and deletion broadcasts through BroadcastUtils; the
     * flag lets onDestroy unregister the receiver.
     */
    public void regFilter() {
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS");
        filter.addAction("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS");
        filter.addAction("MP4PlayActivity_DEL_VIDEO_SUCCESS");
        filter.addAction("FileManagerByTypeFragment_SET_TYPE_CHANGED_TO_VIDEO");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while hidden are dropped, not deferred; showing the fragment
            // again triggers a fresh load in onHiddenChanged instead.
            if (isHide) {
                return;
            }
            String action = intent.getAction();
            if (action.equals("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS")) {
                // Edit-mode requests are ignored while the list is empty, so edit mode cannot be
                // entered with nothing to act on.
                if (mPhotos == null || mPhotos.size() == 0) {
                    return;
                }
                isEditPhoto = intent.getBooleanExtra("isEditPhoto", false);
                // When edit mode is on, this extra hides the save button if true and shows it
                // otherwise.
                boolean collection_is_not_show = intent.getBooleanExtra("collection_is_not_show", false);
                if (isEditPhoto) {
                    bottomFrame.setVisibility(View.VISIBLE);
                    if (collection_is_not_show) {
                        ll_collection_photo.setVisibility(View.GONE);
                    } else {
                        ll_collection_photo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Leaving edit mode also clears every selection and resets the select-all
                    // icon, so no stale selection survives into the next edit session.
                    bottomFrame.setVisibility(View.GONE);
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);//取消背景色
                    selectOrInverseAll(false);
                }
                //适配器设置编辑模式
                if (fileAdapter != null) {
                    fileAdapter.setEditAble(isEditPhoto);
                }
            } else if (action.equals("MP4PlayActivity_DEL_VIDEO_SUCCESS")) {
                // The reload is asynchronous, so the notify that follows redraws the old data; the
                // real refresh arrives later through UPDATE_IMG.
                checkImagesWithPermission(mActivity);
                fileAdapter.notifyDataSetChanged();
            } else if (action.equals("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS")) {
                //如果切换到图片，首先要判断是否在编辑状态
                if (isEditPhoto) {
                    isEditPhoto = false;
                    bottomFrame.setVisibility(View.GONE);
                    //适配器设置编辑模式
                    if (fileAdapter != null) {
                        fileAdapter.setEditAble(isEditPhoto);
                    }
                }
            } else if (action.equals("FileManagerByTypeFragment_SET_TYPE_CHANGED_TO_VIDEO")) {
                // Switching to videos leaves edit mode and resets the icon, then reloads.
                if (isEditPhoto) {
                    isEditPhoto = false;
                    bottomFrame.setVisibility(View.GONE);
                    //适配器设置编辑模式
                    fileAdapter.setEditAble(isEditPhoto);
                    //把全选或者反选按钮都恢复成未选中状态
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);//取消背景色
                }
                checkImagesWithPermission(mActivity);
                fileAdapter.notifyDataSetChanged();
                // Broadcasts the count from before the reload finishes; the handler broadcasts the
                // new count again once loading is done.
                setImageSize();
            }
        }
    };

    /**
     * Bound to the main looper, so handleMessage and the posted runnables can safely touch views
     * and mPhotos.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_IMG:
                    // An empty result shows the placeholder instead of the list; otherwise the
                    // list is shown.
                    if (!mPhotos.isEmpty()) {
                        noImageLayout.setVisibility(View.GONE);
                        mGroupListView.setVisibility(View.VISIBLE);
                    } else {
                        noImageLayout.setVisibility(View.VISIBLE);
                        mGroupListView.setVisibility(View.GONE);
                    }
                    fileAdapter.notifyDataSetChanged();
                    // Every completed load reports its count, so listeners always receive the
                    // latest total after a reload.
                    setImageSize();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only if regFilter ran, and the flag is cleared first so the
        // receiver is released at most once.
        if (isRegFilter) {
            isRegFilter = false;
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible starts a reload; isHide is updated afterwards, and the load's results
        // arrive asynchronously in any case.
        if (!hidden) {
            // 在展示的时候刷新图片获取
            checkImagesWithPermission(mActivity);
        }
        isHide = hidden;

    }

    @Override
    public void onResume() {
        super.onResume();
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
     * Broadcasts the current size of mPhotos, which is the number of groups, not the number of
     * items inside them.
     */
    private void setImageSize() {
        Intent intent = new Intent();
        intent.setAction("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS");
        intent.putExtra("mPhotosSize", mPhotos.size());
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * Sets every item's flag in place but does not redraw; callers that need a redraw must notify
     * the adapter themselves, as the select-all button does.
     */
    public void selectOrInverseAll(boolean selected) {
        for (ImageBean imageBean : mPhotos) {
            List<ImageStateBean> imageStateBeanLists = imageBean.imageStateBeanLists;
            for (ImageStateBean bean : imageStateBeanLists) {
                bean.isSelected = selected;
            }
        }
    }
}
