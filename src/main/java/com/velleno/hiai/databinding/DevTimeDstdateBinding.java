/*
 * Binds the dev_time_dstdate layout: six wheels from the stringwheel package, for month, week,
 * day, hour, minute and second, plus the root under the name timePickerDst. inflate creates the
 * tree and bind resolves the dst_ ids one after another. bind throws a NullPointerException naming
 * the first id it cannot find; otherwise it wraps the root.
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
import com.velleno.hiai.view.stringwheel.WheelView;

public final class DevTimeDstdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dstDay;

  @NonNull
  public final WheelView dstHour;

  @NonNull
  public final WheelView dstMinute;

  @NonNull
  public final WheelView dstMonth;

  @NonNull
  public final WheelView dstSecond;

  /**
   * Unlike DevTimeDstTimeBinding, this layout has a week wheel and no year wheel.
   */
  @NonNull
  public final WheelView dstWeek;

  /**
   * The same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout timePickerDst;

  private DevTimeDstdateBinding(@NonNull LinearLayout rootView, @NonNull WheelView dstDay,
      @NonNull WheelView dstHour, @NonNull WheelView dstMinute, @NonNull WheelView dstMonth,
      @NonNull WheelView dstSecond, @NonNull WheelView dstWeek,
      @NonNull LinearLayout timePickerDst) {
    this.rootView = rootView;
    this.dstDay = dstDay;
    this.dstHour = dstHour;
    this.dstMinute = dstMinute;
    this.dstMonth = dstMonth;
    this.dstSecond = dstSecond;
    this.dstWeek = dstWeek;
    this.timePickerDst = timePickerDst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevTimeDstdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevTimeDstdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the result is always the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dev_time_dstdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevTimeDstdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order of checks: dst_day, dst_hour, dst_minute, dst_month, dst_second, dst_week. A layout
    // missing both dst_hour and dst_week reports dst_hour.
    missingId: {
      id = R.id.dst_day;
      WheelView dstDay = ViewBindings.findChildViewById(rootView, id);
      if (dstDay == null) {
        break missingId;
      }

      id = R.id.dst_hour;
      WheelView dstHour = ViewBindings.findChildViewById(rootView, id);
      if (dstHour == null) {
        break missingId;
      }

      id = R.id.dst_minute;
      WheelView dstMinute = ViewBindings.findChildViewById(rootView, id);
      if (dstMinute == null) {
        break missingId;
      }

      id = R.id.dst_month;
      WheelView dstMonth = ViewBindings.findChildViewById(rootView, id);
      if (dstMonth == null) {
        break missingId;
      }

      id = R.id.dst_second;
      WheelView dstSecond = ViewBindings.findChildViewById(rootView, id);
      if (dstSecond == null) {
        break missingId;
      }

      // Checked last, so a missing dst_week is reported only when the other five wheels are
      // present.
      id = R.id.dst_week;
      WheelView dstWeek = ViewBindings.findChildViewById(rootView, id);
      if (dstWeek == null) {
        break missingId;
      }

      // Here the root cast comes after all wheel lookups, so a wrong root type fails only once
      // every wheel was found.
      LinearLayout timePickerDst = (LinearLayout) rootView;

      // rootView and timePickerDst are passed as the same LinearLayout, so both fields hold it.
      return new DevTimeDstdateBinding((LinearLayout) rootView, dstDay, dstHour, dstMinute,
          dstMonth, dstSecond, dstWeek, timePickerDst);
    }
    // id is the last wheel id assigned before the break; the root cast never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
