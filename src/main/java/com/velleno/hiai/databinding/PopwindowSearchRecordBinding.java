/*
 * Inflates or wraps the popwindow_search_record layout and exposes its four LinearLayout children
 * as final fields, with the root kept privately for getRoot. Both inflate overloads hand the new
 * view to bind. bind resolves every child before building the binding and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class PopwindowSearchRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchCustom;

  @NonNull
  public final LinearLayout llSearchHalfDay;

  @NonNull
  public final LinearLayout llSearchOneDay;

  @NonNull
  public final LinearLayout llSearchOneHour;

  private PopwindowSearchRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchCustom, @NonNull LinearLayout llSearchHalfDay,
      @NonNull LinearLayout llSearchOneDay, @NonNull LinearLayout llSearchOneHour) {
    this.rootView = rootView;
    this.llSearchCustom = llSearchCustom;
    this.llSearchHalfDay = llSearchHalfDay;
    this.llSearchOneDay = llSearchOneDay;
    this.llSearchOneHour = llSearchOneHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though attaching is false here. addView below runs only
    // when asked, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.popwindow_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSearchRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search so that, on a break, it still names the view that was missing.
    // For example, a missing ll_search_one_day means the ll_search_one_hour lookup is skipped.
    missingId: {
      id = R.id.ll_search_custom;
      LinearLayout llSearchCustom = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCustom == null) {
        break missingId;
      }

      id = R.id.ll_search_half_day;
      LinearLayout llSearchHalfDay = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHalfDay == null) {
        break missingId;
      }

      id = R.id.ll_search_one_day;
      LinearLayout llSearchOneDay = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOneDay == null) {
        break missingId;
      }

      id = R.id.ll_search_one_hour;
      LinearLayout llSearchOneHour = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOneHour == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new PopwindowSearchRecordBinding((LinearLayout) rootView, llSearchCustom,
          llSearchHalfDay, llSearchOneDay, llSearchOneHour);
    }
    // Converts the saved int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
