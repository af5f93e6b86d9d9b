/*
 * Holds typed references to the three views of the activity_register_choose_area layout, whose
 * root is a LinearLayout. inflate inflates the layout and calls bind on its root. bind looks up
 * btn_next, rl_choose_area and tv_area in that order and either builds the object or throws naming
 * the first id not found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityRegisterChooseAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final RelativeLayout rlChooseArea;

    @NonNull
    public final TextView tvArea;

    /**
     * Private, so only bind creates instances, and only after all three lookups succeed.
     */
    private ActivityRegisterChooseAreaBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnNext, @NonNull RelativeLayout rlChooseArea, @NonNull TextView tvArea) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rlChooseArea = rlChooseArea;
        this.tvArea = tvArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added with addView when asked, so bind always gets the layout's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_register_choose_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterChooseAreaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A break out of this block skips the return and leads straight to the error below.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.rl_choose_area;
            RelativeLayout rlChooseArea = ViewBindings.findChildViewById(rootView, id);
            if (rlChooseArea == null) {
                break missingId;
            }

            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            // The cast requires the root handed to bind to be a LinearLayout.
            return new ActivityRegisterChooseAreaBinding((LinearLayout) rootView, btnNext,
                    rlChooseArea, tvArea);
        }
        // If btn_next and rl_choose_area are found but tv_area is not, id holds R.id.tv_area and
        // the message ends in package:id/tv_area.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
