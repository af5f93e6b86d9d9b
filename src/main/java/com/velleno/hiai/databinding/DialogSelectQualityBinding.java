/*
 * Binds the dialog_select_quality layout, a relative-layout root whose content area offers three
 * choices, each a linear-layout row with its own image. Callers inflate through either inflate
 * overload or call bind on an existing tree. Bind resolves the three images, the three rows and
 * the content area, in that order, and only then builds the holder. The first child that cannot be
 * found stops the process with a NullPointerException naming its id. The root doubles as
 * localSmoothLayout, so that field and getRoot return the same view.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogSelectQualityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Each image field pairs with the row of the same suffix (hd, ld or sd) by name only; this
     * class creates no link between them.
     */
    @NonNull
    public final ImageView ivSmoothHd;
    @NonNull
    public final ImageView ivSmoothLd;
    @NonNull
    public final ImageView ivSmoothSd;
    @NonNull
    public final LinearLayout llSmoothHd;
    @NonNull
    public final LinearLayout llSmoothLd;
    @NonNull
    public final LinearLayout llSmoothSd;
    @NonNull
    public final LinearLayout localSmoothContent;
    @NonNull
    public final RelativeLayout localSmoothLayout;

    private DialogSelectQualityBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView ivSmoothHd, @NonNull ImageView ivSmoothLd, @NonNull ImageView ivSmoothSd,
        @NonNull LinearLayout llSmoothHd, @NonNull LinearLayout llSmoothLd,
        @NonNull LinearLayout llSmoothSd, @NonNull LinearLayout localSmoothContent,
        @NonNull RelativeLayout localSmoothLayout) {
        this.rootView = rootView;
        this.ivSmoothHd = ivSmoothHd;
        this.ivSmoothLd = ivSmoothLd;
        this.ivSmoothSd = ivSmoothSd;
        this.llSmoothHd = llSmoothHd;
        this.llSmoothLd = llSmoothLd;
        this.llSmoothSd = llSmoothSd;
        this.localSmoothContent = localSmoothContent;
        this.localSmoothLayout = localSmoothLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters suited
        // to that parent. A true attachToParent requires a non-null parent, since addView is then
        // called on it.
        View root = inflater.inflate(R.layout.dialog_select_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectQualityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Seven lookups run in declaration order: images first, then rows, then the content area.
        // Because a missing image breaks out immediately, the rows are searched only when all
        // three images exist.
        missingId: {
            id = R.id.iv_smooth_hd;
            ImageView ivSmoothHd = ViewBindings.findChildViewById(rootView, id);
            if (ivSmoothHd == null) {
                break missingId;
            }

            id = R.id.iv_smooth_ld;
            ImageView ivSmoothLd = ViewBindings.findChildViewById(rootView, id);
            if (ivSmoothLd == null) {
                break missingId;
            }

            id = R.id.iv_smooth_sd;
            ImageView ivSmoothSd = ViewBindings.findChildViewById(rootView, id);
            if (ivSmoothSd == null) {
                break missingId;
            }

            id = R.id.ll_smooth_hd;
            LinearLayout llSmoothHd = ViewBindings.findChildViewById(rootView, id);
            if (llSmoothHd == null) {
                break missingId;
            }

            id = R.id.ll_smooth_ld;
            LinearLayout llSmoothLd = ViewBindings.findChildViewById(rootView, id);
            if (llSmoothLd == null) {
                break missingId;
            }

            id = R.id.ll_smooth_sd;
            LinearLayout llSmoothSd = ViewBindings.findChildViewById(rootView, id);
            if (llSmoothSd == null) {
                break missingId;
            }

            id = R.id.local_smooth_content;
            LinearLayout localSmoothContent = ViewBindings.findChildViewById(rootView, id);
            if (localSmoothContent == null) {
                break missingId;
            }

            // No id is assigned for this step, so if the cast fails the error is a
            // ClassCastException rather than the named NullPointerException.
            RelativeLayout localSmoothLayout = (RelativeLayout) rootView;

            return new DialogSelectQualityBinding((RelativeLayout) rootView, ivSmoothHd, ivSmoothLd,
                ivSmoothSd, llSmoothHd, llSmoothLd, llSmoothSd, localSmoothContent,
                localSmoothLayout);
        }
        // Only the id of the first missing child is reported; for instance, with both ll_smooth_ld
        // and local_smooth_content absent, only ll_smooth_ld is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
