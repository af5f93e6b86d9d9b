/*
 * Binds the fragment_add_device_type layout to typed references to its root LinearLayout, a back
 * ImageView and five TextViews. Callers go through inflate, which inflates the layout and hands it
 * to bind, or call bind on a view they already inflated. bind checks the six ids in a fixed order;
 * the first one that is not found stops the checks and is reported by name in a
 * NullPointerException, so a returned binding always has all six views.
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

public final class FragmentAddDeviceTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tv4gCamera;

    @NonNull
    public final TextView tvHvr;

    @NonNull
    public final TextView tvNetCamera;

    @NonNull
    public final TextView tvNvr;

    @NonNull
    public final TextView tvWifiCamera;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * already checked for null.
     */
    private FragmentAddDeviceTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView tv4gCamera, @NonNull TextView tvHvr, @NonNull TextView tvNetCamera,
            @NonNull TextView tvNvr, @NonNull TextView tvWifiCamera) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tv4gCamera = tv4gCamera;
        this.tvHvr = tvHvr;
        this.tvNetCamera = tvNetCamera;
        this.tvNvr = tvNvr;
        this.tvWifiCamera = tvWifiCamera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes the root's layout parameters;
        // when attachToParent is true, parent must be non-null or the addView below throws.
        View root = inflater.inflate(R.layout.fragment_add_device_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddDeviceTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in the order the fields are declared; e.g. if only tv_nvr is missing,
            // the first four succeed and the fifth breaks out with id set to R.id.tv_nvr.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_4g_camera;
            TextView tv4gCamera = ViewBindings.findChildViewById(rootView, id);
            if (tv4gCamera == null) {
                break missingId;
            }

            id = R.id.tv_hvr;
            TextView tvHvr = ViewBindings.findChildViewById(rootView, id);
            if (tvHvr == null) {
                break missingId;
            }

            id = R.id.tv_net_camera;
            TextView tvNetCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvNetCamera == null) {
                break missingId;
            }

            id = R.id.tv_nvr;
            TextView tvNvr = ViewBindings.findChildViewById(rootView, id);
            if (tvNvr == null) {
                break missingId;
            }

            id = R.id.tv_wifi_camera;
            TextView tvWifiCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiCamera == null) {
                break missingId;
            }

            // Casts the bound view to LinearLayout, so binding a view whose root is some other
            // class throws ClassCastException.
            return new FragmentAddDeviceTypeBinding((LinearLayout) rootView, ivBack, tv4gCamera,
                    tvHvr, tvNetCamera, tvNvr, tvWifiCamera);
        }
        // Converts the failed id into its resource name, so the message ends with that id's full
        // name, such as one ending in id/tv_nvr in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
