/*
 * Binds the layout_record_time tree, a LinearLayout root holding an ImageView and a Chronometer,
 * to typed fields. The inflate overloads create the tree and pass it to bind, which looks up the
 * two children by id and fails on the first absent one.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutRecordTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRecording;

  /**
   * Holds the root view itself, so this field and getRoot return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout layoutLiveRecordingAnim;

  @NonNull
  public final Chronometer tvRecording;

  private LayoutRecordTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRecording,
      @NonNull LinearLayout layoutLiveRecordingAnim, @NonNull Chronometer tvRecording) {
    this.rootView = rootView;
    this.imgRecording = imgRecording;
    this.layoutLiveRecordingAnim = layoutLiveRecordingAnim;
    this.tvRecording = tvRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_recording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      // Set to the root itself rather than found by a child lookup, so it cannot be missing and id
      // is not updated for it.
      LinearLayout layoutLiveRecordingAnim = (LinearLayout) rootView;

      // If tv_recording is absent, id now holds its id, so the exception names tv_recording rather
      // than img_recording.
      id = R.id.tv_recording;
      Chronometer tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      return new LayoutRecordTimeBinding((LinearLayout) rootView, imgRecording,
          layoutLiveRecordingAnim, tvRecording);
    }
    // getResourceName turns the stored integer id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
