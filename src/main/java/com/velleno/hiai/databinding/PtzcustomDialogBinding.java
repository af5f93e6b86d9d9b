/*
 * Gives the ptzcustom_dialog layout typed access to its two buttons, four check boxes and four
 * spinners under a LinearLayout root. A caller gets an instance from inflate, which inflates the
 * layout and delegates to bind, or from bind on a root it already has. bind checks the ten ids in
 * a fixed order (buttons, then check boxes, then spinners) and throws a NullPointerException
 * naming the first missing one. An instance is built only when every view was found, so no public
 * field is ever null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PtzcustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final CheckBox cbAttonity;

  @NonNull
  public final CheckBox cbCruise;

  @NonNull
  public final CheckBox cbLocus;

  @NonNull
  public final CheckBox cbPreset;

  /**
   * Three of the four spinners share a name suffix with a check box (cruise, locus, preset).
   * spPass and cbAttonity have no such partner.
   */
  @NonNull
  public final Spinner spCruise;

  @NonNull
  public final Spinner spLocus;

  @NonNull
  public final Spinner spPass;

  @NonNull
  public final Spinner spPreset;

  /**
   * Only bind calls this private constructor, and only after all ten views have been found.
   */
  private PtzcustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull CheckBox cbAttonity, @NonNull CheckBox cbCruise,
      @NonNull CheckBox cbLocus, @NonNull CheckBox cbPreset, @NonNull Spinner spCruise,
      @NonNull Spinner spLocus, @NonNull Spinner spPass, @NonNull Spinner spPreset) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.cbAttonity = cbAttonity;
    this.cbCruise = cbCruise;
    this.cbLocus = cbLocus;
    this.cbPreset = cbPreset;
    this.spCruise = spCruise;
    this.spLocus = spLocus;
    this.spPass = spPass;
    this.spPreset = spPreset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzcustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzcustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself. The parent, if any,
    // only contributes layout params.
    View root = inflater.inflate(R.layout.ptzcustom_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzcustomDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each failed lookup exits this labelled block with id set to the failing id. The success path
    // leaves the method through the return inside the block and never reaches the throw.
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

      id = R.id.cb_attonity;
      CheckBox cbAttonity = ViewBindings.findChildViewById(rootView, id);
      if (cbAttonity == null) {
        break missingId;
      }

      id = R.id.cb_cruise;
      CheckBox cbCruise = ViewBindings.findChildViewById(rootView, id);
      if (cbCruise == null) {
        break missingId;
      }

      id = R.id.cb_locus;
      CheckBox cbLocus = ViewBindings.findChildViewById(rootView, id);
      if (cbLocus == null) {
        break missingId;
      }

      id = R.id.cb_preset;
      CheckBox cbPreset = ViewBindings.findChildViewById(rootView, id);
      if (cbPreset == null) {
        break missingId;
      }

      id = R.id.sp_cruise;
      Spinner spCruise = ViewBindings.findChildViewById(rootView, id);
      if (spCruise == null) {
        break missingId;
      }

      id = R.id.sp_locus;
      Spinner spLocus = ViewBindings.findChildViewById(rootView, id);
      if (spLocus == null) {
        break missingId;
      }

      id = R.id.sp_pass;
      Spinner spPass = ViewBindings.findChildViewById(rootView, id);
      if (spPass == null) {
        break missingId;
      }

      id = R.id.sp_preset;
      Spinner spPreset = ViewBindings.findChildViewById(rootView, id);
      if (spPreset == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. It runs
      // only after all ten lookups succeed.
      return new PtzcustomDialogBinding((LinearLayout) rootView, btCancel, btOk, cbAttonity,
          cbCruise, cbLocus, cbPreset, spCruise, spLocus, spPass, spPreset);
    }
    // getResourceName renders the id as its resource name. For example, if the check boxes are
    // present and sp_cruise is absent, sp_cruise is named even when later spinners are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
