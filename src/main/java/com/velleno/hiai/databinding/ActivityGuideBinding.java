/*
 * Holds typed references to the two required views of the activity_guide layout, ll and vpGuide,
 * under a RelativeLayout root. inflate builds the tree without letting the inflater attach it,
 * adds it to parent only if asked, then delegates to bind. bind looks up both ids and either
 * builds the holder or throws an exception naming the first one missing.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.R;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final ViewPager vpGuide;

    private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll,
            @NonNull ViewPager vpGuide) {
        this.rootView = rootView;
        this.ll = ll;
        this.vpGuide = vpGuide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // ll is checked before vp_guide, so if both are absent only ll is named in the exception.
        missingId: {
            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.vp_guide;
            ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
            if (vpGuide == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, even though
            // both lookups succeeded.
            return new ActivityGuideBinding((RelativeLayout) rootView, ll, vpGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
