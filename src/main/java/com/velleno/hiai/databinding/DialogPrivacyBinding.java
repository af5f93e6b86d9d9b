/*
 * Binds the views of the dialog_privacy resource, whose root is a RelativeLayout, to typed fields.
 * inflate creates the tree and passes its root to bind, which checks for five required children in
 * order and throws at the first one absent. The private constructor receives only complete sets,
 * so every instance holds non-null views and exposes the root through getRoot.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogPrivacy;

  /**
   * A LinearLayout child found by id, nested under the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout dialogPrivacyBottomLayout;

  @NonNull
  public final TextView dialogSubTitle;

  /**
   * Only bind calls this, after each of the five lookups has succeeded.
   */
  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogOk, @NonNull TextView dialogPrivacy,
      @NonNull LinearLayout dialogPrivacyBottomLayout, @NonNull TextView dialogSubTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.dialogPrivacy = dialogPrivacy;
    this.dialogPrivacyBottomLayout = dialogPrivacyBottomLayout;
    this.dialogSubTitle = dialogSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself instead of the parent, even when one is
    // supplied.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_privacy;
      TextView dialogPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacy == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_bottom_layout;
      LinearLayout dialogPrivacyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyBottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_sub_title;
      TextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast throws a ClassCastException if the root has another type; this is
      // checked only after all children are found.
      return new DialogPrivacyBinding((RelativeLayout) rootView, dialogCancel, dialogOk,
          dialogPrivacy, dialogPrivacyBottomLayout, dialogSubTitle);
    }
    // id keeps the value set just before the failed lookup; a missing dialog_ok, for example,
    // gives a message ending in id/dialog_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
