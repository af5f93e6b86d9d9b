/*
 * Binds a popup with three text views for the speed choices shown as x1, x4 and x8. The inflate
 * overloads create and optionally attach the tree, and bind finds the three views in that order.
 * Each field holds the view found for the id of the same name.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopPlaybackSpeedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView playbackSpeedX1;

  public final TextView playbackSpeedX4;

  public final TextView playbackSpeedX8;

  private PopPlaybackSpeedBinding(LinearLayout rootView, TextView playbackSpeedX1,
      TextView playbackSpeedX4, TextView playbackSpeedX8) {
    this.rootView = rootView;
    this.playbackSpeedX1 = playbackSpeedX1;
    this.playbackSpeedX4 = playbackSpeedX4;
    this.playbackSpeedX8 = playbackSpeedX8;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopPlaybackSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopPlaybackSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false, then adding the view here if asked, gives the same
    // result as attaching in the inflate call, while bind still receives the popup's root.
    View root = inflater.inflate(R.layout.pop_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopPlaybackSpeedBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // The order is x1, x4, x8. If x4 and x8 are both missing, the exception reports x4, because
    // the loop stops at the first gap.
    missingId: {
      id = R.id.playback_speed_x1;
      TextView playbackSpeedX1 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedX1 == null) {
        break missingId;
      }

      id = R.id.playback_speed_x4;
      TextView playbackSpeedX4 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedX4 == null) {
        break missingId;
      }

      id = R.id.playback_speed_x8;
      TextView playbackSpeedX8 = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedX8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new PopPlaybackSpeedBinding((LinearLayout) rootView, playbackSpeedX1, playbackSpeedX4,
          playbackSpeedX8);
    }
    // Converts the id left by the break into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
