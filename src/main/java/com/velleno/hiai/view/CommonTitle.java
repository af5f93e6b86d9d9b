package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.hubert.guide.util.ScreenUtils;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

public class CommonTitle extends RelativeLayout {
    protected TextView tvTitle;
    protected View btnRight;
    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected ImageView ivRight2;
    protected TextView tvRight;
    protected View btnLeft;
    protected Context mContext;
    private ViewGroup layout;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    protected void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_title_bar,
                this, true);
        layout = view.findViewById(R.id.common_title_layout);
        btnLeft = view.findViewById(R.id.common_title_left_layout);
        ivLeft = view.findViewById(R.id.common_title_left_image);
        tvTitle = view.findViewById(R.id.common_title_content);
        btnRight = view.findViewById(R.id.common_title_right_layout);
        ivRight = view.findViewById(R.id.common_title_right_image);
        tvRight = view.findViewById(R.id.common_title_right_text);
        ivRight2 = view.findViewById(R.id.common_title_right_image2);
        initView();
    }

    private void initView() {
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null)
                    mLeftClickListener.onLeftClicked();
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRightClickListener != null)
                    mRightClickListener.onRightClicked();
            }
        });
    }

    public void setBackground(int id) {
        layout.setBackgroundResource(id);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 此方法用于需自定标题文字显示方式的情况
     *
     * @param title      标题文字
     * @param textColor  标题文字颜色
     * @param textSizeDp 文字大小 ，单位sp
     */
    public void setTitle(String title, int textColor, int textSizeDp) {
        tvTitle.setText(title);
        tvTitle.setTextColor(textColor);
        tvTitle.setTextSize(textSizeDp);
        tvTitle.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setTitleRightDrawable(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resourceId);
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        int size = ScreenUtils.dp2px(mContext, 8);
        tvTitle.setCompoundDrawablePadding(size);
    }

    public void setLeftImage(int left) {
        ivLeft.setImageResource(left);
    }

    public void showLeft(boolean flag) {
        UIUtils.setVisibility(btnLeft, flag);
    }

    public void showRight(boolean flag) {
        UIUtils.setVisibility(btnRight, flag);
    }

    public void setRightImage(int resource) {
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(resource);
    }


    public void resetRightMargin() {
        RelativeLayout.LayoutParams params = (LayoutParams) ivRight.getLayoutParams();
        params.rightMargin = 0;
        ivRight.setLayoutParams(params);
    }


    public void setRightText(String text) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    public void setRightText(String text, int color) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(color);
        tvRight.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
    }


    public void setLeftClickListener(OnLeftClickListener leftClickListener) {
        this.mLeftClickListener = leftClickListener;
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.mRightClickListener = rightClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClicked();
    }

    public interface OnRightClickListener {
        void onRightClicked();
    }

    protected OnLeftClickListener mLeftClickListener;
    protected OnRightClickListener mRightClickListener;

    public View getRightTV() {
        return btnRight;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public void setRightImage2(int resource) {
        ivRight2.setVisibility(VISIBLE);
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(GONE);
        ivRight2.setImageResource(resource);
    }
}
