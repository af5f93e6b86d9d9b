/*
 * Binds the layout_remote_playback tree, a LinearLayout root, to eight typed child views: two play
 * controls, a calendar view, the four ImageViews ivNextMonth, ivNextYear, ivPreviousMonth and
 * ivPreviousYear, and a current-time TextView. The inflate overloads build the tree and hand it to
 * bind. bind finds each child by id in a fixed sequence before the private constructor runs, so
 * all fields are set once and never reassigned.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.calendar.CalendarView;

/**
 * Binding for layout_remote_playback. CalendarView is the app's own com.velleno.hiai.view.calendar
 * class, not the platform android.widget.CalendarView. Both play buttons are TextViews here.
 */
public final class LayoutRemotePlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btNextPlay;

  @NonNull
  public final TextView btNextPlayCancel;

  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivNextYear;

  @NonNull
  public final ImageView ivPreviousMonth;

  @NonNull
  public final ImageView ivPreviousYear;

  @NonNull
  public final TextView tvCurrentTime;

  /**
   * Private, so the only path to an instance is bind after all eight lookups succeed.
   */
  private LayoutRemotePlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btNextPlay, @NonNull TextView btNextPlayCancel,
      @NonNull CalendarView calendarview, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivNextYear, @NonNull ImageView ivPreviousMonth,
      @NonNull ImageView ivPreviousYear, @NonNull TextView tvCurrentTime) {
    this.rootView = rootView;
    this.btNextPlay = btNextPlay;
    this.btNextPlayCancel = btNextPlayCancel;
    this.calendarview = calendarview;
    this.ivNextMonth = ivNextMonth;
    this.ivNextYear = ivNextYear;
    this.ivPreviousMonth = ivPreviousMonth;
    this.ivPreviousYear = ivPreviousYear;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. The addView below runs only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_remote_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is bt_next_play, bt_next_play_cancel, calendarview, then the four arrows, then
    // tv_current_time. A tree lacking both iv_next_year and tv_current_time reports only
    // iv_next_year, the earlier one.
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
      // The generic lookup casts to CalendarView at this assignment, so a view with this id of
      // another class throws ClassCastException rather than reaching the null check.
      CalendarView calendarview = ViewBindings.findChildViewById(rootView, id);
      if (calendarview == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_next_year;
      ImageView ivNextYear = ViewBindings.findChildViewById(rootView, id);
      if (ivNextYear == null) {
        break missingId;
      }

      id = R.id.iv_previous_month;
      ImageView ivPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousMonth == null) {
        break missingId;
      }

      id = R.id.iv_previous_year;
      ImageView ivPreviousYear = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousYear == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new LayoutRemotePlaybackBinding((LinearLayout) rootView, btNextPlay, btNextPlayCancel,
          calendarview, ivNextMonth, ivNextYear, ivPreviousMonth, ivPreviousYear, tvCurrentTime);
    }
    // Reached only by a break, with id holding the view that was not found; the exception names it
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
