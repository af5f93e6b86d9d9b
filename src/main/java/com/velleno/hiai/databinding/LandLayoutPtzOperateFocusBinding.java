/*
 * Binds the landscape PTZ focus layout to its plus and reduce image views and a name text view in
 * a LinearLayout root. Both inflate methods create the tree and call bind, which resolves the ids
 * in a fixed order and throws NullPointerException for the first absent one.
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

public final class LandLayoutPtzOperateFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.land_iv_plus_foucus; the id in the layout must match this spelling or bind
   * throws.
   */
  @NonNull
  public final ImageView landIvPlusFoucus;

  @NonNull
  public final ImageView landIvReduceFocus;

  @NonNull
  public final TextView landTvOperateNameFocus;

  /**
   * Private; called only by bind after all three lookups succeed.
   */
  private LandLayoutPtzOperateFocusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landIvPlusFoucus, @NonNull ImageView landIvReduceFocus,
      @NonNull TextView landTvOperateNameFocus) {
    this.rootView = rootView;
    this.landIvPlusFoucus = landIvPlusFoucus;
    this.landIvReduceFocus = landIvReduceFocus;
    this.landTvOperateNameFocus = landTvOperateNameFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandLayoutPtzOperateFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandLayoutPtzOperateFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at the addView below, since the inflater itself
    // is told not to attach.
    View root = inflater.inflate(R.layout.land_layout_ptz_operate_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandLayoutPtzOperateFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.land_iv_plus_foucus;
      ImageView landIvPlusFoucus = ViewBindings.findChildViewById(rootView, id);
      if (landIvPlusFoucus == null) {
        break missingId;
      }

      id = R.id.land_iv_reduce_focus;
      ImageView landIvReduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (landIvReduceFocus == null) {
        break missingId;
      }

      id = R.id.land_tv_operate_name_focus;
      TextView landTvOperateNameFocus = ViewBindings.findChildViewById(rootView, id);
      if (landTvOperateNameFocus == null) {
        break missingId;
      }

      return new LandLayoutPtzOperateFocusBinding((LinearLayout) rootView, landIvPlusFoucus,
          landIvReduceFocus, landTvOperateNameFocus);
    }
    // Reached only by break; e.g. if the plus view resolves but land_iv_reduce_focus does not,
    // that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
