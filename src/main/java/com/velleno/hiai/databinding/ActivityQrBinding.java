/*
 * Wraps the view tree inflated from the activity_qr layout, giving typed access to its
 * LinearLayout root and the one ImageView inside it. Both inflate overloads build the tree and
 * pass it to bind, which can also be used on a tree that is already inflated. The private
 * constructor sets every field once, and it runs only after the lookup has succeeded.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actiQrIv;

  private ActivityQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView actiQrIv) {
    this.rootView = rootView;
    this.actiQrIv = actiQrIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.acti_qr_iv;
      ImageView actiQrIv = ViewBindings.findChildViewById(rootView, id);
      if (actiQrIv == null) {
        break missingId;
      }

      return new ActivityQrBinding((LinearLayout) rootView, actiQrIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
