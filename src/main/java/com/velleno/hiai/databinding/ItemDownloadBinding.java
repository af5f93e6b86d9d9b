/*
 * Wraps one inflated item_download layout and exposes its seven child views, including a
 * ProgressButton, as final fields so callers can reach them without repeated id lookups. Callers
 * get an instance from an inflate factory, which inflates the layout and hands the new view to
 * bind, or by calling bind directly on a view they already hold. bind resolves every required
 * child and either returns a binding with all fields set or throws naming the first child it could
 * not find, so a returned binding never holds a null field.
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
import com.velleno.hiai.view.ProgressButton;

public final class ItemDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressButton btnDownload;

    @NonNull
    public final ImageView ivRecordIcon;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTimeSplit;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView tvType;

    private ItemDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ProgressButton btnDownload,
            @NonNull ImageView ivRecordIcon, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
            @NonNull TextView tvTimeSplit, @NonNull TextView tvTotalTime, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.ivRecordIcon = ivRecordIcon;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvTimeSplit = tvTimeSplit;
        this.tvTotalTime = tvTotalTime;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is created detached and gets no layout
     * params from a container.
     */
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater use parent to build layout
        // params, while attaching stays under this method's control below.
        View view = inflater.inflate(R.layout.item_download, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since it is
        // dereferenced here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each required child in a fixed order; the first lookup that returns null leaves the
     * labeled block early, with id still holding that child's id.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemDownloadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so that, on a miss, the code after the block knows
            // which view was absent.
            id = R.id.btn_download;
            ProgressButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.iv_record_icon;
            ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordIcon == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_time_split;
            TextView tvTimeSplit = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSplit == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a RelativeLayout fails here
            // with a ClassCastException.
            return new ItemDownloadBinding((RelativeLayout) rootView, btnDownload, ivRecordIcon, tvEndTime,
                    tvStartTime, tvTimeSplit, tvTotalTime, tvType);
        }
        // Only reached on a miss; for example, if iv_record_icon is absent, id holds
        // R.id.iv_record_icon and the message ends with its resource name, of the form
        // package:id/iv_record_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
