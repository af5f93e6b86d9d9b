/*
 * Binds the landscape live layout, whose root is a RelativeLayout holding a back ImageView and a
 * RockerView. Both inflate overloads inflate the layout and hand the root to bind, which resolves
 * each child by id and builds an immutable holder, or throws if either child is absent.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.RockerView;

public final class LayoutLiveLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView landLiveBackBtn;

  @NonNull
  public final RockerView landRockerView;

  private LayoutLiveLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView landLiveBackBtn, @NonNull RockerView landRockerView) {
    this.rootView = rootView;
    this.landLiveBackBtn = landLiveBackBtn;
    this.landRockerView = landRockerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, while parent is still passed so the root's layout params
    // come from it; the root is added by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_live_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLandscapeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id holding the lookup that failed. The block ends in a
    // return, so only a break reaches the code after it.
    missingId: {
      id = R.id.land_live_back_btn;
      ImageView landLiveBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (landLiveBackBtn == null) {
        break missingId;
      }

      id = R.id.land_rocker_view;
      RockerView landRockerView = ViewBindings.findChildViewById(rootView, id);
      if (landRockerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new LayoutLiveLandscapeBinding((RelativeLayout) rootView, landLiveBackBtn,
          landRockerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
