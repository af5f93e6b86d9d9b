/*
 * Binds the item_grid_record_week layout, a LinearLayout root with a single text view. inflate
 * creates the view and passes it to bind, which finds the text view by id and throws a
 * NullPointerException naming item_gv_record_week_tv if it is absent.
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

public final class ItemGridRecordWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemGvRecordWeekTv;

  private ItemGridRecordWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView itemGvRecordWeekTv) {
    this.rootView = rootView;
    this.itemGvRecordWeekTv = itemGvRecordWeekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridRecordWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemGridRecordWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is added to parent
    // only by the explicit addView below.
    View view = inflater.inflate(R.layout.item_grid_record_week, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemGridRecordWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_gv_record_week_tv;
      TextView itemGvRecordWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGvRecordWeekTv == null) {
        break missingId;
      }

      return new ItemGridRecordWeekBinding((LinearLayout) rootView, itemGvRecordWeekTv);
    }
    // With one required child, the only id this path can report is R.id.item_gv_record_week_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
