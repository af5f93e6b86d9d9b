/*
 * Wraps the fragment_dev_disk_hvr layout, exposing its root LinearLayout and one TableLayout found
 * by id. inflate always inflates without attaching, attaches by hand when asked, and passes the
 * root to bind. bind returns the binding only if the table is present and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class FragmentDevDiskHvrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout devDiskLayout;

  /**
   * Only bind calls this, after the table lookup has succeeded, so neither field is null.
   */
  private FragmentDevDiskHvrBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout devDiskLayout) {
    this.rootView = rootView;
    this.devDiskLayout = devDiskLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevDiskHvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevDiskHvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's own root for bind; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_dev_disk_hvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevDiskHvrBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.dev_disk_layout;
      TableLayout devDiskLayout = ViewBindings.findChildViewById(rootView, id);
      if (devDiskLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // another type.
      return new FragmentDevDiskHvrBinding((LinearLayout) rootView, devDiskLayout);
    }
    // Resource name of the missing id, e.g. "com.velleno.hiai:id/dev_disk_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
