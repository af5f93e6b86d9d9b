/*
 * Status view that switches between a connected indicator and a spinning connecting indicator,
 * both inflated from view_device_connect. The connecting view rotates endlessly through a single
 * ObjectAnimator. It is started on construction, cancelled on detach or on setConnected, and
 * restarted on attach or setConnecting when not already running.
 */
package com.velleno.hiai.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class DeviceConnectView extends RelativeLayout {
    private final Context mContext;
    private View vConnecting;
    private View vConnected;
    private ObjectAnimator mAnimator;

    public DeviceConnectView(Context context) {
        this(context, null);
    }

    public DeviceConnectView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        initAttrs(context, attr);
        initView();
    }


    /**
     * Empty hook that runs before initView so subclasses can read attributes.
     */
    protected void initAttrs(Context context, AttributeSet attr) {
    }

    /**
     * Called from the constructor, so an overriding getLayout runs before subclass fields are
     * initialized and must not depend on them.
     */
    protected void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(getLayout(), this, true);
        vConnected = contentView.findViewById(R.id.wifi_add_device_connected);
        vConnecting = contentView.findViewById(R.id.wifi_add_device_connecting);
        initAnimator();
    }


    private void initAnimator() {
        // One full turn per second, repeated forever at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(vConnecting, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts after a detach cancel only while the connecting view is shown, so a connected
        // state stays still.
        if (mAnimator != null && vConnecting.getVisibility() == View.VISIBLE && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setConnected() {
        UIUtils.setVisibility(vConnected, true);
        UIUtils.setVisibility(vConnecting, false);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    public void setConnecting() {
        UIUtils.setVisibility(vConnected, false);
        UIUtils.setVisibility(vConnecting, true);
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    protected int getLayout() {
        return R.layout.view_device_connect;
    }

}
