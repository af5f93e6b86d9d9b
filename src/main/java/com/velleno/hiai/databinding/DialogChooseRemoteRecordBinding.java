/*
 * Binds the views of the dialog_choose_remote_record layout to typed fields. It exposes a title
 * plus cancel, download and liveview text views, the same set as the image-choice binding but read
 * from a different layout. inflate creates the tree and bind looks up each child once. The
 * resulting object only holds these references for the caller.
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

public final class DialogChooseRemoteRecordBinding implements ViewBinding {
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

  private DialogChooseRemoteRecordBinding(@NonNull LinearLayout rootView,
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
  public static DialogChooseRemoteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment. The returned root
    // carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRemoteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than by the inflater, so bind always receives the
    // layout's own root. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_remote_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRemoteRecordBinding bind(@NonNull View rootView) {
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

      // The lookups above run in a fixed order: dialog_title, tv_cancel, tv_download, tv_liveview.
      // Only when all four succeed is the root cast to LinearLayout and the binding built.
      return new DialogChooseRemoteRecordBinding((LinearLayout) rootView, dialogTitle, tvCancel,
          tvDownload, tvLiveview);
    }
    // id holds whichever lookup failed last. For example, a layout lacking only tv_liveview yields
    // a message with the full resource name ending in id/tv_liveview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
