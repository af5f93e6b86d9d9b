/*
 * Binds a popup layout made of a TimePicker and a Button. The views are found once in bind, and
 * inflate always goes through bind.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopPlaybackDayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button popDayBtn;

  public final TimePicker popPlaybackDayTp;

  private PopPlaybackDayBinding(LinearLayout rootView, Button popDayBtn,
      TimePicker popPlaybackDayTp) {
    this.rootView = rootView;
    this.popDayBtn = popDayBtn;
    this.popPlaybackDayTp = popPlaybackDayTp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopPlaybackDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopPlaybackDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then attaches by hand, so bind always sees the root itself and never
    // the parent.
    View root = inflater.inflate(R.layout.pop_playback_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopPlaybackDayBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // The button is checked before the picker. If both are missing, the exception names
    // pop_day_btn.
    missingId: {
      id = R.id.pop_day_btn;
      Button popDayBtn = ViewBindings.findChildViewById(rootView, id);
      if (popDayBtn == null) {
        break missingId;
      }

      id = R.id.pop_playback_day_tp;
      TimePicker popPlaybackDayTp = ViewBindings.findChildViewById(rootView, id);
      if (popPlaybackDayTp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new PopPlaybackDayBinding((LinearLayout) rootView, popDayBtn, popPlaybackDayTp);
    }
    // Reached only through a break, so id is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
