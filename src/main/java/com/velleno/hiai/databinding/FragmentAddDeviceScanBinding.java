/*
 * Binds the fragment_add_device_scan layout, whose root is a RelativeLayout, to typed references
 * to its ScanView and APTextureView. The inflate methods inflate the layout and pass it to bind,
 * which finds both children or throws a NullPointerException that names the missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.scan.APTextureView;
import com.velleno.hiai.view.scan.ScanView;

public final class FragmentAddDeviceScanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScanView scanView;

    @NonNull
    public final APTextureView surfaceView;

    /**
     * Reached only from bind once both children were found, so neither field is ever null.
     */
    private FragmentAddDeviceScanBinding(@NonNull RelativeLayout rootView, @NonNull ScanView scanView,
            @NonNull APTextureView surfaceView) {
        this.rootView = rootView;
        this.scanView = scanView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root; parent still supplies the
        // layout parameters, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_add_device_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddDeviceScanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // scan_view is checked before surface_view, so if both are missing the exception names
            // scan_view.
            id = R.id.scan_view;
            ScanView scanView = ViewBindings.findChildViewById(rootView, id);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.surface_view;
            APTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new FragmentAddDeviceScanBinding((RelativeLayout) rootView, scanView, surfaceView);
        }
        // id holds whichever lookup failed last, and its resource name becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
