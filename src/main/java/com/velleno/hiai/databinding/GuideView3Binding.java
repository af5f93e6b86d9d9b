/*
 * Binds the guide_view3 layout, a FrameLayout root holding a Button and an ImageView. inflate
 * produces the hierarchy and routes it through bind, which looks up btn_enter, then iv, and builds
 * the binding only when both exist. If either is absent, bind throws a NullPointerException whose
 * message carries the resource name of the first one missed.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class GuideView3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ImageView iv;

  private GuideView3Binding(@NonNull FrameLayout rootView, @NonNull Button btnEnter,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.iv = iv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; the one-argument overload passes
   * exactly that pair.
   */
  @NonNull
  public static GuideView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_view3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideView3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // With both children missing, the reported name is btn_enter's, since the break comes before
    // iv is searched.
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // A tree whose top view is not a FrameLayout throws ClassCastException here, even after both
      // lookups passed.
      return new GuideView3Binding((FrameLayout) rootView, btnEnter, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
