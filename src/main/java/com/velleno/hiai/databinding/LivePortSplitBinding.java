/*
 * Binds the live_port_split layout: four image views found by ID, plus the root LinearLayout,
 * which is exposed both as rootView and as llModeChange. Callers either inflate the layout through
 * the inflate overloads or pass an existing tree to bind. Both paths end in bind, which returns a
 * binding with every field set or throws NullPointerException naming the first missing ID.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LivePortSplitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView livePortFour;

  @NonNull
  public final ImageView livePortNine;

  @NonNull
  public final ImageView livePortOne;

  @NonNull
  public final ImageView livePortSixt;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llModeChange;

  private LivePortSplitBinding(@NonNull LinearLayout rootView, @NonNull ImageView livePortFour,
      @NonNull ImageView livePortNine, @NonNull ImageView livePortOne,
      @NonNull ImageView livePortSixt, @NonNull LinearLayout llModeChange) {
    this.rootView = rootView;
    this.livePortFour = livePortFour;
    this.livePortNine = livePortNine;
    this.livePortOne = livePortOne;
    this.livePortSixt = livePortSixt;
    this.llModeChange = llModeChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePortSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePortSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the inflater returns the layout root that bind needs. The
    // parent only shapes layout parameters and is attached to below; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.live_port_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePortSplitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if live_port_nine is missing, id holds
    // R.id.live_port_nine when the break runs, so the message names it and live_port_one and
    // live_port_sixt are never searched.
    missingId: {
      id = R.id.live_port_four;
      ImageView livePortFour = ViewBindings.findChildViewById(rootView, id);
      if (livePortFour == null) {
        break missingId;
      }

      id = R.id.live_port_nine;
      ImageView livePortNine = ViewBindings.findChildViewById(rootView, id);
      if (livePortNine == null) {
        break missingId;
      }

      id = R.id.live_port_one;
      ImageView livePortOne = ViewBindings.findChildViewById(rootView, id);
      if (livePortOne == null) {
        break missingId;
      }

      id = R.id.live_port_sixt;
      ImageView livePortSixt = ViewBindings.findChildViewById(rootView, id);
      if (livePortSixt == null) {
        break missingId;
      }

      // Needs no lookup because the root itself is this view, so it cannot be the missing one. The
      // cast fails with ClassCastException for a root that is not a LinearLayout.
      LinearLayout llModeChange = (LinearLayout) rootView;

      return new LivePortSplitBinding((LinearLayout) rootView, livePortFour, livePortNine,
          livePortOne, livePortSixt, llModeChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
