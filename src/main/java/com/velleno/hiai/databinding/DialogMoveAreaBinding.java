/*
 * Binds the dialog_move_area layout: three text controls, a Monitor view and a CustomNewRectView
 * inside a LinearLayout root. inflate creates the layout and passes it to bind. bind looks up the
 * five children in a fixed order and builds the binding only when all are present. Otherwise it
 * throws, naming the first absent id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.view.CustomNewRectView;

public final class DialogMoveAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogMoveAll;

    @NonNull
    public final TextView dialogMoveClear;

    /**
     * Typed by its own class, so the view under dialog_move_monitor must be a Monitor.
     */
    @NonNull
    public final Monitor dialogMoveMonitor;

    @NonNull
    public final TextView dialogMoveSure;

    /**
     * Typed as CustomNewRectView, so the view under dialog_move_view must be of that class.
     */
    @NonNull
    public final CustomNewRectView dialogMoveView;

    /**
     * Private; bind is the only caller, so every field is non-null.
     */
    private DialogMoveAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMoveAll,
            @NonNull TextView dialogMoveClear, @NonNull Monitor dialogMoveMonitor,
            @NonNull TextView dialogMoveSure, @NonNull CustomNewRectView dialogMoveView) {
        this.rootView = rootView;
        this.dialogMoveAll = dialogMoveAll;
        this.dialogMoveClear = dialogMoveClear;
        this.dialogMoveMonitor = dialogMoveMonitor;
        this.dialogMoveSure = dialogMoveSure;
        this.dialogMoveView = dialogMoveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoveAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, returning the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoveAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies the root's layout params; false keeps the return value the layout
        // root, and attaching happens below.
        View root = inflater.inflate(R.layout.dialog_move_area, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoveAreaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw; a full set of views
        // returns from inside.
        missingId: {
            id = R.id.dialog_move_all;
            TextView dialogMoveAll = ViewBindings.findChildViewById(rootView, id);
            if (dialogMoveAll == null) {
                break missingId;
            }

            id = R.id.dialog_move_clear;
            TextView dialogMoveClear = ViewBindings.findChildViewById(rootView, id);
            if (dialogMoveClear == null) {
                break missingId;
            }

            id = R.id.dialog_move_monitor;
            // The lookup result is cast to Monitor on assignment, so a view of another class with
            // this id throws ClassCastException rather than the missing-view error.
            Monitor dialogMoveMonitor = ViewBindings.findChildViewById(rootView, id);
            if (dialogMoveMonitor == null) {
                break missingId;
            }

            id = R.id.dialog_move_sure;
            TextView dialogMoveSure = ViewBindings.findChildViewById(rootView, id);
            if (dialogMoveSure == null) {
                break missingId;
            }

            id = R.id.dialog_move_view;
            CustomNewRectView dialogMoveView = ViewBindings.findChildViewById(rootView, id);
            if (dialogMoveView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all five lookups have succeeded.
            return new DialogMoveAreaBinding((LinearLayout) rootView, dialogMoveAll, dialogMoveClear,
                    dialogMoveMonitor, dialogMoveSure, dialogMoveView);
        }
        // id names the first view not found. For example, if dialog_move_sure is absent, the
        // message names it and dialog_move_view is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
