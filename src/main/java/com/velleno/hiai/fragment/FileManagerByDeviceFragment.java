/*
 * Shows a device's captured media in two panes: a list of devices and, after a device is tapped, a
 * detail list of image groups for that device. Each pane is loaded on a pool thread, by
 * GetMediaInfoForDevice or GetMediaInfoWithDid. The loaded list is handed back through uiHandler,
 * which refills the list that the adapter shares and then redraws it with UPDATE_VID or
 * UPDATE_IMG. Edit mode, select-all, delete, collect and share all work on the selection flags
 * stored in those two lists. Broadcasts from sibling screens toggle edit mode, return to the
 * device pane or trigger a reload. The receiver is registered in initData and unregistered in
 * onDestroy.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ProtocolPlayActivity;
import com.velleno.hiai.adapter.FileAdapter;
import com.velleno.hiai.adapter.VideoFileByDeviceAdapter;
import com.velleno.hiai.helper.media.GetMediaInfoForDevice;
import com.velleno.hiai.helper.media.GetMediaInfoWithDid;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.model.VideoFileModel;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.CaptureDelete;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文件管理里面的按设备文件管理界面
 */
public class FileManagerByDeviceFragment extends MyBaseFragment implements View.OnClickListener {
    private static final String TAG = "FileManagerByDeviceFragment";
    private ListView mListView;
    private List<VideoFileModel> localDevices;
    private LinearLayout mNothingVideo;
    private LinearLayout editToolBar;
    /**
     * Built over videoFileModels itself, so each in-place refill of that list is what the adapter
     * draws after notifyDataSetChanged.
     */
    private VideoFileByDeviceAdapter mAdapter;
    /**
     * Set only by the constructor and passed unchanged to both media loaders.
     */
    private boolean tag = false;

    /**
     * Edit state of the device pane. edit() toggles it, and UPDATE_VID forces it false when no
     * devices are found. It is also the initial edit state handed to FileAdapter when a device is
     * opened.
     */
    private boolean editMode = false;

    /**
     * The device pane. Its visibility being GONE is the test used elsewhere for "detail pane is
     * open".
     */
    private RelativeLayout relative_video;
    private RelativeLayout relative_videoDetails;
    private ListView mGroupListView;
    private FileAdapter fileAdapter;
    /**
     * The same instance is shared with fileAdapter and is never reassigned. It is only cleared and
     * refilled, so the adapter's reference stays valid across reloads.
     */
    private List<ImageBean> mPhotos = new ArrayList<ImageBean>();
    private LinearLayout bottomFrame;

    private LinearLayout ll_share_photo;
    private LinearLayout ll_collection_photo;
    private LinearLayout ll_del_photo;
    private LinearLayout ll_multi_photo;

    private LinearLayout ll_share_photo_device;
    private LinearLayout ll_del_photo_device;
    private LinearLayout ll_multi_photo_device;

    private ImageView iv_multi_photo;
    private ImageView iv_multi_photo_device;

    private LinearLayout noImageLayout;
    /**
     * Edit state of the detail pane. It is set from the broadcast extra and reset whenever the
     * fragment returns to the device pane.
     */
    private boolean isEditPhoto = false;

    /**
     * Lets onDestroy unregister the receiver at most once, and only if regFilter ran.
     */
    private boolean isRegFilter = false;

    private static final int UPDATE_IMG = 10;
    private static final int UPDATE_VID = 11;

    private List<String> times = new ArrayList<String>();
    /**
     * Copy of the last onHiddenChanged value. The receiver drops every broadcast while this is
     * true.
     */
    private boolean isHidden = false;

    private List<VideoFileModel> videoFileModels;

    /**
     * The did of the last tapped device, null until the first tap. It is used to reload the detail
     * pane after deletions.
     */
    private String curSelectDid;

    /**
     * True after checkImages starts, false after checkAllVideos starts. del() reads it to choose
     * which list to reload.
     */
    private boolean isDetailMode = false;

    /**
     * With this constructor tag keeps its default false.
     */
    public FileManagerByDeviceFragment() {
    }

    public FileManagerByDeviceFragment(boolean tag) {
        this.tag = tag;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_file_manager_by_device, container, false);
        mListView = mView.findViewById(R.id.list_view_video);
        mNothingVideo = mView.findViewById(R.id.ll_nothing);
        editToolBar = mView.findViewById(R.id.ll_edit_tool_bar);
        relative_video = mView.findViewById(R.id.relative_video);
        relative_videoDetails = mView.findViewById(R.id.relative_videoDetails);
        mGroupListView = mView.findViewById(R.id.datalist);

        noImageLayout = mView.findViewById(R.id.no_photo_layout);
        bottomFrame = mView.findViewById(R.id.fl_bottom);

        ll_share_photo = mView.findViewById(R.id.ll_share_photo);
        ll_collection_photo = mView.findViewById(R.id.ll_collection_photo);
        ll_del_photo = mView.findViewById(R.id.ll_del_photo);
        ll_multi_photo = mView.findViewById(R.id.ll_multi_photo);

        ll_share_photo_device = mView.findViewById(R.id.ll_share_photo_device);
        ll_del_photo_device = mView.findViewById(R.id.ll_del_photo_device);
        ll_multi_photo_device = mView.findViewById(R.id.ll_multi_photo_device);
        iv_multi_photo = mView.findViewById(R.id.iv_multi_photo);
        iv_multi_photo_device = mView.findViewById(R.id.iv_multi_photo_device);
        return mView;
    }

    @Override
    protected void initData() {
        localDevices = new ArrayList<>();
        videoFileModels = new ArrayList<>();
        checkAllWithPermission(mActivity);
        mAdapter = new VideoFileByDeviceAdapter(mActivity, videoFileModels);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes videoFileModels directly because mAdapter was built over this
                // same list.
                VideoFileModel model = videoFileModels.get(position);
                relative_video.setVisibility(View.GONE);
                relative_videoDetails.setVisibility(View.VISIBLE);
                setTitleBack(true);
                // The load is started before curSelectDid is assigned. This is harmless because
                // checkImages takes the did as an argument rather than reading the field.
                initVideoDetailData(model.getDid());
                curSelectDid = model.getDid();
            }
        });
        regFilter();

        // ll_collection_photo is wired once here. The other detail-pane buttons get their listener
        // each time initVideoDetailData runs.
        ll_share_photo_device.setOnClickListener(this);
        ll_collection_photo.setOnClickListener(this);
        ll_del_photo_device.setOnClickListener(this);
        ll_multi_photo_device.setOnClickListener(this);

    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * If permission is missing, the device list keeps whatever it last held.
     */
    private void checkAllWithPermission(Context context) {
        if (PermissionUtils.hasStoragePermission(context)) {
            checkAllVideos(context);
        }
    }

    private void checkAllVideos(final Context context) {
        // Set on the calling thread before the load starts, so del() sees the mode switch at once
        // even though the data arrives later.
        isDetailMode = false;
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final List<VideoFileModel> models = new ArrayList<>();
                GetMediaInfoForDevice getMediaInfo = new GetMediaInfoForDevice(mActivity, tag);
                models.addAll(getMediaInfo.getDeviceList());
                // The shared list is replaced in place on the main thread because the adapter
                // holds this same instance. UPDATE_VID then redraws it.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoFileModels.clear();
                        videoFileModels.addAll(models);
                        uiHandler.sendEmptyMessage(UPDATE_VID);
                    }
                });
            }
        });
    }

    /**
     * mPhotos.size() counts groups (ImageBean), not single images. For example, two groups of
     * three images each broadcast 2.
     */
    private void setImageSize() {
        Intent intent = new Intent();
        intent.setAction("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS");
        intent.putExtra("mPhotosSize", mPhotos.size());
        MyApplication.app.sendBroadcast(intent);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (editMode) {
                edit();
            }
            checkAllWithPermission(mActivity);
        } else {
            if (relative_video.getVisibility() == View.GONE) {
                relative_video.setVisibility(View.VISIBLE);
                relative_videoDetails.setVisibility(View.GONE);
                setTitleBack(false);
                if (isEditPhoto) {
                    // 表示退出编辑模式
                    isEditPhoto = false;
                    fileAdapter.setEditAble(isEditPhoto);
                    bottomFrame.setVisibility(View.GONE);
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                }
            }
        }

        // Stored after handling, so the receiver starts ignoring broadcasts only once the hide
        // logic above has run.
        isHidden = hidden;
    }

    /**
     * Bound to the main looper, so handleMessage and the posted refill runnables run on the UI
     * thread. That is why the pool-thread loaders never touch views or adapter lists directly.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_IMG:
                    // Switches between the no-image layout and the group list, redraws, then
                    // broadcasts the group count through setImageSize.
                    if (!mPhotos.isEmpty()) {
                        noImageLayout.setVisibility(View.GONE);
                        mGroupListView.setVisibility(View.VISIBLE);
                    } else {
                        noImageLayout.setVisibility(View.VISIBLE);
                        mGroupListView.setVisibility(View.GONE);
                    }
                    fileAdapter.notifyDataSetChanged();
                    setImageSize();
                    break;
                case UPDATE_VID:
                    // An empty result hides the edit toolbar and resets editMode, so a later
                    // edit() starts from off.
                    if (videoFileModels.isEmpty()) {
                        mNothingVideo.setVisibility(View.VISIBLE);
                        editToolBar.setVisibility(View.GONE);
                        editMode = false;
                    } else {
                        mNothingVideo.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {

        // A tap arriving too soon after the previous one is dropped before any branch runs.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_del_photo_device:
                del();
                break;
            case R.id.ll_multi_photo_device:
                // isAll starts true, and the loop stops at the first unselected model. For
                // example, three models with the second unselected give isAll false, so every
                // model is selected and the icon is shown pressed. An empty list leaves isAll true
                // and takes the deselect branch.
                boolean isAll = true;
                for (VideoFileModel model : videoFileModels) {
                    if (!model.isSelected()) {
                        isAll = false;
                        break;
                    } else {
                        isAll = true;
                    }
                }
                if (!isAll) {
                    iv_multi_photo_device.setBackgroundResource(R.drawable.multi_select_press);
                    selectOrInverseAll(true);
                } else {
                    selectOrInverseAll(false);
                    iv_multi_photo_device.setBackgroundResource(R.drawable.multi_select_unpress);
                }
                break;
            case R.id.ll_collection_photo:
                // Refused when the current Wi-Fi name starts with "ZWAP_". Otherwise at least one
                // image must be selected before anything is saved.
                boolean isSelectTemp_collection = false;
                wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                if (wifiName != null && !TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
                    return;
                }
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {
                            isSelectTemp_collection = true;
                        }
                    }
                }
                if (!isSelectTemp_collection) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                }
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {

                            //设置收藏图片逻辑
                            String path = stateBean.imagePath;

                            //根据图片路径保存图片到相册
                            boolean result = false;
                            // Checked for each selected image. The first failure returns from
                            // onClick, so no later image in that pass is saved.
                            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                            if (!sdCardExist) {
                                ToastUtil.showToast(getActivity(), getActivity().getText(R.string.tips_no_sdcard).toString());
                                return;
                            }
                            // Each successful save shows its own toast, so selecting three images
                            // can show three toasts.
                            result = MediaManager.saveScreenShot(getActivity(), path, stateBean.imageUri);
                            //根据保存结果提示用户
                            if (result) {
                                ToastUtil.showToast(getActivity(), getString(R.string.collect_tip));
                            }
                        }
                    }
                }
                break;
            case R.id.ll_share_photo_device:
                // Same Wi-Fi and selection checks as the detail share. This branch instead builds
                // URIs from file paths, remapping video thumbnails to their files under
                // /HiAi/videos/.
                wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                if (wifiName != null && !TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
                    return;
                }
                boolean isSelectTemp_share = false;
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {
                            isSelectTemp_share = true;
                        }
                    }
                }
                if (!isSelectTemp_share) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                }
                // These fields are rebuilt on every share click, because share() and the two
                // single-item helpers read them rather than taking arguments.
                uriList = new ArrayList<>();
                videoList = new ArrayList<>();
                isAllImage = true;
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {
                            String imagePath = stateBean.imagePath;
                            videoList.add(imagePath);
                            if (imagePath.contains("video")) {
                                // The path is expected to contain "video_" and a later "." . For
                                // example, "x_video_clip.mp4.jpg" gives "clip.mp4" under
                                // /HiAi/videos/. If "video_" is
                                // missing, lastIndexOf returns -1 and the start becomes 5. If no
                                // "." follows, substring throws.
                                imagePath = MediaManager.getRootPath(mActivity) + "/HiAi/videos/" + imagePath.substring(imagePath.lastIndexOf("video_") + 6, imagePath.lastIndexOf("."));
                                isAllImage = false;
                            }
                            File file = new File(imagePath);
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", file);
                            } else {
                                uri = Uri.fromFile(new File(imagePath));
                            }
                            uriList.add(uri);
                        }
                    }
                }
                String fileName = "";
                if (!isAllImage) {
                    if (videoList.size() == 1) {
                        String filePath = videoList.get(0);
                        // Worked example: "x_video_clip.mp4.jpg" gives "clip.mp4" here, and the
                        // next lines turn it into "clip" + ".mp4" = "clip.mp4", the name looked up
                        // under /HiAi/videos/.
                        fileName = filePath.substring(filePath.lastIndexOf("video_") + 6, filePath.lastIndexOf("."));
                        if (fileName.contains(".")) {
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        }
                        fileName += ".mp4";
                    }
                }
                // More than one URI always goes to the multi-share branch. There, any video is
                // refused, and more than nine items are refused. With exactly one URI, the
                // single-item helpers are used only when the file check succeeds; otherwise that
                // single item also goes through share().
                if ((!FileUtils.isFileExists(MediaManager.getRootPath(mActivity) + "/HiAi/videos/" + fileName) && uriList.size() >= 1) || uriList.size() > 1) {
                    if (!isAllImage) {
                        if (uriList.size() > 1) {
                            ToastUtil.showToast(mActivity, this.getResources().getString(R.string.video_only_supports_single_sharing));
                            return;
                        }
                    }
                    if (uriList.size() > 9) {
                        ToastUtil.showToast(mActivity, this.getResources().getString(R.string.Share_pictures_9));
                        return;
                    }
                    share();
                } else {
                    if (isAllImage) {
                        ShareImageToWeiXin();
                    } else {
                        ShareFileToWeiXin();
                    }
                }
                break;
            case R.id.ll_del_photo:
                // The break only leaves the inner loop, but the flag stays true once set, so the
                // result is still correct.
                boolean isSelect = false;
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {
                            isSelect = true;
                            break;
                        }
                    }
                }
                if (!isSelect) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                }
                new AlertDialog.Builder(getActivity()).setMessage(R.string.confirm_delete).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // mDelImgs is cleared for each group and removed from that group's own
                        // list. Groups left empty are collected and removed from mPhotos after the
                        // loop, so mPhotos is not changed while it is being iterated.
                        List<ImageStateBean> mDelImgs = new ArrayList<ImageStateBean>();
                        List<ImageBean> emptyParents = new ArrayList<ImageBean>();
                        List<String> videoNames = new ArrayList<String>();
                        List<String> imageNames = new ArrayList<String>();
                        List<Uri> uris = new ArrayList<Uri>();
                        for (ImageBean bean : mPhotos) {
                            mDelImgs.clear();
                            List<ImageStateBean> lists = bean.imageStateBeanLists;
                            for (ImageStateBean stateBean : lists) {
                                if (stateBean.isSelected) {
                                    mDelImgs.add(stateBean);

                                    //记录当前选择的的图片的名称start
                                    String imageNameTail = stateBean.imageUri.toString();
                                    uris.add(Uri.parse(imageNameTail));
                                    String imageName = imageNameTail.substring(imageNameTail.lastIndexOf("/") + 1);
                                    imageNames.add(imageName);
                                    //记录当前选择的的图片的名称end

                                    if (stateBean.imagePath.contains("video")) {
                                        //记录当前选择的的视频的名称start
                                        Uri uri = stateBean.getVideoUri();
                                        if (uri != null) {
                                            uris.add(uri);
                                            String videoNameTail = uri.toString();
                                            String videoName = videoNameTail.substring(videoNameTail.lastIndexOf("/") + 1);
                                            videoNames.add(videoName);
                                        }
                                        //记录当前选择的的视频的名称end
                                    }
                                }
                            }

                            // The in-memory lists are trimmed before the delete result is known.
                            // On failure checkImages reloads from storage, so the display matches
                            // what actually remains.
                            lists.removeAll(mDelImgs);
                            if (lists.isEmpty()) {
                                emptyParents.add(bean);
                            }
                        }
                        if (!emptyParents.isEmpty()) {
                            mPhotos.removeAll(emptyParents);
                        }

                        // The callback's success path refreshes fileAdapter with the trimmed list
                        // and resets the select-all icon. When no groups remain, it also leaves
                        // edit mode, broadcasts a size of 0 and shows the no-image layout.
                        new CaptureDelete(mActivity, imageNames, videoNames, uris).delete(new CaptureDelete.FileDeleteCallback() {
                            @Override
                            public void onDeleteSuccess(boolean isSuccess) {
                                if (!isSuccess) {
                                    checkImages(mActivity, curSelectDid);
                                    return;
                                }
                                fileAdapter.setPhotoData(mPhotos);
                                iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                                if (mPhotos.isEmpty()) {
                                    //表示退出编辑模式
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
            case R.id.ll_share_photo:
                // Differs from the device share in its URIs. It uses the stored content URIs
                // (getVideoUri for videos, imageUri for images) and does no file-existence check,
                // so exactly one item always goes to the matching single-item helper.
                boolean isSelectTemp = false;
                wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                if (wifiName != null && !TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
                    return;
                }
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {
                            isSelectTemp = true;
                        }
                    }
                }
                if (!isSelectTemp) {
                    ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
                    return;
                }
                uriList = new ArrayList<>();
                videoList = new ArrayList<>();
                isAllImage = true;
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (stateBean.isSelected) {
                            String imagePath = stateBean.imagePath;
                            videoList.add(imagePath);
                            if (imagePath.contains("video")) {
                                imagePath = imagePath.substring(imagePath.lastIndexOf("video_") + 6, imagePath.lastIndexOf("."));
                                isAllImage = false;
                                Uri uri = stateBean.getVideoUri();
                                uriList.add(uri);
                            } else {
                                uriList.add(stateBean.imageUri);
                            }
                        }
                    }
                }

                String filename = "";
                if (!isAllImage) {
                    if (videoList.size() == 1) {
                        String filePath = videoList.get(0);
                        filename = filePath.substring(filePath.lastIndexOf("video_") + 6, filePath.lastIndexOf("."));
                        if (filename.contains(".")) {
                            filename = filename.substring(0, filename.lastIndexOf("."));
                        }
                    }
                }
                // More than one item goes to share() only if all are images and there are at most
                // nine. A selection that includes a video is refused.
                if (uriList.size() > 1) {
                    if (!isAllImage) {
                        if (uriList.size() > 1) {
                            ToastUtil.showToast(mActivity, this.getResources().getString(R.string.video_only_supports_single_sharing));
                            return;
                        }
                    }

                    if (uriList.size() > 9) {
                        ToastUtil.showToast(mActivity, this.getResources().getString(R.string.Share_pictures_9));
                        return;
                    }
                    share();
                } else {
                    if (isAllImage) {
                        ShareImageToWeiXin();
                    } else {
                        ShareFileToWeiXin();
                    }
                }
                break;
            case R.id.ll_multi_photo:
                // The inner break only ends the current group's scan, but once isAll_photo is
                // false it stays false. Everything already selected, or no images at all, takes
                // the deselect branch.
                boolean isAll_photo = true;
                for (ImageBean bean : mPhotos) {
                    List<ImageStateBean> lists = bean.imageStateBeanLists;
                    for (ImageStateBean stateBean : lists) {
                        if (!stateBean.isSelected) {
                            isAll_photo = false;
                            break;
                        }
                    }
                }

                if (!isAll_photo) {
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_press);
                    selectOrInverseAllByDetail(true);
                } else {
                    selectOrInverseAllByDetail(false);
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                }
                // selectOrInverseAllByDetail only sets flags, so the redraw is done here.
                fileAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A new FileAdapter is created every time a device is opened, starting in the device pane's
     * edit state. checkImages clears mPhotos synchronously and posts its result to the main
     * thread. Because this method runs on the main thread from the item click, UPDATE_IMG is
     * handled only after fileAdapter below has been assigned. Re-setting the listeners on each
     * open simply replaces the previous ones.
     */
    protected void initVideoDetailData(String did) {
        checkImages(mActivity, did);
        fileAdapter = new FileAdapter(getActivity(), mPhotos, editMode);
        if (editMode) {
            bottomFrame.setVisibility(View.VISIBLE);
        } else {
            bottomFrame.setVisibility(View.GONE);
        }
        fileAdapter.setShowDeviceName(true);
        mGroupListView.setAdapter(fileAdapter);

        ll_share_photo.setOnClickListener(this);
        ll_del_photo.setOnClickListener(this);
        ll_multi_photo.setOnClickListener(this);

    }

    private void checkImages(Context context, final String did) {
        // mPhotos is emptied synchronously, so until the posted result arrives any redraw shows an
        // empty detail list.
        isDetailMode = true;
        mPhotos.clear();
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                GetMediaInfoWithDid getMediaInfo = new GetMediaInfoWithDid(mActivity, did, tag);
                // This runs on a pool thread; the list the adapter holds is refilled on the main
                // thread, and the adapter is only told to redraw from the main-thread handler.
                final List<ImageBean> images = new ArrayList<ImageBean>();
                // The loaded groups go into a local list first, so the shared mPhotos is never
                // changed off the main thread.
                images.addAll(getMediaInfo.getImages());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPhotos.clear();
                        mPhotos.addAll(images);
                        uiHandler.sendEmptyMessage(UPDATE_IMG);
                    }
                });

            }
        });
    }


    /**
     * The receiver listens for SET_TITLE_MENU_SUCCESS. setTitleBack sends SET_TITLE_BACK_SUCCESS
     * to show or hide the title's back control.
     */
    public static final String SET_TITLE_MENU_SUCCESS = "FileManagerByDeviceFragment_SET_TITLE_MENU_SUCCESS";
    public static final String SET_TITLE_BACK_SUCCESS = "FileManagerByDeviceFragment_SET_TITLE_BACK_SUCCESS";

    /**
     * The three actions below are the only ones the receiver handles. regFilter is called from
     * initData, so it runs once per data setup.
     */
    public void regFilter() {
        isRegFilter = true;
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS");
        myIntentFilter.addAction(SET_TITLE_MENU_SUCCESS);
        myIntentFilter.addAction("MP4PlayActivity_DEL_VIDEO_SUCCESS");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, myIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
            getActivity().unregisterReceiver(receiver);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        // All three actions are ignored while the fragment is hidden, so a hidden instance never
        // changes its panes or reloads in the background.
        @Override
        public void onReceive(Context context, Intent intent) {
            //此界面不显示的时候不处理接收到的广播
            if (isHidden) {
                return;
            }
            String action = intent.getAction();
            if (action.equals("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS")) {
                // With the device pane showing, this toggles device edit mode through edit() and
                // resets its select-all icon. With the detail pane showing, it follows the
                // isEditPhoto extra, and it does nothing when there are no images. Leaving detail
                // edit mode deselects every image.
                if (relative_videoDetails.getVisibility() != View.VISIBLE) {
                    boolean collection_is_not_show = intent.getBooleanExtra("collection_is_not_show", false);
                    if (collection_is_not_show) {
                        ll_collection_photo.setVisibility(View.GONE);
                    } else {
                        ll_collection_photo.setVisibility(View.VISIBLE);
                    }
                    edit();
                    iv_multi_photo_device.setBackgroundResource(R.drawable.multi_select_unpress);
                } else {
                    if (mPhotos == null || mPhotos.size() == 0) {
                        return;
                    }
                    isEditPhoto = intent.getBooleanExtra("isEditPhoto", false);
                    boolean collection_is_not_show = intent.getBooleanExtra("collection_is_not_show", false);
                    if (isEditPhoto) {
                        bottomFrame.setVisibility(View.VISIBLE);
                        if (collection_is_not_show) {
                            ll_collection_photo.setVisibility(View.GONE);
                        } else {
                            ll_collection_photo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomFrame.setVisibility(View.GONE);
                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                        selectOrInverseAllByDetail(false);
                    }
                    // fileAdapter is null until a device has been opened, so the null check guards
                    // this call.
                    if (fileAdapter != null) {
                        fileAdapter.setEditAble(isEditPhoto);
                    }
                }
            } else if (action.equals(SET_TITLE_MENU_SUCCESS)) {
                // Returns from the detail pane to the device list, leaving image edit mode and
                // telling FileManagerByTypeFragment to do the same. The device list is then
                // reloaded in either case.
                if (relative_video.getVisibility() == View.GONE) {
                    relative_video.setVisibility(View.VISIBLE);
                    relative_videoDetails.setVisibility(View.GONE);
                    if (isEditPhoto) {
                        // 表示退出编辑模式
                        isEditPhoto = false;
                        fileAdapter.setEditAble(isEditPhoto);
                        bottomFrame.setVisibility(View.GONE);
                        iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                        FileManagerByTypeFragment.setEditFalse();
                    }
                }
                checkAllWithPermission(mActivity);
            } else if (action.equals("MP4PlayActivity_DEL_VIDEO_SUCCESS")) {
                // curSelectDid is set only by the item click, which also creates fileAdapter. The
                // notify call runs right after mPhotos was cleared, so the list shows empty until
                // UPDATE_IMG arrives.
                if (curSelectDid != null) {
                    checkImages(mActivity, curSelectDid);
                    fileAdapter.notifyDataSetChanged();
                }
            }

        }
    };


    /**
     * Does nothing with no devices. Otherwise it flips editMode, shows or hides the toolbar, and
     * clears every selection, both when entering and when leaving edit mode.
     */
    private void edit() {
        if (videoFileModels.size() == 0) {
            return;
        }
        editMode = !editMode;
        if (editMode) {
            editToolBar.setVisibility(View.VISIBLE);
        } else {
            editToolBar.setVisibility(View.GONE);
        }
        mAdapter.setEditMode(editMode);
        for (VideoFileModel model : videoFileModels) {
            model.setSelected(false);
        }
        mAdapter.update(videoFileModels);
        mAdapter.notifyDataSetChanged();
    }

    @Deprecated
    private void del() {
        boolean isSelect = false;
        for (VideoFileModel videoFileModel : videoFileModels) {
            if (videoFileModel.isSelected()) {
                isSelect = true;
                break;
            }
        }
        if (isSelect) {
            new AlertDialog.Builder(mActivity).setTitle(R.string.app_name).setIcon(R.mipmap.ic_launcher).setMessage(R.string.confirm_delete).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Iterator<VideoFileModel> it = videoFileModels.iterator();
                    String imageName;

                    while (it.hasNext()) {
                        VideoFileModel model = it.next();
                        if (model.isSelected()) {
                            // Every file in /HiAi/screenshot/ whose name contains the device's did
                            // is deleted. For a thumbnail such as "x_dev1_video_clip.mp4.jpg" with
                            // did "dev1", the video named "clip.mp4" is deleted too.
                            String tempDir = MediaManager.getRootPath(mActivity) + "/HiAi/screenshot/";
                            File file = new File(tempDir);
                            String[] imgs = file.list();
                            String did = model.getDid();
                            if (imgs != null && imgs.length > 0) {
                                for (String filename : imgs) {
                                    if (filename.contains(did)) {
                                        imageName = tempDir + filename;
                                        FileManagerByTimesFragment.deleteImageByPath(imageName);
                                        //删除对应的视频
                                        if (imageName.contains("video")) {
                                            String videoName = imageName.substring(imageName.lastIndexOf("video_") + 6, imageName.lastIndexOf("."));
                                            MediaManager.delSelectVideo(mActivity, videoName);

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The reload runs asynchronously, so the empty check below sees the list
                    // before the reload. When the reload comes back empty, UPDATE_VID applies the
                    // same toolbar and edit-mode reset.
                    if (isDetailMode && curSelectDid != null) {
                        checkImages(mActivity, curSelectDid);
                    } else {
                        checkAllWithPermission(mActivity);
                    }
                    iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
                    if (videoFileModels.isEmpty()) {
                        editToolBar.setVisibility(View.GONE);
                        editMode = false;
                        mNothingVideo.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }
            }).show();
        } else {
            ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
            return;
        }
    }

    /**
     * Both branches set every model to isSelect. update hands the same list back to the adapter.
     */
    private void selectOrInverseAll(boolean isSelect) {
        for (VideoFileModel model : videoFileModels) {
            if (isSelect) {
                model.setSelected(isSelect);
            } else {
                model.setSelected(false);
            }
        }
        mAdapter.update(videoFileModels);
    }

    /**
     * Only changes the flags. Callers redraw fileAdapter themselves.
     */
    private void selectOrInverseAllByDetail(boolean isSelect) {
        for (ImageBean bean : mPhotos) {
            List<ImageStateBean> lists = bean.imageStateBeanLists;
            for (ImageStateBean stateBean : lists) {
                stateBean.isSelected = isSelect;
            }
        }
    }

    /**
     * Filled by the share branches of onClick and read by share and both single-item helpers.
     */
    private ArrayList<Uri> uriList;
    private boolean isAllImage;
    private ArrayList<String> videoList;

    private String wifiName;

    /**
     * Both version branches copy uriList unchanged into a new list. Read and write grants are
     * added so the receiving app can open the content URIs.
     */
    private void share() {
        Intent shareIntent = new Intent();
        ArrayList<Uri> mUris = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (Uri u : uriList) {
                mUris.add(u);
            }
        } else {
            for (Uri u : uriList) {
                mUris.add(u);
            }
        }
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mUris);
        startActivity(Intent.createChooser(shareIntent, this.getString(R.string.share)));
    }

    private void ShareImageToWeiXin() {
        // Shares only the first URI. The chooser is started only if some activity can handle the
        // inner intent, so nothing happens when none is installed.
        String name = getString(R.string.share);
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri shareUri = null;
        shareUri = uriList.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType("image/*");
        Intent shareIntent = Intent.createChooser(intent, name);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(shareIntent);
        }
    }

    private void ShareFileToWeiXin() {
        String name = getString(R.string.share);
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri shareUri = null;
        shareUri = uriList.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType("video/*");
        Intent shareIntent = Intent.createChooser(intent, name);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(shareIntent);
        }
    }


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
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (uri == null) {
            return FileProvider.getUriForFile(context, mActivity.getPackageName() + ".fileProvider", videoFile);
        }
        return uri;
    }

    /**
     * Static because it only broadcasts through the application context and reads no fragment
     * state.
     */
    private static void setTitleBack(boolean isShow) {
        Intent intent = new Intent();
        intent.putExtra("isShow", isShow);
        intent.setAction(SET_TITLE_BACK_SUCCESS);
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * Shows the device pane without resetting edit state or sending the title broadcast that
     * onHiddenChanged sends.
     */
    public void onClick() {
        relative_video.setVisibility(View.VISIBLE);
        relative_videoDetails.setVisibility(View.GONE);
    }
}
