/*
 * Binds the PTZ direction overlay, a RelativeLayout root holding four arrow icons, to typed final
 * fields. The root also appears as layoutPtzDirectionOnMonitor. Both inflate overloads produce a
 * detached root, add it to the parent on request, and pass it to bind. bind looks up down, left,
 * right and up in that order and throws on the first missing one.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutPtzDirectionOnMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPtzDown;

  @NonNull
  public final ImageView ivPtzLeft;

  @NonNull
  public final ImageView ivPtzRight;

  @NonNull
  public final ImageView ivPtzUp;

  @NonNull
  public final RelativeLayout layoutPtzDirectionOnMonitor;

  /**
   * rootView and layoutPtzDirectionOnMonitor hold the same RelativeLayout when created by bind.
   */
  private LayoutPtzDirectionOnMonitorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPtzDown, @NonNull ImageView ivPtzLeft, @NonNull ImageView ivPtzRight,
      @NonNull ImageView ivPtzUp, @NonNull RelativeLayout layoutPtzDirectionOnMonitor) {
    this.rootView = rootView;
    this.ivPtzDown = ivPtzDown;
    this.ivPtzLeft = ivPtzLeft;
    this.ivPtzRight = ivPtzRight;
    this.ivPtzUp = ivPtzUp;
    this.layoutPtzDirectionOnMonitor = layoutPtzDirectionOnMonitor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzDirectionOnMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the overlay is inflated detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzDirectionOnMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the value passed to bind is always the overlay root.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_ptz_direction_on_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzDirectionOnMonitorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id so a break reports that id. With iv_ptz_down present and
    // iv_ptz_left absent, the exception names iv_ptz_left even if the right and up icons are also
    // absent.
    missingId: {
      id = R.id.iv_ptz_down;
      ImageView ivPtzDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzDown == null) {
        break missingId;
      }

      id = R.id.iv_ptz_left;
      ImageView ivPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzLeft == null) {
        break missingId;
      }

      id = R.id.iv_ptz_right;
      ImageView ivPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzRight == null) {
        break missingId;
      }

      id = R.id.iv_ptz_up;
      ImageView ivPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzUp == null) {
        break missingId;
      }

      // The root is taken by cast, since findChildViewById searches only its descendants. The cast
      // runs after all four lookups, so a wrong root type surfaces as ClassCastException only once
      // every arrow was found.
      RelativeLayout layoutPtzDirectionOnMonitor = (RelativeLayout) rootView;

      return new LayoutPtzDirectionOnMonitorBinding((RelativeLayout) rootView, ivPtzDown, ivPtzLeft,
          ivPtzRight, ivPtzUp, layoutPtzDirectionOnMonitor);
    }
    // Only reached through a break; getResourceName yields the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
