/*
 * Binds the views of the dialog_people_area resource to typed fields, including the project's own
 * Monitor, CustomRectView and PolugonView classes. inflate builds the view tree and passes it to
 * bind, which looks up six required children by id in a fixed order and stops at the first one
 * missing. Only a complete set reaches the private constructor, so a returned instance has every
 * field non-null and its root through getRoot.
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

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.view.CustomRectView;
import com.velleno.hiai.view.polygon.PolugonView;

public final class DialogPeopleAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMoveAll;

  @NonNull
  public final TextView dialogMoveClear;

  /**
   * Typed as Monitor; bind's lookup casts the found view to this class at the assignment.
   */
  @NonNull
  public final Monitor dialogMoveMonitor;

  @NonNull
  public final TextView dialogMoveSure;

  /**
   * Declared as CustomRectView, so the view under dialog_people_view must be of that class or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final CustomRectView dialogPeopleView;

  /**
   * Declared as PolugonView; the same class requirement holds for the view under
   * dialog_protection_regional_view.
   */
  @NonNull
  public final PolugonView dialogProtectionRegionalView;

  /**
   * Reached only from bind after all six lookups have returned non-null.
   */
  private DialogPeopleAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMoveAll, @NonNull TextView dialogMoveClear,
      @NonNull Monitor dialogMoveMonitor, @NonNull TextView dialogMoveSure,
      @NonNull CustomRectView dialogPeopleView,
      @NonNull PolugonView dialogProtectionRegionalView) {
    this.rootView = rootView;
    this.dialogMoveAll = dialogMoveAll;
    this.dialogMoveClear = dialogMoveClear;
    this.dialogMoveMonitor = dialogMoveMonitor;
    this.dialogMoveSure = dialogMoveSure;
    this.dialogPeopleView = dialogPeopleView;
    this.dialogProtectionRegionalView = dialogProtectionRegionalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPeopleAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPeopleAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; the optional parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_people_area, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPeopleAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_move_all;
      TextView dialogMoveAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveAll == null) {
        break missingId;
      }

      id = R.id.dialog_move_clear;
      TextView dialogMoveClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveClear == null) {
        break missingId;
      }

      id = R.id.dialog_move_monitor;
      // The generic lookup infers Monitor from this declaration, so a view of another class under
      // this id throws a ClassCastException, not the missing-view error.
      Monitor dialogMoveMonitor = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveMonitor == null) {
        break missingId;
      }

      id = R.id.dialog_move_sure;
      TextView dialogMoveSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveSure == null) {
        break missingId;
      }

      id = R.id.dialog_people_view;
      CustomRectView dialogPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPeopleView == null) {
        break missingId;
      }

      id = R.id.dialog_protection_regional_view;
      PolugonView dialogProtectionRegionalView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtectionRegionalView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after every child is found, so a wrong root
      // type is reported after, not before, a missing child.
      return new DialogPeopleAreaBinding((LinearLayout) rootView, dialogMoveAll, dialogMoveClear,
          dialogMoveMonitor, dialogMoveSure, dialogPeopleView, dialogProtectionRegionalView);
    }
    // With id left at the last value assigned, a failure at the fifth lookup produces a message
    // ending in id/dialog_people_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
