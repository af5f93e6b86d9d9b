/*
 * Holds typed references to the views of one component_check_view layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind, which looks up the divider line,
 * the check box and the name text in that order. bind either returns a binding with every field
 * set or throws naming the first missing id. lightModeLayout is the root itself rather than a
 * separate child.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ComponentCheckViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View checkViewDivideLine;

  @NonNull
  public final RelativeLayout lightModeLayout;

  @NonNull
  public final CheckBox paramCheckBox;

  @NonNull
  public final TextView paramName;

  /**
   * Only bind calls this, after confirming that each looked-up view was found.
   */
  private ComponentCheckViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View checkViewDivideLine, @NonNull RelativeLayout lightModeLayout,
      @NonNull CheckBox paramCheckBox, @NonNull TextView paramName) {
    this.rootView = rootView;
    this.checkViewDivideLine = checkViewDivideLine;
    this.lightModeLayout = lightModeLayout;
    this.paramCheckBox = paramCheckBox;
    this.paramName = paramName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. With attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.component_check_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCheckViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_view_divide_line;
      View checkViewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (checkViewDivideLine == null) {
        break missingId;
      }
      // The root doubles as lightModeLayout, so it must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout lightModeLayout = (RelativeLayout) rootView;

      id = R.id.param_check_box;
      CheckBox paramCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paramCheckBox == null) {
        break missingId;
      }

      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      return new ComponentCheckViewBinding((RelativeLayout) rootView, checkViewDivideLine,
          lightModeLayout, paramCheckBox, paramName);
    }
    // Reached only by break, when id still holds the id of the lookup that failed, such as
    // param_check_box when the check box is absent. getResourceName turns that number into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
