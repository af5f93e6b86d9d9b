/*
 * Inflates or wraps the PTZ focus layout and binds its plus and reduce icons and its label to
 * final fields. Both inflate overloads end in bind. bind checks the three ids in order and builds
 * the holder around the LinearLayout root only when all are present.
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

public final class LayoutPtzFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlusFoucus;

  @NonNull
  public final ImageView ivReduceFocus;

  @NonNull
  public final TextView tvOperateNameFocus;

  private LayoutPtzFocusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlusFoucus,
      @NonNull ImageView ivReduceFocus, @NonNull TextView tvOperateNameFocus) {
    this.rootView = rootView;
    this.ivPlusFoucus = ivPlusFoucus;
    this.ivReduceFocus = ivReduceFocus;
    this.tvOperateNameFocus = tvOperateNameFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. addView below attaches the root, so bind
    // receives the inflated root in either case, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.layout_ptz_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzFocusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after a break it holds the first id not found. If
    // iv_plus_foucus is absent, the message names it and the other two lookups are skipped.
    missingId: {
      id = R.id.iv_plus_foucus;
      ImageView ivPlusFoucus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusFoucus == null) {
        break missingId;
      }

      id = R.id.iv_reduce_focus;
      ImageView ivReduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceFocus == null) {
        break missingId;
      }

      id = R.id.tv_operate_name_focus;
      TextView tvOperateNameFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNameFocus == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // three lookups succeeded.
      return new LayoutPtzFocusBinding((LinearLayout) rootView, ivPlusFoucus, ivReduceFocus,
          tvOperateNameFocus);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
