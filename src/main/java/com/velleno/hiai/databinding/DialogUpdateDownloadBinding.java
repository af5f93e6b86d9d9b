/*
 * Wraps the dialog_update_download layout, a ConstraintLayout root with five TextViews and a
 * CircleProgressView, in typed references. The inflate overloads create the tree and defer to
 * bind. bind resolves the six children by id in a fixed order and builds the holder only when
 * every lookup succeeds. Otherwise it throws a NullPointerException carrying the resource name of
 * the first id not found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.CircleProgressView;

public final class DialogUpdateDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDownloadBackground;

  @NonNull
  public final CircleProgressView progressUpdate;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProgress;

  private DialogUpdateDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDownloadBackground,
      @NonNull CircleProgressView progressUpdate, @NonNull TextView tv1,
      @NonNull TextView tvInfo, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownloadBackground = btnDownloadBackground;
    this.progressUpdate = progressUpdate;
    this.tv1 = tv1;
    this.tvInfo = tvInfo;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes produce no LayoutParams until some
    // container later receives the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView runs separately, so bind receives the layout's root
    // rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download_background;
      TextView btnDownloadBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadBackground == null) {
        break missingId;
      }

      id = R.id.progress_update;
      // The lookup's generic result is cast on assignment. A view with this id that is not a
      // CircleProgressView therefore throws ClassCastException instead of taking the missing-id
      // path.
      CircleProgressView progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogUpdateDownloadBinding((ConstraintLayout) rootView, btnCancel,
          btnDownloadBackground, progressUpdate, tv1, tvInfo, tvProgress);
    }
    // getResourceName returns the package:type/entry form, so the message names the id's entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
