/*
 * Binds the single-country row layout to an image view, a title text view and its RelativeLayout
 * root. The inflate methods lead to bind, which checks ib_left and then tv_title and throws on the
 * first one missing, so a binding is never built with a null field.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemSingleCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final RelativeLayout rlLayoutBg;

  @NonNull
  public final TextView tvTitle;

  private ItemSingleCountryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibLeft,
      @NonNull RelativeLayout rlLayoutBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.rlLayoutBg = rlLayoutBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView attaches the root once; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_single_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      // rlLayoutBg is the root view itself, and the cast requires a RelativeLayout root.
      RelativeLayout rlLayoutBg = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSingleCountryBinding((RelativeLayout) rootView, ibLeft, rlLayoutBg, tvTitle);
    }
    // Reached only through a break, with id holding the first lookup that failed, e.g.
    // R.id.tv_title when only ib_left was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
