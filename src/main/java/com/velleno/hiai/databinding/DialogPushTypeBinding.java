/*
 * Wraps the dialog_push_type layout so callers reach its title text, sign-out image, swipe list
 * and relative layout through typed fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands it to bind. Bind finds each child once, in a fixed order, and
 * stops at the first absent one with an exception naming its id. Every field is set once in the
 * private constructor and never changes.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class DialogPushTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivSignOut;
    @NonNull
    public final SwipeRecyclerView listView;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final TextView tvTitle;

    private DialogPushTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignOut,
        @NonNull SwipeRecyclerView listView, @NonNull RelativeLayout rl, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSignOut = ivSignOut;
        this.listView = listView;
        this.rl = rl;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching is left false here and done explicitly below. A true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_push_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Any break leaves id holding the id of the view that was just looked up and found
        // missing; for example, if iv_sign_out is found but listView is not, the message names
        // listView.
        missingId: {
            id = R.id.iv_sign_out;
            ImageView ivSignOut = ViewBindings.findChildViewById(rootView, id);
            if (ivSignOut == null) {
                break missingId;
            }

            id = R.id.listView;
            SwipeRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogPushTypeBinding((LinearLayout) rootView, ivSignOut, listView, rl,
                tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
