/*
 * Binds a popup whose root LinearLayout holds a RecyclerView. bind finds the list by id and
 * exposes the root twice, as getRoot and as ll1.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopupWatchCarePresetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView listview;

  public final LinearLayout ll1;

  private PopupWatchCarePresetBinding(LinearLayout rootView, RecyclerView listview,
      LinearLayout ll1) {
    this.rootView = rootView;
    this.listview = listview;
    this.ll1 = ll1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupWatchCarePresetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupWatchCarePresetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached; attaching is a separate step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_watch_care_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWatchCarePresetBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // Only the list is searched for, so a failure here always names listview.
    missingId: {
      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // ll1 is the root layout itself.
      LinearLayout ll1 = (LinearLayout) rootView;

      // rootView and ll1 are the same object, and the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PopupWatchCarePresetBinding((LinearLayout) rootView, listview, ll1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
