/*
 * Binds the activity_sharing layout, a LinearLayout root with five required children, to typed
 * final fields. inflate creates the tree and hands its root to bind. bind resolves each child ID
 * in turn and either builds the binding or throws a NullPointerException that names the first
 * missing view.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Binding 类，对应于布局 {@code activity_sharing.xml}。
 * 提供了对布局中所有视图的直接访问，简化了视图的查找和引用。
 */
public final class ActivitySharingBinding implements ViewBinding {
    
    /** 根视图。 */
    @NonNull 
    private final LinearLayout rootView;

    /** "ll_refresh" 视图。 */
    @NonNull 
    public final LinearLayout llRefresh;

    /** "qr_iv" 视图。 */
    @NonNull 
    public final ImageView qrIv;

    /** "top_iv_left" 视图。 */
    @NonNull 
    public final ImageView topIvLeft;

    /** "top_tv" 视图。 */
    @NonNull 
    public final TextView topTv;

    /** "tv_refresh" 视图。 */
    @NonNull 
    public final TextView tvRefresh;

    /**
     * Used only by bind once all five lookups have returned views.
     */
    private ActivitySharingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRefresh,
        @NonNull ImageView qrIv, @NonNull ImageView topIvLeft, @NonNull TextView topTv,
        @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.llRefresh = llRefresh;
        this.qrIv = qrIv;
        this.topIvLeft = topIvLeft;
        this.topTv = topTv;
        this.tvRefresh = tvRefresh;
    }

    /**
     * Covariant override of ViewBinding.getRoot, typed as LinearLayout because bind casts the root
     * to it.
     */
    @Override
    @NonNull 
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull 
    public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached here even if attachToParent is true; parent is used only for
        // layout parameters.
        View root = inflater.inflate(R.layout.activity_sharing, parent, false);
        // Requires a non-null parent when true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static ActivitySharingBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves the failing ID behind for the error
        // message.
        int id;
        missingId: {
            id = R.id.ll_refresh;
            // Resolved among the views below rootView; a null result sends control past the return
            // to the throw.
            LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
            if (llRefresh == null) {
                break missingId;
            }

            id = R.id.qr_iv;
            ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
            if (qrIv == null) {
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

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws a ClassCastException.
            return new ActivitySharingBinding((LinearLayout) rootView, llRefresh, qrIv, topIvLeft,
                topTv, tvRefresh);
        }
        // Reached only through a break; reports the first missing view in lookup order, for
        // example qr_iv when ll_refresh is present but qr_iv is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
