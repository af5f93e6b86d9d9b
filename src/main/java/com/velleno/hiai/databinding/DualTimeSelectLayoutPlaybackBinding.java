/*
 * Binds the dual_time_select_layout_playback layout: three WheelView children for hour, minute and
 * seconds, plus a title TextView, under a LinearLayout root. inflate creates the view tree and
 * delegates to bind. A missing child aborts with a NullPointerException naming its id; otherwise
 * the private constructor stores all five views in final fields.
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
import com.velleno.hiai.view.WheelView;

public final class DualTimeSelectLayoutPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that each wheel exists and is a WheelView; it sets no items or position on
   * them.
   */
  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView seconds;

  @NonNull
  public final TextView textviewTimeTitle;

  private DualTimeSelectLayoutPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView hour, @NonNull WheelView minute, @NonNull WheelView seconds,
      @NonNull TextView textviewTimeTitle) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
    this.seconds = seconds;
    this.textviewTimeTitle = textviewTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualTimeSelectLayoutPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualTimeSelectLayoutPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens in the addView below.
    // That call fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dual_time_select_layout_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualTimeSelectLayoutPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is hour, minute, seconds, then title. With hour and minute present but seconds
    // missing, id is R.id.seconds when the block is left, and that is the name reported.
    missingId: {
      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.seconds;
      WheelView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.textview_time_title;
      TextView textviewTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other root type
      // throws ClassCastException here even though all four children were found.
      return new DualTimeSelectLayoutPlaybackBinding((LinearLayout) rootView, hour, minute, seconds,
          textviewTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
