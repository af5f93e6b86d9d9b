/*
 * A bottom popup that hosts the extra PTZ controls. initData hides the base title and buttons and
 * sizes the content to 56.7% of the screen height with a top-rounded background. It then hands the
 * content view to LiveZoom.LivePtzMore, which builds the controls.
 */
package com.velleno.hiai.controller.ptz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.ScreenUtils;

public class LivePtzMorePopup extends BasePopupWindow {
    protected View mRootView;

    public LivePtzMorePopup(View root) {
        super(root.getContext(), root);
        mRootView = root;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        hidelBtn();
        setLayoutParams(mContent.findViewById(R.id.layout_ptz_more_popup));
        new LiveZoom.LivePtzMore(mRootView, mContent, this).init();
    }


    protected void setLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getWindowHeight(mContext);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.bg_top_corner_18dp);
    }

    /**
     * The cast truncates: a 2000 px screen gives 1134 px.
     */
    public static int getWindowHeight(Context context) {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.567);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ptz_more;
    }
}
