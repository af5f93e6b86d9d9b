/*
 * Exposes the year, month, day, hour, minute and second wheels of the dev_time_dst_time layout,
 * plus its root under a second name. inflate creates the tree and bind looks up the six wheel ids.
 * timePickerDst is not looked up; it is taken from the root itself. A wheel that cannot be found
 * makes bind throw, naming that id.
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

/**
 * Binds dev_time_dst_time: six WheelView columns plus the root container. This WheelView is
 * com.velleno.hiai.view.WheelView, not the stringwheel class used by DevTimeDstdateBinding.
 */
public final class DevTimeDstTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  /**
   * Holds the same object as rootView, so timePickerDst and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout timePickerDst;

  @NonNull
  public final WheelView year;

  private DevTimeDstTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView minute, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timePickerDst, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.month = month;
    this.second = second;
    this.timePickerDst = timePickerDst;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevTimeDstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevTimeDstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false only shapes the root's layout params. The real
    // attachment, if requested, is the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dev_time_dst_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevTimeDstTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Wheels are checked in the order day, hour, minute, month, second, year, not in calendar
    // order. With several wheels missing, the first in this order is the one reported.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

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

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The root is cast here instead of found by id. A root that is not a LinearLayout therefore
      // throws ClassCastException before year is checked, even if year is also missing.
      LinearLayout timePickerDst = (LinearLayout) rootView;

      // year is checked last, so a missing year is reported only when the other five wheels exist.
      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // rootView is cast again here. After the earlier cast succeeded this one cannot fail, and
      // both arguments are the same object.
      return new DevTimeDstTimeBinding((LinearLayout) rootView, day, hour, minute, month, second,
          timePickerDst, year);
    }
    // id still holds the wheel id that failed. The root's cast never sets id, so it never shows up
    // in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
