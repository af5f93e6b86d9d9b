/*
 * Wraps a component_collapsible_switch_layout whose root is itself a SwitchNewView, so the binding
 * holds that single view under two references. inflate builds the tree, and bind only casts the
 * root, with no child lookups that could fail.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleno.hiai.R;
import com.velleno.hiai.view.component.SwitchNewView;

public final class ComponentCollapsibleSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final SwitchNewView rootView;

  @NonNull
  public final SwitchNewView collapsibleSwitchLayoutSwitchView;

  private ComponentCollapsibleSwitchLayoutBinding(@NonNull SwitchNewView rootView,
      @NonNull SwitchNewView collapsibleSwitchLayoutSwitchView) {
    this.rootView = rootView;
    this.collapsibleSwitchLayoutSwitchView = collapsibleSwitchLayoutSwitchView;
  }

  @Override
  @NonNull
  public SwitchNewView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCollapsibleSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCollapsibleSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control, so when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.component_collapsible_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCollapsibleSwitchLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to report on, a null root is the one failure checked here. It is
    // reported as a NullPointerException whose message is the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwitchNewView fails this cast with ClassCastException. Otherwise
    // getRoot and collapsibleSwitchLayoutSwitchView return the same object.
    SwitchNewView collapsibleSwitchLayoutSwitchView = (SwitchNewView) rootView;

    return new ComponentCollapsibleSwitchLayoutBinding((SwitchNewView) rootView,
        collapsibleSwitchLayoutSwitchView);
  }
}
