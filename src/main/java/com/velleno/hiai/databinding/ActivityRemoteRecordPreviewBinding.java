/*
 * Binds the record preview layout, a RelativeLayout root holding two image views, a back icon, a
 * save button, the header and its title, to final fields. Callers reach bind either through the
 * inflate overloads or with an already inflated view. bind first takes the root as a
 * RelativeLayout, then looks up each child in order. It either constructs the binding with all
 * eight references set or throws NullPointerException for the first missing ID.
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

public final class ActivityRemoteRecordPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set by bind to the root itself, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout activityRemoteImagePreview;

  /**
   * Found by the id_image_Play ID, which is looked up first among the children.
   */
  @NonNull
  public final ImageView idImagePlay;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRemoteImage;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final Button saveRecord;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityRemoteRecordPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRemoteImagePreview, @NonNull ImageView idImagePlay,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivRemoteImage,
      @NonNull RelativeLayout layoutHeader, @NonNull Button saveRecord,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.activityRemoteImagePreview = activityRemoteImagePreview;
    this.idImagePlay = idImagePlay;
    this.ivLeftBack = ivLeftBack;
    this.ivRemoteImage = ivRemoteImage;
    this.layoutHeader = layoutHeader;
    this.saveRecord = saveRecord;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteRecordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own top view. With attachToParent true and a
    // null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_remote_record_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteRecordPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout activityRemoteImagePreview = (RelativeLayout) rootView;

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

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // save_record comes after layout_header and before tv_top_title. If save_record and
      // tv_top_title are both absent, the error names save_record.
      id = R.id.save_record;
      Button saveRecord = ViewBindings.findChildViewById(rootView, id);
      if (saveRecord == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only once all six lookups returned non-null; rootView is cast again for the first
      // argument, matching activityRemoteImagePreview.
      return new ActivityRemoteRecordPreviewBinding((RelativeLayout) rootView,
          activityRemoteImagePreview, idImagePlay, ivLeftBack, ivRemoteImage, layoutHeader,
          saveRecord, tvTopTitle);
    }
    // Builds the message from the ID left in id at the break. Only the first missing view is
    // named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
