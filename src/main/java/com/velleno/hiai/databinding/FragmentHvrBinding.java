/*
 * Gives typed access to the fragment_hvr layout, whose root is a LinearLayout with one required
 * child, the ExpandableListView under ex_hvr_config. inflate builds the tree and passes its root
 * to bind. bind looks up that single id and either returns an instance or throws a
 * NullPointerException that names the id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentHvrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView exHvrConfig;

  private FragmentHvrBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView exHvrConfig) {
    this.rootView = rootView;
    this.exHvrConfig = exHvrConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout root, not the parent; the parent only supplies
    // layout params, and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_hvr, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHvrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ex_hvr_config;
      ExpandableListView exHvrConfig = ViewBindings.findChildViewById(rootView, id);
      if (exHvrConfig == null) {
        break missingId;
      }

      // This line is reached only when the list was found, and the cast needs the layout's root
      // element to be a LinearLayout.
      return new FragmentHvrBinding((LinearLayout) rootView, exHvrConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
