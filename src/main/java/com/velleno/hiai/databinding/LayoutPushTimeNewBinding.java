/*
 * Binds the layout_push_time_new view tree, rooted at a ScrollView, to ten typed fields. These are
 * the play and month controls, two LinearLayout time rows, three time TextViews and a
 * PushCalendarView. The inflate overloads create the tree and hand it to bind. bind looks up each
 * child by id in a fixed sequence and only then calls the private constructor, so no binding
 * exists with a field left unset.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.calendar.PushCalendarView;

public final class LayoutPushTimeNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btNextPlay;

  @NonNull
  public final ImageView btNextPlayCancel;

  /**
   * Typed as the app's PushCalendarView, so callers reach its own methods through this field
   * without a cast.
   */
  @NonNull
  public final PushCalendarView calendarview;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreviousMonth;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  private LayoutPushTimeNewBinding(@NonNull ScrollView rootView, @NonNull TextView btNextPlay,
      @NonNull ImageView btNextPlayCancel, @NonNull PushCalendarView calendarview,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPreviousMonth,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llStartTime,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.btNextPlay = btNextPlay;
    this.btNextPlayCancel = btNextPlayCancel;
    this.calendarview = calendarview;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached in the next step, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_push_time_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushTimeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in declaration order, and the first null breaks out with id still set to
    // that view's id. For instance, with bt_next_play and bt_next_play_cancel present but
    // calendarview absent, the exception names calendarview.
    missingId: {
      id = R.id.bt_next_play;
      TextView btNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (btNextPlay == null) {
        break missingId;
      }

      id = R.id.bt_next_play_cancel;
      ImageView btNextPlayCancel = ViewBindings.findChildViewById(rootView, id);
      if (btNextPlayCancel == null) {
        break missingId;
      }

      id = R.id.calendarview;
      // The lookup is generic over its return type, so a view with this id that is not a
      // PushCalendarView throws ClassCastException at this assignment instead of reaching the null
      // check.
      PushCalendarView calendarview = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the tree's root is a ScrollView.
      return new LayoutPushTimeNewBinding((ScrollView) rootView, btNextPlay, btNextPlayCancel,
          calendarview, ivNextMonth, ivPreviousMonth, llEndTime, llStartTime, tvCurrentTime,
          tvTimeEnd, tvTimeStart);
    }
    // Only a break reaches here, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
