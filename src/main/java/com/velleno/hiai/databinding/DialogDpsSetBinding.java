/*
 * Wraps the dialog_dps_set layout, whose LinearLayout root holds an image, a title, a message and
 * a set text view, and exposes them as final public fields. inflate creates the view tree and
 * delegates to bind, which looks up the four children by id and only then calls the private
 * constructor. As a result, no field is null once a binding exists.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogDpsSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogDpsIv;

  @NonNull
  public final TextView dialogDpsMsg;

  @NonNull
  public final TextView dialogDpsSet;

  @NonNull
  public final TextView dialogDpsTitle;

  private DialogDpsSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogDpsIv,
      @NonNull TextView dialogDpsMsg, @NonNull TextView dialogDpsSet,
      @NonNull TextView dialogDpsTitle) {
    this.rootView = rootView;
    this.dialogDpsIv = dialogDpsIv;
    this.dialogDpsMsg = dialogDpsMsg;
    this.dialogDpsSet = dialogDpsSet;
    this.dialogDpsTitle = dialogDpsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDpsSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDpsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching; parent only shapes the root's layout
    // params here, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_dps_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDpsSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv, msg, set, title. A break jumps past the return, leaving id on
    // the value of the lookup that failed.
    missingId: {
      id = R.id.dialog_dps_iv;
      ImageView dialogDpsIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDpsIv == null) {
        break missingId;
      }

      id = R.id.dialog_dps_msg;
      TextView dialogDpsMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDpsMsg == null) {
        break missingId;
      }

      id = R.id.dialog_dps_set;
      TextView dialogDpsSet = ViewBindings.findChildViewById(rootView, id);
      if (dialogDpsSet == null) {
        break missingId;
      }

      id = R.id.dialog_dps_title;
      TextView dialogDpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDpsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type would throw
      // ClassCastException here, after all four children were found.
      return new DialogDpsSetBinding((LinearLayout) rootView, dialogDpsIv, dialogDpsMsg,
          dialogDpsSet, dialogDpsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
