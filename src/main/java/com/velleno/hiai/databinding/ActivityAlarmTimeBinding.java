/*
 * Binds the alarm time layout, a LinearLayout root, to twelve typed child views: three CheckBoxes,
 * three RelativeLayouts, three TextViews ending in AllDay, Custom and Day, and a header made of an
 * ImageView and two more TextViews. inflate produces the tree and passes it to bind, which
 * resolves each id in turn and constructs the binding only when all twelve are present. If any id
 * is absent, bind throws a NullPointerException naming the first one it failed to find, so a
 * layout change that drops or renames a view shows up at bind time rather than later.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ActivityAlarmTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The AllDay, Custom and Day views each come as a CheckBox, a RelativeLayout and a TextView,
   * bound separately under their own ids.
   */
  @NonNull
  public final CheckBox checkboxAllDay;

  @NonNull
  public final CheckBox checkboxCustom;

  @NonNull
  public final CheckBox checkboxDay;

  @NonNull
  public final RelativeLayout layoutAllDay;

  @NonNull
  public final RelativeLayout layoutCustom;

  @NonNull
  public final RelativeLayout layoutDay;

  /**
   * top_iv_left, top_save and top_tv form the header views and are looked up after the three
   * RelativeLayouts.
   */
  @NonNull
  public final ImageView topIvLeft;

  @NonNull
  public final TextView topSave;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDay;

  /**
   * Thirteen positional arguments whose order must match the constructor call in bind; several
   * share a type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityAlarmTimeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAllDay, @NonNull CheckBox checkboxCustom,
      @NonNull CheckBox checkboxDay, @NonNull RelativeLayout layoutAllDay,
      @NonNull RelativeLayout layoutCustom, @NonNull RelativeLayout layoutDay,
      @NonNull ImageView topIvLeft, @NonNull TextView topSave, @NonNull TextView topTv,
      @NonNull TextView tvAllDay, @NonNull TextView tvCustom, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.checkboxAllDay = checkboxAllDay;
    this.checkboxCustom = checkboxCustom;
    this.checkboxDay = checkboxDay;
    this.layoutAllDay = layoutAllDay;
    this.layoutCustom = layoutCustom;
    this.layoutDay = layoutDay;
    this.topIvLeft = topIvLeft;
    this.topSave = topSave;
    this.topTv = topTv;
    this.tvAllDay = tvAllDay;
    this.tvCustom = tvCustom;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityAlarmTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent calls addView on null; the inflater itself is always
   * told not to attach.
   */
  @NonNull
  public static ActivityAlarmTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run checkboxes first, then the RelativeLayouts, the header views and the TextViews.
   * Example: with checkbox_day and tv_day both missing, the third lookup fails and the message
   * names checkbox_day. A view of another class under one of these ids throws ClassCastException
   * on assignment instead.
   */
  @NonNull
  public static ActivityAlarmTimeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.checkbox_all_day;
      CheckBox checkboxAllDay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAllDay == null) {
        break missingId;
      }

      id = R.id.checkbox_custom;
      CheckBox checkboxCustom = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCustom == null) {
        break missingId;
      }

      id = R.id.checkbox_day;
      CheckBox checkboxDay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay == null) {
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

      id = R.id.top_iv_left;
      ImageView topIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (topIvLeft == null) {
        break missingId;
      }

      id = R.id.top_save;
      TextView topSave = ViewBindings.findChildViewById(rootView, id);
      if (topSave == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the view passed to bind
      // to be a LinearLayout.
      return new ActivityAlarmTimeBinding((LinearLayout) rootView, checkboxAllDay, checkboxCustom,
          checkboxDay, layoutAllDay, layoutCustom, layoutDay, topIvLeft, topSave, topTv, tvAllDay,
          tvCustom, tvDay);
    }
    // Only reached by a break, so id is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
