/*
 * A popup that shows one captured image with a tappable text view and closes itself three seconds
 * after it is built. Each constructor inflates the layout in init, loads the image through Glide,
 * then wires the click and starts the timer in initListener. The main-looper handler acts as the
 * timer shared by all methods: setImage restarts it, and dismiss clears it before closing.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velleno.hiai.R;

public class DualLiveCapturePopupWindow extends PopupWindow {
    Context mContext;
    ImageView imageView;
    TextView tvView;
    private OnViewClickListener onViewClickListener;
    /**
     * Used only as an auto-dismiss timer: any message it receives closes the popup, and the
     * message code is never checked.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };
    /**
     * The image is loaded after init because imageView only exists once the layout has been
     * inflated.
     */
    public DualLiveCapturePopupWindow(@NonNull Context context, Bitmap bitmap) {
        super(context);
        mContext = context;
        init();
        Glide.with(mContext).load(bitmap).into(imageView);
        initListener();
    }

    /**
     * Same steps as the Bitmap constructor, but the string goes to Glide's load(String) as the
     * image source.
     */
    public DualLiveCapturePopupWindow(@NonNull Context context, String bitmap) {
        super(context);
        mContext = context;
        init();
        Glide.with(mContext).load(bitmap).into(imageView);
        initListener();
    }


    private void initListener() {
        // The lambda reads onViewClickListener when the click happens, so a listener set after
        // construction still receives clicks.
        tvView.setOnClickListener(view -> {
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
        });
        // The countdown starts at construction, not at show time, so a popup shown late stays up
        // for less than three seconds.
        handler.sendEmptyMessageDelayed(1, 3000);
    }


    private void init() {
        // The width is the screen width less 100 pixels, so a 1080 px wide screen gives a 980 px
        // wide popup.
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels - 100);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dual_live_popup_capture, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
        imageView = view.findViewById(R.id.riv_img);
        tvView = view.findViewById(R.id.tv_view);
        setAnimationStyle(R.style.pop_time_style);
    }

    /**
     * Sets the bitmap directly rather than through Glide. Pending messages are dropped before the
     * new 3000 ms message is queued, so each call gives the popup a full three seconds more.
     */
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void dismiss() {
        // Clears the timer first so that a message still queued cannot call dismiss again after an
        // explicit close.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onClick();
    }
}
