/*
 * Binds the dialog_timer layout: a LinearLayout root holding a TimerCountdownView and a TextView.
 * inflate creates the tree and hands its root to bind, which requires both children and throws a
 * NullPointerException naming the first missing id. Otherwise it passes all three views to the
 * constructor.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.TimerCountdownView;

/**
 * 定时器弹窗视图绑定类
 */
public final class DialogTimerBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final LinearLayout rootView;

    /**
     * 定时器倒计时视图
     */
    @NonNull
    public final TimerCountdownView dialogTimerTimer;

    /**
     * 定时器文本
     */
    @NonNull
    public final TextView dialogTimerTv;

    /**
     * Called only from bind after both children were found, so neither argument is null.
     */
    private DialogTimerBinding(@NonNull LinearLayout rootView, @NonNull TimerCountdownView dialogTimerTimer,
            @NonNull TextView dialogTimerTv) {
        this.rootView = rootView;
        this.dialogTimerTimer = dialogTimerTimer;
        this.dialogTimerTv = dialogTimerTv;
    }

    /**
     * 获取根视图
     *
     * @return 根视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 填充布局
     *
     * @param inflater 布局填充器
     * @return 绑定对象
     */
    @NonNull
    public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    /**
     * 填充布局
     *
     * @param inflater      布局填充器
     * @param parent        父视图
     * @param attachToParent 是否附加到父视图
     * @return 绑定对象
     */
    @NonNull
    public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never left to the inflater, so root stays the layout's own root; the block
        // below attaches it if asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     *
     * @param rootView 根视图
     * @return 绑定对象
     */
    @NonNull
    public static DialogTimerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_timer_timer;
            // The result is assigned to TimerCountdownView, so a view of another class under this
            // id throws ClassCastException instead of taking the missing-id path.
            TimerCountdownView dialogTimerTimer = ViewBindings.findChildViewById(rootView, id);
            if (dialogTimerTimer == null) {
                break missingId;
            }

            id = R.id.dialog_timer_tv;
            TextView dialogTimerTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTimerTv == null) {
                break missingId;
            }

            // Reached when both lookups succeed; the root must be a LinearLayout for this cast.
            return new DialogTimerBinding((LinearLayout) rootView, dialogTimerTimer, dialogTimerTv);
        }
        // Example: if only dialog_timer_tv is absent, the first lookup passes, id is
        // R.id.dialog_timer_tv here, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
