/*
 * Binds the dialog_live_ptz_zoom layout to typed fields for one container, a second layout and
 * four controls. inflate creates the layout and hands it to bind. bind takes the root as
 * layoutLiveElectronicZoom, then looks up five children in a fixed order. It throws, naming the
 * first child id it could not find.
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

/**
 * Instances are immutable holders; the root LinearLayout is reachable both through getRoot and
 * through layoutLiveElectronicZoom.
 */
public final class DialogLivePtzZoomBinding implements ViewBinding {
    /**
     * Same object as layoutLiveElectronicZoom after bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled by casting the root in bind, not by a child lookup.
     */
    @NonNull
    public final LinearLayout layoutLiveElectronicZoom;

    @NonNull
    public final LinearLayout layoutLiveElectronicZoomBack;

    @NonNull
    public final ImageView liveElectronicZoomClose;

    @NonNull
    public final ImageView liveElectronicZoomPlus;

    @NonNull
    public final ImageView liveElectronicZoomReduce;

    @NonNull
    public final TextView liveElectronicZoomText;

    /**
     * Private; bind calls it only after all five child lookups returned non-null.
     */
    private DialogLivePtzZoomBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutLiveElectronicZoom,
            @NonNull LinearLayout layoutLiveElectronicZoomBack,
            @NonNull ImageView liveElectronicZoomClose, @NonNull ImageView liveElectronicZoomPlus,
            @NonNull ImageView liveElectronicZoomReduce, @NonNull TextView liveElectronicZoomText) {
        this.rootView = rootView;
        this.layoutLiveElectronicZoom = layoutLiveElectronicZoom;
        this.layoutLiveElectronicZoomBack = layoutLiveElectronicZoomBack;
        this.liveElectronicZoomClose = liveElectronicZoomClose;
        this.liveElectronicZoomPlus = liveElectronicZoomPlus;
        this.liveElectronicZoomReduce = liveElectronicZoomReduce;
        this.liveElectronicZoomText = liveElectronicZoomText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLivePtzZoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLivePtzZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; false makes the inflater return the
        // layout root.
        View root = inflater.inflate(R.layout.dialog_live_ptz_zoom, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or a NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLivePtzZoomBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out to the throw after this block; success returns from inside
        // it.
        missingId: {
            // The child lookup never matches the root itself, so the root is cast; a root of
            // another class throws ClassCastException before any id is checked.
            LinearLayout layoutLiveElectronicZoom = (LinearLayout) rootView;

            id = R.id.layout_live_electronic_zoom_back;
            // If rootView is not a ViewGroup, this first child lookup returns null and the error
            // names layout_live_electronic_zoom_back.
            LinearLayout layoutLiveElectronicZoomBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutLiveElectronicZoomBack == null) {
                break missingId;
            }

            id = R.id.live_electronic_zoom_close;
            ImageView liveElectronicZoomClose = ViewBindings.findChildViewById(rootView, id);
            if (liveElectronicZoomClose == null) {
                break missingId;
            }

            id = R.id.live_electronic_zoom_plus;
            ImageView liveElectronicZoomPlus = ViewBindings.findChildViewById(rootView, id);
            if (liveElectronicZoomPlus == null) {
                break missingId;
            }

            id = R.id.live_electronic_zoom_reduce;
            ImageView liveElectronicZoomReduce = ViewBindings.findChildViewById(rootView, id);
            if (liveElectronicZoomReduce == null) {
                break missingId;
            }

            id = R.id.live_electronic_zoom_text;
            TextView liveElectronicZoomText = ViewBindings.findChildViewById(rootView, id);
            if (liveElectronicZoomText == null) {
                break missingId;
            }

            return new DialogLivePtzZoomBinding((LinearLayout) rootView, layoutLiveElectronicZoom,
                    layoutLiveElectronicZoomBack, liveElectronicZoomClose, liveElectronicZoomPlus,
                    liveElectronicZoomReduce, liveElectronicZoomText);
        }
        // id holds the most recent assignment, so the message names the first child not found;
        // later ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
