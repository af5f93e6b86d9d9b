/*
 * Binds the landscape PTZ cruise layout to its start and stop image views and a name text view
 * under a LinearLayout root. bind resolves the three ids in order and throws NullPointerException
 * naming the first missing one; the inflate methods create the view tree and pass it to bind.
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

public final class LandLayoutPtzCruiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landIvCruiseStart;

  @NonNull
  public final ImageView landIvCruiseStop;

  @NonNull
  public final TextView tvOperateName;

  /**
   * Private; bind is the single caller and passes only views it has checked for null.
   */
  private LandLayoutPtzCruiseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landIvCruiseStart, @NonNull ImageView landIvCruiseStop,
      @NonNull TextView tvOperateName) {
    this.rootView = rootView;
    this.landIvCruiseStart = landIvCruiseStart;
    this.landIvCruiseStop = landIvCruiseStop;
    this.tvOperateName = tvOperateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandLayoutPtzCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandLayoutPtzCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.land_layout_ptz_cruise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandLayoutPtzCruiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.land_iv_cruise_start;
      ImageView landIvCruiseStart = ViewBindings.findChildViewById(rootView, id);
      if (landIvCruiseStart == null) {
        break missingId;
      }

      id = R.id.land_iv_cruise_stop;
      ImageView landIvCruiseStop = ViewBindings.findChildViewById(rootView, id);
      if (landIvCruiseStop == null) {
        break missingId;
      }

      // Checked last: if start and stop resolve but this does not, id stays R.id.tv_operate_name
      // for the message below.
      id = R.id.tv_operate_name;
      TextView tvOperateName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateName == null) {
        break missingId;
      }

      return new LandLayoutPtzCruiseBinding((LinearLayout) rootView, landIvCruiseStart,
          landIvCruiseStop, tvOperateName);
    }
    // Builds the message from the resource name of the failing id, e.g. one ending in
    // land_iv_cruise_stop when only the start view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
