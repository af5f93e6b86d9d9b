/*
 * Holds typed references into the download screen layout: the RelativeLayout root, a back icon, an
 * image view, a button, the header and its title. inflate creates the view tree and delegates to
 * bind. bind checks that every required child exists before the private constructor stores them,
 * and throws NullPointerException naming the first one missing.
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

public final class ActivityRemoteImageDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the root view here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout activityRemoteImagePreview;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRemoteImage;

  @NonNull
  public final Button jumpToFileManagement;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Only bind calls this, after confirming each view argument is non-null.
   */
  private ActivityRemoteImageDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRemoteImagePreview, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRemoteImage, @NonNull Button jumpToFileManagement,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.activityRemoteImagePreview = activityRemoteImagePreview;
    this.ivLeftBack = ivLeftBack;
    this.ivRemoteImage = ivRemoteImage;
    this.jumpToFileManagement = jumpToFileManagement;
    this.layoutHeader = layoutHeader;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteImageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteImageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and can be bound. parent only
    // contributes LayoutParams, and it must be non-null when attachToParent is true because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.activity_remote_image_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteImageDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root becomes this field without a lookup, so a layout whose root is not a
      // RelativeLayout fails with ClassCastException here, before any child is checked.
      RelativeLayout activityRemoteImagePreview = (RelativeLayout) rootView;

      // Each ID is stored in id before its lookup, so a break leaves the missing ID in place for
      // the error message.
      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_remoteImage;
      ImageView ivRemoteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteImage == null) {
        break missingId;
      }

      id = R.id.jump_to_file_management;
      Button jumpToFileManagement = ViewBindings.findChildViewById(rootView, id);
      if (jumpToFileManagement == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the first two arguments are the same
      // view.
      return new ActivityRemoteImageDownloadBinding((RelativeLayout) rootView,
          activityRemoteImagePreview, ivLeftBack, ivRemoteImage, jumpToFileManagement, layoutHeader,
          tvTopTitle);
    }
    // Only the first missing ID in lookup order is reported. With both iv_remoteImage and
    // layout_header absent, the message names iv_remoteImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
