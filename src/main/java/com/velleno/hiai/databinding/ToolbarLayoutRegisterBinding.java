/*
 * Inflates or wraps the toolbar_layout_register view tree and keeps typed references to its
 * RelativeLayout root, one ImageView and two TextViews. Each inflate overload funnels into bind,
 * which checks the children in the order top_iv_left, top_tv, top_tv_right. The first one not
 * found ends the lookup with an exception, so a built binding always has every view set.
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

public final class ToolbarLayoutRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView topTvRight;

  private ToolbarLayoutRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView topIvLeft, @NonNull TextView topTv, @NonNull TextView topTvRight) {
    this.rootView = rootView;
    this.topIvLeft = topIvLeft;
    this.topTv = topTv;
    this.topTvRight = topTvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned root is the layout itself; with true the
    // inflater would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.toolbar_layout_register, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. For
    // example, a layout missing top_tv throws naming top_tv, without checking top_tv_right.
    missingId: {
      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.top_tv_right;
      TextView topTvRight = ViewBindings.findChildViewById(rootView, id);
      if (topTvRight == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ToolbarLayoutRegisterBinding((RelativeLayout) rootView, topIvLeft, topTv,
          topTvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
