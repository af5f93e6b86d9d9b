/*
 * Inflates or wraps the view_time_layout_time_set layout and keeps typed references to five
 * WheelViewAndScollView children under a LinearLayout root. It also stores that root as
 * timePicker1. The inflate overloads hand the root to bind, which searches for day, hour, minute,
 * month and year in that order. bind throws at the first one missing, so a returned binding never
 * contains nulls.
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
import com.velleno.hiai.view.WheelViewAndScollView;

public final class ViewTimeLayoutTimeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelViewAndScollView day;

  @NonNull
  public final WheelViewAndScollView hour;

  @NonNull
  public final WheelViewAndScollView minute;

  @NonNull
  public final WheelViewAndScollView month;

  /**
   * timePicker1 is not a child view; it is the root LinearLayout itself, identical to what
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final WheelViewAndScollView year;

  private ViewTimeLayoutTimeSetBinding(@NonNull LinearLayout rootView,
      @NonNull WheelViewAndScollView day, @NonNull WheelViewAndScollView hour,
      @NonNull WheelViewAndScollView minute, @NonNull WheelViewAndScollView month,
      @NonNull LinearLayout timePicker1, @NonNull WheelViewAndScollView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.month = month;
    this.timePicker1 = timePicker1;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeLayoutTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeLayoutTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is its own root, which both bind and
    // timePicker1 rely on; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_time_layout_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeLayoutTimeSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id set to that view's ID. A layout lacking hour, for
    // example, throws naming hour without checking minute, month or year.
    missingId: {
      id = R.id.day;
      WheelViewAndScollView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelViewAndScollView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelViewAndScollView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.month;
      WheelViewAndScollView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by ID, so this step leaves id unchanged and
      // can only fail with ClassCastException if the root is not a LinearLayout.
      LinearLayout timePicker1 = (LinearLayout) rootView;

      id = R.id.year;
      WheelViewAndScollView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root object is passed twice, once as rootView and
      // once as timePicker1.
      return new ViewTimeLayoutTimeSetBinding((LinearLayout) rootView, day, hour, minute, month,
          timePicker1, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
