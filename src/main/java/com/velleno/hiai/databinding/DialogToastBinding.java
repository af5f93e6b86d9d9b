/*
 * Binds the dialog_toast layout: a RelativeLayout root and one required TextView. With a single
 * child to find, bind checks it directly instead of using a labeled block, and throws a
 * NullPointerException with the id's resource name when it is missing.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Toast提示弹窗视图绑定类
 */
public final class DialogToastBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final RelativeLayout rootView;

    /**
     * Toast提示文本
     */
    @NonNull
    public final TextView tvToast;

    /**
     * 构造方法
     *
     * @param rootView 根视图
     * @param tvToast  Toast提示文本
     */
    private DialogToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.tvToast = tvToast;
    }

    /**
     * 获取根视图
     *
     * @return 根视图
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 填充布局
     *
     * @param inflater 布局填充器
     * @return 绑定对象
     */
    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds the returned root where it is shown.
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
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is this layout's own root; a non-null parent only
        // sets its layout params, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_toast, parent, false);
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
    public static DialogToastBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when no view with tv_toast is found under rootView, which
        // leads to the throw below.
        int id = R.id.tv_toast;
        TextView tvToast = ViewBindings.findChildViewById(rootView, id);
        if (tvToast == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new DialogToastBinding((RelativeLayout) rootView, tvToast);
    }
}
