/*
 * Binds the views of the dialog_choose_remote_image layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind. bind finds a title and three text views
 * under the root and stores them in final fields. The object keeps no other state: callers use
 * getRoot as the dialog content and the public fields to set text or click listeners.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogChooseRemoteImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLiveview;

  private DialogChooseRemoteImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull TextView tvCancel, @NonNull TextView tvDownload,
      @NonNull TextView tvLiveview) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvLiveview = tvLiveview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRemoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRemoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent with attach set to false, so it can build layout parameters for
    // that parent without adding the view. Attaching is done only on the next line. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_choose_remote_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRemoteImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_liveview;
      TextView tvLiveview = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveview == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A layout whose top element is another type fails
      // here with ClassCastException instead of the missing-view error.
      return new DialogChooseRemoteImageBinding((LinearLayout) rootView, dialogTitle, tvCancel,
          tvDownload, tvLiveview);
    }
    // Example: if tv_download is absent, the first two lookups succeed and id still holds
    // R.id.tv_download when the block is left. The message therefore names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
