/*
 * Shows a two-page pager of image and video file lists, switched by two header tabs. Views are
 * bound in onCreateView and the tab listeners and pager are set up in onActivityCreated, so views
 * exist before anything uses them. Selecting a page recolors the tab icons and underlines. It also
 * sends app-wide broadcasts telling receivers to leave edit mode and which file type is now shown.
 * The tag flag is forwarded unchanged into both child fragments.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.MainFragmentAdapter;
import com.velleno.hiai.utils.DoubleClickAble;

import java.util.ArrayList;
import java.util.List;

public class FileManagerByTypeFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * 隐藏编辑状态
     */
    public final static String SET_TYPE_CHANGED = "FileManagerByTypeFragment_SET_TYPE_CHANGE_SUCCESS";
    /**
     * Action broadcast after SET_TYPE_CHANGED whenever the image page is selected, and also when
     * this fragment is shown again on the image page.
     */
    public final static String SET_TYPE_CHANGED_TO_IMAGE = "FileManagerByTypeFragment_SET_TYPE_CHANGED_TO_IMAGE";
    public final static String SET_TYPE_CHANGED_TO_VIDEO = "FileManagerByTypeFragment_SET_TYPE_CHANGED_TO_VIDEO";

    private ImageView iv_image;
    private ImageView iv_video;
    private View v_image_line;
    private View v_video_line;

    protected Activity mActivity;
    private ViewPager viewPager;

    private FileImageFragment imageFragment;
    private FileVideoFragment videoFragment;

    private LinearLayout ll_image, ll_video;
    /**
     * Set only through the one-argument constructor; when true, both child pages are built with
     * their true-argument constructors.
     */
    private boolean tag = false;

    public FileManagerByTypeFragment() {
    }

    public FileManagerByTypeFragment(boolean tag) {
        this.tag = tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view found in initView is already non-null here.
        initData();
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_file_manager_by_type, container, false);
        viewPager = mView.findViewById(R.id.viewPager);
        ll_image = mView.findViewById(R.id.ll_image);
        ll_video = mView.findViewById(R.id.ll_video);
        iv_image = mView.findViewById(R.id.iv_imageManager);
        iv_video = mView.findViewById(R.id.iv_videoManager);
        v_image_line = mView.findViewById(R.id.v_image_line);
        v_video_line = mView.findViewById(R.id.v_video_line);

        return mView;
    }

    protected void initData() {
        ll_image.setOnClickListener(this);
        ll_video.setOnClickListener(this);

        initViewPager();
        //关闭屏幕旋转功能
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public void onClick(View v) {
        // Taps that DoubleClickAble reports as a fast repeat are dropped.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_image:
                // Index 0 is the image page and 1 the video page, matching the add order in
                // initViewPager; styling and broadcasts happen later in onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_video:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        // The order of the two adds below fixes the page indices used in onClick, showBtn and
        // onHiddenChanged.
        List<Fragment> fragments = new ArrayList<>(2);
        if (tag) {
            imageFragment = new FileImageFragment(true);
            videoFragment = new FileVideoFragment(true);
        } else {
            imageFragment = new FileImageFragment();
            videoFragment = new FileVideoFragment();
        }

        fragments.add(imageFragment);
        fragments.add(videoFragment);
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        MainFragmentAdapter adapter = new MainFragmentAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showBtn(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showImage() {
        imageChangeRed();
        videoChangeGray();
        // Each tab switch sends two broadcasts, SET_TYPE_CHANGED first and then the type-specific
        // action.
        setEditFalse();
        setImageSize();
    }

    private void showVideo() {
        imageChangeGray();
        videoChangeRed();
        setEditFalse();
        setVideoSize();
    }

    void imageChangeRed() {
        iv_image.setBackgroundResource(R.drawable.file_picture2);
        // The selected tab gets colorPrimary on its underline, while the gray variants reset the
        // underline to white.
        v_image_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    void imageChangeGray() {
        iv_image.setBackgroundResource(R.drawable.file_picture);
        v_image_line.setBackgroundColor(Color.WHITE);
    }

    void videoChangeRed() {
        iv_video.setBackgroundResource(R.drawable.file_playback2);
        v_video_line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    void videoChangeGray() {
        iv_video.setBackgroundResource(R.drawable.file_playback);
        v_video_line.setBackgroundColor(Color.WHITE);
    }

    private void showBtn(int position) {
        // Any position other than 0 or 1 changes nothing, since the adapter holds just two pages.
        switch (position) {
            case 0:
                showImage();
                break;
            case 1:
                showVideo();
                break;
        }

    }

    /**
     * 隐藏编辑状态
     */
    public static void setEditFalse() {
        // The intent carries only an action and no extras, and it is sent through
        // MyApplication.app, so this static method needs no fragment instance.
        Intent intent = new Intent();
        intent.setAction(SET_TYPE_CHANGED);
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * 隐藏编辑状态
     * 切换成图片页
     */
    private static void setImageSize() {
        Intent intent = new Intent();
        intent.setAction(SET_TYPE_CHANGED_TO_IMAGE);
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * 隐藏编辑状态
     * 切换成视频页
     */
    private static void setVideoSize() {
        Intent intent = new Intent();
        intent.setAction(SET_TYPE_CHANGED_TO_VIDEO);
        MyApplication.app.sendBroadcast(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, the pager goes back to the image page. If it is already on page 0,
        // setCurrentItem does not fire onPageSelected, so the image broadcast is sent directly.
        // That direct path skips setEditFalse and the tab recoloring.
        if (!hidden) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            } else {
                setImageSize();
            }
        }
        super.onHiddenChanged(hidden);
    }

}
