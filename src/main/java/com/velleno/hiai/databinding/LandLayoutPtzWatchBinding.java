/*
 * Binds the landscape PTZ watch layout to its start and stop image views and a name text view
 * under a LinearLayout root. bind checks the three ids in order and returns a binding only when
 * all are present; the inflate methods inflate the layout and delegate to bind.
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

public final class LandLayoutPtzWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landIvWatchStart;

  @NonNull
  public final ImageView landIvWatchStop;

  @NonNull
  public final TextView tvOperateName;

  /**
   * Only bind constructs instances, passing views it has checked, so no field is ever null.
   */
  private LandLayoutPtzWatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landIvWatchStart, @NonNull ImageView landIvWatchStop,
      @NonNull TextView tvOperateName) {
    this.rootView = rootView;
    this.landIvWatchStart = landIvWatchStart;
    this.landIvWatchStop = landIvWatchStop;
    this.tvOperateName = tvOperateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandLayoutPtzWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandLayoutPtzWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent is honoured by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.land_layout_ptz_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandLayoutPtzWatchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks straight to the exception after this block.
    missingId: {
      id = R.id.land_iv_watch_start;
      ImageView landIvWatchStart = ViewBindings.findChildViewById(rootView, id);
      if (landIvWatchStart == null) {
        break missingId;
      }

      id = R.id.land_iv_watch_stop;
      ImageView landIvWatchStop = ViewBindings.findChildViewById(rootView, id);
      if (landIvWatchStop == null) {
        break missingId;
      }

      id = R.id.tv_operate_name;
      TextView tvOperateName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateName == null) {
        break missingId;
      }

      return new LandLayoutPtzWatchBinding((LinearLayout) rootView, landIvWatchStart,
          landIvWatchStop, tvOperateName);
    }
    // Example: when start and stop resolve but tv_operate_name does not, id is
    // R.id.tv_operate_name and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
