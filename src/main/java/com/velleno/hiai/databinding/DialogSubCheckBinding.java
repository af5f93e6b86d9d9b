/*
 * Binds the dialog_sub_check layout: a LinearLayout root and four required TextViews. inflate
 * creates the tree and hands the root to bind, which finds the four children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it passes the root
 * and all four views to the private constructor.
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
 * 订阅检查弹窗视图绑定类
 */
public final class DialogSubCheckBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final LinearLayout rootView;

    /**
     * 取消按钮
     */
    @NonNull
    public final TextView dialogSubCancel;

    /**
     * 检查按钮
     */
    @NonNull
    public final TextView dialogSubCheck;

    /**
     * 子标题
     */
    @NonNull
    public final TextView dialogSubSub;

    /**
     * 标题
     */
    @NonNull
    public final TextView dialogSubTitle;

    /**
     * 构造方法
     *
     * @param rootView         根视图
     * @param dialogSubCancel  取消按钮
     * @param dialogSubCheck   检查按钮
     * @param dialogSubSub     子标题
     * @param dialogSubTitle   标题
     */
    private DialogSubCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogSubCancel,
            @NonNull TextView dialogSubCheck, @NonNull TextView dialogSubSub, @NonNull TextView dialogSubTitle) {
        // Every argument is non-null because bind calls this only after each lookup has succeeded.
        this.rootView = rootView;
        this.dialogSubCancel = dialogSubCancel;
        this.dialogSubCheck = dialogSubCheck;
        this.dialogSubSub = dialogSubSub;
        this.dialogSubTitle = dialogSubTitle;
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
    public static DialogSubCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached; the caller adds it where it is shown.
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
    public static DialogSubCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false so the inflater returns the layout's own root rather than
        // parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_sub_check, parent, false);
        if (attachToParent) {
            // Precondition: parent must not be null if attachToParent is true.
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
    public static DialogSubCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is cancel, check, sub, title; a layout missing several of them
            // reports only the first in this order.
            id = R.id.dialog_sub_cancel;
            TextView dialogSubCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubCancel == null) {
                break missingId;
            }

            id = R.id.dialog_sub_check;
            TextView dialogSubCheck = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubCheck == null) {
                break missingId;
            }

            id = R.id.dialog_sub_sub;
            TextView dialogSubSub = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubSub == null) {
                break missingId;
            }

            id = R.id.dialog_sub_title;
            TextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubTitle == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout, otherwise ClassCastException
            // is thrown instead of the missing-id error.
            return new DialogSubCheckBinding((LinearLayout) rootView, dialogSubCancel, dialogSubCheck, dialogSubSub,
                    dialogSubTitle);
        }
        // Example: when only dialog_sub_sub is absent, id holds R.id.dialog_sub_sub here, and
        // getResourceName converts it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
