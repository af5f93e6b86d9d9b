/*
 * Shows saved files in three interchangeable views (by time, by type, by device), one fragment at
 * a time in a single frame, chosen from a dropdown list that drops below the title. Setup starts
 * with the time view; after that, switchItem keeps each fragment cached under its tag and hides or
 * shows it instead of replacing it. The activity and the fragments share state only through
 * broadcasts. The right button sends the edit-mode flag, and the receiver takes back the photo
 * count and edit-mode resets. The receiver is registered during setup and unregistered in
 * onDestroy.
 */
package com.velleno.hiai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.FileManagerByDeviceFragment;
import com.velleno.hiai.fragment.FileManagerByTimesFragment;
import com.velleno.hiai.fragment.FileManagerByTypeFragment;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.view.SpinerPopWindowByFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Indexed by dropdown position: 0 is time, 1 is type and 2 is device. switchItem and the item
	 * listener use the same index, so this order must match edts_list.
	 */
	public static final String[] TAGS = { "FILETIME", "FILETYPE", "DEVICEFRAGMENT" };
	private ImageView mLeftBtn, mRightBtn;
	private TextView mTitle;
	private Fragment mLastFragment;

	private boolean isEditPhoto = false;
	private boolean isRegFilter = false;

	public int mLastPosition = 0;
	/**
	 * Last photo count reported by the fragments. While it is 0, the edit button ignores taps.
	 */
	private int mPhotosSize = 0;

	private int width;
	private RelativeLayout relativeLayout_title;
	private boolean isShow = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 71 is forwarded. Every other result is left to the base class.
		if (71 == requestCode)
			ProtocolPlayActivity.delVideoSuccess();
	}

	private void setUpListener() {
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps that come too quickly after the previous one are dropped before any button is
		// handled.
		if (DoubleClickAble.isFastDoubleClick()) {
			return;
		}
		Intent intent ;
		switch (v.getId()) {
			case R.id.iv_left_back:
				finish();
				break;
			case R.id.iv_right_back:

				if (0 == mPhotosSize)
					return;

				// Toggles edit mode and its icon, then broadcasts the new flag so the fragments
				// can enter or leave selection.
				if (isEditPhoto) {
					isEditPhoto = false;
					mRightBtn.setBackgroundResource(R.drawable.images_edit_selector);
				} else {
					isEditPhoto = true;
					mRightBtn.setBackgroundResource(R.drawable.image_cancel);
				}

				intent = new Intent();
				intent.setAction("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS");
				intent.putExtra("isEditPhoto", isEditPhoto);
				intent.putExtra("collection_is_not_show", true);
				MyApplication.app.sendBroadcast(intent);
				break;

		}

	}

	public void regFilter() {
		// Set before registering so that onDestroy knows there is a receiver to remove.
		isRegFilter = true;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("FileManagerByTimesFragment_SET_IMAFE_DELETED_SUCCESS");
		intentFilter.addAction("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS");
		intentFilter.addAction("FileManagerByDeviceFragment_SET_TITLE_BACK_SUCCESS");
		intentFilter.addAction("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS");
		BroadcastUtils.regBroadcastReceiver(MyCollectionActivity.this, receiver, intentFilter);
	}

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.frag_buttom_my_collection);
	}

	@Override
	public void setUpView() {
		mLeftBtn = findViewById(R.id.iv_left_back);
		mRightBtn = findViewById(R.id.iv_right_back);

		mTitle = findViewById(R.id.tv_top_title);
		relativeLayout_title = findViewById(R.id.relativeLayout_title);
	}

	@Override
	public void setUpListeners() {

		mRightBtn.setBackgroundResource(R.drawable.images_edit_selector);

		mTitle.setText(getString(R.string.order_by_time));

		setTextImage_edts(R.drawable.unfold);
		setUpListener();

		// The first fragment is added under TAGS[0], so switchItem can find it by tag later and
		// hide it through mLastFragment.
		mLastFragment = new FileManagerByTimesFragment(true);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame_layout_file, mLastFragment, TAGS[0]);
		transaction.commit();

		regFilter();

		width = (int) getResources().getDimension(R.dimen.default_120_dip);
		// Must run after setUpListener: initSpiner replaces the title's click listener, so title
		// taps open the dropdown and never reach onClick.
		initSpiner();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag stops a second unregister when regFilter never ran.
		if (isRegFilter) {
			isRegFilter = false;
			unregisterReceiver(receiver);
		}
	}

	/**
	 * 接收文件页面的广播，更新图片数量和编辑按钮状态
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A delete ends edit mode here without broadcasting, because the fragment reported it.
			// The new photo count comes from the same intent.
			if (action.equals("FileManagerByTimesFragment_SET_IMAFE_DELETED_SUCCESS")) {
				isEditPhoto = false;
				mRightBtn.setBackgroundResource(R.drawable.images_edit_selector);

				mPhotosSize = intent.getIntExtra("mPhotosSize", 0);
			} else if (action.equals("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS")) {
				mPhotosSize = intent.getIntExtra("mPhotosSize", 0);
			} else if (action.equals("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS")){
				isEditPhoto = false;
				mRightBtn.setBackgroundResource(R.drawable.images_edit_selector);
			}
		}
	};

	/**
	 * position must be 0 to 2, because it indexes TAGS directly. A cached fragment is shown again,
	 * and a missing one is created and added, so each view keeps its state between switches.
	 */
	public void switchItem(int position) {
		mLastPosition = position;
		String tag = TAGS[position];
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		if (fragment == null) {
			switch (position) {
				case 0:
					fragment = new FileManagerByTimesFragment(true);
					break;
				case 1:
					fragment = new FileManagerByTypeFragment(true);
					break;

				case 2:
					fragment = new FileManagerByDeviceFragment(true);
					break;
			}
			if (!fragment.isAdded()) {
				transaction.hide(mLastFragment).add(R.id.content_frame_layout_file, fragment, tag).commit();
			}
		} else {
			if (fragment.isAdded()) {
				transaction.hide(mLastFragment).show(fragment).commit();
			}
		}
		// Kept even when no transaction was committed, so the next switch hides the fragment the
		// user is now looking at.
		mLastFragment = fragment;

		// Leaving edit mode on a switch changes only the button icon. The fragments are not told.
		if (isEditPhoto) {
			isEditPhoto = false;
			mRightBtn.setBackgroundResource(R.drawable.images_edit_selector);
		}
	}

	private SpinerPopWindowByFile<String> mSpinerPopWindow_edts;
	private List<String> edts_list;

	/**
	 * 根据下拉的弹窗的list的内容 初始化控件
	 */
	private void initSpiner() {
		String[] edtss = {getString(R.string.order_by_time), getString(R.string.order_by_type), getString(R.string.order_by_device)};
		edts_list = new ArrayList<>(3);
		Collections.addAll(edts_list, edtss);

		mTitle.setOnClickListener(clickListener);
		mSpinerPopWindow_edts = new SpinerPopWindowByFile<>(this, edts_list, itemClickListener_edts);
		mSpinerPopWindow_edts.setOnDismissListener(dismissListener_edts);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.tv_top_title:
					mSpinerPopWindow_edts.setWidth(width);
					// The vertical offset centres against the header. For example, a 100 px header
					// and a 40 px title give 5 + 30 = 35 px below the title.
					mSpinerPopWindow_edts.showAsDropDown(mTitle, 0,
							5 + (relativeLayout_title.getHeight() - mTitle.getHeight()) / 2);
					setTextImage_edts(R.drawable.fold);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 控件被点击，浮窗消失，撑开伸缩图标变化
	 */
	private PopupWindow.OnDismissListener dismissListener_edts = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			setTextImage_edts(R.drawable.unfold);
		}
	};

	private static void setTitleMenu() {
		Intent intent = new Intent();
		intent.setAction("FileManagerByDeviceFragment_SET_TITLE_MENU_SUCCESS");
		MyApplication.app.sendBroadcast(intent);
	}

	/**
	 * 选择条目 更新title的文字并切换页面
	 */
	private AdapterView.OnItemClickListener itemClickListener_edts = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			mSpinerPopWindow_edts.dismiss();
			// The device fragment is notified before the same-position check, so choosing the
			// device row while it is already shown still reaches its onClick.
			if (pos == 2){
				FragmentManager fragmentManager = getSupportFragmentManager();
				Fragment fragment = fragmentManager.findFragmentByTag(TAGS[pos]);
				if (null != fragment)
					((FileManagerByDeviceFragment) fragment).onClick();
			}

			// Choosing the current view only closes the popup. The title and fragment stay
			// unchanged.
			if (pos == mLastPosition)
				return;

			mTitle.setText(edts_list.get(pos));
			switchItem(pos);
		}
	};

	private void setTextImage_edts(int id) {
		Drawable rightDrawable = ContextCompat.getDrawable(this, id);
		int intrinsicWidth = rightDrawable.getMinimumWidth();
		int intrinsicHeight = rightDrawable.getMinimumHeight();
		// Bounds are 1.5 times the minimum size; for example, 24 × 24 becomes 36 × 36.
		// setCompoundDrawables draws nothing unless bounds have been set.
		rightDrawable.setBounds(0, 0, intrinsicWidth + intrinsicWidth / 2, intrinsicHeight + intrinsicHeight / 2);
		mTitle.setCompoundDrawables(null, null, rightDrawable, null);
	}
}
