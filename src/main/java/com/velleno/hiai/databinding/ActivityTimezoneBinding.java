/*
 * Binds the activity_timezone layout, whose LinearLayout root must contain acti_timezone_content.
 * inflate builds the tree and passes it to bind, which throws a NullPointerException naming that
 * ID if the child is absent.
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

import com.velleno.hiai.R;

public final class ActivityTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiTimezoneContent;

  private ActivityTimezoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actiTimezoneContent) {
    this.rootView = rootView;
    this.actiTimezoneContent = actiTimezoneContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout root is returned. Attaching happens below, and
    // a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; one null check leads straight to the error.
    LinearLayout actiTimezoneContent = ViewBindings.findChildViewById(rootView,
        R.id.acti_timezone_content);
    if (actiTimezoneContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.acti_timezone_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityTimezoneBinding((LinearLayout) rootView, actiTimezoneContent);
  }
}
