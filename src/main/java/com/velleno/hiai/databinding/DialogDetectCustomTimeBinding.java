/*
 * Binds the dialog_detect_custom_time layout to typed fields. It exposes eight day toggles of the
 * custom CheckNewView type, two DetectTimeWheelView pickers for start and end, a LinearLayout
 * holding the time section, and three label text views. inflate builds the tree and passes its
 * root to bind. bind resolves all fourteen children and builds the binding only if every one is
 * present. The object itself keeps no state beyond these final references; any link between the
 * day toggles or between the two wheels is up to the caller.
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
import com.velleno.hiai.view.DetectTimeWheelView;
import com.velleno.hiai.view.component.CheckNewView;

public final class DialogDetectCustomTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate toggle next to the seven single-day ones. This binding does not tie it to them;
   * keeping them consistent is left to the code that uses the binding.
   */
  @NonNull
  public final CheckNewView checkViewEveryDay;

  /**
   * The day fields are ordered alphabetically by name, not Monday to Sunday. Code that maps them
   * to weekdays must pick each field by name, not by position.
   */
  @NonNull
  public final CheckNewView checkViewFriday;

  @NonNull
  public final CheckNewView checkViewMonday;

  @NonNull
  public final CheckNewView checkViewSaturday;

  @NonNull
  public final CheckNewView checkViewSunday;

  @NonNull
  public final CheckNewView checkViewThursday;

  @NonNull
  public final CheckNewView checkViewTuesday;

  @NonNull
  public final CheckNewView checkViewWednesday;

  /**
   * Picker for the end of the window; its values and ranges are governed by DetectTimeWheelView,
   * not by this binding.
   */
  @NonNull
  public final DetectTimeWheelView endTime;

  /**
   * Typed as LinearLayout, so the element with id linear_time must be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout linearTime;

  /**
   * Picker for the start of the window, the counterpart of endTime.
   */
  @NonNull
  public final DetectTimeWheelView startTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView weekTitle;

  /**
   * The parameter order must match the call at the end of bind. Each argument is a distinct type
   * slot only in part, so swapping two CheckNewView arguments would compile silently.
   */
  private DialogDetectCustomTimeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckNewView checkViewEveryDay, @NonNull CheckNewView checkViewFriday,
      @NonNull CheckNewView checkViewMonday, @NonNull CheckNewView checkViewSaturday,
      @NonNull CheckNewView checkViewSunday, @NonNull CheckNewView checkViewThursday,
      @NonNull CheckNewView checkViewTuesday, @NonNull CheckNewView checkViewWednesday,
      @NonNull DetectTimeWheelView endTime, @NonNull LinearLayout linearTime,
      @NonNull DetectTimeWheelView startTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvStopTime, @NonNull TextView weekTitle) {
    this.rootView = rootView;
    this.checkViewEveryDay = checkViewEveryDay;
    this.checkViewFriday = checkViewFriday;
    this.checkViewMonday = checkViewMonday;
    this.checkViewSaturday = checkViewSaturday;
    this.checkViewSunday = checkViewSunday;
    this.checkViewThursday = checkViewThursday;
    this.checkViewTuesday = checkViewTuesday;
    this.checkViewWednesday = checkViewWednesday;
    this.endTime = endTime;
    this.linearTime = linearTime;
    this.startTime = startTime;
    this.tvStartTime = tvStartTime;
    this.tvStopTime = tvStopTime;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetectCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetectCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separated from inflation so bind always gets the layout root. When
    // attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.dialog_detect_custom_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetectCustomTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow alphabetical id order: the eight check_view ids, then end_time, linear_time,
    // start_time, tv_start_time, tv_stop_time and week_title. That order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.check_view_every_day;
      CheckNewView checkViewEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (checkViewEveryDay == null) {
        break missingId;
      }

      id = R.id.check_view_friday;
      CheckNewView checkViewFriday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewFriday == null) {
        break missingId;
      }

      id = R.id.check_view_monday;
      CheckNewView checkViewMonday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewMonday == null) {
        break missingId;
      }

      id = R.id.check_view_saturday;
      CheckNewView checkViewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewSaturday == null) {
        break missingId;
      }

      id = R.id.check_view_sunday;
      CheckNewView checkViewSunday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewSunday == null) {
        break missingId;
      }

      id = R.id.check_view_thursday;
      CheckNewView checkViewThursday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewThursday == null) {
        break missingId;
      }

      id = R.id.check_view_tuesday;
      CheckNewView checkViewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewTuesday == null) {
        break missingId;
      }

      id = R.id.check_view_wednesday;
      CheckNewView checkViewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (checkViewWednesday == null) {
        break missingId;
      }

      // A view with this id that is not a DetectTimeWheelView makes this assignment throw
      // ClassCastException, not the missing-view error.
      id = R.id.end_time;
      DetectTimeWheelView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      DetectTimeWheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.week_title;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      // Built only after all fourteen lookups succeed; the root must itself be a LinearLayout.
      return new DialogDetectCustomTimeBinding((LinearLayout) rootView, checkViewEveryDay,
          checkViewFriday, checkViewMonday, checkViewSaturday, checkViewSunday, checkViewThursday,
          checkViewTuesday, checkViewWednesday, endTime, linearTime, startTime, tvStartTime,
          tvStopTime, weekTitle);
    }
    // Example: if both check_view_sunday and end_time are missing, the walk stops at
    // check_view_sunday first. Only that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
