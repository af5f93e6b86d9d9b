/*
 * Binds the dialog_login_layout layout, whose RelativeLayout root must contain a progressBar
 * child. inflate creates the layout and passes it to bind. bind returns the binding or throws,
 * naming progressBar.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogLoginLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind never leaves this null, because it throws first.
     */
    @NonNull
    public final ProgressBar progressBar;

    private DialogLoginLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params; false keeps the return value the
        // layout root.
        View root = inflater.inflate(R.layout.dialog_login_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.progressBar;
            // Returns null when the root is not a ViewGroup, as well as when no child has this id;
            // both cases lead to the throw.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast here, after the lookup, so a root of another class throws
            // ClassCastException only once progressBar has been found.
            return new DialogLoginLayoutBinding((RelativeLayout) rootView, progressBar);
        }
        // progressBar is the only id assigned, so it is the only name this message can report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
