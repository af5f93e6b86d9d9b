/*
 * Inflates or wraps the view_time_layout_playback1 layout and keeps typed references to five
 * WheelView children under a LinearLayout root. It also exposes that root a second time as
 * timePicker1. Both inflate overloads end in bind, which checks day1, hour1, minute1, month1 and
 * year1 and throws naming the first one absent. The root itself is never looked up, so it cannot
 * cause that failure.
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
import com.velleno.hiai.view.WheelView;

public final class ViewTimeLayoutPlayback1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day1;

  @NonNull
  public final WheelView hour1;

  @NonNull
  public final WheelView minute1;

  @NonNull
  public final WheelView month1;

  /**
   * Holds the same LinearLayout object as rootView, so timePicker1 and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final WheelView year1;

  private ViewTimeLayoutPlayback1Binding(@NonNull LinearLayout rootView, @NonNull WheelView day1,
      @NonNull WheelView hour1, @NonNull WheelView minute1, @NonNull WheelView month1,
      @NonNull LinearLayout timePicker1, @NonNull WheelView year1) {
    this.rootView = rootView;
    this.day1 = day1;
    this.hour1 = hour1;
    this.minute1 = minute1;
    this.month1 = month1;
    this.timePicker1 = timePicker1;
    this.year1 = year1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeLayoutPlayback1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeLayoutPlayback1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's root as the result, so bind and timePicker1 refer to
    // that root and not to parent; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_time_layout_playback1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeLayoutPlayback1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last WheelView ID tried. If month1 is missing, for instance, the exception
    // names month1 and year1 is not checked.
    missingId: {
      id = R.id.day1;
      WheelView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.hour1;
      WheelView hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.minute1;
      WheelView minute1 = ViewBindings.findChildViewById(rootView, id);
      if (minute1 == null) {
        break missingId;
      }

      id = R.id.month1;
      WheelView month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
        break missingId;
      }

      // Instead of a child lookup, the root itself is cast to LinearLayout here, so no id is set
      // and no break can happen at this step.
      LinearLayout timePicker1 = (LinearLayout) rootView;

      id = R.id.year1;
      WheelView year1 = ViewBindings.findChildViewById(rootView, id);
      if (year1 == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both that field and timePicker1 end
      // up referring to one object.
      return new ViewTimeLayoutPlayback1Binding((LinearLayout) rootView, day1, hour1, minute1,
          month1, timePicker1, year1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
