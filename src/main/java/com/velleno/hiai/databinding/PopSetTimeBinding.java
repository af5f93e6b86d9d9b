/*
 * Binds a layout whose only named child is a Button. bind requires that button and returns the
 * wrapper.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopSetTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button popTimeBtn;

  private PopSetTimeBinding(LinearLayout rootView, Button popTimeBtn) {
    this.rootView = rootView;
    this.popTimeBtn = popTimeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopSetTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopSetTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopSetTimeBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // With a single lookup, the break can only happen for pop_time_btn, so the message always
    // names that id.
    missingId: {
      id = R.id.pop_time_btn;
      Button popTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (popTimeBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and stored as the binding's root.
      return new PopSetTimeBinding((LinearLayout) rootView, popTimeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
