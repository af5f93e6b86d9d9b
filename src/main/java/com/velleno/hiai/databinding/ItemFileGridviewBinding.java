/*
 * Binds the item_file_gridview layout: a RelativeLayout root holding two text views and a
 * MyGridView. Both inflate overloads end in bind, which finds each child by id in the order date,
 * deviceName, gridview_photos. It builds the binding only when all three are present; otherwise it
 * throws with the first missing id's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.MyGridView;

public final class ItemFileGridviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView deviceName;

    /**
     * The lookup result is cast to MyGridView on assignment, so a view of another class under
     * gridview_photos fails with a ClassCastException.
     */
    @NonNull
    public final MyGridView gridviewPhotos;

    private ItemFileGridviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
            @NonNull TextView deviceName, @NonNull MyGridView gridviewPhotos) {
        this.rootView = rootView;
        this.date = date;
        this.deviceName = deviceName;
        this.gridviewPhotos = gridviewPhotos;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemFileGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_file_gridview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemFileGridviewBinding bind(@NonNull View rootView) {
        int id;
        // On a miss, break skips the constructor call and control falls to the exception; id is
        // the only state carried out of the block.
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.deviceName;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.gridview_photos;
            MyGridView gridviewPhotos = ViewBindings.findChildViewById(rootView, id);
            if (gridviewPhotos == null) {
                break missingId;
            }

            return new ItemFileGridviewBinding((RelativeLayout) rootView, date, deviceName, gridviewPhotos);
        }
        // For example, a layout lacking deviceName leaves id at R.id.deviceName, and
        // getResourceName turns it into text like package:id/deviceName for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
