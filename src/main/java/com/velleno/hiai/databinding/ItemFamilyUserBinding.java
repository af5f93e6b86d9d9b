/*
 * Binds the item_family_user layout, a LinearLayout root with one image child and one text child.
 * inflate creates the layout and passes it to bind, which looks up both children and throws a
 * NullPointerException naming the first missing one, so a returned binding holds both.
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

public final class ItemFamilyUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView familyUserIv;

    @NonNull
    public final TextView familyUserTv;

    private ItemFamilyUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView familyUserIv,
            @NonNull TextView familyUserTv) {
        this.rootView = rootView;
        this.familyUserIv = familyUserIv;
        this.familyUserTv = familyUserTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemFamilyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params; attaching is done separately below, so the view
        // is added at most once.
        View view = inflater.inflate(R.layout.item_family_user, parent, false);
        // A true attachToParent with a null parent would fail here, so callers must supply a
        // parent in that case.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemFamilyUserBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order family_user_iv, then family_user_tv; if both are missing,
        // only family_user_iv is reported, because the first null breaks out.
        missingId: {
            id = R.id.family_user_iv;
            ImageView familyUserIv = ViewBindings.findChildViewById(rootView, id);
            if (familyUserIv == null) {
                break missingId;
            }

            id = R.id.family_user_tv;
            TextView familyUserTv = ViewBindings.findChildViewById(rootView, id);
            if (familyUserTv == null) {
                break missingId;
            }

            return new ItemFamilyUserBinding((LinearLayout) rootView, familyUserIv, familyUserTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
