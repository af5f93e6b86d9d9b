/*
 * Inflates the activity_base_layout layout and exposes its LinearLayout root, a FrameLayout, a
 * CommonTitle and an ImageView through final fields. bind finds three children by id and reuses
 * the root itself for the fourth field. It then builds the instance or throws, naming the first id
 * not found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.CommonTitle;

public final class ActivityBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContent;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ImageView defaultImage;

  private ActivityBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContent, @NonNull LinearLayout baseLayout,
      @NonNull CommonTitle commonTitle, @NonNull ImageView defaultImage) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseLayout = baseLayout;
    this.commonTitle = commonTitle;
    this.defaultImage = defaultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind gets the layout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run base_content, then common_title, then default_image; a break at any of them
    // skips straight past the return.
    missingId: {
      id = R.id.base_content;
      FrameLayout baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      // No lookup here: the root view is itself the base_layout entry, so baseLayout and getRoot
      // return the same object, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.common_title;
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.default_image;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      return new ActivityBaseLayoutBinding((LinearLayout) rootView, baseContent, baseLayout,
          commonTitle, defaultImage);
    }
    // Because baseLayout is never searched, it cannot appear in this message; only base_content,
    // common_title or default_image can.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
