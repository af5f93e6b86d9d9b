/*
 * Binds a popup with a text view, two linear layouts and an image view. inflate creates the tree
 * and always passes it to bind. bind requires all four children, so code using an instance never
 * needs null checks on its fields.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopupQrCodeNotTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnBack;

  public final LinearLayout linearAddByOther;

  /**
   * A separate child, not the root; getRoot and popupContent refer to different layouts.
   */
  public final LinearLayout popupContent;

  public final ImageView qrScanAnim;

  private PopupQrCodeNotTipsBinding(LinearLayout rootView, TextView btnBack,
      LinearLayout linearAddByOther, LinearLayout popupContent, ImageView qrScanAnim) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linearAddByOther = linearAddByOther;
    this.popupContent = popupContent;
    this.qrScanAnim = qrScanAnim;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupQrCodeNotTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupQrCodeNotTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. Passing null with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_qr_code_not_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupQrCodeNotTipsBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // Views are checked in the order btn_back, linear_add_by_other, popup_content, qr_scan_anim.
    // The first absent one is the one named in the error.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linear_add_by_other;
      LinearLayout linearAddByOther = ViewBindings.findChildViewById(rootView, id);
      if (linearAddByOther == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.qr_scan_anim;
      ImageView qrScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (qrScanAnim == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupQrCodeNotTipsBinding((LinearLayout) rootView, btnBack, linearAddByOther,
          popupContent, qrScanAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
