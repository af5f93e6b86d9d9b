/*
 * Binds the item_hvr_chanel layout, a RelativeLayout root holding a device icon, a nested
 * RelativeLayout and nine text views, and exposes each as a final field. Callers use inflate to
 * create and optionally attach the layout, or call bind on an existing view; both paths end in
 * bind. bind checks the eleven children one at a time and returns a binding only when every one is
 * found, so code using the fields needs no null checks. Otherwise it throws with the resource name
 * of the first missing child.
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

public final class ItemHvrChanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDevIcon;

    /**
     * A RelativeLayout nested under the root and found by the linear_details id; it is not the
     * root itself.
     */
    @NonNull
    public final RelativeLayout linearDetails;

    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvChannelConnect;

    @NonNull
    public final TextView tvChannelDid;

    @NonNull
    public final TextView tvChannelIp;

    @NonNull
    public final TextView tvChannelStatus;

    @NonNull
    public final TextView tvChannelTips;

    @NonNull
    public final TextView tvDidTips;

    @NonNull
    public final TextView tvIpTips;

    @NonNull
    public final TextView tvStatusTips;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemHvrChanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDevIcon,
            @NonNull RelativeLayout linearDetails, @NonNull TextView tvChannel, @NonNull TextView tvChannelConnect,
            @NonNull TextView tvChannelDid, @NonNull TextView tvChannelIp, @NonNull TextView tvChannelStatus,
            @NonNull TextView tvChannelTips, @NonNull TextView tvDidTips, @NonNull TextView tvIpTips,
            @NonNull TextView tvStatusTips) {
        this.rootView = rootView;
        this.ivDevIcon = ivDevIcon;
        this.linearDetails = linearDetails;
        this.tvChannel = tvChannel;
        this.tvChannelConnect = tvChannelConnect;
        this.tvChannelDid = tvChannelDid;
        this.tvChannelIp = tvChannelIp;
        this.tvChannelStatus = tvChannelStatus;
        this.tvChannelTips = tvChannelTips;
        this.tvDidTips = tvDidTips;
        this.tvIpTips = tvIpTips;
        this.tvStatusTips = tvStatusTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHvrChanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view with no parent; the caller is responsible for adding getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemHvrChanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent without adding the view yet.
        View view = inflater.inflate(R.layout.item_hvr_chanel, parent, false);
        // The add happens here instead, after inflation; with attachToParent true, parent must not
        // be null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ItemHvrChanelBinding bind(@NonNull View rootView) {
        int id;
        // Each of the eleven steps sets id first, then looks the view up, then breaks out on null;
        // a new required child needs the same three steps, its field, a constructor parameter and
        // an argument in the constructor call below.
        missingId: {
            id = R.id.iv_dev_icon;
            ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDevIcon == null) {
                break missingId;
            }

            id = R.id.linear_details;
            RelativeLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
            if (linearDetails == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_channel_connect;
            TextView tvChannelConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelConnect == null) {
                break missingId;
            }

            id = R.id.tv_channel_did;
            TextView tvChannelDid = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelDid == null) {
                break missingId;
            }

            id = R.id.tv_channel_ip;
            TextView tvChannelIp = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelIp == null) {
                break missingId;
            }

            id = R.id.tv_channel_status;
            TextView tvChannelStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelStatus == null) {
                break missingId;
            }

            id = R.id.tv_channel_tips;
            TextView tvChannelTips = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelTips == null) {
                break missingId;
            }

            id = R.id.tv_did_tips;
            TextView tvDidTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDidTips == null) {
                break missingId;
            }

            id = R.id.tv_ip_tips;
            TextView tvIpTips = ViewBindings.findChildViewById(rootView, id);
            if (tvIpTips == null) {
                break missingId;
            }

            id = R.id.tv_status_tips;
            TextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTips == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout with no check, so binding a view of another type
            // fails here with a ClassCastException after all lookups succeed.
            return new ItemHvrChanelBinding((RelativeLayout) rootView, ivDevIcon, linearDetails, tvChannel,
                    tvChannelConnect, tvChannelDid, tvChannelIp, tvChannelStatus, tvChannelTips, tvDidTips, tvIpTips,
                    tvStatusTips);
        }
        // For example, if every child but tv_ip_tips is present, id holds R.id.tv_ip_tips and the
        // message reads "Missing required view with ID: " followed by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
