/*
 * Inflates or wraps the popwindow_search_remote_image layout and exposes its four TextView
 * children as final fields, keeping the LinearLayout root privately for getRoot. Every path to an
 * instance runs through bind, which finds all four children. If one is missing, bind throws a
 * NullPointerException with the first missing ID's name; otherwise it calls the private
 * constructor.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowSearchRemoteImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchCustom;

  @NonNull
  public final TextView tvSearchHalfDay;

  @NonNull
  public final TextView tvSearchOneDay;

  private PopwindowSearchRemoteImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchCancel, @NonNull TextView tvSearchCustom,
      @NonNull TextView tvSearchHalfDay, @NonNull TextView tvSearchOneDay) {
    this.rootView = rootView;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchCustom = tvSearchCustom;
    this.tvSearchHalfDay = tvSearchHalfDay;
    this.tvSearchOneDay = tvSearchOneDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSearchRemoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSearchRemoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only through addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popwindow_search_remote_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSearchRemoteImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and the first null breaks out with id still set to that
    // view's ID. For example, a missing tv_search_custom stops the search before
    // tv_search_half_day is looked up.
    missingId: {
      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_custom;
      TextView tvSearchCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCustom == null) {
        break missingId;
      }

      id = R.id.tv_search_half_day;
      TextView tvSearchHalfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHalfDay == null) {
        break missingId;
      }

      id = R.id.tv_search_one_day;
      TextView tvSearchOneDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOneDay == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new PopwindowSearchRemoteImageBinding((LinearLayout) rootView, tvSearchCancel,
          tvSearchCustom, tvSearchHalfDay, tvSearchOneDay);
    }
    // getResourceName gives the entry's full package:type/entry form, ending for instance in
    // id/tv_search_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
