/*
 * Wraps the search-by-time layout, whose root is a RelativeLayout, and exposes its views as final
 * fields: the header, two rows of five WheelView pickers, their row containers and three text
 * labels. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing view to bind. Both routes end in bind, which looks up every view by ID and builds the
 * instance through the private constructor. A binding is only produced with all nineteen
 * references non-null; if any ID is absent, bind throws instead of returning a partial object.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.WheelView;

public final class ActivityRemoteImageCustomSearchBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept as a RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each end* wheel has a start* counterpart with the same suffix. Both sets are found under the
   * same root, and every one of the ten is required for bind to succeed.
   */
  @NonNull
  public final WheelView endDay;

  @NonNull
  public final WheelView endHour;

  @NonNull
  public final WheelView endMinute;

  @NonNull
  public final WheelView endMonth;

  @NonNull
  public final WheelView endYear;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout llSearchEndTime;

  @NonNull
  public final LinearLayout llSearchStartTime;

  @NonNull
  public final WheelView startDay;

  @NonNull
  public final WheelView startHour;

  @NonNull
  public final WheelView startMinute;

  @NonNull
  public final WheelView startMonth;

  @NonNull
  public final WheelView startYear;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRemoteImageCustomSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull WheelView endDay, @NonNull WheelView endHour, @NonNull WheelView endMinute,
      @NonNull WheelView endMonth, @NonNull WheelView endYear, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivRightBack, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout llSearchEndTime, @NonNull LinearLayout llSearchStartTime,
      @NonNull WheelView startDay, @NonNull WheelView startHour, @NonNull WheelView startMinute,
      @NonNull WheelView startMonth, @NonNull WheelView startYear, @NonNull TextView tvStart,
      @NonNull TextView tvTo, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.endDay = endDay;
    this.endHour = endHour;
    this.endMinute = endMinute;
    this.endMonth = endMonth;
    this.endYear = endYear;
    this.ivLeftBack = ivLeftBack;
    this.ivRightBack = ivRightBack;
    this.layoutHeader = layoutHeader;
    this.llSearchEndTime = llSearchEndTime;
    this.llSearchStartTime = llSearchStartTime;
    this.startDay = startDay;
    this.startHour = startHour;
    this.startMinute = startMinute;
    this.startMonth = startMonth;
    this.startYear = startYear;
    this.tvStart = tvStart;
    this.tvTo = tvTo;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no parent LayoutParams and is not attached, so the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityRemoteImageCustomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityRemoteImageCustomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_remote_image_custom_search, parent, false);
    // Adding the view by hand after inflation keeps root pointing at the inflated view, so the
    // same bind call works whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and returns only if all are found: end wheels,
   * back icons, header, the two time rows, start wheels, then the labels. The root itself must be
   * a RelativeLayout, or the cast in the final constructor call fails.
   */
  @NonNull
  public static ActivityRemoteImageCustomSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that was not found.
    missingId: {
      // id is set before each lookup. If end_hour is missing, the break happens just after end_day
      // succeeded, and the message names end_hour, not end_day.
      id = R.id.end_day;
      // findChildViewById searches the views below rootView and returns null when none has that
      // ID. The result is typed as WheelView, so a view of another class carrying this ID causes a
      // ClassCastException.
      WheelView endDay = ViewBindings.findChildViewById(rootView, id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.end_hour;
      WheelView endHour = ViewBindings.findChildViewById(rootView, id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.end_minute;
      WheelView endMinute = ViewBindings.findChildViewById(rootView, id);
      if (endMinute == null) {
        break missingId;
      }

      id = R.id.end_month;
      WheelView endMonth = ViewBindings.findChildViewById(rootView, id);
      if (endMonth == null) {
        break missingId;
      }

      id = R.id.end_year;
      WheelView endYear = ViewBindings.findChildViewById(rootView, id);
      if (endYear == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_search_end_time;
      LinearLayout llSearchEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEndTime == null) {
        break missingId;
      }

      id = R.id.ll_search_start_time;
      LinearLayout llSearchStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStartTime == null) {
        break missingId;
      }

      id = R.id.start_day;
      WheelView startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.start_hour;
      WheelView startHour = ViewBindings.findChildViewById(rootView, id);
      if (startHour == null) {
        break missingId;
      }

      id = R.id.start_minute;
      WheelView startMinute = ViewBindings.findChildViewById(rootView, id);
      if (startMinute == null) {
        break missingId;
      }

      id = R.id.start_month;
      WheelView startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }

      id = R.id.start_year;
      WheelView startYear = ViewBindings.findChildViewById(rootView, id);
      if (startYear == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null.
      return new ActivityRemoteImageCustomSearchBinding((RelativeLayout) rootView, endDay, endHour,
          endMinute, endMonth, endYear, ivLeftBack, ivRightBack, layoutHeader, llSearchEndTime,
          llSearchStartTime, startDay, startHour, startMinute, startMonth, startYear, tvStart,
          tvTo, tvTopTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // runs only after a break, so only the first missing view is reported even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null binding, so callers never hold a
    // binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
