/*
 * Inflates or wraps the toolbar_layout view tree and keeps typed references to its RelativeLayout
 * root, two ImageViews and one TextView. Both inflate overloads end in bind, which looks up each
 * child by ID. It builds an instance only when all three children are found and throws otherwise,
 * so a returned binding never holds a null view.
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

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final ImageView topIvRight;

  @NonNull
  public final TextView topTv;

  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topIvLeft,
      @NonNull ImageView topIvRight, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.topIvLeft = topIvLeft;
    this.topIvRight = topIvRight;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, but the call
    // returns the layout's own root rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so a break reaches the throw with the missing view's ID.
    // For example, if top_iv_right is absent the message names top_iv_right, and top_tv is never
    // looked up.
    missingId: {
      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_iv_right;
      ImageView topIvRight = ViewBindings.findChildViewById(rootView, id);
      if (topIvRight == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other view type fails with
      // ClassCastException.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, topIvLeft, topIvRight, topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
