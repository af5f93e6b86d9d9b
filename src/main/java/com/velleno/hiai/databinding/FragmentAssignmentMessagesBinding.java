/*
 * Wraps the fragment_assignment_messages layout, exposing its root LinearLayout and a single
 * SwipeRecyclerView found by id. inflate always inflates without attaching, adds the root to the
 * parent only when asked, then calls bind. bind builds the binding only if the recycler view is
 * present and otherwise throws NullPointerException with the id's resource name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class FragmentAssignmentMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView deviceRecyclerView;

  /**
   * Called only from bind once the recycler view is found, so both fields are non-null.
   */
  private FragmentAssignmentMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView deviceRecyclerView) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the value handed to bind; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_assignment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentMessagesBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.device_recycler_view;
      SwipeRecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentAssignmentMessagesBinding((LinearLayout) rootView, deviceRecyclerView);
    }
    // Resource name of the missing id, e.g. "com.velleno.hiai:id/device_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
