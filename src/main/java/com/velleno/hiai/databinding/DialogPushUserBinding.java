/*
 * Gives typed access to the views of the dialog_push_user layout: a swipe list, two relative
 * layouts and a sign-out text. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing tree to bind, and both routes end in bind. Bind resolves the four
 * children in declaration order and builds the unchanging holder only when all are present. An
 * absent child raises a NullPointerException carrying that child's resource name.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class DialogPushUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwipeRecyclerView listView;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final TextView tvSignOut;

    private DialogPushUserBinding(@NonNull LinearLayout rootView,
        @NonNull SwipeRecyclerView listView, @NonNull RelativeLayout rl,
        @NonNull RelativeLayout rlBack, @NonNull TextView tvSignOut) {
        this.rootView = rootView;
        this.listView = listView;
        this.rl = rl;
        this.rlBack = rlBack;
        this.tvSignOut = tvSignOut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_push_user, parent, false);
        // The inflate call above never attaches, so the root is added to the parent at most once,
        // and only on request. A null parent with attachToParent true fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookups run listView, rl, rl_back, then tv_sign_out; the first null breaks out with id
        // still set to that view's id, so later views are never searched.
        missingId: {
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

            id = R.id.rl_back;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.tv_sign_out;
            TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSignOut == null) {
                break missingId;
            }

            return new DialogPushUserBinding((LinearLayout) rootView, listView, rl, rlBack,
                tvSignOut);
        }
        // Reached only through a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
