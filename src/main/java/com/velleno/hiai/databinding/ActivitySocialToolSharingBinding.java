/*
 * Binds the activity_social_tool_sharing layout to typed final fields for its LinearLayout root
 * and six required children, among them an EditText and a Button. Callers use an inflate overload,
 * which inflates the layout and calls bind. bind searches for each child by ID in declaration
 * order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Binding 类，表示布局 {@code activity_social_tool_sharing.xml}。
 * 此类提供了对布局中所有视图的直接访问，简化了视图的查找和引用。
 */
public final class ActivitySocialToolSharingBinding implements ViewBinding {
    
    /**
     * Root of the bound tree; its type matches the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /** 对布局中 "bt_copy_link" 视图的引用。 */
    @NonNull
    public final Button btCopyLink;

    /** 对布局中 "et_content" 视图的引用。 */
    @NonNull
    public final EditText etContent;

    /** 对布局中 "iv_wx" 视图的引用。 */
    @NonNull
    public final ImageView ivWx;

    /** 对布局中 "layout_wechat_share" 视图的引用。 */
    @NonNull
    public final RelativeLayout layoutWechatShare;

    /** 对布局中 "top_iv_left" 视图的引用。 */
    @NonNull
    public final ImageView topIvLeft;

    /** 对布局中 "top_tv" 视图的引用。 */
    @NonNull
    public final TextView topTv;

    /**
     * Only bind calls this, after all six lookups have succeeded, so no argument is null here.
     */
    private ActivitySocialToolSharingBinding(@NonNull LinearLayout rootView,
            @NonNull Button btCopyLink, @NonNull EditText etContent, @NonNull ImageView ivWx,
            @NonNull RelativeLayout layoutWechatShare, @NonNull ImageView topIvLeft,
            @NonNull TextView topTv) {
        this.rootView = rootView;
        this.btCopyLink = btCopyLink;
        this.etContent = etContent;
        this.ivWx = ivWx;
        this.layoutWechatShare = layoutWechatShare;
        this.topIvLeft = topIvLeft;
        this.topTv = topTv;
    }

    /**
     * Returns the stored LinearLayout root, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySocialToolSharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySocialToolSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that parent shapes the layout parameters but
        // adding the root stays under this method's control.
        View root = inflater.inflate(R.layout.activity_social_tool_sharing, parent, false);
        // parent must be non-null whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySocialToolSharingBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block skips the return and falls through to the throw below.
        missingId: {
            id = R.id.bt_copy_link;
            Button btCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (btCopyLink == null) {
                break missingId;
            }

            id = R.id.et_content;
            // The found view is cast to EditText at this assignment, so a different view class
            // under et_content throws a ClassCastException.
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_wx;
            ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
            if (ivWx == null) {
                break missingId;
            }

            id = R.id.layout_wechat_share;
            RelativeLayout layoutWechatShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutWechatShare == null) {
                break missingId;
            }

            id = R.id.top_iv_left;
            ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
            if (topIvLeft == null) {
                break missingId;
            }

            id = R.id.top_tv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            // The bound root must itself be a LinearLayout for this cast to succeed.
            return new ActivitySocialToolSharingBinding((LinearLayout) rootView, btCopyLink,
                    etContent, ivWx, layoutWechatShare, topIvLeft, topTv);
        }
        // Builds the message from the full resource name of the first missing ID; with
        // bt_copy_link present and et_content absent, it names et_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
