/*
 * Holds a name label and a Spinner from one component_spinner_view layout, under a RelativeLayout
 * root. inflate builds the tree and calls bind, which finds param_name and then
 * spinner_view_spinner. bind returns a binding only if both exist, and otherwise throws with the
 * resource name of the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ComponentSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final Spinner spinnerViewSpinner;

  /**
   * Called only from bind, with both children already found.
   */
  private ComponentSpinnerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paramName, @NonNull Spinner spinnerViewSpinner) {
    this.rootView = rootView;
    this.paramName = paramName;
    this.spinnerViewSpinner = spinnerViewSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than inside it. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.component_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSpinnerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.spinner_view_spinner;
      Spinner spinnerViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (spinnerViewSpinner == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups pass, so a wrong root type
      // throws ClassCastException here instead of the missing-id error.
      return new ComponentSpinnerViewBinding((RelativeLayout) rootView, paramName,
          spinnerViewSpinner);
    }
    // For a layout that lacks the spinner, id is spinner_view_spinner at this point, and the
    // message ends with that entry in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
