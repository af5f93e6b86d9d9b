/*
 * Holds typed references to the two required children of the multichannel regional protection
 * layout, a FrameLayout container and an image, under a LinearLayout root. As with the other
 * bindings, inflate leads to bind, which either builds the binding with both views or throws
 * naming the first id it could not find.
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

public final class FragmentRegionalProtectionMultichannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseRegionalProtectionMultichannelLayout;

  @NonNull
  public final ImageView defaultImage;

  private FragmentRegionalProtectionMultichannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseRegionalProtectionMultichannelLayout,
      @NonNull ImageView defaultImage) {
    this.rootView = rootView;
    this.baseRegionalProtectionMultichannelLayout = baseRegionalProtectionMultichannelLayout;
    this.defaultImage = defaultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionalProtectionMultichannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionalProtectionMultichannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams; attaching is done by hand below, so bind
    // always receives the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_regional_protection_multichannel, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionalProtectionMultichannelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.base_regional_protection_multichannel_layout;
      FrameLayout baseRegionalProtectionMultichannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseRegionalProtectionMultichannelLayout == null) {
        break missingId;
      }

      id = R.id.default_image;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new FragmentRegionalProtectionMultichannelBinding((LinearLayout) rootView,
          baseRegionalProtectionMultichannelLayout, defaultImage);
    }
    // If the FrameLayout is missing, id still holds its id when the block breaks, so the message
    // names it even if default_image is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
