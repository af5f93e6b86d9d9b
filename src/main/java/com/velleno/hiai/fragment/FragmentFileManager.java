/*
 * Hosts a file screen with three child views, sorted by time, by type and by device, in one
 * container, and switches between them from a dropdown under the title. The children and this
 * fragment talk through app-wide broadcasts: four incoming actions update the edit state, the
 * photo count and the back button, and two outgoing actions toggle edit mode and return the device
 * view to its menu. switchItem keeps mLastFragment and mLastPosition in step, hiding the old child
 * and adding or showing the new one by tag, and any switch ends edit mode. The transactions use
 * the host activity's fragment manager, so the host must be MainActivity.
 */
package com.velleno.hiai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.view.SpinerPopWindowByFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentFileManager extends BaseFragment implements View.OnClickListener {
    /**
     * The index of each tag equals the dropdown position and the case in switchItem: 0 time, 1
     * type, 2 device.
     */
    public static final String[] TAGS = new String[]{"FILETIME", "FILETYPE", "DEVICEFRAGMENT"};
    private ImageView mLeftBtn;
    private TextView mRightBtn;
    private TextView mTitle;
    private Fragment mLastFragment;
    /**
     * True while the right button reads "cancel"; each change is broadcast so the children can
     * enter or leave selection.
     */
    private boolean isEditPhoto = false;
    private boolean isRegFilter = false;
    public int mLastPosition = 0;
    /**
     * Photo count reported by the children; at 0 the edit button does nothing.
     */
    private int mPhotosSize = 0;
    /**
     * Set from the device view's broadcast; it shows the back button and allows editing on
     * position 2.
     */
    private boolean isShow = false;
    private SpinerPopWindowByFile<String> mSpinerPopWindow_edts;
    private List<String> edts_list;

    private RelativeLayout relativeLayout_title;
    private int width;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A finished delete ends edit mode and brings a fresh count, so the button goes back
            // to "edit".
            if (action.equals("FileManagerByTimesFragment_SET_IMAFE_DELETED_SUCCESS")) {
                isEditPhoto = false;
                mRightBtn.setText(R.string.edit);
                mPhotosSize = intent.getIntExtra("mPhotosSize", 0);
            } else if (action.equals("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS")) {
                mPhotosSize = intent.getIntExtra("mPhotosSize", 0);
            } else if (action.equals("FileManagerByDeviceFragment_SET_TITLE_BACK_SUCCESS")) {
                isShow = intent.getBooleanExtra("isShow", false);
                if (isShow) {
                    mLeftBtn.setVisibility(View.VISIBLE);
                } else {
                    mLeftBtn.setVisibility(View.GONE);
                }
            } else if (action.equals("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS")) {
                isEditPhoto = false;
                mRightBtn.setText(R.string.edit);
            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_buttom_file, container, false);
        mLeftBtn = view.findViewById(R.id.iv_left_back);
        mRightBtn = view.findViewById(R.id.iv_right_back);
        mTitle = view.findViewById(R.id.tv_top_title);
        relativeLayout_title = view.findViewById(R.id.relativeLayout_title);
        return view;
    }

    @Override
    protected void initData() {
        mLeftBtn.setVisibility(View.GONE);
        mRightBtn.setText(R.string.edit);
        mTitle.setText(getString(R.string.order_by_time));
        setTextImage_edts(R.drawable.unfold);
        setUpListener();
        // The time view goes in first with TAGS[0], matching the initial mLastPosition of 0.
        mLastFragment = new FileManagerByTimesFragment();
        FragmentTransaction ft = ((MainActivity) mActivity).getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame_layout_file, mLastFragment, TAGS[0]);
        ft.commit();
        regFilter();
        width = (int) getResources().getDimension(R.dimen.default_120_dip);
        // Must run after setUpListener: initSpiner replaces the title's listener, so title taps go
        // to clickListener and not to onClick.
        initSpiner();
    }

    private void setUpListener() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener itemClickListener_edts = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Choosing the position already shown only closes the popup.
            mSpinerPopWindow_edts.dismiss();
            if (position == mLastPosition) {
                return;
            }
            mTitle.setText(edts_list.get(position));
            switchItem(position);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_top_title:
                    mSpinerPopWindow_edts.setWidth(width);
                    // The vertical offset is half the gap between the header and the title plus 5
                    // px; for a 56 px header and a 24 px title that is 16 + 5 = 21 px below the
                    // title.
                    mSpinerPopWindow_edts.showAsDropDown(mTitle, 0, (relativeLayout_title.getHeight() - mTitle.getHeight()) / 2 + 5);
                    setTextImage_edts(R.drawable.fold);
                    break;
            }

        }
    };

    /**
     * Restores the "unfold" arrow however the popup closes, by a choice or by a touch outside.
     */
    private PopupWindow.OnDismissListener dismissListener_edts = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setTextImage_edts(R.drawable.unfold);
        }
    };

    @Override
    public void onClick(View v) {
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_right_back:
                if (mPhotosSize == 0) {
                    return;
                }
                // On the device view (position 2) editing works only while isShow is true; on the
                // other two views it always works.
                if (isShow || mLastPosition != 2) {
                    if (isEditPhoto) {
                        isEditPhoto = false;
                        mRightBtn.setText(R.string.edit);
                    } else {
                        isEditPhoto = true;
                        mRightBtn.setText(R.string.cancel);
                    }
                    Intent intent = new Intent();
                    intent.setAction("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS");
                    intent.putExtra("isEditPhoto", isEditPhoto);
                    MyApplication.app.sendBroadcast(intent);
                }
                break;
            case R.id.iv_left_back:
                // Back hides the button and tells the device view to return to its menu.
                if (isShow) {
                    mLeftBtn.setVisibility(View.GONE);
                    setTitleMenu();
                    isShow = false;
                }
                break;
        }
    }

    public void regFilter() {
        // The flag lets onDestroy unregister only what was registered, and clearing it there keeps
        // a second call from unregistering again.
        isRegFilter = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FileManagerByTimesFragment_SET_IMAFE_DELETED_SUCCESS");
        intentFilter.addAction("FileManagerByTimesFragment_GET_IMAFE_TOTAL_SUCCESS");
        intentFilter.addAction("FileManagerByDeviceFragment_SET_TITLE_BACK_SUCCESS");
        intentFilter.addAction("FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS");

        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * The position must be 0 to 2, since it indexes TAGS directly; a child found by tag is shown
     * again instead of being created anew.
     */
    public void switchItem(int postion) {
        mLastPosition = postion;
        FragmentManager fm = ((MainActivity) mActivity).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment currentFragment = fm.findFragmentByTag(TAGS[postion]);
        if (currentFragment == null) {
            switch (postion) {
                case 0:
                    currentFragment = new FileManagerByTimesFragment();
                    break;
                case 1:
                    currentFragment = new FileManagerByTypeFragment();
                    break;
                case 2:
                    currentFragment = new FileManagerByDeviceFragment();
                    break;
            }
            if (!currentFragment.isAdded()) {
                ft.hide(mLastFragment).add(R.id.content_frame_layout_file, currentFragment, TAGS[postion]).commit();
            }
        } else {
            if (currentFragment.isAdded())
                ft.hide(mLastFragment).show(currentFragment).commitAllowingStateLoss();
        }
        // Updated in both cases so the next switch hides the child that is visible now.
        mLastFragment = currentFragment;
        // Leaving a view in edit mode resets the button and broadcasts false so that the children
        // leave selection.
        if (isEditPhoto) {
            isEditPhoto = false;
            mRightBtn.setText(R.string.edit);
            Intent intent = new Intent();
            intent.setAction("FileManagerByTimesFragment_SET_IMAFE_CHECKED_SUCCESS");
            intent.putExtra("isEditPhoto", isEditPhoto);
            MyApplication.app.sendBroadcast(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the screen becomes visible it resets to the time view, even if that view was
        // already showing.
        if (!hidden) {
            switchItem(0);
            mTitle.setText(edts_list.get(0));
        }
    }

    /**
     * 初始化spiner
     */
    private void initSpiner() {
        // The order must match TAGS and the cases in switchItem.
        String[] data = new String[]{getString(R.string.order_by_time), getString(R.string.order_by_type), getString(R.string.order_by_device)};
        edts_list = new ArrayList<>(3);
        Collections.addAll(edts_list, data);
        mTitle.setOnClickListener(clickListener);
        mSpinerPopWindow_edts = new SpinerPopWindowByFile<>(getActivity(), edts_list, itemClickListener_edts);
        mSpinerPopWindow_edts.setOnDismissListener(dismissListener_edts);
    }

    /**
     * 设置标题右侧图标
     */
    private void setTextImage_edts(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), resId);
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();
        // Bounds must be set for setCompoundDrawables; they scale the icon to 1.5 times, so a
        // 16×16 icon is drawn at 24×24.
        drawable.setBounds(0, 0, w + w / 2, h + h / 2);
        mTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private static void setTitleMenu() {
        Intent intent = new Intent();
        intent.setAction("FileManagerByDeviceFragment_SET_TITLE_MENU_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
