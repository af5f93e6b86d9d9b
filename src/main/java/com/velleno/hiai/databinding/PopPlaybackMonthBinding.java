/*
 * Binds the playback month popup: a CalendarView, four image views for moving by month or year, a
 * content container, a text view and a button. Inflating goes through bind, which looks up all
 * eight children in field order and stops at the first one missing. The resulting object keeps
 * final references, so it stays tied to the one view tree it was bound to; to bind a new tree,
 * call bind or inflate again.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.calendar.CalendarView;

public final class PopPlaybackMonthBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CalendarView calendarview;

  public final ImageView ivNextMonth;

  public final ImageView ivNextYear;

  public final ImageView ivPreviousMonth;

  public final ImageView ivPreviousYear;

  public final LinearLayout llCalendarContent;

  public final Button popMonthBtn;

  public final TextView tvCurrentTime;

  /**
   * Private, so instances come only from bind, after every view has been confirmed non-null.
   */
  private PopPlaybackMonthBinding(RelativeLayout rootView, CalendarView calendarview,
      ImageView ivNextMonth, ImageView ivNextYear, ImageView ivPreviousMonth,
      ImageView ivPreviousYear, LinearLayout llCalendarContent, Button popMonthBtn,
      TextView tvCurrentTime) {
    this.rootView = rootView;
    this.calendarview = calendarview;
    this.ivNextMonth = ivNextMonth;
    this.ivNextYear = ivNextYear;
    this.ivPreviousMonth = ivPreviousMonth;
    this.ivPreviousYear = ivPreviousYear;
    this.llCalendarContent = llCalendarContent;
    this.popMonthBtn = popMonthBtn;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopPlaybackMonthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopPlaybackMonthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately, so a caller
    // asking to attach must supply a parent.
    View root = inflater.inflate(R.layout.pop_playback_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopPlaybackMonthBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // Each of the eight lookups sets id before searching, so the break leaves id on the failing
    // view. For example, with iv_previous_year missing, four lookups succeed and the message names
    // iv_previous_year.
    missingId: {
      id = R.id.calendarview;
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

      // A plain LinearLayout reference; callers can use it to change the container's children or
      // visibility as a whole.
      id = R.id.ll_calendar_content;
      LinearLayout llCalendarContent = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarContent == null) {
        break missingId;
      }

      id = R.id.pop_month_btn;
      Button popMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (popMonthBtn == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a layout change to another root type makes this cast
      // throw ClassCastException.
      return new PopPlaybackMonthBinding((RelativeLayout) rootView, calendarview, ivNextMonth,
          ivNextYear, ivPreviousMonth, ivPreviousYear, llCalendarContent, popMonthBtn, tvCurrentTime);
    }
    // getResourceName gives the full package:type/entry form, which the exception message
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
