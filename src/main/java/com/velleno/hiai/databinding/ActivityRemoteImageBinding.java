/*
 * Holds typed references to the ten views of the activity_remote_image layout, whose root is a
 * RelativeLayout. inflate inflates the layout and passes its root to bind, and bind also serves
 * callers that already hold a root. bind looks the ids up in a fixed order, from iv_left_back
 * through view1. It creates the object through the private constructor only when every lookup
 * succeeds, and otherwise throws with the name of the first absent id. One of the views is the
 * app's own XListView, and view1 is kept as a plain View.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.widget.XListView;

public final class ActivityRemoteImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final ImageView ivRightBack;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final LinearLayout llSearchTimeArea;

    /**
     * Typed as XListView, so a view under lv_remote_image of a class that is not XListView or its
     * subclass fails the cast in bind with a ClassCastException.
     */
    @NonNull
    public final XListView lvRemoteImage;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSearchTimeArea;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTopTitle;

    /**
     * Kept as a plain View, so any view class under view1 is accepted and no cast can fail for it.
     */
    @NonNull
    public final View view1;

    /**
     * Private, so instances exist only after bind has found all ten views.
     */
    private ActivityRemoteImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLeftBack, @NonNull ImageView ivRightBack,
            @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout llSearchTimeArea,
            @NonNull XListView lvRemoteImage, @NonNull TextView tvEndTime,
            @NonNull TextView tvSearchTimeArea, @NonNull TextView tvStartTime,
            @NonNull TextView tvTopTitle, @NonNull View view1) {
        this.rootView = rootView;
        this.ivLeftBack = ivLeftBack;
        this.ivRightBack = ivRightBack;
        this.layoutHeader = layoutHeader;
        this.llSearchTimeArea = llSearchTimeArea;
        this.lvRemoteImage = lvRemoteImage;
        this.tvEndTime = tvEndTime;
        this.tvSearchTimeArea = tvSearchTimeArea;
        this.tvStartTime = tvStartTime;
        this.tvTopTitle = tvTopTitle;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout parameters and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, since true would make inflate return the parent instead of the
        // layout root that bind needs. The parent is still used for the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_remote_image, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The block ends in a return, so falling past it happens only through a break after a null
        // lookup.
        missingId: {
            id = R.id.iv_left_back;
            ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.iv_right_back;
            ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBack == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.ll_search_time_area;
            LinearLayout llSearchTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (llSearchTimeArea == null) {
                break missingId;
            }

            id = R.id.lv_remote_image;
            // The XListView type is inferred for the lookup, so a mismatch shows up as a
            // ClassCastException here rather than as a missing-view error.
            XListView lvRemoteImage = ViewBindings.findChildViewById(rootView, id);
            if (lvRemoteImage == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_search_time_area;
            TextView tvSearchTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTimeArea == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            id = R.id.view1;
            // Any View subclass under this id passes, so only absence can stop bind at this step.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // All ten lookups succeeded. The root must be a RelativeLayout for this cast.
            return new ActivityRemoteImageBinding((RelativeLayout) rootView, ivLeftBack, ivRightBack,
                    layoutHeader, llSearchTimeArea, lvRemoteImage, tvEndTime, tvSearchTimeArea,
                    tvStartTime, tvTopTitle, view1);
        }
        // Suppose iv_left_back through layout_header are found but ll_search_time_area is not. id
        // then holds R.id.ll_search_time_area, and the message ends in
        // package:id/ll_search_time_area.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
