/*
 * Binds the item_listview_chanel layout: an ImageView, a LinearLayout and six TextViews inside a
 * RelativeLayout root. inflate creates the tree under an optional parent and passes the inflated
 * root to bind. bind resolves the eight children in declaration order and builds the holder only
 * if every one is present; otherwise it throws, naming the first missing id. Fields are final and
 * assigned once by the private constructor, which only bind reaches.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemListviewChanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final LinearLayout linearDetails;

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

  private ItemListviewChanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDevIcon,
      @NonNull LinearLayout linearDetails, @NonNull TextView tvChannel,
      @NonNull TextView tvChannelConnect, @NonNull TextView tvChannelDid,
      @NonNull TextView tvChannelIp, @NonNull TextView tvChannelStatus,
      @NonNull TextView tvChannelTips) {
    this.rootView = rootView;
    this.ivDevIcon = ivDevIcon;
    this.linearDetails = linearDetails;
    this.tvChannel = tvChannel;
    this.tvChannelConnect = tvChannelConnect;
    this.tvChannelDid = tvChannelDid;
    this.tvChannelIp = tvChannelIp;
    this.tvChannelStatus = tvChannelStatus;
    this.tvChannelTips = tvChannelTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewChanelBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the inflated root has no container layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attachToParent false still shapes the root's layout params. Attaching
    // stays a separate step, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_listview_chanel, parent, false);
    // A true flag needs a non-null parent, because the addView call below uses it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewChanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these eight checks decides the reported id. If tv_channel and tv_channel_tips
      // are both missing, the error names tv_channel, which is checked earlier.
      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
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

      // Like the other lookups, this returns null when the id is absent under rootView, which
      // sends control to the throw after the block.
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

      // All eight views are non-null at this point. The root cast still requires the layout's
      // outermost element to be a RelativeLayout.
      return new ItemListviewChanelBinding((RelativeLayout) rootView, ivDevIcon, linearDetails,
          tvChannel, tvChannelConnect, tvChannelDid, tvChannelIp, tvChannelStatus, tvChannelTips);
    }
    // id keeps the value assigned just before the lookup that failed. For example, a layout
    // lacking only tv_channel_tips passes seven checks and reports that id's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
