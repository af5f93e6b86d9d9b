/*
 * Binds the remote playback layout, a ScrollView holding a CalendarView, month arrows and several
 * text views, to typed fields. inflate always finishes in bind, which looks up each child by id in
 * order. It either builds the binding with all of them or throws NullPointerException naming the
 * first id it could not find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.calendar.CalendarView;

public final class LayoutDualRemotePlaybackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btNextPlay;

  @NonNull
  public final TextView btNextPlayCancel;

  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreviousMonth;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvToday;

  /**
   * Private and reached only from bind, once every lookup has succeeded, so no field is ever null.
   */
  private LayoutDualRemotePlaybackBinding(@NonNull ScrollView rootView,
      @NonNull TextView btNextPlay, @NonNull TextView btNextPlayCancel,
      @NonNull CalendarView calendarview, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPreviousMonth, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.btNextPlay = btNextPlay;
    this.btNextPlayCancel = btNextPlayCancel;
    this.calendarview = calendarview;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.tvCurrentTime = tvCurrentTime;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDualRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDualRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated view rather than parent; the manual addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dual_remote_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDualRemotePlaybackBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.bt_next_play;
      TextView btNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (btNextPlay == null) {
        break missingId;
      }

      id = R.id.bt_next_play_cancel;
      TextView btNextPlayCancel = ViewBindings.findChildViewById(rootView, id);
      if (btNextPlayCancel == null) {
        break missingId;
      }

      id = R.id.calendarview;
      // CalendarView here is the type from com.velleno.hiai.view.calendar, not
      // android.widget.CalendarView. A child of another class with this id fails the assignment
      // with ClassCastException.
      CalendarView calendarview = ViewBindings.findChildViewById(rootView, id);
      if (calendarview == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_previous_month;
      ImageView ivPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousMonth == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // No field aliases the root here. It is cast to ScrollView only at this point, so another
      // root type throws ClassCastException after all lookups have passed.
      return new LayoutDualRemotePlaybackBinding((ScrollView) rootView, btNextPlay, btNextPlayCancel,
          calendarview, ivNextMonth, ivPreviousMonth, tvCurrentTime, tvToday);
    }
    // For a missing tv_today, every earlier view was found, id is R.id.tv_today, and the message
    // ends with <package>:id/tv_today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
