/*
 * Holds the text and image views of one component_left_image_btn layout under its LinearLayout
 * root. inflate creates the tree, optionally attaches it to a parent, and hands it to bind. bind
 * looks up btn_content and then btn_image, and returns a binding only when both exist. Otherwise
 * it throws a NullPointerException naming the missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ComponentLeftImageBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContent;

  @NonNull
  public final ImageView btnImage;

  /**
   * Private because bind is the only caller, and it passes only views it has already checked for
   * null.
   */
  private ComponentLeftImageBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContent, @NonNull ImageView btnImage) {
    this.rootView = rootView;
    this.btnContent = btnContent;
    this.btnImage = btnImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLeftImageBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLeftImageBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.component_left_image_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLeftImageBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_content;
      TextView btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed, so a wrong root
      // type surfaces as ClassCastException at this point.
      return new ComponentLeftImageBtnBinding((LinearLayout) rootView, btnContent, btnImage);
    }
    // If both views are absent, btn_content is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
