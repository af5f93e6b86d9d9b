/*
 * Holds the views of the dialog_select layout: a recycler view for the choices and a title text
 * inside a linear-layout root. Both inflate overloads funnel into bind, which looks up the
 * recycler first and the title second. Bind throws a NullPointerException naming the first view it
 * cannot find; otherwise it returns a holder whose fields never change.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerSelect;
    @NonNull
    public final TextView tvTitle;

    private DialogSelectBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerSelect, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerSelect = recyclerSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached and without
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // If recycler_select is found but tv_title is missing, the break leaves id equal to
        // tv_title's id and the exception names it; the title is never searched when the recycler
        // is missing.
        missingId: {
            id = R.id.recycler_select;
            RecyclerView recyclerSelect = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSelect == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout; any other type
            // raises ClassCastException here, after all lookups succeeded.
            return new DialogSelectBinding((LinearLayout) rootView, recyclerSelect, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
