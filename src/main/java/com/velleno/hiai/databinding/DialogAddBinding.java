/*
 * Binds the dialog_add layout: four LinearLayout rows (already, lan, qr, wifi) and an arrow
 * ImageView under a LinearLayout root. Both inflate overloads pass the new tree to bind. bind
 * resolves the five ids in order and builds the binding, or throws naming the first missing one.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four rows is typed as LinearLayout, so the view under each dialog_add_ id must be
   * a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout dialogAddAlready;

  @NonNull
  public final LinearLayout dialogAddLan;

  @NonNull
  public final LinearLayout dialogAddQr;

  @NonNull
  public final LinearLayout dialogAddWifi;

  /**
   * Looked up last in bind, after the four rows.
   */
  @NonNull
  public final ImageView ivArrow;

  private DialogAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogAddAlready, @NonNull LinearLayout dialogAddLan,
      @NonNull LinearLayout dialogAddQr, @NonNull LinearLayout dialogAddWifi,
      @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.dialogAddAlready = dialogAddAlready;
    this.dialogAddLan = dialogAddLan;
    this.dialogAddQr = dialogAddQr;
    this.dialogAddWifi = dialogAddWifi;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params but is not attached here. attachToParent
    // alone decides the addView below, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are checked in order: already, lan, qr, wifi, then iv_arrow. The first null ends the
    // block.
    missingId: {
      id = R.id.dialog_add_already;
      LinearLayout dialogAddAlready = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddAlready == null) {
        break missingId;
      }

      id = R.id.dialog_add_lan;
      LinearLayout dialogAddLan = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddLan == null) {
        break missingId;
      }

      id = R.id.dialog_add_qr;
      LinearLayout dialogAddQr = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddQr == null) {
        break missingId;
      }

      id = R.id.dialog_add_wifi;
      LinearLayout dialogAddWifi = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddWifi == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // All five children were found. The cast requires the dialog_add root to be a LinearLayout.
      return new DialogAddBinding((LinearLayout) rootView, dialogAddAlready, dialogAddLan,
          dialogAddQr, dialogAddWifi, ivArrow);
    }
    // Example: if dialog_add_qr and iv_arrow are both absent, the qr lookup fails first, so the
    // message names dialog_add_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
