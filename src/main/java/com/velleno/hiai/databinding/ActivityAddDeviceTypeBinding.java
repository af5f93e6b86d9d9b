/*
 * Binds the activity_add_device_type layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds three required views by id and stores
 * them with the root in an immutable instance. Binding either yields every field non-null or
 * throws a NullPointerException naming the first id not found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityAddDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actiAddTypeAdd;

  @NonNull
  public final LinearLayout actiAddTypeAp;

  @NonNull
  public final TextView textView;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAddDeviceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actiAddTypeAdd, @NonNull LinearLayout actiAddTypeAp,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.actiAddTypeAdd = actiAddTypeAdd;
    this.actiAddTypeAp = actiAddTypeAp;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching is
    // done by the addView below, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.acti_add_type_add;
      LinearLayout actiAddTypeAdd = ViewBindings.findChildViewById(rootView, id);
      if (actiAddTypeAdd == null) {
        break missingId;
      }

      id = R.id.acti_add_type_ap;
      LinearLayout actiAddTypeAp = ViewBindings.findChildViewById(rootView, id);
      if (actiAddTypeAp == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityAddDeviceTypeBinding((LinearLayout) rootView, actiAddTypeAdd,
          actiAddTypeAp, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
