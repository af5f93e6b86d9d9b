/*
 * Holds the views of the layout_live_preset_set layout: a RelativeLayout root, a plain View, an
 * EditText and three TextViews. Each inflate overload inflates without attaching, adds the root to
 * the parent only on request, and hands it to bind. bind looks up the five children in a fixed
 * order and throws at the first absent one. Otherwise it builds the holder, whose public fields
 * are final and set only in the private constructor.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutLivePresetSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View presetPointNumberEditUnderline;

  @NonNull
  public final TextView setPresetPointCancelBtn;

  @NonNull
  public final EditText setPresetPointNumberEdit;

  @NonNull
  public final TextView setPresetPointSureBtn;

  @NonNull
  public final TextView tvSetTips;

  private LayoutLivePresetSetBinding(@NonNull RelativeLayout rootView,
      @NonNull View presetPointNumberEditUnderline, @NonNull TextView setPresetPointCancelBtn,
      @NonNull EditText setPresetPointNumberEdit, @NonNull TextView setPresetPointSureBtn,
      @NonNull TextView tvSetTips) {
    this.rootView = rootView;
    this.presetPointNumberEditUnderline = presetPointNumberEditUnderline;
    this.setPresetPointCancelBtn = setPresetPointCancelBtn;
    this.setPresetPointNumberEdit = setPresetPointNumberEdit;
    this.setPresetPointSureBtn = setPresetPointSureBtn;
    this.tvSetTips = tvSetTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePresetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePresetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; with attachToParent true and a null parent,
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_preset_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePresetSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block ends in a return, so the code after it runs only after a break, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.preset_point_number_edit_underline;
      View presetPointNumberEditUnderline = ViewBindings.findChildViewById(rootView, id);
      if (presetPointNumberEditUnderline == null) {
        break missingId;
      }

      // Order decides what is reported: if both set_preset_point_cancel_btn and tv_set_tips are
      // absent, the checks stop at the cancel button, so only that id is in the message and
      // tv_set_tips is never looked up.
      id = R.id.set_preset_point_cancel_btn;
      TextView setPresetPointCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointCancelBtn == null) {
        break missingId;
      }

      id = R.id.set_preset_point_number_edit;
      EditText setPresetPointNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointNumberEdit == null) {
        break missingId;
      }

      id = R.id.set_preset_point_sure_btn;
      TextView setPresetPointSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (setPresetPointSureBtn == null) {
        break missingId;
      }

      id = R.id.tv_set_tips;
      TextView tvSetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTips == null) {
        break missingId;
      }

      // The root is cast, so a root other than a RelativeLayout throws ClassCastException instead
      // of the missing-view message.
      return new LayoutLivePresetSetBinding((RelativeLayout) rootView, presetPointNumberEditUnderline,
          setPresetPointCancelBtn, setPresetPointNumberEdit, setPresetPointSureBtn, tvSetTips);
    }
    // The numeric id is turned into its full resource name for the message, e.g.
    // com.velleno.hiai:id/tv_set_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns; every missing child ends in this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
