/*
 * Binds the landscape PTZ operate layout: plus and reduce image views and a name text view inside
 * a LinearLayout root. The inflate methods produce the view tree and hand it to bind, which looks
 * up each id in order and builds the binding only when all three exist.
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

public final class LandLayoutPtzOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landIvPlus;

  @NonNull
  public final ImageView landIvReduce;

  @NonNull
  public final TextView landTvOperateName;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private LandLayoutPtzOperateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landIvPlus, @NonNull ImageView landIvReduce,
      @NonNull TextView landTvOperateName) {
    this.rootView = rootView;
    this.landIvPlus = landIvPlus;
    this.landIvReduce = landIvReduce;
    this.landTvOperateName = landTvOperateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandLayoutPtzOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandLayoutPtzOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params; the guarded addView below attaches the root when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.land_layout_ptz_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandLayoutPtzOperateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, and id then still holds the id being
    // searched for.
    missingId: {
      id = R.id.land_iv_plus;
      ImageView landIvPlus = ViewBindings.findChildViewById(rootView, id);
      if (landIvPlus == null) {
        break missingId;
      }

      id = R.id.land_iv_reduce;
      ImageView landIvReduce = ViewBindings.findChildViewById(rootView, id);
      if (landIvReduce == null) {
        break missingId;
      }

      id = R.id.land_tv_operate_name;
      TextView landTvOperateName = ViewBindings.findChildViewById(rootView, id);
      if (landTvOperateName == null) {
        break missingId;
      }

      return new LandLayoutPtzOperateBinding((LinearLayout) rootView, landIvPlus, landIvReduce,
          landTvOperateName);
    }
    // Example: land_iv_plus is found and land_iv_reduce is not, so the exception message ends with
    // the resource name of R.id.land_iv_reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
