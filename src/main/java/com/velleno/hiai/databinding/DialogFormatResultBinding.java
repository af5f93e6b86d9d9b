/*
 * Holds the views of dialog_format_result: a LinearLayout root with a message text view and two
 * text views for cancel and sure. Instances come only from bind, called directly or through the
 * inflate overloads. bind resolves all three children by id before the private constructor runs,
 * so a caller never sees a partly filled binding.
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

public final class DialogFormatResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogFormatResultCancel;

  @NonNull
  public final TextView dialogFormatResultSure;

  @NonNull
  public final TextView dialogFormatResultTv;

  private DialogFormatResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogFormatResultCancel, @NonNull TextView dialogFormatResultSure,
      @NonNull TextView dialogFormatResultTv) {
    this.rootView = rootView;
    this.dialogFormatResultCancel = dialogFormatResultCancel;
    this.dialogFormatResultSure = dialogFormatResultSure;
    this.dialogFormatResultTv = dialogFormatResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormatResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormatResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and attaches afterwards only if asked; when parent is null, the
    // root's layout params are not generated from a parent.
    View root = inflater.inflate(R.layout.dialog_format_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormatResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, sure, then tv, and id is set before each one, so the labelled break
    // exits with id on whichever lookup returned null first.
    missingId: {
      id = R.id.dialog_format_result_cancel;
      TextView dialogFormatResultCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFormatResultCancel == null) {
        break missingId;
      }

      id = R.id.dialog_format_result_sure;
      TextView dialogFormatResultSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogFormatResultSure == null) {
        break missingId;
      }

      id = R.id.dialog_format_result_tv;
      TextView dialogFormatResultTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogFormatResultTv == null) {
        break missingId;
      }

      return new DialogFormatResultBinding((LinearLayout) rootView, dialogFormatResultCancel,
          dialogFormatResultSure, dialogFormatResultTv);
    }
    // Converts the failing id into its full resource name so the message is readable; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
