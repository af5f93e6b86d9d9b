/*
 * A playback part that inflates its subclass's layout into a given FrameLayout and shows or hides
 * that container. build must run first: it inflates the layout, adds it to parent, and then calls
 * the initView and initListener hooks. showPlaybackView lets the subclass rearrange the monitor
 * layout before the container becomes visible.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velleno.hiai.controller.callback.OnViewCallback;

public abstract class BasePlaybackView extends BasePlayback{

    public static final int TYPE_PORTRAIT = 1;
    public static final int TYPE_LAND = 2;

    protected OnViewCallback callback;

    private FrameLayout parent;
    private RelativeLayout monitorLayout;

    protected Context mContext;

    public BasePlaybackView(Context mContext, FrameLayout mParent, RelativeLayout monitorLayout) {
        this.mContext = mContext;
        parent = mParent;
        this.monitorLayout = monitorLayout;
    }

    @Override
    public void build() {
        // Inflated with attachToRoot false so that addView below adds it only once, while parent
        // still supplies its layout params.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        parent.addView(view);
        initView(view);
        initListener();
    }

    public void showPlaybackView(){
        if(monitorLayout != null)
            changeMonitorLayout(monitorLayout);
        if(parent != null)
            parent.setVisibility(View.VISIBLE);
    }

    protected abstract int getLayoutId();

    protected void initView(View view){}

    protected void initListener(){}

    protected void dismissPlaybackView(){
        if(parent != null)
            parent.setVisibility(View.GONE);
    }

    protected abstract void changeMonitorLayout(RelativeLayout monitorLayout);

    public void setCallback(OnViewCallback callback){
        this.callback = callback;
    }

}
