/*
 * Binds the search_item layout, whose root is a RelativeLayout, to five typed child views: a
 * FrameLayout, an ImageView, a LinearLayout and two TextViews. inflate builds the layout and hands
 * the root to bind. bind resolves the five ids in order and either returns a binding with every
 * field set or throws a NullPointerException naming the first id it could not find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class SearchItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind's final cast requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout eventLayout;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final LinearLayout llCameraInfo;

  @NonNull
  public final TextView tvAddDevInfo;

  @NonNull
  public final TextView tvSerTitle;

  private SearchItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout eventLayout,
      @NonNull ImageView ivDevIcon, @NonNull LinearLayout llCameraInfo,
      @NonNull TextView tvAddDevInfo, @NonNull TextView tvSerTitle) {
    this.rootView = rootView;
    this.eventLayout = eventLayout;
    this.ivDevIcon = ivDevIcon;
    this.llCameraInfo = llCameraInfo;
    this.tvAddDevInfo = tvAddDevInfo;
    this.tvSerTitle = tvSerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps the parent's layout params on the
    // root while still returning the root. The branch below does the attaching.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    // parent must be non-null here, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out to the throw with id left at the failing value.
    missingId: {
      id = R.id.eventLayout;
      FrameLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.ll_camera_info;
      LinearLayout llCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCameraInfo == null) {
        break missingId;
      }

      id = R.id.tv_add_dev_info;
      TextView tvAddDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevInfo == null) {
        break missingId;
      }

      id = R.id.tv_ser_title;
      TextView tvSerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSerTitle == null) {
        break missingId;
      }

      // All five lookups passed. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new SearchItemBinding((RelativeLayout) rootView, eventLayout, ivDevIcon, llCameraInfo,
          tvAddDevInfo, tvSerTitle);
    }
    // For example, if both tv_add_dev_info and tv_ser_title are missing, only tv_add_dev_info is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
