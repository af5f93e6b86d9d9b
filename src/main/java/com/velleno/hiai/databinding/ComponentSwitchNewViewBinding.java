/*
 * Binds one component_switch_new_view layout: a name text, a prompt text, a Switch, four further
 * plain View children and the LinearLayout root, which is also exposed as switchViewLayout.
 * inflate creates the tree, optionally attaches it to a parent, and passes it to bind. bind
 * resolves seven child ids in a fixed order and then casts the root. It either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first id it could not
 * find. Callers read and change the views through the public fields, and the binding holds no
 * other state.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ComponentSwitchNewViewBinding implements ViewBinding {
  /**
   * Same object as switchViewLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final TextView paramPrompt;

  @NonNull
  public final Switch paramSwitch;

  @NonNull
  public final View paramSwitchCover;

  @NonNull
  public final View switchViewDivideLine;

  @NonNull
  public final View switchViewDivideLineDown;

  @NonNull
  public final View switchViewDivideLineDownNoMargin;

  @NonNull
  public final LinearLayout switchViewLayout;

  /**
   * Private because bind is its only caller and has already checked each of the seven looked-up
   * views against null.
   */
  private ComponentSwitchNewViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paramName, @NonNull TextView paramPrompt, @NonNull Switch paramSwitch,
      @NonNull View paramSwitchCover, @NonNull View switchViewDivideLine,
      @NonNull View switchViewDivideLineDown, @NonNull View switchViewDivideLineDownNoMargin,
      @NonNull LinearLayout switchViewLayout) {
    this.rootView = rootView;
    this.paramName = paramName;
    this.paramPrompt = paramPrompt;
    this.paramSwitch = paramSwitch;
    this.paramSwitchCover = paramSwitchCover;
    this.switchViewDivideLine = switchViewDivideLine;
    this.switchViewDivideLineDown = switchViewDivideLineDown;
    this.switchViewDivideLineDownNoMargin = switchViewDivideLineDownNoMargin;
    this.switchViewLayout = switchViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSwitchNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSwitchNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params during inflation. When attachToParent is true it
    // must also be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.component_switch_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ComponentSwitchNewViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.param_name;
      TextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.param_prompt;
      TextView paramPrompt = ViewBindings.findChildViewById(rootView, id);
      if (paramPrompt == null) {
        break missingId;
      }

      id = R.id.param_switch;
      Switch paramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paramSwitch == null) {
        break missingId;
      }

      id = R.id.param_switch_cover;
      View paramSwitchCover = ViewBindings.findChildViewById(rootView, id);
      if (paramSwitchCover == null) {
        break missingId;
      }

      id = R.id.switch_view_divide_line;
      View switchViewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (switchViewDivideLine == null) {
        break missingId;
      }

      id = R.id.switch_view_divide_line_down;
      View switchViewDivideLineDown = ViewBindings.findChildViewById(rootView, id);
      if (switchViewDivideLineDown == null) {
        break missingId;
      }

      id = R.id.switch_view_divide_line_down_no_margin;
      View switchViewDivideLineDownNoMargin = ViewBindings.findChildViewById(rootView, id);
      if (switchViewDivideLineDownNoMargin == null) {
        break missingId;
      }

      // Unlike the other fields, switchViewLayout is taken from the root after all lookups. A root
      // that is not a LinearLayout therefore fails here with ClassCastException even when every
      // child exists.
      LinearLayout switchViewLayout = (LinearLayout) rootView;

      return new ComponentSwitchNewViewBinding((LinearLayout) rootView, paramName, paramPrompt,
          paramSwitch, paramSwitchCover, switchViewDivideLine, switchViewDivideLineDown,
          switchViewDivideLineDownNoMargin, switchViewLayout);
    }
    // For example, a layout with every id except switch_view_divide_line_down_no_margin passes six
    // lookups, breaks on the seventh, and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
