/*
 * Wraps one inflated component_arrow_view_new layout and holds typed references to its
 * LinearLayout root and thirteen public view fields, so callers reach each view without repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves the
 * required ids in a fixed order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id. arrowViewLayout is the root itself, not a
 * searched child, so it and rootView are the same object.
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

public final class ComponentArrowViewNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot and the same instance as arrowViewLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View arrowViewDivideLine;

  @NonNull
  public final LinearLayout arrowViewLayout;

  @NonNull
  public final LinearLayout arrowViewNameLayout;

  @NonNull
  public final ImageView arrowViewRightArrowIcon;

  @NonNull
  public final TextView arrowViewValue;

  @NonNull
  public final LinearLayout arrowViewValueLayout;

  @NonNull
  public final View cctvUpgradeRedDot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final TextView paramNameExtra;

  @NonNull
  public final TextView paramNamePrompt;

  @NonNull
  public final View upgradeRedDot;

  /**
   * Private so that instances come only from bind, which has already found every view passed here.
   */
  private ComponentArrowViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull View arrowViewDivideLine, @NonNull LinearLayout arrowViewLayout,
      @NonNull LinearLayout arrowViewNameLayout, @NonNull ImageView arrowViewRightArrowIcon,
      @NonNull TextView arrowViewValue, @NonNull LinearLayout arrowViewValueLayout,
      @NonNull View cctvUpgradeRedDot, @NonNull ImageView image, @NonNull LinearLayout ll,
      @NonNull TextView paramName, @NonNull TextView paramNameExtra,
      @NonNull TextView paramNamePrompt, @NonNull View upgradeRedDot) {
    this.rootView = rootView;
    this.arrowViewDivideLine = arrowViewDivideLine;
    this.arrowViewLayout = arrowViewLayout;
    this.arrowViewNameLayout = arrowViewNameLayout;
    this.arrowViewRightArrowIcon = arrowViewRightArrowIcon;
    this.arrowViewValue = arrowViewValue;
    this.arrowViewValueLayout = arrowViewValueLayout;
    this.cctvUpgradeRedDot = cctvUpgradeRedDot;
    this.image = image;
    this.ll = ll;
    this.paramName = paramName;
    this.paramNameExtra = paramNameExtra;
    this.paramNamePrompt = paramNamePrompt;
    this.upgradeRedDot = upgradeRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns exactly the view bind received, which callers must add to a hierarchy themselves
    // when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ComponentArrowViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentArrowViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params for the root and
    // leaves attaching to the next step. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.component_arrow_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ComponentArrowViewNewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup fails and the block is left, it still
    // holds the id that was not found.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the
    // exception below. Reaching the return means all twelve looked-up views were found.
    missingId: {
      id = R.id.arrow_view_divide_line;
      View arrowViewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewDivideLine == null) {
        break missingId;
      }
      // arrowViewLayout is not looked up but taken from the root by a cast, so a root of any other
      // type fails here with ClassCastException rather than with the missing-id error.
      LinearLayout arrowViewLayout = (LinearLayout) rootView;

      id = R.id.arrow_view_name_layout;
      LinearLayout arrowViewNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewNameLayout == null) {
        break missingId;
      }

      id = R.id.arrow_view_right_arrow_icon;
      ImageView arrowViewRightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewRightArrowIcon == null) {
        break missingId;
      }

      id = R.id.arrow_view_value;
      TextView arrowViewValue = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewValue == null) {
        break missingId;
      }

      id = R.id.arrow_view_value_layout;
      LinearLayout arrowViewValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewValueLayout == null) {
        break missingId;
      }

      id = R.id.cctv_upgrade_red_dot;
      View cctvUpgradeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (cctvUpgradeRedDot == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.param_name_extra;
      TextView paramNameExtra = ViewBindings.findChildViewById(rootView, id);
      if (paramNameExtra == null) {
        break missingId;
      }

      id = R.id.param_name_prompt;
      TextView paramNamePrompt = ViewBindings.findChildViewById(rootView, id);
      if (paramNamePrompt == null) {
        break missingId;
      }

      id = R.id.upgrade_red_dot;
      View upgradeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRedDot == null) {
        break missingId;
      }

      return new ComponentArrowViewNewBinding((LinearLayout) rootView, arrowViewDivideLine,
          arrowViewLayout, arrowViewNameLayout, arrowViewRightArrowIcon, arrowViewValue,
          arrowViewValueLayout, cctvUpgradeRedDot, image, ll, paramName, paramNameExtra,
          paramNamePrompt, upgradeRedDot);
    }
    // Checks run in a fixed order, so only the first absent id is reported. For example, if
    // arrow_view_value and image are both missing, the message names arrow_view_value, in the
    // resource name form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
