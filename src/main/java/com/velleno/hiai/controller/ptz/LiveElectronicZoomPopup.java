/*
 * Builds the popup for digital zoom. Its title and buttons are hidden, and its background is sized
 * to part of the screen height. The zoom logic itself is handed to a LiveElectronicZoom controller
 * bound to the root view and to the popup's plus, minus and text views. Two close controls dismiss
 * the popup.
 */
package com.velleno.hiai.controller.ptz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.ScreenUtils;

public class LiveElectronicZoomPopup extends BasePopupWindow {
    protected View mRootView;
    private ImageView ivZoomPlus, ivZoomReduce;
    private TextView tvZoomText;

    public LiveElectronicZoomPopup(Context context, View view) {
        super(context, view);
        mRootView = view;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        hidelBtn();
        View bgView = findViewById(R.id.layout_live_electronic_zoom);
        // Sizing is a separate overridable step, so the dual-live subclass can change height and
        // background without touching the rest of initialization.
        setLayoutParams(bgView);
        ivZoomPlus = findViewById(R.id.live_electronic_zoom_plus);
        ivZoomReduce = findViewById(R.id.live_electronic_zoom_reduce);
        tvZoomText = findViewById(R.id.live_electronic_zoom_text);
        // The controller needs the root view to reach the live monitor, while the buttons and
        // label come from this popup's own layout.
        new LiveElectronicZoom(mRootView,ivZoomPlus,ivZoomReduce,tvZoomText).init();

        findViewById(R.id.live_electronic_zoom_close).setOnClickListener(v -> dismissPopupWindow());

        findViewById(R.id.layout_live_electronic_zoom_back).setOnClickListener(v -> dismissPopupWindow());
    }

    protected void setLayoutParams(View bgView) {
        ViewGroup.LayoutParams params = bgView.getLayoutParams();
        params.height = getWindowHeight(mContext);
        bgView.setLayoutParams(params);
    }

    /**
     * Returns 56.7% of the screen height, cut down to an int. For example, a 2000-pixel screen
     * gives 1134.
     */
    public static int getWindowHeight(Context context) {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.567);
    }

    /**
     * 子类提供界面
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_ptz_zoom;
    }
}
