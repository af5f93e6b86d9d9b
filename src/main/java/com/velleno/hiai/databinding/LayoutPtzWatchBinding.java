/*
 * Binds the layout_ptz_watch view tree, a LinearLayout root holding two ImageViews and a TextView,
 * to typed final fields. Both inflate overloads build the tree and pass it to bind. bind finds
 * each child by id before calling the private constructor, and it can also wrap a tree inflated
 * elsewhere.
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

public final class LayoutPtzWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWatchStart;

  @NonNull
  public final ImageView ivWatchStop;

  @NonNull
  public final TextView tvOperateName;

  private LayoutPtzWatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWatchStart,
      @NonNull ImageView ivWatchStop, @NonNull TextView tvOperateName) {
    this.rootView = rootView;
    this.ivWatchStart = ivWatchStart;
    this.ivWatchStop = ivWatchStop;
    this.tvOperateName = tvOperateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ptz_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzWatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view. For
    // example, a missing iv_watch_stop ends the search there, and tv_operate_name is never looked
    // up.
    missingId: {
      id = R.id.iv_watch_start;
      ImageView ivWatchStart = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchStart == null) {
        break missingId;
      }

      id = R.id.iv_watch_stop;
      ImageView ivWatchStop = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchStop == null) {
        break missingId;
      }

      id = R.id.tv_operate_name;
      TextView tvOperateName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutPtzWatchBinding((LinearLayout) rootView, ivWatchStart, ivWatchStop,
          tvOperateName);
    }
    // Reached only by a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
