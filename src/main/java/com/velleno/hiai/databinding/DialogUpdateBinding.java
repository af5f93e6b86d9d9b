/*
 * Wraps the dialog_update layout, a LinearLayout root holding two TextViews and a ListView, in
 * typed references. Both inflate overloads build the tree and pass its root to bind. bind finds
 * each child by id and constructs the holder only when all three exist. Callers therefore get
 * either a full set of non-null references or a NullPointerException naming the first id not
 * found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogUpdateBackground;

  @NonNull
  public final TextView dialogUpdateCancel;

  @NonNull
  public final ListView dialogUpdateLv;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogUpdateBackground, @NonNull TextView dialogUpdateCancel,
      @NonNull ListView dialogUpdateLv) {
    this.rootView = rootView;
    this.dialogUpdateBackground = dialogUpdateBackground;
    this.dialogUpdateCancel = dialogUpdateCancel;
    this.dialogUpdateLv = dialogUpdateLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root the layout's
    // own view rather than the parent. A non-null parent still supplies LayoutParams for that
    // root. attachToParent true requires a non-null parent, since parent.addView is called on it.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view. For example, if
    // dialog_update_cancel is absent, its name is reported and dialog_update_lv is never searched.
    missingId: {
      id = R.id.dialog_update_background;
      TextView dialogUpdateBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateBackground == null) {
        break missingId;
      }

      id = R.id.dialog_update_cancel;
      TextView dialogUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateCancel == null) {
        break missingId;
      }

      id = R.id.dialog_update_lv;
      ListView dialogUpdateLv = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateLv == null) {
        break missingId;
      }

      return new DialogUpdateBinding((LinearLayout) rootView, dialogUpdateBackground,
          dialogUpdateCancel, dialogUpdateLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
