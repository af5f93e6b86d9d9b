/*
 * Fills the dual-lens function grid from the list kept by DualLiveFunc and adds the PTZ entry
 * here. Every addFunc call re-sorts the whole list, pushes it to the pager adapter again and shows
 * or hides the page dots. initView must run before initData, because initData reads the views
 * found there. Taps on the PTZ entry go to an outside listener; every other tag falls through to
 * the parent's clickItem.
 */
package com.velleno.hiai.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.DualLivePagerAdapter;
import com.velleno.hiai.model.LiveFuncInfo;

import java.util.Collections;

/**
 * Function grid of the dual-lens live page (record, night light, tracking, mirror, playback and
 * PTZ), laid out in pages of six in the page's ViewPager.
 */
public class DualLiveController extends DualLiveFunc {
    private ViewPager vpControl;
    private LinearLayout llPagePoints;
    private DualLivePagerAdapter mPagerAdapter;
    private OnClickPtzListener mPtzListener;

    public interface OnClickPtzListener {
        void onClickPtz();
    }

    public DualLiveController(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        vpControl = findViewById(R.id.vp_dual_live_control);
        llPagePoints = findViewById(R.id.ll_dual_live_page_points);
    }

    @Override
    protected void initData() {
        // addFunc dereferences mPagerAdapter, so functions can only be added after this line has
        // run.
        mPagerAdapter = new DualLivePagerAdapter(mContext);
        // The page must exist before the pager asks for it.
        mPagerAdapter.setList(mFuncList);
        vpControl.setAdapter(mPagerAdapter);
        showRecord();
        showPtz();
        initCap();
        showPlayback();
    }

    public void showPtz() {
        LiveFuncInfo info = new LiveFuncInfo();
        info.imgId = R.drawable.dual_live_func_ptz;
        info.nameId = R.string.dual_live_func_ptz;
        // clickItem matches this tag to route PTZ taps, and setItemSel passes tags like it to the
        // adapter.
        info.tag = "tag_ptz";
        info.order = 1;
        addFunc(info);
    }

    @Override
    public void addFunc(LiveFuncInfo info) {
        mFuncList.add(info);
        // The full list is sorted on each add, not only the new entry, and the adapter gets the
        // whole list again.
        Collections.sort(mFuncList);
        mPagerAdapter.setList(mFuncList);
        mPagerAdapter.setListener(this::clickItem);
        // getCount is the pager's page count. The dots therefore appear only once there is a
        // second page, for example at seven functions with six per page.
        llPagePoints.setVisibility(mPagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setItemSel(String tag, boolean isSel) {
        mPagerAdapter.setItemSel(tag, isSel);
    }

    @Override
    protected void clickItem(String tag, ImageView iv_mark) {
        // A PTZ tap never reaches the parent. With no listener set, the tap does nothing.
        if ("tag_ptz".equals(tag)) {
            if (mPtzListener != null) mPtzListener.onClickPtz();
            return;
        }
        super.clickItem(tag, iv_mark);
    }

    public void setOnClickPtzListener(OnClickPtzListener listener) {
        mPtzListener = listener;
    }

    public void release() {
        // The night light helper may never have been created, so it is only released when present.
        if (mLiveNightLed != null) {
            mLiveNightLed.release();
        }
    }
}
