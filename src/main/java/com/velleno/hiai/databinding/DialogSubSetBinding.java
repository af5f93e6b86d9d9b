/*
 * Binds the dialog_sub_set layout: a LinearLayout root and three required TextViews. inflate
 * creates the tree and passes its root to bind, which looks each child up in order and throws a
 * NullPointerException naming the first missing id. Otherwise it builds the instance with final
 * references to all four views.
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
 * 订阅设置弹窗视图绑定类
 */
public final class DialogSubSetBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final LinearLayout rootView;

    /**
     * 删除标题
     */
    @NonNull
    public final TextView dialogDeleteTitle;

    /**
     * 设置按钮
     */
    @NonNull
    public final TextView dialogSubSet;

    /**
     * 设置取消按钮
     */
    @NonNull
    public final TextView dialogSubSetCancel;

    /**
     * 构造方法
     *
     * @param rootView            根视图
     * @param dialogDeleteTitle   删除标题
     * @param dialogSubSet        设置按钮
     * @param dialogSubSetCancel  设置取消按钮
     */
    private DialogSubSetBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogDeleteTitle,
            @NonNull TextView dialogSubSet, @NonNull TextView dialogSubSetCancel) {
        // Reached only from bind, once the three lookups have all succeeded.
        this.rootView = rootView;
        this.dialogDeleteTitle = dialogDeleteTitle;
        this.dialogSubSet = dialogSubSet;
        this.dialogSubSetCancel = dialogSubSetCancel;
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
    public static DialogSubSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; adding the returned root to a window or
        // container is left to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * 填充布局
     *
     * @param inflater   布局填充器
     * @param parent     父视图
     * @param attachToParent 是否附加到父视图
     * @return 绑定对象
     */
    @NonNull
    public static DialogSubSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is this layout's own root; a non-null parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_sub_set, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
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
    public static DialogSubSetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order delete title, set, set cancel; a break at any of them skips
            // the rest.
            id = R.id.dialog_delete_title;
            TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteTitle == null) {
                break missingId;
            }

            id = R.id.dialog_sub_set;
            TextView dialogSubSet = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubSet == null) {
                break missingId;
            }

            id = R.id.dialog_sub_set_cancel;
            TextView dialogSubSetCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubSetCancel == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new DialogSubSetBinding((LinearLayout) rootView, dialogDeleteTitle, dialogSubSet, dialogSubSetCancel);
        }
        // Example: with dialog_sub_set absent, id equals R.id.dialog_sub_set here and the message
        // names it; dialog_sub_set_cancel is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
