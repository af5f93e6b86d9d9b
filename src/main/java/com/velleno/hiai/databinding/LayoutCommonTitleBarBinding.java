/*
 * Binds the layout_common_title_bar layout, a RelativeLayout with a content TextView, a left image
 * and layout, and a right layout holding two images and a text. inflate builds the tree and hands
 * the root to bind, which finds seven views by ID below it, takes the root itself as
 * commonTitleLayout, and returns them together. getRoot returns the RelativeLayout type, so
 * callers need no cast. Any absent ID stops binding with a NullPointerException that names it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutCommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonTitleContent;

  /**
   * Same view as rootView; filled by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout commonTitleLayout;

  @NonNull
  public final ImageView commonTitleLeftImage;

  @NonNull
  public final LinearLayout commonTitleLeftLayout;

  @NonNull
  public final ImageView commonTitleRightImage;

  @NonNull
  public final ImageView commonTitleRightImage2;

  @NonNull
  public final RelativeLayout commonTitleRightLayout;

  @NonNull
  public final TextView commonTitleRightText;

  private LayoutCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonTitleContent, @NonNull RelativeLayout commonTitleLayout,
      @NonNull ImageView commonTitleLeftImage, @NonNull LinearLayout commonTitleLeftLayout,
      @NonNull ImageView commonTitleRightImage, @NonNull ImageView commonTitleRightImage2,
      @NonNull RelativeLayout commonTitleRightLayout, @NonNull TextView commonTitleRightText) {
    this.rootView = rootView;
    this.commonTitleContent = commonTitleContent;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitleLeftImage = commonTitleLeftImage;
    this.commonTitleLeftLayout = commonTitleLeftLayout;
    this.commonTitleRightImage = commonTitleRightImage;
    this.commonTitleRightImage2 = commonTitleRightImage2;
    this.commonTitleRightLayout = commonTitleRightLayout;
    this.commonTitleRightText = commonTitleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is left to the manual
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so after a break the message names the failing view.
    // Example: with common_title_content, common_title_left_image and common_title_left_layout
    // present but common_title_right_image absent, the fourth lookup breaks. The exception then
    // reads "Missing required view with ID:" followed by the package-qualified
    // id/common_title_right_image name.
    int id;
    missingId: {
      id = R.id.common_title_content;
      TextView commonTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleContent == null) {
        break missingId;
      }

      // Cast after the content lookup but before the rest. A root that is not a RelativeLayout is
      // therefore reported as a missing common_title_content if that view is absent, and as
      // ClassCastException otherwise.
      RelativeLayout commonTitleLayout = (RelativeLayout) rootView;

      id = R.id.common_title_left_image;
      ImageView commonTitleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLeftImage == null) {
        break missingId;
      }

      id = R.id.common_title_left_layout;
      LinearLayout commonTitleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLeftLayout == null) {
        break missingId;
      }

      id = R.id.common_title_right_image;
      ImageView commonTitleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightImage == null) {
        break missingId;
      }

      id = R.id.common_title_right_image2;
      ImageView commonTitleRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightImage2 == null) {
        break missingId;
      }

      id = R.id.common_title_right_layout;
      RelativeLayout commonTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.common_title_right_text;
      TextView commonTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleRightText == null) {
        break missingId;
      }

      return new LayoutCommonTitleBarBinding((RelativeLayout) rootView, commonTitleContent,
          commonTitleLayout, commonTitleLeftImage, commonTitleLeftLayout, commonTitleRightImage,
          commonTitleRightImage2, commonTitleRightLayout, commonTitleRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
