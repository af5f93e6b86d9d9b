/*
 * Wraps the dialog_calibration layout, which holds one TextView, calibration_content, inside a
 * LinearLayout root. inflate creates the tree and bind checks for that single view before building
 * the binding.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calibrationContent;

  private DialogCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calibrationContent) {
    this.rootView = rootView;
    this.calibrationContent = calibrationContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.dialog_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalibrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With one lookup, a failure here can only name calibration_content.
    missingId: {
      id = R.id.calibration_content;
      TextView calibrationContent = ViewBindings.findChildViewById(rootView, id);
      if (calibrationContent == null) {
        break missingId;
      }

      // The cast requires the dialog_calibration root to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view exception.
      return new DialogCalibrationBinding((LinearLayout) rootView, calibrationContent);
    }
    // Reached only through the break above, so id always equals calibration_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
