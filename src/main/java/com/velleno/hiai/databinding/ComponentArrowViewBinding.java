/*
 * Binds the component_arrow_view layout, a RelativeLayout row with a name TextView and a value
 * TextView, to public fields. inflate builds the tree and passes it to bind. bind takes
 * arrowViewLayout from the root itself and looks up only the two text views. A missing text view
 * ends in a NullPointerException naming its resource, and a root of the wrong type ends in a
 * ClassCastException.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ComponentArrowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout arrowViewLayout;

  @NonNull
  public final TextView arrowViewValue;

  @NonNull
  public final TextView paramName;

  private ComponentArrowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout arrowViewLayout, @NonNull TextView arrowViewValue,
      @NonNull TextView paramName) {
    this.rootView = rootView;
    this.arrowViewLayout = arrowViewLayout;
    this.arrowViewValue = arrowViewValue;
    this.paramName = paramName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentArrowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentArrowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added below,
    // which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.component_arrow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentArrowViewBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the error path can name the view that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when both text views exist.
      RelativeLayout arrowViewLayout = (RelativeLayout) rootView;

      id = R.id.arrow_view_value;
      TextView arrowViewValue = ViewBindings.findChildViewById(rootView, id);
      if (arrowViewValue == null) {
        break missingId;
      }

      // Checked after arrow_view_value, so when both are absent the error names arrow_view_value.
      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      return new ComponentArrowViewBinding((RelativeLayout) rootView, arrowViewLayout,
          arrowViewValue, paramName);
    }
    // Resolves the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
