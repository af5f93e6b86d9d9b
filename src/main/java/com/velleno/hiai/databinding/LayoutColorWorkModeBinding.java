/*
 * Binds the layout_color_work_mode layout: a Spinner plus a nested LinearLayout holding start and
 * stop time TextViews. inflate builds the tree and hands its root to bind, which looks up four
 * views by ID below the root in a fixed order, takes the root itself as colorWorkModeLayout, and
 * returns all of them in one immutable instance. A missing ID ends in a NullPointerException that
 * names it.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutColorWorkModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorCustomModeStartTime;

  @NonNull
  public final TextView colorCustomModeStopTime;

  /**
   * A child container found by ID below the root, distinct from colorWorkModeLayout, which is the
   * root itself.
   */
  @NonNull
  public final LinearLayout colorCustomModeTimeLayout;

  @NonNull
  public final LinearLayout colorWorkModeLayout;

  @NonNull
  public final Spinner colorWorkModeSpinner;

  private LayoutColorWorkModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colorCustomModeStartTime, @NonNull TextView colorCustomModeStopTime,
      @NonNull LinearLayout colorCustomModeTimeLayout, @NonNull LinearLayout colorWorkModeLayout,
      @NonNull Spinner colorWorkModeSpinner) {
    this.rootView = rootView;
    this.colorCustomModeStartTime = colorCustomModeStartTime;
    this.colorCustomModeStopTime = colorCustomModeStopTime;
    this.colorCustomModeTimeLayout = colorCustomModeTimeLayout;
    this.colorWorkModeLayout = colorWorkModeLayout;
    this.colorWorkModeSpinner = colorWorkModeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.layout_color_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorWorkModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_custom_mode_start_time;
      TextView colorCustomModeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (colorCustomModeStartTime == null) {
        break missingId;
      }

      id = R.id.color_custom_mode_stop_time;
      TextView colorCustomModeStopTime = ViewBindings.findChildViewById(rootView, id);
      if (colorCustomModeStopTime == null) {
        break missingId;
      }

      id = R.id.color_custom_mode_time_layout;
      LinearLayout colorCustomModeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorCustomModeTimeLayout == null) {
        break missingId;
      }

      // The cast sits between the lookups, after three of them have succeeded. With a root that is
      // not a LinearLayout, a missing start time, stop time or time layout view is still reported
      // by ID. A missing spinner never is, because the ClassCastException comes first.
      LinearLayout colorWorkModeLayout = (LinearLayout) rootView;

      id = R.id.color_work_mode_spinner;
      Spinner colorWorkModeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (colorWorkModeSpinner == null) {
        break missingId;
      }

      return new LayoutColorWorkModeBinding((LinearLayout) rootView, colorCustomModeStartTime,
          colorCustomModeStopTime, colorCustomModeTimeLayout, colorWorkModeLayout,
          colorWorkModeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
