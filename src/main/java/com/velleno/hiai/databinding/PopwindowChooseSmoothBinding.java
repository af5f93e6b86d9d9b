/*
 * Binds popwindow_choose_smooth, a LinearLayout root with three LinearLayout children:
 * smooth_cancel, smooth_sd and smooth_smooth. Both inflate overloads end in bind, which resolves
 * the children in that order and either returns a fully populated binding or throws naming the
 * first missing id. getRoot returns the same root view that bind received.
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

public final class PopwindowChooseSmoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three children share the LinearLayout type, so passing them in the wrong order would still
   * compile; only the id lookup tells them apart.
   */
  @NonNull
  public final LinearLayout smoothCancel;

  @NonNull
  public final LinearLayout smoothSd;

  @NonNull
  public final LinearLayout smoothSmooth;

  private PopwindowChooseSmoothBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout smoothCancel, @NonNull LinearLayout smoothSd,
      @NonNull LinearLayout smoothSmooth) {
    this.rootView = rootView;
    this.smoothCancel = smoothCancel;
    this.smoothSd = smoothSd;
    this.smoothSmooth = smoothSmooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowChooseSmoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowChooseSmoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_choose_smooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowChooseSmoothBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: smooth_cancel, then smooth_sd, then smooth_smooth.
    missingId: {
      id = R.id.smooth_cancel;
      LinearLayout smoothCancel = ViewBindings.findChildViewById(rootView, id);
      if (smoothCancel == null) {
        break missingId;
      }

      id = R.id.smooth_sd;
      LinearLayout smoothSd = ViewBindings.findChildViewById(rootView, id);
      if (smoothSd == null) {
        break missingId;
      }

      id = R.id.smooth_smooth;
      LinearLayout smoothSmooth = ViewBindings.findChildViewById(rootView, id);
      if (smoothSmooth == null) {
        break missingId;
      }

      return new PopwindowChooseSmoothBinding((LinearLayout) rootView, smoothCancel, smoothSd,
          smoothSmooth);
    }
    // Only reached after a break, so id is one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
