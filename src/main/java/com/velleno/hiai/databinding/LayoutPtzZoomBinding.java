/*
 * Binds the layout_ptz_zoom view tree, a LinearLayout root with the ImageViews ivPlus and ivReduce
 * and a TextView, to typed final fields. The inflate overloads build the tree and feed it to bind.
 * bind resolves the three children in a fixed order and fails on the first one it cannot find.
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

public final class LayoutPtzZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView tvOperateName;

  private LayoutPtzZoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlus,
      @NonNull ImageView ivReduce, @NonNull TextView tvOperateName) {
    this.rootView = rootView;
    this.ivPlus = ivPlus;
    this.ivReduce = ivReduce;
    this.tvOperateName = tvOperateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching. When attachToParent is true, the code below
    // adds the root itself, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_ptz_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzZoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_plus, iv_reduce, tv_operate_name. If iv_plus is present but iv_reduce is not,
    // id still holds iv_reduce at the break, and that name appears in the exception.
    missingId: {
      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tv_operate_name;
      TextView tvOperateName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateName == null) {
        break missingId;
      }

      return new LayoutPtzZoomBinding((LinearLayout) rootView, ivPlus, ivReduce, tvOperateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
