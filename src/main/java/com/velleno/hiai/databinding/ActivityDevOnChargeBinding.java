/*
 * Collects the seven required child views of the activity_dev_on_charge layout into final fields,
 * so callers use typed references instead of repeated id lookups. Either inflate overload inflates
 * the layout and passes its root to bind, and bind can also be called on a view inflated
 * elsewhere. bind finds every child before it calls the private constructor, so an instance exists
 * only when all seven are present.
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

public final class ActivityDevOnChargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chargeTopLayout;

  @NonNull
  public final TextView devChargeBtn;

  @NonNull
  public final ImageView devChargeIv;

  @NonNull
  public final TextView deviceTurnOnTip;

  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final ImageView topIvRight;

  @NonNull
  public final TextView topTv;

  private ActivityDevOnChargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chargeTopLayout, @NonNull TextView devChargeBtn,
      @NonNull ImageView devChargeIv, @NonNull TextView deviceTurnOnTip,
      @NonNull ImageView topIvLeft, @NonNull ImageView topIvRight, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.chargeTopLayout = chargeTopLayout;
    this.devChargeBtn = devChargeBtn;
    this.devChargeIv = devChargeIv;
    this.deviceTurnOnTip = deviceTurnOnTip;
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
  public static ActivityDevOnChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevOnChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params that fit parent
    // without adding the view. Attaching happens below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_dev_on_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevOnChargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // child in this order. If both dev_charge_iv and top_tv are absent, only dev_charge_iv is
    // reported.
    missingId: {
      id = R.id.charge_top_layout;
      RelativeLayout chargeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargeTopLayout == null) {
        break missingId;
      }

      id = R.id.dev_charge_btn;
      TextView devChargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (devChargeBtn == null) {
        break missingId;
      }

      id = R.id.dev_charge_iv;
      ImageView devChargeIv = ViewBindings.findChildViewById(rootView, id);
      if (devChargeIv == null) {
        break missingId;
      }

      id = R.id.device_turn_on_tip;
      TextView deviceTurnOnTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTurnOnTip == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, even when
      // every child was found.
      return new ActivityDevOnChargeBinding((RelativeLayout) rootView, chargeTopLayout, devChargeBtn,
          devChargeIv, deviceTurnOnTip, topIvLeft, topIvRight, topTv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
