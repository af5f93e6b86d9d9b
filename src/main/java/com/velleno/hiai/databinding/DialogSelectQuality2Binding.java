/*
 * Wraps the dialog_select_quality2 layout, a relative-layout root containing a linear content
 * area, three option texts and a cancel text. The inflate overloads create the tree and delegate
 * to bind, which looks up each child in order and throws a NullPointerException naming the first
 * missing one. The root itself is exposed twice, through getRoot and through localSmoothLayout, so
 * both refer to one view object.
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

import com.velleno.hiai.R;

public final class DialogSelectQuality2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout localSmoothContent;
    @NonNull
    public final RelativeLayout localSmoothLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSmoothHd;
    @NonNull
    public final TextView tvSmoothLd;
    @NonNull
    public final TextView tvSmoothSd;

    private DialogSelectQuality2Binding(@NonNull RelativeLayout rootView,
        @NonNull LinearLayout localSmoothContent, @NonNull RelativeLayout localSmoothLayout,
        @NonNull TextView tvCancel, @NonNull TextView tvSmoothHd, @NonNull TextView tvSmoothLd,
        @NonNull TextView tvSmoothSd) {
        this.rootView = rootView;
        this.localSmoothContent = localSmoothContent;
        this.localSmoothLayout = localSmoothLayout;
        this.tvCancel = tvCancel;
        this.tvSmoothHd = tvSmoothHd;
        this.tvSmoothLd = tvSmoothLd;
        this.tvSmoothSd = tvSmoothSd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectQuality2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectQuality2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters; attaching happens separately below, so
        // the root is never added twice.
        View root = inflater.inflate(R.layout.dialog_select_quality2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectQuality2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // The id variable tracks the current lookup; after a break it still holds the id that
        // returned null, which the throw turns into a readable name.
        missingId: {
            id = R.id.local_smooth_content;
            LinearLayout localSmoothContent = ViewBindings.findChildViewById(rootView, id);
            if (localSmoothContent == null) {
                break missingId;
            }

            // No lookup is made here because the root itself fills this role, so id is not updated
            // and this step cannot cause the named exception; a root that is not a RelativeLayout
            // fails with ClassCastException instead.
            RelativeLayout localSmoothLayout = (RelativeLayout) rootView;

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_smooth_hd;
            TextView tvSmoothHd = ViewBindings.findChildViewById(rootView, id);
            if (tvSmoothHd == null) {
                break missingId;
            }

            id = R.id.tv_smooth_ld;
            TextView tvSmoothLd = ViewBindings.findChildViewById(rootView, id);
            if (tvSmoothLd == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all five child lookups found
            // their views.
            id = R.id.tv_smooth_sd;
            TextView tvSmoothSd = ViewBindings.findChildViewById(rootView, id);
            if (tvSmoothSd == null) {
                break missingId;
            }

            return new DialogSelectQuality2Binding((RelativeLayout) rootView, localSmoothContent,
                localSmoothLayout, tvCancel, tvSmoothHd, tvSmoothLd, tvSmoothSd);
        }
        // For example, if tv_smooth_ld is absent, the hd lookup has already succeeded and id
        // points at tv_smooth_ld, so the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
