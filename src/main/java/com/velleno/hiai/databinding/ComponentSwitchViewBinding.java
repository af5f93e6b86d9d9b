/*
 * Holds the name text, prompt text and Switch of one component_switch_view layout under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which looks the three
 * children up in that order. bind returns a binding only when all three are present, and otherwise
 * throws a NullPointerException with the name of the first missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ComponentSwitchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final TextView paramPrompt;

  @NonNull
  public final Switch paramSwitch;

  /**
   * Only bind constructs this, so callers can rely on every public field being non-null.
   */
  private ComponentSwitchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paramName, @NonNull TextView paramPrompt, @NonNull Switch paramSwitch) {
    this.rootView = rootView;
    this.paramName = paramName;
    this.paramPrompt = paramPrompt;
    this.paramSwitch = paramSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.component_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSwitchViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message below names whichever of param_name,
    // param_prompt or param_switch failed first.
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

      // The RelativeLayout cast runs last, so a wrong root type is reported as ClassCastException
      // only after all three children are found.
      return new ComponentSwitchViewBinding((RelativeLayout) rootView, paramName, paramPrompt,
          paramSwitch);
    }
    // Reached only through break. getResourceName turns the numeric id into package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
