/*
 * Binds the component_arrow_new_view layout, a row made of name, value, icon and divider views, to
 * public fields. inflate builds the tree and hands it to bind, which performs ten ID lookups in a
 * fixed order and treats the root itself as the eleventh field. The binding is built only when
 * every lookup succeeds; the first failure throws a NullPointerException naming that view's
 * resource. getRoot and arrowViewLayout therefore return the same LinearLayout.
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

public final class ComponentArrowNewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying arrow_view_divide_line satisfies the lookup;
   * upgradeRedDot is typed the same way.
   */
  @NonNull
  public final View arrowViewDivideLine;

  /**
   * Same object as rootView: bind takes it from the root, not from a lookup.
   */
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
  public final ImageView image;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final TextView paramNameExtra;

  @NonNull
  public final TextView paramNamePrompt;

  @NonNull
  public final View upgradeRedDot;

  private ComponentArrowNewViewBinding(@NonNull LinearLayout rootView,
      @NonNull View arrowViewDivideLine, @NonNull LinearLayout arrowViewLayout,
      @NonNull LinearLayout arrowViewNameLayout, @NonNull ImageView arrowViewRightArrowIcon,
      @NonNull TextView arrowViewValue, @NonNull LinearLayout arrowViewValueLayout,
      @NonNull ImageView image, @NonNull TextView paramName, @NonNull TextView paramNameExtra,
      @NonNull TextView paramNamePrompt, @NonNull View upgradeRedDot) {
    this.rootView = rootView;
    this.arrowViewDivideLine = arrowViewDivideLine;
    this.arrowViewLayout = arrowViewLayout;
    this.arrowViewNameLayout = arrowViewNameLayout;
    this.arrowViewRightArrowIcon = arrowViewRightArrowIcon;
    this.arrowViewValue = arrowViewValue;
    this.arrowViewValueLayout = arrowViewValueLayout;
    this.image = image;
    this.paramName = paramName;
    this.paramNameExtra = paramNameExtra;
    this.paramNamePrompt = paramNamePrompt;
    this.upgradeRedDot = upgradeRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentArrowNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentArrowNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.component_arrow_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentArrowNewViewBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so a break leaves it naming the missing view.
    // E.g. if image and param_name are both absent, the error names image, which is tried first.
    int id;
    missingId: {
      id = R.id.arrow_view_divide_line;
      // findChildViewById returns null when no view below rootView has the ID, and that null sends
      // control to the error path.
      View arrowViewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewDivideLine == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this ID. The cast throws ClassCastException
      // if the root is not a LinearLayout; since it follows the first lookup, a missing
      // arrow_view_divide_line is reported before a wrong root type.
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Reached only when all ten lookups succeeded, so every field of the returned binding is
      // non-null; arrowViewLayout and the root argument are the same view.
      return new ComponentArrowNewViewBinding((LinearLayout) rootView, arrowViewDivideLine,
          arrowViewLayout, arrowViewNameLayout, arrowViewRightArrowIcon, arrowViewValue,
          arrowViewValueLayout, image, paramName, paramNameExtra, paramNamePrompt, upgradeRedDot);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
