/*
 * Binds the select_time_dialog layout: a RelativeLayout root with a save Button, a title TextView
 * and three WheelView fields named hour, minute and second. inflate creates the layout and defers
 * to bind. bind looks up five ids and throws a NullPointerException naming the first missing one,
 * so a returned binding has no null field.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;
import com.velleno.hiai.view.stringwheel.WheelView;

public final class SelectTimeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * The views with ids hour, minute and second must be WheelView instances, or the generic
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView tvTitle;

  private SelectTimeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull WheelView hour, @NonNull WheelView minute, @NonNull WheelView second,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.select_time_dialog, parent, false);
    // parent must be non-null when attaching, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The order checked is btn_save, hour, minute, second, tv_title, and the first failure ends
    // the search.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new SelectTimeDialogBinding((RelativeLayout) rootView, btnSave, hour, minute, second,
          tvTitle);
    }
    // For example, a layout lacking only the second wheel reports the resource name of second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
