/*
 * Wraps the activity_dev_config layout, whose LinearLayout root has one required child, a
 * FrameLayout reached through actiDevConfigFrame. inflate creates the root and passes it to bind.
 * bind looks up that single child and either builds the binding or throws if the child is missing.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityDevConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actiDevConfigFrame;

  private ActivityDevConfigBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actiDevConfigFrame) {
    this.rootView = rootView;
    this.actiDevConfigFrame = actiDevConfigFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is decided by the flag below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_dev_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Even with one lookup, the label gives the failing case a single exit to the throw, where id
    // names acti_dev_config_frame.
    missingId: {
      id = R.id.acti_dev_config_frame;
      FrameLayout actiDevConfigFrame = ViewBindings.findChildViewById(rootView, id);
      if (actiDevConfigFrame == null) {
        break missingId;
      }

      return new ActivityDevConfigBinding((LinearLayout) rootView, actiDevConfigFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
