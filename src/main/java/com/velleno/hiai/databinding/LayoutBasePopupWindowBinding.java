/*
 * Binds the layout_base_popup_window layout to typed fields for a popup frame: a title area, a
 * content container, and a button row with cancel and save TextViews. inflate builds the tree and
 * always finishes in bind, which finds five views by ID below the root and returns them with the
 * root. Any absent ID aborts with a NullPointerException naming it.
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

public final class LayoutBasePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout basePopupLayout;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView popupCancelBtn;

  @NonNull
  public final LinearLayout popupContent;

  @NonNull
  public final TextView popupSaveBtn;

  @NonNull
  public final LinearLayout popupTitleLayout;

  private LayoutBasePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout basePopupLayout, @NonNull LinearLayout llBtn,
      @NonNull TextView popupCancelBtn, @NonNull LinearLayout popupContent,
      @NonNull TextView popupSaveBtn, @NonNull LinearLayout popupTitleLayout) {
    this.rootView = rootView;
    this.basePopupLayout = basePopupLayout;
    this.llBtn = llBtn;
    this.popupCancelBtn = popupCancelBtn;
    this.popupContent = popupContent;
    this.popupSaveBtn = popupSaveBtn;
    this.popupTitleLayout = popupTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so parent only shapes the root's layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_base_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasePopupWindowBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, and a null result leaves it set when the block is exited. For
    // example, a layout that has ll_btn, popup_cancel_btn and popup_content but lacks
    // popup_save_btn reports popup_save_btn.
    int id;
    missingId: {
      // Cast first, before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than a missing-ID error.
      LinearLayout basePopupLayout = (LinearLayout) rootView;

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.popup_cancel_btn;
      TextView popupCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupCancelBtn == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_save_btn;
      TextView popupSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupSaveBtn == null) {
        break missingId;
      }

      id = R.id.popup_title_layout;
      LinearLayout popupTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleLayout == null) {
        break missingId;
      }

      return new LayoutBasePopupWindowBinding((LinearLayout) rootView, basePopupLayout, llBtn,
          popupCancelBtn, popupContent, popupSaveBtn, popupTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
