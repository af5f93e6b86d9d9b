/*
 * Binds the dialog_detect_time layout to typed fields. It exposes three checkboxes, four
 * RelativeLayout rows and a tips text view under a LinearLayout root. The layout has all-day, day,
 * night and custom rows; only the first three have a checkbox field. inflate builds the tree and
 * passes it to bind. bind resolves the eight children in a fixed order. The binding holds only
 * references, so any rule such as keeping at most one checkbox ticked is the caller's job.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class DialogDetectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checkbox for the all-day row; there is no checkbox field for the custom row.
   */
  @NonNull
  public final CheckBox checkboxAllDay;

  @NonNull
  public final CheckBox checkboxDay;

  @NonNull
  public final CheckBox checkboxNight;

  /**
   * Row container typed as RelativeLayout; the layout element with this id must be a
   * RelativeLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutAllDay;

  /**
   * The custom row has a container and, through tvCustomTips, a text view, but no checkbox.
   * Callers therefore react to the row itself, not to a box.
   */
  @NonNull
  public final RelativeLayout layoutCustom;

  @NonNull
  public final RelativeLayout layoutDay;

  @NonNull
  public final RelativeLayout layoutNight;

  @NonNull
  public final TextView tvCustomTips;

  /**
   * Parameter order mirrors the alphabetical lookup order in bind. Because several arguments share
   * a type, a swap would compile without error.
   */
  private DialogDetectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAllDay, @NonNull CheckBox checkboxDay,
      @NonNull CheckBox checkboxNight, @NonNull RelativeLayout layoutAllDay,
      @NonNull RelativeLayout layoutCustom, @NonNull RelativeLayout layoutDay,
      @NonNull RelativeLayout layoutNight, @NonNull TextView tvCustomTips) {
    this.rootView = rootView;
    this.checkboxAllDay = checkboxAllDay;
    this.checkboxDay = checkboxDay;
    this.checkboxNight = checkboxNight;
    this.layoutAllDay = layoutAllDay;
    this.layoutCustom = layoutCustom;
    this.layoutDay = layoutDay;
    this.layoutNight = layoutNight;
    this.tvCustomTips = tvCustomTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is what bind receives. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_detect_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetectTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checkboxes are resolved first, then the four rows, then the tips text. The first absent id
    // in that sequence is the one reported.
    missingId: {
      id = R.id.checkbox_all_day;
      CheckBox checkboxAllDay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAllDay == null) {
        break missingId;
      }

      id = R.id.checkbox_day;
      CheckBox checkboxDay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay == null) {
        break missingId;
      }

      id = R.id.checkbox_night;
      CheckBox checkboxNight = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNight == null) {
        break missingId;
      }

      id = R.id.layout_all_day;
      RelativeLayout layoutAllDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllDay == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      RelativeLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layout_day;
      RelativeLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_night;
      RelativeLayout layoutNight = ViewBindings.findChildViewById(rootView, id);
      if (layoutNight == null) {
        break missingId;
      }

      id = R.id.tv_custom_tips;
      TextView tvCustomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTips == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The root is then cast to LinearLayout, which
      // fails if the layout's top element is another type.
      return new DialogDetectTimeBinding((LinearLayout) rootView, checkboxAllDay, checkboxDay,
          checkboxNight, layoutAllDay, layoutCustom, layoutDay, layoutNight, tvCustomTips);
    }
    // Example: with layout_custom missing, the three checkboxes and layout_all_day are found
    // first. id then holds R.id.layout_custom, and its full resource name, ending in
    // id/layout_custom, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
