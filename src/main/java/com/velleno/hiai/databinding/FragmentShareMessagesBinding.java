/*
 * Binds the fragment_share_messages layout, whose root is a RelativeLayout holding two Buttons, a
 * SwipeRecyclerView and a LinearLayout. The inflate overloads hand the tree to bind, which
 * requires all four IDs and throws NullPointerException naming the first one it cannot find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class FragmentShareMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btReject;

  @NonNull
  public final SwipeRecyclerView deviceRecyclerView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Private; btAccept and btReject are both Buttons, so their order must match the constructor
   * call in bind.
   */
  private FragmentShareMessagesBinding(@NonNull RelativeLayout rootView, @NonNull Button btAccept,
      @NonNull Button btReject, @NonNull SwipeRecyclerView deviceRecyclerView,
      @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btReject = btReject;
    this.deviceRecyclerView = deviceRecyclerView;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters; attaching waits for addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Checks run bt_accept, bt_reject, device_recycler_view, then ll_bottom. If
    // device_recycler_view alone is absent, id holds it at the break and ll_bottom is never looked
    // up.
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_reject;
      Button btReject = ViewBindings.findChildViewById(rootView, id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      SwipeRecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout with another root type fails with
      // ClassCastException after all lookups succeed.
      return new FragmentShareMessagesBinding((RelativeLayout) rootView, btAccept, btReject,
          deviceRecyclerView, llBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
