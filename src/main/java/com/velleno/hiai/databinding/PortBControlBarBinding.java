/*
 * Inflates or wraps the port_b_control_bar layout and exposes its five ImageView children as final
 * fields, with the LinearLayout root kept privately for getRoot. Both inflate overloads end in
 * bind, which must find every child before the private constructor runs. The first missing child
 * aborts with a NullPointerException carrying its resource name.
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

public final class PortBControlBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivPtz;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivSpeak;

  /**
   * Private so that every instance comes from bind, with all five views already checked against
   * null.
   */
  private PortBControlBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCapture,
      @NonNull ImageView ivPtz, @NonNull ImageView ivRecord, @NonNull ImageView ivSound,
      @NonNull ImageView ivSpeak) {
    this.rootView = rootView;
    this.ivCapture = ivCapture;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivSound = ivSound;
    this.ivSpeak = ivSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortBControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortBControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only attaching step; with attachToParent true, a null parent makes it
    // throw.
    View root = inflater.inflate(R.layout.port_b_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortBControlBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so it still holds the failing ID after a break. For
    // example, with iv_record absent, iv_sound and iv_speak are never searched.
    missingId: {
      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_ptz;
      ImageView ivPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivPtz == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      return new PortBControlBarBinding((LinearLayout) rootView, ivCapture, ivPtz, ivRecord,
          ivSound, ivSpeak);
    }
    // Turns the saved int ID back into the resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
