/*
 * Binds the image preview layout, a RelativeLayout holding a header with back icon and title, an
 * image view and a save button, to final fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves every child by ID and either returns a fully populated
 * instance or throws NullPointerException naming the first ID it could not find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityRemoteImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a child, because bind assigns rootView to it after a
   * cast; it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout activityRemoteImagePreview;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRemoteImage;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final Button saveImage;

  @NonNull
  public final TextView tvTopTitle;

  private ActivityRemoteImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRemoteImagePreview, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRemoteImage, @NonNull RelativeLayout layoutHeader,
      @NonNull Button saveImage, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.activityRemoteImagePreview = activityRemoteImagePreview;
    this.ivLeftBack = ivLeftBack;
    this.ivRemoteImage = ivRemoteImage;
    this.layoutHeader = layoutHeader;
    this.saveImage = saveImage;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the layout's own top view; attaching is then
    // done explicitly, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_remote_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root first means a layout with another root type throws ClassCastException
      // before any ID lookup runs.
      RelativeLayout activityRemoteImagePreview = (RelativeLayout) rootView;

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      // The lookup searches below rootView, and a match of a different view class than ImageView
      // fails with ClassCastException rather than returning null.
      id = R.id.iv_remoteImage;
      ImageView ivRemoteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteImage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // save_image is looked up after layout_header, so if both are missing the error names
      // layout_header.
      id = R.id.save_image;
      Button saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivityRemoteImagePreviewBinding((RelativeLayout) rootView,
          activityRemoteImagePreview, ivLeftBack, ivRemoteImage, layoutHeader, saveImage,
          tvTopTitle);
    }
    // id still holds the ID of the lookup that broke out of the block; getResourceName converts it
    // to a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned binding always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
