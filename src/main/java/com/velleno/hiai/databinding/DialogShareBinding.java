/*
 * Binds the dialog_share layout: its RelativeLayout root plus five required children, three
 * LinearLayouts and two TextViews. The inflate overloads build the tree and pass the root to bind,
 * which checks each child id in order and throws a NullPointerException naming the first missing
 * one. When all are found, it builds an instance. The rl field is not looked up: it is the root
 * itself, so rl and getRoot() return the same object.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * 分享弹窗视图绑定类
 */
public final class DialogShareBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final RelativeLayout rootView;

    /**
     * 内容布局
     */
    @NonNull
    public final LinearLayout ll;

    /**
     * 底部容器
     */
    @NonNull
    public final LinearLayout llBottom;

    /**
     * 微信好友分享
     */
    @NonNull
    public final LinearLayout llWxFriends;

    /**
     * 弹窗容器
     */
    @NonNull
    public final RelativeLayout rl;

    /**
     * 底部文本
     */
    @NonNull
    public final TextView tvBottom;

    /**
     * 取消按钮
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * 私有构造函数
     *
     * @param rootView  根视图
     * @param ll        内容布局
     * @param llBottom  底部容器
     * @param llWxFriends 微信好友分享
     * @param rl        弹窗容器
     * @param tvBottom  底部文本
     * @param tvCancel  取消按钮
     */
    private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llWxFriends, @NonNull RelativeLayout rl,
            @NonNull TextView tvBottom, @NonNull TextView tvCancel) {
        // rootView and rl receive the same reference from bind, so both fields always point to one
        // view.
        this.rootView = rootView;
        this.ll = ll;
        this.llBottom = llBottom;
        this.llWxFriends = llWxFriends;
        this.rl = rl;
        this.tvBottom = tvBottom;
        this.tvCancel = tvCancel;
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
     * 使用布局解析器填充视图
     *
     * @param inflater 布局解析器
     * @return 新的视图绑定实例
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 使用布局解析器填充视图
     *
     * @param inflater       布局解析器
     * @param parent         父容器
     * @param attachToParent 是否将新视图附加到父容器
     * @return 新的视图绑定实例
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params and the inflater never attaches, so root is
        // always this layout's own root view; attachment is done just below when asked for.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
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
     * @return 新的视图绑定实例
     */
    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves it on the id that was not
            // found.
            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_wx_friends;
            LinearLayout llWxFriends = ViewBindings.findChildViewById(rootView, id);
            if (llWxFriends == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as rl, so this step cannot take the
            // missing-id path, and the cast throws ClassCastException if the layout root is not a
            // RelativeLayout.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.tv_bottom;
            TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the root is cast again for the
            // rootView field.
            return new DialogShareBinding((RelativeLayout) rootView, ll, llBottom, llWxFriends, rl, tvBottom,
                    tvCancel);
        }
        // Example: if ll_wx_friends is absent, id still holds R.id.ll_wx_friends here, so the
        // message names that id and tv_bottom and tv_cancel are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
