/*
 * Binds a RelativeLayout holding a RecyclerView. inflate passes the new view to bind, which takes
 * the root itself as layoutLiveKeyboard and looks up live_keyboard_recycler_view, building the
 * binding only when that child exists.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class LayoutLiveKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutLiveKeyboard;

  @NonNull
  public final RecyclerView liveKeyboardRecyclerView;

  private LayoutLiveKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutLiveKeyboard, @NonNull RecyclerView liveKeyboardRecyclerView) {
    this.rootView = rootView;
    this.layoutLiveKeyboard = layoutLiveKeyboard;
    this.liveKeyboardRecyclerView = liveKeyboardRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new view rather than parent. The view is then added to
    // parent by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException before id is
      // set and never reaches the missing-id message.
      RelativeLayout layoutLiveKeyboard = (RelativeLayout) rootView;

      id = R.id.live_keyboard_recycler_view;
      RecyclerView liveKeyboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveKeyboardRecyclerView == null) {
        break missingId;
      }

      return new LayoutLiveKeyboardBinding((RelativeLayout) rootView, layoutLiveKeyboard,
          liveKeyboardRecyclerView);
    }
    // Only reached when the RecyclerView is absent, so the message always ends in
    // <package>:id/live_keyboard_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
