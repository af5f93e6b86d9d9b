/*
 * Wraps the layout_time_dst_pop tree, whose LinearLayout root is exposed both through getRoot and
 * as the field linearTime. inflate builds the tree and passes it to bind, which performs no child
 * lookups.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleno.hiai.R;

public final class LayoutTimeDstPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final LinearLayout linearTime;

  private LayoutTimeDstPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearTime) {
    this.rootView = rootView;
    this.linearTime = linearTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeDstPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeDstPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_dst_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeDstPopBinding bind(@NonNull View rootView) {
    // The only failure checks are this null test and the cast below, which throws
    // ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout linearTime = (LinearLayout) rootView;

    return new LayoutTimeDstPopBinding((LinearLayout) rootView, linearTime);
  }
}
