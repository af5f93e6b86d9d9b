/*
 * Gives typed access to the activity_share_messages layout, whose root is a RelativeLayout with
 * thirteen required child views, including three kept only as plain View. Calls run from an
 * inflate overload through bind to the private constructor. bind fetches the children one by one
 * in declaration order. It stops at the first absent child and throws a NullPointerException
 * carrying that child's resource name, so a binding is returned only when all thirteen views
 * exist. The fields are final and assigned once, so a binding stays tied to the tree it was built
 * from.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding 类，对应于布局 {@code activity_share_messages.xml}。
 * 提供了对布局中所有视图的直接访问，简化了视图的查找和引用。
 */
public final class ActivityShareMessagesBinding implements ViewBinding {
    
    /** 根视图。 */
    @NonNull
    private final RelativeLayout rootView;

    /** "assignment_line" 视图。 */
    @NonNull
    public final View assignmentLine;

    /** "content_frame_layout" 视图。 */
    @NonNull
    public final FrameLayout contentFrameLayout;

    /** "iv_assignment" 视图。 */
    @NonNull
    public final ImageView ivAssignment;

    /** "liveview_choose_title" 视图。 */
    @NonNull
    public final LinearLayout liveviewChooseTitle;

    /** "rl" 视图。 */
    @NonNull
    public final RelativeLayout rl;

    /** "rl_choose" 视图。 */
    @NonNull
    public final RelativeLayout rlChoose;

    /** "share_line" 视图。 */
    @NonNull
    public final View shareLine;

    /** "top_iv_left" 视图。 */
    @NonNull
    public final ImageView topIvLeft;

    /** "top_tv" 视图。 */
    @NonNull
    public final TextView topTv;

    /** "top_tv_right" 视图。 */
    @NonNull
    public final TextView topTvRight;

    /** "tv_assignment" 视图。 */
    @NonNull
    public final TextView tvAssignment;

    /** "tv_share" 视图。 */
    @NonNull
    public final TextView tvShare;

    /** "view" 视图。 */
    @NonNull
    public final View view;

    /**
     * Reachable only from bind, after every lookup has returned non-null; it copies the references
     * without further checks.
     */
    private ActivityShareMessagesBinding(@NonNull RelativeLayout rootView,
            @NonNull View assignmentLine, @NonNull FrameLayout contentFrameLayout,
            @NonNull ImageView ivAssignment, @NonNull LinearLayout liveviewChooseTitle,
            @NonNull RelativeLayout rl, @NonNull RelativeLayout rlChoose, @NonNull View shareLine,
            @NonNull ImageView topIvLeft, @NonNull TextView topTv, @NonNull TextView topTvRight,
            @NonNull TextView tvAssignment, @NonNull TextView tvShare, @NonNull View view) {
        this.rootView = rootView;
        this.assignmentLine = assignmentLine;
        this.contentFrameLayout = contentFrameLayout;
        this.ivAssignment = ivAssignment;
        this.liveviewChooseTitle = liveviewChooseTitle;
        this.rl = rl;
        this.rlChoose = rlChoose;
        this.shareLine = shareLine;
        this.topIvLeft = topIvLeft;
        this.topTv = topTv;
        this.topTvRight = topTvRight;
        this.tvAssignment = tvAssignment;
        this.tvShare = tvShare;
        this.view = view;
    }

    /**
     * Returns the RelativeLayout that bind cast the root to, which is the view to pass to
     * setContentView or to add to a container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attaching.
     */
    @NonNull
    public static ActivityShareMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout parameters suited to parent
        // without adding the root yet; attaching waits for the check below.
        View root = inflater.inflate(R.layout.activity_share_messages, parent, false);
        // Only a non-null parent is valid with attachToParent set to true, since addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareMessagesBinding bind(@NonNull View rootView) {
        // Records the ID of the lookup in progress so the error path can report exactly which view
        // is missing.
        int id;
        missingId: {
            id = R.id.assignment_line;
            // Declared as plain View, so any view type with this ID is accepted and no cast can
            // fail for this field.
            View assignmentLine = ViewBindings.findChildViewById(rootView, id);
            if (assignmentLine == null) {
                break missingId;
            }

            id = R.id.content_frame_layout;
            // Typed lookups such as this one cast the found view to FrameLayout; a view of a
            // different class under the same ID throws a ClassCastException, not the missing-view
            // error.
            FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentFrameLayout == null) {
                break missingId;
            }

            id = R.id.iv_assignment;
            ImageView ivAssignment = ViewBindings.findChildViewById(rootView, id);
            if (ivAssignment == null) {
                break missingId;
            }

            id = R.id.liveview_choose_title;
            LinearLayout liveviewChooseTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveviewChooseTitle == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.rl_choose;
            RelativeLayout rlChoose = ViewBindings.findChildViewById(rootView, id);
            if (rlChoose == null) {
                break missingId;
            }

            id = R.id.share_line;
            View shareLine = ViewBindings.findChildViewById(rootView, id);
            if (shareLine == null) {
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

            id = R.id.top_tv_right;
            TextView topTvRight = ViewBindings.findChildViewById(rootView, id);
            if (topTvRight == null) {
                break missingId;
            }

            id = R.id.tv_assignment;
            TextView tvAssignment = ViewBindings.findChildViewById(rootView, id);
            if (tvAssignment == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Succeeds only if the root itself is a RelativeLayout, because of this cast.
            return new ActivityShareMessagesBinding((RelativeLayout) rootView, assignmentLine,
                contentFrameLayout, ivAssignment, liveviewChooseTitle, rl, rlChoose, shareLine,
                topIvLeft, topTv, topTvRight, tvAssignment, tvShare, view);
        }
        // getResourceName turns the numeric ID into its package:id/name form; with tv_share absent
        // but every earlier view present, the message names tv_share even if view is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
