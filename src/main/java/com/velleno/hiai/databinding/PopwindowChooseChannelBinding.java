/*
 * Binds popwindow_choose_channel: a LinearLayout root, an ImageView and a RecyclerView. The
 * RecyclerView is only located here; this class sets no adapter or layout manager on it. Every
 * inflate path ends in bind, which throws if either child cannot be found.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowChooseChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPopBack;

  @NonNull
  public final RecyclerView rcvListviewChannels;

  private PopwindowChooseChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPopBack, @NonNull RecyclerView rcvListviewChannels) {
    this.rootView = rootView;
    this.btnPopBack = btnPopBack;
    this.rcvListviewChannels = rcvListviewChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_choose_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowChooseChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order; the first missing id stops the search and is the one reported.
      id = R.id.btn_pop_back;
      ImageView btnPopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPopBack == null) {
        break missingId;
      }

      id = R.id.rcv_listview_channels;
      RecyclerView rcvListviewChannels = ViewBindings.findChildViewById(rootView, id);
      if (rcvListviewChannels == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views, which is what the @NonNull
      // annotations on the fields rely on.
      return new PopwindowChooseChannelBinding((LinearLayout) rootView, btnPopBack,
          rcvListviewChannels);
    }
    // Failure is reported as a NullPointerException carrying the resource name, for example one
    // ending in id/rcv_listview_channels when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
