/*
 * Wraps one inflated item_listview_hvr_channel layout, keeping its RelativeLayout root and three
 * child views so callers can reach them directly. Either inflate overload builds the view tree and
 * passes it to bind, or a caller hands an existing root straight to bind. bind finds every child
 * before the constructor runs, so a constructed instance never holds a null field, and a layout
 * lacking any of the three ids fails there with no partial binding.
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

public final class ItemListviewHvrChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hvrChannelLayout;

  @NonNull
  public final TextView itemHvrChannel;

  @NonNull
  public final ImageView itemLvSubIv;

  private ItemListviewHvrChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hvrChannelLayout, @NonNull TextView itemHvrChannel,
      @NonNull ImageView itemLvSubIv) {
    this.rootView = rootView;
    this.hvrChannelLayout = hvrChannelLayout;
    this.itemHvrChannel = itemHvrChannel;
    this.itemLvSubIv = itemLvSubIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewHvrChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewHvrChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // always left to the addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_listview_hvr_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewHvrChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hvr_channel_layout;
      RelativeLayout hvrChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (hvrChannelLayout == null) {
        break missingId;
      }

      id = R.id.item_hvr_channel;
      TextView itemHvrChannel = ViewBindings.findChildViewById(rootView, id);
      if (itemHvrChannel == null) {
        break missingId;
      }

      id = R.id.item_lv_sub_iv;
      ImageView itemLvSubIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLvSubIv == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ItemListviewHvrChannelBinding((RelativeLayout) rootView, hvrChannelLayout,
          itemHvrChannel, itemLvSubIv);
    }
    // id still holds the lookup that failed; if only item_hvr_channel is absent, for example, the
    // first check passes and the message names that second id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
