/*
 * Binds dialog_format, a LinearLayout that holds a text view and a progress bar. inflate builds
 * the tree and passes it to bind, which finds both children by id. If either child is absent, bind
 * fails with the missing view's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogFormatTv;

  @NonNull
  public final ProgressBar progressBar;

  private DialogFormatBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogFormatTv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dialogFormatTv = dialogFormatTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflating rather than by the inflater, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormatBinding bind(@NonNull View rootView) {
    int id;
    // dialog_format_tv is checked before progressBar, so if both are missing the exception names
    // dialog_format_tv.
    missingId: {
      id = R.id.dialog_format_tv;
      TextView dialogFormatTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogFormatTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both children have been found at this point, so the cast of the root to LinearLayout is
      // the last step that can fail.
      return new DialogFormatBinding((LinearLayout) rootView, dialogFormatTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
