/*
 * Wraps one inflated item_listview_update_step layout, holding its LinearLayout root, an ImageView
 * and two TextViews. The inflate overloads build the tree and pass it to bind, while bind alone
 * serves callers that already have the root view. bind finds the three children in order,
 * constructs the binding only if all exist, and otherwise throws naming the missing id, so no
 * field of a constructed instance is null.
 */
package com.velleno.hiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleno.hiai.R;

public final class ItemListviewUpdateStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemUpdateStepIv;

  @NonNull
  public final TextView itemUpdateStepTip;

  @NonNull
  public final TextView itemUpdateStepTitle;

  private ItemListviewUpdateStepBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemUpdateStepIv, @NonNull TextView itemUpdateStepTip,
      @NonNull TextView itemUpdateStepTitle) {
    this.rootView = rootView;
    this.itemUpdateStepIv = itemUpdateStepIv;
    this.itemUpdateStepTip = itemUpdateStepTip;
    this.itemUpdateStepTitle = itemUpdateStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewUpdateStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewUpdateStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; the parent only supplies layout params, and
    // attaching is done through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_listview_update_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewUpdateStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_update_step_iv;
      ImageView itemUpdateStepIv = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateStepIv == null) {
        break missingId;
      }

      id = R.id.item_update_step_tip;
      TextView itemUpdateStepTip = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateStepTip == null) {
        break missingId;
      }

      id = R.id.item_update_step_title;
      TextView itemUpdateStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateStepTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast still requires the layout root to be a LinearLayout,
      // otherwise ClassCastException is thrown.
      return new ItemListviewUpdateStepBinding((LinearLayout) rootView, itemUpdateStepIv,
          itemUpdateStepTip, itemUpdateStepTitle);
    }
    // Reached only through a break, with id set to the first of the three ids whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
