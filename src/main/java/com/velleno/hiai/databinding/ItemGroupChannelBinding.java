/*
 * Binds the item_group_channel layout: a RelativeLayout root with three image views and a title
 * text. Both inflate overloads route the new view through bind, which looks up the four children
 * in the order cb_group_check, ib_left, iv_equipment, tv_group_title and returns a binding only
 * when all are found. A missing child ends bind with a NullPointerException carrying that child's
 * resource name, so no field of a returned binding is null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemGroupChannelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as ImageView, so the view under cb_group_check must be an ImageView or a subclass;
     * the lookup result is cast to this type on assignment.
     */
    @NonNull
    public final ImageView cbGroupCheck;

    @NonNull
    public final ImageView ibLeft;

    @NonNull
    public final ImageView ivEquipment;

    @NonNull
    public final TextView tvGroupTitle;

    private ItemGroupChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbGroupCheck,
            @NonNull ImageView ibLeft, @NonNull ImageView ivEquipment, @NonNull TextView tvGroupTitle) {
        this.rootView = rootView;
        this.cbGroupCheck = cbGroupCheck;
        this.ibLeft = ibLeft;
        this.ivEquipment = ivEquipment;
        this.tvGroupTitle = tvGroupTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_group_channel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemGroupChannelBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported: with ib_left and tv_group_title both
        // missing, id holds R.id.ib_left when the break runs.
        missingId: {
            id = R.id.cb_group_check;
            ImageView cbGroupCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbGroupCheck == null) {
                break missingId;
            }

            id = R.id.ib_left;
            ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
            if (ibLeft == null) {
                break missingId;
            }

            id = R.id.iv_equipment;
            ImageView ivEquipment = ViewBindings.findChildViewById(rootView, id);
            if (ivEquipment == null) {
                break missingId;
            }

            id = R.id.tv_group_title;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            return new ItemGroupChannelBinding((RelativeLayout) rootView, cbGroupCheck, ibLeft, ivEquipment,
                    tvGroupTitle);
        }
        // getResourceName turns the numeric id left in id into readable text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
