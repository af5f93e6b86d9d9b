/*
 * Holds typed references to the six views of the activity_register_email_or_phone layout under a
 * LinearLayout root. inflate inflates that layout and hands the root to bind, which callers may
 * also use on a root they already have. bind checks imageView, iv_left_back, register1_next,
 * register1_user, top_tv_right and tv_top_title in that order. It builds the object only if every
 * one is present, and otherwise throws with the resource name of the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityRegisterEmailOrPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivLeftBack;

    /**
     * Typed as TextView, not Button, so any TextView subclass under this id satisfies bind.
     */
    @NonNull
    public final TextView register1Next;

    /**
     * The only EditText in this binding; a view of another class under this id fails the implicit
     * cast in bind.
     */
    @NonNull
    public final EditText register1User;

    @NonNull
    public final TextView topTvRight;

    @NonNull
    public final TextView tvTopTitle;

    /**
     * Private, so every instance has passed all six lookups in bind.
     */
    private ActivityRegisterEmailOrPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull ImageView ivLeftBack,
            @NonNull TextView register1Next, @NonNull EditText register1User,
            @NonNull TextView topTvRight, @NonNull TextView tvTopTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivLeftBack = ivLeftBack;
        this.register1Next = register1Next;
        this.register1User = register1User;
        this.topTvRight = topTvRight;
        this.tvTopTitle = tvTopTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout parameters and is left unattached for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent, so the inflate is unattached
        // and any attaching happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_register_email_or_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterEmailOrPhoneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Only a break can leave this block without returning, so the code after it handles just
        // the missing-view case.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.register1_next;
            TextView register1Next = ViewBindings.findChildViewById(rootView, id);
            if (register1Next == null) {
                break missingId;
            }

            id = R.id.register1_user;
            EditText register1User = ViewBindings.findChildViewById(rootView, id);
            if (register1User == null) {
                break missingId;
            }

            id = R.id.top_tv_right;
            TextView topTvRight = ViewBindings.findChildViewById(rootView, id);
            if (topTvRight == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ActivityRegisterEmailOrPhoneBinding((LinearLayout) rootView, imageView,
                    ivLeftBack, register1Next, register1User, topTvRight, tvTopTitle);
        }
        // When imageView and iv_left_back are found but register1_next is not, id is
        // R.id.register1_next and the message ends in package:id/register1_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
