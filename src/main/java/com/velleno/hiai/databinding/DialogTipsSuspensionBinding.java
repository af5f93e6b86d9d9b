/*
 * Binds the dialog_tips_suspension layout: a LinearLayout root and two required TextViews. bind
 * requires both children and throws a NullPointerException naming the first missing id. Otherwise
 * it builds an instance in which the root field and rootView are the same object, because root is
 * the layout's root view rather than a looked-up child.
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

/**
 * 悬浮提示弹窗视图绑定类
 */
public final class DialogTipsSuspensionBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final LinearLayout rootView;

    /**
     * 根布局
     */
    @NonNull
    public final LinearLayout root;

    /**
     * 提示内容
     */
    @NonNull
    public final TextView tvPerContent;

    /**
     * 提示名称
     */
    @NonNull
    public final TextView tvPerName;

    /**
     * 构造方法
     *
     * @param rootView   根视图
     * @param root       根布局
     * @param tvPerContent 提示内容
     * @param tvPerName   提示名称
     */
    private DialogTipsSuspensionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView tvPerContent, @NonNull TextView tvPerName) {
        // rootView and root receive the same reference from bind, so getRoot() and the root field
        // point to one view.
        this.rootView = rootView;
        this.root = root;
        this.tvPerContent = tvPerContent;
        this.tvPerName = tvPerName;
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
    public static DialogTipsSuspensionBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static DialogTipsSuspensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // This local root is the inflated view, not the root field; the inflater never attaches,
        // so it stays the layout's own root, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_tips_suspension, parent, false);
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
    public static DialogTipsSuspensionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken directly from rootView with no lookup, so this step cannot break out; it
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tv_per_content;
            TextView tvPerContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPerContent == null) {
                break missingId;
            }

            id = R.id.tv_per_name;
            TextView tvPerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPerName == null) {
                break missingId;
            }

            return new DialogTipsSuspensionBinding((LinearLayout) rootView, root, tvPerContent, tvPerName);
        }
        // Example: if tv_per_content is found but tv_per_name is not, id holds R.id.tv_per_name
        // here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
