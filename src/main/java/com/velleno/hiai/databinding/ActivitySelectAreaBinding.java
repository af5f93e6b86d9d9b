/*
 * Binds the activity_select_area layout, a LinearLayout holding an IndexableLayout and a back
 * ImageView. inflate creates the tree, and bind resolves both views and wraps them in a binding.
 * If either view is missing, bind throws a NullPointerException naming its id.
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
import com.velleno.hiai.view.indexablerv.IndexableLayout;

public final class ActivitySelectAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * IndexableLayout comes from the app's own view.indexablerv package; this binding only holds the
   * reference to it.
   */
  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final ImageView ivBack;

  private ActivitySelectAreaBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableLayout indexableLayout, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the layout root that bind casts; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_select_area, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.indexableLayout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws a ClassCastException.
      return new ActivitySelectAreaBinding((LinearLayout) rootView, indexableLayout, ivBack);
    }
    // If only iv_back is missing, indexableLayout is found, id is R.id.iv_back, and the message
    // ends with package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
