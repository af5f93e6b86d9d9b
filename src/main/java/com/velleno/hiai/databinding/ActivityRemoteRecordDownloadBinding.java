/*
 * Binds the record download layout: a RelativeLayout root with two image views, a back icon, a
 * button, the header and a title. inflate produces the view tree and passes the root to bind. bind
 * requires every child ID to resolve, in a fixed order, before calling the private constructor;
 * the first absent ID ends in a NullPointerException carrying its resource name.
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

public final class ActivityRemoteRecordDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the preview bindings, this class has no field aliasing the root; the root is kept only
   * in rootView.
   */
  @NonNull
  public final ImageView idImagePlay;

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

  private ActivityRemoteRecordDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idImagePlay, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRemoteImage, @NonNull Button jumpToFileManagement,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.idImagePlay = idImagePlay;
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
  public static ActivityRemoteRecordDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteRecordDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_remote_record_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteRecordDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the constructor
    // call.
    missingId: {
      // id_image_Play is checked first, so its absence is reported ahead of any other missing
      // view.
      id = R.id.id_image_Play;
      ImageView idImagePlay = ViewBindings.findChildViewById(rootView, id);
      if (idImagePlay == null) {
        break missingId;
      }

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

      // The root is cast only here, after all six lookups succeeded. A root that is not a
      // RelativeLayout therefore fails with ClassCastException only once every child has been
      // found.
      return new ActivityRemoteRecordDownloadBinding((RelativeLayout) rootView, idImagePlay,
          ivLeftBack, ivRemoteImage, jumpToFileManagement, layoutHeader, tvTopTitle);
    }
    // Reached only after a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
