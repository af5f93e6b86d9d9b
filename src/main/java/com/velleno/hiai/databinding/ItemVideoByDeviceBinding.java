/*
 * Binds the video-by-device row layout to a delete checkbox, a device icon and two text views
 * under a RelativeLayout root. bind looks up the four ids in order and either returns a fully
 * populated binding or throws NullPointerException naming the first id not found; both inflate
 * methods route through it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemVideoByDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final TextView tvVideoDid;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so the only way in is bind, which has already checked every view.
   */
  private ItemVideoByDeviceBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull ImageView ivDevIcon, @NonNull TextView tvVideoDid, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.ivDevIcon = ivDevIcon;
    this.tvVideoDid = tvVideoDid;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoByDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoByDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here because attachment is done below with addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video_by_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoByDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.cb_delete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.tv_video_did;
      TextView tvVideoDid = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDid == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new ItemVideoByDeviceBinding((RelativeLayout) rootView, cbDelete, ivDevIcon,
          tvVideoDid, tvVideoName);
    }
    // Example: if cb_delete and iv_dev_icon resolve but tv_video_did does not, the lookups stop
    // there and the message names tv_video_did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
