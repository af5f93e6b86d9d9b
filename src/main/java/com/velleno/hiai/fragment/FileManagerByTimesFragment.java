/*
 * Shows the captured photos and videos as groups (each ImageBean holds its items in
 * imageStateBeanLists) in a ListView backed by FileAdapter, and lets the user select, delete,
 * share or collect them. Loading runs GetMediaInfo on the shared cached thread pool, then posts
 * back to the main thread, refills mPhotos and sends UPDATE_IMG so uiHandler can switch between
 * the list and the empty layout, refresh the adapter and broadcast the count. Edit mode is
 * switched from outside by the SET_IMAFE_CHECKED_SUCCESS broadcast, and a video-deleted broadcast
 * triggers a reload. Reloads also happen when the fragment is shown again or resumed after a
 * pause.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.velleno.hiai.helper.media.GetMediaInfo;
import com.velleno.hiai.model.ComparatorImageBean;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.CaptureDelete;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FileManagerByTimesFragment extends MyBaseFragment implements View.OnClickListener {
	/**
	 * Action handled by receiver below to enter or leave edit mode; it reads the "isEditPhoto" and
	 * "collection_is_not_show" boolean extras, both defaulting to false.
	 */
	public static final String SET_IMAFE_CHECKED_SUCCESS = "FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS";
	/**
	 * Sent after every load with "mPhotosSize" set to the number of ImageBean groups, not the
	 * number of individual items.
	 */
	public static final String GET_IMAFE_TOTAL_SUCCESS = "FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS";
	/**
	 * Sent only when a delete leaves no groups at all, so its "mPhotosSize" extra is always 0.
	 */
	public static final String SET_IMAFE_DELETED_SUCCESS = "FileManagerByTimesFragment_SET_IMAFE_DELETED_SUCCESS";
	private ListView mGroupListView;
	private LinearLayout noImageLayout, bottomFrame, ll_multi_photo, ll_share_photo, ll_del_photo,
			ll_collection_photo;
	/**
	 * Uris of the current share selection, rebuilt on each share click and read by share() and the
	 * single-item share methods. The delete handler declares its own local list with the same
	 * name.
	 */
	private ArrayList<Uri> uriList;
	/**
	 * Holds the imagePath of every selected item, images included, so its size is the number of
	 * selected items.
	 */
	private ArrayList<String> videoList;
	private FileAdapter fileAdapter;
	private static final int UPDATE_IMG = 10;
	/**
	 * Groups shown by the list; this same list is given to FileAdapter, so any change here must be
	 * followed by notifyDataSetChanged or setPhotoData.
	 */
	private List<ImageBean> mPhotos = new ArrayList<ImageBean>();
	private boolean isEditPhoto = false;
	private ImageView iv_multi_photo;
	/**
	 * Set by regFilter so that onDestroy unregisters the receiver only once and only if it was
	 * registered.
	 */
	private boolean isRegFilter = false;
	/**
	 * Starts true for each share click and turns false as soon as one selected path contains
	 * "video".
	 */
	private boolean isAllImage;

	private List<String> times = new ArrayList<String>();
	/**
	 * Mirrors the last onHiddenChanged value; while true the receiver drops every broadcast.
	 */
	private boolean isHide = false;
	private String wifiName;


	public FileManagerByTimesFragment() {
	}


	/**
	 * Passed unchanged to GetMediaInfo on every load.
	 */
	private boolean tag = false;

	public FileManagerByTimesFragment(boolean tag) {
		this.tag = tag;
	}


	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_file_manager_by_times, container, false);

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
		// The load result is applied through uiHandler on the main thread, which cannot run before
		// this method returns, so the adapter set just below already exists when UPDATE_IMG is
		// handled.
		checkImagesWithPermission(mActivity);
		fileAdapter = new FileAdapter(getActivity(), mPhotos, false);
		mGroupListView.setAdapter(fileAdapter);
		regFilter();
		ll_collection_photo.setOnClickListener(this);
		ll_share_photo.setOnClickListener(this);
		ll_del_photo.setOnClickListener(this);
		ll_multi_photo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are ignored for all four buttons.
		if (DoubleClickAble.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.ll_multi_photo://多选
				// The scan looks for any unselected item: if one is found everything gets
				// selected, otherwise everything is cleared. With no groups at all the flag stays
				// true, so a tap only clears and shows the unpressed icon.
				boolean isSelectedAll = true;
				for (ImageBean imageBean : mPhotos) {
					for (ImageStateBean imageStateBean : imageBean.imageStateBeanLists) {
						if (!imageStateBean.isSelected) {
							isSelectedAll = false;
							break;
						}
					}
				}

				if (!isSelectedAll) {//如果没有全部选中
					iv_multi_photo.setBackgroundResource(R.drawable.multi_select_press);
					selectOrInverseAll(true);
				} else {//全部反选
					selectOrInverseAll(false);
					iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
				}
				fileAdapter.notifyDataSetChanged();
				break;

			case R.id.ll_del_photo://删除

				boolean isExist = false;
				for (ImageBean imageBean : mPhotos) {
					List<ImageStateBean> list = imageBean.imageStateBeanLists;
					for (ImageStateBean imageStateBean : list) {
						if (imageStateBean.isSelected) {
							isExist = true;
							break;
						}
					}
				}
				if (!isExist) {
					ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
					return;
				}

				new AlertDialog.Builder(getActivity())
						.setMessage(R.string.confirm_delete)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog1, int which) {
								dialog1.dismiss();
								// beanList is reused for every group and cleared at the start of
								// each pass, so removeAll below removes only that group's selected
								// items.
								List<ImageStateBean> beanList = new ArrayList<ImageStateBean>();
								List<ImageBean> tempList = new ArrayList<>();
								List<String> picNameList = new ArrayList<String>();
								List<String> videoNameList = new ArrayList<>();
								List<Uri> uriList = new ArrayList<Uri>();

								for (ImageBean imageBean : mPhotos) {
									beanList.clear();
									List<ImageStateBean> list = imageBean.imageStateBeanLists;
									for (ImageStateBean imageStateBean : list) {
										if (imageStateBean.isSelected) {
											beanList.add(imageStateBean);

											// The name passed to CaptureDelete is the last segment
											// of the content Uri; for example a Uri ending in
											// "/media/42" gives "42".
											String imagePath = imageStateBean.imageUri.toString();

											uriList.add(Uri.parse(imagePath));

											picNameList.add(imagePath.substring(imagePath.lastIndexOf("/") + 1));

											// An item whose imagePath contains "video" also queues
											// its paired video Uri, so one selected item can add
											// two Uris and two names.
											if (imageStateBean.imagePath.contains("video")) {

												Uri uri = imageStateBean.getVideoUri();

												if (uri != null) {
													uriList.add(uri);
													String videoPath = uri.toString();
													videoNameList.add(videoPath.substring(videoPath.lastIndexOf("/") + 1));
												}
											}
										}
									}

									// Items leave the model before the deletion result is known;
									// if deletion fails the callback reloads from storage to bring
									// the list back in line.
									list.removeAll(beanList);

									if (list.isEmpty()) {
										tempList.add(imageBean);
									}
								}

								// Groups that lost all their items are dropped, so no empty group
								// header remains.
								if (!tempList.isEmpty()) {
									mPhotos.removeAll(tempList);
								}

								//删除图片/视频
								CaptureDelete captureDelete = new CaptureDelete(mActivity, picNameList, videoNameList, uriList);

								captureDelete.delete(new CaptureDelete.FileDeleteCallback() {
									@Override
									public void onDeleteSuccess(boolean isSuccess) {
										// On failure the model already has the items removed, so a
										// full reload is the only step taken and the UI reset
										// below is skipped.
										if (!isSuccess) {
											checkImagesWithPermission(mActivity);
											return;
										}
										fileAdapter.setPhotoData(mPhotos);
										iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);

										// When nothing is left, edit mode ends, the bottom bar
										// hides, the empty layout shows, and the deleted broadcast
										// tells listeners the count is now zero.
										if (mPhotos.isEmpty()) {
											isEditPhoto = false;
											fileAdapter.setEditAble(isEditPhoto);
											bottomFrame.setVisibility(View.GONE);
											Intent intent = new Intent();
											intent.putExtra("mPhotosSize", mPhotos.size());
											intent.setAction(SET_IMAFE_DELETED_SUCCESS);
											MyApplication.app.sendBroadcast(intent);
											noImageLayout.setVisibility(View.VISIBLE);
											mGroupListView.setVisibility(View.GONE);
										}

										ProtocolPlayActivity.delVideoSuccess();
									}
								});
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog1, int which) {
								dialog1.dismiss();
							}
						}).show();
				break;

			case R.id.ll_share_photo://分享

				// This scan only gates the toast; the loop below builds the actual share list.
				boolean isSelect = false;
				for (ImageBean imageBean : mPhotos) {
					List<ImageStateBean> list = imageBean.imageStateBeanLists;
					for (ImageStateBean imageStateBean : list) {
						if (imageStateBean.isSelected) {
							isSelect = true;
						}
					}
				}
				if (!isSelect) {
					ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
					return;
				}

				uriList = new ArrayList<Uri>();
				videoList = new ArrayList<>();
				isAllImage = true;

				for (ImageBean imageBean : mPhotos) {
					List<ImageStateBean> beanList = imageBean.imageStateBeanLists;
					for (ImageStateBean bean : beanList) {
						if (bean.isSelected) {
							String path = bean.imagePath;
							videoList.add(path);
							// Photos share their stored imageUri and videos share getVideoUri, one
							// Uri per selected item. For example one photo plus one video gives
							// two Uris and isAllImage false.
							if (!path.contains("video")) {
								uriList.add(bean.imageUri);
							} else {
								String thumbUrl = path.substring(path.lastIndexOf("video_") + 6, path.lastIndexOf("."));
								isAllImage = false;
								uriList.add(bean.getVideoUri());
							}
						}
					}
				}

				if (!isAllImage && videoList.size() == 1) {
					String thumbstr = videoList.get(0);
					String thumbUrl = thumbstr.substring(thumbstr.lastIndexOf("video_") + 6, thumbstr.lastIndexOf("."));
					String name = thumbUrl.substring(0, thumbUrl.lastIndexOf("."));
				}

				// With more than one Uri, only an all-photo selection is shared, through share(),
				// up to nine Uris; ten photos give the nine-limit toast, and any video in the set
				// gives the single-video toast. With one Uri, a photo goes to ShareImageToWeiXin
				// and a video to ShareFileToWeiXin.
				if (uriList.size() > 1) {
					if (isAllImage || !(uriList.size() > 1)) {
						if (uriList.size() > 9) {
							ToastUtil.showToast(mActivity, getResources().getString(R.string.Share_pictures_9));
						} else {
							share();
						}
					} else {
						ToastUtil.showToast(mActivity, getResources().getString(R.string.video_only_supports_single_sharing));
					}
				} else {
					if (isAllImage) {
						ShareImageToWeiXin();
					} else {
						ShareFileToWeiXin();
					}
				}
				break;

			case R.id.ll_collection_photo:
				// The hotspot check runs before the selection check, so on such a network the
				// selection toast is never reached.
				wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
				if (!TextUtils.isEmpty(wifiName)) {
					//在AP热点网络中，禁止分享及收藏
					if (wifiName.startsWith("ZWAP_")) {
						ToastUtil.showToast(getActivity(), getString(R.string.ap_tips_enabel_share));
						break;
					}
				}
				// This scan only decides whether to show the select-a-file toast; saving happens
				// in the loop below.
				boolean isExist1 = false;
				for (ImageBean imageBean : mPhotos) {
					List<ImageStateBean> list = imageBean.imageStateBeanLists;
					for (ImageStateBean imageStateBean : list) {
						if (imageStateBean.isSelected) {
							isExist1 = true;
						}
					}
				}
				if (!isExist1) {
					ToastUtil.showToast(mActivity, getString(R.string.pleaseselectfile));
					return;
				}

				for (ImageBean imageBean : mPhotos) {
					List<ImageStateBean> list = imageBean.imageStateBeanLists;
					for (ImageStateBean imageStateBean : list) {
						if (imageStateBean.isSelected) {
							String imagePath = imageStateBean.imagePath;

							// Storage state is checked again for each selected item; if it is not
							// mounted the remaining items are skipped.
							if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								ToastUtil.showToast(getActivity(), getActivity().getText(R.string.tips_no_sdcard).toString());
								return;
							}

							// Each saved item shows its own toast, and the first failure stops the
							// loop, so items saved earlier stay saved.
							if(MediaManager.saveScreenShot(getActivity(), imagePath,imageStateBean.imageUri)) {
								ToastUtil.showToast(getActivity(), getString(R.string.collect_tip));
							}else{
								return;
							}
						}
					}
				}
				break;
		}
	}

	private void share() {
		Intent shareIntent = new Intent();
		ArrayList<Uri> shareFileUrisList = new ArrayList<Uri>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			for (int i = 0; i < uriList.size(); i++) {
				shareFileUrisList.add(uriList.get(i));
			}
		} else {
			for (Uri uri : uriList)
				shareFileUrisList.add(uri);
		}
		shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		shareIntent.setType("image/*");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFileUrisList);
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
	}

	private void ShareImageToWeiXin() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		Uri imageUri = uriList.get(0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		shareIntent.setType("image/*");

		Intent shareChooser = Intent.createChooser(shareIntent, getString(R.string.share));

		if (shareIntent.resolveActivity(mActivity.getPackageManager()) != null) {
			mActivity.startActivity(shareChooser);
		}
	}

	private void ShareFileToWeiXin() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		Uri imageUri = uriList.get(0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		shareIntent.setType("video/*");

		Intent shareChooser = Intent.createChooser(shareIntent, getString(R.string.share));

		if (shareIntent.resolveActivity(mActivity.getPackageManager()) != null) {
			mActivity.startActivity(shareChooser);
		}
	}


	/**
	 * Reads only the dimensions first, then decodes with a sample size of the shorter side divided
	 * by width; for example a 4000x3000 file with width 300 gives 3000 / 300 = 10.
	 */
	private Bitmap getThumbnail(String videoPath, int width) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoPath, op);

		int given = Math.min(op.outWidth, op.outHeight);
		op.inJustDecodeBounds = false;
		op.inSampleSize = given / width;
		return BitmapFactory.decodeFile(videoPath, op);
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
			uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		}

		if (uri == null) {
			uri = FileProvider.getUriForFile(context, mActivity.getPackageName() + ".fileProvider", videoFile);
		}
		return uri;
	}


	/**
	 * Without storage permission nothing loads, mPhotos keeps its contents, and UPDATE_IMG is not
	 * sent.
	 */
	private void checkImagesWithPermission(Context context) {
		if (PermissionUtils.hasStoragePermission(context)) {
			checkImages();
		}
	}

	private void checkImages() {

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Results are collected in a local list off the main thread; mPhotos is only
				// cleared and refilled inside the posted runnable, so main-thread code never sees
				// a half-filled list.
				final List<ImageBean> allImageBean = new ArrayList<>();
				GetMediaInfo getMediaInfo = new GetMediaInfo(mActivity, tag);
				allImageBean.addAll(getMediaInfo.getImages());
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						mPhotos.clear();
						mPhotos.addAll(allImageBean);
						uiHandler.sendEmptyMessage(UPDATE_IMG);
					}
				});
			}
		};
		DevicesManage.getInstance().cachedThreadPool.execute(runnable);
	}

	/**
	 * The count broadcast is the number of groups in mPhotos at the moment UPDATE_IMG is handled.
	 */
	private void setImageSize() {
		Intent intent = new Intent();
		intent.setAction(GET_IMAFE_TOTAL_SUCCESS);
		intent.putExtra("mPhotosSize", mPhotos.size());
		MyApplication.app.sendBroadcast(intent);
	}

	/**
	 * Orders by lastModified, newest first: 200 against 100 returns -1, so the 200 entry sorts
	 * ahead.
	 */
	public static class FileComparatorUp implements Comparator<ComparatorImageBean> {
		@Override
		public int compare(ComparatorImageBean file1, ComparatorImageBean file2) {
			if (file1.lastModified < file2.lastModified) {
				return 1;
			} else if (file1.lastModified == file2.lastModified) {
				return 0;
			} else {
				return -1;
			}
		}
	}


	private Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
				case UPDATE_IMG:
					// Toggles the list and the empty layout, refreshes the adapter, then
					// broadcasts the new group count.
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
			}
		}
	};


	/**
	 * Needs at least six elements: it joins parts 0 to 2 with dashes, a space, and parts 3 to 5
	 * with colons for TimeUtils.string2long; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private long getTimeMillByTime(String[] splitTime) {
		String time = splitTime[0] + "-" + splitTime[1] + "-" + splitTime[2] + " " + splitTime[3] + ":" + splitTime[4] + ":" + splitTime[5];
		return TimeUtils.string2long(time);
	}

	/**
	 * Listens for both the edit-mode action and the video-deleted action on the same receiver.
	 */
	public void regFilter() {
		isRegFilter = true;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SET_IMAFE_CHECKED_SUCCESS);
		intentFilter.addAction("MP4PlayActivity_DEL_VIDEO_SUCCESS");//刷新
		BroadcastUtils.regBroadcastReceiver(mActivity, receiver, intentFilter);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts arriving while hidden are dropped, not replayed; showing the fragment
			// again resets edit mode and reloads in onHiddenChanged instead.
			if (isHide) {
				return;
			}
			String action = intent.getAction();
			if (action.equals(SET_IMAFE_CHECKED_SUCCESS)) {
				// With no groups loaded an edit-mode request is ignored, so the bottom bar never
				// appears over an empty list.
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
					// Leaving edit mode also clears every selection, so a later edit session
					// starts with nothing selected.
					bottomFrame.setVisibility(View.GONE);
					iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
					selectOrInverseAll(false);
				}
				if (null != fileAdapter) {
					fileAdapter.setEditAble(isEditPhoto);
				}

			} else if (action.equals("MP4PlayActivity_DEL_VIDEO_SUCCESS")) {
				// The reload is asynchronous: this notify redraws the current list, and the fresh
				// data arrives later through UPDATE_IMG.
				checkImages();
				fileAdapter.notifyDataSetChanged();
			}
		}
	};

	public static final int OS_11_REQUEST_DELETE = 0x47;

	/**
	 * Removes the file directly on disk by path, without touching any MediaStore row.
	 */
	public static final void deleteImageByPath(String filePath) {
		File file = new File(filePath);
		file.delete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The flag is cleared before unregistering so a second onDestroy does not unregister
		// again.
		if (isRegFilter) {
			isRegFilter = false;
			getActivity().unregisterReceiver(receiver);

		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible always drops edit mode and reloads from storage, covering any
		// broadcasts dropped while hidden.
		if (!hidden) {
			if (isEditPhoto) {
				isEditPhoto = false;
				fileAdapter.setEditAble(false);
				bottomFrame.setVisibility(View.GONE);
				iv_multi_photo.setBackgroundResource(R.drawable.multi_select_unpress);
			}
			checkImagesWithPermission(mActivity);
			fileAdapter.notifyDataSetChanged();
		}
		// Updated after the reload starts; the receiver reads this value to decide whether to act.
		isHide = hidden;
	}

	//全选或反选
	public void selectOrInverseAll(boolean selectAll) {
		// Sets the flag on every item of every group; callers must refresh the adapter themselves.
		for (ImageBean imageBean : mPhotos) {
			List<ImageStateBean> list = imageBean.imageStateBeanLists;
			for (ImageStateBean imageStateBean : list) {
				imageStateBean.isSelected = selectAll;
			}
		}
	}

	/**
	 * Deletes the MediaStore image row whose _ID equals id on the shared thread pool; the method
	 * returns before the delete runs and reports no result.
	 */
	public static void deleteImgByUri(final Context context, final String id) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ContentResolver contentResolver = context.getContentResolver();
				Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				contentResolver.delete(contentUri, MediaStore.Images.Media._ID + "=?", new String[]{id});
			}
		};
		DevicesManage.getInstance().cachedThreadPool.execute(runnable);
	}

	/**
	 * Lets onResume reload only after a real pause, so the first resume does not repeat the load
	 * started in initData.
	 */
	private boolean isPause = false;

	@Override
	public void onResume() {
		super.onResume();
		if (isPause) {
			isPause = false;
			checkImages();
			fileAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
	}
}
