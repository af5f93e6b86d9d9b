/*
 * Binds the activity_unbind layout, whose root must be a LinearLayout, to a single typed field for
 * its Button. The inflate overloads inflate the layout and pass the root to bind. bind finds the
 * button by id and throws a NullPointerException naming bt_unbind if it is absent.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUnbind;

  /**
   * Private, so a binding exists only after bind has found the button.
   */
  private ActivityUnbindBinding(@NonNull LinearLayout rootView, @NonNull Button btUnbind) {
    this.rootView = rootView;
    this.btUnbind = btUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With one lookup, the only way to reach the exception is a missing bt_unbind, so id always
    // names that view there.
    missingId: {
      id = R.id.bt_unbind;
      Button btUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btUnbind == null) {
        break missingId;
      }

      return new ActivityUnbindBinding((LinearLayout) rootView, btUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
