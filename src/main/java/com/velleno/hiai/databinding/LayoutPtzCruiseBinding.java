/*
 * Inflates or wraps the PTZ cruise layout and binds its start and stop icons and its name label to
 * final fields. Both inflate overloads route through bind. bind checks the three ids in order and
 * throws if any is absent, otherwise it builds the holder around the LinearLayout root.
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

public final class LayoutPtzCruiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCruiseStart;

  @NonNull
  public final ImageView ivCruiseStop;

  @NonNull
  public final TextView tvOperateName;

  private LayoutPtzCruiseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCruiseStart, @NonNull ImageView ivCruiseStop,
      @NonNull TextView tvOperateName) {
    this.rootView = rootView;
    this.ivCruiseStart = ivCruiseStart;
    this.ivCruiseStop = ivCruiseStop;
    this.tvOperateName = tvOperateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below does the attaching. This way the
    // inflated root, not the parent, always reaches bind.
    View root = inflater.inflate(R.layout.layout_ptz_cruise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzCruiseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the first missing id in it. For example, when
    // iv_cruise_start exists but iv_cruise_stop does not, the message names iv_cruise_stop and
    // tv_operate_name is never searched.
    missingId: {
      id = R.id.iv_cruise_start;
      ImageView ivCruiseStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCruiseStart == null) {
        break missingId;
      }

      id = R.id.iv_cruise_stop;
      ImageView ivCruiseStop = ViewBindings.findChildViewById(rootView, id);
      if (ivCruiseStop == null) {
        break missingId;
      }

      id = R.id.tv_operate_name;
      TextView tvOperateName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even though
      // all three children were found.
      return new LayoutPtzCruiseBinding((LinearLayout) rootView, ivCruiseStart, ivCruiseStop,
          tvOperateName);
    }
    // Converts the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
