/*
 * Binds the item_grid_record layout, whose LinearLayout root holds an image view and a text view.
 * inflate produces the view and delegates to bind. bind resolves both children by id and either
 * returns a binding with both set or throws, naming the absent id.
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

public final class ItemGridRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGvRecordIv;

  @NonNull
  public final TextView itemGvRecordTv;

  private ItemGridRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemGvRecordIv,
      @NonNull TextView itemGvRecordTv) {
    this.rootView = rootView;
    this.itemGvRecordIv = itemGvRecordIv;
    this.itemGvRecordTv = itemGvRecordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemGridRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_grid_record, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemGridRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error code with one
    // break, instead of repeating the throw.
    missingId: {
      id = R.id.item_gv_record_iv;
      ImageView itemGvRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGvRecordIv == null) {
        break missingId;
      }

      id = R.id.item_gv_record_tv;
      TextView itemGvRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGvRecordTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the only type check applied to it.
      return new ItemGridRecordBinding((LinearLayout) rootView, itemGvRecordIv, itemGvRecordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
