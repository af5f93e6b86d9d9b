/*
 * Binds the nvr_sub layout: a SwipeRecyclerView list between two text views. The inflate overloads
 * create the tree, and bind checks that all three children exist before wrapping them.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.R;

public final class NvrSubBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView nvrCancel;

  public final SwipeRecyclerView nvrSubLv;

  public final TextView nvrSure;

  private NvrSubBinding(LinearLayout rootView, TextView nvrCancel, SwipeRecyclerView nvrSubLv,
      TextView nvrSure) {
    this.rootView = rootView;
    this.nvrCancel = nvrCancel;
    this.nvrSubLv = nvrSubLv;
    this.nvrSure = nvrSure;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NvrSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NvrSubBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.nvr_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NvrSubBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // The lookups run in field order, and only the first missing view is reported. If nvr_sub_lv
    // and nvr_sure are both absent, the message names only nvr_sub_lv.
    missingId: {
      id = R.id.nvr_cancel;
      TextView nvrCancel = ViewBindings.findChildViewById(rootView, id);
      if (nvrCancel == null) {
        break missingId;
      }

      id = R.id.nvr_sub_lv;
      SwipeRecyclerView nvrSubLv = ViewBindings.findChildViewById(rootView, id);
      if (nvrSubLv == null) {
        break missingId;
      }

      id = R.id.nvr_sure;
      TextView nvrSure = ViewBindings.findChildViewById(rootView, id);
      if (nvrSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NvrSubBinding((LinearLayout) rootView, nvrCancel, nvrSubLv, nvrSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
