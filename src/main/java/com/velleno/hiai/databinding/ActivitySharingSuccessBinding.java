/*
 * Exposes the activity_sharing_success layout, a LinearLayout root with three required children,
 * through typed fields. inflate builds the tree and bind checks each child before the private
 * constructor stores them. The first missing child ends the binding with a NullPointerException
 * that gives its resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

/**
 * Binding 类，表示布局 {@code activity_sharing_success.xml}。
 * 该类提供了对布局中所有视图的直接访问，简化了视图的查找和引用。
 */
public final class ActivitySharingSuccessBinding implements ViewBinding {
    
    /**
     * Root of the inflated tree, returned by getRoot.
     */
    @NonNull 
    private final LinearLayout rootView;


    /**
     * Child with ID bt_ok; bind requires it to be a Button.
     */
    @NonNull 
    public final Button btOk;


    /**
     * Child with ID top_iv_left, looked up second.
     */
    @NonNull 
    public final ImageView topIvLeft;


    /**
     * Child with ID top_tv, looked up last.
     */
    @NonNull 
    public final TextView topTv;

    /**
     * 构造函数，初始化所有视图实例。
     */
    private ActivitySharingSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
        @NonNull ImageView topIvLeft, @NonNull TextView topTv) {
        this.rootView = rootView;
        this.btOk = btOk;
        this.topIvLeft = topIvLeft;
        this.topTv = topTv;
    }

    /**
     * Returns the LinearLayout root that bind cast and stored.
     */
    @Override
    @NonNull 
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull 
    public static ActivitySharingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull 
    public static ActivitySharingSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the attach decision below is made explicitly.
        View root = inflater.inflate(R.layout.activity_sharing_success, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static ActivitySharingSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_ok;
            Button btOk = ViewBindings.findChildViewById(rootView, id);
            if (btOk == null) {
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

            // The cast needs a LinearLayout root; other root types throw a ClassCastException.
            return new ActivitySharingSuccessBinding((LinearLayout) rootView, btOk, topIvLeft,
                topTv);
        }
        // id still holds the ID whose lookup failed; for example, with bt_ok absent the message
        // names bt_ok and no later lookup is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
