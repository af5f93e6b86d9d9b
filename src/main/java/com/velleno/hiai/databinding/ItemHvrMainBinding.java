/*
 * Binds the item_hvr_main layout, whose LinearLayout root also serves as the hvrLayoutMain field,
 * alongside a text view and a plain View found by the id view. inflate creates the layout and
 * calls bind, which checks the two child lookups and throws with the missing id's resource name if
 * either fails.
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

public final class ItemHvrMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hvrLayoutMain;

  @NonNull
  public final TextView hvrMainTv;

  /**
   * Typed only as View, so bind accepts any view class under R.id.view.
   */
  @NonNull
  public final View view;

  private ItemHvrMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hvrLayoutMain,
      @NonNull TextView hvrMainTv, @NonNull View view) {
    this.rootView = rootView;
    this.hvrLayoutMain = hvrLayoutMain;
    this.hvrMainTv = hvrMainTv;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHvrMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemHvrMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_hvr_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemHvrMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id is set; it needs no lookup, and the cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout hvrLayoutMain = (LinearLayout) rootView;

      id = R.id.hvr_main_tv;
      TextView hvrMainTv = ViewBindings.findChildViewById(rootView, id);
      if (hvrMainTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemHvrMainBinding((LinearLayout) rootView, hvrLayoutMain, hvrMainTv, view);
    }
    // Only hvr_main_tv or view can be named here, since the root is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
