/*
 * Binds the custom_dialog layout's cancel and ok buttons, a select-all check box and a content
 * container. inflate builds the tree and bind resolves the four ids in a fixed order. If an id is
 * not found, bind throws a NullPointerException that names it. Otherwise it returns a binding
 * whose getRoot is the inflated LinearLayout.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  /**
   * Typed as CheckBox even though its name starts with btn. The view under btn_select_all must be
   * a CheckBox or one of its subclasses, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox btnSelectAll;

  /**
   * Shares the ll_content id name with CustomDialog2Binding but is resolved inside this layout's
   * own tree.
   */
  @NonNull
  public final LinearLayout llContent;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull CheckBox btnSelectAll, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.btnSelectAll = btnSelectAll;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout root, not parent, because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order of checks: bt_cancel, bt_ok, btn_select_all, ll_content. The earliest missing one
    // decides the message.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      CheckBox btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // All four views are non-null at this point. The root cast is the last step that can fail.
      return new CustomDialogBinding((LinearLayout) rootView, btCancel, btOk, btnSelectAll,
          llContent);
    }
    // Example: a layout with no bt_cancel fails on the first check, so the message names bt_cancel
    // even if other ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
