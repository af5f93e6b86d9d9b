/*
 * Binds the channel_select layout, a LinearLayout holding a SwipeRecyclerView from the yanzhenjie
 * library and an arrow ImageView, to public fields. inflate turns the layout into a view tree and
 * bind resolves the two children by ID. bind returns a binding only when both are present, and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class ChannelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView deviceRecyclerView;

  @NonNull
  public final ImageView ivArrow;

  private ChannelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView deviceRecyclerView, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only supplies layout params, and the root
    // is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the exception below can name it; device_recycler_view is
    // tried first, so it is reported when both views are missing.
    int id;
    missingId: {
      id = R.id.device_recycler_view;
      SwipeRecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ChannelSelectBinding((LinearLayout) rootView, deviceRecyclerView, ivArrow);
    }
    // Looks up the readable resource name of the ID that failed, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
