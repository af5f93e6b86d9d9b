/*
 * Binds dialog_goto_register, a RelativeLayout root with two text views, one for cancel and one
 * for going to register. inflate creates the tree and bind resolves both children by id. If a
 * child is missing, bind throws with the resource name of the first one not found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogGotoRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogGotoRegister;

  private DialogGotoRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogGotoRegister) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogGotoRegister = dialogGotoRegister;
  }

  /**
   * Returns the RelativeLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_goto_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotoRegisterBinding bind(@NonNull View rootView) {
    int id;
    // dialog_cancel is looked up first, so when both are missing the message names dialog_cancel;
    // id follows the current lookup for this reason.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_goto_register;
      TextView dialogGotoRegister = ViewBindings.findChildViewById(rootView, id);
      if (dialogGotoRegister == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which matches the return type of getRoot.
      return new DialogGotoRegisterBinding((RelativeLayout) rootView, dialogCancel,
          dialogGotoRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
